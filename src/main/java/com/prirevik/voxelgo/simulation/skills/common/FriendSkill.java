/*
 * Grants percentage max HP and attack damage bonuses to allied units that carry a configured hero
 * tag. onObject must supply an AspectRelation first, because refreshChained does nothing while
 * heroTag is null. Each refresh rolls once per ally, builds a FriendBuff with the owner as source
 * and the ally as target, and adds it to that ally. At each round start the buff rerolls its
 * bonuses from the same skill, or sets them to zero once the skill's owner unit has no health
 * left.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectFloatMap.Entry;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.UnitTypeFilter;
import com.prirevik.voxelgo.util.GdxPools;

public class FriendSkill extends TimedSkill {
    /**
     * Set only through onObject, and stays null until an AspectRelation arrives.
     */
    private PowerType heroTag;

    @Override
    public final void refreshChained() {
        if (this.heroTag == null) {
            return;
        }

        // The whole refresh is skipped while the owner has the fair fight status from the lion
        // knight skill.
        if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
            return;
        }

        // One map is reused for every ally. Both keys are overwritten on each iteration, and
        // addBonuses copies the entries into the buff's own map.
        ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();
        Array<BattleUnit> units = TargetSelector.findOwnSide(this.owner, UnitTypeFilter.ofType(this.heroTag));

        for (int i = 0; i < units.size; ++i) {
            BattleUnit unit = units.get(i);

            // The owner never buffs itself, even when it matches the tag.
            if (this.owner == unit) {
                continue;
            }

            float percentToAdd;

            // A successful roll against this ally gives statX and a failed one gives statY, so the
            // ally always gets one of the two values.
            if (this.rollHitChance(unit)) {
                percentToAdd = SkillStats.getStatX(this);
            } else {
                percentToAdd = SkillStats.getStatY(this);
            }

            stats.put(ItemStat.MAX_HP, percentToAdd);
            stats.put(ItemStat.ATTACK_DAMAGE, percentToAdd);

            FriendBuff buff = new FriendBuff(this).withTargets(unit, this.owner);
            buff.addBonuses(stats);
            buff.setHeroTag(heroTag);

            unit.addBuff(buff, this.owner);
        }

        // The array from findOwnSide is pooled and must go back to the pool after the loop.
        GdxPools.freeArray(units);
    }

    @Override
    protected final void onObject(Object o) {
        if (o instanceof AspectRelation) {
            this.heroTag = ((AspectRelation) o).aspect;
        } else {
            LOG.warn(this + " was configured with a data paramter that is not an instance of a HeroTag. It needs an instance of a HeroTag to function.");
        }
    }

    /**
     * A stat amplification buff whose bonuses map is read through getAmplifiedStats. The map
     * belongs to the buff and is filled by addBonuses or onRoundStart.
     */
    public static class FriendBuff extends BaseStatus implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff, IRoundStartBuff, IStatAmplificationBuff, IUnclearableBuff, SkillMarker {
        private GameEntity source;
        private FriendSkill skill;
        private GameEntity target;

        private ObjectFloatMap<ItemStat> bonuses;
        private PowerType heroTag;

        public FriendBuff(FriendSkill skill) {
            this.bonuses = new ObjectFloatMap<>();
            this.skill = skill;
        }

        public final void setHeroTag(PowerType heroTag) {
            this.heroTag = heroTag;
        }

        /**
         * Copies each entry into this buff's map, replacing any existing key, so the caller may
         * change its own map afterwards.
         */
        public final void addBonuses(ObjectFloatMap<ItemStat> bonuses) {
            for (Entry<ItemStat> bonus : bonuses.entries()) {
                this.bonuses.put(bonus.key, bonus.value);
            }
        }

        @Override
        public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
            return bonuses;
        }

        @Override
        public final void onRoundStart() {
            // Once the skill owner's health is zero or below, both bonuses drop to 0 rather than
            // being removed from the map.
            if (skill.getOwnerUnit().getHealth() <= 0) {
                this.bonuses.put(ItemStat.MAX_HP, 0);
                this.bonuses.put(ItemStat.ATTACK_DAMAGE, 0);
            } else {
                float percentToAdd;

                // Rerolls against the buffed ally every round, picking statX on success and statY
                // otherwise, the same way refreshChained does.
                if (skill.rollHitChance(target)) {
                    percentToAdd = SkillStats.getStatX(skill);
                } else {
                    percentToAdd = SkillStats.getStatY(skill);
                }

                this.bonuses.put(ItemStat.MAX_HP, percentToAdd);
                this.bonuses.put(ItemStat.ATTACK_DAMAGE, percentToAdd);
            }
            target.release();
        }

        @Override
        public final String getLabel() {
            // Without a tag the base label is used; with one, the tag name is appended in
            // parentheses.
            if (heroTag == null) {
                return super.getLabel();
            }

            return super.getLabel() + " (" + heroTag.name() + ")";
        }

        @Override
        public final boolean onOtherBuffAdd(GameEntity giver, GameEntity receiver, LabeledBuff buff) {
            // Returns true only for another FriendBuff whose source is the same entity by
            // reference, whatever its target or tag.
            return buff instanceof FriendSkill.FriendBuff && ((FriendSkill.FriendBuff) buff).source == source;
        }

        /**
         * Returns this so the call can be chained after the constructor.
         */
        public final FriendSkill.FriendBuff withTargets(GameEntity target, GameEntity source) {
            this.target = target;
            this.source = source;
            return this;
        }
    }
}
