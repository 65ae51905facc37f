package codec;

import android.util.Base64;

/**
 * Turns bytes into text for sending, as AesUtil does with its ciphertext: Base64 on one line.
 */
public class ByteEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
