/*
 * Targets players by what they are currently building. A player matches when the stats report
 * current content and that content is among the values of an EnumFilter over B. The filter is
 * built only in load, from the "buildSources" JSON and the owner's format version, so load must
 * run before matches or toJson. toJson writes the filter back under the same key.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.rewards.EnumFilter;

import java.util.EnumSet;

/** A target based on the player's current build source.
 * @param <B> Enum type of build sources. */
@SuppressWarnings("rawtypes")
public final class BuildSourcesTarget<B extends Enum<B> & ContentValue> implements Target {

    /**
     * Null until load runs; equality and hashing include it.
     */
    private EnumFilter<B> sources;
    /**
     * The enum class passed to the EnumFilter built in load; it is fixed at construction.
     */
    private Class<B> sourceClass;

    public BuildSourcesTarget(Class<B> clazz) {
        this.sourceClass = clazz;
    }

    @Override
    public boolean narrowWindow(SpecialEvent<?> owner, EventSnapshot<?> window, long referenceTimestamp,
            int maxDays, GameStatsView stats) {
        // Never narrows the event window and returns true.
        return true;
    }

    @Override
    public final boolean matches(GameStatsView stats, long tstamp, EnumSet<EventFlag> triggers) {
        ContentValue building = stats.getCurrentContent();
        // No current content means no match. Otherwise the content must be one of the filter's
        // values, found with contains on the returned collection.
        return building != null && this.sources.getValues().contains(building);
    }

    @Override
    public JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        result.addChild("kind", new JsonValue("BUILD_SOURCES"));
        result.addChild("buildSources", this.sources.toJsonValue());
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public void load(SpecialEvent<?> owner, JsonValue json) {
        // The raw JSON, the label "buildSource" and the owner's format version are all passed to
        // EnumFilter. Each load replaces the previous filter.
        this.sources = new EnumFilter<>(sourceClass, json.get("buildSources"), "buildSource", owner.getFormatVersion());
    }

    @Override
    public EnumSet<EventFlag> getFlags() {
        return EnumSet.noneOf(EventFlag.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.sources == null) ? 0 : this.sources.hashCode());
        result = prime * result + ((this.sourceClass == null) ? 0 : this.sourceClass.hashCode());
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
        BuildSourcesTarget other = (BuildSourcesTarget)obj;
        if (this.sources == null) {
            if (other.sources != null)
                return false;
        } else if (!this.sources.equals(other.sources))
            return false;
        if (this.sourceClass == null) {
            if (other.sourceClass != null)
                return false;
        } else if (!this.sourceClass.equals(other.sourceClass))
            return false;
        return true;
    }
}
