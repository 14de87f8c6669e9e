/*
 * Builds and drives the faction event screen: a pinned status card on top, a row of four tabs
 * (three titled, one drawn as a chest), and a content area that holds one panel at a time. buildUi
 * lays this out and sends the guild-info and faction-info requests. The replies come back through
 * handleInput, which stores the faction data in info and a finished event in lordData, hands them
 * to the panels and refreshes the card and badges. The status card is built from lordData when it
 * is set, otherwise from the live quest event. Red dots on the campaign and chest tabs and the
 * app-wide faction badge come from info, lordData and the active panel, so buildUi must run before
 * any message is handled. Points earned in the main panel flow back through FactionRewardCallback
 * into addToBalance.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PortalLordProgress;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.PortalLordsProcessingStart;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardBoxType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.List;

public final class FactionScreen extends HeaderScrollScreen {
    /**
     * Latest faction data from the server, null until the first AllFactionEventDataResponse
     * arrives. addToBalance, hasPendingRewards, checkUnknownTiers and the RewardBox branch all do
     * nothing with it while it is null.
     */
    private AllFactionEventDataResponse info;
    /**
     * Data of a finished event. Once set, the status card shows its lord and final score instead
     * of the live quest event, and its task list is also searched for the user in
     * updateCampaignButton.
     */
    private CompletedFactionEventData lordData;

    Button firstTab;
    Button secondTab;
    Button campaignButton;
    Button chestButton;
    com.prirevik.voxelgo.go_ui.widgets.PortalLordsPanel2 mainPanel;
    com.prirevik.voxelgo.go_ui.widgets.RankingPanel infoPanel;
    com.prirevik.voxelgo.go_ui.widgets.LordsRewardsPanel progressPanel;
    com.prirevik.voxelgo.go_ui.widgets.FactionPanel rewardPanel;
    /**
     * Compared by identity against rewardPanel and progressPanel to decide whether a tab's red dot
     * should be suppressed and whether refreshContent rebuilds the reward panel.
     */
    Actor activePanel;
    /**
     * Created lazily by buildCard and reused by every later card, so each rebuild moves this same
     * particle actor into the new card.
     */
    com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer flashEffect;
    Table contentTable;

    /**
     * Holds exactly one child, the status card, which refreshBadge swaps out.
     */
    private Stack listStack;
    private ChangeListener tabListener;
    private Image chestImage;
    /**
     * Cached flags that are ORed together for the app-wide faction badge. hasUnknownTiers keeps
     * its last value whenever checkUnknownTiers runs without info.
     */
    private boolean hasRewards;
    private boolean hasUnknownTiers;
    private int lastCount = 0;

    public FactionScreen() {
        super("FactionScreen", com.prirevik.voxelgo.go_ui.resources.UiResources.defaultName);
    }

    @Override
    public final void buildUi() {
        // The parent layout comes first. Rows are then added to pinnedTable in this order: status
        // card, tab row, content area.
        super.buildUi();
        this.contentTable = new Table();
        this.listStack = new Stack();
        // Starts empty; refreshBadge fills it once event data is available.
        pinnedTable.add(this.listStack).expandX().fillX();
        pinnedTable.row();

        // Alias of pinnedTable; the tab row is added through it further down.
        Table table = pinnedTable;
        WarStatsTracker.getCurrentQuestEvent();
        this.tabListener = new TabSwitchListener(this);

        
        // All four tabs share this group, so checking one tab unchecks the others.
        ButtonGroup buttonGroup = new ButtonGroup();

        this.firstTab = createTabButton(skin, com.prirevik.voxelgo.go_ui.resources.UiResources.firstTabTitle, buttonGroup, this.tabListener, com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(25.0f));
        this.secondTab = createTabButton(skin, com.prirevik.voxelgo.go_ui.resources.UiResources.secondTabTitle, buttonGroup, this.tabListener, com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(25.0f));
        this.campaignButton = createTabButton(skin, com.prirevik.voxelgo.go_ui.resources.UiResources.campaignTabTitle, buttonGroup, this.tabListener, com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(25.0f));

        Stack chestStack = new Stack();

        // The chest tab has no text. Its look comes from chestImage, which is layered over it in
        // chestStack.
        this.chestButton = createTabButton(skin, "", buttonGroup, this.tabListener, com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(25.0f));
        this.chestImage = new Image(skin.getDrawable("external_faction/external_faction/chest_gold_closed"));

        float chestImageSize = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(50.0f);
        // The rotation pivot is set just left of centre and 10dp below it, so the wobble in
        // updateChest turns around a point low in the chest. With the 50dp size this gives an
        // origin of 24dp by 15dp.
        this.chestImage.setOrigin(chestImageSize / 2.0f + com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-1.0f), chestImageSize / 2.0f + com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-10.0f));

        Table chestTable = new Table();
        // Negative padding of half the image size lets the 50dp chest overflow its cell instead of
        // making the tab row taller.
        chestTable.add(this.chestImage)
                .size(chestImageSize)
                .pad(-(chestImageSize / 2.0f))
                .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-8.0f));

        chestStack.add(this.chestButton);
        chestStack.add(chestTable);
        // The chest layer sits on top in the stack. Making it untouchable lets taps fall through
        // to chestButton underneath.
        chestTable.setTouchable(Touchable.disabled);

        // The table defaults fix every tab cell at 24% of the screen width, bottom-aligned, with
        // 2dp spacing.
        float buttonWidth = com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(24.0f);
        Table tabTable = new Table();
        tabTable.defaults()
                .width(buttonWidth)
                .space(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2.0f))
                .expandY()
                .bottom();

        tabTable.padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-1.0f));
        tabTable.add(this.firstTab);
        tabTable.add(this.secondTab);
        tabTable.add(this.campaignButton);
        tabTable.add(chestStack);

        table.add(tabTable).expandX().fillX();
        pinnedTable.row();
        // Takes the remaining height; only the active panel lives here.
        pinnedTable.add(this.contentTable).top().expand().fill();

        this.mainPanel = new com.prirevik.voxelgo.go_ui.widgets.PortalLordsPanel2(skin);
        // Rewards earned in the main panel come back through this callback, which calls
        // addToBalance on this screen.
        this.mainPanel.setGame(new FactionRewardCallback(this));
        this.infoPanel = new com.prirevik.voxelgo.go_ui.widgets.RankingPanel(skin);
        this.progressPanel = new com.prirevik.voxelgo.go_ui.widgets.LordsRewardsPanel(skin);
        this.rewardPanel = new com.prirevik.voxelgo.go_ui.widgets.FactionPanel(skin);

        // The main panel is the starting tab; refreshContent and the red-dot checks compare against
        // this field.
        this.activePanel = this.mainPanel;
        // Clearing first keeps the content table to a single panel.
        this.contentTable.clearChildren();
        this.contentTable.add(this.activePanel).expand().fillX().top();

        
        // The reply arrives as ExtendedGuildInfo in handleInput and becomes the ranking panel's
        // roster.
        RequestExtendedGuildInfo guildInfoRequest = new RequestExtendedGuildInfo();
        guildInfoRequest.guildId = app.SupportUtils.game.getUser().getGuildId();
        app.SupportUtils.game.getNetwork().send(guildInfoRequest);

        // The reply arrives as AllFactionEventDataResponse and sets info.
        ServerRequests.requestFactionInfo();

        // With no faction event active on the user's shard, the previous event is also requested.
        // Its CompletedFactionEventData reply sets lordData.
        if (EventSchedules.getActiveFactionEvents(app.SupportUtils.game.getUser().getShardId()).isEmpty()) {
            ServerRequests.getPreviousFactionEvent();
        }
    }

    @Override
    public final void refreshContent() {
        // The status card is rebuilt only while the user's faction event is active on their shard.
        if (EventSchedules.findActiveFactionEvent(app.SupportUtils.game.getUser().getPortalLordsEventId(), app.SupportUtils.game.getUser().getShardId()) != null) {
            refreshBadge();
        }
        Actor activeActor = this.activePanel;
        com.prirevik.voxelgo.go_ui.widgets.FactionPanel factionPanel = this.rewardPanel;
        // The reward panel and chest are refreshed only while the reward tab is showing.
        if (activeActor == factionPanel) {
            factionPanel.rebuild();
            updateChest();
        }
    }

    /**
     * Throws away the current status card and builds a new one from the current info, lordData and
     * quest event state.
     */
    public final void refreshBadge() {
        this.listStack.clearChildren();
        this.listStack.add(buildStatusStack());
    }

    /**
     * A finished event takes precedence: whenever lordData is set, the live quest event is
     * ignored.
     */
    private Stack buildStatusStack() {
        Actor counterLabel;
        if (this.lordData != null) {
            return buildPendingStack();
        }
        PortalLordsLineup lineup = new PortalLordsLineup(WarStatsTracker.getCurrentEventType());
        // The lineup's eventId is the guild's faction event id (as WarStatsTracker looks it up); it
        // is the same value passed to findActiveFactionEvent below.
        lineup.eventId = app.SupportUtils.game.getUser().getPortalLordsEventId();

        SpecialEvent factionEvent = EventSchedules.findActiveFactionEvent(lineup.eventId, app.SupportUtils.game.getUser().getShardId());
        com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl questEvent = WarStatsTracker.getCurrentQuestEvent();

        PortalLordProgress progress = new PortalLordProgress(lineup);
        // lastUpdate carries the end time that buildCard counts down to. Without an active event
        // it is 0, which is never after the server time, so the card shows the ended text.
        progress.lastUpdate = factionEvent == null ? 0L : EventSchedules.getPlayerEndTime(factionEvent);
        // With no quest event the card shows zero points.
        progress.setPoints(questEvent == null ? 0 : questEvent.computeTotalScore());

        // Counter stored for this user in the quest event; 0 when there is no quest event.
        int playerCount = questEvent == null ? 0 : questEvent.getCounter(app.SupportUtils.game.getUser().getId());
        // Zero or negative counts, including the no-quest-event case, take the countdown branch.
        // The countdown label takes an absolute end time, so the time until the next reset is
        // added to the current server time.
        if (playerCount <= 0) {
            // Nothing left for now: show a countdown to the next reset
            counterLabel = new Table();
            ((Table) counterLabel).add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.resetCountdownTitle, 12))
                    .padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(12.0f));
            ((Table) counterLabel).add(com.prirevik.voxelgo.go_ui.WidgetFactory.counterLabel(TimeUtil.serverNow() + TimeUtil.timeUntilNextReset(), com.prirevik.voxelgo.go_ui.LabelStyleType.Heading, 12, "white"));
        } else {
            // A positive count is shown through remainingFormat, for example a count of 3
            // formatted into that text.
            counterLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.remainingFormat.format(playerCount), 12);
        }

        Table cardTable = new Table();
        // Same card layout and padding as buildPendingStack, so the two variants line up when one
        // replaces the other.
        cardTable.add(buildCard(progress, counterLabel))
                .expand()
                .fillX()
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0f))
                .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5.0f));

        Stack sunkenStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        sunkenStack.add(cardTable);
        return sunkenStack;
    }

    /**
     * Status card for a finished event. It shows the lord from lordData.portalLord and finalScore
     * as points. lastUpdate is 0, so buildCard shows the ended text instead of a countdown.
     */
    private Stack buildPendingStack() {
        PortalLordsLineup lineup = new PortalLordsLineup(this.lordData.portalLord);
        lineup.eventId = app.SupportUtils.game.getUser().getPortalLordsEventId();

        PortalLordProgress progress = new PortalLordProgress(lineup);
        progress.lastUpdate = 0L;
        progress.setPoints(this.lordData.finalScore);

        // An empty label keeps the status row in the card, so its layout matches the live variant.
        Actor emptyLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized("", 12);

        Table cardTable = new Table();
        cardTable.add(buildCard(progress, emptyLabel))
                .expand()
                .fillX()
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0f))
                .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5.0f));

        Stack sunkenStack = com.prirevik.voxelgo.go_ui.WidgetFactory.sunkenPanel(this.skin);
        sunkenStack.add(cardTable);
        return sunkenStack;
    }

    /**
     * Lays out the card: portrait with aspect icon and lord name on the left; player name, points,
     * timer, progress bar and the caller's status actor on the right. All of it is layered over a
     * gradient, logo and frame. A null portal falls back to the default portrait, the aspect
     * diagram and the default name.
     */
    private Table buildCard(PortalLordProgress progress, Actor statusActor) {
        // NONE when there is no portal. The style picks the aspect icon, the bar colour and the
        // background gradient.
        PowerType style = progress.portal == null ? PowerType.NONE : progress.portal.style;
        long endTime = progress.lastUpdate;

        String lordPortraitPath = progress.portal == null ? com.prirevik.voxelgo.go_ui.UiIconPaths.getBossPortrait(com.prirevik.voxelgo.network.messages.UnitType.DEFAULT, false) : com.prirevik.voxelgo.go_ui.UiIconPaths.getFactionPortrait(progress.portal.info);
        String formattedPoints = com.prirevik.voxelgo.go_ui.UiIconPaths.formatFull(progress.getPoints());

        Table content = new Table();

        Stack portraitStack = new Stack();
        Table portraitTable = new Table();
        portraitTable.add(new Image(this.skin.getDrawable(lordPortraitPath)))
                .pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5.0f))
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-38.0f))
                .size(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(36.0f))
                .left()
                .bottom();
        portraitStack.add(portraitTable);

        Table aspectTable = new Table();
        aspectTable.add(style == PowerType.NONE ? new Image(this.skin.getDrawable("base/new_hero_chooser/aspect_diagram")) : new Image(this.skin.getDrawable(com.prirevik.voxelgo.go_ui.UiIconPaths.getAspectIconPath(style)), Scaling.fit))
                .size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(25.0f))
                .bottom()
                .expand()
                .left();

        Label nameLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(progress.portal == null ? com.prirevik.voxelgo.go_ui.resources.UiResources.defaultName : progress.portal.name, 14);
        // The right padding is 60dp minus the label width, so the name plus its padding spans
        // about 60dp. A 40dp name gets 20dp of padding; a name wider than 60dp gets negative
        // padding.
        aspectTable.add(nameLabel)
                .bottom()
                .expand()
                .left()
                .padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(60.0f) - nameLabel.getPrefWidth())
                .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-2.0f))
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2.0f));
        portraitStack.add(aspectTable);

        Table statsTable = new Table();
        statsTable.defaults().padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-2.0f));

        Label playerNameLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.titleLabelSized(app.SupportUtils.game.getUser().getDisplayName2(), 20);
        playerNameLabel.setAlignment(16);
        statsTable.add(playerNameLabel)
                .colspan(2)
                .right()
                .expandX()
                .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-10.0f))
                .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-5.0f));
        statsTable.row();

        Table pointsTable = new Table();
        // Built only on the first card and hidden until FactionRewardCallback shows it.
        if (this.flashEffect == null) {
            this.flashEffect = new com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer(EffectAtlas.Crafting_Flash);
            this.flashEffect.hide();
        }
        // Adding the shared effect here moves it out of any earlier card.
        pointsTable.add(this.flashEffect);
        pointsTable.add(new com.prirevik.voxelgo.go_ui.widgets.BorderedIconWidget(this.skin, "external_faction/external_faction/portal_enlightening_currency", com.prirevik.voxelgo.go_ui.resources.UiResources.currencyTitle.toString(), com.prirevik.voxelgo.go_ui.resources.UiResources.currencyDescription.toString()))
                .size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(24.0f))
                .expand()
                .left()
                .padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-1.0f))
                .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-14.0f));
        pointsTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(formattedPoints, 14)).left();
        statsTable.add(pointsTable).left();

        Table timerTable = new Table();
        timerTable.add(new Image(this.skin.getDrawable("common/common/icon_timer")))
                .size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(15.0f))
                .expand()
                .right()
                .padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2.0f));
        // A countdown with GuildRefreshListener attached appears only while the end time is still
        // ahead of server time; otherwise the eventEnded label is shown.
        if (endTime > TimeUtil.serverNow()) {
            CountdownLabel countdownLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.counterLabel(endTime, com.prirevik.voxelgo.go_ui.LabelStyleType.Heading, 11, "white");
            countdownLabel.setListener(new GuildRefreshListener(this));
            timerTable.add(countdownLabel).right();
        } else {
            timerTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.resources.UiResources.eventEnded, 11));
        }
        statsTable.add(timerTable).expand().right();
        statsTable.row();

        // The bar colour uses the same style as the rest of this method, including the NONE
        // fallback.
        statsTable.add(buildBar(progress.getPointsToNextStage(), progress.getStageCap(), progress.computeStage(), WarStatsTracker.getFactionColor(style))).colspan(2).expand();
        if (this.lastCount != progress.getPoints()) this.lastCount = progress.getPoints();
        statsTable.row();
        statsTable.add(statusActor).colspan(2).right().expandX();
        statsTable.row();

        Table cardContent = new Table();
        cardContent.add(portraitStack).left();
        cardContent.add(statsTable).expand().right().padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0f)).padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(3.0f));
        cardContent.pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0f));

        Table logoTable = new Table();
        Image logoImage = new Image(this.skin.getDrawable("common/common/portal_lords_logo"), Scaling.fit);
        logoImage.setColor(new Color(51));
        logoTable.add(logoImage).size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(80.0f));

        // Stack order is draw order: gradient at the back, then logo, frame, and the content on
        // top.
        Stack cardStack = new Stack();
        cardStack.add(com.prirevik.voxelgo.go_ui.WidgetFactory.gradientBackground(WarStatsTracker.getFactionColorShade(style, true), WarStatsTracker.getFactionColorShade(style, false)));
        cardStack.add(logoTable);
        cardStack.add(com.prirevik.voxelgo.go_ui.WidgetFactory.bevelFrame(this.skin));
        cardStack.add(cardContent);

        Table card = new Table();
        card.add(cardStack).expand().fillX().pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(7.0f));
        return card;
    }

    /**
     * Fixed 190dp by 16dp bar with an inset of 12% of its height, which is 1.92dp at 16dp.
     */
    private Actor buildBar(int current, int max, int stage, Color color) {
        float barWidth = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(190.0f);
        float barHeight = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(16.0f);

        return buildBar(current, max, stage, barWidth, barHeight, barHeight * 0.12f, color);
    }

    private Actor buildBar(int current, int max, int stage, float barWidth, float barHeight, float padding, Color color) {
        // The fill ratio is clamped to 0..1: 150 of 100 gives 1, a negative current gives 0, and a
        // positive current over a zero max gives infinity, which also clamps to 1.
        float ratio = Math.max(Math.min(1.0f, (float) current / max), 0.0f);
        String formattedText = com.prirevik.voxelgo.go_ui.UiIconPaths.formatFull(current) + "/" + com.prirevik.voxelgo.go_ui.UiIconPaths.formatFull(max);

        Image backgroundImage = com.prirevik.voxelgo.go_ui.WidgetFactory.whiteSquare(this.skin, Color.BLACK);
        Image fillImage = com.prirevik.voxelgo.go_ui.WidgetFactory.whiteSquare(this.skin, color);

        Table fillTable = new Table();
        // Fill width is the inner width times the ratio. With the defaults and a ratio of 0.5:
        // (190 - 3.84) * 0.5 = 93.08dp, left-aligned inside the black background.
        fillTable.add(fillImage).height(barHeight - (2.0f * padding)).width((barWidth - (2.0f * padding)) * ratio).left().pad(padding).expand();

        Table backgroundTable = new Table();
        backgroundTable.add(backgroundImage).width(barWidth).height(barHeight).expand();

        com.prirevik.common.distancefield.DistanceFieldLabel textLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(formattedText, 11);
        Table textTable = new Table();
        textTable.add(textLabel);

        Stack badgeStack = new Stack();
        badgeStack.add(new Image(this.skin.getDrawable("external_faction/external_faction/portal_lords_numberbadge"), Scaling.fit));
        com.prirevik.common.distancefield.DistanceFieldLabel badgeLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact(stage), 16);
        Table badgeTable = new Table();
        badgeTable.add(badgeLabel).padBottom(padding);
        badgeStack.add(badgeTable);

        Table badgeWrapper = new Table();
        // The stage badge is 1.5 times the bar height and pulled left by half its size, so it
        // straddles the bar's left end: 24dp wide with -12dp padding at a 16dp bar height.
        badgeWrapper.add(badgeStack).expand().left().size(barHeight * 1.5f).padLeft(-barHeight * 0.75f);

        // Layers from back to front: black background, coloured fill, the current/max text, and
        // the stage badge.
        Stack barStack = new Stack();
        barStack.add(backgroundTable);
        barStack.add(fillTable);
        barStack.add(textTable);
        barStack.add(badgeWrapper);
        return barStack;
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.FACTIONS;
    }

    public final void refreshMain() {
        this.mainPanel.refresh();
    }

    public final void refreshInfo() {
        this.infoPanel.rebuild();
    }

    public final void refreshProgress() {
        this.progressPanel.rebuild();
    }

    public final void updateProgress(int points) {
        this.progressPanel.refreshLevel(points);
    }

    public final void refreshRewards() {
        this.rewardPanel.rebuild();
    }

    // Only a finished event can have win or benchmark boxes waiting
    private boolean hasPendingRewards() {
        // While an event is running this returns false, whatever boxes info holds.
        if (WarStatsTracker.hasCurrentEvent()) {
            return false;
        }

        // Needs both a finished event and faction data. Then either a non-empty win box list or a
        // non-empty benchmark box list counts as pending.
        if (this.lordData != null && this.info != null) {
            List<RewardBox> boxes = this.info.factionWinRewardBoxes;
            if (boxes != null && !boxes.isEmpty()) {
                return true;
            }

            List<RewardBox> benchmarks = this.info.benchmarkRewardBoxes;
            if (benchmarks != null && !benchmarks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes hasRewards. The red dot and the glowing, wobbling chest appear only when rewards
     * are pending and the reward tab is not the active panel.
     */
    protected final void updateChest() {
        this.hasRewards = hasPendingRewards();
        Actor activeActor = this.activePanel;
        com.prirevik.voxelgo.go_ui.widgets.FactionPanel rewardPnl = this.rewardPanel;
        boolean isRewardTabActive = activeActor == rewardPnl;

        boolean showBadge = this.hasRewards && !isRewardTabActive;
        setRedDotVisible(this.chestButton, showBadge);

        if (showBadge) {
            this.chestImage.setDrawable(this.skin.getDrawable("external_faction/external_faction/chest_gold_glow"));
            // Existing tweens on the chest are killed before a new timeline is added, so repeated
            // calls never stack wobbles on the same image.
            this.updater.killTarget(this.chestImage);

            // Endless back-and-forth wobble of the glowing chest
            Timeline anim = Timeline.createSequence();
            // The chest starts at -5 and the tween heads to 5 over 0.15s. repeatYoyo with -1 and
            // no delay makes it swing back and forth without end.
            this.chestImage.setRotation(-5.0f);
            anim.push(Tween.to(this.chestImage, 1, 0.15f).target(5.0f));
            anim.repeatYoyo(-1, 0.0f);
            this.updater.add(anim);
        } else {
            this.chestImage.setDrawable(this.skin.getDrawable("external_faction/external_faction/chest_gold_closed"));
            this.updater.killTarget(this.chestImage);
            // The rotation is reset so a stopped wobble does not leave the chest tilted.
            this.chestImage.setRotation(0.0f);
        }

        // The global badge is set here only when no event is running; checkUnknownTiers sets it in
        // every case.
        if (!WarStatsTracker.hasCurrentEvent()) {
            app.SupportUtils.game.setFactionBadgeVisible(this.hasRewards || this.hasUnknownTiers);
        }
    }

    /**
     * The campaign tab's red dot shows only when unreviewed tier boxes exist, the progress tab is
     * not active, and the user has a task either in the live quest event or in the finished
     * event's tasks.
     */
    protected final void updateCampaignButton() {
        Actor activeActor = this.activePanel;
        com.prirevik.voxelgo.go_ui.widgets.LordsRewardsPanel progPnl = this.progressPanel;
        boolean isProgressTabActive = activeActor == progPnl;

        boolean showBadge = false;

        // checkUnknownTiers comes first in the condition, so it runs on every call and refreshes
        // hasUnknownTiers and the global badge even while the progress tab is active.
        if (checkUnknownTiers() && !isProgressTabActive) {
            long myId = app.SupportUtils.game.getUser().getId();
            boolean found = false;

            com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl data = WarStatsTracker.getCurrentQuestEvent();
            if (data != null) {
                for (com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView task : data.getEntries().values()) {
                    if (task.getPlayerId() == myId) {
                        found = true;
                        break;
                    }
                }
            }
            // The finished event's tasks are searched only when the live event has no entry for
            // the user. Each raw task is wrapped in a view to read its player id.
            if (!found && this.lordData != null) {
                for (FactionEventTaskData taskData : this.lordData.tasks) {
                    com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView view = new com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView(taskData);
                    if (view.getPlayerId() == myId) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                showBadge = true;
            }
        }
        setRedDotVisible(this.campaignButton, showBadge);
    }

    /**
     * Counts rank tier boxes whose selected box is still UNKNOWN; for example, three boxes with
     * one UNKNOWN set the flag to true. With info null the previous flag is kept. The app badge is
     * then set from both cached flags.
     */
    protected final boolean checkUnknownTiers() {
        AllFactionEventDataResponse localData = this.info;
        boolean hasLocalData = localData != null;

        if (hasLocalData) {
            int unknownCount = 0;
            for (RewardBox box : localData.rankTierBoxes) {
                if (box.selectedBox == com.prirevik.voxelgo.network.messages.RewardType.UNKNOWN) {
                    unknownCount++;
                }
            }
            this.hasUnknownTiers = unknownCount > 0;
        }

        app.SupportUtils.game.setFactionBadgeVisible(this.hasRewards || this.hasUnknownTiers);
        return this.hasUnknownTiers;
    }

    /**
     * Every tab gets a child named "redDot", which setRedDotVisible looks up by that name later.
     * Programmatic change events are turned on, so setChecked calls made from code also reach the
     * tab listener.
     */
    private static Button createTabButton(AtlasSkin skin, CharSequence textKey, ButtonGroup<Button> group, ChangeListener listener, float width) {
        Button btn = com.prirevik.voxelgo.go_ui.WidgetFactory.tabButtonFitted(skin, textKey, 14, group, width);
        Table redDot = com.prirevik.voxelgo.go_ui.WidgetFactory.redDotIcon(skin);
        redDot.setName("redDot");
        btn.addActor(redDot);
        redDot.setPosition(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(23.0f), com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(28.0f));
        redDot.setColor(new Color(-256));
        btn.setProgrammaticChangeEvents(true);
        btn.addListener(listener);
        return btn;
    }

    /**
     * Hides the dot through its alpha rather than removing it, replacing the tint set in
     * createTabButton with white or transparent white. The button must have the "redDot" child
     * added by createTabButton.
     */
    private static void setRedDotVisible(Button btn, boolean visible) {
        Color c = Color.WHITE.cpy();
        if (!visible) {
            c.a = 0.0f;
        }
        btn.findActor("redDot").setColor(c);
    }

    /**
     * Dispatches on the message type. Only ExtendedGuildInfo returns true. The other branches
     * update the screen but return false, and a RewardBox that arrives before info exists returns
     * false early.
     */
    @Override
    public final boolean handleInput(Message msg) {
        boolean consumed = false;

        if (msg instanceof ExtendedGuildInfo) {
            ExtendedGuildInfo guildInfo = (ExtendedGuildInfo)msg;
            this.infoPanel.setRoster(guildInfo);
            if (EventSchedules.findActiveFactionEvent(app.SupportUtils.game.getUser().getPortalLordsEventId(), app.SupportUtils.game.getUser().getShardId()) != null) {
                refreshBadge();
            }
            consumed = true;
        } 
        else if (msg instanceof AllFactionEventDataResponse) {
            // info is replaced as a whole, and the same object is handed to the ranking, rewards
            // and faction panels.
            this.info = (AllFactionEventDataResponse)msg;
            this.infoPanel.setGuildData(this.info);
            this.progressPanel.setProgress(this.info);
            this.rewardPanel.setDetail(this.info);

            if (EventSchedules.findActiveFactionEvent(app.SupportUtils.game.getUser().getPortalLordsEventId(), app.SupportUtils.game.getUser().getShardId()) != null) {
                refreshBadge();
            }
            this.infoPanel.rebuild();
            this.mainPanel.refresh();
            // The campaign button is updated before the chest. Its call to checkUnknownTiers
            // refreshes hasUnknownTiers, which updateChest then uses for the global badge.
            updateCampaignButton();
            updateChest();

        } else if (msg instanceof RewardBox) {
            RewardBox box = (RewardBox)msg;
            if (this.info == null) return false;

            // Only portal-lord tier boxes are appended to info's tier list and shown; other box
            // types are ignored.
            if (box.boxType == RewardBoxType.PORTAL_LORD_TIER) {
                this.info.rankTierBoxes.add(box);
                this.infoPanel.rebuild();
            }
        }
        else if (msg instanceof CompletedFactionEventData) {
            // The status card switches to the finished-event variant at once, even without an
            // active event, unlike the other branches.
            this.lordData = (CompletedFactionEventData)msg;
            refreshBadge();
            this.infoPanel.setRemoteData(this.lordData);
            this.progressPanel.setGuildState(this.lordData);
            this.progressPanel.rebuild();

            this.rewardPanel.setCompletedData(this.lordData);
            updateChest();
        } 
        else if (msg instanceof PortalLordsProcessingStart) {
            // Once reward processing has started, the reward panel is marked as requested and
            // redrawn.
            this.rewardPanel.markRewardsRequested(true);
            this.rewardPanel.rebuild();
        }

        return consumed;
    }

    @Override
    public final void hide() {
        // After the parent hide, tier boxes are re-counted so the app-wide faction badge matches
        // the latest data once the screen is gone.
        super.hide();
        checkUnknownTiers();
    }

    /**
     * Adds amount to the stored score for factionId and pushes info back to the ranking panel; for
     * example, 1200 plus 50 stores 1250. Does nothing before info arrives. FactionRewardCallback
     * calls it with the current quest event owner's id.
     */
    protected final void addToBalance(long factionId, long amount) {
        AllFactionEventDataResponse localData = this.info;
        if (localData == null) return;

        long currentScore = this.info.factionScores.get(factionId);
        long newScore = currentScore + amount;
        this.info.factionScores.put(factionId, newScore);
        this.infoPanel.setGuildData(this.info);
    }
}
