/*
 * Shows the guild war map screen and keeps it in step with the server's guild war state. Messages
 * arriving in handleInput trigger refreshContent. That method first runs updateWarState to pick
 * one WarScreenState, then rebuilds the map, the timeline counter, the two guild panels and the
 * bottom action bar to match that state. The state field is shared by the screen, WarScrollPane
 * and WarActionBar, so each rebuild must set it before those widgets read it. Pending war results,
 * season rewards and war boxes are shown one at a time through showPendingResults, while render
 * opens the war box panel and makes the first map scroll once data and layout are ready.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.QuestProgressCalc;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.UIComponentName;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.TimerLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.components.GuildEmblem;
import com.prirevik.voxelgo.go_ui.widgets.LoadingSpinner;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton;
import com.prirevik.voxelgo.go_ui.widgets.TimedOverlay;
import com.prirevik.voxelgo.go_ui.widgets.GuildChatButton;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;
import com.prirevik.voxelgo.go_ui.windows.ConfirmWindow;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GuildEmblemType;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarCastleMember;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarQueueStateMessage;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import app.SupportUtils;

public class WarScreen extends HeaderScrollScreen {

    /**
     * Side overlay buttons, added as free actors on overlayTable in buildUi and hidden in
     * refreshLayout while a blocking window is open.
     */
    private TimedOverlay leftOverlay;
    private TimedOverlay rightOverlay;
    /**
     * Created once in buildUi; refreshContent swaps its widget on each rebuild and render scrolls
     * it for the first view.
     */
    private WarScrollPane scrollPane;
    /**
     * Replaced on every refreshContent that has war info; render reads its layout to place the
     * first scroll, so it stays null until a map has been built once.
     */
    private WarMap warMap;
    private Table topTable;
    private Table bottomTable;
    /**
     * Replaced on each refresh and placed in boxTable; its click opens the reward panel for
     * unclaimed war boxes.
     */
    private BounceStack warBox;
    private Table boxTable;
    /**
     * Set by showPendingResults when only war boxes remain unclaimed; render opens the reward
     * panel once war info exists and then clears it.
     */
    private boolean showPendingDialog;
    /**
     * Blocks a second result window when showPendingResults runs again while one is still open,
     * for example after both GuildWarInfo and WarEnded arrive; the hide callback clears it.
     */
    private boolean resultWindowOpen;
    /**
     * Shared with WarScrollPane and WarActionBar, which read it to clamp scrolling and pick button
     * labels; UNKNOWN lasts only until updateWarState first runs in buildUi.
     */
    WarScreenState state = WarScreenState.UNKNOWN;
    /**
     * Copied from the game's current match by updateWarState and read by refreshContent, render
     * and the action bar buttons; it is null when there is no match.
     */
    MatchImpl currentWar;
    /**
     * Holds the latest ExtendedGuildInfo for the user's own guild only; refreshContent uses its
     * emblem and falls back to the local guild's emblem while it is null.
     */
    private ExtendedGuildInfo guildInfo = null;
    /**
     * Starts true so that render scrolls the map once. It is cleared after the first scroll and
     * never set back, so later rebuilds keep the user's scroll position.
     */
    private boolean needsInitialScroll = true;
    /**
     * The countdown in the timeline bar, or null when no match time is known and only the text
     * label is shown.
     */
    private TimerLabel overlayPrimary;

    public WarScreen() {
        super("WarScreen", "");
        // Registers the war node button sound as one this screen requires.
        requireSounds(Sounds.war_node_button.name());
    }

    private static void requestWarInfo() {
        RequestGuildWarInfo msg = new RequestGuildWarInfo();
        SupportUtils.game.getNetwork().send(msg);
    }

    @Override
    public final boolean handleInput(Message message) {
        // Each handled message type ends in refreshContent so the UI reflects the new server data;
        // any other message returns false to report it was not handled here.
        if(message instanceof GuildWarInfo) {
            // GuildWarInfo also fires the war-prepare tutorial event and checks for results to
            // show before the rebuild.
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.WAR_PREPARE_DATA));
            showPendingResults();
            refreshContent();
        } else if(message instanceof WarStartedMessage) {
            // A started war also asks for fresh full war info, so both the rebuild now and any
            // rebuild after the reply see the new match.
            requestWarInfo();
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.WAR_ATTACK_DATA));
            refreshContent();
        } else if(message instanceof WarEnded) {
            // Unlike the GuildWarInfo branch, the rebuild here runs before the result windows are
            // opened.
            refreshContent();
            showPendingResults();
        } else if(message instanceof ExtendedGuildInfo) {
            ExtendedGuildInfo info = (ExtendedGuildInfo)message;
            // Info for another guild is not stored, but it still triggers a rebuild.
            if(info.guildInfo.summary.guildID == SupportUtils.game.getGuild().getGuildId()) {
                guildInfo = info;
            }
            refreshContent();
        } else if(message instanceof WarQueueStateMessage) {
            refreshContent();
        } else if(message instanceof UpdateMarkedWarNodeMessage) {
            refreshContent();
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Shows at most one pending item per call, in a fixed order: war results first, then season
     * rewards, then war boxes. Each dialog's close handler removes the item it showed and calls
     * this method again, so the pending lists drain one dialog after another. Returns early while
     * no war info is loaded.
     */
    private void showPendingResults() {
        final GuildWarInfo guildWarInfo = SupportUtils.game.getGuildWarState();
        if (guildWarInfo == null) {return;}
        
        // Only the first result is shown; the list is walked through repeated calls rather than a
        // loop.
        if (guildWarInfo.unclaimedRewards.size() > 0) {
            // A call made while a result window is open does nothing, which keeps one window on
            // screen at a time.
            if (resultWindowOpen) {return;}
            resultWindowOpen = true;
            final WarResult result = guildWarInfo.unclaimedRewards.get(0);
            final BaseModalWindow.HideCallback callback = new BaseModalWindow.HideCallback() {
                @Override
                public void onHidden() {
                    resultWindowOpen = false;
                    // Recurses only if the item was still in the list, so a result already removed
                    // elsewhere does not restart the chain.
                    if (guildWarInfo.unclaimedRewards.remove(result)) {
                        showPendingResults();
                    }
                }
            };
            // The outcome is decided by keep status first and casualties second. For example, an
            // enemy keep destroyed while ours stands gives the victory header, and both keeps
            // standing with enemy casualties of 12 against our 8 also gives victory.
            if (result.war.enemyGuild.keepDestroyed && !result.war.yourGuild.keepDestroyed) {
                // Victory, your guild won
                new WarLogVictoryHeader(result).show(true).setHideCallback(callback);
            } else if (!result.war.enemyGuild.keepDestroyed && result.war.yourGuild.keepDestroyed) {
                // Defeat, enemy guild won
                new WarLogBasicHeader(result).show(true).setHideCallback(callback);
            } else {
                // Use tie breakers
                if (result.war.enemyGuild.casualties > result.war.yourGuild.casualties) {
                    // More enemy casualties than ours counts as a win when keep status alone does
                    // not decide.
                    new WarLogVictoryHeader(result).show(true).setHideCallback(callback);
                } else if (result.war.enemyGuild.casualties < result.war.yourGuild.casualties) {
                    new WarLogBasicHeader(result).show(true).setHideCallback(callback);
                } else {
                    // A full tie counts as a defeat
                    new WarLogBasicHeader(result).show(true).setHideCallback(callback);
                }
            }
        } else if (guildWarInfo.unclaimedSeasonRewards.size() > 0) {
            // Season rewards appear only after every war result is cleared, one per completed
            // dialog.
            final UnclaimedSeasonReward seasonResult = guildWarInfo.unclaimedSeasonRewards.get(0);
            new WarRankRewardsDialog(seasonResult, new DialogCallback() {
                @Override
                public void onComplete() {
                    if (guildWarInfo.unclaimedSeasonRewards.remove(seasonResult)) {
                        showPendingResults();
                    }
                }
            }).show(true);
        } else if (guildWarInfo.unclaimedWarBoxes.size() > 0) {
            // War box. Not shown as a dialog here; render() shows it.
            showPendingDialog = true;
        }
    }

    /**
     * Derives the state from the cached war info and the current match; with requestIfNeeded true
     * it may also ask the server for fresh info. Without war info it switches to LOADING and sends
     * one request, and later calls made while still LOADING send nothing more.
     */
    private void updateWarState(boolean requestIfNeeded) {
        final GuildWarInfo guildWarInfo = SupportUtils.game.getGuildWarState();
        if (guildWarInfo == null) {
            if (state != WarScreenState.LOADING) {
                // If the load state isn't being displayed, immediately move to the loading
                // state and request the full war info to be loaded
                state = WarScreenState.LOADING;
                requestWarInfo();
            }
            return;
        }

        // Re-read on each call so every rebuild uses the game's latest match.
        currentWar = SupportUtils.game.getCurrentMatch();

        if(currentWar != null) {
            // The match id is compared with server time: a value later than now gives SCHEDULED,
            // otherwise an unfinished match gives ACTIVE.
            if(currentWar.getId() > TimeUtil.serverNow()) {
                state = WarScreenState.SCHEDULED;
            } else if (!currentWar.isFinished()) {
                state = WarScreenState.ACTIVE;
            }
        }

        // Runs when there is no match or the match is finished, and its choice overrides the one
        // above: queue status QUEUED gives QUEUED and anything else gives PREPPING.
        if (currentWar == null || currentWar.isFinished()) {
            if(guildWarInfo.queue.status.equals(WarQueueStatus.QUEUED)) {
                state = WarScreenState.QUEUED;
            } else {
                state = WarScreenState.PREPPING;
            }
        }

        // If the season end and the next match time have both passed, request a
        // new war info update to check if a new war is started.
        if (requestIfNeeded && guildWarInfo.seasonEndTime < TimeUtil.serverNow() && guildWarInfo.queue.nextMatchTime < TimeUtil.serverNow()) {
            // Only buildUi passes true, so this check runs when the screen is built and not on
            // every refresh.
            requestWarInfo();
        }
    }

    /**
     * Creates the fixed containers once. Their contents are filled later by refreshContent, which
     * clears and rebuilds topTable, bottomTable and boxTable each time.
     */
    @Override
    public final void buildUi() {
        super.buildUi();

        topTable = new Table();
        bottomTable = new Table();
        boxTable = new Table();

        // The chat buttons are added as plain actors, not table cells, so overlayTable's layout
        // does not position them.
        leftOverlay = new ChatChannelButton(skin, "WarScreen");
        rightOverlay = new GuildChatButton(skin, "WarScreen");
        // The pane's widget is set later by refreshContent; until then it holds nothing.
        contentTable.add(scrollPane = new WarScrollPane(null)).expand().fill();

        overlayTable.add(topTable);
        overlayTable.add(bottomTable);
        overlayTable.add(boxTable);

        scrollPane.setOverscroll(false, false);

        overlayTable.addActor(leftOverlay);
        overlayTable.addActor(rightOverlay);

        // Sets the first state and, if war info is missing, requests it before any content is
        // built.
        updateWarState(true);
    }

    /**
     * Scroll pane for the war map. It can block mouse wheel scrolling, and while the guild is
     * preparing or queued it keeps the horizontal scroll from going past 30 percent.
     */
    public final class WarScrollPane extends ScrollPane {

        private WarScreen warScreen;
        private boolean mouseScrollWheel = true;

        public WarScrollPane(Table widget) {
            super(null);
            // Keeps a reference to the enclosing screen so that act can read its current state.
            warScreen = WarScreen.this;
            setOverscroll(false, false);
            // While the wheel is off, scroll events are stopped in the capture phase, before the
            // pane's own scroll listener sees them.
            addCaptureListener(new InputListener() {
                @Override
                public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
                    // Returning false leaves the event to the pane's normal scroll handling.
                    if (mouseScrollWheel) {
                        return false;
                    }
                    event.stop();
                    return true;
                }
            });
        }

        public final void setMouseScrollWheel(boolean enabled) {
            this.mouseScrollWheel = enabled;
        }

        /**
         * After the normal update, clamps the horizontal scroll in PREPPING and QUEUED. For
         * example, a drag to 0.55 is pulled back to 0.30 and the visual scroll snaps to match,
         * while values under 0.30, and every other state, are left alone.
         */
        @Override
        public final void act(final float delta) {
            super.act(delta);
            if(getScrollPercentX() < .30f || (warScreen.state != WarScreenState.PREPPING && warScreen.state != WarScreenState.QUEUED)) {
                return;
            }

            setScrollPercentX(.30f);
            updateVisualScroll();
        }
    }

    /**
     * Rebuilds all state-dependent UI from scratch. Both overlay tables are cleared, the state is
     * recomputed without sending requests, and the map, timeline, guild panels, action bar and war
     * box are created again, replacing the earlier warMap and overlayPrimary.
     */
    @Override
    public final void refreshContent() {

        bottomTable.clearChildren();
        topTable.clearChildren();

        updateWarState(false);

        if (SupportUtils.game.getGuildWarState() != null) {
            Table warMapContainer = new Table();
            // The map fills the screen height below the header, and its width is that height times
            // 1.49962. For example, a 600 pixel height gives a width of about 899.8, which the
            // scroll pane lets the user pan across.
            float height = UiIconPaths.heightPercent(100.0f) - getHeader().getPrefHeight();
            
            float width = height * 1.49962f;
            GuildWarInfo guildWarInfo = SupportUtils.game.getGuildWarState();
            // isOfficer holds the guild's war auto-queue flag, which the override below uses.
            boolean isOfficer = SupportUtils.game.getGuild().isWarAutoQueue();
            
            // Forces the QUEUED state when the queue reports QUEUED, or when there is no current
            // or unfinished war and the guild auto-queues. This overrides the state that
            // updateWarState just computed.
            if((guildWarInfo.queue.status == WarQueueStatus.QUEUED) || (SupportUtils.game.getCurrentMatch() == null ? isOfficer : (SupportUtils.game.getCurrentMatch().isFinished() && isOfficer))) {
                state = WarScreenState.QUEUED;
            }
            if((state == WarScreenState.ACTIVE) || (state == WarScreenState.SCHEDULED)) {
                // During a scheduled or active war the map gets both sides' data; otherwise it
                // shows only the user's own team.
                warMap = new WarMap(skin, false, currentWar.getSideOneData(), currentWar.getSideTwoData(), true);
            } else {
                warMap = new WarMap(skin, false, SupportUtils.game.getOwnTeam(), null, false);
            }
            warMapContainer.add(warMap).height(height).width(width);
            scrollPane.setWidget(warMapContainer);
            // Each rebuild creates a new container and map, so the pane's previous widget is
            // replaced.
            scrollPane.setOverscroll(false, false);
        } else {
            // While war info is missing, a static map image with a centered spinner and loading
            // text is shown in place of the map.
            Table warMapContainer = new Table();
            float height = UiIconPaths.heightPercent(100.0f) - getHeader().getPrefHeight();
            TintedImage backgroundWidget = new TintedImage(skin.getDrawable("external_war/external_war/GuildWarMap"));

            LoadingSpinner lp = new LoadingSpinner(skin);
            Table ph = new Table();
            ph.add(lp).size(UiIconPaths.scaleDp(35));
            ph.row();
            ph.add(WidgetFactory.headingLabelSized(UiResources.WAR_LOADING, 16));
            // The left padding centers the spinner block on screen: with a 1080 pixel width and a
            // 200 pixel block, the pad is 540 - 100 = 440.
            Container<Table> overlay = new Container<>(ph).left().padLeft((Gdx.graphics.getWidth() / 2) - (ph.getPrefWidth() / 2.f));
            overlay.setFillParent(true);
            warMapContainer.add(backgroundWidget).height(height).width(1.49962f * height);
            warMapContainer.addActor(overlay);
            
            scrollPane.setWidget(warMapContainer);
        }
        if(scrollPane != null) {
            // Outside a war the wheel is disabled and act clamps the drag range; during a war both
            // flick and wheel scrolling are on.
            if(state == WarScreenState.PREPPING || state == WarScreenState.QUEUED) {
                scrollPane.setOverscroll(false, false);
                scrollPane.setMouseScrollWheel(false);
            } else {
                scrollPane.setFlickScroll(true);
                scrollPane.setMouseScrollWheel(true);
            }
        }

        Stack timelineBar = new Stack();
        Table timelineTable = new Table();
        timelineTable.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
        
        String container;
        // The timeline text and counter follow the state: ACTIVE counts with the match's getRawXp,
        // SCHEDULED with the match id, and other states with the queue's next match time. A plain
        // message is shown when that time is zero.
        if(state == WarScreenState.ACTIVE) {
                container = UiResources.WAR_ENDS_IN.toString();
                overlayPrimary = WidgetFactory.counterLabel(currentWar.getRawXp(), LabelStyleType.Heading, 14, "green");
        } else if (state == WarScreenState.SCHEDULED) {
            container = UiResources.WAR_STARTS_IN.toString();
            overlayPrimary = WidgetFactory.counterLabel(currentWar.getId(), LabelStyleType.Heading, 14, "green");
        } else {
            final GuildWarInfo guildWarInfo = SupportUtils.game.getGuildWarState();
            // Without war info the next match time falls back to 0, which selects the no-match
            // text.
            long nextMatchTime = (guildWarInfo == null) ? 0 : guildWarInfo.queue.nextMatchTime;
            if(nextMatchTime > 0) {
                container = UiResources.NEXT_MATCH_IN.toString();
                overlayPrimary = WidgetFactory.counterLabel(nextMatchTime, LabelStyleType.Heading, 14, "green");
            } else {
                container = UiResources.NO_MATCH_SCHEDULED.toString();
                overlayPrimary = null;
            }
        }
        timelineTable.add(WidgetFactory.headingLabelColored(container, 14, "green"));
        
        if(overlayPrimary != null) {
            overlayPrimary.setDecimalPlaces(2);
            timelineTable.add(overlayPrimary).expandX().left().padLeft(UiIconPaths.scaleDp(4));
        }

        Image timelineBackground = new Image(skin.getDrawable("common/common/timeline_bar_bg"));
        timelineBackground.setColor(Color.BLACK);
        timelineBar.add(timelineBackground);
        timelineBar.add(timelineTable);

        ResourceBar warEnergy = new ResourceBar(skin, ResourceType.WAR_STAMINA, true, true, false);
        Image topTableShadow = new Image(skin.getDrawable("common/common/shadow_top"));
        // Alpha 0.6 keeps the shadow under the info bar translucent.
        topTableShadow.getColor().a = .6f;
        Table shadowTable = new Table();
        shadowTable.add(topTableShadow).expand().top().fillX().height(UiIconPaths.scaleDp(5));

        Stack infoBox = new Stack();

        Table guildInfoTable = new Table();

        Stack guildInfoStack = new Stack();

        Table guildInUseHolder = new Table();
        // Uses the extended info emblem once it has arrived for this guild, otherwise the local
        // guild's emblem.
        final GuildEmblem guildInUseInfo = new GuildEmblem(skin, guildInfo != null ? guildInfo.guildInfo.summary.emblem : SupportUtils.game.getGuild().getEmblem());

        guildInUseInfo.setTouchable(Touchable.enabled);
        guildInUseInfo.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Opens the summary for the user's own guild id, read at click time.
                SupportUtils.game.getScreenManager().showScreen(new GuildSummaryScreen(SupportUtils.game.getGuild().getGuildId()));
            }
        });

        Table guildInfoHolder = new Table();
        guildInUseHolder.add(guildInUseInfo).size(UiIconPaths.scaleDp(35));
        // Shows a dash placeholder when no guild is loaded.
        guildInfoHolder.add(WidgetFactory.headingLabelSized(SupportUtils.game.getGuild() != null ? SupportUtils.game.getGuild().getName() : "-------", 14)).expandX().fillX().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(10));

        guildInUseHolder.add(guildInfoHolder);

        guildInfoStack.add(guildInUseHolder);

        guildInfoTable.add(guildInfoStack).expandX().left();
        guildInfoTable.row();

        Button warScheduleButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(20.f), "common/common/icon_info", CircularButtonStyle.BLUE);
        warScheduleButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GuildWarInfo guildWarInfo = SupportUtils.game.getGuildWarState();
                long seasonEndTime = (guildWarInfo == null) ? 0 : guildWarInfo.seasonEndTime;
                // While a season end time is set and not yet past, the schedule opens on that time
                // with true; otherwise it opens on the next match time with false, using 0 when
                // there is no war info.
                if (seasonEndTime != 0 && seasonEndTime >= TimeUtil.serverNow()) {
                    SupportUtils.game.getScreenManager().showScreen(new WarScheduleScreen(seasonEndTime, true));
                } else {
                    long nextMatchTime = (guildWarInfo != null) ? guildWarInfo.queue.nextMatchTime : 0;
                    SupportUtils.game.getScreenManager().showScreen(new WarScheduleScreen(nextMatchTime, false));
                }
            }
        });

        // The own score comes from the own team and reads "---" when there is none.
        DistanceFieldLabel scoreLabel = WidgetFactory.contentLabelSized(SupportUtils.game.getOwnTeam() != null ? UiIconPaths.formatFull(SupportUtils.game.getOwnTeam().getScore()) : "---", 12);
        Table scoreTable = new Table();
        scoreTable.add(scoreLabel);
        scoreTable.add(new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(25)).padLeft(UiIconPaths.scaleDp(3));
        scoreTable.add(warScheduleButton).size(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(5));

        guildInfoHolder.row();
        guildInfoHolder.add(scoreTable);
        // Progress lines appear only in ACTIVE, one per side, each computed from the match for
        // that side's id.
        if(state.equals(WarScreenState.ACTIVE)) {
            Table timeInfoTable = new Table();
            timeInfoTable.add(WidgetFactory.headingLabelSized(UiResources.WAR_PROGRESS + ":", 11));
            timeInfoTable.row();
            timeInfoTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatFull(QuestProgressCalc.getGuildProgress(currentWar, currentWar.getSideOneData().getId())), 11, "yellow"));
            guildInfoTable.add(timeInfoTable).left().padLeft(UiIconPaths.scaleDp(38)).padBottom(UiIconPaths.scaleDp(5));
        }

        Table otherGuildInfoTable = new Table();
        // The opponent panel is built only while a match is scheduled or running; other states put
        // the queue controls in the same right-hand cell.
        if(state.equals(WarScreenState.ACTIVE) || state.equals(WarScreenState.SCHEDULED)) {
            // Falls back to a fixed emblem type when no match is set.
            final GuildEmblem otherGuildInUseInfo = new GuildEmblem(skin, currentWar != null ? currentWar.getSideTwoData().getBaseData().emblem : GuildEmblemType.ARCANE_CODEX);
            otherGuildInUseInfo.setTouchable(Touchable.enabled);
            otherGuildInUseInfo.addListener(new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    // Checked again at click time, since updateWarState may have replaced
                    // currentWar after the panel was built.
                    if(currentWar != null && currentWar.getSideTwoData() != null) {
                        SupportUtils.game.getScreenManager().showScreen(new GuildSummaryScreen(currentWar.getSideTwoData().getId()));
                    }
                }
            });

            Image otherInfoBg = new Image(skin.getDrawable("base/retheme/resource_panel"));
            otherInfoBg.getColor().a = .65f;

            Stack otherInfoStack = new Stack();
            Table otherInfoHolder = new Table();
            otherInfoStack.add(otherInfoBg);

            Table otherInfoImageHolder = new Table();
            otherInfoImageHolder.add(WidgetFactory.headingLabelSized(currentWar != null ? currentWar.getSideTwoData().getBaseData().name : "----", 14)).expandX().right().padLeft(UiIconPaths.scaleDp(10));
            otherInfoImageHolder.row();
            otherInfoHolder.add(otherInfoImageHolder);

            otherInfoHolder.add(otherGuildInUseInfo).size(UiIconPaths.scaleDp(35));
            otherInfoStack.add(otherInfoHolder);

            otherGuildInfoTable.add(otherInfoStack).expandX().right();
            otherGuildInfoTable.row();
            DistanceFieldLabel otherScoreLabel = WidgetFactory.contentLabelSized(currentWar != null ? DisplayStringUtil.formatInt(currentWar.getSideTwoData().getScore()) : "---", 12);
            Table otherScoreTable = new Table();
            otherScoreTable.add(otherScoreLabel);
            otherScoreTable.add(new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padLeft(UiIconPaths.scaleDp(3));

            if(state.equals(WarScreenState.ACTIVE)) {
                Table timeInfoTable = new Table();
                timeInfoTable.add(WidgetFactory.headingLabelSized(UiResources.WAR_PROGRESS + ":", 11));
                timeInfoTable.row();
                timeInfoTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatFull(QuestProgressCalc.getGuildProgress(currentWar, currentWar.getSideTwoData().getId())), 11, "yellow"));
                otherGuildInfoTable.add(timeInfoTable).right().padRight(UiIconPaths.scaleDp(38)).padBottom(UiIconPaths.scaleDp(5));
            }
            // The opponent's score row is appended under the name inside the name holder.
            otherInfoImageHolder.add(otherScoreTable);
        } else {
            if(state.equals(WarScreenState.PREPPING)) {
                // Only roles passing GuildHelper.canQueueWar get the send-team button; other roles
                // see a wait-for-officer message.
                if(GuildHelper.canQueueWar(SupportUtils.game.getUser().getUserGuildRole())) {
                    final Button sendTeam = WidgetFactory.pillButtonStyled(skin, UiResources.SEND_TEAM, StandardButtonStyle.GREEN);
                    sendTeam.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            WarReadyDialog warQueueConfirmmWindow = new WarReadyDialog(new WarReadyCallback() {

                                @Override
                                public void onConfirm() {
                                    ServerRequests.enterWarQueue();

                                    // The state is set to QUEUED locally and the screen is rebuilt
                                    // right away, so the cancel controls appear without waiting
                                    // for a server update.
                                    state = WarScreenState.QUEUED;
                                    refreshContent();
                                }
                            });
                            warQueueConfirmmWindow.show();
                        }
                    });

                    Table sendTeamWidget = new Table();
                    // The cell width is fixed to the button's preferred width so the surrounding
                    // fillX cell does not stretch it.
                    sendTeamWidget.add(sendTeam).width(sendTeam.getPrefWidth());

                    Stack sendTeamBackdrop = new Stack();
                    sendTeamBackdrop.add(sendTeamWidget);

                    otherGuildInfoTable.add(sendTeamBackdrop).expandX().fillX().right();
                } else {
                    // The wrapped message is limited to 32 percent of the screen width.
                    Label pleaseWaitMessage = WidgetFactory.headingLabelWrapped(UiResources.WAIT_FOR_OFFICER, 1);

                    Table waitWidget = new Table();
                    waitWidget.add(pleaseWaitMessage).width(UiIconPaths.widthPercent(32.f)).padLeft(UiIconPaths.scaleDp(10));

                    Stack waitBackdrop = new Stack();
                    waitBackdrop.add(waitWidget);

                    otherGuildInfoTable.add(waitBackdrop).expandX().fillX().right();
                }
            } else if(state.equals(WarScreenState.QUEUED)) {
                // In the queued state a different check, canQueueWarTeams, decides who may cancel;
                // everyone else sees only the queued label.
                if(GuildHelper.canQueueWarTeams(SupportUtils.game.getUser().getUserGuildRole())) {
                    DistanceFieldLabel queuedLabel = WidgetFactory.contentLabelColored(UiResources.WAR_QUEUED, 14, "green");
                    Button cancelQueueButton = WidgetFactory.pillButton(skin, UiResources.CANCEL_QUEUE);
                    cancelQueueButton.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {

                            final ConfirmWindow confirmWindow = new ConfirmWindow(UiResources.CONFIRM_TITLE, false) {

                                @Override
                                protected boolean closesOnTapOutside() {
                                    return false;
                                }

                                @Override
                                public void close() {}
                            };
                            confirmWindow.setMessage(UiResources.CANCEL_QUEUE_PROMPT);
                            confirmWindow.setButton1Text(UiResources.KEEP_QUEUE);
                            confirmWindow.setButton2Text(UiResources.LEAVE_QUEUE);
                            confirmWindow.setWarning(true);

                            confirmWindow.setDecisionListener(new DecisionListener(){
                                @Override
                                public void onDecision(DecisionResult result) {
                                    switch(result) {
                                        case BUTTON_1: {
                                            confirmWindow.close();
                                            break;
                                        }
                                        case BUTTON_2: {
                                            // Leaving sets PREPPING locally, cancels the queue,
                                            // turns auto-queue off and rebuilds. refreshContent
                                            // forces QUEUED while the queue reports QUEUED, or
                                            // while the guild's auto-queue flag is set and there
                                            // is no unfinished match.
                                            state = WarScreenState.PREPPING;
                                            ServerRequests.cancelWarQueue();
                                            ServerRequests.setWarAutoqueue(false);
                                            refreshContent();
                                        }
                                    }
                                }
                            });

                            confirmWindow.show();
                        }
                    });

                    Table waitWidget = new Table();
                    Stack waitBackdrop = new Stack();
                    waitWidget.add(queuedLabel);
                    waitWidget.row();
                    waitWidget.add(cancelQueueButton);
                    waitBackdrop.add(waitWidget);

                    otherGuildInfoTable.add(waitBackdrop).expandX().fillX().right();
                } else {
                    DistanceFieldLabel queuedLabel = WidgetFactory.contentLabelColored(UiResources.WAR_QUEUED, 14, "green");
                    Table waitWidget = new Table();
                    Stack waitBackdrop = new Stack();
                    waitWidget.add(queuedLabel);
                    waitBackdrop.add(waitWidget);

                    otherGuildInfoTable.add(waitBackdrop).expandX().fillX().right();
                }
            }
        }

        infoBox.add(new Image(skin.getDrawable("external_war/external_war/new_war_hud_down"), Scaling.stretch));

        Table infoHolder = new Table();
        // Uniform defaults give the own and opposing panels equal widths across the top bar.
        infoHolder.defaults().uniform().expandX().fillX();
        infoHolder.add(guildInfoTable).left().padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(5));
        infoHolder.add(otherGuildInfoTable).right().padTop(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(5));
        // Devices with a notch get 25dp of extra top padding, and the VS sign below gets the same,
        // so both stay aligned.
        if(UiIconPaths.hasNotch()) {
            infoHolder.padTop(UiIconPaths.scaleDp(25));
        }
        infoBox.add(infoHolder);

        Table vsSignHolder = new Table();
        vsSignHolder.add(new Image(skin.getDrawable("external_war/external_war/war_vs_container"), Scaling.fit)).size(UiIconPaths.scaleDp(70));

        Table vsLabelHolder = new Table();
        vsLabelHolder.add(WidgetFactory.headingLabelSized(UiResources.VS, 14)).center().padBottom(UiIconPaths.scaleDp(4));

        Stack vsStack = new Stack();
        vsStack.add(vsSignHolder);
        vsStack.add(vsLabelHolder);

        Table vsStackHolder = new Table();
        vsStackHolder.add(vsStack).padTop(UiIconPaths.hasNotch() ? UiIconPaths.scaleDp(25) : 0);
        infoBox.add(vsStackHolder);

        // topTable stacks the info bar, its shadow and the timeline; the last row expands downward
        // so the group stays at the top.
        topTable.add(infoBox).expandX().fillX().top();
        topTable.row();
        topTable.add(shadowTable).expandX().fillX().top();
        topTable.row();
        topTable.add(timelineBar).expandY().top();

        WarActionBar actionBar = new WarActionBar(skin);

        // The war stamina bar sits above the action bar at 30 percent of the screen width.
        bottomTable.add(warEnergy).expand().bottom().width(UiIconPaths.widthPercent(30));
        bottomTable.row();
        bottomTable.add(actionBar).fillX().bottom().height(UiIconPaths.scaleDp(45));

        // The stamina bar is visible only during an active war and only when the user has a unit
        // on side one of the match.
        warEnergy.setVisible(state == WarScreenState.ACTIVE && currentWar.getSideOneData().getUnit(SupportUtils.game.getUser().getId()) != null);

        warBox = new BounceStack();
        warBox.add(new Image(skin.getDrawable("external_war/external_war/war_box")));
        warBox.addListener(new VisibleClickListener() {

            @Override
            public void onClick(InputEvent event) {
                GuildWarInfo warInfo = SupportUtils.game.getGuildWarState();
                if (warInfo != null)   {
                    // The click reads the war info at click time and passes its unclaimed box
                    // list; nothing opens while war info is missing.
                    new RewardSelectPanel(warInfo.unclaimedWarBoxes).show();
                }
            }
        });

        warBox.setVisible(false);

        boxTable.clearChildren();
        // The bottom padding is the action bar's preferred height plus 10dp, so the box sits just
        // above the bar at the bottom left.
        boxTable.add(warBox).size(UiIconPaths.scaleDp(40)).padBottom(actionBar.getPrefHeight() + UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5)).expand().bottom().left();
    }

    /**
     * Each frame, after drawing, opens a pending war box panel, makes the one-time first map
     * scroll once the map is laid out, then updates the asset manager.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        
        // Show the pending war box notice once the war info is loaded
        if(showPendingDialog && SupportUtils.game.getGuildWarState() != null) {
            new RewardSelectPanel(SupportUtils.game.getGuildWarState().unclaimedWarBoxes).show();
            // Cleared after one panel so that the panel is not reopened every frame.
            showPendingDialog = false;
        }

        // Waits until the map has no pending layout before reading node positions for the scroll.
        if(needsInitialScroll && warMap != null && !warMap.needsLayout()) {
            // In LOADING or UNKNOWN neither branch runs and the flag stays true, so the scroll is
            // retried on later frames.
            if(state == WarScreenState.PREPPING || state == WarScreenState.QUEUED ||  state == WarScreenState.SCHEDULED) {
                warMap.getNodePosition(WarLineupSlot.TIER_1_BOTTOM, true);
                // Outside an active war the pane scrolls to the left edge of the map.
                scrollPane.scrollTo(0, 0, Gdx.graphics.getWidth(), 0);
                scrollPane.updateVisualScroll();

                needsInitialScroll = false;
            } else if(state == WarScreenState.ACTIVE) {
                Vector2 pos = warMap.getNodePosition(QuestProgressCalc.getFrontlineNode(currentWar.getSideTwoData()), false);
                // Centers the enemy frontline node: with pos.x at 1500 on a 1080 pixel screen, the
                // scroll starts at 1500 - 540 = 960.
                scrollPane.scrollTo(pos.x - (Gdx.graphics.getWidth() / 2), 0, Gdx.graphics.getWidth(), 0);
                scrollPane.updateVisualScroll();

                needsInitialScroll = false;
            }
        }
        SupportUtils.game.getAssetManager().update(5);
    }
    
    @Override
    public final boolean allowsBackground() {
        return true;
    }

    @Override
    public final boolean isCloseable() {
        return false;
    }

    /**
     * Asks for the user's guild extended info each time the screen is shown. The reply is handled
     * in handleInput.
     */
    @Override
    public void show() {
        super.show();
        RequestExtendedGuildInfo request = new RequestExtendedGuildInfo();
        request.guildId = SupportUtils.game.getGuild().getGuildId();
        SupportUtils.game.getNetwork().send(request);

        SupportUtils.game.getSoundManager().playMusic(Sounds.war_map_music.getPath());
    }

    @Override
    public final void refreshLayout() {
        super.refreshLayout();

        // The side overlays hide while a blocking window is up, as on WarMapScreen.
        leftOverlay.setVisible(!hasBlockingWindow());
        rightOverlay.setVisible(!hasBlockingWindow());
    }
    
    /**
     * Bottom bar with five buttons: back, members or status, logs, shop and help. A new bar is
     * created in each refreshContent, so labels chosen from the state reflect the state at that
     * rebuild.
     */
    public final class WarActionBar extends MapHudBar {
        
        public WarActionBar(AtlasSkin context) {
            super(context, true);
        }

        @Override
        protected final Stack createFirstSlot() {
            return createLabeledButton("external_war/external_war/icon_back_button", UiResources.BACK, UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(-5), Sounds.ui_heroes_button.name(), new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    WarScreen.this.goBack();
                }
            });
        }

        @Override
        protected final Stack createSecondSlot() {
            // ACTIVE and SCHEDULED label the button as members; every other state labels it as
            // status.
            LocalizedText text = (state != WarScreen.WarScreenState.ACTIVE && state != WarScreen.WarScreenState.SCHEDULED) ? UiResources.WAR_STATUS : UiResources.WAR_MEMBERS;
            Stack members = createLabeledButton("external_war/external_war/icon_members", text, UiIconPaths.scaleDp(0), UiIconPaths.scaleDp(-5), Sounds.ui_heroes_button.name(), new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    // The click checks the state again. During a war it opens coordination with
                    // the own side's data and the match data, passing null when no match is set.
                    // Outside a war it opens defense coordination, and in LOADING it does nothing.
                    if(state == WarScreen.WarScreenState.ACTIVE || state == WarScreen.WarScreenState.SCHEDULED) {
                        SupportUtils.game.getScreenManager().showScreen(new WarCoordinateScreen(currentWar != null ? currentWar.getSideOneData().getData() : null, currentWar != null ? currentWar.getData() : null));
                    } else if(state != WarScreen.WarScreenState.LOADING) {
                        SupportUtils.game.getScreenManager().showScreen(new CoordinateDefenseScreen());
                    }
                }
            });
            // The tutorial name lets tutorial steps find this button.
            members.setTutorialName(UIComponentName.WAR_COORDINATE_BUTTON.name());
            return members;
        }

        @Override
        protected final Stack createThirdSlot() {
            return createLabeledButton("external_war/external_war/icon_logs", UiResources.WAR_LOGS, UiIconPaths.scaleDp(0), UiIconPaths.scaleDp(-5), Sounds.ui_heroes_button.name(), new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    // Starts empty, so with no match, or with the user missing from the members,
                    // the past wars screen gets a blank stats record.
                    WarCastleMember data = new WarCastleMember();
                    
                    if(currentWar != null) {
                        ArrayList<WarMemberInfo> infoList = new ArrayList<WarMemberInfo>();
                        infoList.addAll(currentWar.getSideOneData().getData().members.values());
                        // Only the member whose user id matches the current user is used; that
                        // member's stats are copied field by field into the record passed on.
                        for(WarMemberInfo info: infoList) {
                            if(info.user.userId != SupportUtils.game.getUser().getId()) {
                                continue;
                            }
                            
                            data.crownsEarned = info.data.crownsEarned;
                            data.crownsLost = info.data.crownsLost;
                            data.attacksUsed = info.data.attacksUsed;
                            data.attacksWon = info.data.attacksWon;
                            data.attacksLost = info.data.attacksLost;
                            data.defensesMade = info.data.defensesMade;
                            data.defensesWon = info.data.defensesWon;
                            data.defensesLost = info.data.defensesLost;
                            data.nodesCaptured = info.data.nodesCaptured;
                            data.nodesLost = info.data.nodesLost;
                            data.heroesLost = info.data.heroesLost;
                            data.heroesDefeated = info.data.heroesDefeated;
                            data.staminaUsed = info.data.staminaUsed;
                            data.battlesFought = info.data.battlesFought;
                            data.userId = info.data.userId;
                            data.guildId = info.data.guildId;
                            
                            WarMemberInfo infoData = new WarMemberInfo();
                            infoData.data = data;
                            infoData.heroesUnlocked = info.heroesUnlocked;
                            infoData.user = info.user;
                        }
                    }
                    
                    SupportUtils.game.getScreenManager().showScreen(new PastWarsScreen(data));
                }
            });
        }

        @Override
        protected final Stack createFourthSlot() {
            return createLabeledButton("external_war/external_war/icon_shop", UiResources.WAR_SHOP, UiIconPaths.scaleDp(0), UiIconPaths.scaleDp(-5), Sounds.ui_heroes_button.name(), new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    SupportUtils.game.getScreenManager().showScreen(new MerchantScreen(MerchantType.WAR_SHOP));
                }
            });
        }

        @Override
        protected final Stack createFifthSlot() {
            Stack help = createLabeledButton("external_war/external_war/icon_help", UiResources.WAR_HELP, UiIconPaths.scaleDp(0), UiIconPaths.scaleDp(-5), Sounds.ui_heroes_button.name(), new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    FeatureType type = FeatureType.WAR;
                    new HowToPlayView(type).show();
                }
            });
            help.setTutorialName(UIComponentName.WAR_HELP_BUTTON.name());
            return help;
        }

        /**
         * There is no data to refresh here; WarScreen.refreshContent builds a new bar instead.
         */
        @Override
        public final void refreshContent() {
            // Do nothing
        }
    }

    @Override
    public final boolean shouldStayActive() {
        return true;
    }
    
    /**
     * Screen modes set by updateWarState and refreshContent: UNKNOWN before the first update,
     * LOADING while war info is missing, PREPPING and QUEUED between matches, SCHEDULED when the
     * match id is later than server time, and ACTIVE for an unfinished match.
     */
    enum WarScreenState {
        UNKNOWN,
        ACTIVE,
        PREPPING,
        QUEUED,
        SCHEDULED,
        LOADING;
    }
}
