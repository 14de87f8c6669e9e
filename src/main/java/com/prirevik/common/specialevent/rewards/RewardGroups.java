/*
 * Builds the reward groups of a special event from JSON together with the servers they apply to,
 * then applies them or hands out their rewards. The constructor's two flags choose among several
 * JSON layouts, and it then checks that A/B group numbers are distinct and that percentages sum to
 * 0 or 100. Server scope is either all servers or a NumberRanges filter. award applies every group
 * in list order, while getRewards draws only from groups the given stats fall in, or from all
 * groups when stats are null. toJson always writes the serverFilterOrAll and rewardGroups layout,
 * whatever layout was read.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ConstantFlags;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RewardGroups<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue> {
    private List<RewardGroup<D, I, R, U>> rewardGroups = new ArrayList<>(1);
    /**
     * Set when the definition said ALL or gave no filter key; setServerFilter clears it.
     */
    private boolean allServers;
    private NumberRanges serverFilter;

    /**
     * Used only by of and copy, which fill the fields themselves.
     */
    private RewardGroups() {
    }

    public RewardGroups(SpecialEvent<?> specialEvent, JsonValue rewardGroupsDef, boolean hasServerFilter, boolean hasGroupNumber) {
        if (hasServerFilter) {
            // "serverFilterOrAll" takes precedence over "shards"; either holds a spec like "1,
            // 3-5", and only the former accepts the word ALL.
            if (rewardGroupsDef.has("serverFilterOrAll")) {
                String filter = rewardGroupsDef.getString("serverFilterOrAll");
                if ("ALL".equals(filter)) {
                    this.allServers = true;
                } else {
                    this.serverFilter = new NumberRanges();
                    try {
                        this.serverFilter.parse(filter);
                    } catch (NumberFormatException nfe) {
                        // A parse error is reported through checkArgument along with the offending
                        // text.
                        SpecialEventRegistry.checkArgument(false, "Improperly formatted specialevent reward " + filter);
                    }
                }
            } else if (rewardGroupsDef.has("shards")) {
                String shardsFilter = rewardGroupsDef.getString("shards");
                this.serverFilter = new NumberRanges();
                try {
                    this.serverFilter.parse(shardsFilter);
                } catch (NumberFormatException nfe) {
                    SpecialEventRegistry.checkArgument(false, "Improperly formatted specialevent reward " + shardsFilter);
                }
            } else {
                this.allServers = true;
            }
        } else {
            this.allServers = true;
        }
        // With group numbers and a server filter, the groups sit in a "rewardGroups" array; with
        // group numbers alone, the whole definition is one group.
        if (hasGroupNumber) {
            if (hasServerFilter) {
                JsonValue rewardGroupDefs = rewardGroupsDef.get("rewardGroups");
                SpecialEventRegistry.checkArgument(rewardGroupDefs.isArray(), "specialevent::rewardGroups must be an array");
                for (JsonValue rewardGroupDef : rewardGroupDefs) {
                    this.rewardGroups.add(new RewardGroup<>(specialEvent, rewardGroupDef, false));
                }
            } else {
                this.rewardGroups.add(new RewardGroup<>(specialEvent, rewardGroupsDef, false));
            }
        } else {
            if (hasServerFilter) {
                // Without group numbers, the single group may be nested under "rewardItem" in the
                // server-filtered layout; otherwise the definition itself is the group.
                if (rewardGroupsDef.has("rewardItem")) {
                    rewardGroupsDef = rewardGroupsDef.get("rewardItem");
                    this.rewardGroups.add(new RewardGroup<>(specialEvent, rewardGroupsDef, true));
                } else {
                    this.rewardGroups.add(new RewardGroup<>(specialEvent, rewardGroupsDef, true));
                }
            } else {
                this.rewardGroups.add(new RewardGroup<>(specialEvent, rewardGroupsDef, true));
            }
        }

        // A/B groups must have distinct numbers and their percentages must add up to 0 or 100
        Set<Integer> groupNumbers = new HashSet<>();
        // Groups without a percent add nothing, so a list with no percents totals 0 and passes; 30
        // and 70 pass, while 30 and 50 fail.
        int percent = 0;
        for (RewardGroup<D, I, R, U> rewardGroup : this.rewardGroups) {
            if (rewardGroup.getPercent() != null) {
                percent += rewardGroup.getPercent();
            }
            if (rewardGroup.getGroupNumber() != null) {
                // A repeated number fails at once with IllegalArgumentException rather than
                // through checkArgument.
                if (groupNumbers.contains(rewardGroup.getGroupNumber())) {
                    throw new IllegalArgumentException("specialevent.rewardGroups ab group numbers must each be unique");
                }
                groupNumbers.add(rewardGroup.getGroupNumber());
            }
        }
        SpecialEventRegistry.checkArgument((percent == 0 || percent == 100), "specialevent.rewardGroups ab groups must total 100%");
    }

    public final JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        // Input read from "shards" or with no filter key is written back under serverFilterOrAll,
        // either as ALL or as the ranges' text.
        json.addChild("serverFilterOrAll", new JsonValue(this.allServers ? "ALL" : this.serverFilter.toString()));
        JsonValue rewardGroupDefs = new JsonValue(ValueType.array);
        for (RewardGroup<D, I, R, U> rewardGroup : this.rewardGroups) {
            rewardGroupDefs.addChild(rewardGroup.toJson());
        }
        json.addChild("rewardGroups", rewardGroupDefs);
        return json;
    }

    @Override
    public final String toString() {
        return this.toJson().toString();
    }

    public final NumberRanges getServerFilter() {
        return this.serverFilter;
    }

    public final void setServerFilter(NumberRanges shards) {
        this.serverFilter = shards;
        // Setting any filter, even an empty one, turns off the all-servers flag.
        if (this.allServers) {
            this.allServers = false;
        }
    }

    public final boolean isAllServers() {
        return this.allServers;
    }

    public final List<RewardGroup<D, I, R, U>> getRewardGroups() {
        return this.rewardGroups;
    }

    public final boolean hasDirectReward() {
        for (RewardGroup<D, I, R, U> rewardGroup : this.rewardGroups) {
            if (rewardGroup.hasGroupNumber()) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public final void award(IContentStats<I, U> contentStats, GameStatsView stats, int numPeriods, long now, long end) {
        // Uses the later of the two times as the award time, with ConstantFlags.ALL as the flags.
        this.award(contentStats, stats, numPeriods, Math.max(now, end), ConstantFlags.ALL);
    }

    public final void award(IContentStats<I, U> contentStats, GameStatsView stats, int numPeriods, long awardTime, BooleanPair extraFlags) {
        for (RewardGroup<D, I, R, U> rewardGroup : this.rewardGroups) {
            rewardGroup.applyTo(contentStats, stats, numPeriods, awardTime, extraFlags);
        }
    }

    public final List<D> getRewards(GameStatsView stats, int repetitions, boolean radomizedOnly) {
        List<D> rewards = new ArrayList<>();
        ContentManager content = SpecialEventRegistry.getGameConfig();
        for (RewardGroup<D, I, R, U> rewardGroup : this.rewardGroups) {
            // Null stats let every group contribute; otherwise only groups whose isInGroup accepts
            // the stats do.
            if (stats == null) {
                // With radomizedOnly, each group's full reward list is merged into the result
                // through mergeContents; otherwise pickContents is called with a count of 1 on
                // each group's list and its result is appended.
                if (radomizedOnly) {
                    content.mergeContents(rewards, rewardGroup.getRewards(stats, repetitions));
                } else {
                    rewards.addAll(content.pickContents(rewardGroup.getRewards(stats, repetitions), 1));
                }
            } else if (rewardGroup.isInGroup(stats)) {
                if (radomizedOnly) {
                    content.mergeContents(rewards, rewardGroup.getRewards(stats, repetitions));
                } else {
                    rewards.addAll(content.pickContents(rewardGroup.getRewards(stats, repetitions), 1));
                }
            }
        }
        return rewards;
    }

    /**
     * Raw-typed factory that builds one group from the given values and applies it to all servers.
     */
    public static RewardGroups of(List<ContentValue> rewards) {
        RewardGroups rewardGroups = new RewardGroups();
        rewardGroups.allServers = true;
        rewardGroups.rewardGroups.add(RewardGroup.of(rewards));
        return rewardGroups;
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (this.allServers ? 1231 : 1237);
        result = prime * result + ((this.rewardGroups == null) ? 0 : this.rewardGroups.hashCode());
        result = prime * result + ((this.serverFilter == null) ? 0 : this.serverFilter.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        RewardGroups other = (RewardGroups) obj;
        if (this.allServers != other.allServers) {
            return false;
        }
        if (this.rewardGroups == null) {
            if (other.rewardGroups != null) {
                return false;
            }
        } else if (!this.rewardGroups.equals(other.rewardGroups)) {
            return false;
        }
        if (this.serverFilter == null) {
            if (other.serverFilter != null) {
                return false;
            }
        } else if (!this.serverFilter.equals(other.serverFilter)) {
            return false;
        }
        return true;
    }

    /**
     * Appends the groups as given, without the number and percent checks the constructor runs.
     */
    public final void addRewardGroups(List<RewardGroup<D, I, R, U>> specialEventRewardGroups) {
        this.rewardGroups.addAll(specialEventRewardGroups);
    }

    /**
     * The group list is new but holds the same RewardGroup objects, and the NumberRanges instance
     * is shared, so changing its ranges affects both.
     */
    public final RewardGroups<D, I, R, U> copy() {
        RewardGroups<D, I, R, U> newGroup = new RewardGroups<>();
        newGroup.allServers = this.allServers;
        newGroup.rewardGroups.addAll(this.rewardGroups);
        newGroup.serverFilter = this.serverFilter;
        return newGroup;
    }
}
