/*
 * Shows the devotion sign-in event: a grid of daily reward cells, a reward panel with a claim
 * button, and a sign-in footer panel. The constructor reads the event's LoginEvent component, sets
 * up the sparkle effect and registers two listeners, one that refreshes day 1 and one that runs
 * the daily countdown and calls refresh when it expires. buildUi loads the reward config, builds
 * one cell per reward day keyed by day number, and highlights the current day. refresh updates the
 * footer panel and rebuilds the reward panel, so it needs both createFooter and buildUi to have
 * run first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.effects.NoopStateA;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.LoginEvent;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CalendarRewardCell;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.SignInPanel;
import com.prirevik.voxelgo.util.TimeUtil;

public final class TreeOfDevotionScreen extends HeaderScrollScreen {
    /**
     * Maps 1-based day numbers to their grid cells so refreshDay can update one day without
     * rebuilding the grid.
     */
    private IntMap<CalendarRewardCell> dayWidgets = new IntMap<>();
    SpecialEvent<EventType> eventSource;
    EventBonusManager rewardData;
    private LoginEvent devotionData;
    ParticleEffectContainer sparkleEffect;
    /**
     * Set from the event schedule here and then lowered and reset by DevotionCountdownListener.
     */
    long countdownSeconds;
    private Table rewardPanel;

    private SignInPanel treeView;
    private Table dayGrid;

    public TreeOfDevotionScreen(SpecialEvent<EventType> eventSource) {
        super("TreeOfDevotionScreen", UiResources.treeOfDevotionTitle);
        this.eventSource = eventSource;
        this.devotionData = eventSource.getComponent(LoginEvent.class);
        this.sparkleEffect = new ParticleEffectContainer(EffectAtlas.SignIn_sparkle, false);
        // The sparkle effect is started and then hidden at once, so it starts out hidden.
        this.sparkleEffect.playScaled(1.0f);
        this.sparkleEffect.hide();

        // If the daily sign-in window has already closed by server time, a refresh of special
        // events is requested while the screen opens.
        if (DailySignin.getWindowEnd() <= TimeUtil.serverNow()) {
            ServerRequests.refreshSpecialEvents();
        }
        addManagedListener(NoopStateA.class, new FirstDayRefreshListener(this));

        requireSounds("sign_in_reward");

        addManagedListener(TimeMarkState.class, new DevotionCountdownListener(this));
        // The countdown is decremented by DevotionCountdownListener.
        countdownSeconds = DevotionTreeRewards.timeUntilNextDay(eventSource);
    }

    public LoginEvent getDevotionData() {
        return devotionData;
    }

    public EventBonusManager getRewardData() {
        return rewardData;
    }

    @Override
    public void buildUi() {
        // rewardData is assigned before super.buildUi, so it is already set for any code that runs
        // during the base build.
        this.rewardData = EventSchedules.getPrimaryConfig();
        super.buildUi();

        // The value from countMissedDays is used as the current day; only that day's cell may
        // glow.
        int currentDay = DevotionTreeRewards.countMissedDays(player, eventSource);

        // Add in day grid
        dayGrid = new Table();
        dayGrid.padTop(UiIconPaths.scaleDp(3)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        dayGrid.defaults().top().uniform().space(UiIconPaths.scaleDp(3));
        dayGrid.setDebug(false);

        for (int i = 1; i <= devotionData.getRewardCount(); i++) {
            CalendarRewardCell calendarRewardCell = new CalendarRewardCell(skin, eventSource.getId(), devotionData);
            calendarRewardCell.setDetailsEnabled(true);
            // A cell glows only when it is the current day and its reward has not been claimed.
            calendarRewardCell.setGlowing(i == currentDay && !DevotionTreeRewards.hasClaimedReward(player, eventSource.getId(), i), updater);
            dayWidgets.put(i, calendarRewardCell);

            Table dayCell = new Table();
            // Five cells fit across the width minus 36 scaled units; for example, a width of 360
            // with 36 units of padding gives cells 64.8 wide.
            dayCell.add(calendarRewardCell).size((UiIconPaths.widthPercent(100) - UiIconPaths.scaleDp(36)) / 5f);

            dayCell.row();
            dayCell.add(WidgetFactory.contentLabelSized("Day: " + i, 14));

            calendarRewardCell.setDay(i);
            dayGrid.add(dayCell);
            // Only day cells are children of dayGrid at this point, so a new row starts after
            // every fifth day, for example after days 5 and 10.
            if (dayGrid.getChildren().size % 5 == 0) {
                dayGrid.row();
            }
        }
        dayGrid.row();
        // An empty cell that expands vertically takes up the leftover height, which keeps the day
        // rows at the top.
        dayGrid.add().expandY();

        rewardPanel = new Table();

        DistanceFieldLabel details = WidgetFactory.headingLabelAligned(eventSource.getComponent(EventCardDisplay.class).getDetails(), 14, Align.center);
        Table layoutTable = new Table();
        Stack rewardStack = WidgetFactory.sunkenPanel(skin);
        rewardPanel.pad(UiIconPaths.scaleDp(5));
        rewardStack.add(rewardPanel);
        // The sparkle is stacked on top of the reward panel so it plays over it.
        rewardStack.add(sparkleEffect);

        layoutTable.add(details).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(10));
        layoutTable.row();
        layoutTable.add(rewardStack).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(10));
        layoutTable.row();
        layoutTable.add(dayGrid).expand().fill().top().padTop(UiIconPaths.scaleDp(10));

        overlayTable.add(layoutTable).expand().fill();

        // Only the current day's cell gets status applied here; other days keep the state set in
        // the loop until refreshDay is called for them.
        refreshDay(DevotionTreeRewards.countMissedDays(player, eventSource));
    }

    @Override
    protected Table createFooter() {
        treeView = new SignInPanel(skin, this);
        Stack treeStack = new Stack();
        treeStack.add(treeView);
        Table layoutHolder = new Table();
        layoutHolder.add(treeStack).expand().fill();
        return layoutHolder;
    }

    public void refreshDay(int day) {
        // A day outside 1..rewardCount has no cell and the call does nothing; for example,
        // refreshDay(0) changes nothing.
        CalendarRewardCell dayWidget = dayWidgets.get(day);
        if (dayWidget != null) {
            int currentDay = DevotionTreeRewards.countMissedDays(player, eventSource);
            dayWidget.setGlowing(dayWidget.getDay() == currentDay && !DevotionTreeRewards.hasClaimedReward(player, eventSource.getId(), dayWidget.getDay()), updater);
            dayWidget.setDetailsEnabled(true);
            // Glow and claim status are read fresh from player data, so this can be called again
            // after a claim to update one cell.
            dayWidget.setStatus(DevotionTreeRewards.getClaimStatus(player, eventSource.getId(), day), false);
        }
    }

    public long getEventId() {
        return eventSource.getId();
    }

    public SpecialEvent<EventType> getEventSource() {
        return eventSource;
    }

    public void refreshRewardPanel() {
        // The panel is cleared and rebuilt on every call, so each call makes a new claim button
        // and a new cell.
        rewardPanel.clearChildren();
        // Green or gray styling depends on whether all prior rewards were claimed; the listener
        // below is attached in both cases.
        boolean canClaim = DevotionTreeRewards.hasClaimedAllPrior(player, eventSource.getId(), devotionData.getRewardCount());

        final TextButton claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.claimButtonText, canClaim ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        claimButton.padRight(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(20));

        final CalendarRewardCell cell = new CalendarRewardCell(skin, eventSource.getId(), devotionData);
        cell.setDetailsEnabled(true);
        // Day -1 lies outside the 1-based grid days, so this cell is never one of the entries in
        // dayWidgets.
        cell.setDay(-1);

        rewardPanel.add(WidgetFactory.headingLabelSized(UiResources.rewardPanelTitle, 16));
        rewardPanel.row();
        rewardPanel.add(cell).size(UiIconPaths.scaleDp(65));
        rewardPanel.row();
        rewardPanel.add(claimButton).minWidth(UiIconPaths.widthPercent(35));

        // The claim listener gets this screen, the panel's cell and the button so it can act on
        // all three.
        claimButton.addListener(new DevotionRewardClaimListener(this, cell, claimButton));
    }

    @Override
    public void refresh() {
        // treeView is only assigned in createFooter and rewardPanel only in buildUi, so both must
        // have run before refresh is called, including when DevotionCountdownListener calls it.
        this.treeView.refreshDay(DevotionTreeRewards.countMissedDays(player, eventSource));
        this.refreshRewardPanel();
    }

    @Override
    protected boolean shouldStayActive() {
        return true;
    }
}
