/*
 * Supplies an InputStream each time openStream is called.
 */
package com.prirevik.voxelgo.util;

import java.io.InputStream;

public interface InputStreamProvider {
    InputStream openStream();
}
