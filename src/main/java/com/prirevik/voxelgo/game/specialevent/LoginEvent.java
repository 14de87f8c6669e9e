/*
 * Event rule for a login reward track: a bonus reward plus reward groups keyed by an integer
 * index. parse fills both from JSON. updateStatsForRange awards every indexed group and then the
 * bonus into the content stats. getRewardAt and getReward return the first reward a player would
 * get from a slot or from the bonus. The bonus must be parsed before toJson, updateStatsForRange
 * or getReward run, since each of them dereferences it.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntMap.Entry;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rewards.RewardGroups;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LoginEvent implements EventRule {
    private RewardGroups<RewardDrop, LootItemKind, ResourceType, UnitType> bonusReward;
    /**
     * Keyed by each entry's index value, so a repeated index replaces the earlier group.
     */
    private IntMap<RewardGroups<RewardDrop, LootItemKind, ResourceType, UnitType>> rewardItems = new IntMap<>();

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue jsonValue, JsonValue jsonValue2) {
        // Version 0 nests everything under devotionTreeData and names the list rewardItem; later
        // versions read bonus and rewardItems from jsonValue2.
        if (event.getFormatVersion() == 0) {
            JsonValue jsonValue3 = jsonValue.get("devotionTreeData");
            SpecialEventRegistry.checkArgument(jsonValue3.isObject(), "specialEvent.devotionTreeData must be an object");
            this.loadBonus(event, jsonValue3.get("bonus"));
            this.loadRewardItems(event, jsonValue3.get("rewardItem"));
            return;
        }
        this.loadBonus(event, jsonValue2.get("bonus"));
        this.loadRewardItems(event, jsonValue2.get("rewardItems"));
    }

    private void loadBonus(SpecialEvent<?> specialEvent, JsonValue jsonValue) {
        // Only element 0 of the bonus array is used; any further elements are ignored.
        this.bonusReward = new RewardGroups<>(specialEvent, jsonValue.get(0), true, false);
    }

    private void loadRewardItems(SpecialEvent<?> specialEvent, JsonValue jsonValue) {
        SpecialEventRegistry.checkArgument(jsonValue.isArray(), "rewardItems must be an array");
        Iterator<JsonValue> JsonValueIterator = jsonValue.iterator();
        while (JsonValueIterator.hasNext()) {
            JsonValue entry = JsonValueIterator.next();
            // As with the bonus, only element 0 of each entry's rewardItem array becomes that
            // slot's group.
            this.rewardItems.put(entry.getInt("index"), new RewardGroups<>(specialEvent, entry.get("rewardItem").get(0), true, false));
        }
    }

    @Override
    public final JsonValue toJson() {
        JsonValue o = new JsonValue(ValueType.object);
        o.addChild("bonus", this.bonusReward.toJson());
        JsonValue a = new JsonValue(ValueType.array);
        // IntMap iteration is not sorted by key, so the written array follows map order; the index
        // field keeps each slot's position.
        for (Entry<RewardGroups<RewardDrop, LootItemKind, ResourceType, UnitType>> next : this.rewardItems.entries()) {
            JsonValue o2 = new JsonValue(ValueType.object);
            o2.addChild("index", new JsonValue(next.key));
            o2.addChild("rewardItem", next.value.toJson());
            a.addChild(o2);
        }
        // The list is written under the key rewardItem, the name version-0 parsing reads.
        o.addChild("rewardItem", a);
        return o;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> handler) {
    }

    @Override
    public final void updateStatsForRange(IContentStats<?, ?> contentStats, GameStatsView gameStatsView, int i, long j, long j2) {
        Iterator<RewardGroups<RewardDrop, LootItemKind, ResourceType, UnitType>> it = this.rewardItems.values().iterator();
        while (it.hasNext()) {
            // The cast narrows the wildcard stats to the loot and unit types these groups use;
            // every slot is awarded before the bonus, each with the same player, range and time
            // arguments.
            it.next().award((IContentStats<LootItemKind, UnitType>) contentStats, gameStatsView, i, j, j2);
        }
        this.bonusReward.award((IContentStats<LootItemKind, UnitType>) contentStats, gameStatsView, i, j, j2);
    }

    @Override
    public final boolean isActive(GameStatsView gameStatsView, long j, long j2, SpecialEvent<?> event, EnumSet<EventFlag> flags) {
        return true;
    }

    @Override
    public final String getName() {
        return "login_event";
    }

    @Override
    public final String format(String str, String[] strArr, Locale locale, GameStatsView gameStatsView, int i) {
        return null;
    }

    public final int getRewardCount() {
        // Counts indexed slots only; the bonus is not included.
        return this.rewardItems.size;
    }

    public final RewardDrop getRewardAt(int i, GameStatsView gameStatsView) {
        // -1 selects the bonus reward instead of an indexed slot.
        if (i == -1) {
            return this.getReward(gameStatsView);
        }
        RewardGroups<RewardDrop, LootItemKind, ResourceType, UnitType> rewardGroups = this.rewardItems.get(i);
        // An index with no slot gives an empty RewardDrop, not null.
        if (rewardGroups == null) {
            return new RewardDrop();
        }
        // Rewards are resolved for the player's current level and only the first is returned; for
        // example, a slot resolving to three drops returns the first of them.
        List rewards = rewardGroups.getRewards(gameStatsView, gameStatsView.getLevel(), true);
        if (rewards.isEmpty()) {
            return new RewardDrop();
        }
        return (RewardDrop) rewards.get(0);
    }

    public final RewardDrop getReward(GameStatsView gameStatsView) {
        List rewards = this.bonusReward.getRewards(gameStatsView, gameStatsView.getLevel(), true);
        if (rewards.isEmpty()) {
            return new RewardDrop();
        }
        return (RewardDrop) rewards.get(0);
    }
}
