/*
 * Result of extractTags: the rewritten text and whether any stamp tag was replaced.
 */
package com.prirevik.voxelgo.game.combat;

public final class ParsedText {
    public String text;
    public boolean replaced;
}
