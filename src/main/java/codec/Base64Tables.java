package codec;

/**
 * Tables of the standard Base64 alphabet for NetworkUtil: encodeTable maps 0..63 to the
 * character; decodeTable maps a byte to its value, -2 for the padding '=', -1 for white space
 * (skipped) and -3 for anything else (rejected).
 */
public final class Base64Tables {

    public static final byte[] encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static final int[] decodeTable = new int[256];

    static {
        java.util.Arrays.fill(decodeTable, -3);
        for (int i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = i;
        }
        decodeTable['='] = -2;
        decodeTable[' '] = -1;
        decodeTable['\n'] = -1;
        decodeTable['\r'] = -1;
        decodeTable['\t'] = -1;
    }

    private Base64Tables() {
    }
}
