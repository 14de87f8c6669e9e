/*
 * Runs a group teleport as a phase counter that the TeleportState task on each unit reads. start
 * gives every living unit, in shuffled order, a state whose entry and exit times are staggered 200
 * ms apart. update advances elapsed time and steps through phases 0 to 5, as timers run out or as
 * callers set the armed and ready flags, and then ticks the simulation. abort jumps to phase 6 and
 * restores unit scales.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.simulation2.SimulationTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TeleportSequence {
	private Array<BattleUnit> units;
	public WorldRenderer owner;
	public SimulationWorld animator;
	public long elapsed;
	public boolean ready;
	public boolean armed;
	public int phase;
	public boolean startRequested;
	public boolean stateChanged;
	public boolean hidden;
	public boolean glowing;
	private long introDuration;
	private long endTime;

    /** Start the teleport animation with the given units */
    public final void start(Array<BattleUnit> units, WorldRenderer renderer, SimulationWorld sim) {
        this.units = units;
        this.owner = renderer;
        this.animator = sim;

        long offset = 0L;
        this.elapsed = 0L;
        this.phase = 0;
        this.stateChanged = false;
        this.ready = false;

        List<BattleUnit> validUnits = new ArrayList(units.size);

        for(BattleUnit unit : units) {
            if(unit.getHealth() > 0.0F) {
                validUnits.add(unit);
            }
        }

        // Shuffling makes the 200 ms stagger fall on the units in random order.
        Collections.shuffle(validUnits);

        for(BattleUnit unit : validUnits) {
            TeleportState state = new TeleportState(unit);
            state.retain();
            state.sequence = this;
            // With three units, the entry times are 1000, 1200 and 1400 ms and the exit times are
            // 500, 700 and 900 ms.
            state.enterTime = 1000L + offset;
            state.exitTime = 500L + offset;
            offset += 200L;
            unit.clearActions(false);
            unit.clearQueuedActions(false);
            unit.setCurrentAction(state);
        }

        // With three units the offset ends at 600, so phase 0 lasts until past 1600 ms and phase 4
        // until past 2100 ms; the last entry, at 1400 ms, finishes its 200 ms shrink just at 1600
        // ms.
        this.introDuration = offset + 1000L;
        this.endTime = offset + 500L + 1000L;
    }

    /** Abort a currently running teleport sequence */
    public final void abort() {
        // A finished sequence, in phase 5, is left unchanged.
        if(this.phase != 5) {
            this.phase = 6;
            List<BattleUnit> validUnits = new ArrayList(this.units.size);

            for(BattleUnit unit : this.units) {
                if(unit.getHealth() > 0.0F) {
                    validUnits.add(unit);
                }
            }

            for(BattleUnit unit : validUnits) {
                SimulationTask action = unit.getCurrentAction();
                if(action.getClass() == TeleportState.class) {
                    ((TeleportState)action).resetPosition();
                }
            }

            // A zero-time update runs the simulation once more, so each state sees phase 6 and
            // cleans up.
            update(0L);
        }
    }

	/** Advances the sequence by the given time and steps it to its next phase */
    public final void update(long time) {
        this.elapsed += time;

        switch(this.phase) {
            case 0:
                // Each transition zeroes elapsed, so every phase is timed from its own start.
                if(this.elapsed > this.introDuration) {
                    this.phase = 1;
                    this.startRequested = true;
                    this.stateChanged = true;
                    this.elapsed = 0L;
                }
                break;

            case 1:
                // armed is cleared when it is read, so each arming advances exactly one phase.
                if(this.armed) {
                    this.armed = false;
                    this.phase = 2;
                    this.stateChanged = true;
                    this.elapsed = 0L;
                }
                break;

            case 2:
                if(this.ready) {
                    this.phase = 3;
                    this.hidden = true;
                    this.glowing = true;
                    this.stateChanged = true;
                    this.elapsed = 0L;
                }
                break;

            case 3:
                if(this.armed) {
                    this.armed = false;
                    this.phase = 4;
                    this.stateChanged = true;
                    this.elapsed = 0L;
                }
                break;

            case 4:
                if(this.elapsed > this.endTime) {
                    this.phase = 5;
                    this.stateChanged = true;
                    this.elapsed = 0L;
                }
                break;

            default:
        }

        // stateChanged reads true only while updateObjects runs in the tick of a transition.
        this.animator.updateObjects(time, true);
        this.stateChanged = false;
    }
}
