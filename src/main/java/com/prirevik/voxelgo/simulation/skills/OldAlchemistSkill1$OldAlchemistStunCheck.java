/*
 * Persistent interval debuff from OldAlchemistSkill1 that plays two particle effects on its holder
 * at each tick. When the holder activates a skill of white rarity while lacking SturdyBuff, the
 * holder is stunned and that skill's cooldown is started. Transfers leave it unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IHasUIVFXStatus;
import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation.skills.common.SturdySkill$SturdyBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class OldAlchemistSkill1$OldAlchemistStunCheck extends SimpleIntervalBuff implements IDebuff, IHasUIVFXStatus,
    ISkillActivationAwareBuff, LabeledBuff {
    private OldAlchemistSkill1 alchemistSkill;

    public OldAlchemistSkill1$OldAlchemistStunCheck(OldAlchemistSkill1 alchemistSkill) {
      super();
      this.alchemistSkill = alchemistSkill;
    }

    @Override
    protected final void onTick(GameEntity target) {
      // The swirl and impact effects go out together on every tick, both with the same timing
      // arguments.
      EventBus.send(
          EffectFactory.createTimingState(target, ParticleEffect2.OldAlchemist_skill1_impact_swirl, -1L, true, false, 1.5f));

      EventBus.send(
          EffectFactory.createTimingState(target, ParticleEffect2.OldAlchemist_skill1_impact, -1L, true, false, 1.5f));
    }

    @Override
    public final boolean onSkillActivation(BattleUnit actor, SkillInstance skill) {
      // Rarity is looked up for the activated skill against the actor's unit info. Any other
      // rarity, or a SturdyBuff on the actor, returns false with no stun.
      if (SkillStats.getRarityForSkill(skill.getSkill(), actor.getUnitInfo()) == ItemRarity.RARITY_WHITE &&
          !actor.hasBuffOfType(SturdySkill$SturdyBuff.class))
      {
        actor.getBuffOfType(SimpleStunBuff.class);
        // The cast truncates StatY before multiplying, so StatY 2.7 gives 2 * 1000 = 2000. The
        // stun is credited to the alchemist skill's owner.
        actor.addBuff(new SimpleStunBuff().setDuration((long)SkillStats.getStatY(alchemistSkill)*1000), alchemistSkill.owner);
        skill.startCooldown();
        return true;
      }

      return false;
    }

    @Override
    public final void onTransfer(BuffTarget target) {  }

    @Override
    public final String getLabel() { return "Old Alchemist Stun Check"; }

    @Override
    public final boolean isPersistent() { return true; }
}
