/*
 * A stat-reduction buff that applies the given item-stat modifiers and, when removed, also removes
 * the buff stored in linkedBuff from the same entity. A newer buff of this class counts as the
 * same buff, and the stack rule and action it returns are REPLACE and REFRESH rather than a
 * separate stack.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.ILinkedRemovalBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PeskyPixieSkill2$PixieAttackDamageReduction extends StatReductionBuff implements ILinkedRemovalBuff {
        /**
         * Set by the caster after construction; while it is null, onRemove removes nothing.
         */
        SimpleDurationBuff linkedBuff;
        private PeskyPixieSkill2 skill;

        public PeskyPixieSkill2$PixieAttackDamageReduction(PeskyPixieSkill2 skill, ObjectFloatMap<ItemStat> attackDamageModifier) {
            this.skill = skill;
            setStatReductions(attackDamageModifier);
        }

        @Override
        public final void onRemove(GameEntity c) {
            SimpleDurationBuff linkedBuff = this.linkedBuff;
            if (linkedBuff != null) {
                // The linked buff is taken off the same entity c that is losing this buff, so the
                // two leave together.
                c.removeBuff(linkedBuff);
            }
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff newBuff, GameEntity c) {
            // Any instance of this class matches, whatever modifier values it carries.
            return newBuff instanceof PeskyPixieSkill2$PixieAttackDamageReduction;
        }

        @Override
        protected final int getStackRule(LabeledBuff newBuff, GameEntity c) {
            return BuffResult2.REPLACE;
        }

        @Override
        protected final int getStackAction(LabeledBuff newBuff, GameEntity c) {
            return BuffKind.REFRESH;
        }
    }
