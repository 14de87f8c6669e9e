/*
 * Combines child targets under AND. It parses them recursively from a JSON "targets" array and
 * evaluates them in two passes according to their flags. A child is skipped, and does not affect
 * the result, if its gating flags (EXPENSIVE, SESSION_DYNAMIC_TARGET, TEAM_LEVEL) are not all
 * present in the triggers. The exception is an expensive child, which fails the whole AND when
 * FAIL_EXPENSIVE is requested. getFlags reports the union of the children's flags, so an enclosing
 * target sees what its nested children need.
 */
package com.prirevik.common.specialevent.target;

import static com.prirevik.common.specialevent.SpecialEventRegistry.checkArgument;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.Keyed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Matches only if all of the child targets match.
 */
@SuppressWarnings("rawtypes")
public final class AndTarget<P extends Enum<P> & Keyed, B extends Enum<B> & ContentValue, R extends Enum<R> & ContentValue, I extends ItemKey>
        implements Target {

    /**
     * Filled only by load, in JSON order. An empty list makes both matches and narrowWindow return
     * true.
     */
    private List<Target> children = new ArrayList<>();
    /**
     * The four class tokens are passed unchanged to Targets.parse, so every nested child is parsed
     * with the same enum and item types.
     */
    private Class<P> phases;
    private Class<B> sources;
    private Class<R> unlocks;
    private Class<I> items;

    public AndTarget(Class<P> phases, Class<B> sources, Class<R> unlocks, Class<I> items) {
        this.phases = phases;
        this.sources = sources;
        this.unlocks = unlocks;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean matches(GameStatsView stats, long cycleStartTimestamp, EnumSet<EventFlag> triggers) {
        // Match targets flagged BEFORE_SNAPSHOT first
        for (Target target : children) {
            EnumSet<EventFlag> tFlags = target.getFlags();
            // A BEFORE_SNAPSHOT child whose gating flags are not all triggered is skipped here as
            // well. A child that passes this pass is checked again in the loop below.
            if (tFlags.contains(EventFlag.BEFORE_SNAPSHOT) && matchesTriggers(tFlags, triggers)) {
                if (!target.matches(stats, cycleStartTimestamp, triggers)) {
                    return false;
                }
            }
        }

        // Example: with triggers {TEAM_LEVEL}, a child flagged {TEAM_LEVEL} is matched and a child
        // flagged {EXPENSIVE} is skipped. With triggers {TEAM_LEVEL, FAIL_EXPENSIVE}, that
        // EXPENSIVE child makes the whole AND fail.
        for (Target target : children) {
            EnumSet<EventFlag> tFlags = target.getFlags();

            // Targets whose relevant flags are all among the triggers are matched now
            if (matchesTriggers(tFlags, triggers)) {
                if (!target.matches(stats, cycleStartTimestamp, triggers)) {
                    return false;
                }
                // Skips the FAIL_EXPENSIVE check, which applies only to children that could not be
                // evaluated.
                continue;
            }

            // An expensive target that can't be checked here fails when FAIL_EXPENSIVE is requested
            if (tFlags.contains(EventFlag.EXPENSIVE) && triggers.contains(EventFlag.FAIL_EXPENSIVE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the three flags named in the switch can block a child. BEFORE_SNAPSHOT and any other
     * flag are ignored, so a child with none of the three always qualifies. Example: {EXPENSIVE,
     * BEFORE_SNAPSHOT} checked against {BEFORE_SNAPSHOT} is false, but against {EXPENSIVE} it is
     * true.
     */
    private static boolean matchesTriggers(EnumSet<EventFlag> tFlags, EnumSet<EventFlag> triggers) {
        for (EventFlag flag : tFlags) {
            switch (flag) {
                case EXPENSIVE:
                case SESSION_DYNAMIC_TARGET:
                case TEAM_LEVEL:
                    if (!triggers.contains(flag)) {
                        return false;
                    }
                    break;
                // Ignore anything else
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        JsonValue targetArr = new JsonValue(ValueType.array);

        // Children are written in list order under "targets", the same key that load reads.
        result.addChild("kind", new JsonValue("AND"));

        for (Target child : children) {
            targetArr.addChild(child.toJson());
        }
        result.addChild("targets", targetArr);
        return result;
    }

    @Override
    public void load(SpecialEvent<?> owner, JsonValue json) {
        // Clearing first makes a reload replace the children instead of appending to them.
        children.clear();

        checkArgument(json.isObject(), "AND targeting must be an object");

        JsonValue targetArrayJson = json.get("targets");
        checkArgument(targetArrayJson.isArray(), "AND.targets must be an array");

        for (JsonValue constraint : targetArrayJson) {
            children.add(Targets.parse(owner, constraint, phases, sources, unlocks, items));
        }
    }

    @Override
    public EnumSet<EventFlag> getFlags() {
        // The union of each child's flags, where nested targets report their own union through
        // getFlags. It is empty when there are no children.
        EnumSet<EventFlag> result = EnumSet.noneOf(EventFlag.class);
        for (Target target : children) {
            result.addAll(target.getFlags());
        }
        return result;
    }

    @Override
    public boolean narrowWindow(SpecialEvent<?> owner, EventSnapshot<?> window, long referenceTimestamp,
            int maxDays, GameStatsView stats) {
        // Every child is asked, with no early exit, so each one can narrow the window. The result
        // is true only if every child returned true.
        boolean changed = true;
        for (Target child : children) {
            changed &= child.narrowWindow(owner, window, referenceTimestamp, maxDays, stats);
        }
        return changed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // unlocks and items take no part in hashing or equality. Two ANDs with equal sources,
        // phases and children, in the same order, compare equal.
        result = prime * result + ((this.sources == null) ? 0 : this.sources.hashCode());
        result = prime * result + ((this.phases == null) ? 0 : this.phases.hashCode());
        result = prime * result + ((this.children == null) ? 0 : this.children.hashCode());
        return result;
    }
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AndTarget other = (AndTarget)obj;
        if (this.sources == null) {
            if (other.sources != null)
                return false;
        } else if (!this.sources.equals(other.sources))
            return false;
        if (this.phases == null) {
            if (other.phases != null)
                return false;
        } else if (!this.phases.equals(other.phases))
            return false;
        if (this.children == null) {
            if (other.children != null)
                return false;
        } else if (!this.children.equals(other.children))
            return false;
        return true;
    }
}
