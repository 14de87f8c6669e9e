/*
 * Stores an equipped aspect for a timed skill. A static helper turns the aspect's blacksmith bonus
 * into extra attack and defense on the owner's aspect damage-amp buff.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.network.messages.BonusType;

/**
 * A skill that holds an equipped aspect
 */
public class AspectDamageSkill extends TimedSkill implements AspectOwner {

    /**
     * Null until setAspect is called.
     */
    private EpicGear aspect;

    @Override
    public void setAspect(EpicGear aspect) {
        this.aspect = aspect;
    }

    @Override
    public EpicGear getAspect() {
        return aspect;
    }

    /**
     * The same bonus is added to both attack and defense, so a bonus of 0.1 adds 0.1 to each.
     * Nothing changes when the bonus is zero or below, or when the owner has no AspectDamageAmp
     * buff.
     */
    public static void applyAspectDamageAmp(AspectOwner aspectOwner) {
        BattleUnit owner = aspectOwner.getOwnerUnit();
        float damageAmp = BlacksmithAvailability.getBonus(aspectOwner.getAspect(), BonusType.ASPECT_BONUS);
        if (damageAmp > 0) {
            AspectSkill.AspectDamageAmp amp = owner.getBuffOfType(AspectSkill.AspectDamageAmp.class);
            if (amp != null) {
                amp.addAttackBonus(damageAmp);
                amp.addDefenseBonus(damageAmp);
            }
        }
    }
}
