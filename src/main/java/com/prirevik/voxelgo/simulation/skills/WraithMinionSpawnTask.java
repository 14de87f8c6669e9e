/*
 * Timed effect that, when it fires, creates an elite minion for the caster's owner from a unit
 * type, copying the caster's rarity, level and stars. The minion is placed at a stored XZ point on
 * the caster's team and gets the wraith minion buffs. It then grows from zero scale to its normal
 * scale over one second. setup must run first, because the firing method reads the caster and type
 * that setup stores.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TimedEffect;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Task that handles the spawning part of Wraith's 2nd skill
 */
public class WraithMinionSpawnTask extends TimedEffect<BattleUnit> {

    private BattleUnit caster;
    private UnitType minionConfig;
    private float offsetX;
    private float offsetZ;
    private float scale2;
    private SkillInstance ownerSkill;

    /**
     * endEdgeX and x become the minion's X and Z positions; endY becomes a level override that is
     * used only when above zero.
     */
    public final void setup(long duration, BattleUnit caster, UnitType minionConfig, SkillInstance skill, float endEdgeX, float x, float endY) {
        super.setDuration(duration);

        this.caster = caster;
        this.minionConfig = minionConfig;
        offsetX = endEdgeX;
        offsetZ = x;
        scale2 = endY;
        ownerSkill = skill;
    }

    @Override
    public final void getPosition() {
        UnitData minionUnitData = new UnitData();
        minionUnitData.setUnitType(minionConfig);
        minionUnitData.setBoosted(false);

        minionUnitData.setRarity(caster.getUnitInfo().getRarity());
        minionUnitData.setLevel(caster.getUnitInfo().getLevel());
        minionUnitData.setStars(caster.getUnitInfo().getStars());
    
        HeroProgression.applyBaseSkills(minionUnitData, false);

        BattleUnit minion = new BattleUnit(caster.getOwner());
        minion.setUnitInfo(minionUnitData, ScalingType.COMBAT);
        minion.setElite(true);
        // Truncated to an int for both overrides: 42.7 sets level 42 and skill level 42.
        if (scale2 > 0) {
            minion.setLevelOverride((int) scale2);
            minion.setSkillLevelOverride((int) scale2);
        }
        minion.changeHealth(minion.getMaxHP());
        minion.setEnergy(0f);
        minion.setThreat(0f);

        minion.setTeam(caster.getTeam());
        minion.getPosition().set(offsetX, 0, offsetZ);
        minion.getRotation().set(Vector3.Y, minion.isInactive() ? 90 : 270);

        BattleUnitHelper.clearUnitEffects(minion, false);
        
        minion.addBuff(WraithSkill2.minionVfx, caster);
        minion.addBuff(WraithSkill2.doomStatus, caster);
        minion.addBuff(new WraithSkill2.WraithMinionCurse().setSkill(ownerSkill), caster);

        minion.setActive(true);
        caster.getOwner().addUnit(minion);

        // The normal scale is read after the unit is set up and added but before it is zeroed, so
        // it can serve as the tween's end value.
        float scale = minion.getScale().y;
        minion.setScaleUniform(0f);

        // Actions are cleared before the grow tween is queued, so the clear cannot drop it.
        minion.clearActions(true);

        // The same scale target is passed both to the tween and to setEffect on the timed task.
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(minion.getScale(), 7, 1f)
                .target(scale, scale, scale).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        DelayedEffectTask task = SimulationFactory.createTimedEvent(minion, tween)
                .setEffect(minion.getScale(), 7, scale, scale, scale);

        minion.addAction(task, false);

        minion.addBuff(new WraithSkill2.WraithMinionLinkStatus(), caster);
        EventBus.send(EffectFactory.createOffsetConfig(minion.getPosition(), ParticleEffect2.Wraith_Skill2_sparkle_enemy, 1f, 1f));
    }

    @Override
    protected final void clearState() {

    }
}
