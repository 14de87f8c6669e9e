/*
 * Damage mitigation tied to Loud Larry's inspiration, with its fraction taken from the skill's Z
 * through percentToFraction. On each update, once the inspired target holds more than one
 * SimpleDamageMitigation, every other one is stripped from it. Each hit is reduced by the fraction
 * unless an exemption applies.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class LOUD_LARRY_Skill1$LoudInspirationBuff extends SimpleDamageMitigation implements IUpdateAwareBuff
{
    private LOUD_LARRY_Skill1 skill;
    
    public LOUD_LARRY_Skill1$LoudInspirationBuff(LOUD_LARRY_Skill1 skill) {
        super();
        this.skill = skill;
        // Computed once at construction, so later changes to Z do not reach this buff.
        this.mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatZ(skill));
    }
    
    @Override
    public final void onUpdate(final GameEntity buffOwner, final long timeSinceActivationMillis) {
        super.onUpdate(buffOwner, timeSinceActivationMillis);
        // Only this mitigation may stay on the inspired target
        if (this.skill.inspiredTarget.getBuffsOfType(SimpleDamageMitigation.class).size > 1) {
            for (final SimpleDamageMitigation buff : this.skill.inspiredTarget.getBuffsOfType(SimpleDamageMitigation.class)) {
                if (buff instanceof LOUD_LARRY_Skill1$LoudInspirationBuff) {
                    continue;
                }
                this.skill.inspiredTarget.removeBuff(buff);
            }
        }
    }
    
    @Override
    public final float modifyDamage(final GameEntity attacker, final GameEntity defender, final float damage, final AttackContext context, final SkillInstance source) {
        if (defender.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return damage;
        }
        // True damage and reversed or ended contexts skip the reduction, as does a defender with
        // broken defenses.
        if (context.getDamageType() == DamageType.TRUE || context.isReverse() || context.isEnded()) {
            return damage;
        }
        // If Z yields 0.3, 200 damage becomes 140.
        return damage * (1.0f - this.mitigationAmount);
    }
}
