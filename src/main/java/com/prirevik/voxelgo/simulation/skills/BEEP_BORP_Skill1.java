/*
 * A cast skill that damages a set of units chosen from the owner's side. collectCandidates picks
 * the owner's own units when the owner is inactive, and the other units otherwise, then keeps the
 * units that pass its state and spawn-index checks. getValidTargets filters that list again by
 * spawn index, sets this.target to the first match, and returns the list. tryActivate refuses to
 * cast when the list is empty. applyEffect queues one delayed damage effect per target, sized as a
 * percentage of that target's max HP.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;

public class BEEP_BORP_Skill1 extends CastingSkill {
    @Override
    public final boolean tryActivate(boolean force) {
        // Each call rebuilds the list from scratch and, as a side effect, moves this.target to the
        // first match.
        getValidTargets();
        if (getValidTargets().isEmpty()) {
            return false;
        }
        return super.tryActivate(force);
    }

    @Override
    protected final void applyEffect(String nodeName) {
        // The list is built again at cast time, so units that stopped qualifying since activation
        // are left out.
        for (BattleUnit binState : getValidTargets()) {
            if (binState != null) {
                // X and Y are percentages: a target with 2000 max HP and X = 5 takes 100. Y
                // replaces X when the status check holds (applied or full).
                float damageAmount = binState.getMaxHP() * (0.01f * SkillStats.getStatX(this));
                if (BuffHelper.rollUnitBuffResult(binState, this) != BuffResult.NONE) {
                    damageAmount = binState.getMaxHP() * (0.01f * SkillStats.getStatY(this));
                }
                // The amount is worked out now and passed as a value, so the queued effect carries
                // the damage fixed at queue time.
                this.owner.addQueuedAction(SimulationFactory.createDualTargetEffect(this, 250L, this.owner, binState, damageAmount));
                GdxPools.freeVector3(GdxPools.obtainVector3().set(binState.getFacingDirection().x, 0.0f, binState.getFacingDirection().z));
            }
        }
    }

    /**
     * The returned list is a new Array rather than a pooled one, so callers don't free it.
     */
    private Array<BattleUnit> getValidTargets() {
        Array<BattleUnit> targetPool = collectCandidates();
        Array<BattleUnit> psynergyBolts = new Array<>();
        for (int i = 0; i < targetPool.size; i++) {
            BattleUnit bolt = targetPool.get(i);
            if (bolt.getSpawnIndex() == bolt.getOwner().getCurrentSpawnIndex()) {
                psynergyBolts.add(bolt);
            }
        }
        // When the list is empty, this.target is left unchanged.
        if (!psynergyBolts.isEmpty()) {
            this.target = psynergyBolts.get(0);
        }
        // The pooled candidate list goes back to the pool only after its matches have been copied
        // into the new list.
        GdxPools.freeArray(targetPool);
        return psynergyBolts;
    }

    private Array<BattleUnit> collectCandidates() {
        // This list comes from the pool and must be freed by the caller, which getValidTargets
        // does.
        Array<BattleUnit> ret = GdxPools.obtainArray();
        Array<BattleUnit> sourceList = null;
        // An inactive owner picks from its own owner's units; an active one picks from the other
        // units.
        if (this.owner.isInactive()) {
            sourceList = this.owner.getOwner().getUnits();
        } else {
            sourceList = this.owner.getOwner().getOtherUnits();
        }
        for (int i = 0; i < sourceList.size; i++) {
            BattleUnit u = sourceList.get(i);
            // A unit qualifies when its next unit or its owner unit is null, its summon count
            // equals PhaseType.STATE_ACTIVE, and its spawn index matches its owner's current spawn
            // index.
            if ((u.getNextUnit() == null || u.getOwnerUnit() == null) && u.getSummonCount() == PhaseType.STATE_ACTIVE && u.getSpawnIndex() == u.getOwner().getCurrentSpawnIndex()) {
                ret.add(u);
            }
        }
        return ret;
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
