/*
 * UninteruptableStatus that HareRaiserSkill2 puts on its owner during the charm attack, holding a
 * reference to that skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.UninteruptableStatus;

public class HareRaiserSkill2$HareRaiserUninteruptable extends UninteruptableStatus {

        private HareRaiserSkill2 skill;

        public HareRaiserSkill2$HareRaiserUninteruptable(HareRaiserSkill2 skill) {
            this.skill = skill;
        }

    }
