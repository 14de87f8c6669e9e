/*
 * A timed skill whose main work happens in its statuses. onInit builds the shadow status and the
 * shadow targeting, and attaches the shadow-power status to the owner, which calls spawnShadow
 * when it warps the owner away. spawnShadow builds a new unit from the owner's data and places it
 * at the given position. It grows the unit's scale from zero, adds it to the owner's side, and
 * gives it the shadow and doom statuses, plus the aspect bonus when a Warp Mage 1 skill and a
 * chained skill exist.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class WarpMageSkill2 extends TimedSkill {

    /**
     * Built once in onInit; the same instance is added to every shadow this skill spawns.
     */
    private LabeledBuff shadowStatus;

    /**
     * A single static instance shared by every shadow of every WarpMageSkill2.
     */
    private static final LabeledBuff doomBuff = new WraithSkill2.DoomStatus();

    protected SkillBuilder shadowTargeting;

    public BattleUnit spawnShadow(Vector3 cachedPosition) {
        // Type, boost, rarity, level and stars are set on this data before applyBaseSkills runs on
        // it. The upgrade levels for each rarity follow.
        UnitData info = this.owner.getUnitInfo().copy();

        info.setUnitType(UnitType.SPECIAL_WARP_MAGE_SHADOW);
        info.setBoosted(false);
        info.setRarity(this.owner.getUnitInfo().getRarity());
        info.setLevel(this.owner.getUnitInfo().getLevel());
        info.setStars(this.owner.getUnitInfo().getStars());
        HeroProgression.applyBaseSkills(info, false);

        // Copy these over too
        for (ItemRarity type : ItemRarity.getValues()) {
            info.setUpgradeLevel(type, this.owner.getUnitInfo().getUpgradeLevel(type));
        }

        BattleUnit shadow = new BattleUnit(this.owner.getOwner());
        shadow.setUnitInfo(info, ScalingType.COMBAT);
        shadow.setElite(true);
        // Star and level overrides both come from stat X, truncated to int, so 4.7 becomes 4.
        shadow.setStarOverride((int) SkillStats.getStatX(this));
        shadow.setLevelOverride((int) SkillStats.getStatX(this));

        // Health is filled only after the elite flag and the overrides are set.
        shadow.changeHealth(shadow.getMaxHP());
        shadow.setEnergy(0);
        shadow.setThreat(this.owner.getThreat());
        shadow.setTeam(this.owner.getTeam());

        shadow.getPosition().set(cachedPosition);
        shadow.setOwner(this.owner);

        // Set the angle to the same as the caster
        shadow.getRotation().set(Vector3.Y, this.owner.getRotation().getAngleAround(Vector3.Y));
        // Animate shadow
        float oldScale = shadow.getScale().y;
        // The shadow starts at zero scale, and the timed tween below grows it back to the saved y
        // scale over 0.25 with easeOutQuad.
        shadow.setScaleUniform(0);

        BattleUnitHelper.clearUnitEffects(shadow, false);
        shadow.setActive(true);
        this.owner.getOwner().addUnit(shadow);

        // Actions are cleared after the unit is added to the owner's side, so the scale action
        // added next is the only one queued.
        shadow.clearActions(false);

        shadow.addAction(SimulationFactory.createTimedEvent(shadow,
                Tween.to(shadow.getScale(), 7, 0.25F).target(oldScale, oldScale, oldScale)
                        .ease(TweenEquations.easeOutQuad))
                .setEffect(shadow.getScale(), 7, oldScale, oldScale, oldScale));

        // The shared status's onDeath uses this skill's minimum range and shadowTargeting for the
        // blast.
        shadow.addBuff(shadowStatus, this.owner);
        shadow.addBuff(doomBuff, this.owner);

        // Add passive from Warp Mage 1
        SkillInstance skill = this.owner.findSkill(AbilityType.WARP_MAGE_1);
        // Needs both an owner skill of type WARP_MAGE_1 and a chained skill on this one. The
        // status's constructor also records the owner's aspect on that skill.
        if (skill != null && this.chainedSkill != null) {
            shadow.addBuff(new WarpMageSkill1$WarpMageAspectBonusStatus((WarpMageSkill1) skill), this.owner);
        }

        return shadow;
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.shadowStatus = new WarpMageSkill2$WarpMageShadowStatus(this);
        this.shadowTargeting = SkillBuilder.create(this, DamageType.PRIMARY);

        // Attached in onInit, so the warp reaction does not depend on casting this skill.
        this.owner.addBuff(new WarpMageSkill2$WarpMageShadowPowerStatus(this), this.owner);
    }

    /**
     * A shared filter that the shadow-power status uses to find shadows on the owner's side.
     */
    static TargetFilter shadowGroup = new OwnerTargetPredicate();

}
