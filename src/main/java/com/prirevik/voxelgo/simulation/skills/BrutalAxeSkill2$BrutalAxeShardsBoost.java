/*
 * Counts shards and gives the owner a flat attack damage bonus equal to stat X for each one. The
 * label reports the running total.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public class BrutalAxeSkill2$BrutalAxeShardsBoost extends SkillStatus<BrutalAxeSkill2>
{

    private int shardCount;

    public void addShard() {
        // Every call adds a separate StatAdditionBuff of stat X, so bonuses stack per shard: with
        // X 15 and three shards the label shows 45.
        shardCount++;

        ObjectFloatMap<ItemStat> attackMultiplier = new ObjectFloatMap<ItemStat>();
        attackMultiplier.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatX(skill));

        getOwner().addBuff(new StatAdditionBuff().setStatAdditions(attackMultiplier), getOwner());
    }


    @Override
    public String getLabel()
    {
        return " SHARDS: " + shardCount + ", BONUS DMG: " + (SkillStats.getStatX(skill) * shardCount);
    }
}
