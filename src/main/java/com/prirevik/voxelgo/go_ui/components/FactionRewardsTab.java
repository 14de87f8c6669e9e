/*
 * Builds a vertically scrolling list of reward tiers for the current faction event and lets an
 * eligible player open a popup to claim one drop per reached tier. setEventData stores the server
 * response and calls rebuild, which works out whether the user owns a task, builds one Stack per
 * tier from buildRewardSlot and createSlotView, layers them over a gradient and tiled backdrop,
 * and wraps everything in a new ScrollPane. layout either restores the saved scroll offset or,
 * after requestScroll, scrolls smoothly to the first tier with no selection. setCompletedData must
 * be called before rebuild for it to take effect, and refreshSlot redraws a single tier inside the
 * stacks that rebuild created.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.PortalLordsEventState;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.objects.ItemSlot;
import com.prirevik.voxelgo.game.objects.FactionEventInfo;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.TextureTile;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ItemRewardPopup;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Displays the reward boxes of the faction event and lets the player pick a reward from them
 */
public final class FactionRewardsTab extends Table {
    
    /**
     * Indexed by tier number starting at 1, and entry 0 stays null, so rewardStacks[tier] is that
     * tier's stack without any offset.
     */
    private Stack[] rewardStacks;
    
    private AtlasSkin      skin;
    /**
     * Tasks and boss of a finished event, read by rebuild for eligibility and by buildRewardSlot
     * for fallback drops; setting it does not redraw anything.
     */
    private CompletedFactionEventData completedEventData;
    protected ScrollPane          scrollPane;
    /**
     * Server response whose rankTierBoxes list holds one box per reached tier in order, with tier
     * i at position i - 1; its size is the count of reached tiers.
     */
    protected AllFactionEventDataResponse factionEventData;
    /**
     * Recomputed on every rebuild; it decides whether drop icons get click listeners and whether a
     * reached tier shows the choose prompt or is faded out.
     */
    private boolean        hasMatchingTask          = false;
    /**
     * Offset that layout reapplies whenever no scroll is pending; it is refreshed in rebuild and
     * just before a claim popup opens.
     */
    float                  scrollPosition           = 0f;
    private float          scrollTarget             = 0;
    /**
     * Set by requestScroll and cleared 0.5 s after the smooth scroll starts, or at once when there
     * are no tier stacks to scroll to.
     */
    boolean                pendingScroll            = false;
    /**
     * Debounce flag shared by every drop icon's click listener, so only one popup can open within
     * the 0.5 s window.
     */
    boolean                inputLocked              = false;

    public FactionRewardsTab(AtlasSkin skin) {
        this.skin = skin;
    }
    
    
    /**
     * Regenerate the view based on latests state
     */
    public final void rebuild() {
        // save the last scroll position
        if (scrollPane != null) {
            // Read before the old ScrollPane is discarded, because rebuild always creates a new
            // one and layout puts this offset back on it.
            scrollPosition = scrollPane.getScrollY();
        }
        
        // look up the state of the current event
        clearChildren();
        // The guild's event id is stored as serverTime and used as the lookup key for the active
        // event on the user's shard.
        FactionEventInfo info = new FactionEventInfo(PortalLordsHelper.getCurrentFactionType());
        info.serverTime = SupportUtils.game.getGuild().getEventId();
        SpecialEvent<EventType> specialEvent = EventSchedules.findActiveFactionEvent(info.serverTime, SupportUtils.game.getUser().getShardId());
        PortalLordsDataImpl questSet = PortalLordsHelper.getCurrentTaskBoard();
        PortalLordsEventState eventState = new PortalLordsEventState(info);
        // With no active event the end time is 0, and the task count is 0 when there is no task
        // board.
        eventState.eventEndTime = specialEvent == null ? 0L : EventSchedules.getPlayerEndTime(specialEvent);
        eventState.setTaskCount(questSet == null ? 0 : questSet.getEntries().size());
        
        
        // check whether one of the tasks belongs to the player, so the reward can be picked
        hasMatchingTask = false;
        if (questSet != null) {
            // The loop never breaks, so any single entry owned by the current user id is enough to
            // set the flag.
            for (PortalLordsTaskView task : questSet.getEntries().values()) {
                PortalLordsTaskView myTask = task;
                if (myTask.getPlayerId() == SupportUtils.game.getUser().getId()) {
                    hasMatchingTask = true;
                }
            }
        }
        if (completedEventData != null) {
            // Completed task data is wrapped in a PortalLordsTaskView only to read its player id
            // the same way as live tasks.
            for (FactionEventTaskData taskData : completedEventData.tasks) {
                PortalLordsTaskView task = new PortalLordsTaskView(taskData);
                if (task.getPlayerId() == SupportUtils.game.getUser().getId()) {
                    hasMatchingTask = true;
                }
            }
        }
        
        // construct the container for the reward boxes
        Table rewardContentTable = new Table();
        rewardContentTable.add(WidgetFactory.contentLabelAligned(UiResources.REWARDS_TITLE, 11, 1)).width(UiIconPaths.widthPercent(90)).expandX().pad(UiIconPaths.widthPercent(5));
        rewardContentTable.row();

        // iterrate over number of reward boxes
        int boxCount = PortalLordsStats.getTierCount();
        int unlockedRewards = getSlotCount();

        // Sized one larger than the tier count so tier numbers index it directly; for example, 5
        // tiers give length 6 with stacks in 1 to 5.
        rewardStacks = new Stack[boxCount + 1];
        for (int i = 1; i < boxCount + 1; i++) {
            // createSlotView always returns a Stack, and keeping that exact Stack lets refreshSlot
            // later swap its children without rebuilding the list.
            rewardStacks[i]  = (Stack)createSlotView(buildRewardSlot(i), i, unlockedRewards);
            // add the box stack
            rewardContentTable.add(rewardStacks[i]).minWidth(UiIconPaths.widthPercent(100));
            rewardContentTable.row();
            // draw separator
            rewardContentTable.add(WidgetFactory.divider(skin));
            rewardContentTable.row();
        }

        Stack root = new Stack();
        
        Table rewardBackdropTable = new Table();
        rewardBackdropTable.setRound(false);
        // The backdrop tile count grows with the tier count: 6 tiers give 3 + floor(4.0) = 7 rows,
        // and 5 tiers give 3 + floor(3.33) = 6 rows.
        float rows =  3 + (float) Math.floor(boxCount / 1.5f);
        for (int i = 0; i < rows; i++) {
            TextureTile tile = new TextureTile(skin.getDrawable("base/retheme/main_bg_texture"));
            rewardBackdropTable.add(tile).expand().fill();
            rewardBackdropTable.row();
        }
        
        // Stack draws children in the order they are added, so the gradient sits at the bottom,
        // the tiles above it and the reward content on top.
        root.add(new HorizontalGradientImage(
                new Color(625035519), new Color(944728319)
        ));
        
        root.add(rewardBackdropTable);
        
        root.add(rewardContentTable);
        
        if(questSet != null)
        {
            // While the leave cooldown for the board owner is not over, the backdrop layers and
            // all tier rows are dropped and only the title, a cooldown message and a countdown are
            // shown.
            if(!GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), questSet.getOwnerId()) &&
                    !GuildHelper.isLeaveCooldownOver(SupportUtils.game.getUser(), questSet.getOwnerId()))
            {
                root.clearChildren();
                root.add(rewardContentTable);
                rewardContentTable.clearChildren();
                rewardContentTable.add(WidgetFactory.contentLabelAligned(UiResources.REWARDS_TITLE, 11, 1)).width(UiIconPaths.widthPercent(90)).expandX().pad(UiIconPaths.widthPercent(5));
                rewardContentTable.row();
                rewardContentTable.add(WidgetFactory.contentLabelAligned(UiResources.GUILD_COOLDOWN_MESSAGE, 12, 1)).width(UiIconPaths.widthPercent(90)).padTop(UiIconPaths.scaleDp(30));
                rewardContentTable.row();
                // The countdown targets the stored guild-leave timestamp plus the rejoin delay.
                rewardContentTable.add(WidgetFactory.counterLabel(SupportUtils.game.getUser().getTimestamp(com.prirevik.voxelgo.network.messages.TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.GUILD_REJOIN_DELAY, LabelStyleType.Content, 12, "white"));
            }
        }
        
        // wrap in scroll pane for overflow
        ScrollPane scrollPane = new ScrollPane(root);
        // Horizontal scrolling is turned off, so the pane scrolls only vertically.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setOverscroll(false, false);
        this.scrollPane = scrollPane;
        
        add(this.scrollPane);

    }

    @Override
    public final void layout() {
        // The superclass layout runs first so the tier stacks have final positions before getY is
        // read below.
        super.layout();
        // Without a pending scroll, every layout pins the pane to the saved offset with smooth
        // scrolling off, so the offset is applied at once instead of animating after a rebuild.
        if (pendingScroll == false) {
            scrollPane.setSmoothScrolling(false);
            scrollPane.setScrollY(scrollPosition);
        }
        if (pendingScroll) {
            
            // A length of 1 or less means there are no tiers, only the unused entry 0.
            if ((rewardStacks == null) || (rewardStacks.length <= 1)) {
                pendingScroll = false;
                return;
            }
            int targetBox = 0;
            // Finds the first tier whose box has no selection; if none is found targetBox stays 0,
            // whose entry is null, so no scroll is issued.
            for (int i = 0 ; i < rewardStacks.length; i++) {
                RewardSlot slotData = buildRewardSlot(i + 1);
                // target the first box that has no selection yet
                if (slotData.selected == null) {
                    targetBox = i + 1;
                    break;
                }
            }
            
            // scroll to the target box if it exists
            if ((rewardStacks.length > targetBox) && (rewardStacks[targetBox] != null)) {
                float boxY = rewardStacks[targetBox].getY();

                // The target sits 25 height-percent units below the box's y, so the box is not
                // placed at the pane edge.
                scrollTarget = boxY - UiIconPaths.heightPercent(25);
                scrollPane.setSmoothScrolling(true);
                scrollPane.scrollTo(0, scrollTarget, 0, 0);
                // pendingScroll stays true for 0.5 s so layouts during the animation do not snap
                // the pane back to scrollPosition.
                UiIconPaths.runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        pendingScroll = false;
                    }
                }, 0.5f);
            }
        }
    }
    
    /**
     * Render data for one tier: its 1-based number, the drop options to show and the chosen drop,
     * which is null while nothing has been picked.
     */
    final class RewardSlot {
        public int          index;
        public Array<RewardDrop> drops;
        public RewardDrop selected;
    }
    
    /*
     * Creates the object information needed for rendering the current state of a reward slot
     */
    private RewardSlot buildRewardSlot(int i) {
        RewardSlot rewardSlot = new RewardSlot();
        rewardSlot.index = i;
        rewardSlot.drops = new Array<>();
        // A tier counts as reached when the response has at least i boxes; for example, with 3
        // boxes tiers 1 to 3 read box i - 1 and tier 4 falls through to the fallback.
        if ((factionEventData != null) && (factionEventData.rankTierBoxes.size() >= i)) {
            RewardBox rewardBox = factionEventData.rankTierBoxes.get(i-1);
            // The drops are copied from the options map's values, so their order follows that
            // map's iteration order.
            rewardSlot.drops.addAll(rewardBox.rewardOptions.values().toArray(new RewardDrop[0]));

            RewardType selected = factionEventData.rankTierBoxes.get(i - 1).selectedBox;
            // UNKNOWN means nothing has been chosen yet; otherwise the selected drop is the option
            // stored under that reward type.
            if (selected != RewardType.UNKNOWN) {
                rewardSlot.selected = factionEventData.rankTierBoxes.get(i - 1).rewardOptions.get(selected);
            }
        }
        // Without server options, drops are rolled locally: from the active event when one exists,
        // otherwise from the completed event's portal lord; if neither applies drops stays empty
        // and createSlotView returns an empty stack.
        if (rewardSlot.drops.size <= 0) {
            if ((EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null)) {
                // use generated data for current event
                rewardSlot.drops.addAll(PortalLordsStats.rollRewards(
                        SupportUtils.game.getUser(),
                        SupportUtils.game.getGuild(),
                        i,
                        SupportUtils.game.getGuild().getEventId()).toArray(new RewardDrop[0]));
            } else if (completedEventData != null) {
                // use passed data of the completed event
                rewardSlot.drops.addAll(PortalLordsStats.rollBossRewards(
                        SupportUtils.game.getUser(),
                        SupportUtils.game.getGuild(),
                        i,
                        SupportUtils.game.getGuild().getEventId(),
                        completedEventData.portalLord).toArray(new RewardDrop[0]));
            }
        }
        return rewardSlot;
    }
    
    /**
     * Builds the number badge for a tier; a faction aspect jewel is added only when the tier is
     * beyond the reached count and no tier between the reached ones and this one has rewards.
     */
    private Stack createAspectBadge(int index, int unlockedRewards) {
        Stack badgeRoot = new Stack();
        
        
        Drawable numberBadgeDrawable = skin.getDrawable("external_faction/external_faction/portal_lords_numberbadge");
        Image numberBadge = new Image(numberBadgeDrawable);
        badgeRoot.add(numberBadge);
        // Reached tiers always get the plain badge with no jewel.
        if (index <= unlockedRewards) {
            return badgeRoot;
        }
        
        // don't render any aspect icon if one of the boxes "to the left" is the gold box
        for (int i = (unlockedRewards + 1); i < index; i++) {
            if (PortalLordsStats.hasRewards(SupportUtils.game.getUser(),
                    SupportUtils.game.getGuild(), i, SupportUtils.game.getGuild().getEventId(), PortalLordsHelper.getCurrentFactionType())) {
                return badgeRoot;
            }
        }
        
        String jewelPath = null;
        // Each of the three named aspects maps to its own jewel image, and any other aspect leaves
        // jewelPath null so only the badge is shown.
        switch (PortalLordsHelper.getFactionAspect(PortalLordsHelper.getCurrentFactionType())) {
            case FOCUS:
                jewelPath = "external_faction/external_faction/focus_jewel";
                break;
            case FINESSE:
                jewelPath = "external_faction/external_faction/finesse_jewel";
                break;
            case FURY:
                jewelPath = "external_faction/external_faction/fury_jewel";
                break;
            default:
                break;
        }
        
        
        if (jewelPath != null) {
            Drawable jewelDrawable = skin.getDrawable(jewelPath);
            Image jewelIcon = new Image(jewelDrawable);
            Table innerTable = new Table();
            // Wrapping the jewel in a table keeps it at 18 dp in the middle of the badge instead
            // of letting the Stack stretch it to full size.
            innerTable.add(jewelIcon).size(UiIconPaths.scaleDp(18));
            badgeRoot.add(innerTable);
            return badgeRoot;
        }
        
        return badgeRoot;
    }
    
    
    /*
     * Returns a View containing the UI for the status of a single reward box
     */
    private Actor createSlotView(RewardSlot slotData, int index, int unlockedRewards) {
        
        // check whether this is a gold box
        boolean unlocked = PortalLordsStats.hasRewards(
                SupportUtils.game.getUser(),
                SupportUtils.game.getGuild(),
                index,
                SupportUtils.game.getGuild().getEventId(),
                PortalLordsHelper.getCurrentFactionType());
        
        // create a base table used for UI positioning
        Stack tableRoot = new Stack();
        // An empty drop list yields an empty Stack that still takes a row in the list but draws
        // nothing.
        if (slotData.drops.isEmpty()) {
            return tableRoot;
        }
        
        // render the backdrop texture and tint it depending on the rank achieved
        Image rewardBackdropBG = new Image(skin.getDrawable("external_faction/external_faction/lords_rewards_background"));
        
        FactionBossType currentFaction = PortalLordsHelper.getCurrentFactionType();
        int tierLevel = 0;
        // Counts the tiers from 0 to index - 1 for which hasRewards is true, then clamps to the
        // last TierLevel; for example, a count of 3 selects BRASS and anything above 6 selects
        // DIAMOND.
        for (int i = 0; i < index; i++) {
            if (PortalLordsStats.hasRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), i, SupportUtils.game.getGuild().getEventId(), currentFaction)) {
                tierLevel++;
            }
        }
        tierLevel = Math.min(tierLevel, TierLevel.values().length - 1);
        Color tint = null;
        switch (TierLevel.values()[tierLevel]) {
            case BRASS:
                tint = new Color(-1449375745);
                break;
            case COPPER:
                tint = new Color(-1098905089);
                break;
            case DIAMOND:
                tint = new Color(1723514879);
                break;
            case GOLD:
                tint = new Color(-4194049);
                break;
            case IRON:
                tint = new Color(1987144447);
                break;
            case SILVER:
                tint = new Color(-1563634689);
                break;
            // BASIC, ordinal 0, has no case of its own and falls to this default tint.
            default:
                tint = new Color(1617591551);
        }
        rewardBackdropBG.setColor(tint);
        tableRoot.add(rewardBackdropBG);
        
        // For a tier with rewards, the gold overlay is drawn on top of the tinted backdrop.
        if (unlocked) {
            Image rewardBackdropOverlay = new Image(skin.getDrawable("external_faction/external_faction/lords_rewards_gold"));
            tableRoot.add(rewardBackdropOverlay);
        }
        
        if (index <= unlockedRewards) {
            // Reached tiers are darkened by taking 0.2 off each RGB channel with full alpha; for
            // example, a channel of 0.9 becomes 0.7.
            rewardBackdropBG.setColor(new Color(rewardBackdropBG.getColor().r - 0.2f, rewardBackdropBG.getColor().g - 0.2f,rewardBackdropBG.getColor().b - 0.2f, 1));
        }
        
        // add data column
        Table dataTable = new Table();
        
        
        // add header with text
        Table headerTable = new Table();
        
        Stack spaceStack = new Stack();
        // Header text turns gray once a drop has been chosen for this tier.
        String color = (slotData.selected == null) ? "white" : "gray";
        headerTable.add(WidgetFactory.headingLabelColored(UiResources.TIER.toString() + " " + index, 14, color)).left().expand();
        
        // Calculate how many points are required to reach the tier
        int requiredPoints = PortalLordsStats.getTierThreshold(index - 1);
        
        // The threshold for tier n is read at n - 1, matching the zero-based thresholds in the
        // stats.
        headerTable.add(WidgetFactory.headingLabelColored(UiResources.POINTS_REQUIRED.toString() + ": " + UiIconPaths.formatFull(requiredPoints), 11, color)).right().expand();
                
        
        spaceStack.add(headerTable);
        dataTable.add(spaceStack).expandX().fillX().pad(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(2));
        
        
        dataTable.row();
       
        
        // add list of current rewards
        dataTable.add(createDropsTable(slotData, index <= unlockedRewards)).expand().padBottom(UiIconPaths.scaleDp(8));
        
        // explain why an unlocked box can't be picked when the player has no matching task
        if (!hasMatchingTask && (index <= unlockedRewards) && (slotData.selected == null)) {
            dataTable.row();
            // Negative top padding pulls the not-eligible note up into the bottom padding of the
            // drops table above.
            dataTable.add(WidgetFactory.contentLabelSized(UiResources.NOT_ELIGIBLE, 12)).top().expand().padTop(UiIconPaths.scaleDp(-15)).padBottom(UiIconPaths.scaleDp(10));
        }
        tableRoot.add(dataTable);
        
        Table layoutTable = new Table();
        // Tiers with rewards get an aspect badge on each side, and other tiers get two bolt
        // images; two separate badges are built because one actor can have only one parent.
        if (unlocked) {
            layoutTable.add(createAspectBadge(index, unlockedRewards)).size(UiIconPaths.scaleDp(30)).expandX().left().padLeft(UiIconPaths.scaleDp(3));
            
            layoutTable.add(createAspectBadge(index, unlockedRewards)).size(UiIconPaths.scaleDp(30)).expandX().right().padRight(UiIconPaths.scaleDp(3));
            
        } else {
            Image boltLeft = new Image(skin.getDrawable("external_faction/external_faction/lords_rewards_bolt"));
        
            layoutTable.add(boltLeft).size(UiIconPaths.scaleDp(20)).expandX().left().padLeft(UiIconPaths.scaleDp(10));
            
            Image boltRight = new Image(skin.getDrawable("external_faction/external_faction/lords_rewards_bolt"));
            layoutTable.add(boltRight).size(UiIconPaths.scaleDp(20)).expandX().right().padRight(UiIconPaths.scaleDp(10));
        }
        tableRoot.add(layoutTable);
        
        return tableRoot;
    }
    
    /**
     * The ordinals must stay in this order because createSlotView uses a count of qualifying tiers
     * directly as the index into values().
     */
    enum TierLevel {
        BASIC,
        IRON,
        COPPER,
        BRASS,
        SILVER,
        GOLD,
        DIAMOND
    }
    
    
    /**
     * Create a ui elemnt to display and select a set of items for a given reward slot
     */
    private Table createDropsTable(RewardSlot slotData, boolean selectable) {
        Array<RewardDrop> drops = slotData.drops;
        float cellSize = UiIconPaths.scaleDp(55);
        float paddingH = UiIconPaths.scaleDp(18);
        float paddingV = UiIconPaths.scaleDp(12);
        Table table = new Table();

        for (int i = 0; i < drops.size; i++) {
            // Each drop becomes an icon inside its own Stack, and all drops share one table row of
            // 55 dp cells.
            ItemIcon2 icon = new ItemIcon2(skin, drops.get(i));
            
            icon.activate(true);
            icon.setAmount(drops.get(i).quantity);
            Stack imageStack = new Stack();
            
            // Once a choice exists, the chosen drop gets a SELECTED badge and every other drop has
            // release called on its icon.
            if (slotData.selected != null) {
                if (drops.get(i) == slotData.selected) {
                    Table table2 = new Table();
                    table2.add(WidgetFactory.createBadgeLabel(UiResources.SELECTED, 10)).bottom().padBottom(UiIconPaths.scaleDp(-10)).expand();
                    imageStack.add(table2);
                } else {
                    icon.release();
                }
            }
            // Icons of tiers that are not reached only bounce; in reached tiers, unique and
            // cosmetic items the user already owns also only bounce, and all other drops take the
            // claim path below.
            if (!selectable) {
                icon.bounce();
            } else if (!((ItemStats.isUniqueItem(drops.get(i).itemType)
                    || ItemStats.getCategory(drops.get(i).itemType) == ItemCategory.STAMP
                    || ItemStats.getCategory(drops.get(i).itemType) == ItemCategory.PORTRAIT_BORDER
                    || ItemStats.getCategory(drops.get(i).itemType) == ItemCategory.PORTRAIT_COLOR
                    || ItemStats.getCategory(drops.get(i).itemType) == ItemCategory.GUILD_EMBLEM_USE))
                    || SupportUtils.game.getUser().getItemCount(drops.get(i).itemType) <= 0){
            
                // Claim listeners and the highlight particle are added only while the tier has no
                // selection and a server response exists.
                if ((slotData.selected == null) && (factionEventData != null)) {
                    final int slotIndex = slotData.index;
                    final ItemSlot claim = new ItemSlot();
                    claim.setItem(drops.get(i));
                    // The box is looked up with the 1-based tier number, so it must already be in
                    // rankTierBoxes, which holds for reached tiers.
                    final RewardBox rewardBox = factionEventData.rankTierBoxes.get(slotIndex - 1);
                    // The reward type is chosen by position: the drop at position i maps to
                    // RewardType.values()[i + 1], so the first drop maps to the second constant,
                    // which relies on the drop order matching the enum.
                    final RewardType selection = RewardType.values()[i+1];
                    
                    if (hasMatchingTask) {
                        icon.addListener(new VisibleClickListener() {
                            @Override
                            public void onClick(InputEvent event) {
                                // ignore further clicks until the short lock expires
                                if (inputLocked == true) {
                                    return;
                                }
                                inputLocked = true;
                                UiIconPaths.runAfterDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputLocked = false;
                                    }
                                }, 0.5f);
                                
                                // save the last scroll position
                                scrollPosition = scrollPane.getScrollY();
                                // The popup receives the tier number, the box, the chosen item,
                                // its reward type and the full response it will work with.
                                ItemRewardPopup modal = new ItemRewardPopup(slotIndex, rewardBox, claim, selection, factionEventData);
                                modal.show();
                            }
                        });
                    }
                    // The particle is added even when the player has no matching task, but in that
                    // case the whole table is faded and made untouchable further down.
                    ParticleEffectContainer currencyParticle = new ParticleEffectContainer(EffectAtlas.icon_select, true);
                    currencyParticle.playScaled(1.25f);
                    
                    imageStack.add(currencyParticle);
                }
            } else {
                icon.bounce();
            }
            icon.enableTooltip(true);
            
            // Drops of the DEFAULT kind get a panel behind the icon, grayed out when a different
            // drop was chosen.
            if (drops.get(i).itemType == LootItemKind.DEFAULT) {
                Image pHudImg = new Image(skin.getDrawable("base/retheme/sort_panel"));
                imageStack.add(pHudImg);
                if (slotData.selected!= null) {
                    if (drops.get(i) != slotData.selected) {
                        pHudImg.setColor(Color.GRAY);
                    }
                }
            }
            
            
            // The icon is added last so it draws above the badge, the particle and the panel in
            // the same Stack.
            imageStack.add(icon);
            // The top padding is half the vertical padding, while the bottom gets the full amount.
            table.add(imageStack).size(cellSize).pad(paddingV / 2, paddingH, paddingV, paddingH);
        }
         
        // prompt to pick a reward, or dim the row when the player may not pick
        if (selectable && (slotData.selected == null)) {
            if (hasMatchingTask) {
                // The prompt row spans three columns to sit centred under the drop icons.
                table.row();
                table.add(WidgetFactory.contentLabelSized(UiResources.CHOOSE_REWARD, 12)).center().expand().colspan(3).padBottom(UiIconPaths.scaleDp(5));
            } else {
                // A player without a matching task cannot click anything here, and the row is
                // drawn at 10 percent alpha.
                table.setTouchable(Touchable.disabled);
                table.getColor().a = 0.1f;
            }
        }
        return table;
    }
    
    /**
     * Rebuilds one tier in place from the current response and keeps the scroll position; rebuild
     * must have run first and index must lie between 1 and the tier count.
     */
    public final void refreshSlot(int index) {
        int unlockedRewards = getSlotCount();
        Stack targetStack = rewardStacks[index];
        targetStack.clearChildren();
        targetStack.add(createSlotView(buildRewardSlot(index), index, unlockedRewards));
    }
    

    
    /*
     * Store the incoming data in local memory and rebuild the view
     */
    public final void setEventData(AllFactionEventDataResponse data) {
        // Stores the response first because rebuild and every slot builder read this field.
        this.factionEventData = data;
        rebuild();
    }


    /**
     * Only stores the data; it shows up at the next rebuild, so it should be called before
     * setEventData.
     */
    public final void setCompletedData(CompletedFactionEventData completedData) {
        this.completedEventData = completedData;
    }
    
    /**
     * The reached-tier count is the number of boxes in the response, or 0 before any response has
     * arrived.
     */
    private int getSlotCount() {
        int rewardCount = 0;
        if (factionEventData != null) {
            rewardCount = factionEventData.rankTierBoxes.size();
        }
        return rewardCount;
    }


    public final void requestScroll() {
        // The scroll itself happens in the next layout, once the tier stacks have positions.
        pendingScroll = true;
    }
}
