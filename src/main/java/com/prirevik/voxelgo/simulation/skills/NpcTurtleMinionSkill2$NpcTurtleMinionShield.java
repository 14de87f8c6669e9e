/*
 * Timed buff on the turtle minion that changes incoming damage from non-active skills according to
 * the skill's StatY.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class NpcTurtleMinionSkill2$NpcTurtleMinionShield extends SimpleDurationBuff$SoloMaxDurationBuff implements IPreDamageAwareBuff {
    private NpcTurtleMinionSkill2 skill;

    NpcTurtleMinionSkill2$NpcTurtleMinionShield(NpcTurtleMinionSkill2 skill) {
      super();
      this.skill = skill;
    }

    @Override
    public final void onPreDamage(GameEntity attacker, GameEntity target, AttackContext ctx, SkillInstance skillSource) {
      // A null skill source, or a source whose skill is active, passes unchanged.
      if (skillSource != null && !SkillStats.isActiveSkill(skillSource.getSkill())) {
        // StatY at or below zero blocks the hit with a BLOCKED label; otherwise StatY scales the
        // hit, so StatY 0.25 turns 100 into 25.
        if (SkillStats.getStatY(skill) <= 0) {
          ctx.markEnded(true);
          ctx.setLabel(UiResources.BLOCKED.toString());
        } else {
          ctx.setAmount(ctx.getAmount() * SkillStats.getStatY(skill));
        }
      }
    }
}
