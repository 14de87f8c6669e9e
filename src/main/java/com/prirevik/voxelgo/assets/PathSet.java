/*
 * Result of the path collectors: regex patterns plus the last raw path added, null when none.
 */
package com.prirevik.voxelgo.assets;

import java.util.Set;

public final class PathSet {

    public Set<String> paths;
    public String lastPath;

}
