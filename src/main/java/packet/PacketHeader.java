package packet;

/**
 * Header part of a report packet (TaggedHolder.createPacket): a type byte, a flags byte and the
 * payload bytes. refresh() brings data up to date before the packet is written.
 */
public class PacketHeader {
    public byte type;
    public byte flags;
    public byte[] data = new byte[0];

    public void refresh() {
    }
}
