/*
 * The warp mage's basic attack. On each hit it records the owner's unit group as an aspect and
 * launches a bounce projectile. selectedAspects collects the recorded groups, and the two static
 * pickers map a group and the available aspects to a PowerType. The aspect-bonus status reads
 * both. refreshChained attaches that status to the owner and keeps a reference to it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

public class WarpMageSkill1 extends BasicAttackSkill {
    /**
     * Set in refreshChained from whatever instance of this type the owner holds after addBuff.
     */
    private WarpMageSkill1$WarpMageAspectBonusStatus aspectBonus;

    /**
     * Aspects recorded by recordAspect. As an EnumSet it holds each group at most once, so
     * repeated hits by the same group do not grow it, and its size drives the status's bonus.
     */
    public Set<PowerType> selectedAspects = EnumSet.noneOf(PowerType.class);

    /**
     * For each group, this method tries a preferred group first (FINESSE prefers FURY, FOCUS
     * prefers FINESSE, FURY prefers FOCUS), then the group itself. If neither is available it
     * returns the third group without checking. Example: FOCUS with {FOCUS, FURY} returns FOCUS,
     * and FOCUS with an empty collection returns FURY. Any other value returns FINESSE.
     */
    public static PowerType pickAspectForward(PowerType curType, Collection<PowerType> availableTypes) {
        switch (curType) {
            case FINESSE:
                if (availableTypes.contains(PowerType.FURY)) {
                    return PowerType.FURY;
                }
                if (availableTypes.contains(PowerType.FINESSE)) {
                    return PowerType.FINESSE;
                }
                return PowerType.FOCUS;
            case FOCUS:
                if (availableTypes.contains(PowerType.FINESSE)) {
                    return PowerType.FINESSE;
                }
                if (availableTypes.contains(PowerType.FOCUS)) {
                    return PowerType.FOCUS;
                }
                return PowerType.FURY;
            case FURY:
                if (availableTypes.contains(PowerType.FOCUS)) {
                    return PowerType.FOCUS;
                }
                if (availableTypes.contains(PowerType.FURY)) {
                    return PowerType.FURY;
                }
                return PowerType.FINESSE;
            default:
                return PowerType.FINESSE;
        }
    }

    /**
     * Same shape with the preference turned around: FINESSE tries FOCUS, FOCUS tries FURY and FURY
     * tries FINESSE, then the group itself, then the remaining group. Example: FURY with {FURY}
     * returns FURY, and FURY with {FOCUS} returns FOCUS.
     */
    public static PowerType pickAspectReverse(PowerType curType, Collection<PowerType> availableTypes) {
        switch (curType) {
            case FINESSE:
                if (availableTypes.contains(PowerType.FOCUS)) {
                    return PowerType.FOCUS;
                }
                if (availableTypes.contains(PowerType.FINESSE)) {
                    return PowerType.FINESSE;
                }
                return PowerType.FURY;
            case FOCUS:
                if (availableTypes.contains(PowerType.FURY)) {
                    return PowerType.FURY;
                }
                if (availableTypes.contains(PowerType.FOCUS)) {
                    return PowerType.FOCUS;
                }
                return PowerType.FINESSE;
            case FURY:
                if (availableTypes.contains(PowerType.FINESSE)) {
                    return PowerType.FINESSE;
                }
                if (availableTypes.contains(PowerType.FURY)) {
                    return PowerType.FURY;
                }
                return PowerType.FOCUS;
            default:
                return PowerType.FINESSE;
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected String getAnimationName() {
        return "commonskill";
    }

    @Override
    public void refreshChained() {
        super.refreshChained();

        // A new status is built and added on every call, and its constructor records the owner's
        // aspect right away.
        this.owner.addBuff(new WarpMageSkill1$WarpMageAspectBonusStatus(this), this.owner);
        this.aspectBonus = this.owner.getBuffOfType(WarpMageSkill1$WarpMageAspectBonusStatus.class);

        this.damageSource.markEnded(true);
    }

    protected void recordAspect() {
        // Reads the owner's current unit type, so a changed type adds its group alongside the
        // groups already recorded.
        PowerType castingType = UnitStats.getUnitGroup(this.owner.getUnitType());
        this.selectedAspects.add(castingType);
    }

    @Override
    protected void applyEffect(String hitKey) {
        // Record the owner's aspect
        this.recordAspect();

        // Bounce
        WarpMageBounceEffect bounceEffect = new WarpMageBounceEffect(this);
        // The projectile goes from the owner to the current target. It carries this skill's
        // element and damageSource, with a WarpMageBounceEffect built around this skill as its
        // effect.
        ProjectileSpawner.launchProjectile(this.owner, null, bounceEffect, this.getSkillElement(), this.target, null, this.damageSource);
    }

}
