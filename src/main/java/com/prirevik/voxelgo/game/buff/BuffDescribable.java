/*
 * Anything that can give a text description of itself through describe().
 */
package com.prirevik.voxelgo.game.buff;

public interface BuffDescribable {
    CharSequence describe();
}
