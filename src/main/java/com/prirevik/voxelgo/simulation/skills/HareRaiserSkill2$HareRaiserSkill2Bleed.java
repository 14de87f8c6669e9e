/*
 * Bleed debuff from HareRaiserSkill2 that never counts any other BleedDebuff subclass as the same
 * buff. Only other instances of this class and non-bleed buffs reach BleedDebuff's own comparison.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class HareRaiserSkill2$HareRaiserSkill2Bleed extends BleedDebuff {

        private HareRaiserSkill2 skill;

        public HareRaiserSkill2$HareRaiserSkill2Bleed(HareRaiserSkill2 skill) {
            this.skill = skill;
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
            if (other instanceof BleedDebuff && !(other instanceof HareRaiserSkill2$HareRaiserSkill2Bleed)) {
                return false;
            }
            return super.isSameBuff(other, source);
        }
    }
