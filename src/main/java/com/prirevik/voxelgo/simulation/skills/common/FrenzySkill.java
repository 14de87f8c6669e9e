/*
 * Gives its owner a permanent buff that scales outgoing damage by how much health the owner is
 * missing. FrenzySkill.onInit attaches a FrenzyBuff to the owner. The buff keeps a reference back
 * to the skill so it can roll hit chance and read statX. getDebugInfo recomputes the same
 * multiplier from the skill owner's current health.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class FrenzySkill extends TimedSkill {

    @Override
    protected final void onInit() {
        owner.addBuff(new FrenzyBuff(this), owner);
    }

    public static class FrenzyBuff extends BaseStatus implements IBuff, IBuffDebugInfo, IModifyDamageDealtStage2, INonTransferrable {

        private FrenzySkill skill;

        public FrenzyBuff(FrenzySkill skill) {
            this.skill = skill;
        }

        @Override
        public final float modifyDamage(GameEntity attacker, GameEntity target, float damage, AttackContext attackInstance, SkillInstance ability) {
            // Damage the attacker deals to itself comes back unchanged, before any roll is made.
            if (attacker == target) {
                return damage;
            }

            // The missing-health fraction is clamped to 0..1 and turned into a percent. At 30 of
            // 100 health with statX 0.01, 0.7 * 100 * 0.01 + 1 gives a 1.7 multiplier. A failed
            // roll leaves the damage as it is.
            return skill.rollHitChance(target)
                    ? damage * (MathUtils.clamp(1 - attacker.getHealth() / attacker.getMaxHP(), 0, 1) * 100 * SkillStats.getStatX(skill) + 1)
                    : damage;
        }

        @Override
        public final String getDebugInfo() {
            return "Frenzy Multiplier: " + (MathUtils.clamp(1 - skill.owner.getHealth() / skill.owner.getMaxHP(), 0, 1) * 100 * SkillStats.getStatX(skill) + 1);
        }
    }
}
