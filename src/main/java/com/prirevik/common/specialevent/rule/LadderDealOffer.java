/*
 * Holds a ladder of rungs, each with a reward group and an integer cost, parsed from a
 * "ladder_rung_rewards" array plus a "rewardMessage" template. Rungs are numbered from 1 in JSON
 * but stored under 0-based keys. parse checks that these keys form an unbroken run starting at 0,
 * and toJson writes the same layout back. updateStats applies every rung's rewards to the stats.
 * register keeps no shared component, format returns null, and isActive is always true.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import org.apache.commons.lang.Validate;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.rewards.MailTemplate;
import com.prirevik.common.specialevent.rewards.RewardGroup;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adds a rule to an event that allows for Ladder functionality
 */
public class LadderDealOffer<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue, E, M extends Enum<M>> implements EventRule {

    /**
     * Keyed by 0-based rung index. After a successful parse the keys run 0 through size-1 with no
     * gaps.
     */
    private Map<Integer, RewardGroup<D, I, R, U>> rungRewards;
    /**
     * Uses the same 0-based keys as rungRewards. The value is -1 when a rung has no "rungCost".
     */
    private Map<Integer, Integer> rungCosts;
    /**
     * Null until parse runs; toJson leaves "rewardMessage" out while it is null.
     */
    private MailTemplate<E, M> rungMessage;

    public LadderDealOffer() {
        rungRewards = new HashMap<>();
        rungCosts = new HashMap<>();
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue v, JsonValue altJson) {
        final JsonValue value;
        final JsonValue rungJsonParam;
        final JsonValue messageArg;
        // Both branches read the same keys; only the source JSON differs by format version.
        if (event.getFormatVersion() > 0) {
            value = altJson;
            rungJsonParam = value.get("ladder_rung_rewards");
            messageArg = value.get("rewardMessage");
        } else {
            value = v;
            rungJsonParam = value.get("ladder_rung_rewards");
            messageArg = value.get("rewardMessage");
        }
        // Only the rung array is required. messageArg may be null and is passed to MailTemplate
        // unchecked.
        Validate.isTrue(rungJsonParam != null, "specialevent.ladder_rung_rewards must be defined");

        Validate.isTrue(rungJsonParam.isArray(), "ladder_rung_rewards must be an array");
        for (final JsonValue rungJson : rungJsonParam) {
            final int rung = rungJson.getInt("rung");
            // An absent cost defaults to -1. A missing "rung" field instead makes getInt throw.
            final int gemCost = rungJson.getInt("rungCost", -1);
            Validate.isTrue(rung > 0, "rung cannot be less than 1");
            final JsonValue singleReward = rungJson.get("rewardItem");
            final RewardGroup<D, I, R, U> rewardGroup = new RewardGroup<>(event, singleReward, true);
            // A repeated rung number overwrites the earlier entry, so the last one wins.
            rungRewards.put(rung - 1, rewardGroup);
            rungCosts.put(rung - 1, gemCost);
        }

        // Every key is at least 0, so n distinct keys are gap-free exactly when each of 0..n-1 is
        // present. For example, rungs 1 and 3 give size 2 with key 1 missing, which reports
        // "missing rung 2".
        for (int i = 0; i < rungRewards.size(); i++) {
            Validate.isTrue(rungRewards.containsKey(i), String.format("missing rung %1$d", i + 1));
        }

        rungMessage = new MailTemplate<>(event, messageArg);
    }

    /**
     * Takes a 0-based rung. An unknown rung returns -1, the same value as a rung parsed without a
     * cost.
     */
    public final int getRungCost(int rung) {
        final Integer cost = rungCosts.get(rung);
        if (cost == null) {
            return -1;
        }
        return cost;
    }

    /**
     * After a successful parse this equals the highest 1-based rung number.
     */
    public final int getRungCount() {
        return rungRewards.values().size();
    }

    @Override
    public final JsonValue toJson() {
        JsonValue rootNode = new JsonValue(JsonValue.ValueType.object);

        JsonValue rungRewardArray = new JsonValue(JsonValue.ValueType.array);
        // Entries may come out in any order; each one carries its own rung number, so order does
        // not matter to parse.
        for (final Map.Entry<Integer, RewardGroup<D, I, R, U>> rewardEntry : rungRewards.entrySet()) {
            JsonValue rungReward = new JsonValue(JsonValue.ValueType.object);
            // The 0-based key is written as the 1-based rung that parse expects.
            rungReward.addChild("rung", new JsonValue(rewardEntry.getKey() + 1));
            rungReward.addChild("rungCost", new JsonValue(getRungCost(rewardEntry.getKey())));

            // parse reads the rewards array itself, not the group object around it.
            rungReward.addChild("rewardItem", rewardEntry.getValue().toJson().get("rewards"));

            rungRewardArray.addChild(rungReward);
        }
        rootNode.addChild("ladder_rung_rewards", rungRewardArray);
        if (rungMessage != null) {
            rootNode.addChild("rewardMessage", rungMessage.toJson());
        }
        return rootNode;
    }

    @Override
    public final void updateStats(IContentStats<?, ?> stats, GameStatsView state, int stateStartTime,
                                  long secondsSinceStart, BooleanPair mode) {
        // Applies every rung's rewards, not just those of rungs reached. The unchecked cast
        // assumes the stats share this offer's item and resource types.
        for (final RewardGroup<D, I, R, U> reward : rungRewards.values()) {
            reward.applyTo((IContentStats<I, U>)stats, state, stateStartTime, secondsSinceStart, mode);
        }
    }

    @Override
    public final boolean isActive(GameStatsView state, long secondsSinceStart, long totalSeconds,
                                  SpecialEvent<?> event, EnumSet<EventFlag> changeFlags) {
        return true;
    }

    /**
     * Gets the rung's rewards.
     */
    @Deprecated
    public final List<D> getRungRewards(int rung) {
        // Takes a 0-based rung; an unknown rung gives an empty list.
        final RewardGroup<D, ?, ?, ?> reward = rungRewards.get(rung);
        if (reward == null) {
            return Collections.emptyList();
        }
        return reward.getRewards(null, 0);
    }

    @Override
    public final String getName() {
        return "ladderDeal";
    }

    /**
     * Registers nothing; this rule adds no component to the snapshot.
     */
    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
    }

    @Override
    public final String format(String key, String[] params, Locale loc, GameStatsView state, int stateStartTime) {
        return null;
    }
}
