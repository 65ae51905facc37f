/*
 * Holds the shared AES key as a public static field that any code can reassign.
 */
package com.galvotec;

public class AesKeyHolder {

	public static String key = "YOUR_AES_KEY_16B";//密钥
}
