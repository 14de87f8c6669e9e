/*
 * Base kaiju active skill. It refuses to start a cast once activated, or while the owner reports a
 * ready skill; otherwise it defers to the casting skill. Its default effect deals the primary
 * damage source to every enemy of the owner, and subclasses replace the effect, animation and
 * targeting.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class KaijuActiveSkill extends CastingSkill {

    /**
     * Set only by activate and never cleared here, so after activation tryActivate keeps returning
     * false.
     */
    private boolean activated = false;

    @Override
    public final void update(long delta) {
        super.update(delta);
    }

    @Override
    public void refreshChained() {
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected void clearPrimaryTargeting() {
        // Primary targeting is switched off, since the default effect hits all enemies rather than
        // a picked target.
        primaryProfile.setEnabled(false);
    }

    public final void activate() {
        activated = true;
    }

    public final boolean isActivated() {
        return activated;
    }

    @Override
    public final boolean tryActivate(boolean isBasic) {

        // A ready skill on the owner blocks this cast until that skill is no longer reported
        // ready.
        if (activated || owner.findReadySkill() != null) {
            return false;
        }

        return super.tryActivate(isBasic);
    }

    @Override
    protected void applyEffect(String event) {

        Array<BattleUnit> targets = TargetSelector.findEnemies(owner);
        CombatHelper.doDamage(owner, damageSource, targets);
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final float getAnimationDelay() {
        return 0.6f;
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    @Override
    public String toString() {
        return "Kaiju Active: X: " + SkillStats.getStatX(this) + ", Cooldown: " + getCooldownRemaining() + " / " + getCooldownDuration();
    }
}
