/*
 * Sends a shard projectile from the unit holding this status back to the Brutal Axe owner when
 * that unit dies. BrutalAxeSkill2 gives the status to allies on refresh and to targets on hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class BrutalAxeSkill2$BrutalAxeAllyShardStatus extends SkillStatus<BrutalAxeSkill2> implements IDeathAwareBuff
{

    public BrutalAxeSkill2$BrutalAxeAllyShardStatus() {
    }

    @Override
    public void onDeath(GameEntity source, boolean duringShift) {
        // Each death replaces skill.shards with a new zero-damage builder, and the projectile and
        // the listener both use this same builder.
        skill.shards = SkillBuilder.forDamageType(DamageType.NONE, 0.0f);
        ProjectileSpawner.createProjectileAtTarget(source, skill.getOwnerUnit(), AttackVariant.BRUTAL_AXE_SHARD, skill.shards);
        skill.shards.addListener(new BrutalAxeAllyShardListener(this));
    }

}
