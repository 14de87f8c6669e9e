/*
 * A buff placed on the gear skill's owner that acts just before the owner deals damage. It checks
 * the target for an IInvincible buff or the Chosen One protection buff and removes whichever are
 * present. It then shows a "CHOMP!" text over the owner and applies a defenseless debuff sourced
 * from the owner, lasting the chained skill's Z stat in seconds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class CarlNivoreGearSkill$CarlNivoreInvulnerableEaterBuff implements IPreDealingDamageAwareBuff {

    private CarlNivoreGearSkill skill;

    public CarlNivoreGearSkill$CarlNivoreInvulnerableEaterBuff(CarlNivoreGearSkill skill) {
        this.skill = skill;
    }

    @Override
    public final String getLabel() {
        return "Carl Nivore Invulnerable Eater";
    }

    // Strips invincibility from the target and leaves it defenseless instead.
    @Override
    public final void onPreDealingDamage(GameEntity attacker, GameEntity target, AttackContext effect, SkillInstance source) {
        // The outer check keeps the text and debuff from firing when neither protection is
        // present. Each inner check removes only the type it tests, so a target holding both loses
        // both.
        if (target.hasBuffOfType(IInvincible.class) || target.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class)) {
            if (target.hasBuffOfType(IInvincible.class)) {
                target.removeBuff(target.getBuffOfType(IInvincible.class));
            }
            if (target.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class)) {
                target.removeBuff(target.getBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class));
            }
            EventBus.send(EffectFactory.createTextEffect(skill.owner, "CHOMP!", GameConstants.COMBAT_TEXT_COLOR));
            // Z is read as seconds and converted to milliseconds: a Z of 2.5 gives 2500 ms. The
            // cast to long truncates, so a product of 1000.9 becomes 1000.
            target.addBuff(new DefenselessDebuff().setDuration((long) (1000.0F * SkillStats.getStatZ(skill.chainedSkill))), skill.owner);
        }
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }

}
