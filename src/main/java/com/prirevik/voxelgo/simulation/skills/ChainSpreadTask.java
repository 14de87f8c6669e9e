/*
 * On every update, this task damages enemies of the skill's owner within 30 units of a portal,
 * hitting each unit at most once and never the origin entity. init stores the skill, attacker,
 * portal and origin. It also creates the hit list, so it must run before the task is attached.
 * Attach and detach both clear that list and remove the portal from the owner's projectiles.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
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

public class ChainSpreadTask extends SimulationTask<GameEntity> {

    private Attacker source;
    private GameEntity origin;
    /**
     * Units already damaged by this task. It is checked by identity, so a unit that stays in range
     * over many updates is hit only once.
     */
    private Array<BattleUnit> hitTargets;
    private SkillInstance skill;
    private SceneObject portal;

    public final void init(SkillInstance action, Attacker source, SceneObject effect, GameEntity origin) {
        target = action.getOwnerUnit();
        skill = action;
        portal = effect;
        this.source = source;
        this.origin = origin;
        hitTargets = new Array();
    }

    @Override
    public final void update(long elapsedTime) {
        Array<BattleUnit> closeTargets = TargetSelector.findEnemiesInBounds(skill.getOwnerUnit(), RangeCondition.ofPoint(portal.getPosition(), 30f));

        for (int i = 0; i < closeTargets.size; i++) {
            // Example: origin plus two new enemies in range give two hits on this update, and no
            // hits on later updates while the same units stay in range.
            if (!hitTargets.contains(closeTargets.get(i), true) && closeTargets.get(i) != origin) {
                hitTargets.add(closeTargets.get(i));
                CombatHelper.doDamage(skill.getOwnerUnit(), source, closeTargets.get(i));
            }
        }
        // The found array is pooled and goes back to the pool here, after the loop has finished
        // reading it.
        GdxPools.freeArray(closeTargets);
    }

    @Override
    protected final void clearState() {}

    @Override
    public final void onAttach() {
        super.onAttach();
        if (target != null && target.getOwner() != null) {
            hitTargets.clear();
            target.getOwner().removeProjectile(portal);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (target != null && target.getOwner() != null) {
            hitTargets.clear();
            target.getOwner().removeProjectile(portal);
        }
    }
}
