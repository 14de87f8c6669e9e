/*
 * Charm buff from HareRaiserSkill2 that passes hostility, scale and dealer straight to CharmBuff
 * and keeps a reference to the skill that made it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class HareRaiserSkill2$HareRaiserCharm extends CharmBuff {

        private HareRaiserSkill2 skill;

        public HareRaiserSkill2$HareRaiserCharm(HareRaiserSkill2 skill, float hostility, float scale, GameEntity dealer) {
            super(hostility, scale, dealer);
            this.skill = skill;
        }

    }
