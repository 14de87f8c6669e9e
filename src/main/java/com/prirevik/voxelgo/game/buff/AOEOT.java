/*
 * Deals area damage over time. On each interval tick it picks enemies within a range, measured
 * either from the holder or from a fixed point. It then applies a fresh copy of the stored
 * attacker's attack to each enemy through CombatHelper. The setters configure the attacker, range,
 * optional duration and point before the buff runs, and copyTo carries all three fields to a
 * clone.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Buff that, on each interval tick, runs the stored attacker against every unit found by
 * TargetSelector.findEnemiesInBounds within range of the holder or of a fixed point.
 */
public class AOEOT extends SimpleIntervalBuff implements IBuff {

    /**
     * Source of every tick's attack. It must be set through setAttacker before the first tick,
     * because onTick calls it without a null check.
     */
    private Attacker attacker;
    protected float range;
    /**
     * When null, the range is measured from the holder, otherwise from this point. Only the
     * reference is stored, so the area follows the vector passed to setPoint.
     */
    protected Vector3 point = null;

    public final AOEOT setAttacker(Attacker attacker, float range) {
        this.attacker = attacker;
        this.range = range;
        return this;
    }

    public final AOEOT setAttacker(Attacker attacker, float range, long durationMillis) {
        this.attacker = attacker;
        this.range = range;
        setDuration(durationMillis);
        return this;
    }

    public AOEOT setPoint(Vector3 point) {
        this.point = point;
        return this;
    }

    /** Applies the damage. */
    @Override
    protected void onTick(GameEntity source) {

        // Chooses where the range is measured from: self range when no point was set, the stored
        // point otherwise.
        RangeCondition condition = point == null ? RangeCondition.ofSelfRange(this.range) : RangeCondition.ofPoint(this.point, this.range);
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(source, condition);
        for (GameEntity target : targets) {
            // Each target gets its own pooled AttackContext, copied from a newly created attack,
            // so damage for one target never works on a context shared with the next. The context
            // goes back to the pool straight after use.
            AttackContext attack = AttackContext.obtain().copyFrom(attacker.createAttack());
            CombatHelper.doDamage(source, target, attack, attacker.getSkill());
            AttackContext.free(attack);
        }
        // Returns the array from findEnemiesInBounds to its pool, so the targets must not be read
        // after this.
        TargetSelector.freeArray(targets);
    }

    @Override
    public final void copyTo(LabeledBuff buff) {
        super.copyTo(buff);
        ((AOEOT) buff).attacker = this.attacker;
        ((AOEOT) buff).range = this.range;
        ((AOEOT) buff).point = this.point;
    }

}
