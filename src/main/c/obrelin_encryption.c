/*
 * JNI side of com.obrelin.encryption.EncryptionTool: AES-128-CBC with PKCS#7 padding (OpenSSL EVP).
 *
 * Key rule: the key string's UTF-8 bytes, cut to 16 bytes or padded with zero bytes to 16
 * ("YOUR_ENCRYPTION_KEY" -> "YOUR_ENCRYPTION_"). The IV is the given array's first 16 bytes,
 * zero-padded if shorter. Strings are taken and returned as real UTF-8 (through
 * String.getBytes / new String with "UTF-8"), not JNI's modified UTF-8. The *WithBase64 pair
 * carries the cipher text as standard Base64 without line breaks. A failure returns null.
 * The data server decrypts by the same rule.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>

/* String.getBytes("UTF-8"); NULL on a null string */
static jbyteArray utf8_bytes(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID get = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, s, get, (*env)->NewStringUTF(env, "UTF-8"));
}

/* new String(bytes, "UTF-8") */
static jstring utf8_string(JNIEnv *env, const unsigned char *buf, int len) {
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) buf);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, cls, init, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

/* copies up to 16 bytes of arr into out, zero-padding the rest */
static void block16(JNIEnv *env, jbyteArray arr, unsigned char out[16]) {
    memset(out, 0, 16);
    if (arr == NULL) return;
    jsize n = (*env)->GetArrayLength(env, arr);
    (*env)->GetByteArrayRegion(env, arr, 0, n < 16 ? n : 16, (jbyte *) out);
}

/* AES-128-CBC over in; returns a malloc'd buffer and its length in *outlen, or NULL */
static unsigned char *aes_crypt(JNIEnv *env, int enc, const unsigned char *in, int inlen,
                            jstring key, jbyteArray iv, int *outlen) {
    unsigned char k[16], v[16];
    jbyteArray kb = utf8_bytes(env, key);
    if (kb == NULL) return NULL;
    block16(env, kb, k);
    block16(env, iv, v);
    unsigned char *out = malloc(inlen + 16);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int n1 = 0, n2 = 0;
    int ok = out != NULL && ctx != NULL
             && EVP_CipherInit_ex(ctx, EVP_aes_128_cbc(), NULL, k, v, enc)
             && EVP_CipherUpdate(ctx, out, &n1, in, inlen)
             && EVP_CipherFinal_ex(ctx, out + n1, &n2);
    EVP_CIPHER_CTX_free(ctx);
    if (!ok) {
        free(out);
        return NULL;
    }
    *outlen = n1 + n2;
    return out;
}

static jbyteArray crypt_array(JNIEnv *env, int enc, jbyteArray input, jstring key, jbyteArray iv) {
    if (input == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, input);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    int len = 0;
    unsigned char *out = aes_crypt(env, enc, (unsigned char *) in, n, key, iv, &len);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    if (out == NULL) return NULL;
    jbyteArray result = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, result, 0, len, (jbyte *) out);
    free(out);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_obrelin_encryption_EncryptionTool_aesEncryptByteArr(
        JNIEnv *env, jclass cls, jbyteArray input, jstring key, jbyteArray iv) {
    return crypt_array(env, 1, input, key, iv);
}

JNIEXPORT jbyteArray JNICALL Java_com_obrelin_encryption_EncryptionTool_aesDecryptByteArr(
        JNIEnv *env, jclass cls, jbyteArray input, jstring key, jbyteArray iv) {
    return crypt_array(env, 0, input, key, iv);
}

JNIEXPORT jstring JNICALL Java_com_obrelin_encryption_EncryptionTool_aesEncryptStringWithBase64(
        JNIEnv *env, jclass cls, jstring orig, jstring key, jbyteArray iv) {
    jbyteArray cipher = crypt_array(env, 1, utf8_bytes(env, orig), key, iv);
    if (cipher == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, cipher);
    jbyte *bytes = (*env)->GetByteArrayElements(env, cipher, NULL);
    unsigned char *b64 = malloc(4 * ((n + 2) / 3) + 1);
    EVP_EncodeBlock(b64, (unsigned char *) bytes, n);
    (*env)->ReleaseByteArrayElements(env, cipher, bytes, JNI_ABORT);
    jstring result = (*env)->NewStringUTF(env, (char *) b64); /* Base64 is plain ASCII */
    free(b64);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_obrelin_encryption_EncryptionTool_aesDecryptStringWithBase64(
        JNIEnv *env, jclass cls, jstring base64, jstring key, jbyteArray iv) {
    if (base64 == NULL) return NULL;
    const char *text = (*env)->GetStringUTFChars(env, base64, NULL);
    int len = (int) strlen(text);
    unsigned char *raw = malloc(3 * (len / 4) + 3);
    int n = len % 4 == 0 ? EVP_DecodeBlock(raw, (const unsigned char *) text, len) : -1;
    /* EVP_DecodeBlock counts the bytes of '=' padding as output: drop them */
    for (int i = len - 1; n > 0 && i >= len - 2 && text[i] == '='; i--) n--;
    (*env)->ReleaseStringUTFChars(env, base64, text);
    jstring result = NULL;
    int plainlen = 0;
    unsigned char *plain = n > 0 ? aes_crypt(env, 0, raw, n, key, iv, &plainlen) : NULL;
    if (plain != NULL) {
        result = utf8_string(env, plain, plainlen);
        free(plain);
    }
    free(raw);
    return result;
}
