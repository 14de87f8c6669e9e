/*
 * Static facade over a single EventStore that the rest of the game uses to load, query and act on
 * special events. initialize must run first: it creates the store, plugs the game's hooks and
 * localized-text sources into SpecialEventRegistry, registers each named component factory and
 * maps every EventType to its ordered list of component names. Server messages then go through
 * loadEvents, addEvent and removeEvent into the store, which parses each event's JSON back through
 * findEvent. Most queries read the store's current events and filter them by time windows that
 * depend on a shard or server prefix, measured against TimeUtil.serverNow. buyBundle is the one
 * purchase path here that spends player resources and grants rewards.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.helpshift.PendingEventReward;
import com.helpshift.SpecialEventSet;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsHolder;
import com.prirevik.common.specialevent.rule.DiamondBundle;
import com.prirevik.common.specialevent.rule.DropBonus;
import com.prirevik.common.specialevent.rule.IndividualRewards;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventRewardHandler;
import com.prirevik.voxelgo.game.specialevent.EventTextFormatter;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.GiftPurchaseEventType;
import com.prirevik.voxelgo.game.specialevent.factories.*;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.errors.LanguageProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

public abstract class EventSchedules {

    /**
     * Null until initialize runs; every method that dereferences it throws NullPointerException if
     * called earlier.
     */
    private static EventStore eventStore;
    private static final Log log = Logs.forCaller();

    /**
     * The callback parameter is not used by this method. Every name passed to setComponentOrder
     * below, and every extra name listed after a factory in registerComponent, is registered in
     * this same method.
     */
    public static void initialize(GameStatsHolder game, EventSetup callback) {
        eventStore = new EventStore(game);
        SpecialEventRegistry.setGameRules(new GiftPurchaseEventType());
        SpecialEventRegistry.setGameConfig(new EventRewardHandler());
        SpecialEventRegistry.setGameContent(new EventTypeFactory());
        SpecialEventRegistry.setContentSource(new EventTextFormatter());
        // Points localized event text at its default string table, its game-state source and its
        // locale catalog.
        LocalizedEventText.setDefaultLanguage("strings.eventpresets");
        LocalizedEventText.setStateSource(game);
        LocalizedEventText.setLocaleCatalog(new LanguageProvider());
        // Some registrations list other component names after the factory, for example
        // individualRewards lists visibility and eventCardDisplay; those are registered here as
        // well.
        SpecialEventRegistry.registerComponent("eventCardDisplay", new JsonConfigurableFactory());
        SpecialEventRegistry.registerComponent("notifications", new ListEventFactory());
        SpecialEventRegistry.registerComponent("individualRewards", new MapEventFactory(), "visibility",
                "eventCardDisplay");
        SpecialEventRegistry.registerComponent("userTargeting", new ChestPurchaseFactory());
        SpecialEventRegistry.registerComponent("visibility", new ParameterizedEventFactory());
        SpecialEventRegistry.registerComponent("chestDiscount", new ChestDiscountFactory());
        SpecialEventRegistry.registerComponent("dropBonus", new DropBonusFactory());
        SpecialEventRegistry.registerComponent("amazonMoment", new GenericEventFactory());
        SpecialEventRegistry.registerComponent("diamondBundle", new DiamondsEventFactory());
        SpecialEventRegistry.registerComponent("guildRewards", new NoArgEventFactory(), "visibility",
                "eventCardDisplay");
        SpecialEventRegistry.registerComponent("purchase", new PurchaseEventFactory(), "individualRewards",
                "eventCardDisplay");
        SpecialEventRegistry.registerComponent("contest", new ContestFactory(), "visibility",
                "eventCardDisplay");
        SpecialEventRegistry.registerComponent("eventChestData", new ExtraChestFactory(), "eventCardDisplay");
        SpecialEventRegistry.registerComponent("flagOnLogin", new FlagOnLoginFactory());
        SpecialEventRegistry.registerComponent("increasedChances", new BattleModeIncreasedChancesFactory());
        SpecialEventRegistry.registerComponent("merchantDiscount", new TraderDiscountFactory());
        SpecialEventRegistry.registerComponent("merchantRefreshDiscount", new TraderRefreshDiscountFactory());
        SpecialEventRegistry.registerComponent("miscBonus", new MiscBonusFactory());
        SpecialEventRegistry.registerComponent("miscDiscount", new MiscDiscountFactory());
        SpecialEventRegistry.registerComponent("modesOpen", new ModesOpenFactory());
        SpecialEventRegistry.registerComponent("teamAtLevel", new FreeStuffAtTeamLevelFactory());
        SpecialEventRegistry.registerComponent("teamLevelRecord", new FreeStuffEveryXTeamLevelFactory());
        SpecialEventRegistry.registerComponent("factionChestData", new SimpleEventFactory());
        SpecialEventRegistry.registerComponent("factionEvent", new SequenceEventFactory());
        SpecialEventRegistry.registerComponent("giftPurchase", new IncreasedChancesFactory());
        SpecialEventRegistry.registerComponent("ladderDeal", new EmptyEventFactory());
        SpecialEventRegistry.registerComponent("premiumPassData", new ProductFactory());
        SpecialEventRegistry.registerComponent("login_event", new DefaultEventFactory());
        // Each EventType maps to the ordered component names it is built from;
        // FREE_STUFF_AFTER_PURCHASE, for example, uses individualRewards, then purchase, then
        // giftPurchase.
        SpecialEventRegistry.setComponentOrder(EventType.CHEST_DISCOUNT, Arrays.asList("chestDiscount"));
        SpecialEventRegistry.setComponentOrder(EventType.CONTEST, Arrays.asList("contest"));
        SpecialEventRegistry.setComponentOrder(EventType.DIAMOND_BUNDLE, Arrays.asList("individualRewards", "diamondBundle"));
        SpecialEventRegistry.setComponentOrder(EventType.DROP_BONUS, Arrays.asList("dropBonus"));
        SpecialEventRegistry.setComponentOrder(EventType.EXTRA_CHEST, Arrays.asList("eventChestData"));
        SpecialEventRegistry.setComponentOrder(EventType.FLAG_USER_ON_LOGIN, Arrays.asList("flagOnLogin"));
        SpecialEventRegistry.setComponentOrder(EventType.FREE_STUFF_AFTER_FIRST_PURCHASE,
                Arrays.asList("individualRewards", "purchase"));
        SpecialEventRegistry.setComponentOrder(EventType.FREE_STUFF_AFTER_PURCHASE,
                Arrays.asList("individualRewards", "purchase", "giftPurchase"));
        SpecialEventRegistry.setComponentOrder(EventType.FREE_STUFF_AT_TEAM_LEVEL,
                Arrays.asList("individualRewards", "teamAtLevel"));
        SpecialEventRegistry.setComponentOrder(EventType.FREE_STUFF_EVERY_X_TEAM_LEVEL,
                Arrays.asList("individualRewards", "teamLevelRecord"));
        SpecialEventRegistry.setComponentOrder(EventType.GUILD_GIFT_AFTER_PURCHASE,
                Arrays.asList("individualRewards", "purchase", "guildRewards"));
        SpecialEventRegistry.setComponentOrder(EventType.FACTION_CHEST, Arrays.asList("factionChestData"));
        SpecialEventRegistry.setComponentOrder(EventType.FACTION_EVENT, Arrays.asList("factionEvent"));
        SpecialEventRegistry.setComponentOrder(EventType.INCREASED_CHANCES, Arrays.asList("increasedChances"));
        SpecialEventRegistry.setComponentOrder(EventType.MISC_BONUS, Arrays.asList("miscBonus"));
        SpecialEventRegistry.setComponentOrder(EventType.MISC_DISCOUNT, Arrays.asList("miscDiscount"));
        SpecialEventRegistry.setComponentOrder(EventType.MODES_OPEN, Arrays.asList("modesOpen"));
        SpecialEventRegistry.setComponentOrder(EventType.TRADER_DISCOUNT, Arrays.asList("merchantDiscount"));
        SpecialEventRegistry.setComponentOrder(EventType.TRADER_REFRESH_DISCOUNT, Arrays.asList("merchantRefreshDiscount"));
        SpecialEventRegistry.setComponentOrder(EventType.LADDER_DEAL, Arrays.asList("ladderDeal", "purchase"));
        SpecialEventRegistry.setComponentOrder(EventType.PREMIUM_PASS, Collections.singletonList("premiumPassData"));
        SpecialEventRegistry.setComponentOrder(EventType.LOGIN_EVENT, Collections.singletonList("login_event"));
    }

    public static SpecialEventSet<EventType> getEventCache() {
        return eventStore.getCurrentState();
    }

    /**
     * Linear scan of the current event set; the first event with a matching id is returned, or
     * null if none matches.
     */
    public static SpecialEvent<EventType> getEventById(long id) {
        for (SpecialEvent<EventType> entry : eventStore.getCurrentState().getEvents()) {
            if (entry.getId() == id)
                return entry;
        }
        return null;
    }

    /**
     * Replaces the whole cached set; the store parses each raw event through findEvent, skips any
     * that come back null, then refreshes at once and cancels a pending scheduled refresh.
     */
    public static void loadEvents(SpecialEventsRaw message, int serverPrefix) {
        eventStore.loadEvents(message, serverPrefix);
    }

    public static void addEvent(SpecialEventRaw message, int serverPrefix) {
        eventStore.addEvent(message, serverPrefix);
    }

    /**
     * The store refreshes only when an event with that key was actually removed.
     */
    public static void removeEvent(Long eventKey) {
        eventStore.removeEvent(eventKey);
    }

    public static boolean hasPendingEvents(Player player) {
        return eventStore.isExpired(player);
    }

    /**
     * Uses the logged-in user's shard id as the server prefix; getStartTime is the same call with
     * an explicit prefix.
     */
    public static long getPlayerStartTime(SpecialEvent<?> event) {
        return EventStore.getRewardStart(event, SupportUtils.game.getUser().getShardId());
    }

    public static long getStartTime(SpecialEvent<?> event, int serverPrefix) {
        return EventStore.getRewardStart(event, serverPrefix);
    }

    /**
     * Returns the start of the event's current day: whole days counted from the event start, as
     * EventRewards.getNextResetTime counts them. Before the start it is the start itself.
     */
    public static long getResetTime(SpecialEvent<?> event, int timeZoneOffset) {
        long start = getStartTime(event, timeZoneOffset);
        long now = TimeUtil.serverNow();
        // Returning start here keeps the result from landing before the start, which the division
        // below would allow for a negative difference of more than a day.
        if (now <= start) {
            return start;
        }
        // Integer division drops the partial day: with now 2.5 days after start, (now - start) /
        // DAY_MILLIS is 2, so the result is start plus exactly 2 days.
        return start + (now - start) / TimeUtil.DAY_MILLIS * TimeUtil.DAY_MILLIS;
    }

    public static long getPlayerEndTime(SpecialEvent<?> event) {
        return EventStore.getRewardEnd(event, SupportUtils.game.getUser().getShardId());
    }

    /**
     * True only while the end is still ahead and under 30 minutes away: 10 minutes left gives
     * 600000 < 1800000, true; an event that has already ended gives a non-positive difference and
     * false.
     */
    public static boolean isEndingSoon(SpecialEvent<?> event) {
        long timeDiff = getPlayerEndTime(event) - TimeUtil.serverNow();
        return timeDiff > 0 && timeDiff < TimeUnit.MINUTES.toMillis(30);
    }

    public static long getEndTime(SpecialEvent<?> event, int serverPrefix) {
        return EventStore.getRewardEnd(event, serverPrefix);
    }

    public static long getStartTimeRaw(SpecialEvent<?> event) {
        return EventStore.getEventEnd(event);
    }

    /**
     * Returns the rewards of the event for the player.
     */
    public static List<RewardDrop> getEventRewards(SpecialEvent<?> event, Player player) {
        return eventStore.getRewardsFor(event, player);
    }

    public static List<RewardDrop> getEventRewardsFiltered(SpecialEvent<?> event, Player player,
            boolean showDisabledRewards) {
        return EventStore.getRewardsForGame(event, player, false);
    }

    /**
     * Goes through getCurrentConfig, which also schedules a refresh at the config's expiry and no
     * sooner than 90 seconds from now; getSecondaryConfig below returns the snapshot without
     * scheduling anything.
     */
    public static EventBonusManager getPrimaryConfig() {
        return eventStore.getCurrentConfig();
    }

    public static EventBonusManager getSecondaryConfig() {
        return eventStore.getSnapshot();
    }

    /**
     * Uses the shared content stats from ContentHelper; EventStore calls this for every raw event
     * it loads or adds.
     */
    public static SpecialEvent<EventType> findEvent(String json, int serverPrefix) {
        return findEvent(json, serverPrefix, ContentHelper.getContentStats());
    }

    /** Parses and initializes an event; logs and returns what was built so far if that fails. */
    private static SpecialEvent<EventType> findEvent(String json, int serverPrefix, ContentStats stats) {
        SpecialEvent event = null;
        try {
            // If parseJson throws, event stays null and the store skips it; if
            // applyStatsDeprecated throws, the parsed event is returned without the stats applied.
            event = SpecialEventRegistry.parseJson(json);
            event.applyStatsDeprecated(stats, serverPrefix, TimeUtil.serverNow());
        } catch (Exception e) {
            log.warn("Invalid event", e);
        }
        return event;
    }

    public static boolean isEligible(Player player, SpecialEvent<EventType> event, long time, boolean strict) {
        return EventStore.isActiveWithFilter(player, event, time, strict);
    }

    public static boolean isEligible(Player player, SpecialEvent<EventType> event, long time) {
        return EventStore.isActiveStrict(player, event, time);
    }

    public static boolean hasNewEvents(Player player) {
        return eventStore.hasPendingReward(player);
    }

    /**
     * Calls player.reconcileState() before checking visibility, so dismissal and visibility use fresh
     * player state.
     */
    public static boolean hasEventEndingSoon(Player player) {
        // One timestamp serves every eligibility check in the loop, while isEndingSoon reads the
        // clock again on its own.
        long nowServer = TimeUtil.serverNow();
        player.reconcileState();
        for (SpecialEvent<EventType> event : eventStore.getEvents()) {
            // An event counts only if it passes the strict filter, ends within 30 minutes and the
            // player has not flagged its id; the first such event ends the loop.
            if (EventStore.isActiveWithFilter(player, event, nowServer, true) && isEndingSoon(event)
                    && !player.isFlagged(event.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Iterates the triggered events only for the side effects of getPendingRewards; the elements
     * are discarded.
     */
    public static void checkEvents(Player player, int start, int end) {
        for (Object ignored : eventStore.getPendingRewards(player, start, end)) {
        }
    }

    /**
     * Order matters: eligibility is checked first, then the cost is spent, and only after that is
     * the purchase applied and rewards granted. A failed spend stops the purchase before
     * trackReward.
     */
    public static void buyBundle(Player player, SpecialEvent<EventType> event, EventBonusManager config)
            throws ClientErrorException {
        // Eligibility is judged at the config's startTime, not at the current server clock.
        if (!EventStore.isActiveWithFilter(player, event, config.startTime, true)) {
            throw new ClientErrorException(ActionError.NOT_ELIGIBLE_FOR_EVENT);
        }
        DiamondBundle bundle = event.getComponent(DiamondBundle.class);
        // The string array labels the spend with the event id, so each bundle purchase is recorded
        // against its event.
        ResourceHelper.burnResource(player, (ResourceType) bundle.getCurrency(), bundle.getCost(),
                new String[]{"buy bundle event", Long.toString(event.getId())});
        bundle.trackReward(event, player);
        IndividualRewards rewards = event.getComponent(IndividualRewards.class);
        // Rewards are resolved for the player's raw team level; an empty list creates no
        // PendingEventReward.
        List list = rewards.getRewards(player, player.getTeamLevelRaw());
        if (!list.isEmpty()) {
            new PendingEventReward<>(list, rewards.getMessage(), event);
        }
        // The store is refreshed right away only when ModeHolder.isNotModeFour is true; otherwise
        // this method triggers no refresh.
        if (ModeHolder.isNotModeFour()) {
            eventStore.refresh(true);
        }
    }

    public static SpecialEvent<EventType> getActiveContest() {
        // A contest is still returned for one day after its end (findEventAt's buffer).
        return eventStore.findEventAt(EventType.CONTEST, SupportUtils.game.getUser().getShardId(),
                EventRewards.ONE_DAY_MILLIS);
    }

    public static SpecialEvent<EventType> getActiveLoginEvent() {
        // A buffer of 0 gives no grace period after the end, unlike the one-day buffer for
        // contests.
        return eventStore.findEventAt(EventType.LOGIN_EVENT, SupportUtils.game.getUser().getShardId(), 0);
    }

    public static List<SpecialEvent<EventType>> getContestEvents(Player player) {
        return eventStore.getActiveEventsOfType(EventType.CONTEST, player);
    }

    public static List<SpecialEvent<EventType>> getEventsForType(Player player,
            EventObjectiveType objectiveType) {
        return eventStore.getEventsByCategory(player, objectiveType);
    }

    /**
     * Removes entries in place from the list returned by getEventsOfType and returns that same
     * list.
     */
    public static List<SpecialEvent<EventType>> getUpcomingFactionEvents(int serverPrefix) {
        long nowServer = TimeUtil.serverNow();
        List<SpecialEvent<EventType>> events = eventStore.getEventsOfType(EventType.FACTION_EVENT);
        Iterator<SpecialEvent<EventType>> it = events.iterator();
        while (it.hasNext()) {
            SpecialEvent<EventType> event = it.next();
            // The only difference from getActiveFactionEvents: the window opens at
            // getRewardDeadline instead of getRewardStart.
            long startTime = EventStore.getRewardDeadline(event, serverPrefix);
            long endTime = EventStore.getRewardEnd(event, serverPrefix);
            // The window is half-open, so an event is dropped at exactly its end time and kept
            // from its start time onward.
            if (!(startTime <= nowServer && nowServer < endTime))
                it.remove();
        }
        return events;
    }

    public static List<SpecialEvent<EventType>> getActiveFactionEvents(int serverPrefix) {
        long nowServer = TimeUtil.serverNow();
        List<SpecialEvent<EventType>> events = eventStore.getEventsOfType(EventType.FACTION_EVENT);
        Iterator<SpecialEvent<EventType>> it = events.iterator();
        while (it.hasNext()) {
            SpecialEvent<EventType> event = it.next();
            long startTime = EventStore.getRewardStart(event, serverPrefix);
            long endTime = EventStore.getRewardEnd(event, serverPrefix);
            if (!(startTime <= nowServer && nowServer < endTime))
                it.remove();
        }
        return events;
    }

    /**
     * Matches on event id among the active faction events; the first match is returned, or null
     * when none match.
     */
    public static SpecialEvent<EventType> findActiveFactionEvent(long tagHash, int serverPrefix) {
        for (SpecialEvent<EventType> event : getActiveFactionEvents(serverPrefix)) {
            if (event.getId() == tagHash)
                return event;
        }
        return null;
    }

    /**
     * Same lookup as findActiveFactionEvent, but over the upcoming window that opens at
     * getRewardDeadline.
     */
    public static SpecialEvent<EventType> findUpcomingFactionEvent(long tagHash, int serverPrefix) {
        for (SpecialEvent<EventType> event : getUpcomingFactionEvents(serverPrefix)) {
            if (event.getId() == tagHash)
                return event;
        }
        return null;
    }

    public static SpecialEvent<EventType> getActivePremiumPass(int serverPrefix) {
        long nowServer = TimeUtil.serverNow();
        List<SpecialEvent<EventType>> events = eventStore.getEventsOfType(EventType.PREMIUM_PASS);
        Iterator<SpecialEvent<EventType>> it = events.iterator();
        while (it.hasNext()) {
            SpecialEvent<EventType> event = it.next();
            long startTime = EventStore.getRewardStart(event, serverPrefix);
            long endTime = EventStore.getRewardEnd(event, serverPrefix);
            if (!(startTime <= nowServer && nowServer < endTime))
                it.remove();
        }
        // Several passes may be active at once; the first in list order wins, and null means none
        // is active.
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * Keeps only drop bonus events that are inside their window, have a bonus above 1 and cover at
     * least one dungeon BattleMode; a bonus of 1 is removed, while a bonus of 2 with a dungeon
     * mode is kept.
     */
    public static List<SpecialEvent<EventType>> getActiveDropBonuses(int serverPrefix) {
        long nowServer = TimeUtil.serverNow();
        // Get active drop bonus events
        List<SpecialEvent<EventType>> dropBonuses = eventStore.getEventsOfType(EventType.DROP_BONUS);
        Iterator<SpecialEvent<EventType>> it = dropBonuses.iterator();
        while (it.hasNext()) {
            SpecialEvent<EventType> event = it.next();
            long startTime = EventStore.getRewardStart(event, serverPrefix);
            long endTime = EventStore.getRewardEnd(event, serverPrefix);
            if (startTime <= nowServer && nowServer < endTime) {
                // Remove any event without a proper drop bonus
                DropBonus dropBonus = event.getComponent(DropBonus.class);
                // A bonus at or below 1 gives no extra drops, so the event is removed even though
                // it is active.
                if (dropBonus.getBonus() <= 1) {
                    it.remove();
                    continue;
                }
                // Remove any event without a proper drop bonus mode
                boolean validType = false;
                // The loop stops at the first dungeon type the bonus covers; if none matches,
                // validType stays false and the event is removed.
                for (BattleMode mode : DungeonStats.getDungeonTypes()) {
                    if (dropBonus.containsGameMode(mode)) {
                        validType = true;
                        break;
                    }
                }
                if (!validType) {
                    it.remove();
                    continue;
                }
            } else {
                // Events outside their window are removed without reading their DropBonus
                // component.
                it.remove();
            }
        }
        return dropBonuses;
    }

    /**
     * Forwards the resource type to the store so it can invalidate whatever it holds for that
     * type; handleEventSync does the same for a loot item kind.
     */
    public static void handleEventUpdate(ResourceType resourceType) {
        eventStore.invalidateKey(resourceType);
    }

    public static void handleEventSync(LootItemKind lootItemKind) {
        eventStore.invalidateItem(lootItemKind);
    }

}
