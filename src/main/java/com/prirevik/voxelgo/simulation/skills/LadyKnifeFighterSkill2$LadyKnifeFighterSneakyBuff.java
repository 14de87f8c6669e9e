/*
 * A stealth buff on the knife fighter. While her current animation is anything but idle, it
 * stretches itself in 500 ms steps, taking each step from a budget set at construction. It reads
 * and clears the owning skill's haste field. On removal it drops the haste, calls applyBlind on
 * the skill again, and, when a chained skill exists, sends the smoke explosion effects at the
 * owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.render.ParticleEffect2;

// doesn't extend from skill buff
public class LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff extends Ethereal implements IBuff, IRemoveAwareBuff, IUnattackable, IPreventsSkills {
    private LadyKnifeFighterSkill2 skill;
    private long remainingMs;

    public LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff(LadyKnifeFighterSkill2 skill) {
        super();
        this.skill = skill;
        // total time the buff can still be stretched by, not its real duration; that duration is
        // the skill's power cost, which the skill sets only after this constructor
        this.remainingMs = Math.max(0, (int) SkillStats.getStatW(skill) - skill.getPowerCost());
    }

    @Override
    public final void onUpdate(GameEntity buffTarget, long elapedMillis) {
        // The extension is added before the base update counts elapsed time down. With 700 ms
        // left, 300 elapsed and a 1200 ms budget, 400 < 500, so the duration becomes 1200 and the
        // budget becomes 700.
        if (this.getDuration() - elapedMillis < 500 && this.remainingMs > 0 && !this.skill.getOwnerUnit().getModel().getCurrentAnimation().equalsIgnoreCase("idle")) {
            this.setDurationMillis(this.getDuration() + 500);
            // Each step takes a full 500 ms even when less budget remains, so the budget can end
            // below zero. The check above then stops further steps.
            this.remainingMs -= 500;
        }
        super.onUpdate(buffTarget, elapedMillis);
    }

    @Override
    public final void onRemove(GameEntity buffTarget) {
        // The base removal runs first, then the skill's shared state is torn down.
        super.onRemove(buffTarget);
        this.skill.getOwnerUnit().removeBuff(this.skill.haste);
        // The skill field is nulled here as well, so the next cast starts with no haste reference.
        this.skill.haste = null;
        // This is the second blind pass. applyEffect already blinded nearby enemies when the cast
        // landed, and this one blinds whoever is near when stealth ends. Both passes happen only
        // with a chained skill.
        this.skill.applyBlind();
        if (this.skill.chainedSkill != null) {
            EventBus.send(EffectFactory.createTargetConfig(this.skill.owner, ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode));
            EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode, -1, true, true, 1));
        }
    }
}
