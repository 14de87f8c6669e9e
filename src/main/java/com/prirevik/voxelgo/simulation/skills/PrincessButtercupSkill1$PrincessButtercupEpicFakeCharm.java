/*
 * A duration buff that sets the stack rule IGNORE and the stack action ADD when another copy of
 * itself arrives. When removed, it clears the queued actions of the skill's owner. All other
 * incoming buffs get the base SimpleDurationBuff handling.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PrincessButtercupSkill1$PrincessButtercupEpicFakeCharm extends SimpleDurationBuff implements IRemoveAwareBuff {

        private PrincessButtercupSkill1 skill;

        public PrincessButtercupSkill1$PrincessButtercupEpicFakeCharm(PrincessButtercupSkill1 skill) {
            this.skill = skill;
        }

        @Override
        protected final int getStackRule(LabeledBuff newBuff, GameEntity c) {
            return newBuff instanceof PrincessButtercupSkill1$PrincessButtercupEpicFakeCharm ? BuffResult2.IGNORE : super.getStackRule(newBuff, c);
        }

        @Override
        protected final int getStackAction(LabeledBuff newBuff, GameEntity c) {
            return newBuff instanceof PrincessButtercupSkill1$PrincessButtercupEpicFakeCharm ? BuffKind.ADD : super.getStackAction(newBuff, c);
        }

        @Override
        public final void onRemove(GameEntity c) {
            // Clears the actions of the skill's owner, not of the entity c that is losing the
            // buff.
            skill.owner.clearActions(false);
        }
    }
