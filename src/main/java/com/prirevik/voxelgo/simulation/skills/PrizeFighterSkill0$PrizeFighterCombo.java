/*
 * A damage modifier placed on the fighter that turns one basic attack into a combo finisher once
 * the combo is ready. When the damage comes from PRIZE_FIGHTER_0 and the skill's comboReady flag
 * is set, it clears the flag and marks the target defenseless. It then plays fist and impact
 * effects, notifies the combo monitor and adds the combo skill's stat X, plus the chained skill's
 * stat X when there is one. Every other hit returns its damage unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class PrizeFighterSkill0$PrizeFighterCombo extends SkillStatus<PlaceholderSkill2> implements IModifyDamageDealtStage0 {

        private PrizeFighterSkill0 skill;

        public PrizeFighterSkill0$PrizeFighterCombo(PrizeFighterSkill0 skill) {
            this.skill = skill;
        }

        @Override
        public final float modifyDamage(GameEntity s, GameEntity t, float x, AttackContext attack, SkillInstance skillInstance) {
            // All three checks must pass: a null skillInstance or any other skill leaves damage as
            // is, and so does comboReady being false.
            if (skillInstance != null && skillInstance.getSkill() == AbilityType.PRIZE_FIGHTER_0 && skill.comboReady) {
                // Cleared first, so one ready combo boosts only one hit.
                skill.comboReady = false;
                // Defenseless lasts for the combo skill's power cost; the attacking fighter is passed
                // as its source.
                t.addBuff(new DefenselessDebuff().setDuration(skill.comboSkill.getPowerCost()), s);
                EventBus.send(EffectFactory.createTargetConfig(skill.owner, "R_Thumb_Skn_J", ParticleEffect2.Brawler_skill2_fist_glow, -1, 2.0F, true, false));
                EventBus.send(EffectFactory.createTargetConfig(t, "HitLocation", ParticleEffect2.Brawler_skill2_impact, -1, 2.0F, true, false));
                if (skill.chainedSkill != null) {
                    x += SkillStats.getStatX(skill.chainedSkill);
                    // With a chained skill, the owner's threat is reset to 0 and the target's
                    // threat is set to 100.
                    skill.owner.setThreat(0);
                    t.setThreat(100);
                }
                skill.notifyComboMonitor();
                // The bonuses are flat additions: base 50 with combo stat X 20 and chained stat X
                // 10 returns 80.
                x += SkillStats.getStatX(skill.comboSkill);
            }
            return x;
        }
    }
