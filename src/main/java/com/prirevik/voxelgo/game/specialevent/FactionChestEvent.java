/*
 * Event rule holding a faction chest's settings: three boolean flags named fury, focus and
 * finesse, a cost, and the currency it is paid in. parse fills the shared FactionChestData from
 * JSON, and toJson writes the same five keys back. equals and hashCode both go through that data
 * object. The rule does no registration or stats work, always reports itself active and formats
 * nothing.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import java.util.Locale;

public final class FactionChestEvent implements EventRule {
    /**
     * Created once and filled in place by parse, so a second parse overwrites every field.
     */
    private FactionChestData data = new FactionChestData();

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue jsonValue, JsonValue jsonValue2) {
        // Format version 0 nests the settings under factionChestData in the outer JSON; later
        // versions pass the settings object directly as jsonValue2.
        if (event.getFormatVersion() == 0) {
            jsonValue2 = jsonValue.get("factionChestData");
        }
        // getBoolean and getInt are called without defaults, so these keys must be present.
        this.data.fury = jsonValue2.getBoolean("fury");
        this.data.focus = jsonValue2.getBoolean("focus");
        this.data.finesse = jsonValue2.getBoolean("finesse");
        this.data.cost = jsonValue2.getInt("cost");
        // A missing currency is read as an empty string; that string or any unknown name takes the
        // DIAMONDS default given to tryValueOf.
        this.data.currency = AdNetwork.tryValueOf(ResourceType.class, jsonValue2.getString("currency", ""), ResourceType.DIAMONDS);
    }

    @Override
    public final JsonValue toJson() {
        JsonValue o = new JsonValue(ValueType.object);
        o.addChild("fury", new JsonValue(this.data.fury));
        o.addChild("focus", new JsonValue(this.data.focus));
        o.addChild("finesse", new JsonValue(this.data.finesse));
        o.addChild("cost", new JsonValue(this.data.cost));
        // The currency is written by its enum name, which is the form parse reads back.
        o.addChild("currency", new JsonValue(this.data.currency.name()));
        return o;
    }

    @Override
    public final String toString() {
        return this.toJson().toString();
    }

    @Override
    public final int hashCode() {
        // The result is 31 plus the data's hash, or 31 when data is null, matching equals, which
        // compares only data.
        return (this.data == null ? 0 : this.data.hashCode()) + 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        FactionChestEvent other = (FactionChestEvent) obj;
        if (this.data == null) {
            if (other.data != null) {
                return false;
            }
        } else if (!this.data.equals(other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> handler) {
    }

    @Override
    public final void updateStatsForRange(IContentStats<?, ?> contentStats, GameStatsView gameStatsView, int i, long j, long j2) {
    }

    @Override
    public final boolean isActive(GameStatsView gameStatsView, long j, long j2, SpecialEvent<?> event, EnumSet<EventFlag> flags) {
        return true;
    }

    @Override
    public final String getName() {
        return "factionChestData";
    }

    @Override
    public final String format(String str, String[] strArr, Locale locale, GameStatsView gameStatsView, int i) {
        return null;
    }
}
