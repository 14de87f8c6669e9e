package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Builds the {@link DamageSource} a skill deals, and answers the checks made before it is dealt.
 */
public interface DamageProvider {

    /** Builds the damage source for one hit. */
    DamageSource createDamage();

    /** True when the damage is dealt as it is, without bonuses. */
    boolean isForced();

    /** True when a hit built now would deal any damage. */
    boolean canDeal();

    /** The skill the damage comes from. */
    SkillInstance getSourceUnit();

    /** True when a hit on the victim also cleaves to the units around it. */
    boolean canCleave(GameEntity victim);
}
