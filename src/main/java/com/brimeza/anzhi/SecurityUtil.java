/*
 * Subclasses supply byte-level encrypt and decrypt. The two string helpers turn the key and text
 * into bytes with the given charset, and carry the cipher bytes to and from Base64 text using the
 * DEFAULT flag, which wraps long lines.
 */
package com.brimeza.anzhi;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * A symmetric cipher whose results travel as Base64 text.
 */
public abstract class SecurityUtil {

	public abstract byte[] encrypt(byte[] key, byte[] data);

	public abstract byte[] decrypt(byte[] key, byte[] data);

	public String encryptToBase64(String key, String text, String charset) throws UnsupportedEncodingException {
		return Base64.encodeToString(encrypt(key.getBytes(charset), text.getBytes(charset)), Base64.DEFAULT);
	}

	public String decryptFromBase64(String key, String base64Text, String charset) throws UnsupportedEncodingException {
		// The charset must match the one used to encrypt, because it rebuilds both the key bytes
		// and the plain text.
		return new String(decrypt(key.getBytes(charset), Base64.decode(base64Text, Base64.DEFAULT)), charset);
	}
}
