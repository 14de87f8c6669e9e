/*
 * Shared base for targets that compare one number from the player's stats with a configured range.
 * load turns a JSON range (kind ge, le, eq, gt or lt, plus a value) into inclusive min and max
 * bounds through setMin and setMax. matches compares computeValue with getMin and getMax, so
 * subclasses supply the value and may keep their bounds in another unit. toJson writes the
 * configured kind and value, not the derived bounds.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;

public abstract class RangeTarget implements Target {
    /**
     * -1 means "not set". A bound is only checked when it is positive, with the one exception in
     * matches.
     */
    private long min = -1;
    private long max = -1;
    private String kind;
    /**
     * The raw configured kind and value are kept only for toJson, hashCode and equals.
     */
    private long value;

    @Override
    public final boolean matches(GameStatsView stats, long originTime, EnumSet<EventFlag> flags) {
        long computed = this.computeValue(stats, originTime);
        long tmin = this.getMin();
        // The lower bound is skipped when it is unset or 0, or when a subclass allows an unstarted
        // target under the given flags.
        if (tmin > 0L && tmin > computed && !this.allowsUnstarted(flags)) {
            return false;
        } else {
            tmin = this.getMax();
            // The upper bound applies when positive, or when 0 for cumulative values. For example,
            // lt 1 sets max 0, which limits a cumulative count to 0 but leaves other values
            // unbounded.
            return tmin > 0L || tmin == 0L && this.isCumulative() ? tmin >= computed : true;
        }
    }

    protected abstract long computeValue(GameStatsView stats, long originTime);

    protected boolean allowsUnstarted(EnumSet<EventFlag> flags) {
        return false;
    }

    protected boolean isCumulative() {
        return false;
    }

    protected long getMin() {
        return this.min;
    }

    protected void setMin(long value) {
        this.min = value;
    }

    protected long getMax() {
        return this.max;
    }

    protected void setMax(long value) {
        this.max = value;
    }

    public JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        json.addChild("kind", new JsonValue(this.kindName()));
        JsonValue range = new JsonValue(ValueType.object);
        range.addChild("kind", new JsonValue(this.kind));
        range.addChild("value", new JsonValue(this.value));
        json.addChild("range", range);
        return json;
    }

    public String toString() {
        return this.toJson().toString();
    }

    @Override
    public void load(SpecialEvent<?> event, JsonValue all) {
        JsonValue range = all.get("range");
        SpecialEventRegistry.checkArgument(range != null && range.isObject(), "specialevent::target.range must be a JSON object");
        this.kind = range.getString("kind");
        this.value = range.getLong("value");
        String rangeKind = this.kind;
        byte kindIndex = -1;
        // Picks an index for each known kind string; any other string leaves -1 for the default
        // branch.
        switch(rangeKind.hashCode()) {
            case 3244:
                if (rangeKind.equals("eq")) {
                    kindIndex = 2;
                }
                break;
            case 3294:
                if (rangeKind.equals("ge")) {
                    kindIndex = 0;
                }
                break;
            case 3309:
                if (rangeKind.equals("gt")) {
                    kindIndex = 3;
                }
                break;
            case 3449:
                if (rangeKind.equals("le")) {
                    kindIndex = 1;
                }
                break;
            case 3464:
                if (rangeKind.equals("lt")) {
                    kindIndex = 4;
                }
        }

        // Bounds are inclusive, so the strict kinds shift by one: gt 5 sets min 6, lt 5 sets max
        // 4, and eq 5 sets both to 5.
        switch(kindIndex) {
            case 0:
                this.setMin(this.value);
                break;
            case 1:
                this.setMax(this.value);
                break;
            case 2:
                this.setMin(this.value);
                this.setMax(this.value);
                break;
            case 3:
                this.setMin(this.value + 1L);
                break;
            case 4:
                this.setMax(this.value - 1L);
                break;
            default:
                // An unknown kind is reported through checkArgument with the offending text.
                SpecialEventRegistry.checkArgument(false, "Unknown specialevent::target.range.kind: " + this.kind);
        }

    }

    @Override
    public int hashCode() {
        // Uses the base fields, so day-based subclasses hash the configured day counts here and
        // add their millisecond copies on top.
        long umax = this.max;
        int hashedmax = 31 + (int)(umax ^ umax >>> 32);
        long umin = this.min;
        hashedmax = 31 * hashedmax + (int)(umin ^ umin >>> 32);
        hashedmax = 31 * hashedmax + (this.kind == null ? 0 : this.kind.hashCode());
        long uval = this.value;
        hashedmax = 31 * hashedmax + (int)(uval ^ uval >>> 32);
        return hashedmax;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            RangeTarget other = (RangeTarget)obj;
            if (this.max != other.max) {
                return false;
            } else if (this.min != other.min) {
                return false;
            } else {
                if (this.kind == null) {
                    if (other.kind != null) {
                        return false;
                    }
                } else if (!this.kind.equals(other.kind)) {
                    return false;
                }

                return this.value == other.value;
            }
        }
    }

    protected abstract String kindName();

    /**
     * By default a range target does not narrow the window and reports the user as eligible.
     */
    @Override
    public boolean narrowWindow(SpecialEvent<?> event, EventSnapshot<?> window, long origin, int slot, GameStatsView user) {
        return true;
    }
}
