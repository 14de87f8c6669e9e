/*
 * Walks toward a point like the parent, but stops early when the unit is inside PlayArea.bounds
 * with bounds checking on, or when SupportUtils reports a collision with units. On attach and on
 * detach it notifies each IOnMovedIntoBounds buff on the unit. start turns bounds checking on only
 * when the queued skill is STOICK_2. A stop clears the unit's status effects, finishes with the
 * leftover time and clears all of the unit's actions.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IOnMovedIntoBounds;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.util.GdxPools;
import app.SupportUtils;

public class MoveWithBoundsAction extends MoveToTargetAction {
    private boolean checkBounds;
    protected boolean requireBounds;

    public MoveWithBoundsAction() {
        this.checkBounds = false;
        this.requireBounds = true;
    }

    @Override
    public final void clearState() {
        super.clearState();
        this.checkBounds = false;
        this.requireBounds = true;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        if (this.target != null && ((BattleUnit)this.target).hasBuffOfType(IOnMovedIntoBounds.class)) {
            // Buffs are gathered into a pooled Array, which goes back to the pool after the loop.
            final Array<IOnMovedIntoBounds> buffs = GdxPools.obtainArray();
            ((BattleUnit)this.target).collectBuffsOfType(IOnMovedIntoBounds.class, buffs);
            for (int i = 0; i < buffs.size; ++i) {
                buffs.get(i).onMovedIntoBounds();
            }
            GdxPools.freeArray(buffs);
        }
    }

    @Override
    public final void start() {
        super.start();
        // With no queued skill, checkBounds keeps its current value, such as one set through
        // enableBoundsCheck.
        if (this.target.pollQueuedSkill() != null) {
            switch (this.target.pollQueuedSkill().getSkill()) {
                case STOICK_2: {
                    this.checkBounds = true;
                    break;
                }
                default: {
                    this.checkBounds = false;
                    break;
                }
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (((BattleUnit)this.target).hasBuffOfType(IOnMovedIntoBounds.class)) {
            final Array<IOnMovedIntoBounds> buffs = GdxPools.obtainArray();
            ((BattleUnit)this.target).collectBuffsOfType(IOnMovedIntoBounds.class, buffs);
            for (int i = 0; i < buffs.size; ++i) {
                buffs.get(i).onMovedIntoBounds();
            }
            GdxPools.freeArray(buffs);
        }
    }

    @Override
    public final void update(final long ms) {
        super.update(ms);
        // Uses the speed the parent set in this tick's update.
        final float travel = ms / 1000.0f * this.speed;
        // Only x and z are tested against the bounds.
        final boolean insideArea = this.checkBounds ? PlayArea.bounds.contains(this.target.getPosition().x, this.target.getPosition().z) : false;
        if (!insideArea && !SupportUtils.collidesWithUnits(this.target, null, this.requireBounds)) {
            return;
        }
        ((BattleUnit)this.target).getStatusEffects().clear();
        // Example: travel 1.0, distance 0.4 and speed 4 give 0.6 * 1000 / 4 = 150 ms.
        final float deltaTargetTravel = travel - this.distance;
        final float deltaMs = deltaTargetTravel * 1000.0f / this.speed;
        this.finish((long)deltaMs);
        this.target.clearActions(false);
    }

    public final MoveWithBoundsAction enableBoundsCheck(final boolean enable) {
        this.checkBounds = true;
        return this;
    }
}
