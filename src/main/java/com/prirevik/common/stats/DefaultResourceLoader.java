/*
 * Loads stats resources from the classpath: openStream resolves the caller's stat class name plus
 * the path against the caller's class, and openReader decodes that stream as UTF-8; results are
 * marked cacheable.
 */
package com.prirevik.common.stats;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * This ResourceLoader just uses {@link Class#getResourceAsStream(String)}.
 */
final class DefaultResourceLoader implements ResourceLoader {
	
	@Override
	public final Reader openReader(GeneralStats<?, ?> caller, String fullPath) {
		InputStream stream = openStream(caller, fullPath);
		try {
			return new InputStreamReader(stream, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError("UTF-8 decoding support is required by all JVMs.", e);
		}
	}
	
	@Override
	public final InputStream openStream(GeneralStats<?, ?> caller, String fullPath) {
		final String s = caller.getStatClassName() + fullPath;
		// A name without a leading slash resolves relative to the package of the caller's class.
		final InputStream stream = caller.getClass().getResourceAsStream(s);
		if (stream != null) {
			return stream;
		}
		// A missing resource throws instead of returning null.
		throw new RuntimeException("Resource Not Found: " + s);
	}
	
	@Override
	public final boolean isCacheable() {
		return true;
	}
}
