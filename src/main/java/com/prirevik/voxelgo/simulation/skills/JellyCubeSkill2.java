/*
 * Sets up the Jelly Cube's HP-threshold mechanic. refreshChained builds the splash and
 * health-check damage sources and attaches the health-check status to the owner. It then fills a
 * descending list of HP thresholds spaced Y percent of max HP apart, taking Y from the chained
 * skill when one exists. With a chained skill it also adds chained X as a flat splash bonus and
 * gives every other unit on the owner's side the ally damage buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class JellyCubeSkill2 extends TimedSkill {
    
    public SkillBuilder splashSource;
    /**
     * Descending HP values, read and indexed by the health-check status; thresholdIndex points at
     * the next one below current health.
     */
    Array<Float> thresholds;
    int thresholdIndex;
    
    private SkillBuilder healthCheckSource;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        
        this.splashSource = SkillBuilder.create(this, DamageType.PRIMARY);
        this.healthCheckSource = SkillBuilder.create(this, DamageType.SECONDARY);
        this.owner.addBuff(new JellyCubeSkill2$JellyCubeHealthCheck(this).setSkill(this), this.owner);
        float thresholdToActivate = this.chainedSkill == null ? SkillStats.getStatY(this) : SkillStats.getStatY(this.chainedSkill);
        // The cast truncates, so Y 25 gives 4 thresholds and Y 30 gives 3.
        int arraySize = (int)(100f / thresholdToActivate);
        // For max HP 1000, Y 25 yields 750, 500, 250, 0, and Y 30 yields 700, 400, 100.
        this.thresholds = new Array<Float>(arraySize);
        
        // Each threshold lies one further step of the max HP below the previous one
        for (int i = 0; i < arraySize; ++i)
            this.thresholds.add(this.owner.getMaxHP() - (1 + i) * ((this.owner.getMaxHP() * (0.01f * thresholdToActivate))));
        
        this.thresholdIndex = 0;
        
        if (this.chainedSkill != null) {
            this.splashSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
            Array<BattleUnit> targets = TargetSelector.findOwnSide(this.owner, TargetPredicates.notSelf);
            int index = 0;
            for (; index < targets.size; ++index ) {
                targets.get(index).addBuff(new JellyCubeSkill2$JellySlimeAllyBuff(this, SkillStats.getStatZ(this.chainedSkill) * 0.01f), this.owner);
            }
            TargetSelector.freeArray(targets);
        }
    }
}
