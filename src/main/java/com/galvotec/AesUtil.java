/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, then passes the ciphertext bytes to
 * codec.ByteEncoder to get a string. A null key or a key that is not exactly 16 characters only
 * prints a message, and the method then returns null.
 */
package com.galvotec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 加密工具类
 */
public class AesUtil {


    /**
     * Returns the encoded ciphertext, or null when the key is null or not 16 characters long, so
     * callers must check for null.
     */
    public static String encrypt(String text, String key){
        String encryptString = null;
        Cipher cipher=null;
        byte[] encrypted=null;
        if(key == null) {
            System.out.print("Key为空");

        }else if (key.length() != 16) {
            System.out.print("Key长度不是16位");

        }else{
            // Key bytes and plaintext bytes both come from getBytes with the platform default
            // charset, so the decrypting side must use the same charset.
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            // The IV is the same constant on every call, so decryption must use this exact IV
            // together with the same key.
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
            try {
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }

            try {
                encrypted = cipher.doFinal(text.getBytes());
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }

            encryptString = codec.ByteEncoder.encode(encrypted);
        }
        return encryptString;

    }
}
