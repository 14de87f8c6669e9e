/*
 * Holds lists of enum flags to set or clear, read from an event's flags array, plus a newUsersOnly
 * switch, and writes them back to JSON in the same shape. Registering adds the event itself to the
 * snapshot's TargetList component. The rule never changes stats, always reports itself active and
 * formats nothing, returning null for every format type.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.model.components.TargetList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Rule to set up log in flags.
 */
public final class FlagRule<U extends Enum<U>> extends BaseRule {
    /**
     * Both lists keep JSON order and duplicates. parse appends to them, so a second parse call
     * adds to the first result.
     */
    private List<U> clearFlags = new ArrayList<>();
    private List<U> setFlags = new ArrayList<>();
    private boolean newUsersOnly;
    private Class<U> flagType;

    public FlagRule(EventMarker cause, Class<U> flagType) {
        super(cause);
        this.flagType = flagType;
    }

    @Override
    public final String getName() {
        return "flagOnLogin";
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue legacyEventData, JsonValue eventData) {
        // Here the test is for a non-zero version: later versions read this rule's own block, and
        // version 0 reads the legacy block directly.
        JsonValue flagData = (event.getFormatVersion() != 0) ? eventData : legacyEventData;
        JsonValue flags = flagData.get("flags");
        // Each element must be an object whose flag field names a constant of flagType. An unknown
        // name gives null and fails the check below.
        SpecialEventRegistry.checkArgument(flags.isArray(), "flags must be an array.");
        for (JsonValue jv : flags) {
            SpecialEventRegistry.checkArgument(jv.isObject(), "flags elements must be objects.");
            U flag = AdNetwork.tryValueOf(flagType, jv.getString("flag"), null);
            SpecialEventRegistry.checkArgument(flag != null, "Invalid UserFlag");
            String kind = jv.getString("kind");
            // Only set and clear are recognised; any other kind skips the entry without error.
            switch (kind) {
                case "set":
                    setFlags.add(flag);
                    break;
                case "clear":
                    clearFlags.add(flag);
                    break;
            }
        }
        // An absent key means false, so parsing again also resets any earlier true value.
        if (flagData.has("newUsersOnly")) {
            newUsersOnly = flagData.getBoolean("newUsersOnly");
        } else {
            newUsersOnly = false;
        }
    }
    
    @Override
    public final void updateStats(IContentStats stats, GameStatsView player, int serverTimeZone, long now, BooleanPair isInTransition) {
        // Do nothing
    }

    @Override
    public final boolean isActive(GameStatsView gameStats, long now, long lastUpdate, SpecialEvent event, EnumSet required) {
        return true;
    }

    @Override
    public final JsonValue toJson() {
        JsonValue jv = new JsonValue(JsonValue.ValueType.object);
        JsonValue flags = new JsonValue(JsonValue.ValueType.array);
        // All clear entries are written before all set entries, so an interleaved input order is
        // lost, though each list keeps its own order; parsing the output rebuilds equal lists.
        for (U key : clearFlags) {
            JsonValue out = new JsonValue(JsonValue.ValueType.object);
            out.addChild("kind", new JsonValue("clear"));
            out.addChild("flag", new JsonValue(key.name()));
            flags.addChild(out);
        }
        for (U key : setFlags) {
            JsonValue out = new JsonValue(JsonValue.ValueType.object);
            out.addChild("kind", new JsonValue("set"));
            out.addChild("flag", new JsonValue(key.name()));
            flags.addChild(out);
        }
        jv.addChild("flags", flags);
        // newUsersOnly is always written, even when false.
        jv.addChild("newUsersOnly", new JsonValue(newUsersOnly));
        return jv;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    @Override
    public final String format(String formatType, String[] parts, Locale locale, GameStatsView stats, int serverId) {
        // Do nothing
        return null;
    }

    @Override
    public final void register(SpecialEvent event, EventSnapshot clientState) {
        // Adds the whole event, not a flag list, to the TargetList for this rule's handler.
        TargetList l = (TargetList) clientState.getOrCreateComponent(TargetList.class, handler);
        l.getTargets().add(event);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((clearFlags == null) ? 0 : clearFlags.hashCode());
        result = prime * result + ((setFlags == null) ? 0 : setFlags.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (newUsersOnly ? 1231 : 1237);
        result = prime * result + ((flagType == null) ? 0 : flagType.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FlagRule other = (FlagRule) obj;
        // List comparison is order-sensitive, so the same flags in another order are unequal.
        if (clearFlags == null) {
            if (other.clearFlags != null)
                return false;
        } else if (!clearFlags.equals(other.clearFlags))
            return false;
        if (setFlags == null) {
            if (other.setFlags != null)
                return false;
        } else if (!setFlags.equals(other.setFlags))
            return false;
        if (newUsersOnly != other.newUsersOnly)
            return false;
        if (flagType == null) {
            if (other.flagType != null)
                return false;
        } else if (!flagType.equals(other.flagType))
            return false;
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker cause) {
        return new TargetList(cause);
    }
}
