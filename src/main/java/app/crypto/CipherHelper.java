package app.crypto;

import com.cysania.iq.client.utils.MCrypt;

/**
 * Encrypts the saved login password (pref "pwd", AccountInfo.pwd): encrypt/decrypt are MCrypt's
 * own; encode turns the encrypted bytes into the hex text that is stored.
 */
public class CipherHelper extends MCrypt {

	public static String encode(byte[] data) {
		return bytesToHex(data);
	}
}
