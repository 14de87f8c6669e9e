/*
 * A skill status that, at the dealt-damage stage, strips every shield buff from the defender and
 * then adds a flat bonus from the skill's stats. The pooled shield array is freed on both paths.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

public class ExplosiveShieldsBuff extends SkillStatus<SkillInstance> implements IGenericSkillStatus, IModifyDamageDealtStage0 {
    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity defender, float amount, AttackContext attackContext, SkillInstance skill) {
        Array shields = defender.getBuffsOfType(IShieldBuff.class);
        if (shields.size > 0) {
            for (int i = 0; i < shields.size; i++) {
                ((SimpleDurationBuff)shields.get(i)).expire();
                defender.removeBuff((LabeledBuff)shields.get(i));
            }
            GdxPools.freeArray(shields);
            // One explosion effect plays on the defender per trigger, however many shields were
            // removed.
            EventBus.send(EffectFactory.createTargetConfig(defender, "HitLocation", ParticleEffect2.MagicShrek_Death_Explosion, -1f, 0.5f, false, false));
            // The bonus is added once regardless of shield count, so 100 damage with a stat of 40
            // gives 140.
            return amount + getStatX(AbilityType.EXPLOSIVE_SHIELDS);
        }
        GdxPools.freeArray(shields);
        return amount;
    }
    
    @Override
    public final LabeledBuff withSkill(SkillInstance skill) {
        this.skill = skill;
        return this;
    }
}
