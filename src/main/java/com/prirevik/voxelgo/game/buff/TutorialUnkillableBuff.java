/*
 * Taken-damage modifier whose returned damage never takes the unit below 1 HP, unless it was
 * already under 1.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class TutorialUnkillableBuff extends BaseStatus implements IModifyTakenDamageStage2 {

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        // Damage is scaled by the health fraction, capped at 1: at 50 of 100 HP, 40 damage becomes
        // 20. If that would leave less than 1 HP, the damage becomes a quarter of current health,
        // and 0 if even that leaves less than 1 HP. At 1.2 HP, a quarter is 0.3, which would leave
        // 0.9, so the damage is 0.
        float hpPercent = target.getHealth() / target.getMaxHP();
        
        float statusEffectivity = Math.min(1, hpPercent);
        float newDamage = damage * statusEffectivity;
        
        if (target.getHealth() - newDamage < 1) {
            newDamage = 0.25f * target.getHealth();
            
            if (target.getHealth() - newDamage < 1) {
                newDamage = 0.0f;
            }
        }
        
        return newDamage;
    }

}
