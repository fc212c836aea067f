/*
 * Exposes native AES routines that encrypt or decrypt byte arrays, or strings in Base64 form, each
 * taking a key and IV; callers here pass the shared static KEY and IV.
 */
package com.obrelin.encryption;

public class EncryptionTool {
    public static String KEY = "YOUR_ENCRYPTION_KEY";
    public static byte[] IV = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    public native static byte[] aesEncryptByteArr(byte[] input, String key, byte[] iv);
    public native static byte[] aesDecryptByteArr(byte[] input, String key, byte[] iv);
    public native static String aesEncryptStringWithBase64(String orig, String key, byte[] iv);
    public native static String aesDecryptStringWithBase64(String base64, String key, byte[] iv);

    static {
        // The native methods only work once this block has loaded the library when the class
        // initializes.
        System.loadLibrary("obrelin_encryption");
    }
}
