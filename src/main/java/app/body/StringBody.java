package app.body;

import java.nio.charset.StandardCharsets;

import packet.PacketHeader;

/**
 * Packet header whose payload is one UTF-8 string (the environment key of a report).
 */
public final class StringBody extends PacketHeader {
    public final String text;

    public StringBody(String text) {
        this.text = text == null ? "" : text;
        this.type = 1;
        refresh();
    }

    @Override
    public void refresh() {
        data = text.getBytes(StandardCharsets.UTF_8);
    }
}
