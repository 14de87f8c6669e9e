package com.prirevik.voxelgo.game.buff;

/**
 * Skills implementing this defines how effective the skill is at mitigating incoming damage on an average hit.
 */
public interface IDamageMitigation extends LabeledBuff { }
