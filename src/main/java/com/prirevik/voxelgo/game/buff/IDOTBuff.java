package com.prirevik.voxelgo.game.buff;

//Buffs implementing this should be able to hook their DOT damage onto another unit's DOT
public interface IDOTBuff extends ICopyableBuff {
}
