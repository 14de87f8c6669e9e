/*
 * Event rule for a faction event: the portal lord it features and the tasks players can do. parse
 * keeps each raw task as a FactionTaskItem and expands it into one FactionTaskInfo for every
 * difficulty that PortalLordsStats has a key for. toJson writes only the portal lord and the raw
 * items, so taskInfos is derived state that is rebuilt on parse and never stored. equals and
 * hashCode compare the portal lord and the raw items only.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FactionEvent implements EventRule {
    private FactionBossType portalLord;
    /**
     * Derived from taskItems in loadTaskTypes; it is neither serialized nor compared.
     */
    private List<FactionTaskInfo> taskInfos = new ArrayList<>();
    /**
     * Raw tasks in file order; these are what toJson writes and what equals compares.
     */
    private List<FactionTaskItem> taskItems = new ArrayList<>();

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue jsonValue, JsonValue jsonValue2) {
        // Version 0 reads the portal lord from an eventInformation object and the tasks from the
        // outer JSON; later versions read both from jsonValue2.
        if (event.getFormatVersion() == 0) {
            JsonValue jsonValue3 = jsonValue.get("eventInformation");
            SpecialEventRegistry.checkArgument(jsonValue3.isObject(), "specialevent.eventInformation must be an object.");
            // An unknown portal lord becomes null, which toJson writes as a null value.
            this.portalLord = (FactionBossType) AdNetwork.tryValueOf(FactionBossType.class, jsonValue3.getString("portalLord"), null);
            this.loadTaskTypes(jsonValue.get("eventTaskTypes"));
            return;
        }
        this.portalLord = (FactionBossType) AdNetwork.tryValueOf(FactionBossType.class, jsonValue2.getString("portalLord"), null);
        // Parsing appends to both lists, so calling parse twice on one instance also keeps the
        // tasks from the first call.
        this.loadTaskTypes(jsonValue2.get("eventTaskTypes"));
    }

    @Override
    public final JsonValue toJson() {
        JsonValue o = new JsonValue(ValueType.object);
        // A null portal lord is written as a JSON null value.
        o.addChild("portalLord", new JsonValue(this.portalLord == null ? null : this.portalLord.name()));
        JsonValue a = new JsonValue(ValueType.array);
        for (FactionTaskItem next : this.taskItems) {
            // Each item is wrapped as an object under the key factionTaskItem, the same shape
            // loadTaskTypes unwraps.
            JsonValue o2 = new JsonValue(ValueType.object);
            o2.addChild("type", new JsonValue(next.type.name()));
            o2.addChild("taskData", new JsonValue(next.taskData));
            o2.addChild("taskData2", new JsonValue(next.taskData2));
            JsonValue o3 = new JsonValue(ValueType.object);
            o3.addChild("factionTaskItem", o2);
            a.addChild(o3);
        }
        o.addChild("eventTaskTypes", a);
        return o;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    private void loadTaskTypes(JsonValue jsonValue) {
        SpecialEventRegistry.checkArgument(jsonValue.isArray(), "eventTaskTypes must be an array");
        Iterator<JsonValue> JsonValueIterator = jsonValue.iterator();
        while (JsonValueIterator.hasNext()) {
            JsonValue entry = JsonValueIterator.next().get("factionTaskItem");
            SpecialEventRegistry.checkArgument(entry.isObject(), "task.taskItem must be an object");
            // Enum valueOf throws IllegalArgumentException for an unknown type name, which stops
            // loading at that entry, unlike the lenient portal lord lookup.
            FactionEventTaskType taskType = FactionEventTaskType.valueOf(entry.getString("type"));

            // A missing taskData or taskData2 becomes an empty string, so parsed items never hold
            // null data.
            String taskData = "";
            if (entry.has("taskData")) {
                taskData = entry.getString("taskData");
            }
            String taskData2 = "";
            if (entry.has("taskData2")) {
                taskData2 = entry.getString("taskData2");
            }

            // The byte argument only selects the package-visible constructor; its value is not
            // used.
            FactionTaskItem item = new FactionTaskItem((byte) 0);
            item.type = taskType;
            item.taskData = taskData;
            item.taskData2 = taskData2;
            this.taskItems.add(item);

            // One task info per difficulty that has a matching task
            for (FactionEventDifficulty difficulty : FactionEventDifficulty.getValues()) {
                // DEFAULT is skipped, so a task with keys for two real difficulties yields two
                // infos and a task with none yields no info.
                if (difficulty != FactionEventDifficulty.DEFAULT && PortalLordsStats.hasTaskKey(taskType, taskData, taskData2, difficulty)) {
                    FactionTaskInfo info = new FactionTaskInfo();
                    info.taskData = taskData;
                    info.taskData2 = taskData2;
                    // Some task types carry the difficulty in their data. For EXPEDITION_FINISHED
                    // the difficulty's ordinal replaces taskData, and for COMPLETE_BOSS_DUNGEON it
                    // replaces taskData2; for example an ordinal of 2 becomes the string "2".
                    // Other types keep the parsed strings.
                    switch (taskType) {
                        case EXPEDITION_FINISHED:
                            info.taskData = Integer.toString(difficulty.ordinal());
                            break;
                        case COMPLETE_BOSS_DUNGEON:
                            info.taskData2 = Integer.toString(difficulty.ordinal());
                            break;
                    }
                    info.difficulty = difficulty;
                    info.type = taskType;
                    this.taskInfos.add(info);
                }
            }
        }
    }

    public final FactionBossType getPortalLord() {
        return this.portalLord;
    }

    @Override
    public int hashCode() {
        // The result is 31 times (31 plus the portal lord's hash) plus the item list's hash, using
        // 0 for a null part; the list hash depends on item order.
        return (((this.portalLord == null ? 0 : this.portalLord.hashCode()) + 31) * 31) + (this.taskItems == null ? 0 : this.taskItems.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        FactionEvent other = (FactionEvent) obj;
        // Portal lords are enum constants, so reference comparison is exact.
        if (this.portalLord != other.portalLord) {
            return false;
        }
        if (this.taskItems == null) {
            if (other.taskItems != null) {
                return false;
            }
        } else if (!this.taskItems.equals(other.taskItems)) {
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
        return "factionEvent";
    }

    @Override
    public final String format(String str, String[] strArr, Locale locale, GameStatsView gameStatsView, int i) {
        return null;
    }
}
