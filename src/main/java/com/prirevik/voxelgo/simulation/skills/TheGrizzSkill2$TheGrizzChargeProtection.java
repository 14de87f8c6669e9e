package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnpushable;

/**
 * Adds no members of its own; it joins BaseStatus to the IImmovable and IUnpushable interfaces.
 */
public class TheGrizzSkill2$TheGrizzChargeProtection extends BaseStatus implements IImmovable, IUnpushable {
}
