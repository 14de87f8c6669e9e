/*
 * Drives a hallway walk for a group of battle units. start reads the battle mode's hallway timing
 * and speed, lines the units up by formation, and makes itself each unit's AI with a fresh
 * WalkBehavior task under manual control. The public flags and numbers are state that every
 * WalkBehavior reads on each tick.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.pathfinding2.UnitMovementListener;
import java.util.Iterator;

public final class DungeonWalkManager implements UnitMovementListener {
    static {
        new Vector3(0.0F, Float.MIN_VALUE, 0.0F);
    }

    public SimulationWorld dungeon;
    public DungeonFloor floor;
    /**
     * walking picks the walk clip and speed-scaled animation; while startIdle or startWalk is set,
     * every task restarts that loop on each tick.
     */
    public boolean walking;
    public boolean startWalk;
    public boolean startIdle;
    /**
     * Added along x to each unit's position at progress × elapsed milliseconds / 1000, so it acts
     * as a speed per second.
     */
    public float progress;
    public Array<BattleUnit> units;
    public boolean finished;
    public int index;
    public int duration;
    public long startTime;
    public long endTime;
    public float pathLength;

    public final void start(SimulationWorld dungeon, WorldRenderer worldRenderer, Formation formation, Array<BattleUnit> units, int index, BattleMode battleMode) {
        long hallwayTileTime = DungeonStats.getHallwayTileTime(battleMode);
        long hallwayTimeEnd = DungeonStats.getHallwayExtraTime(battleMode);
        this.pathLength = DungeonStats.getHallwayMoveSpeed(battleMode);
        // Duration falls as the hallway speed stored in pathLength rises: a speed of 2 gives
        // 420000.
        this.duration = (int)(840000.0F / this.pathLength);
        this.units = units;
        this.dungeon = dungeon;
        // One tile time per tile up to and including index, plus the extra time: index 2, tile
        // time 1000 and extra 500 give 3500.
        this.endTime = (long)(index + 1) * hallwayTileTime + hallwayTimeEnd;
        this.index = index;
        this.startTime = 0L;
        this.progress = 0.0F;
        this.walking = true;
        this.startIdle = false;
        this.startWalk = false;
        this.finished = false;
        this.floor = worldRenderer.getHallwayGround();
        BattleUnitHelper.applyFormationSide(this.units, formation, true, 0.0F);
        Iterator iterator = this.units.iterator();

        while(iterator.hasNext()) {
            BattleUnit unit = (BattleUnit)iterator.next();
            unit.setCurrentAi(this);
            unit.clearActions(true);
            unit.setManualControl(true);
            unit.setCurrentAction(this.createState(unit));
        }

    }

    private WalkBehavior createState(BattleUnit unit) {
        WalkBehavior state = new WalkBehavior();
        state.retain();
        state.target = unit;
        state.walkManager = this;
        return state;
    }

    public static float smoothstep(float edge0, float edge1, float x) {
        // Maps x to 0..1 between the edges, then eases it; edges 0 and 10 with x 2.5 give t 0.25
        // and a result of 0.15625, and x 5 gives 0.5.
        x = MathUtils.clamp((x - edge0) / (edge1 - edge0), 0.0F, 1.0F);
        return x * x * (3.0F - 2.0F * x);
    }

    /**
     * As each unit's AI, puts the unit under manual control on a walk task when it is activated.
     */
    @Override
    public final void activate(BattleUnit unit) {
        unit.clearActions(true);
        unit.setManualControl(true);
        unit.setCurrentAction(this.createState(unit));
    }

    @Override
    public final void update(BattleUnit unit) {
    }
}
