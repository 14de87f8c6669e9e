/*
 * Casting skill that fires a projectile at its target, with a WileCoyoteSleepHitListener attached.
 * refreshChained switches its mode. Without a chained skill it targets units carrying the
 * WileECoyoteSleep debuff, in ascending score order. With a chained skill it gives every other
 * unit on the owner's side an EpicAllySleepDamage buff, picks by attack speed and takes its damage
 * from the chained skill's X stat. onInit must run before any cast so that the listener exists.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class WileECoyoteSkill2 extends CastingSkill {

    /**
     * Created in onInit and passed to every projectile.
     */
    private BaseProjectileEffect hitListener;

    @Override
    protected void onInit() {
        super.onInit();
        hitListener = new WileCoyoteSleepHitListener(this);
    }

    @Override
    public void refreshChained() {
        // Runs the base refresh before changing the picker and damage.
        super.refreshChained();

        // Add the bonus damage buff to each unit found, except the owner
        Array<BattleUnit> enemies = TargetSelector.findOwnSide(owner);
        if (chainedSkill != null) {
            for (int i = 0; i < enemies.size; ++i) {
                // Skips the owner in case findOwnSide ever includes it.
                if (enemies.get(i) != owner) {
                    // Each buff gets its own instance that holds this skill, so it reads the
                    // current chained skill when damage is dealt.
                    enemies.get(i).addBuff(new WileECoyoteSkill2$EpicAllySleepDamage(this), owner);
                }
            }
        }

        if (chainedSkill == null) {
            primaryProfile.setPicker(TargetingPresets.ascendingScore);
            // Unchained mode targets only units that WileECoyoteSkill1's sleep has marked.
            primaryProfile.addFilter(BuffTargetFilter.hasBuff(WileECoyoteSkill1$WileECoyoteSleep.class).setInUse(false));
        } else {
            primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_SPEED));
            damageSource.setDamage(SkillStats.getStatX(chainedSkill));
        }
    }

    @Override
    protected void clearPrimaryTargeting() {
        // Only the bounds filter is set here; the picker comes from refreshChained.
        primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    protected void applyEffect(String phaseName) {
        // Damage and on-hit behaviour travel with the projectile through damageSource and
        // hitListener.
        ProjectileSpawner.launchProjectile(owner, null, hitListener, getSkillElement(), target, null, damageSource);
    }

    @Override
    protected String getAnimationName() {
        return "skill2";
    }
}
