/*
 * Produces attacks from a fixed context template, each a pooled copy whose amount is replaced by
 * the current strength.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public final class SkillEffectImpl implements Attacker {
    private AttackContext template;
    private float         strength;

    public SkillEffectImpl(AttackContext template, float defaultStrength) {
        this.template = template;
        this.strength = defaultStrength;
    }

    public final SkillEffectImpl setStrength(float newStrength) {
        this.strength = newStrength;
        return this;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final SkillInstance getSkill() {
        return null;
    }

    @Override
    public final boolean canTarget(GameEntity target) {
        return false;
    }

    @Override
    public final boolean canHit(GameEntity target) {
        return false;
    }

    /**
     * Returns the template itself, so changes made to it reach every later attack.
     */
    @Override
    public final AttackContext getContext() {
        return template;
    }

    /**
     * For example, after setStrength(5) each new attack copies the template and then sets its
     * amount to 5, whatever amount the template held.
     */
    @Override
    public final AttackContext createAttack() {
        AttackContext ctx = AttackContext.obtain().copyFrom(template);
        ctx.setAmount(strength);
        return ctx;
    }

}
