/*
 * Turns an event's reward configuration into an ordered list of reward groups, each covering a set
 * of server ids or all servers, plus an optional mail template. `parse` accepts several JSON
 * layouts, and for some of them it merges the groups so that each server resolves to a single
 * group. It then checks that the groups cover every server id in the event's `VisibilityRule`,
 * each exactly once. Later calls find the first group that matches a server id and cache it per
 * id. That group feeds `updateStats` awards, the reward lists and the text for the
 * `reward`/`rewards` placeholders, while `toJson` always writes the `rewardsByServer` layout.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rewards.LongRange;
import com.prirevik.common.specialevent.rewards.MailTemplate;
import com.prirevik.common.specialevent.rewards.NumberRanges;
import com.prirevik.common.specialevent.rewards.RewardGroups;
import com.prirevik.common.util.StringParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Defines rewards that are awarded individually to eligible players. Also defines a message to deliver the
 * rewards.
 *
 */
public class IndividualRewards<Content extends ContentValue, Key extends ItemKey, Rarity extends Enum<Rarity> & ContentValue, Type extends Enum<Type> & ContentValue, Sender, Preset extends Enum<Preset>> implements EventRule {
    
    /**
     * Order matters: `findGroupForServer` returns the first group that is all-servers or whose
     * filter contains the id, so an earlier all-servers group hides every later one.
     */
    protected List<RewardGroups<Content, Key, Rarity, Type>>   rewardGroups = new ArrayList<RewardGroups<Content, Key, Rarity, Type>>(1);
    protected MailTemplate<Sender, Preset>                     message;
    
    /**
     * Server id to resolved group. It is filled lazily by `findGroupForServer` and never cleared,
     * so entries only stay correct while `rewardGroups` is unchanged after the first lookup. Ids
     * with no group are not stored.
     */
    private Map<Integer, RewardGroups<Content, Key, Rarity, Type>> groupCache = new HashMap<Integer, RewardGroups<Content,Key,Rarity,Type>>();
    
    @Override
    public String getName() {
        return "individualRewards";
    }
    
    @Override
    public void parse(SpecialEvent<?> event, JsonValue root, JsonValue section) {
        JsonValue rewardsByServer = null;
        JsonValue messageJson = null;
        boolean skipCheck = false;
        boolean isGrouped = false;
        boolean convertedFromGroup = false;
        boolean convertRanges = false;
        // Format versions above 0 read everything from the rule's own section. Version 0 reads
        // from the event root and accepts several key names.
        if (event.getFormatVersion() > 0) {
            rewardsByServer = section.get("rewardsByServer");
            messageJson = section.get("rewardMessage");
            isGrouped = true;
            convertedFromGroup = true;
            // The coverage check runs unless the flag is present and true. A missing key keeps the
            // check on.
            skipCheck = section.has("skipServerCoverageCheck") && section.getBoolean("skipServerCoverageCheck");
        } else {
            messageJson = root.get("rewardMessage");
            // Keys are tried in this order and the first one present wins: `rewardsByServer`,
            // `rewardGroups`, `server_rewards_data`, `rewards`. Only `server_rewards_data`, or a
            // `rewards` array with shards, triggers the range merge below.
            if (root.has("rewardsByServer")) {
                rewardsByServer = root.get("rewardsByServer");
                isGrouped = true;
                convertedFromGroup = true;
            } else if (root.has("rewardGroups")) {
                rewardsByServer = root.get("rewardGroups");
                isGrouped = false;
                convertedFromGroup = true;
            } else if (root.has("server_rewards_data")) {
                rewardsByServer = root.get("server_rewards_data");
                isGrouped = true;
                convertedFromGroup = false;
                convertRanges = true;
            } else if (root.has("rewards")) {
                rewardsByServer = root.get("rewards");
                isGrouped = false;
                convertedFromGroup = false;
                // A `rewards` array counts as grouped as soon as any element has a `shards` key. A
                // non-array `rewards` value stays a single ungrouped group.
                if (rewardsByServer.isArray()) {
                    for (JsonValue group : rewardsByServer) {
                        if (group.has("shards")) {
                            isGrouped = true;
                            break;
                        }
                    }
                }
                convertRanges = isGrouped;
            }
            skipCheck = root.has("skipServerCoverageCheck") && root.getBoolean("skipServerCoverageCheck");
        }
        {
            // Reports an error through `checkArgument` when none of the accepted keys supplied
            // rewards.
            SpecialEventRegistry.checkArgument(rewardsByServer != null, "specialevent.individualRewards must be defined");
            // Grouped or converted input is iterated so each child becomes its own `RewardGroups`.
            // Otherwise the whole value is one group.
            if (isGrouped || convertedFromGroup) {
                for (JsonValue groups : rewardsByServer) {
                    rewardGroups.add(new RewardGroups<Content, Key, Rarity, Type>(event, groups, isGrouped, convertedFromGroup));
                }
            } else {
                rewardGroups.add(new RewardGroups<Content, Key, Rarity, Type>(event, rewardsByServer, isGrouped, convertedFromGroup));
            }
        }
        if (messageJson != null) {
            message = new MailTemplate<Sender, Preset>(event, messageJson);
        }
        
        // Groups are bucketed by equal server ranges through the map key. `overlap` becomes true
        // when all-servers groups mix with ranged ones, or when two different ranges share a
        // server.
        if (convertRanges) {
            // Merge groups that share a server range; if ranges overlap, split them into one merged group per server.
            Map<NumberRanges, List<RewardGroups<Content, Key, Rarity, Type>>> byRanges = new HashMap<NumberRanges, List<RewardGroups<Content, Key, Rarity, Type>>>();
            List<RewardGroups<Content, Key, Rarity, Type>> forAllServers = new ArrayList<RewardGroups<Content,Key,Rarity,Type>>();
            boolean overlap = false;
            for (RewardGroups<Content, Key, Rarity, Type> group : rewardGroups) {
                if (group.isAllServers()) {
                    if (!byRanges.isEmpty()) {
                        overlap = true;
                    }
                    forAllServers.add(group);
                } else {
                    if (!forAllServers.isEmpty()) {
                        overlap = true;
                    }
                    NumberRanges ranges = group.getServerFilter();
                    if (byRanges.containsKey(ranges)) {
                        byRanges.get(ranges).add(group);
                    } else {
                        // Once an overlap is known, the remaining pairwise range checks are
                        // skipped. Only the bucketing continues.
                        if (!overlap) {
                            for (NumberRanges inMap : byRanges.keySet()) {
                                if (ranges.overlaps(inMap)) {
                                    overlap = true;
                                    break;
                                }
                            }
                        }
                        List<RewardGroups<Content,Key,Rarity,Type>> list = new ArrayList<RewardGroups<Content,Key,Rarity,Type>>();
                        list.add(group);
                        byRanges.put(ranges, list);
                    }
                }
            }
            
            // The list is rebuilt from the buckets, so the parsed groups are replaced by merged
            // ones.
            rewardGroups.clear();
            
            // Without overlap each distinct range, and the all-servers set if present, becomes one
            // merged group. The resulting filters are then disjoint.
            if (!overlap) {
                if (!forAllServers.isEmpty()) {
                    rewardGroups.add(mergeGroups(forAllServers));
                }
                for (List<RewardGroups<Content, Key, Rarity, Type>> groups : byRanges.values()) {
                    rewardGroups.add(mergeGroups(groups));
                }
            } else {
                // With overlap, every range is expanded to single ids and each id collects the
                // groups of all ranges containing it. Example: ranges 1-3 (group A) and 2-4 (group
                // B) give 1→[A], 2→[A,B], 3→[A,B], 4→[B].
                Map<Long, List<RewardGroups<Content, Key, Rarity, Type>>> byServer = new HashMap<Long, List<RewardGroups<Content, Key, Rarity, Type>>>();
                for (Map.Entry<NumberRanges, List<RewardGroups<Content, Key, Rarity, Type>>> r : byRanges.entrySet()) {
                    for (Long id : r.getKey().toValues()) {
                        if (byServer.containsKey(id)) {
                            byServer.get(id).addAll(r.getValue());
                        } else {
                            List<RewardGroups<Content, Key, Rarity, Type>> l = new ArrayList<RewardGroups<Content, Key, Rarity, Type>>();
                            l.addAll(r.getValue());
                            byServer.put(id, l);
                        }
                    }
                }
                if (!forAllServers.isEmpty()) {
                    // All-servers groups are added to every id in the visibility rule's id set,
                    // including ids that no ranged group mentioned.
                    for (Long id : event.getComponent(VisibilityRule.class).getIdSet().toValues()) {
                        if (byServer.containsKey(id)) {
                            byServer.get(id).addAll(forAllServers);
                        } else {
                            List<RewardGroups<Content, Key, Rarity, Type>> l = new ArrayList<RewardGroups<Content, Key, Rarity, Type>>();
                            l.addAll(forAllServers);
                            byServer.put(id, l);
                        }
                    }
                }
                
                // Each merged group is narrowed to its single server. The filters are then
                // disjoint and the coverage check sees no server twice, even though the map's
                // iteration order is unspecified.
                for (Map.Entry<Long, List<RewardGroups<Content, Key, Rarity, Type>>> r: byServer.entrySet()) {
                    RewardGroups<Content, Key, Rarity, Type> combinedGroup = mergeGroups(r.getValue());
                    NumberRanges range = new NumberRanges();
                    range.addRange(r.getKey(), r.getKey());
                    combinedGroup.setServerFilter(range);
                    rewardGroups.add(combinedGroup);
                }
            }
        }
        
        if (!skipCheck) {
            validateServers(event);
        }
    }

    @Override
    public final JsonValue toJson() {
        // Always emits the `rewardsByServer` array with the message, whatever key was parsed.
        // `skipServerCoverageCheck` is not written back.
        JsonValue result = new JsonValue(JsonValue.ValueType.object);
        
        JsonValue groups = new JsonValue(JsonValue.ValueType.array);
        for (RewardGroups<Content, Key, Rarity, Type> group : rewardGroups) {
            groups.addChild(group.toJson());
        }
        result.addChild("rewardsByServer", groups);
        
        if (message != null) {
            result.addChild("rewardMessage", message.toJson());
        }
        return result;
    }
    
    @Override
    public String toString() {
        return toJson().toString();
    }
    
    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {}
    
    @Override
    public final boolean isActive(GameStatsView stats, long timestamp, long userCreatedTime, SpecialEvent<?> event, EnumSet<EventFlag> flags) {
        return true;
    }

    @Override
    public String format(String rawIdentifier, String[] args, Locale locale, GameStatsView userStats, int serverId) {
        // `reward`/`rewardnoquantity` take an index from `args[1]`; `args[0]` is not read. An
        // index that does not parse becomes -1, which lists every reward. The `noquantity`
        // variants omit amounts. Unknown identifiers or a missing index give null.
        boolean remove = false;
        int index = -1;
        boolean success = true;
        
        switch (rawIdentifier) {
        case "rewardnoquantity":
            if (args.length < 2) {
                success = false;
            } else {
                index = StringParser.parseIntOr(args[1], -1);
                remove = true;
            }
            break;
        case "rewardsnoquantity":
            remove = true;
            break;
        case "rewards":
            break;
        case "reward":
            if (args.length < 2) {
                success = false;
            } else {
                index = StringParser.parseIntOr(args[1], -1);
            }
            break;
        default:
            success = false;
        }
        
        if (success) {
            return describe(locale, userStats, serverId, !remove, index);
        } else {
            return null;
        }
    }
    
    /**
     * Lists the rewards for the given player or server, or only the reward
     * at the given index if that index is in range.
     */
    protected final String describe(Locale locale, GameStatsView stats, int serverId, boolean addQuantities, int index)
    {
        boolean first = true;
        StringBuilder result = new StringBuilder();
        // The reward list comes from the same group resolution as `getRewards`, with `closeEnough`
        // set to true.
        List<Content> rewards = listRewards(stats, serverId, true);
        // A negative or out-of-range index falls through to the full list. Example: for rewards
        // [A, B, C], index 1 gives just B, while index 5 gives "A, B, C" joined with comma-space.
        if (index >= 0 && rewards.size() > index) {
            if (addQuantities) {
                return describeItem(rewards.get(index), locale);
            } else {
                return describeItemName(rewards.get(index), locale);
            }
        }
        for (Content item : rewards)
        {
            if (first)
            {
                first = false;
            } else {
                result.append(", ");
            }
            if (addQuantities)
            {
                result.append(describeItem(item, locale));
            } else {
                result.append(describeItemName(item, locale));
            }
        }
        return result.toString();
    }
    
    /**
     * Produces the formatted quantity, a space, then either the localized resource-type
     * description (non-items) or the item's localized title.
     */
    private static String describeItem(ContentValue item, Locale locale) {
        ContentManager contentMgr = SpecialEventRegistry.getGameConfig();
        String result = SpecialEventRegistry.getContentSource().formatInt(contentMgr.getQuantityOf(item), locale) + " ";
        if (!contentMgr.isItem(item)) {
            return result + SpecialEventRegistry.getContentSource().formatDescription(contentMgr.getResourceTypeOf(item).name(), locale);
        } else {
            return result + SpecialEventRegistry.getContentSource().formatTitle(contentMgr.getItemOf(item).getItemKey(), locale);
        }
    }
    
    private static String describeItemName(ContentValue item, Locale locale) {
        ContentManager contentMgr = SpecialEventRegistry.getGameConfig();
        if (!contentMgr.isItem(item)) {
            return SpecialEventRegistry.getContentSource().formatDescription(contentMgr.getResourceTypeOf(item).name(), locale);
        } else {
            return SpecialEventRegistry.getContentSource().formatTitle(contentMgr.getItemOf(item).getItemKey(), locale);
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void updateStats(IContentStats<?, ?> contentStats, GameStatsView stats, int serverId, long userCreated, BooleanPair affect) {
        // Servers with no matching group get nothing awarded. The unchecked cast assumes the
        // caller's stats use this rule's `Key` and `Type` parameters.
        RewardGroups<Content, Key, Rarity, Type> group = findGroupForServer(serverId);
        if (group == null) { return; }
        group.award((IContentStats<Key, Type>) contentStats, stats, serverId, userCreated, affect);
    }

    /**
     * True as soon as any group reports a direct reward. An empty group list gives false.
     */
    public boolean hasSharedRewards() {
        for (RewardGroups<Content, Key, Rarity, Type> group : rewardGroups) {
            if (group.hasDirectReward()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Served from the cache when possible. On a miss the list is scanned in order and only a found
     * group is cached, so unmatched ids are rescanned on every call.
     */
    private RewardGroups<Content, Key, Rarity, Type> findGroupForServer(int serverId) {
        RewardGroups<Content, Key, Rarity, Type> result = groupCache.get(serverId);
        if (result != null) { return result; }
        
        for (RewardGroups<Content, Key, Rarity, Type> group : rewardGroups) {
            if (group.isAllServers() || group.getServerFilter().contains(serverId)) {
                groupCache.put(serverId, group);
                return group;
            }
        }
        
        return null;
    }
    
    /**
     * \brief method to retrieve the rewardGroups which contain the individual rewards for this event
     * 
     * \return the rewardGroups which contain the individual rewards for this event
     */
    public final List<RewardGroups<Content, Key, Rarity, Type>> getGroups() {
        return rewardGroups;
    }

    public final MailTemplate<Sender, Preset> getMessage() {
        return message;
    }
    
    /**
     * Returns the rewards that a player with the given attributes would
     * receive from this event.
     * @param stats contains the player's attributes, or null
     * @param serverId contains the serverId for the player if stats is null
     */
    public final List<Content> getRewards(GameStatsView stats, int serverId) {
        return listRewards(stats, serverId, true);
    }
    
    /**
     * When `stats` is given, its `getLevel()` replaces `serverId`. A result of 0 or below then
     * uses the all-servers fallback.
     */
    public final List<Content> listRewards(GameStatsView stats, int serverId, boolean closeEnough) {
        if (stats != null) {
            serverId = stats.getLevel();
        }
        RewardGroups<Content, Key, Rarity, Type> group = null;
        // For `serverId` 0 or below the loop does not break, so the last all-servers group in the
        // list is used. If there is none, the result is an empty list.
        if (serverId > 0) {
            group = findGroupForServer(serverId);
        } else {
            for (RewardGroups<Content, Key, Rarity, Type> test : rewardGroups) {
                if (test.isAllServers()) {
                    group = test;
                }
            }
        }
        if (group == null) {
            return Collections.emptyList();
        } else {
            return group.getRewards(stats, serverId, closeEnough);
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static IndividualRewards<ContentValue, ?, ?, ?, ?, ?> fromRewards(List<ContentValue> rewards) {
        IndividualRewards result = new IndividualRewards();
        result.rewardGroups.add(RewardGroups.of(rewards));
        return result;
    }
    
    /**
     * All-servers groups count as covering the whole visibility id set. Every id is visited one by
     * one, so the cost grows with range sizes, not the number of ranges.
     */
    protected final void validateServers(SpecialEvent<?> event) {
        NumberRanges allServers = event.getComponent(VisibilityRule.class).getIdSet();
        List<LongRange> targetList = new ArrayList<LongRange>();
        for (RewardGroups<Content, Key, Rarity, Type> group : rewardGroups) {
            if (group.isAllServers()) {
                targetList.addAll(allServers.getRanges());
            } else {
                targetList.addAll(group.getServerFilter().getRanges());
            }
        }
        Set<Long> foundServers = new HashSet<Long>();
        for (LongRange range : targetList) {
            for (long i = range.getStart(); i <= range.getEnd(); i++) {
                // A server claimed by two groups, or twice by one group's ranges, is reported at
                // the first repeat found.
                if (!foundServers.add(i)) {
                    SpecialEventRegistry.checkArgument(false, "Reward group targets server " + i + " more than once");
                }
            }
        }
        List<Long> missingServers = new ArrayList<Long>();
        for (LongRange range : allServers.getRanges()) {
            for (long i = range.getStart(); i <= range.getEnd(); i++) {
                if (!foundServers.contains(i)) {
                    missingServers.add(i);
                }
            }
        }
        if (!missingServers.isEmpty()) {
            // Strips the brackets from `List.toString`, so [3, 7] becomes "3, 7" in the message.
            String hashString = missingServers.toString();
            SpecialEventRegistry.checkArgument(false, "Event is on server(s) " + hashString.substring(1, hashString.length() - 1) + " but no rewards are specified for that server");
        }
    }
    
    @SuppressWarnings("unchecked")
    private static <Content extends ContentValue, Key extends ItemKey, Rarity extends Enum<Rarity> & ContentValue, Type extends Enum<Type> & ContentValue> RewardGroups<Content, Key, Rarity, Type> mergeGroups(List<RewardGroups<Content, Key, Rarity, Type>> groups) {
        // Requires a non-empty list. The result is a copy of the first group, keeping its server
        // filter, with the inner reward groups of the others appended in list order.
        RewardGroups<Content, Key, Rarity, Type> result = groups.get(0).copy();
        if (groups.size() > 1) {
            for (int i = 1; i < groups.size(); i++) {
                result.addRewardGroups(groups.get(i).getRewardGroups());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rewardGroups == null) ? 0 : rewardGroups.hashCode());
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        result = prime * result + ((groupCache == null) ? 0 : groupCache.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        IndividualRewards<?, ?, ?, ?, ?, ?> other = (IndividualRewards<?, ?, ?, ?, ?, ?>) obj;
        if (rewardGroups == null) {
            if (other.rewardGroups != null) { return false; }
        } else if (!rewardGroups.equals(other.rewardGroups)) { return false; }
        if (message == null) {
            if (other.message != null) { return false; }
        } else if (!message.equals(other.message)) { return false; }
        if (groupCache == null) {
            if (other.groupCache != null) { return false; }
        } else if (!groupCache.equals(other.groupCache)) { return false; }
        return true;
    }
}
