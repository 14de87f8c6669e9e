/*
 * Combines sub-targets with logical OR. load parses a JSON list of sub-targets through
 * Targets.parse, using the four class tokens given to the constructor. matches succeeds when any
 * sub-target matches whose dynamic, expensive and team-level flags are all allowed by the caller,
 * and sub-targets flagged BEFORE_SNAPSHOT get a first pass before every sub-target is tried in
 * list order. getFlags reports the union of sub-target flags, and narrowWindow lets every
 * sub-target clip the shared window, returning true if any of them returns true.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.Keyed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public final class OrTarget<P extends Enum<P> & Keyed, B extends Enum<B> & com.google.ads.mediation.customevent.ContentValue, R extends Enum<R> & com.google.ads.mediation.customevent.ContentValue, I extends ItemKey> implements Target {
    private Class<P> productClass;
    private Class<B> statusClass;
    private Class<R> rewardClass;
    private Class<I> interfaceClass;
    /**
     * Filled only by load, which clears it first; an empty list makes matches and narrowWindow
     * return false.
     */
    private List<Target> targets = new ArrayList<>();

    public OrTarget(Class<P> productClass, Class<B> statusClass, Class<R> rewardClass, Class<I> interfaceClass) {
        this.productClass = productClass;
        this.statusClass = statusClass;
        this.rewardClass = rewardClass;
        this.interfaceClass = interfaceClass;
    }

    @Override
    public final boolean matches(GameStatsView stats, long originTime, EnumSet<EventFlag> flags) {
        // Targets flagged BEFORE_SNAPSHOT are tried first, then all targets.
        Iterator iterator = this.targets.iterator();

        Target target;
        EnumSet<EventFlag> targetFlags;
        do {
            if (!iterator.hasNext()) {
                // The second pass restarts over the whole list, so BEFORE_SNAPSHOT sub-targets
                // that failed above are asked again.
                iterator = this.targets.iterator();

                do {
                    if (!iterator.hasNext()) {
                        // No compatible sub-target matched, which is also the result for an empty
                        // list.
                        return false;
                    }

                    target = (Target)iterator.next();
                } while(!flagsCompatible(target.getFlags(), flags) || !target.matches(stats, originTime, flags));

                return true;
            }

            target = (Target)iterator.next();
            targetFlags = target.getFlags();
        } while(!targetFlags.contains(EventFlag.BEFORE_SNAPSHOT) || !flagsCompatible(targetFlags, flags) || !target.matches(stats, originTime, flags));

        return true;
    }

    // Every dynamic, expensive or team-level flag of the target must also be in the given flags.
    private static boolean flagsCompatible(EnumSet<EventFlag> set, EnumSet<EventFlag> flags) {
        // For example, a purchase-count target carries SESSION_DYNAMIC_TARGET and EXPENSIVE, so it
        // is skipped when the caller's flags hold only SESSION_DYNAMIC_TARGET. Flags such as
        // BEFORE_SNAPSHOT or TARGET_NOT_STARTED never block.
        Iterator iterator = set.iterator();

        EventFlag flag;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            flag = (EventFlag)iterator.next();
        } while(flag != EventFlag.SESSION_DYNAMIC_TARGET && flag != EventFlag.EXPENSIVE && flag != EventFlag.TEAM_LEVEL || flags.contains(flag));

        return false;
    }

    public final JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        JsonValue targetsArray = new JsonValue(ValueType.array);
        // Writes kind OR and each sub-target's own JSON in list order, the shape load reads back.
        json.addChild("kind", new JsonValue("OR"));
        Iterator iterator = this.targets.iterator();

        while(iterator.hasNext()) {
            Target target = (Target)iterator.next();
            targetsArray.addChild(target.toJson());
        }

        json.addChild("targets", targetsArray);
        return json;
    }

    public final void load(SpecialEvent<?> event, JsonValue all) {
        // Clearing first makes a repeated load replace the sub-targets rather than append to them.
        this.targets.clear();
        SpecialEventRegistry.checkArgument(all.isObject(), "OR targeting must be an object");
        JsonValue targetsArray = all.get("targets");
        SpecialEventRegistry.checkArgument(targetsArray.isArray(), "OR.targets must be an array");
        Iterator iterator = targetsArray.iterator();

        while(iterator.hasNext()) {
            JsonValue json = (JsonValue)iterator.next();
            // Each element is parsed with this event and the class tokens, so sub-targets share
            // the parent's type parameters.
            this.targets.add(Targets.parse(event, json, this.productClass, this.statusClass, this.rewardClass, this.interfaceClass));
        }

    }

    public final EnumSet<EventFlag> getFlags() {
        // The union lets a caller holding this OR judge compatibility from the flags of every
        // branch.
        EnumSet<EventFlag> flags = EnumSet.noneOf(EventFlag.class);
        Iterator iterator = this.targets.iterator();

        while(iterator.hasNext()) {
            Target subtarget = (Target)iterator.next();
            flags.addAll(subtarget.getFlags());
        }

        return flags;
    }

    public final boolean narrowWindow(SpecialEvent<?> event, EventSnapshot<?> window, long origin, int slot, GameStatsView user) {
        boolean result = false;

        Target subtarget;
        // The call sits in the update clause, so every sub-target narrows the window even after
        // one has returned true.
        for(Iterator iterator = this.targets.iterator(); iterator.hasNext(); result |= subtarget.narrowWindow(event, window, origin, slot, user)) {
            subtarget = (Target)iterator.next();
        }

        return result;
    }

    /**
     * Hashing and equality use the status and product classes and the ordered sub-target list, but
     * not the reward or interface class tokens.
     */
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (this.statusClass == null ? 0 : this.statusClass.hashCode());
        result = 31 * result + (this.productClass == null ? 0 : this.productClass.hashCode());
        result = 31 * result + (this.targets == null ? 0 : this.targets.hashCode());
        return result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            OrTarget<?, ?, ?, ?> other = (OrTarget)obj;
            if (this.statusClass == null) {
                if (other.statusClass != null) {
                    return false;
                }
            } else if (!this.statusClass.equals(other.statusClass)) {
                return false;
            }

            if (this.productClass == null) {
                if (other.productClass != null) {
                    return false;
                }
            } else if (!this.productClass.equals(other.productClass)) {
                return false;
            }

            if (this.targets == null) {
                if (other.targets != null) {
                    return false;
                }
            } else if (!this.targets.equals(other.targets)) {
                return false;
            }

            return true;
        }
    }
}
