/*
 * A basic attack that cycles through three attack animations and impact effects and sets
 * comboReady every comboInterval attacks. onInit looks up the PRIZE_FIGHTER_2 skill. If it exists,
 * onInit adds a combo buff to the owner and reads the interval from that skill's stat Y.
 * applyEffect advances attackIndex and may set comboReady, which the combo buff consumes on a
 * later PRIZE_FIGHTER_0 hit. notifyComboMonitor passes this skill to a ClassWarlockSkill monitor
 * on the owner when one is present.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

public class PrizeFighterSkill0 extends BasicAttackSkill {

    /**
     * Null when the owner has no PRIZE_FIGHTER_2 skill, and then no combo buff is added.
     */
    protected PlaceholderSkill2 comboSkill;
    /**
     * One-based position in the three-step cycle, between 1 and 3 after each applyEffect.
     */
    private short attackIndex = 1;
    /**
     * Default 3 unless replaced by the combo skill's stat Y, and it must be nonzero because
     * applyEffect takes attackIndex modulo it.
     */
    private short comboInterval = 3;
    /**
     * Set by applyEffect and cleared by the combo buff when it fires.
     */
    protected boolean comboReady;

    public final void notifyComboMonitor() {
        ClassWarlockSkill$ClassWarlockSkillMonitor monitor = owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        if (monitor != null) {
            monitor.applyDamage(this);
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
        comboSkill = (PlaceholderSkill2) owner.findSkill(AbilityType.PRIZE_FIGHTER_2);
        if (comboSkill != null) {
            owner.addBuff(new PrizeFighterSkill0$PrizeFighterCombo(this).setSkill(comboSkill), owner);
            // Stat Y is truncated to a short: 3.0 gives an interval of 3.
            comboInterval = (short) SkillStats.getStatY(comboSkill);
        }
    }

    @Override
    protected final String getAnimationName() {
        switch(attackIndex) {
            case 1 :
                return "attack1";
            case 2 :
                return "attack2";
            case 3 :
                return "attack3";
        }

        return "attack1";
    }

    @Override
    protected final void applyEffect(String id) {
        super.applyEffect(id);
        // Captured before advancing, so the impact effect matches the swing that was just played.
        short hitIndex = attackIndex;
        attackIndex ++;
        // Checked after the increment and before the wrap, so the index here runs 2 to 4. With
        // interval 3, going from 2 to 3 sets the flag, and an interval above 4 never sets it.
        if (attackIndex % comboInterval == 0) {
            comboReady = true;
        }
        // Wraps 4 back to 1 so the cycle stays three swings long.
        if (attackIndex > 3) {
            attackIndex = 1;
        }

        ParticleEffect2 hitEffect = ParticleEffect2.Brawler_attack1_impact;
        switch(hitIndex) {
            case 1 :
                hitEffect = ParticleEffect2.Brawler_attack1_impact;
                break;
            case 2 :
                hitEffect = ParticleEffect2.Brawler_attack2_impact;
                break;
            case 3 :
                hitEffect = ParticleEffect2.Brawler_attack3_impact;
        }

        EventBus.send(EffectFactory.createTargetConfig(target, "HitLocation", hitEffect, -1, 2.0F, true, false));
    }
}
