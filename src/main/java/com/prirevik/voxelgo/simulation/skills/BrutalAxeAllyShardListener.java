/*
 * Hit listener that adds one shard to the shardsBoost of the BrutalAxeSkill2 referenced by its
 * shard status on every hit. It ignores the hit's attacker, target and context.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.BrutalAxeSkill2$BrutalAxeAllyShardStatus;

/**
 * On hit, applies the shards boost of the owning skill.
 * 
 */
final class BrutalAxeAllyShardListener implements HitListener {

    private BrutalAxeSkill2$BrutalAxeAllyShardStatus shardStatus;
    
    BrutalAxeAllyShardListener(BrutalAxeSkill2$BrutalAxeAllyShardStatus shardStatus) {
        this.shardStatus = shardStatus;
    }
    
    @Override
    public void onHit(GameEntity attacker, GameEntity target, AttackContext event) {
        // The cast requires the status's skill field to hold a BrutalAxeSkill2.
        BrutalAxeSkill2 skills2 = (BrutalAxeSkill2)this.shardStatus.skill;
        skills2.shardsBoost.addShard();
    }

}
