/*
 * Charm debuff from the siren's second skill. On each update it runs the base charm update and
 * then sets the charmed entity's threat to 100. The threat stays at that value for as long as the
 * buff keeps updating.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TentacleSirenSkill2$TentacleSirenCharm extends CharmBuff implements IUpdateAwareBuff {

        private TentacleSirenSkill2 skill;

        public TentacleSirenSkill2$TentacleSirenCharm(TentacleSirenSkill2 skill, float chance, float duration, GameEntity source) {
            // Chance, duration and source go to the base charm; the skill reference is only
            // stored.
            super(chance, duration, source);
            this.skill = skill;
        }

        @Override
        public final void onUpdate(GameEntity entity, long deltaTimeMs) {
            super.onUpdate(entity, deltaTimeMs);
            entity.setThreat(100.0f);
        }
    }
