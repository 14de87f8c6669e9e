package com.prirevik.voxelgo.game.buff;

public interface IUnpushable extends LabeledBuff {
}
