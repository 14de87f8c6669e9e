/*
 * Bleed debuff from HareRaiserSkill1 that never counts another bleed, or a
 * PoisonMageSkill2$PoisonMageDOT, as the same buff. Its own instances and all other buffs go
 * through BleedDebuff's usual comparison.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class HareRaiserSkill1$HareRaiserSkill1Bleed extends BleedDebuff {

        private HareRaiserSkill1 skill;

        public HareRaiserSkill1$HareRaiserSkill1Bleed(HareRaiserSkill1 skill) {
            this.skill = skill;
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
            // Any other BleedDebuff subclass or poison DOT is reported as a different buff right
            // away.
            if ((other instanceof BleedDebuff || other instanceof PoisonMageSkill2$PoisonMageDOT) && !(other instanceof HareRaiserSkill1$HareRaiserSkill1Bleed)) {
                return false;
            }
            return super.isSameBuff(other, source);
        }
    }
