/*
 * Marks a unit as held by a ProfessorMcgonagallSkill1 channel and links that unit back to the
 * skill through its skill field. When the status is added, it calls the skill's applyToEntity on
 * the target and strips RelativeThreatTargetOverride and CastingFreeze buffs from it. When it is
 * removed, it calls applyToEntity again and, if the skill channels, ends the channel.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffDescribable;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IDisableBuff;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsActive;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ProfessorMcgonagallSkill1$Possessed extends SkillStatus<SkillInstance> implements IAddAwareBuff, IDisableBuff, IPosessed, IRemoveAwareBuff, BuffDescribable, IPreventsActive {
   @Override
   protected boolean isSameBuff(LabeledBuff other, GameEntity target) {
      return other instanceof ProfessorMcgonagallSkill1$Possessed || other instanceof WraithSkill1.WraitEpicPossessed;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity target) {
      return other instanceof WraithSkill1.WraitEpicPossessed ? BuffResult2.REJECT : BuffResult2.REPLACE;
   }

   @Override
   public final CharSequence describe() {
      return UiResources.POSSESSED_DESCRIPTION;
   }

   @Override
   public final void onTransfer(BuffTarget target) {
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity target) {
      return BuffKind.NEGATIVE;
   }

   @Override
   public final void onAdded(GameEntity target, GameEntity source) {
      this.skill.applyToEntity(target);
      target.removeBuffsOfType(RelativeThreatTargetOverride.class);
      target.removeBuffsOfType(CastingFreeze.class);
   }

   @Override
   public void onRemove(GameEntity target) {
      this.skill.applyToEntity(target);
      // The instanceof check lets removal work for a skill that does not channel; only a
      // ChannelingSkill has its channel ended.
      if (this.skill instanceof ChannelingSkill) {
         ((ChannelingSkill)this.skill).endChanneling();
      }
   }
}
