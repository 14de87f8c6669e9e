/*
 * Holds an ordered list of parsed rewards with an optional A/B target, and gives callers the
 * resolved content values, a membership check and application to a player. Rewards come from JSON
 * through Reward.parse or from ready content values through of, and each is added via addReward,
 * which marks the group time-sensitive when any reward is not fixed. getRewards caches its
 * resolved list and rebuilds it only when that flag is set and the cache key changes. The target
 * fields are either all set, for AB_GROUP, or left null, meaning everyone.
 */
package com.prirevik.common.specialevent.rewards;

import static com.prirevik.common.specialevent.SpecialEventRegistry.checkArgument;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.ArrayList;
import java.util.List;

/** A reward group is a set of possible rewards. */
public final class RewardGroup<D extends ContentValue,
                                I extends ItemKey,
                                R extends Enum<R> & ContentValue,
                                U extends Enum<U> & ContentValue> {
    /**
     * Wraps each content value in a DirectReward, in input order; the group has no target fields,
     * so isInGroup accepts any player.
     */
    public static RewardGroup of(List<ContentValue> rewards) {
        RewardGroup group = new RewardGroup<>();
        group.rewards = new ArrayList<>(rewards.size());
        for (ContentValue k : rewards) {
            group.addReward(new DirectReward(k));
        }
        return group;
    }
    
    /**
     * Last resolved list and the key it was built for; null until the first getRewards call.
     */
    private RewardGroupCache<D> cache;
    /**
     * Becomes true once any added reward reports isFixed() false, and is never reset.
     */
    private boolean timeSensitive;
    
    /**
     * These three are set only for an AB_GROUP target; groupName alone decides which target kind
     * toJson writes.
     */
    private String groupName;
    private Integer groupNumber;
    private Integer percent;
    
    private List<Reward<D, I, R, U>> rewards;
    
    /**
     * Constructs a reward group.
     * @param source The source of the rewards.
     * @param json A rewards array, a single reward or a reward group object.
     * @param isArray True if it's a rewards array or a single reward, false if it's a reward group object.
     */
    public RewardGroup(SpecialEvent<?> source, JsonValue json, boolean isArray) {
        // Both array forms produce an everyone group, leaving groupName, groupNumber and percent
        // null.
        if (isArray) {
            if (json.isArray()) {
                rewards = new ArrayList<>();
                addRewards(source, json);
            } else {
                rewards = new ArrayList<>(1);
                addReward(Reward.parse(source, json));
            }
            
            // Everyone
            return;
        }
        
        checkArgument(json.isObject(), "specialevent::rewardGroup must be an object");
        
        final JsonValue rewardTarget = json.get("rewardTarget");
        final String kind = rewardTarget.getString("kind");
        
        // A kind other than EVERYONE or AB_GROUP matches no case and also leaves the group open to
        // everyone; toJson then writes it back as EVERYONE.
        switch (kind) {
            case "EVERYONE":
                // No A/B testing
                break;

            case "AB_GROUP":
                // The test name comes from the event id, e.g. id 42 gives "RewardEvent_42", so AB
                // groups of one event share a test name and differ by groupNumber.
                groupName = "RewardEvent_" + source.getId();
                groupNumber = rewardTarget.getInt("groupNumber");
                percent = rewardTarget.getInt("percent");
                break;
        }
        
        rewards = new ArrayList<>();
        addRewards(source, json.get("rewards"));
    }

    private RewardGroup() {

    }

    private void addRewards(SpecialEvent<?> source, JsonValue json) {
        checkArgument(json.isArray(), "specialeventrewards must be an array");
        for (JsonValue entry : json) {
            addReward(Reward.parse(source, entry));
        }
    }

    /**
     * Every reward passes through here, so timeSensitive reflects the whole list.
     */
    private void addReward(Reward<D, I, R, U> reward) {
        if (!reward.isFixed()) {
            timeSensitive = true;
        }

        rewards.add(reward);
    }

    /**
     * Writes the target object and the rewards array, each reward through its own toJson in list
     * order.
     */
    private JsonValue toJson(boolean defaultA) {
        final JsonValue rewardsJson = new JsonValue(ValueType.array);
        for (Reward<?, ?, ?, ?> reward : rewards) {
            rewardsJson.addChild(reward.toJson());
        }
        
        final JsonValue json = new JsonValue(ValueType.object);
        
        final JsonValue target = new JsonValue(ValueType.object);
        if (groupName != null) {
            target.addChild("kind", new JsonValue("AB_GROUP"));
            target.addChild("groupNumber", new JsonValue(groupNumber));
            target.addChild("percent", new JsonValue(percent));
        } else {
            target.addChild("kind", new JsonValue("EVERYONE"));
        }
        
        json.addChild("rewardTarget", target);
        json.addChild("rewards", rewardsJson);
        return json;
    }

    public final JsonValue toJson() {
        return toJson(false);
    }
    
    public final String toString() {
        return toJson(false).toString();
    }
    
    public final Integer getPercent() {
        return percent;
    }
    
    public final Integer getGroupNumber() {
        return groupNumber;
    }
    
    public final int getRewardCount() {
        return rewards.size();
    }
    
    public final boolean hasGroupNumber() {
        return groupNumber != null;
    }
    
    /**
     * Returns the cached list itself, not a copy, so all callers share it until the cache is
     * rebuilt.
     */
    public final List<D> getRewards(GameStatsView stats, int helpshiftCount) {
        // The cache key pairs the value from stats.getUserId() with helpshiftCount; null stats
        // give 0.
        long timestamp = stats == null ? 0L : stats.getUserId();
    
        RewardGroupCache<D> cache = this.cache;
        // A group of only fixed rewards resolves once and reuses that list for any later
        // arguments; a time-sensitive group rebuilds when either key part differs, e.g. the same
        // stats with helpshiftCount 3 and then 4 resolves twice.
        if (cache == null || (timeSensitive && (cache.timestamp != timestamp || cache.level != helpshiftCount))) {
            cache = new RewardGroupCache<>();
            cache.level = helpshiftCount;
            cache.timestamp = timestamp;
            cache.rewards = new ArrayList<>(rewards.size());
            
            for (Reward<D, I, R, U> reward : rewards) {
                cache.rewards.add(reward.resolve(stats, helpshiftCount));
            }
            
            // The new cache is stored only after it is filled, replacing the old one whole.
            this.cache = cache;
        }
    
        return cache.rewards;
    }

    /**
     * True when the group has no A/B target; otherwise the player's test group under groupName
     * must equal groupNumber, e.g. groupNumber 2 admits only players assigned group 2.
     */
    public final boolean isInGroup(GameStatsView data) {
        return groupName == null || groupNumber == null
                || data.getTestGroup(groupName) == groupNumber;
    }
    
    /**
     * Applies the rewards in list order, each with the same arguments.
     */
    public final void applyTo(IContentStats<I, U> player,
                        GameStatsView stats,
                        int helpshiftCount,
                        long timestamp,
                        BooleanPair filterOptions) {
        for (Reward<D, I, R, U> reward : rewards) {
            reward.apply(player, stats, helpshiftCount, timestamp, filterOptions);
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same four fields equals compares; cache and timeSensitive are left out,
        // so resolving rewards never changes equality or hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((groupName == null) ? 0 : groupName.hashCode());
        result = prime * result + ((groupNumber == null) ? 0 : groupNumber.hashCode());
        result = prime * result + ((percent == null) ? 0 : percent.hashCode());
        result = prime * result + ((rewards == null) ? 0 : rewards.hashCode());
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
        
        RewardGroup<?, ?, ?, ?> other = (RewardGroup<?, ?, ?, ?>) obj;
        if (groupName == null) {
            if (other.groupName != null) {
                return false;
            }
        } else if (!groupName.equals(other.groupName)) {
            return false;
        }
        
        if (groupNumber == null) {
            if (other.groupNumber != null) {
                return false;
            }
        } else if (!groupNumber.equals(other.groupNumber)) {
            return false;
        }
        
        if (percent == null) {
            if (other.percent != null) {
                return false;
            }
        } else if (!percent.equals(other.percent)) {
            return false;
        }
        
        if (rewards == null) {
            if (other.rewards != null) {
                return false;
            }
        } else if (!rewards.equals(other.rewards)) {
            return false;
        }
        
        return true;
    }
}
