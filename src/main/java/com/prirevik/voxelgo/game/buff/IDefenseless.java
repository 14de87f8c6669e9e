/*
 * An empty IDebuff subtype; implementers are tagged and nothing more is required.
 */
package com.prirevik.voxelgo.game.buff;

public interface IDefenseless extends IDebuff {

}
