/*
 * A damage-over-time buff for the poison skill. Copies never merge through isSameBuff, and when
 * another copy is added to the entity that owns this one, onOtherBuffAdd returns true instead of
 * SimpleDOT's answer. All other buffs and entities fall through to the SimpleDOT handling.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class PoisonMageSkill2$PoisonMageDOT extends SimpleDOT {
        private PoisonMageSkill2 skill;

        public PoisonMageSkill2$PoisonMageDOT(PoisonMageSkill2 skill) {
            this.skill = skill;
        }

        @Override
        public final boolean onOtherBuffAdd(GameEntity target, GameEntity source, LabeledBuff buff) {
            // Both conditions are needed: a copy landing on a different entity, or any other buff,
            // goes to the base handling.
            if ((buff instanceof PoisonMageSkill2$PoisonMageDOT) && (target == getOwner())) {
                return true;
            } else {
                return super.onOtherBuffAdd(target, source, buff);
            }
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff newBuff, GameEntity c) {
            // Poison DOTs never merge with each other; duplicates are kept out by onOtherBuffAdd
            // instead.
            if (newBuff instanceof PoisonMageSkill2$PoisonMageDOT) {
                return false;
            } else {
                return super.isSameBuff(newBuff, c);
            }
        }
    }
