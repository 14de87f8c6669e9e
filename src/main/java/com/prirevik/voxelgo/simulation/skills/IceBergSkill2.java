/*
 * Timed skill whose refreshChained gives its owner a flat max-HP buff, a swirl effect buff and a
 * periodic area slow. When a chained skill exists, it also builds a damage group and attaches a
 * stun countdown tracker to every enemy found. It writes the owner's health fraction into outgoing
 * battle events. When a message carries such a fraction, it restores health from it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroBattleDataKey;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class IceBergSkill2 extends TimedSkill {

    /**
     * A single permanent instance, reused for every sturdy target hit by the area status.
     */
    static final LabeledBuff slowImmuneBuff = new IceBergSkill2$IceBergSlowImmune().setDuration(-1L);

    /**
     * Damage builder for the chained skill; each tracker reads it when its stun fires.
     */
    SkillBuilder targetGroup;

    public IceBergSkill2() {
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        // Units holding IceBergSlowImmune are excluded from the primary profile used by the area
        // status.
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IceBergSkill2$IceBergSlowImmune.class).setInUse(false));
    }

    @Override
    public void refreshChained() {
        // Nothing is applied while the owner has fair fight.
        if (LionKnightSkill2$LionKnightFairFight.hasFairFight(owner)) {
            return;
        }
        // Stat X is added directly to MAX_HP with no scaling.
        float hpBuff = SkillStats.getStatX(this);
        ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<ItemStat>();
        stats.put(ItemStat.MAX_HP, hpBuff);
        SimpleDurationBuff maxHPBuff = new IceBergSkill2$IceBergMaxHP().setStatAdditions(stats).setDuration(-1L);
        owner.addBuff(maxHPBuff, owner);
        owner.addBuff(new IceBergSkill2$IceBergAoeVFX(this).setInterval(1000).setDuration(-1L), owner);
        // The status uses getMaxHits() as its interval and primaryProfile as its query.
        owner.addBuff(new IceBergSkill2$IceBergAoeStatus(this).setQuery(primaryProfile).setInterval(getMaxHits()).setDuration(-1L), owner);
        if (chainedSkill != null) {
            // Assigned before the trackers below are created, so their doDamage calls see it.
            targetGroup = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            Array targets = TargetSelector.findEnemies(owner);
            for (int i = 0; i < targets.size; ++i) {
                ((BattleUnit) targets.get(i)).addBuff(new IceBergSkill2$IceBergEpicSlowTracker(this), owner);
            }
        }

    }

    @Override
    public void onLinked(SkillInstance other) {
    }

    @Override
    public void onSkillEvent(final HeroBattleData event) {
        // Stored as a fraction of max HP, so 600 health out of 1000 gives "0.6".
        event.extra.put(HeroBattleDataKey.HP_PERCENT, Float.toString(owner.getHealth() / owner.getMaxHP()));
    }

    @Override
    public void onSkillMessage(HeroBattleData message) {
        if (message.extra.containsKey(HeroBattleDataKey.HP_PERCENT)) {
            final String hpString = message.extra.get(HeroBattleDataKey.HP_PERCENT);
            // Text that cannot be parsed becomes -1, and the check below skips zero or negative
            // values.
            float hpPercent = StringParser.parseFloatOr(hpString, -1.0f);
            if (hpPercent > 0.0f) {
                // A fraction of 0.6 with max HP 1200 sets health to 720.
                float desiredHP = owner.getMaxHP() * hpPercent;
                owner.setHealth(desiredHP, "restore hp percent");
            }
        }
    }

}
