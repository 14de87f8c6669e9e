/*
 * An empty marker narrowing IDebuff; implementing it only tags a debuff type.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBlind extends IDebuff {

}
