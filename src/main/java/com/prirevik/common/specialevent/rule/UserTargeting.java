/*
 * Decides whether a user may access an event by checking a list of targets built by
 * `Targets.parse` from JSON. The constructor's class objects are handed to `Targets.parse` so it
 * can build typed targets. `isActive` runs two passes: first the targets flagged
 * `BEFORE_SNAPSHOT`, then all targets whose flag requirements are met by the caller's flags. With
 * `snapshotCriteria`, a user already in the event's snapshot needs to pass only the first pass.
 * The registration, stats and format hooks do nothing here.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.Keyed;
import com.prirevik.common.specialevent.target.Target;
import com.prirevik.common.specialevent.target.UserAgeTarget;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Defines a list of targeting criteria that, when matched, grant the user access to the event.
 *
 */
public class UserTargeting<Player extends Enum<Player> & Keyed, Bucket extends Enum<Bucket> & ContentValue, Reward extends Enum<Reward> & ContentValue, Item extends ItemKey>
        implements EventRule {
    /**
     * When true, users already recorded in the event's snapshot skip the second targeting pass.
     * Only the `BEFORE_SNAPSHOT` targets still apply to them.
     */
    private boolean snapshotCriteria;
    private List<Target> targets;
    /**
     * These four classes are used only when parsing targets and in equality. The private
     * constructor leaves them null.
     */
    private Class<Player> playerClass;
    private Class<Bucket> bucketClass;
    private Class<Reward> rewardClass;
    private Class<Item> itemClass;

    @SuppressWarnings("unused")
    private UserTargeting() {
        targets = new ArrayList<Target>(1);
    }
    
    public UserTargeting(Class<Player> playerClass, Class<Bucket> bucketClass, Class<Reward> rewardClass, Class<Item> itemClass) {
        targets = new ArrayList<Target>(1);
        this.playerClass = playerClass;
        this.bucketClass = bucketClass;
        this.rewardClass = rewardClass;
        this.itemClass = itemClass;
    }
    
    @Override
    public final void parse(SpecialEvent<?> event, JsonValue root, JsonValue json) {
        // The section must be an object whose `targets` entry is an array. Each element is parsed
        // in order into one target.
        SpecialEventRegistry.checkArgument(json.isObject(), "specialevent.userTargeting must be an object");
        
        JsonValue specificTargets = json.get("targets");
        SpecialEventRegistry.checkArgument(specificTargets.isArray(), "specialevent.userTargeting.targets must be an array");
        for (JsonValue t : specificTargets) {
            targets.add(com.prirevik.common.specialevent.target.Targets.parse(event, t, playerClass, bucketClass, rewardClass, itemClass));
        }
        
        // When the key is absent, the field keeps its current value, which is false on a fresh
        // instance.
        if (json.has("snapshotCriteria")) {
            snapshotCriteria = json.getBoolean("snapshotCriteria");
        }
    }
    
    public final boolean isSnapshotCriteria() {
        return snapshotCriteria;
    }

    public final List<Target> getTargets() {
        return targets;
    }
    
    @Override
    public final boolean isActive(GameStatsView userStats, long timestamp, long userCreatedTime, SpecialEvent<?> event, EnumSet<EventFlag> flags) {
        // First pass: `BEFORE_SNAPSHOT` targets that apply under the current flags must match,
        // even for users who are in the snapshot.
        for (Target target : targets) {
            EnumSet<EventFlag> targetFlags = target.getFlags();
            if (targetFlags.contains(EventFlag.BEFORE_SNAPSHOT) && matchesFlags(targetFlags, flags)) {
                if (!target.matches(userStats, timestamp, flags)) {
                    return false;
                }
            }
        }
        
        // Snapshot users are accepted here without the remaining targets being checked.
        if (snapshotCriteria && userStats.isInSnapshot(event.getId())) {
            return true;
        }
        
        // Second pass: every applicable target must match, including the `BEFORE_SNAPSHOT` ones
        // again. Example: a target flagged `EXPENSIVE` with caller flags {`FAIL_EXPENSIVE`} is not
        // applicable but still makes the result false. If the caller flags include `EXPENSIVE`,
        // the target is evaluated instead.
        for (Target target : targets) {
            EnumSet<EventFlag> targetFlags = target.getFlags();
            if (matchesFlags(targetFlags, flags)) {
                if (!target.matches(userStats, timestamp, flags)) {
                    return false;
                }
            } else if (targetFlags.contains(EventFlag.EXPENSIVE) && flags.contains(EventFlag.FAIL_EXPENSIVE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A target applies only if each of its `SESSION_DYNAMIC_TARGET`, `EXPENSIVE` or `TEAM_LEVEL`
     * flags is also in the caller's flags. Other flags such as `BEFORE_SNAPSHOT` are ignored, and
     * an empty flag set always applies.
     */
    private static boolean matchesFlags(EnumSet<EventFlag> targetFlags, EnumSet<EventFlag> flags) {
        for (EventFlag flag : targetFlags) {
            switch (flag) {
            case SESSION_DYNAMIC_TARGET:
            case EXPENSIVE:
            case TEAM_LEVEL:
                if (!flags.contains(flag)) { return false; }
                break;
            default:
                break;
            }
        }
        return true;
    }

    @Override
    public final JsonValue toJson() {
        JsonValue result = new JsonValue(JsonValue.ValueType.object);
        
        JsonValue targetJson = new JsonValue(JsonValue.ValueType.array);
        for (Target target : targets) {
            targetJson.addChild(target.toJson());
        }
        result.addChild("targets", targetJson);
        
        // `snapshotCriteria` is always written, even when false, so parsing the output restores it
        // exactly.
        result.addChild("snapshotCriteria", new JsonValue(snapshotCriteria));
        
        return result;
    }
    
    @Override
    public String toString() {
        return toJson().toString();
    }
    
    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {}
    
    @Override
    public final String getName() {
        return "userTargeting";
    }
    
    @Override
    public final void updateStats(IContentStats<?, ?> toUpdate, GameStatsView stats, int serverId, long userCreated, BooleanPair update) {}
    
    @Override
    public final String format(String rawIdentifier, String[] args, Locale locale, GameStatsView userStats, int serverId) {
        return null;
    }

    /**
     * Returns the max of the first `UserAgeTarget` in list order, or 0 when no such target exists.
     */
    public final long getThreshold() {
        // Only the first user age target is used.
        for (Target t : targets) {
            if (t instanceof UserAgeTarget) {
                return ((UserAgeTarget)t).getMax();
            }
        }
        return 0;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bucketClass == null) ? 0 : bucketClass.hashCode());
        result = prime * result + ((itemClass == null) ? 0 : itemClass.hashCode());
        result = prime * result + ((playerClass == null) ? 0 : playerClass.hashCode());
        result = prime * result + ((rewardClass == null) ? 0 : rewardClass.hashCode());
        result = prime * result + (snapshotCriteria ? 1231 : 1237);
        result = prime * result + ((targets == null) ? 0 : targets.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        UserTargeting<?, ?, ?, ?> other = (UserTargeting<?, ?, ?, ?>) obj;
        if (bucketClass == null) {
            if (other.bucketClass != null) { return false; }
        } else if (!bucketClass.equals(other.bucketClass)) { return false; }
        if (itemClass == null) {
            if (other.itemClass != null) { return false; }
        } else if (!itemClass.equals(other.itemClass)) { return false; }
        if (playerClass == null) {
            if (other.playerClass != null) { return false; }
        } else if (!playerClass.equals(other.playerClass)) { return false; }
        if (rewardClass == null) {
            if (other.rewardClass != null) { return false; }
        } else if (!rewardClass.equals(other.rewardClass)) { return false; }
        if (snapshotCriteria != other.snapshotCriteria) { return false; }
        if (targets == null) {
            if (other.targets != null) { return false; }
        } else if (!targets.equals(other.targets)) { return false; }
        return true;
    }
}
