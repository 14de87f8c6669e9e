/*
 * A simulation task that damages enemies of the skill's owner as a projectile passes. Each update
 * finds enemies within 30 units of the projectile's position. Any not yet in hitTargets is
 * recorded, stunned for the chained skill's power cost when a chained skill exists, and damaged
 * through hitHandler. initialize must run before use, since it sets the skill, projectile and the
 * hitTargets list. Attaching or detaching clears that list and removes the projectile from the
 * owner's container.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

public class StunAreaEffect extends SimulationTask<GameEntity> {
    private SkillInstance skill;
    private SceneObject projectile;
    private Attacker hitHandler;
    private BattleUnit castTarget;
    /**
     * Units already hit; compared by identity so each unit is hit once per pass.
     */
    private Array<BattleUnit> hitTargets;

    public final void initialize(SkillInstance skill, Attacker hitHandler, SceneObject projectile, BattleUnit castTarget) {
        // The task's target is the skill owner, not the cast target. The attach and detach guards
        // test this unit.
        this.target = skill.getOwnerUnit();
        this.skill = skill;
        this.projectile = projectile;
        this.hitHandler = hitHandler;
        this.castTarget = castTarget;
        // A fresh list per initialize, so a reused task starts with no hits recorded.
        this.hitTargets = new Array<>();
    }

    @Override
    protected final void clearState() {
    }

    @Override
    public final void update(long time) {
        // Enemies are found relative to the owner, but the range is measured from the projectile's
        // current position.
        Array<BattleUnit> inRange = TargetSelector.findEnemiesInBounds(this.skill.getOwnerUnit(), RangeCondition.ofPoint(this.projectile.getPosition(), 30.0F));

        // each unit is stunned and damaged only once while the projectile passes
        for(int i = 0; i < inRange.size; ++i) {
            if(!this.hitTargets.contains(inRange.get(i), true)) {
                this.hitTargets.add(inRange.get(i));
                if(this.skill.getChainedSkill() != null) {
                    // Without a chained skill there is no stun, but the damage below still
                    // applies.
                    inRange.get(i).addBuff((new SimpleStunBuff()).setDuration(this.skill.getChainedSkill().getPowerCost()), this.skill.getOwnerUnit());
                }

                CombatHelper.doDamage(this.skill.getOwnerUnit(), this.hitHandler, inRange.get(i));
            }
        }

        // The array is returned to its pool each update, so it must not be kept across updates.
        GdxPools.freeArray(inRange);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        // When the owner unit or its container is missing, the list is not cleared and the
        // projectile is not removed.
        if(this.target != null && this.target.getOwner() != null) {
            this.hitTargets.clear();
            this.target.getOwner().removeProjectile(this.projectile);
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if(this.target != null && this.target.getOwner() != null) {
            this.hitTargets.clear();
            this.target.getOwner().removeProjectile(this.projectile);
        }

    }

}
