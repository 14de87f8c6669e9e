/*
 * Summons a shadow copy of the caster at the farthest target. applyEffect clones the caster's unit
 * data into a new elite unit, grows it from zero scale, and attaches EmpressShadowStatus and a
 * WraithSkill2 DoomStatus. It then records the unit in shadowUnits and seeds the shadow's own
 * ExiledEmpressSkill from this one. When a chained skill exists, refreshChained also spreads
 * EmpressEpicAllyCurseDamage buffs to the caster's side.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Casting skill that spawns an elite shadow copy of the caster at the target's position;
 * refreshChained must run before applyEffect, because it creates shadowUnits and shadowCurseValue.
 */
public class ExiledEmpressSkill1 extends CastingSkill {

    /**
     * Live shadows spawned by this skill; EmpressShadowStatus removes each entry when its shadow
     * bursts, and refreshChained replaces the list with an empty one.
     */
    Array<BattleUnit> shadowUnits;

    /**
     * Damage builder for the shadow's burst, read by EmpressShadowStatus.onRemove.
     */
    protected SkillBuilder shadowCurseValue;
    private SkillBuilder allyCurseValue;

    @Override
    protected final void clearPrimaryTargeting() {

        super.clearPrimaryTargeting();
        // Replaces the picker set by the superclass so the shadow lands on the farthest candidate.
        primaryProfile.setPicker(TargeterFactory.farthestTargeter);

    }

    @Override
    protected final void applyEffect(String shadowLabel) {

        // Spawn the shadow unit at the target's position
        Vector3 position = target.getPosition();
        // Working on a copy keeps the type, boost and level changes below off the caster's own
        // data.
        UnitData shadowData = owner.getUnitInfo().copy();
        ExiledEmpressSkill1$EmpressShadowStatus curseStatus = new ExiledEmpressSkill1$EmpressShadowStatus(this);
        WraithSkill2.DoomStatus bayStatus = new WraithSkill2.DoomStatus();
        shadowData.setUnitType(UnitType.SPECIAL_EMPRESS_SHADOW);
        shadowData.setBoosted(false);
        shadowData.setRarity(owner.getUnitInfo().getRarity());
        // The shadow's level is the caster's level in this skill, not the caster's unit level.
        shadowData.setLevel(owner.getUnitInfo().getSkillLevel(skill));
        shadowData.setStars(owner.getUnitInfo().getStars());
        // Runs once type, rarity, level and stars are on the copy, so it is given the shadow's
        // values.
        HeroProgression.applyBaseSkills(shadowData, false);

        // Copies the caster's upgrade level for every item rarity onto the shadow.
        for (ItemRarity rarity : ItemRarity.getValues()) {

            shadowData.setUpgradeLevel(rarity, owner.getUnitInfo().getUpgradeLevel(rarity));

        }

        BattleUnit shadow = new BattleUnit(owner.getOwner());
        shadow.setUnitInfo(shadowData, ScalingType.COMBAT);
        shadow.setElite(true);
        // Health is filled after setUnitInfo, so it matches the combat-scaled maximum; energy
        // starts empty.
        shadow.changeHealth(shadow.getMaxHP());
        shadow.setEnergy(0.0f);
        shadow.setTeam(owner.getTeam());
        shadow.setThreat(100.0f);
        shadow.getPosition().set(position);
        shadow.setOwner(owner);
        // Copies only the caster's rotation around the Y axis, so the shadow faces the same way.
        shadow.getRotation().set(Vector3.Y, owner.getRotation().getAngleAround(Vector3.Y));
        // The base scale must be read before scale is zeroed; the tween then grows the shadow from
        // 0 back to it in 0.25 seconds with an ease-out curve, and setEffect gives the same end
        // value.
        float baseScale = shadow.getScale().y;
        shadow.setScaleUniform(0.0f);
        BattleUnitHelper.clearUnitEffects(shadow, false);
        shadow.setActive(true);
        // The unit joins the world before its actions are cleared and the grow action is queued.
        owner.getOwner().addUnit(shadow);
        shadow.clearActions(false);
        shadow.addAction(SimulationFactory
                .createTimedEvent(shadow,
                        aurelienribon.tweenengine.Tween.to(shadow.getScale(), 7, 0.25f).target(baseScale, baseScale, baseScale).ease(aurelienribon.tweenengine.TweenEquations.easeOutQuad))
                .setEffect(shadow.getScale(), 7, baseScale, baseScale, baseScale));
        // Lives for getEffectDuration, and its removal triggers the burst.
        shadow.addBuff(curseStatus.setDuration(getEffectDuration()), owner);
        shadow.addBuff(bayStatus, owner);
        shadowUnits.add(shadow);
        // The cast expects the copied data to give the shadow a SPECIAL_EMPRESS_SHADOW_0 skill of
        // type ExiledEmpressSkill; initStats hands it this skill so it takes its values from here.
        ExiledEmpressSkill shadowSkill = (ExiledEmpressSkill) shadow.findSkill(AbilityType.SPECIAL_EMPRESS_SHADOW_0);
        shadowSkill.initStats(this);
        EventBus.send(EffectFactory.createTimingState(owner, ParticleEffect2.VoodooPrincess_skill1_smoke, -1l, true, false, 2.0f));

    }

    @Override
    public final void refreshChained() {

        super.refreshChained();
        shadowUnits = new Array<>();
        shadowCurseValue = SkillBuilder.create(this, DamageType.PRIMARY);

        if (chainedSkill != null){

            // Built for the chained skill as an inactive, force-cast, non-stacking builder.
            allyCurseValue = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            allyCurseValue.setState(EventState.INACTIVE);
            allyCurseValue.setForceCast(true);
            allyCurseValue.setNotStackable(true);
            Array<BattleUnit> opposingUnits = TargetSelector.findOwnSide(owner);

            for (int i = 0; i < opposingUnits.size; i++) {

                // Skips the caster itself, which findOwnSide includes.
                if (opposingUnits.get(i) != owner){

                    // setSkill(this) fills the inherited skill field that the buff's modifyDamage
                    // reads for the chained skill's stat X.
                    opposingUnits.get(i).addBuff(new ExiledEmpressSkill1$EmpressEpicAllyCurseDamage(this).setSkill(this), owner);
                }
            }

        }

    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
