/*
 * Buff that NYX_Skill2 places on each unit it hits; onOtherBuffAdd reports true only for incoming
 * buffs implementing ICursed, and isBlocking always returns false.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class NYX_Skill2$HollowCurseDebuff implements IOtherBuffAddAwareBuff {
    private NYX_Skill2 skill;

    public NYX_Skill2$HollowCurseDebuff(NYX_Skill2 skill2) {
      this.skill = skill2;
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity attacker, GameEntity target, LabeledBuff b) {
      // Any other buff kind yields false, so only ICursed additions are flagged.
      return b instanceof ICursed;
    }

    @Override
    public final String getLabel() {
      return "Hollow Curse";
    }

    @Override
    public final boolean isBlocking() {
      return false;
    }
}
