/*
 * Targets players by region using two optional case-insensitive regular expressions. The region
 * must fully match include, if one is set, and must not fully match exclude, if one is set. An
 * unset pattern places no constraint, so a target with neither pattern matches every player. load
 * turns an empty string into an unset pattern, and toJson writes an unset pattern back as an empty
 * string, which keeps the two in step.
 */
package com.prirevik.common.specialevent.target;

import static com.prirevik.common.specialevent.SpecialEventRegistry.checkArgument;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;
import java.util.regex.Pattern;

public final class AdCampaignTarget implements Target {

    /**
     * Null means there is no include constraint; the field is set only by load.
     */
    private Pattern includePattern;
    private Pattern excludePattern;

    @Override
    public boolean narrowWindow(SpecialEvent<?> owner, EventSnapshot<?> window, long referenceTimestamp,
            int maxDays, GameStatsView stats) {
        return true;
    }

    @Override
    public final boolean matches(GameStatsView stats, long cycleStartTimestamp, EnumSet<EventFlag> triggers) {
        // matcher(...).matches() needs the whole region to match, not a substring. For example,
        // include "us|ca" accepts "CA", because case is ignored, but rejects "USA".
        if (this.includePattern != null && !this.includePattern.matcher(stats.getRegion()).matches()) {
            return false;
        }

        // Exclude is applied after include, so a region that passes include can still be rejected.
        // For example, include ".*" with exclude "ca" rejects "Ca".
        if (this.excludePattern != null && this.excludePattern.matcher(stats.getRegion()).matches()) {
            return false;
        }

        return true;
    }

    @Override
    public JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        result.addChild("kind", new JsonValue("AD_CAMPAIGN"));
        result.addChild("include", new JsonValue(this.includePattern == null ? "" : this.includePattern.pattern()));
        result.addChild("exclude", new JsonValue(this.excludePattern == null ? "" : this.excludePattern.pattern()));
        return result;
    }
    
    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public void load(SpecialEvent<?> owner, JsonValue json) {
        // A key missing from json leaves the current pattern unchanged rather than clearing it.
        if (json.has("include")) {
            JsonValue include = json.get("include");
            checkArgument(include.isString(), "specialevent::target.include must be a string");
            String pattern = include.asString();
            // An empty string clears the pattern, so "include": "" means no include constraint.
            this.includePattern = pattern.isEmpty() ? null : Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        }
        if (json.has("exclude")) {
            JsonValue exclude = json.get("exclude");
            checkArgument(exclude.isString(), "specialevent::target.exclude must be a string");
            String pattern = exclude.asString();
            // Same handling as include: an empty string means no exclude constraint.
            this.excludePattern = pattern.isEmpty() ? null : Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        }
    }

    @Override
    public EnumSet<EventFlag> getFlags() {
        return EnumSet.noneOf(EventFlag.class);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null pattern hashes as 0, and each pattern's hash is folded in with the usual 31
        // multiplier.
        result = prime * result + ((this.includePattern == null) ? 0 : this.includePattern.hashCode());
        result = prime * result + ((this.excludePattern == null) ? 0 : this.excludePattern.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AdCampaignTarget other = (AdCampaignTarget)obj;
        if (this.includePattern == null) {
            if (other.includePattern != null)
                return false;
        } else if (!this.includePattern.equals(other.includePattern))
            return false;
        if (this.excludePattern == null) {
            if (other.excludePattern != null)
                return false;
        } else if (!this.excludePattern.equals(other.excludePattern))
            return false;
        return true;
    }
}
