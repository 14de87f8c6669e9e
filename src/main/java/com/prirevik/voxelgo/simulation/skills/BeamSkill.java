/*
 * Drives a beam skill that strikes every enemy within a radius of an impact point on each effect
 * event. The same damage source carries a slow and a knockback through listeners. onInit attaches
 * those listeners once. Each applyEffect call then retunes the knockback listener's strength and
 * direction before dealing damage, so both methods depend on the same slowField instance.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class BeamSkill extends CastingSkill {

    /**
     * Kept as a field, not only registered as a listener, because applyEffect changes its strength
     * and direction on every hit.
     */
    private KnockbackEffect slowField;
    
    @Override
    protected final void onInit() {
        super.onInit();
        this.slowField = new KnockbackEffect(SkillStats.getStatY(this));
        this.damageSource.addListener(this.slowField);
        // The slow copied onto each hit target takes its intensity from getPowerCost and its
        // duration in seconds from getActiveLevel.
        this.damageSource.addListener(new BuffCopyEffect(new Slow().setIntensity(this.getPowerCost()).setDurationSeconds((float)this.getActiveLevel())));
        // Each of the three hits deals a third.
        this.damageSource.setMultiplier(0.33333334F);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }
    
    @Override
    protected final void applyEffect(String eventName) {
        // hitCount is inherited, and the knockback gets its full strength only when it equals 2.
        boolean finalHit = this.hitCount == 2;
        Vector3 position = GdxPools.obtainVector3();
        if(this.owner.getModel() != null) {
            // The impact point is the model's WeaponTip_Impact node; without a model the owner's
            // own position is used instead.
            ProjectileSpawner.getNodeTransform(this.owner.getModel(), position, null, "WeaponTip_Impact");
        } else {
            position.set(this.owner.getPosition());
        }

        RangeCondition range = RangeCondition.ofPoint(position, this.getMinRange());
        // only the second hit pushes targets away
        this.slowField.setStrength(finalHit?SkillStats.getStatY(this):0.0F);
        // Strength and direction are set before doDamage because the shared listener is the one
        // attached to damageSource. The push direction comes from the owner's position, not from
        // the impact point.
        this.slowField.setDirection(this.owner.getPosition());
        GdxPools.freeVector3(position);
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(this.owner, range);
        // Targets come from range, a circle of getMinRange around the impact point, and the pooled
        // array is returned right after the damage.
        CombatHelper.doDamage(this.owner, this.damageSource, targets);
        GdxPools.freeArray(targets);
        return;
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
