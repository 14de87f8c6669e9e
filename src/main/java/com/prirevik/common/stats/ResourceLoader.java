package com.prirevik.common.stats;

import java.io.InputStream;
import java.io.Reader;

/**
 * Implement this interface to customize the way that stats file content is fetched.
 */
public interface ResourceLoader {
	
	/**
	 * The default implementation, which relies upon {@link Class#getResourceAsStream(String)} to fetch the resource.
	 */
	ResourceLoader DEFAULT = new DefaultResourceLoader();
	
	/**
	 * The stream comes from openStream, so a missing resource fails in the same way.
	 */
	Reader openReader(GeneralStats<?, ?> caller, String fullPath);
	
	/**
	 * Tells whether the loaded content may be reused rather than fetched again.
	 */
	boolean isCacheable();
	
	InputStream openStream(GeneralStats<?, ?> caller, String fullPath);
}
