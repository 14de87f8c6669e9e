package com.prirevik.voxelgo.game.buff;

/**
 * If applied to one unit, removal of the applying buff will remove this buff
 */
public interface ILinkedRemovalBuff extends IRemoveAwareBuff, LabeledBuff { }
