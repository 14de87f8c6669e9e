/*
 * An empty IDebuff subtype that serves only as a type tag.
 */
package com.prirevik.voxelgo.game.buff;

public interface IImmobilized extends IDebuff { }
