/*
 * Checks that EncryptionTool's Base64 AES helpers return the original UTF-8 text after an encrypt
 * and decrypt, that the ciphertext can also be decrypted by a separate JCE cipher built here, and
 * that decrypting invalid input returns null.
 */
package com.obrelin.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionToolTest {

    @Test
    public void roundTripKeepsUtf8TextByTheServersRule() throws Exception {
        // The text mixes Chinese characters with an emoji written as a surrogate pair, so any step
        // that does not keep UTF-8 throughout would change it.
        String text = "{\"event\":\"levelsFail\",\"reason\":\"第一关失败 \uD83D\uDE00\"}";
        String b64 = EncryptionTool.aesEncryptStringWithBase64(text, EncryptionTool.KEY, EncryptionTool.IV);
        assertEquals(text, EncryptionTool.aesDecryptStringWithBase64(b64, EncryptionTool.KEY, EncryptionTool.IV));

        // the stand-in's rule: AES-128-CBC/PKCS#7, the key's UTF-8 bytes cut to 16, zero IV
        byte[] key = Arrays.copyOf(EncryptionTool.KEY.getBytes(StandardCharsets.UTF_8), 16);
        // JCE's AES "PKCS5Padding" is PKCS#7 padding for 16-byte blocks; the IV here is 16 zero
        // bytes.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        assertEquals(text, new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8));

        // Input that is not valid Base64 makes the decrypt helper return null instead of throwing.
        assertNull(EncryptionTool.aesDecryptStringWithBase64("not base64!", EncryptionTool.KEY, EncryptionTool.IV));
    }
}
