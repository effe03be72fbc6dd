package stream;

import anet.channel.bytes.ByteArray;

import java.util.Map;

/**
 * Receiver of a chunked request body (ModePage.writeParts): the headers first, then each chunk
 * with its 1-based number.
 */
public interface ChunkWriter {
    void writeHeaders(int streamId, Map headers);

    void writeChunk(int number, int streamId, ByteArray chunk);
}
