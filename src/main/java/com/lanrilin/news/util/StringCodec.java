/*
 * Turns bytes into a String in a named charset, returning null for null input. An unknown charset
 * name becomes an unchecked IllegalStateException whose message starts with that name, and
 * decodeUtf8 fixes the charset to UTF-8.
 */
package com.lanrilin.news.util;

import java.io.UnsupportedEncodingException;

public class StringCodec {
	private static IllegalStateException buildEncodingError(final String encoding,
			final UnsupportedEncodingException unsupportedEncodingException) {
		return new IllegalStateException(encoding + ": " + unsupportedEncodingException);
	}
	
	public static String decode(final byte[] bytes, final String encoding) {
		if (bytes == null) {
			return null;
		}

		String string = null;

		try {
			// Malformed byte sequences are replaced rather than rejected, so only an unsupported
			// charset name can fail here.
			string = new String(bytes, encoding);
		} catch (final UnsupportedEncodingException unsupportedEncodingException) {
			throw buildEncodingError(encoding, unsupportedEncodingException);
		}

		return string;
	}
	
	public static String decodeUtf8(final byte[] bytes) {
		return decode(bytes, "UTF-8");
	}
}
