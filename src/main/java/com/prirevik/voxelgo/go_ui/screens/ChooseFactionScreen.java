/*
 * Builds a scrolling list of the upcoming Portal Lords faction events on the player's shard, one
 * card per event followed by a sample reward row, and wires the buttons that let members vote and
 * guild leaders choose. buildUi creates the content table once and calls refresh, which clears it
 * and rebuilds everything through buildFactionList; the listener classes call refresh again after
 * each action. buildFactionList resets pickedRewards, and each buildRewardRow call appends what it
 * shows, so pickRewardMatching can steer later cards away from item or resource kinds already on
 * screen. Choices reach the server through requestFaction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.widgets.UnitPortrait;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.SupportUtils;

/**
 * Lists the upcoming Portal Lords factions with sample rewards and lets the guild pick one.
 */
public final class ChooseFactionScreen extends HeaderScrollScreen {

    /**
     * Holds the rebuilt faction list; it is created in buildUi, so refresh must not run before
     * buildUi.
     */
    private Table contentTable20;

    /**
     * Rewards already shown in this build, across all cards; reset at the start of
     * buildFactionList and read by isAlreadyPicked.
     */
    private List<RewardDrop> pickedRewards;

    public ChooseFactionScreen() {
        super("ChooseFactionScreen", UiResources.CHOOSE_FACTION_TITLE);
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.contentTable20 = new Table();
        this.overlayTable.add(this.contentTable20).top().expand().fill();
        refresh();
    }

    /**
     * Builds the whole content: a status header, a status subtext, then a card and a reward row
     * for each upcoming event. With no events it returns only the explanatory text.
     */
    private Table buildFactionList() {
        Array<PortalLordsLineup> factionList = new Array<>();

        List<SpecialEvent<EventType>> events = EventSchedules.getUpcomingFactionEvents(SupportUtils.game.getUser().getShardId());
        for (SpecialEvent<EventType> event : events) {
            factionList.add(new PortalLordsLineup(event));
        }

        // The explanatory text is chosen by priority: having no guild (guild id 0) beats lacking
        // the lineup permission, which beats the default voting info.
        String reason = UiResources.FACTION_VOTE_INFO.toString();
        if (SupportUtils.game.getGuild().getGuildId() == 0) {
            reason = UiResources.FACTION_NO_GUILD.toString();
        } else if (!GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole())) {
            reason = UiResources.FACTION_CANNOT_CHOOSE.toString();
        }

        // Both are negative scaled values, used as the left and right padding of every card.
        float PAD_SIDE = UiIconPaths.scaleDp(-15);
        float interPadding = UiIconPaths.scaleDp(-15);

        if (events.isEmpty()) {
            Table emptyTable = new Table();
            emptyTable.add(WidgetFactory.contentLabelAligned(reason, 12, Align.center))
                    .width(UiIconPaths.widthPercent(85)).fillX();
            return emptyTable;
        }

        // Time data
        final long startTime = EventSchedules.getPlayerStartTime(events.get(0));

        // Status notification
        Table header = new Table();
        // The start time comes from the first upcoming event only; while it is still ahead of
        // server time the header shows a countdown to it, otherwise the started title.
        if (startTime > TimeUtil.serverNow()) {
            header.add(WidgetFactory.titleLabelColored(UiResources.FACTION_EVENT_STARTS_IN, 20, "yellow"));
            header.add(WidgetFactory.counterLabel(startTime, LabelStyleType.Button, 16, "red")).center().padLeft(UiIconPaths.scaleDp(5));
        } else {
            header.add(WidgetFactory.titleLabelColored(UiResources.FACTION_EVENT_STARTED, 20, "yellow"));
        }

        // Status subtext
        Table factionInfo = new Table();
        // The current choice is shown only before the start and only when the guild's event id
        // matches an upcoming event; otherwise the reason text chosen above appears.
        if (startTime > TimeUtil.serverNow() && findCurrentFaction() != null) {
            factionInfo.add(WidgetFactory.contentLabelSized(UiResources.FACTION_CURRENT_CHOICE.format(findCurrentFaction().name), 14))
                    .fillX().expand().pad(UiIconPaths.scaleDp(15)).padBottom(5).padTop(UiIconPaths.scaleDp(3));
        } else {
            factionInfo.add(WidgetFactory.contentLabelAligned(reason, 12, Align.center))
                    .width(UiIconPaths.widthPercent(85)).fillX();
        }

        // Add content to list
        Table factionTable = new Table();
        factionTable.background(skin.getDrawable("base/retheme/main_bg_texture"));
        factionTable.setColor(new Color(.2f, .2f, .2f, 1f));
        factionTable.add(header).expandX().center();
        factionTable.row();
        factionTable.add(factionInfo).expand().pad(UiIconPaths.scaleDp(15)).padBottom(5).padTop(UiIconPaths.scaleDp(3));
        factionTable.row();

        // Reset here so duplicate avoidance covers only the cards of this build, not those of
        // earlier refreshes.
        pickedRewards = new ArrayList<>();

        // isFactionPreVip comes out the same for every card, since each compares the first event's
        // start time with server time; it stays true until that moment passes.
        for (PortalLordsLineup faction : factionList) {
            // true until the event starts
            boolean isFactionPreVip = startTime - TimeUtil.serverNow() > 0;
            // load the UI data
            PowerType type = faction.style;

            // Faction information section
            Table template = new Table();
            // Layers the faction portrait and the unit portrait with the faction name on top of
            // each other.
            Stack infoStack = new Stack();

            // Icon
            Table enemyIconTable = new Table();
            String enemyIconName = UiIconPaths.getFactionPortrait(faction.info);

            enemyIconTable.add(new Image(skin.getDrawable(enemyIconName)))
                    .pad(UiIconPaths.scaleDp(-5))
                    .padTop(UiIconPaths.scaleDp(-38))
                    .size(UiIconPaths.widthPercent(36))
                    .left().bottom();
            infoStack.add(enemyIconTable);

            // Unit icon + name
            Table titleTable = new Table();
            titleTable.add(new UnitPortrait(skin, type, new UnitData())).size(UiIconPaths.scaleDp(25)).bottom().expand().left()
                    .padLeft(-UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(-4));
            Label title = WidgetFactory.headingLabelSized(faction.name, 20);
            // The right padding keeps title plus padding at a fixed scaled 85 width: at scale 1 a
            // title 60 wide gets 25 of padding, and a wider title makes the padding negative.
            titleTable.add(title)
                    .bottom().expand().left()
                    .padRight(UiIconPaths.scaleDp(85) - title.getPrefWidth()).padBottom(UiIconPaths.scaleDp(-4));

            infoStack.add(titleTable);

            // Challenge data and reward prompt
            Table descriptionTable = new Table();
            Label challengeLabel = (WidgetFactory.titleLabelSized(faction.title, 18));
            challengeLabel.setAlignment(Align.left);
            descriptionTable.add(challengeLabel).right().padTop(UiIconPaths.scaleDp(-2));
            descriptionTable.row();
            descriptionTable.add(WidgetFactory.contentLabelAligned(faction.description, 11, Align.right))
                    .right().width(UiIconPaths.widthPercent(45));
            descriptionTable.row();

            Table factionPointsTable = new Table();
            // Shows how many guild entries are stored for this event, formatted as an integer.
            factionPointsTable
                    .add(WidgetFactory.buttonLabelColored(UiResources.FACTION_POINTS_FORMAT.format(DisplayStringUtil.formatInt(SupportUtils.game.getGuild()
                            .countEntries(faction.eventId))), 14, "white"));

            Table factionPointsActionTable = new Table();
            factionPointsActionTable.add(factionPointsTable).padRight(UiIconPaths.scaleDp(5));

            boolean selectedFaction = false;
            // Members other than RULER and CHAMPION vote: before the start and while the guild has
            // no choice they get a blue vote button, or a gray inert one on the faction they
            // already voted for; once a choice exists or the event has started they get no button.
            if (SupportUtils.game.getUser().getUserGuildRole() != GuildRole.RULER
                    && SupportUtils.game.getUser().getUserGuildRole() != GuildRole.CHAMPION) {
                if (isFactionPreVip) {
                    Button voteButton;
                    if (findCurrentFaction() == null) {
                        // Compares this member's stored entry with the card's event id.
                        if (SupportUtils.game.getGuild().getEntry(SupportUtils.game.getUser().getId()) != faction.eventId) {
                            voteButton = WidgetFactory.pillButtonStyled(skin, UiResources.VOTE, StandardButtonStyle.BLUE);
                            voteButton.addListener(new SelectFactionListener(this, faction));
                            factionPointsActionTable.add(voteButton)
                                    .width(UiIconPaths.scaleDp(105))
                                    .height(UiIconPaths.scaleDp(32));
                            descriptionTable.add(factionPointsActionTable).right()
                                    .padTop(UiIconPaths.scaleDp(5));
                        } else {
                            voteButton = WidgetFactory.pillButtonStyled(skin, UiResources.VOTE, StandardButtonStyle.GRAY);
                            voteButton.addListener(new EmptyClickListener2(this));
                            factionPointsActionTable.add(voteButton)
                                    .width(UiIconPaths.scaleDp(105))
                                    .height(UiIconPaths.scaleDp(32));
                            descriptionTable.add(factionPointsActionTable).right()
                                    .padTop(UiIconPaths.scaleDp(5));
                        }
                    } else {
                        if (SupportUtils.game.getGuild().getEventId() == faction.eventId) {
                            selectedFaction = true;
                        }
                    }
                } else {
                    if (SupportUtils.game.getGuild().getEventId() == faction.eventId) {
                        selectedFaction = true;
                    }
                }
            } else {
                // RULER and CHAMPION choose: after the start the CHOOSE button goes through
                // PurchaseConfirmListener, before it and with no choice yet through
                // FactionConfirmListener; both confirm and then call requestFaction. An existing
                // choice before the start leaves no button.
                if (!isFactionPreVip) {
                    Button button = WidgetFactory.pillButtonStyled(skin, UiResources.CHOOSE, StandardButtonStyle.BLUE);
                    button.addListener(new PurchaseConfirmListener(this, faction));
                    factionPointsActionTable.add(button)
                            .width(UiIconPaths.scaleDp(105))
                            .height(UiIconPaths.scaleDp(32));
                    descriptionTable.add(factionPointsActionTable).right()
                            .padTop(UiIconPaths.scaleDp(5));
                } else if (findCurrentFaction() == null) {
                    Button button = WidgetFactory.pillButtonStyled(skin, UiResources.CHOOSE, StandardButtonStyle.BLUE);
                    button.addListener(new FactionConfirmListener(this, faction));
                    factionPointsActionTable.add(button)
                            .width(UiIconPaths.scaleDp(105))
                            .height(UiIconPaths.scaleDp(32));
                    descriptionTable.add(factionPointsActionTable).right()
                            .padTop(UiIconPaths.scaleDp(5));
                } else {
                    if (SupportUtils.game.getGuild().getEventId() == faction.eventId) {
                        selectedFaction = true;
                    }
                }
            }

            // Runs for every role and phase, so the card whose event id equals the guild's is
            // highlighted whichever branch ran above.
            if (SupportUtils.game.getGuild().getEventId() == faction.eventId) {
                selectedFaction = true;
            }

            Table containerInfo = new Table();
            containerInfo.add(infoStack).expand().left().bottom();
            containerInfo.add(descriptionTable).expand().right();
            containerInfo.pad(UiIconPaths.scaleDp(5));

            // Portal Lords logo table
            Table logoTable = new Table();
            Image portalLordsIcon = new Image(skin.getDrawable("common/common/portal_lords_logo"), Scaling.fit);
            portalLordsIcon.setColor(new Color(51));

            logoTable.add(portalLordsIcon).size(UiIconPaths.scaleDp(80));

            // Stack children draw in add order, so the gradient is the backdrop, the glow
            // (selected card only) sits above it, then the logo, the bevel frame and the content
            // on top.
            Stack overlay = new Stack();
            // The gradient runs between the two shades WarStatsTracker gives for the faction's
            // power type.
            Color startColor = WarStatsTracker.getFactionColorShade(type, true);
            Color targetColor = WarStatsTracker.getFactionColorShade(type, false);

            Drawable shineDrawable = skin.getDrawable("base/buttons/glow_vip");

            Table borderFrame = new Table();
            borderFrame.add(new Image(shineDrawable, Scaling.fit)).expand().fill();
            overlay.add(WidgetFactory.gradientBackground(startColor, targetColor));

            if (selectedFaction) {
                overlay.add(WidgetFactory.vipGlow(skin));
            }
            overlay.add(logoTable);
            overlay.add(WidgetFactory.bevelFrame(skin));
            overlay.add(containerInfo);

            // Add table backdrop and content from above
            template.add(overlay).expand().fillX().pad(UiIconPaths.scaleDp(7));

            // Each card is followed by its own reward row.
            factionTable.add(template).expandX().fillX().padLeft(PAD_SIDE).padRight(interPadding);
            factionTable.row();
            factionTable.add(buildRewardRow(faction)).expandX().fillX();
            factionTable.row();
        }
        factionTable.padBottom(UiIconPaths.scaleDp(10));

        return factionTable;
    }

    /**
     * Fetches the upcoming events again and returns a new lineup for the one whose id equals the
     * guild's event id, or null when none matches; it is called several times per build and each
     * call repeats the lookup.
     */
    private static PortalLordsLineup findCurrentFaction() {
        List<SpecialEvent<EventType>> events = EventSchedules
                .getUpcomingFactionEvents(SupportUtils.game.getUser().getShardId());
        for (SpecialEvent<EventType> event : events) {
            if (event.getId() == SupportUtils.game.getGuild().getEventId()) {
                return new PortalLordsLineup(event);
            }
        }
        return null;
    }

    /**
     * Picks one reward per filter into five slots, then shows only real drops with nonzero
     * quantity, after a label naming the faction's power type.
     */
    private Table buildRewardRow(PortalLordsLineup faction) {
        long eventId = faction.eventId;

        List<RewardDrop> r = new ArrayList<RewardDrop>();

        // Slot order fixes the filter behind each icon: MiscOrKeyFilter, ShardFilter through
        // pickReward, EpicGearShardFilter, StampFilter, then HollowSkinPredicate.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    r.add(pickRewardMatching(eventId, new MiscOrKeyFilter(this)));
                    break;
                case 1:
                    r.add(pickReward(eventId));
                    break;
                case 2:
                    r.add(pickRewardMatching(eventId, new EpicGearShardFilter(this)));
                    break;
                case 3:
                    r.add(pickRewardMatching(eventId, new StampFilter(this)));
                    break;
                case 4:
                    r.add(pickRewardMatching(eventId, new HollowSkinPredicate(this)));
                    break;
                default:
                    r.add(pickReward(eventId));
                    break;
            }

        }

        int i = 0;
        float size = UiIconPaths.scaleDp(32f);

        float pad = UiIconPaths.scaleDp(7f);
        float bottomPad = UiIconPaths.scaleDp(4f);
        Table container = new Table();
        StringBuilder builder = new StringBuilder();
        // Maps the power type to its label; any type other than FOCUS, FURY and FINESSE shows
        // NONE.
        builder.append(UiResources.POWER_TYPE_FORMAT.format(faction.style == PowerType.FOCUS ? UiResources.POWER_FOCUS : (faction.style == PowerType.FURY ? UiResources.POWER_FURY : (faction.style == PowerType.FINESSE ? UiResources.POWER_FINESSE : UiResources.NONE))));
        builder.append(": ");
        container.add(WidgetFactory.contentLabelAligned(builder.toString(), 12, Align.left))
                .width(UiIconPaths.scaleDp(55));
        // All five picks are made before any is added to pickedRewards, so duplicates are avoided
        // against earlier cards, not between slots of the same card.
        for (RewardDrop d : r) {
            // Skips any drop whose item and resource kinds are both DEFAULT, which covers an empty
            // placeholder from pickRewardMatching of that kind, and any drop with zero quantity.
            if (d.itemType != LootItemKind.DEFAULT ||
                    d.resourceType != ResourceType.DEFAULT) {
                if (d.quantity == 0) {
                    continue;
                }
            } else {
                continue;
            }

            ItemIcon2 drop = new ItemIcon2(skin, d);
            drop.enableTooltip(true);
            Stack rip = new Stack();
            rip.add(new Image(skin.getDrawable("base/retheme/sort_panel")));
            rip.add(drop);

            container.add(rip).size(size).padLeft(pad).padRight(pad).padBottom(bottomPad);
            // Recording each shown drop makes later cards prefer other item or resource kinds.
            pickedRewards.add(d);
            if (i >= 5) {
                break;
            }
            i++;
        }
        return container;
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.FACTIONS;
    }

    @Override
    public final void refresh() {
        // Rebuilds from scratch, rolling the reward samples again, so they can change between
        // refreshes.
        contentTable20.clearChildren();
        contentTable20.add(buildFactionList()).width(UiIconPaths.widthPercent(90));
    }

    /**
     * Sends the choice with FactionActionCallback handling the reply; callers refresh right after
     * sending, not when the reply arrives.
     */
    protected final void requestFaction(PortalLordsLineup faction) {
        ServerRequests.chooseFaction(faction.eventId, new FactionActionCallback(this, faction));
    }

    /**
     * The default pick accepts only what ShardFilter accepts.
     */
    private RewardDrop pickReward(long eventId) {
        return pickRewardMatching(eventId, new ShardFilter(this));
    }

    /**
     * Rolls rewards for every tier from 1 to the tier count, keeps those the predicate accepts and
     * splits them into fresh ones and ones whose kind is already shown. A random fresh one wins,
     * else a random duplicate, else an empty RewardDrop. Example: tier 1 yields an accepted drop
     * of an item type already shown and tier 2 an accepted drop of a new type, so the tier 2 drop
     * is returned.
     */
    private RewardDrop pickRewardMatching(long eventId, Predicate<RewardDrop> predicate) {
        List<RewardDrop> matching = new ArrayList<>();
        List<RewardDrop> duplicates = new ArrayList<>();
        for (int i = 0, n = PortalLordsStats.getTierCount(); i < n; i++) {
            List<RewardDrop> rewards = PortalLordsStats.rollRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), i + 1, eventId);
            for (RewardDrop r : rewards) {
                if (predicate.evaluate(r)) {
                    if (isAlreadyPicked(r)) {
                        duplicates.add(r);
                    } else {
                        matching.add(r);
                    }
                }
            }
        }
        RewardDrop r;
        if (matching.isEmpty()) {
            if (duplicates.isEmpty()) {
                r = new RewardDrop();
            } else {
                // Shuffling makes the pick random, so the same faction can show different samples
                // on each build.
                Collections.shuffle(duplicates);
                r = duplicates.get(0);
            }
        } else {
            Collections.shuffle(matching);
            r = matching.get(0);
        }
        return r;
    }

    /**
     * A picked drop with a non-DEFAULT item type matches on item type; otherwise a set,
     * non-DEFAULT resource type matches on resource type. Quantity and tier are ignored, so a
     * second drop of the same kind counts as already picked.
     */
    private boolean isAlreadyPicked(RewardDrop drop) {
        for (RewardDrop r : pickedRewards) {
            if (r.itemType != null &&
                    r.itemType != LootItemKind.DEFAULT) {
                if (r.itemType == drop.itemType) {
                    return true;
                }
            } else if (r.resourceType != null &&
                    r.resourceType != ResourceType.DEFAULT &&
                    r.resourceType == drop.resourceType) {
                return true;
            }
        }
        return false;
    }
}
