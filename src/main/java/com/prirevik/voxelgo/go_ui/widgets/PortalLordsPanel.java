/*
 * Builds and rebuilds the event panel: a header with the event portrait, guild name, score, timer
 * and stage progress bar, a badge with the points from the user's completed tasks, and below it
 * either the user's active task card or a PortalLordSlot for choosing one. refresh discards all
 * children and rebuilds everything from WarStatsTracker's current quest event, so showing any
 * change means calling it again, which PanelRefreshCallback and SlotRefreshCallback do. Between
 * rebuilds the panel keeps only the skin, the screen's tween manager and the glow image whose
 * looping tween must be stopped before the next rebuild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PortalLordProgress;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class PortalLordsPanel extends Table {

    private AtlasSkin skin;
    /**
     * Tween manager of the screen that was on top at construction; glow animations are registered
     * here and killed here on refresh.
     */
    private aurelienribon.tweenengine.TweenManager actionQueue;
    /**
     * Image currently driven by a looping tween, or null when no glow is shown; refresh uses it to
     * stop that tween.
     */
    private Image glowImage;

    public PortalLordsPanel(AtlasSkin atlasSkin) {
        this.skin = atlasSkin;
        this.actionQueue = game.getScreenManager().getTopScreen().getUpdater();
        // Content is built at once, and refresh dereferences the current quest event without a
        // null check, so that event must exist whenever the panel is built or refreshed.
        refresh();
    }

    final void refresh() {
        // Everything is rebuilt from scratch; clearChildren drops the old header, badge and slot
        // or card.
        clearChildren();
        // The glow tween repeats forever, so without killTarget each refresh would leave another
        // tween running on a detached image.
        if (this.glowImage != null) {
            this.actionQueue.killTarget(this.glowImage);
            this.glowImage = null;
        }
        long userId = game.getUser().getId();
        PortalLordsDataImpl data = WarStatsTracker.getCurrentQuestEvent();
        // Sum the points of the completed tasks owned by this user
        int total = 0;
        for (PortalLordsTaskView portalLordsTaskView : data.getEntries().values()) {
            if (portalLordsTaskView.isCompleted() && portalLordsTaskView.getPlayerId() == userId) {
                // Example: the user completed tasks of rank 2 and 3 and another player completed
                // one of rank 4; total becomes 5.
                total += PortalLordsStats.getTaskRankOf(portalLordsTaskView);
            }
        }
        add(createHeader()).top().expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        row();
        add(createNumberBadge(total)).padBottom(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(-3.0f));
        row();

        // An active task is shown as a card; only without one does the selection slot appear.
        if (data.hasActiveTask(userId)) {
            add(createCompletedIcon()).top().padTop(UiIconPaths.scaleDp(10.0f));
        } else {
            add(new PortalLordSlot(this, this.skin, data));
        }
        row();
        // An empty expanding cell takes the leftover height so the rows above stay at the top.
        add().expand();
    }

    /**
     * Called only from refresh when hasActiveTask is true, and relies on that for getActiveTask to
     * yield this user's task.
     */
    private Stack createCompletedIcon() {
        PortalLordsDataImpl data = WarStatsTracker.getCurrentQuestEvent();
        long userId = game.getUser().getId();
        MapEventInfo entry = WarStatsTracker.createQuestEntry(data.getActiveTask(userId));
        entry.state = TaskStatus.ACTIVE;
        entry.endTime = userId;
        Stack stack = new Stack();

        // The glow is created only when the task is ready to complete, and it is added to the
        // stack first so it draws behind the card.
        if (WarStatsTracker.getQuestStatus(data.getActiveTask(userId)) == QuestStatus.READY_TO_COMPLETE) {
            aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createSequence();
            Image image = new Image(this.skin.getDrawable("common/common/small_glow"));
            image.setColor(QuestCard.COMPLETE_COLOR);

            // The tween runs half a second toward 0.1 and yoyos back with no delay; a repeat count
            // of -1 makes it loop until killed.
            action.push(aurelienribon.tweenengine.Tween.to(image, 3, 0.5F).target(0.1F)).repeatYoyo(-1, 0.0F);
            this.actionQueue.add(action);
            // Remembered so the next refresh can kill this looping tween.
            this.glowImage = image;
            Table glowTable = new Table();
            // The negative pad lets the glow extend slightly past the card's edges.
            glowTable.add(image).pad(UiIconPaths.scaleDp(-3.0f)).fill().expand();
            stack.add(glowTable);
        }

        // PanelRefreshCallback rebuilds the whole panel on any result from the card; the card's
        // status is then set to COMPLETE even though the entry was marked ACTIVE.
        QuestCard questCard = new QuestCard(this.skin, entry, 1.5f, new PanelRefreshCallback(this));
        questCard.markDismissed();
        questCard.setStatus(TaskStatus.COMPLETE);
        stack.add(questCard);

        Table completeTable = new Table();
        // The heading lies over the card, lifted by a negative top pad, with its width pinned to
        // its own preferred width.
        Label headingLabel = WidgetFactory.headingLabelSized(UiResources.PORTAL_LORDS_TASK, 14);
        float completeLabelWidth = headingLabel.getPrefWidth();
        completeTable.add(headingLabel).expand().top().padTop(UiIconPaths.scaleDp(-10.0f)).height(UiIconPaths.scaleDp(10.0f)).width(completeLabelWidth);
        stack.add(completeTable);

        return stack;
    }

    /**
     * Two number-badge images flank a border strip sized by widthPercent(70); their negative inner
     * pads pull them over the strip's ends, and the total is overlaid in the centre.
     */
    private Actor createNumberBadge(int total) {
        Image image = new Image(this.skin.getDrawable("external_faction/external_faction/portallords_border"));
        Table t = new Table();
        t.add(new Image(this.skin.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(UiIconPaths.scaleDp(30.0f)).left().padRight(UiIconPaths.scaleDp(-20.0f));

        t.add(image).height(UiIconPaths.scaleDp(32.0f)).width(UiIconPaths.widthPercent(70.0f));
        t.add(new Image(this.skin.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(UiIconPaths.scaleDp(30.0f)).right().padLeft(UiIconPaths.scaleDp(-20.0f));
        // toBack moves the border to the first child slot of t, so it draws under both badges
        // where they overlap.
        image.toBack();

        Table t2 = new Table();
        DistanceFieldLabel label = WidgetFactory.headingLabelColored(UiResources.PORTAL_POINTS_TOTAL.format(Integer.valueOf(total)), 12, "yellow");
        t2.add(label).center().padTop(UiIconPaths.scaleDp(-1.0f));

        Stack stack = new Stack();
        stack.add(t);
        stack.add(t2);
        return stack;

    }

    /**
     * Gathers the header data: a lineup for the current event type tagged with the guild's event
     * id, the active faction event for the user's shard, and a progress object whose lastUpdate
     * holds the player end time and whose points are the quest event's total score.
     */
    private Table createHeader() {
        PortalLordsLineup portal = new PortalLordsLineup(WarStatsTracker.getCurrentEventType());
        portal.eventId = game.getGuild().getEventId();
        SpecialEvent<EventType> portalEvent = EventSchedules.findActiveFactionEvent(portal.eventId, game.getUser().getShardId());
        PortalLordsDataImpl data = WarStatsTracker.getCurrentQuestEvent();
        PortalLordProgress progress = new PortalLordProgress(portal);
        progress.lastUpdate = EventSchedules.getPlayerEndTime(portalEvent);
        progress.setPoints(data.computeTotalScore());
        return createEntry(progress, data);
    }

    private Table createEntry(PortalLordProgress portalLordProgress, PortalLordsDataImpl portalLordsDataImpl) {
        // A null portal falls back to PowerType.NONE, a default boss portrait and the default
        // name; the three null checks in this method belong together.
        PowerType style = portalLordProgress.portal == null ? PowerType.NONE : portalLordProgress.portal.style;
        long endTime = portalLordProgress.lastUpdate;
        // With a portal present the portrait comes from the current event type, not from the
        // portal object.
        String bossPortrait = portalLordProgress.portal == null ? UiIconPaths.getBossPortrait(UnitType.DEFAULT, false) : UiIconPaths.getFactionPortrait(WarStatsTracker.getCurrentEventType());
        String pointsText = UiIconPaths.formatFull((long) portalLordProgress.getPoints());
        Table openTable = new Table();

        Stack stack = new Stack();
        Table imgCont = new Table();
        imgCont.add(new Image(this.skin.getDrawable(bossPortrait))).pad(UiIconPaths.scaleDp(-5.0f)).padTop(UiIconPaths.widthPercent(-9.0f)).padRight(UiIconPaths.scaleDp(-20.0f)).size(UiIconPaths.widthPercent(34.0f)).left().bottom();
        stack.add(imgCont);
        Table aspectCont = new Table();
        aspectCont.add(style == PowerType.NONE ? new Image(this.skin.getDrawable("base/new_hero_chooser/aspect_diagram")) : new Image(this.skin.getDrawable(UiIconPaths.getAspectIconPath(style)), Scaling.fit)).size(UiIconPaths.scaleDp(25.0f)).bottom().expand().left();

        Label nameLabel = WidgetFactory.headingLabelSized(portalLordProgress.portal == null ? UiResources.PORTAL_LORDS_DEFAULT_NAME : portalLordProgress.portal.name, 14);
        // The right pad is 60 dp minus the label width, so icon plus name take a fixed width; e.g.
        // a name 45 units wide against 60 gets a pad of 15, and names wider than 60 get a negative
        // pad.
        aspectCont.add(nameLabel).bottom().expand().left().padRight((UiIconPaths.scaleDp(60.0f)) - nameLabel.getPrefWidth());
        stack.add(aspectCont);

        Table progressCont = new Table();
        progressCont.defaults().padBottom(UiIconPaths.scaleDp(2.0f));
        // The guild name spans both columns of the first row and is pushed to the right.
        Label title = WidgetFactory.titleLabelSized(game.getGuild().getName(), 18);
        title.setAlignment(16);
        progressCont.add(title).colspan(2).right().expandX().pad(0.0f);
        progressCont.row();
        Table bonusAspectProgress = new Table();
        bonusAspectProgress.add(new BorderedIconWidget(this.skin, "external_faction/external_faction/portal_enlightening_currency", UiResources.ENLIGHTENING_CURRENCY_NAME.toString(), UiResources.ENLIGHTENING_CURRENCY_DESC.toString())).size(UiIconPaths.scaleDp(20.0f)).expand().left().padRight(UiIconPaths.scaleDp(-1.0f)).padLeft(UiIconPaths.scaleDp(-14.0f));
        bonusAspectProgress.add(WidgetFactory.headingLabelSized(pointsText, 11)).left();
        progressCont.add(bonusAspectProgress).left();

        Table timerTable = new Table();
        Image image = new Image(this.skin.getDrawable("common/common/icon_timer"));
        timerTable.add(image).size(UiIconPaths.scaleDp(20.0f)).expand().right().padRight(UiIconPaths.scaleDp(2.0f));
        // The countdown runs toward lastUpdate, which createHeader set to the player end time.
        timerTable.add(WidgetFactory.counterLabel(endTime, LabelStyleType.Heading, 10, "white")).right();
        progressCont.add(timerTable).expand().right();

        progressCont.row();
        // Arguments are the points toward the next stage, the stage cap and the current stage
        // number shown in the badge.
        progressCont.add(createBonusProgressBar(portalLordProgress.getPointsToNextStage(), portalLordProgress.getStageCap(), portalLordProgress.computeStage())).colspan(2).expand().padTop(UiIconPaths.scaleDp(-2.0f));

        progressCont.row();
        // Same per-user counter that PortalLordSlot reads, here without a null check on the data.
        int remaining = portalLordsDataImpl.getCounter(game.getUser().getId());
        String remainingText = UiResources.TASK_SELECTIONS_LEFT.format(Integer.valueOf(remaining));

        Table bottomCont = new Table();
        bottomCont.add(WidgetFactory.headingLabelSized(remainingText, 12));
        progressCont.add(bottomCont).colspan(2).right().expandX();

        openTable.add(stack).left();
        openTable.add(progressCont).expand().right().padLeft(UiIconPaths.scaleDp(20.0f));
        openTable.pad(UiIconPaths.scaleDp(5.0f));

        Table imgTable = new Table();
        Image factionsLogo = new Image(this.skin.getDrawable("common/common/portal_lords_logo"), Scaling.fit);
        factionsLogo.setColor(new Color(51));
        imgTable.add(factionsLogo).size(UiIconPaths.scaleDp(80.0f));

        // Layers from back to front: simple border, faction gradient, logo, bevel frame, then the
        // content table.
        Stack stack2 = new Stack();
        Color primaryShade = WarStatsTracker.getFactionColorShade(style, true);
        Color secondaryShade = WarStatsTracker.getFactionColorShade(style, false);
        Table t1 = new Table();
        t1.add(new Image(this.skin.getDrawable("external_faction/external_faction/portallords_simple_border"))).pad(UiIconPaths.scaleDp(-4.0f)).expand().fill();
        stack2.add(t1);
        stack2.add(WidgetFactory.gradientBackground(primaryShade, secondaryShade));
        stack2.add(imgTable);
        stack2.add(WidgetFactory.bevelFrame(this.skin));
        stack2.add(openTable);
        Table t = new Table();
        t.add(stack2).expand().fillX().pad(UiIconPaths.scaleDp(7.0f));
        // The whole header is clickable and opens the factions screen.
        t.setTouchable(Touchable.enabled);
        t.addListener(new FactionsOpenListener(this));
        return t;
    }

    private Actor createBonusProgressBar(int aspectProgress, int aspectThreshold, int aspectPoints) {
        float width = UiIconPaths.scaleDp(140.0f);
        float height = UiIconPaths.scaleDp(16.0f);
        // Padding is 12% of the bar height; e.g. a height of 16 gives 1.92 of inset on each side
        // of the fill.
        return createProgressBarSized(aspectProgress, aspectThreshold, aspectPoints, width, height, 0.12f * height);
    }

    private Actor createProgressBarSized(int points, int level, int stageScore, float width, float height, float padding) {
        // The fill fraction is points over level clamped to 0..1; e.g. 30 of 120 gives 0.25 and
        // 150 of 120 gives a full bar. A zero level with positive points divides to infinity and
        // is clamped to 1.
        float percent = Math.max(Math.min(1.0f, ((float) points) / ((float) level)), 0.0f);
        String progressText = UiIconPaths.formatFull((long) points) + "/" + UiIconPaths.formatFull((long) level);

        Image background = WidgetFactory.whiteSquare(this.skin, Color.BLACK);
        Image fill = WidgetFactory.whiteSquare(this.skin, WarStatsTracker.getFactionColor(PortalLordsStats.getFactionForBoss(WarStatsTracker.getCurrentEventType())));
        Table fillInnerCont = new Table();
        // Fill width is the inner width, bar width minus both paddings, times the fraction,
        // aligned left inside the black background.
        fillInnerCont.add(fill).height(height - (2.0f * padding)).width((width - (2.0f * padding)) * percent).left().pad(padding).expand();

        Table fillCont = new Table();
        fillCont.add(background).width(width).height(height).expand();
        DistanceFieldLabel progressLabel = WidgetFactory.headingLabelSized(progressText, 11);

        Table labelCont = new Table();
        labelCont.add(progressLabel);

        Stack stack = new Stack();
        stack.add(new Image(this.skin.getDrawable("external_faction/external_faction/portal_lords_numberbadge"), Scaling.fit));
        // The stage number uses the compact format, while the progress text uses the full one.
        DistanceFieldLabel stageLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) stageScore), 16);
        Table t = new Table();
        t.add(stageLabel).padBottom(padding);
        stack.add(t);

        Table badge = new Table();
        // The badge is 1.5 bar heights wide and shifted left by half that, so its centre sits on
        // the bar's left edge.
        badge.add(stack).expand().left().size(height * 1.5f).padLeft((-height) * 0.75f);

        // Stack order puts the black background first, then the fill, the text and finally the
        // badge on top.
        Stack stack2 = new Stack();
        stack2.add(fillCont);
        stack2.add(fillInnerCont);
        stack2.add(labelCont);
        stack2.add(badge);

        return stack2;
    }
}
