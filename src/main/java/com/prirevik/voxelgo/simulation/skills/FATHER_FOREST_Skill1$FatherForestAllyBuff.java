/*
 * Ally buff from FATHER_FOREST_Skill1 that adds a flat attack damage bonus and heals its holder on
 * each interval. The heal amount is written into the owning skill's shared auraValue builder just
 * before healFromSource, so every holder reuses one builder. A new buff of this class counts as
 * the same buff as any existing one, whatever its source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IntervalBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class FATHER_FOREST_Skill1$FatherForestAllyBuff extends IntervalBuff<FATHER_FOREST_Skill1> implements IStatAdditionBuff {

        private FATHER_FOREST_Skill1 owner;
        /**
         * Holds the single ATTACK_DAMAGE bonus passed to the constructor, and getAdditiveStats
         * returns this map.
         */
        private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
        
        public FATHER_FOREST_Skill1$FatherForestAllyBuff(FATHER_FOREST_Skill1 skill, float amount) {
            super();
            this.owner = skill;
            statBonuses.put(ItemStat.ATTACK_DAMAGE, amount);
        }
        @Override
        public final void onInterval() {
            super.onInterval();
            // The heal is stat Z as a fraction of the holder's max HP, recomputed each tick; a
            // fraction of 0.05 on 4000 max HP heals 200. setDamage must come right before the heal
            // because the builder is shared.
            owner.auraValue.setDamage(getOwner().getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatZ(skill)));
            CombatHelper.healFromSource(getOwner(), getOwner(), owner.auraValue, skill);
        }

        @Override
        public final ObjectFloatMap<ItemStat> getAdditiveStats() {
            return statBonuses;
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
            // Matches any instance of this class regardless of source, so a second application is
            // handled by the stack rule and action below rather than treated as a separate buff.
            if(buff instanceof FATHER_FOREST_Skill1$FatherForestAllyBuff) {
                return true;
            }
            return super.isSameBuff(buff, source);
        }

        @Override
        protected final int getStackRule(LabeledBuff buff, GameEntity source) {
            return BuffResult2.STACK;
        }

        @Override
        protected final int getStackAction(LabeledBuff we, GameEntity them) {
            return BuffKind.REPLACE;
        }

        @Override
        public final String getLabel() {
            return "Father Forest Skill 1 Ally Buff";
        }

        @Override
        public final boolean isDebuff() {
            return false;
        }

        @Override
        public final boolean isBlocking() {
            return false;
        }
        
    }
