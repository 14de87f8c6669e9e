/*
 * Watcher status that ClassSpellwardSkill puts on each enemy when it initializes. It does nothing
 * when a skill activation is reported while the spellward skill's cooldown is above zero. When the
 * cooldown is at zero and the activated skill is white rarity, it restarts the cooldown. It then
 * silences, damages and drains energy from every enemy of the spellward owner except the
 * activating unit. Because the cooldown sits on the one shared skill, a trigger from any enemy's
 * copy blocks all copies until it runs out. The handler returns false on every path.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ClassSpellwardSkill$SpellwardActiveCheckStatus extends SimpleDurationBuff$SoloMaxDurationBuff implements ISkillActivationAwareBuff {
    private SkillInstance source;
    private ClassSpellwardSkill skill;

    public ClassSpellwardSkill$SpellwardActiveCheckStatus(ClassSpellwardSkill skill) {
        super();
        this.skill = skill;
    }

    public final ClassSpellwardSkill$SpellwardActiveCheckStatus initWithSource(SkillInstance source) {
        // initWithSource sets the REFRESH stack override and the damage source used later, so it
        // has to run before the status is added.
        this.setStackOverrides(BuffResult2.REFRESH, BuffKind.DEFAULT);
        this.source = source;
        return this;
    }

    @Override
    public final boolean onSkillActivation(BattleUnit activator, SkillInstance activated) {
        if(this.skill.cooldown > 0L) {
            return false;
        } else {
            // Only white-tier skill activations trigger the silence
            if(SkillStats.getRarityForSkill(activated.getSkill(), activated.getOwnerUnit().getUnitInfo()) == ItemRarity.RARITY_WHITE) {
                // The cooldown is reset before the effects, so the check above rejects further
                // activations until the cooldown runs down again.
                this.skill.resetCooldown();
                Array<BattleUnit> enemies = TargetSelector.findEnemies((GameEntity) this.skill.owner);

                for(int i = 0; i < enemies.size; ++i) {
                    BattleUnit unit = (BattleUnit)enemies.get(i);
                    // The unit whose white-rarity activation caused the trigger is left out of the
                    // silence, damage and energy loss.
                    if(unit != activated.getOwnerUnit()) {
                        EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.honor_spellward_falling, this.skill.getPowerCost(), 1.0F));
                        EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.honor_spellward_ground, this.skill.getPowerCost(), 1.0F));
                        // The silence lasts getPowerCost and is added with the victim itself
                        // passed as source.
                        unit.addBuff((new ClassSpellwardSkill$SpellwardSilence(this.skill)).setDuration(this.skill.getPowerCost()), unit);
                        // this.source is the skill given to initWithSource, so the damage and the
                        // energy change are attributed to it.
                        CombatHelper.doDamage(this.skill.owner, unit, this.skill.helper.createAttack(), this.source);
                        // Y is negated before it is passed to tryAddEnergy.
                        CombatHelper.tryAddEnergy(this.skill.owner, unit, SkillStats.getStatY(this.skill) * -1.0F, false, false, false, this.source);
                    }
                }

                // The enemy array goes back to TargetSelector's pool here, so it must not be
                // touched after this call.
                TargetSelector.freeArray(enemies);
            }

            return false;
        }
    }
}
