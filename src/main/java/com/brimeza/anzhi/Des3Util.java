/*
 * Triple-DES and MD5 helpers for AnZhi payments: the static encrypt and decrypt pass key, text and
 * "UTF-8" to the inherited encryptToBase64 and decryptFromBase64, getMd5 returns a lowercase hex
 * digest, getSigned returns a Base64 MD5 via the SDK's Base64 class, and the byte-level overrides
 * run the DESede cipher.
 */
package com.brimeza.anzhi;

import android.annotation.SuppressLint;

import com.util.reflect.ReflectUtil;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Des3Util extends SecurityUtil {

	public final static String decrypt(String str, String secretKey) {
		try {
			Des3Util d3 = new Des3Util();
			// Any exception is printed and turned into a null return, so callers must check for
			// null; the static encrypt below does the same.
			return d3.decryptFromBase64(secretKey, str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static final String ALGORITHM = "DESede";

	public final static String encrypt(String str, String secretKey) {
		try {
			Des3Util d3 = new Des3Util();
			return d3.encryptToBase64(secretKey, str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public final static String getMd5(String str) {
		String mdStr = null;
		try {

			byte[] bStr = str.getBytes();
			// 定义md5算法
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// 计算信息摘要
			digest.update(bStr);
			// 获取N位数组
			byte[] resStr = digest.digest();
			if (resStr != null) {
				// 解析16位16进制数据
				StringBuffer sb = new StringBuffer();
				int b = 0;
				for (int i = 0; i < resStr.length; i++) {
					// Masking with 0xFF makes negative bytes positive: byte -1 becomes 255, "ff";
					// byte 10 becomes "a" and is padded to "0a", so the 16 digest bytes always
					// give 32 characters.
					b = 0xFF & resStr[i];
					// 解出的数小于16即为以0开始的Hex,个位的前补0
					if (b < 0x10) {
						sb.append('0');
					}

					sb.append(Integer.toHexString(b));
				}
				mdStr = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mdStr;
	}

	public final static String getSigned(String value) {
		try {
			byte[] bStr = value.getBytes("UTF-8");
			// 定义md5算法
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// 计算信息摘要
			digest.update(bStr);
			// 获取N位数组
			byte[] resStr = digest.digest();
			if (resStr != null) {
				// 先md5，后base64编码
				return (String) ReflectUtil.invokeStaticMethod(
						PayAnZhi.Base64Class, "encodeToString",
						new Class[] { byte[].class }, new Object[] { resStr }, null);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final byte[] decrypt(byte[] keyData, byte[] data) {
		try {

			// The cipher name alone picks the provider's default mode and padding; key bytes that
			// do not form a valid DESede key make init throw, giving null.
			SecretKeySpec secretKey = new SecretKeySpec(keyData, ALGORITHM);
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("TrulyRandom")
	@Override
	public final byte[] encrypt(byte[] key, byte[] data) {
		try {

			SecretKeySpec secretKey = new SecretKeySpec(key, ALGORITHM);
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
