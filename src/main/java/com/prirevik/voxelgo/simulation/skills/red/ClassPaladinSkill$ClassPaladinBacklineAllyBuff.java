/*
 * One-shot buff that ClassPaladinSkill gives to back-row allies. The first time the holder takes
 * damage at the post-shield stage, the buff adds a primary-slot shield sized from the holder's max
 * HP. It also sends two honor-paladin particle effects and then removes itself. The buff is marked
 * transferable, and onTransfer does nothing.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ClassPaladinSkill$ClassPaladinBacklineAllyBuff extends SimpleDurationBuff implements IModifyTakenDamagePostShield, ITransferrable {
    private ClassPaladinSkill skill;

    protected ClassPaladinSkill$ClassPaladinBacklineAllyBuff(ClassPaladinSkill skill) {
        super();
        this.skill = skill;
    }

    // The first hit taken converts this buff into a shield scaled by the victim's max HP
    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity victim, float damage, AttackContext context, SkillInstance damageSource) {
        // The shield amount is percentToFraction(Y) times max HP. If that function maps a Y of 20
        // to 0.2, a victim with 1000 max HP gets a 200-point shield lasting getPowerCost. The
        // paladin skill's owner is recorded as the shield's source.
        victim.addBuff((new SimpleShieldBuff(BuffSlot.PRIMARY)).setShieldAmount(SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)) * victim.getMaxHP()).setDuration(this.skill.getPowerCost()), this.skill.owner);
        EventBus.send(EffectFactory.createOffsetConfig(victim.getPosition(), ParticleEffect2.honor_paladin_falling, this.skill.getPowerCost(), 1.0F));
        EventBus.send(EffectFactory.createOffsetConfig(victim.getPosition(), ParticleEffect2.honor_paladin_ground, this.skill.getPowerCost(), 1.0F));
        // Removing itself means each buff instance grants its shield at most once.
        victim.removeBuff(this);
        // The triggering hit is returned unchanged, so this buff does not reduce that hit itself.
        return damage;
    }

    @Override
    public final void onTransfer(BuffTarget newHolder) {
    }

    @Override
    public final String getLabel() {
        return "Class Paladin Backline ally buff";
    }

    @Override
    public final boolean isTransferable() {
        return true;
    }
}
