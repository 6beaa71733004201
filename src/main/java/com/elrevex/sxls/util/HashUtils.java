/*
 * Turns text into a fixed-length hex digest, used as a file name.
 */
package com.elrevex.sxls.util;

import java.security.MessageDigest;

/**
 * Names cache and data files: the MD5 of the text as 32 lowercase hex digits.
 */
public final class HashUtils {
	public static String hash(String text) {
		StringBuilder sb = new StringBuilder();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			for (byte b : digest) {
				// OR-ing with 0x100 forces three hex digits, so substring(1) keeps any leading
				// zero: byte 0x0a gives 10a and then 0a, and byte -1 gives 1ff and then ff.
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}
}
