/*
 * Shows the chest screen and runs chest rolls. refreshContent builds panels for an optional event
 * chest, the gold chest and the silver chest, and can scroll to one of them when the screen is
 * opened for a given chest type. rollChest opens the chests on the client through ChestHelper and
 * then either hands off to a hero download or passes the drops to sendChestResult, which sends a
 * BuyChests request and shows OpenChestScreen. rollFor maps a LootItemKind to a RewardSource and a
 * roll count before rolling. The static getters supply per-type panel data, using an
 * EventBonusManager for event chests.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.specialevent.SpecialEventManager;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.assets.HelpshiftMetaClient;
import com.prirevik.voxelgo.game.NetworkRequests;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BasicGuildMemberInfoResponse;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RequestBasicGuildMemberInfoMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import app.SupportUtils;

public class BasicChestsScreen extends HeaderScrollScreen {

    /**
     * Item kinds that rollFor opens once; an item found here gets count 1.
     */
    private static Set<LootItemKind> singleRollSources;
    /**
     * Item kinds that rollFor opens ten times; an item found here gets count 10, and no kind
     * appears in both sets.
     */
    private static Set<LootItemKind> tenRollSources;
    
    static {
        singleRollSources = CollectionUtil.of(LootItemKind.SILVER_CHEST, new LootItemKind[]{
                LootItemKind.GOLD_CHEST,
                LootItemKind.EVENT_CHEST,
                LootItemKind.FINESSE_CHEST,
                LootItemKind.FOCUS_CHEST,
                LootItemKind.FURY_CHEST,
                LootItemKind.GUILD_CHEST,
                LootItemKind.EPIC_CHEST,
                LootItemKind.PINATA_CHEST,
                LootItemKind.BOSS_DRAGON_HEIR_CHEST,
                LootItemKind.BOSS_POISON_MAGE_CHEST,
                LootItemKind.BOSS_WRAITH_CHEST,
                LootItemKind.DRAGON_HEIR_DUNGEON_CHEST,
                LootItemKind.EPIC_DRAGON_HEIR_DUNGEON_CHEST,
                LootItemKind.WRAITH_DUNGEON_CHEST,
                LootItemKind.EPIC_WRAITH_DUNGEON_CHEST,
                LootItemKind.SCION_DUNGEON_CHEST,
                LootItemKind.EPIC_SCION_DUNGEON_CHEST,
                LootItemKind.OVERSTUFFED_CHEST,
                LootItemKind.HEROIC_CHEST,
                LootItemKind.EPIC_GEAR_CHEST,
                LootItemKind.COSMETIC_CHEST,
                LootItemKind.GUARANTEED_COSMETIC_CHEST,
                LootItemKind.RED_ESSENCE_CHEST,
                LootItemKind.GOLD_ESSENCE_CHEST,
                LootItemKind.TANK_GOLD_CHEST,
                LootItemKind.SUPPORT_GOLD_CHEST,
                LootItemKind.DAMAGE_GOLD_CHEST,
                LootItemKind.TANK_EPIC_GEAR_CHEST,
                LootItemKind.SUPPORT_EPIC_GEAR_CHEST,
                LootItemKind.DAMAGE_EPIC_GEAR_CHEST,
                LootItemKind.FINESSE_EPIC_GEAR_CHEST,
                LootItemKind.FOCUS_EPIC_GEAR_CHEST,
                LootItemKind.FURY_EPIC_GEAR_CHEST,
                LootItemKind.STAMP_CHEST,
                LootItemKind.HOLLOW_COSMETIC_CHEST,
                LootItemKind.GOLDEN_COSMETIC_CHEST,
                LootItemKind.SPECIAL_COSMETIC_CHEST,
                LootItemKind.GOLDEN_CHAT_STAMP_CHEST,
                LootItemKind.CHAT_STAMP_CHEST,
                LootItemKind.PORTRAIT_FRAME_CHEST,
                LootItemKind.COLOR_CHEST,
                LootItemKind.GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST,
                LootItemKind.GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST,
                LootItemKind.GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST,
                LootItemKind.GUARANTEED_GOLDEN_COSMETIC_CHEST,
                LootItemKind.FOCUS_HEROIC_CHEST_ROLL,
                LootItemKind.FINESSE_HEROIC_CHEST_ROLL,
                LootItemKind.FURY_HEROIC_CHEST_ROLL,
                LootItemKind.GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST,
                LootItemKind.GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST,
                LootItemKind.GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST,
                LootItemKind.ASCENSION_CHEST
        });
        tenRollSources = CollectionUtil.of(LootItemKind.GOLD_CHEST_TEN, new LootItemKind[]{
                LootItemKind.FINESSE_CHEST_TEN,
                LootItemKind.FURY_CHEST_TEN,
                LootItemKind.FOCUS_CHEST_TEN,
                LootItemKind.RED_ESSENCE_CHEST_TEN,
                LootItemKind.GOLD_ESSENCE_CHEST_TEN,
                LootItemKind.TANK_GOLD_CHEST_TEN,
                LootItemKind.SUPPORT_GOLD_CHEST_TEN,
                LootItemKind.DAMAGE_GOLD_CHEST_TEN
        });
    }

    /**
     * Set by handleInput when a BasicGuildMemberInfoResponse arrives; it stays null until then.
     */
    BasicGuildMemberInfoResponse response;
    /**
     * Written only through the static setOpened helper.
     */
    boolean opened = false;
    /**
     * Chest type to scroll toward after the first build; null means no scrolling in
     * refreshContent.
     */
    private RewardSource initialChestType = null;

    /**
     * Event config used for event chest data; refreshContent reloads it from EventSchedules on
     * every rebuild, so it matches the current primary config.
     */
    EventBonusManager eventData;

    /**
     * Thin entry point for callers of the screen; it passes every argument unchanged to rollChest.
     */
    static void buyChests(RewardSource type, int count, int usedItemQuantity, int cost, LootItemKind item,
                          EventBonusManager eventData) {
        rollChest(type, count, usedItemQuantity, cost, item, eventData);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    static boolean setOpened(BasicChestsScreen screen, boolean opened) {
        screen.opened = opened;
        return opened;
    }

    /**
     * Uses the current primary event config and sends the guild member info request as soon as the
     * screen is created.
     */
    public BasicChestsScreen() {
        super("BasicChestsScreen", UiResources.screenResource);
        this.eventData = EventSchedules.getPrimaryConfig();
        this.registerListener();
    }

    /**
     * Same as the no-argument constructor, but remembers which chest type refreshContent should
     * scroll toward.
     */
    public BasicChestsScreen(RewardSource initialChestType) {
        super("BasicChestsScreen", UiResources.screenResource);
        this.eventData = EventSchedules.getPrimaryConfig();
        this.initialChestType = initialChestType;
        this.registerListener();
    }

    /**
     * Builds the info request for the current user's guild and attaches a ReceivedMessageHandler
     * for its BasicGuildMemberInfoResponse before sending, so the handler is in place when the
     * reply arrives.
     */
    private void registerListener() {
        RequestBasicGuildMemberInfoMessage msg = new RequestBasicGuildMemberInfoMessage();
        msg.guildID = SupportUtils.game.getGuild().getGuildId();

        msg.addHandler(BasicGuildMemberInfoResponse.class, new ReceivedMessageHandler(this, msg));

        SupportUtils.game.getNetwork().send(msg);
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        // Builds a new set on every call, so callers can change the result without affecting later
        // calls.
        EnumSet<ResourceType> result = EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
        return result;
    }

    /**
     * Opens count chests of the given type locally, then reports the drops. If ChestHelper throws
     * ClientErrorException, the stack trace is printed and the request is failed through
     * NetworkRequests, and no BuyChests is sent and no result screen is shown.
     */
    static void rollChest(RewardSource type, int count, int usedItemQuantity, int cost, LootItemKind item, EventBonusManager eventData) {
        try {
            RewardPool rewards = ChestHelper.openChests(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), type, count, usedItemQuantity, cost, item, eventData);
            List<RewardDrop> rewardList = rewards.items;
            for (RewardDrop rd : rewardList) {
                // Only hero drops are checked; the loop stops at the first hero whose download
                // tryStartDownload reports as started.
                if (ItemStats.getCategory(rd.itemType) == ItemCategory.HERO) {
                    // hero rewards may need their content downloaded before the result is shown
                    if (HelpshiftMetaClient.tryStartDownload("InApp-ChestRoll", ItemStats.getHeroOrStoneUnit(rd.itemType), new RewardRunnable(type, count, usedItemQuantity, rewards, cost, item, eventData))) {
                        // The RewardRunnable gets every argument plus the rolled pool, and this
                        // call returns without reaching sendChestResult, so the result is neither
                        // sent nor shown here.
                        return;
                    }
                }
            }

            // Reached when no hero download was started, including when the pool has no hero drops
            // at all.
            sendChestResult(type, count, usedItemQuantity, rewards, cost, item, eventData);
        } catch (ClientErrorException e) {
            e.printStackTrace();
            NetworkRequests.failRequest(e);
        }
    }

    /**
     * Sends the client-rolled drops to the server and then opens the result screen, so the request
     * is already queued when OpenChestScreen appears.
     */
    static void sendChestResult(RewardSource type, int count, int usedItemQuantity, RewardPool rewards,
                                int cost, LootItemKind item, EventBonusManager eventData) {
        SupportUtils.game.onChestPurchase();
        BuyChests request = new BuyChests();
        request.chestType = type;
        request.count = count;
        request.usedItemQuantity = usedItemQuantity;
        request.rewardDrops.addAll(rewards.items);
        request.cost = cost;
        // A null item is sent as LootItemKind.NONE rather than null, for example for a rollChest
        // call from buyChests with no item.
        request.usedItem = item != null ? item : LootItemKind.NONE;
        // collectTrackedTimes fills specialEvents.c from eventData and its return value goes into
        // specialEvents.b, so both fields reflect the same config.
        request.specialEvents.b = eventData.collectTrackedTimes(request.specialEvents.c);
        SupportUtils.game.getNetwork().send(request);
        SupportUtils.game.getScreenManager().showScreen(new OpenChestScreen(type, rewards, eventData));
    }

    /**
     * Does nothing unless ChestHelper.canOpenChests allows it. The cost passed on is 0, and
     * quantity becomes usedItemQuantity. For example, GOLD_CHEST_TEN maps to RewardSource.GOLD
     * with count 10, while SILVER_CHEST maps to SILVER with count 1.
     */
    public static void rollFor(LootItemKind item, int quantity) {
        if (ChestHelper.canOpenChests()) {
            RewardSource type = chestTypeFor(item);
            // An item in neither set keeps count 0 and is still passed to rollChest.
            int count = 0;
            if (singleRollSources.contains(item)) {
                count = 1;
            }
            if (tenRollSources.contains(item)) {
                count = 10;
            }
            // Uses a fresh primary config rather than any screen's eventData, since this method is
            // static.
            rollChest(type, count, quantity, 0, item, EventSchedules.getPrimaryConfig());
        }
    }

    /**
     * Maps both the single and the ten-roll kind of a chest to the same source, so count is
     * decided only by the static sets. Checks run in order and the first match wins.
     */
    public static RewardSource chestTypeFor(LootItemKind item) {
        if (item == LootItemKind.SILVER_CHEST) {
            return RewardSource.SILVER;
        }
        if (item == LootItemKind.GOLD_CHEST || item == LootItemKind.GOLD_CHEST_TEN) {
            return RewardSource.GOLD;
        }
        if (item == LootItemKind.EVENT_CHEST) {
            return RewardSource.EVENT;
        }
        if (item == LootItemKind.FINESSE_CHEST || item == LootItemKind.FINESSE_CHEST_TEN) {
            return RewardSource.FINESSE;
        }
        if (item == LootItemKind.FOCUS_CHEST || item == LootItemKind.FOCUS_CHEST_TEN) {
            return RewardSource.FOCUS;
        }
        if (item == LootItemKind.FURY_CHEST || item == LootItemKind.FURY_CHEST_TEN) {
            return RewardSource.FURY;
        }
        if (item == LootItemKind.GUILD_CHEST) {
            return RewardSource.GUILD;
        }
        if (item == LootItemKind.EPIC_CHEST) {
            return RewardSource.EPIC;
        }
        if (item == LootItemKind.PINATA_CHEST) {
            return RewardSource.PINATA;
        }
        if (item == LootItemKind.BOSS_DRAGON_HEIR_CHEST) {
            return RewardSource.BOSS_DRAGON_HEIR;
        }
        if (item == LootItemKind.BOSS_POISON_MAGE_CHEST) {
            return RewardSource.BOSS_POISON_MAGE;
        }
        if (item == LootItemKind.BOSS_WRAITH_CHEST) {
            return RewardSource.BOSS_WRAITH;
        }
        if (item == LootItemKind.SCION_DUNGEON_CHEST) {
            return RewardSource.SCION_DUNGEON;
        }
        if (item == LootItemKind.EPIC_SCION_DUNGEON_CHEST) {
            return RewardSource.EPIC_SCION_DUNGEON;
        }
        if (item == LootItemKind.WRAITH_DUNGEON_CHEST) {
            return RewardSource.WRAITH_DUNGEON;
        }
        if (item == LootItemKind.EPIC_WRAITH_DUNGEON_CHEST) {
            return RewardSource.EPIC_WRAITH_DUNGEON;
        }
        if (item == LootItemKind.DRAGON_HEIR_DUNGEON_CHEST) {
            return RewardSource.DRAGON_HEIR_DUNGEON;
        }
        if (item == LootItemKind.EPIC_DRAGON_HEIR_DUNGEON_CHEST) {
            return RewardSource.EPIC_DRAGON_HEIR_DUNGEON;
        }
        if (item == LootItemKind.EPIC_GEAR_CHEST) {
            return RewardSource.EPIC_GEAR;
        }
        if (item == LootItemKind.HEROIC_CHEST) {
            return RewardSource.HEROIC;
        }
        if (item == LootItemKind.OVERSTUFFED_CHEST) {
            return RewardSource.OVERSTUFFED;
        }
        if (item == LootItemKind.COSMETIC_CHEST) {
            return RewardSource.COSMETIC;
        }
        if (item == LootItemKind.GUARANTEED_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_COSMETIC;
        }
        if (item == LootItemKind.RED_ESSENCE_CHEST_TEN || item == LootItemKind.RED_ESSENCE_CHEST) {
            return RewardSource.RED_ESSENCE;
        }
        if (item == LootItemKind.GOLD_ESSENCE_CHEST_TEN || item == LootItemKind.GOLD_ESSENCE_CHEST) {
            return RewardSource.GOLD_ESSENCE;
        }
        if (item == LootItemKind.FINESSE_EPIC_GEAR_CHEST) {
            return RewardSource.FINESSE_EPIC_GEAR;
        }
        if (item == LootItemKind.FOCUS_EPIC_GEAR_CHEST) {
            return RewardSource.FOCUS_EPIC_GEAR;
        }
        if (item == LootItemKind.FURY_EPIC_GEAR_CHEST) {
            return RewardSource.FURY_EPIC_GEAR;
        }

        if (item == LootItemKind.TANK_EPIC_GEAR_CHEST) {
            return RewardSource.TANK_EPIC_GEAR;
        }
        if (item == LootItemKind.DAMAGE_EPIC_GEAR_CHEST) {
            return RewardSource.DAMAGE_EPIC_GEAR;
        }
        if (item == LootItemKind.SUPPORT_EPIC_GEAR_CHEST) {
            return RewardSource.SUPPORT_EPIC_GEAR;
        }

        if (item == LootItemKind.TANK_GOLD_CHEST || item == LootItemKind.TANK_GOLD_CHEST_TEN) {
            return RewardSource.TANK_GOLD_CHEST;
        }
        if (item == LootItemKind.DAMAGE_GOLD_CHEST || item == LootItemKind.DAMAGE_GOLD_CHEST_TEN) {
            return RewardSource.DAMAGE_GOLD_CHEST;
        }
        if (item == LootItemKind.SUPPORT_GOLD_CHEST || item == LootItemKind.SUPPORT_GOLD_CHEST_TEN) {
            return RewardSource.SUPPORT_GOLD_CHEST;
        }
        if (item == LootItemKind.STAMP_CHEST) {
            return RewardSource.STAMP_CHEST;
        }
        if (item == LootItemKind.HOLLOW_COSMETIC_CHEST) {
            return RewardSource.HOLLOW_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GOLDEN_COSMETIC_CHEST) {
            return RewardSource.GOLDEN_COSMETIC_CHEST;
        }
        if (item == LootItemKind.SPECIAL_COSMETIC_CHEST) {
            return RewardSource.SPECIAL_COSMETIC_CHEST;
        }
        if (item == LootItemKind.CHAT_STAMP_CHEST) {
            return RewardSource.CHAT_STAMP_CHEST;
        }
        if (item == LootItemKind.GOLDEN_CHAT_STAMP_CHEST) {
            return RewardSource.GOLDEN_CHAT_STAMP_CHEST;
        }
        if (item == LootItemKind.PORTRAIT_FRAME_CHEST) {
            return RewardSource.PORTRAIT_FRAME_CHEST;
        }
        if (item == LootItemKind.COLOR_CHEST) {
            return RewardSource.COLOR_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_GOLDEN_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_GOLDEN_COSMETIC_CHEST;
        }
        if (item == LootItemKind.FOCUS_HEROIC_CHEST_ROLL) {
            return RewardSource.FOCUS_HEROIC_CHEST_ROLL;
        }
        if (item == LootItemKind.FINESSE_HEROIC_CHEST_ROLL) {
            return RewardSource.FINESSE_HEROIC_CHEST_ROLL;
        }
        if (item == LootItemKind.FURY_HEROIC_CHEST_ROLL) {
            return RewardSource.FURY_HEROIC_CHEST_ROLL;
        }
        if (item == LootItemKind.GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST;
        }
        if (item == LootItemKind.GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST) {
            return RewardSource.GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST;
        }

        if (item == LootItemKind.ASCENSION_CHEST) {
            return RewardSource.ASCENSION_CHEST;
        }
        // Any kind not matched above, null included, since == on null matches nothing, falls back
        // to DEFAULT.
        return RewardSource.DEFAULT;
    }

    @Override
    public final void refreshContent() {
        // Rebuilds from scratch on each refresh; without clearing, panels from earlier calls would
        // pile up in the overlay.
        this.overlayTable.clearChildren();
        this.eventData = EventSchedules.getPrimaryConfig();

        Table container = new Table();
        // Every cell gets the same scaled 10dp spacing and padding and fills the full width.
        container.defaults().space(UiIconPaths.scaleDp(10.0f)).expandX().fillX().pad(UiIconPaths.scaleDp(10.0f));

        boolean canUseEvent = false;
        EventChestData<ResourceType, RewardDrop, EventChestStats> chestData = this.eventData.getFirstReward();
        if (chestData != null) {
            // The event chest is offered only when there is an event chest and its event is active
            // for the current user at the config's time, checked strictly as a bundle purchase is.
            canUseEvent = SpecialEventManager.isActiveWithFilter(SupportUtils.game.getUser(), chestData.getManager(), this.eventData.startTime, true);
        }

        ChestPanel eventChest = null;
        // The event panel is added only while the INTRO tutorial act is active as well; otherwise
        // eventChest stays null, which the GOLD scroll case checks for.
        if (canUseEvent && TutorialManager.isActActive(TutorialType.INTRO)) {
            eventChest = new ChestPanel(this, RewardSource.EVENT);
            container.add(eventChest);
            container.row();
        }

        // Gold and silver panels are always shown, in that order, below any event panel.
        ChestPanel goldChest = new ChestPanel(this, RewardSource.GOLD);
        container.add(goldChest);
        container.row();

        ChestPanel silverChest = new ChestPanel(this, RewardSource.SILVER);
        container.add(silverChest);
        container.row();

        // An empty cell that grows vertically takes up the spare height, so the panels stay
        // together at the top.
        container.add().expandY();
        this.overlayTable.add(container).expand().fill();
        // Runs on every refresh, so each rebuild scrolls again while initialChestType is set.
        if (this.initialChestType != null) {
            // scroll to the panel listed above the requested chest
            switch (this.initialChestType) {
                case SILVER:
                    Vector2 temp = GdxPools.obtainVector2();
                    // Validates first so the panel positions reflect the new layout before they
                    // are converted into scroll-pane coordinates.
                    this.scrollPane.validate();
                    // temp comes from the pool and is overwritten with the gold panel's position
                    // relative to the scroll pane, then freed once the scroll is done.
                    goldChest.localToAscendantCoordinates(this.scrollPane, temp);
                    this.scrollPane.scrollTo(temp.x, temp.y, goldChest.getWidth(), goldChest.getHeight());
                    GdxPools.freeVector2(temp);
                    break;
                case GOLD:
                    // With no event panel there is nothing above gold, so no scroll happens.
                    if (eventChest != null) {
                        Vector2 temp2 = GdxPools.obtainVector2();
                        this.scrollPane.validate();
                        eventChest.localToAscendantCoordinates(this.scrollPane, temp2);
                        this.scrollPane.scrollTo(temp2.x, temp2.y, eventChest.getWidth(), eventChest.getHeight());
                        GdxPools.freeVector2(temp2);
                    }
                    break;
                // EVENT and every other type leave the scroll position as it is.
                default:
                    break;
            }
        }
    }

    /**
     * Validates the layout and scrolls to an area the size of the whole overlay table, placed at
     * the coordinates held by a pooled vector, and then returns that vector to the pool.
     */
    public final void scrollToContent() {
        Vector2 temp = GdxPools.obtainVector2();
        this.scrollPane.validate();
        this.scrollPane.scrollTo(temp.x, temp.y, this.overlayTable.getWidth(), this.overlayTable.getHeight());
        GdxPools.freeVector2(temp);
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.CHESTS;
    }

    @Override
    public final boolean handleInput(Message message) {
        // Consumes only guild member info responses; any other message returns false so it can be
        // handled elsewhere.
        if (message instanceof BasicGuildMemberInfoResponse) {
            this.response = (BasicGuildMemberInfoResponse) message;
            return true;
        }
        return false;
    }

    /**
     * Preview list for a chest panel. SILVER takes the pending item's bronze drops, GOLD takes
     * ChestHelper's preview rewards, and EVENT rolls display rewards for the current user and
     * guild.
     */
    static List getPossibleRewards(RewardSource type, EventBonusManager eventData) {
        switch (type) {
            case SILVER:
                return ChestHelper.getPendingItem().bronzeDrops;
            case GOLD:
                return ChestHelper.getChestPreviewRewards();
            case EVENT:
                EventChestData<ResourceType, RewardDrop, EventChestStats> data = eventData.getFirstReward();
                if (data != null) {
                    return data.getChestStats().rollDisplayRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild());
                }
                // An event type with no event chest falls through to the empty list, as every
                // other type does.
                break;
        }
        return Collections.emptyList();
    }

    /**
     * EVENT returns the event chest's buy-X number, or -1 when there is no event chest; every
     * other type returns 10.
     */
    static int getMaxRollCount(RewardSource type, EventBonusManager eventData) {
        if (type == RewardSource.EVENT) {
            EventChestData<ResourceType, RewardDrop, EventChestStats> data = eventData.getFirstReward();
            if (data != null) {
                return data.getBuyXNumber();
            }
            return -1;
        } else {
            return 10;
        }
    }

    /**
     * The && stops early, so getChestChance is not queried when there is no free chest of this
     * type.
     */
    static boolean isChestAvailable(RewardSource type) {
        // Both rules must hold, as for the chest badge (NotificationBadges.hasClaimableRewards): a
        // stored free chest of this type, and a chest chance left for the user.
        return ChestHelper.hasFreeChest(SupportUtils.game.getUser(), type) && ChestHelper.getChestChance(SupportUtils.game.getUser(), type) > 0;
    }

    /**
     * Only an event chest with data has a description; every other case returns
     * UiResources.emptyText.
     */
    static CharSequence getChestDescription(RewardSource type, EventBonusManager eventData) {
        if (type == RewardSource.EVENT) {
            EventChestData<ResourceType, RewardDrop, EventChestStats> data = eventData.getFirstReward();
            if (data != null) {
                return data.getDetailsScreenInfo();
            }
            return UiResources.emptyText;
        } else {
            return UiResources.emptyText;
        }
    }

}
