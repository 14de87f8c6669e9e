/*
 * Casting skill that locks one enemy in a gaze. On each cast it finds enemies through a custom
 * filter, takes the first one in threat order, and puts a stun and a damage-over-time debuff on
 * it. It then records that unit as gazeTarget and sets gazeActive. The status added at init and
 * both debuffs share these fields, so any of them can end the gaze. gazeScaling is built at init,
 * may be rebuilt by applyWithLevel, and gets its multiplier from applyEpicBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class TentacleGazeSkill extends CastingSkill {



    /**
     * Written only by the epic buff's constructor and read in applyEpicBuff.
     */
    protected float epicBonus;
    /**
     * True from a successful applyGazeToTarget until a debuff removal or a disabling effect on the
     * owner clears it.
     */
    protected boolean gazeActive;
    protected BattleUnit gazeTarget;

    private SkillBuilder gazeScaling;

    /**
     * Built in clearPrimaryTargeting and reused by each cast's enemy search.
     */
    private TargetFilter gazeBehavior;
    private int gazeLevel;


    @Override
    protected final void onInit() {
        super.onInit();
        this.owner.addBuff(new TentacleGazeSkill$TentacleGazeStatus(this), this.owner);
        this.gazeScaling = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    public final void applyWithLevel(SkillInstance skill, int level) {
        this.gazeLevel = level;
        TentacleGazeSkill$TentacleImmobilized immobilized = new TentacleGazeSkill$TentacleImmobilized(this);
        this.owner.addBuff(immobilized, this.owner);

        // Replaces the builder made in onInit. A multiplier set earlier by applyEpicBuff was set
        // on the old builder.
        this.gazeScaling = SkillBuilder.create(skill, level);
    }

    public final void applyEpicBuff(float multBonus) {
        TentacleGazeSkill$TentacleEpicBuff epicBuff = new TentacleGazeSkill$TentacleEpicBuff(this, multBonus);
        this.owner.addBuff(epicBuff, this.owner);
        // The buff's constructor has just stored multBonus in epicBonus. With the buff present, a
        // bonus of 0.5 therefore sets the multiplier to 0.5. The 0 branch applies only if the
        // owner lacks the buff after addBuff.
        this.gazeScaling.setMultiplier(this.owner.hasBuffOfType(TentacleGazeSkill$TentacleEpicBuff.class) ? this.epicBonus : 0.0f);
    }

    protected final void applyGazeToTarget(TargetFilter tf) {
        Array<BattleUnit> possibles = TargetSelector.findEnemies(this.owner, tf);
        // When no enemy passes the filter, the pooled array is still freed and the gaze fields are
        // left unchanged.
        if (possibles.size <= 0) {
            TargetSelector.freeArray(possibles);
            return;
        }

        // The array is read before it is freed, because index 0 is taken after sorting.
        possibles.sort(threatOrder);
        this.target = possibles.get(0);
        TargetSelector.freeArray(possibles);

        TentacleGazeSkill$TentacleGazeStunBuff stunBuff = new TentacleGazeSkill$TentacleGazeStunBuff(this);
        // Both debuffs use the skill's power cost as their intensity.
        stunBuff.setIntensity(getPowerCost());
        target.addBuff(stunBuff, this.owner);

        TentacleGazeSkill$TentacleGazeDamageBuff gazeBuff = new TentacleGazeSkill$TentacleGazeDamageBuff(this);
        gazeBuff.setDamageSource(gazeScaling).setInterval(getMaxHits()).setIntensity(getPowerCost());
        target.addBuff(gazeBuff, this.owner);

        // Set only after both debuffs are added; the status, stun and damage buff read these
        // fields to end the gaze.
        this.gazeTarget = target;
        this.gazeActive = true;
    }


    @Override
    protected void applyEffect(String behaviorKey) {
        applyGazeToTarget(gazeBehavior);
    }

    /**
     * Reports silenced only while a SilenceDebuff is on the owner; the silence rarity is not
     * consulted.
     */
    @Override
    public final boolean onSilenced(ItemRarity type) {
        if (this.owner.hasBuffOfType(SilenceDebuff.class))
            return true;
        return false;
    }


    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();

        // A new filter is built each time targeting is cleared, and applyEffect uses the latest
        // one.
        gazeBehavior = new TentacleGazeLeftFilter(this);
        this.primaryProfile.addFilter(gazeBehavior);
        this.primaryProfile.setReady(true);
        // With no picker set, the filter alone narrows the candidates, and applyGazeToTarget does
        // its own threat sort.
        this.primaryProfile.setPicker((TargetPicker) null);
    }


    @Override
    public final void refreshChained() {
        // noop
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }


}
