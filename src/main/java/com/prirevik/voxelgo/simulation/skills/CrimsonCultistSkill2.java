/*
 * A casting skill whose effect runs in update, not on cast. Each update collects the units
 * matching its primary targeting, which skips units already carrying contagion and keeps only
 * those inside a spread zone, and gives each one a contagion debuff. refreshChained must run
 * before update, because it creates the lists and damage builders that update and the contagion
 * read. clearPrimaryTargeting also builds the same-side, closest-first query that a contagion uses
 * to pick its next carrier.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetQuery;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class CrimsonCultistSkill2 extends CastingSkill {

    /**
     * Secondary-damage builder read on every contagion tick.
     */
    protected SkillBuilder monitorTrigger;
    private TargetFilter spreadZone;
    protected TargetQuery targetGroup;
    /**
     * Scratch list cleared and refilled on every update.
     */
    private Array<BattleUnit> contagionTargets;
    private Array<BattleUnit> infectedTargets;

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(CrimsonCultistSkill2$Contagion.class));
        // The zone width is 400 per point of Z, so a Z of 1.5 gives 600. The start is that far in
        // from the left edge when the owner is inactive, otherwise that far short of the right
        // edge. Bounds of x=0 and width=2000 give 600 or 1400.
        float spreadDist = 400.0F * SkillStats.getStatZ(this);
        float start = PlayArea.bounds.x + (this.owner.isInactive() ? spreadDist : PlayArea.bounds.width - spreadDist);
        this.spreadZone = new CrimsonCultistTargetFilter(this, start);
        this.primaryProfile.addFilter(this.spreadZone);
        // This query is the one a contagion's onDeath uses to choose where to spread.
        this.targetGroup = new TargetQuery();
        this.targetGroup.addFilter(TargetSelector.sameSide);
        this.targetGroup.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.infectedTargets = new Array();
        this.contagionTargets = new Array();
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        this.monitorTrigger = SkillBuilder.create(this, DamageType.SECONDARY);
    }

    @Override
    protected final void applyEffect(String castEvent) {
    }

    @Override
    public final void update(long dt) {
        super.update(dt);
        this.contagionTargets.clear();
        // Only units passing the primary profile, including the contagion and zone filters, are
        // collected.
        TargetSelector.collectFromQuery(this.owner, this.contagionTargets, this.primaryProfile);

        for (int i = 0; i < this.contagionTargets.size; i++) {
            BattleUnit unit = this.contagionTargets.get(i);
            // A unit already carrying contagion is skipped, so this loop gives each unit at most
            // one.
            if (!unit.hasBuffOfType(CrimsonCultistSkill2$Contagion.class) && !this.infectedTargets.contains(unit, true) && unit != null) {
                CrimsonCultistSkill2$Contagion contagionDebuff = new CrimsonCultistSkill2$Contagion(
                        this,
                        this,
                        this.getChainedSkill() != null ? SkillStats.getStatX(this.getChainedSkill()) : 0.0F
                );
                // Spread, with its bonus and critical effects, is on only when a chained skill
                // exists; without one the bonus is also 0.
                contagionDebuff.spread = this.getChainedSkill() != null;
                // The tick interval is set from getMaxHits, and the owner is recorded as the
                // source.
                unit.addBuff(contagionDebuff.setInterval(this.getMaxHits()), this.owner);
                // When the owner has a warlock skill monitor, each new infection reports to it.
                ClassWarlockSkill$ClassWarlockSkillMonitor monitor = this.owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
                if (monitor != null) {
                    monitor.applyDamage(this);
                }
            }
        }

    }

}
