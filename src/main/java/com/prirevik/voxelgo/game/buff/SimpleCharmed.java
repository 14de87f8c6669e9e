package com.prirevik.voxelgo.game.buff;

/**
 * Duration-limited charm with no behaviour beyond its base class.
 */
public class SimpleCharmed extends SimpleDurationBuff implements ICharmed, IDebuff {

}
