/*
 * Targets players by A/B test group: a player matches when the group the stats report for the
 * configured category equals the configured group number. The target sets no flags and leaves the
 * event window as it is. load reads the nested abTestGroup object in the same shape toJson writes,
 * so a loaded target serializes back the same way. Equality and hashing follow the same two
 * fields.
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

public final class AbTestGroupTarget implements Target {

    /**
     * Both fields are set only by load; before it runs, category is null and group is 0.
     */
    private String category;
    private int group;

    @Override
    public boolean narrowWindow(SpecialEvent<?> owner, EventSnapshot<?> window, long referenceTimestamp,
            int maxDays, GameStatsView stats) {
        // Returns true without touching window, so this target never narrows the event's time
        // range.
        return true;
    }

    @Override
    public final boolean matches(GameStatsView stats, long cycleStartTimestamp, EnumSet<EventFlag> triggers) {
        // Example: with category "shop" and group 2, a player matches only if getTestGroup("shop")
        // returns 2.
        return stats.getTestGroup(category) == group;
    }

    @Override
    public JsonValue toJson() {
        JsonValue result = new JsonValue(ValueType.object);
        result.addChild("kind", new JsonValue("AB_TEST_GROUP"));

        JsonValue abTestGroup = new JsonValue(ValueType.object);
        abTestGroup.addChild("category", new JsonValue(category));
        abTestGroup.addChild("group", new JsonValue(group));
        result.addChild("abTestGroup", abTestGroup);

        return result;
    }
    
    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public void load(SpecialEvent<?> owner, JsonValue json) {
        JsonValue abTestGroup = json.get("abTestGroup");
        checkArgument(abTestGroup.isObject(), "specialevent::target.abTestGroup must be a JSON object");
        category = abTestGroup.getString("category");
        group = abTestGroup.getInt("group");
    }

    @Override
    public EnumSet<EventFlag> getFlags() {
        return EnumSet.noneOf(EventFlag.class);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null category this gives 31 * (31 + 0) + group, so group 2 hashes to 963.
        result = prime * result + ((this.category == null) ? 0 : this.category.hashCode());
        result = prime * result + this.group;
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
        AbTestGroupTarget other = (AbTestGroupTarget)obj;
        if (this.category == null) {
            if (other.category != null)
                return false;
        } else if (!this.category.equals(other.category))
            return false;
        if (this.group != other.group)
            return false;
        return true;
    }
}
