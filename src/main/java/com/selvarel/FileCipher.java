/*
 * Encrypts or decrypts a whole file with AES/CBC/PKCS5Padding. The source is read fully into
 * memory and the result is written to the target path. Both methods hash the password's ASCII
 * bytes with SHA-256 and use the same IV, so decrypt restores encrypt's output only with the same
 * password. Each method prints any exception raised in its main block and returns false, and
 * returns true otherwise.
 */
package com.selvarel;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileCipher
{

    /**
     * SHA-256 always yields 32 bytes, so a password of any length gives an AES-256 key. The
     * checked exception is rethrown as an unchecked one.
     */
    private static byte[] keyBytes(byte[] pwdBuffer) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(pwdBuffer);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     *
     * @param filePath 文件原路径
     * @param targetPath 文件目标路径
     * @param pwd 密码
     * @return 是否成功
     */
	public static boolean encrypt(String filePath,String targetPath, String pwd)
	{
		final String algorithm = "AES";
		byte[] pwdBuffer = null;
         try {
            // Characters outside ASCII are replaced by the charset's replacement byte. A null pwd
            // throws here, outside the block that returns false.
            pwdBuffer = pwd.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes(pwdBuffer), algorithm);
         FileInputStream fis = null;

         FileOutputStream fos = null;
         try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // These IV bytes must match the ones decrypt uses. If they differ, the first plaintext
            // block comes back altered.
            byte[] iv = "0102030405060708".getBytes();
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));

            fis = new FileInputStream(new File(filePath));

            // The file length is cast to int, so the whole file must fit in one array. If fewer
            // bytes arrive, readFully throws EOFException and the method returns false.
            byte[] buffer = new byte[(int) new File(filePath).length()];

            new DataInputStream(fis).readFully(buffer);

            // 用由密码得出的密钥做AES加密
            buffer = cipher.doFinal(buffer);

            // The target is opened only after doFinal succeeds, so a failure leaves it untouched.
            // Padding rounds the output up to the next multiple of 16, so 20 bytes become 32 and
            // 32 become 48.
            fos = new FileOutputStream(new File(targetPath));


            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                if(fis !=null){
                    fis.close();
                }
                if(fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
	}

    /**
     *
     * @param filePath 文件原路径
     * @param targetPath 文件目标路径
     * @param pwd 密码
     * @return 是否成功
     */
    public static boolean decrypt(String filePath,String targetPath,String pwd){
        final String algorithm = "AES";
        byte[] pwdBuffer = null;
        try {
            pwdBuffer = pwd.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes(pwdBuffer), algorithm);
        FileInputStream fis = null;

        FileOutputStream fos = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = "0102030405060708".getBytes();
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

            fis = new FileInputStream(new File(filePath));

            byte[] buffer = new byte[(int) new File(filePath).length()];

            new DataInputStream(fis).readFully(buffer);

            // AES解密，还原encrypt的结果
            buffer = cipher.doFinal(buffer);

            // Input whose length is not a multiple of 16 makes doFinal throw, and a wrong password
            // fails the padding check in most cases. In both cases the method returns false before
            // the target is opened.
            fos = new FileOutputStream(new File(targetPath));


            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                if(fis !=null){
                    fis.close();
                }
                if(fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
