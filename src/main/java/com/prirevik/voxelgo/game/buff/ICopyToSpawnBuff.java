/*
 * An empty ICopyableBuff subtype that inherits copyTo and adds nothing else.
 */
package com.prirevik.voxelgo.game.buff;

public interface ICopyToSpawnBuff extends ICopyableBuff {}
