package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * A damage modifier on the knife fighter that fires once. On the first pinned attack while the
 * skill still holds a threat override, it removes itself and that override. It then clears the
 * skill's field, sends a hit effect at the target and adds stat Y to the damage. Other hits pass
 * through unchanged.
 */
public class LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff extends SimpleDurationBuff implements IBuff, IModifyDamageDealtStage1 {
    private LadyKnifeFighterSkill2 skill;

    public LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff(LadyKnifeFighterSkill2 skill) {
        super();
        this.skill = skill;
    }

    @Override
    public final float modifyDamage(GameEntity caster, GameEntity target, float damage, AttackContext attackContext, SkillInstance skillInstance) {
        if (this.skill.threatOverride != null && attackContext.isPinned()) {
            // The buff is removed from inside its own modify call, but this hit still gets the
            // bonus.
            this.skill.getOwnerUnit().removeBuff(this);
            this.skill.getOwnerUnit().removeBuff(this.skill.threatOverride);
            // Nulling the field makes the check above fail from now on, so the bonus applies once
            // per cast.
            this.skill.threatOverride = null;
            EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.LadyKnifeFighter_skill2_Hit));
            // The bonus is flat. With 100 damage and stat Y of 40, the hit deals 140.
            damage += SkillStats.getStatY(this.skill);
        }
        return damage;
    }
}
