/*
 * Shows a scrollable list of royal tournament challengers under a header that tracks the player's
 * attack points. Data comes from the constructor's info and later from RoyalTournamentInfo
 * messages in handleInput, which replace tournamentInfo and call refreshContent. refreshContent
 * strips the player's own row, sorts members in place by the chosen sort type, lays out the list
 * again and then rechecks attack points. The list adapters read rows from tournamentInfo.members
 * by index, so the sorted order is the on-screen order; hide drops the list and show builds it
 * again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.logic.EpicGearRules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.TournamentEntryView;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.dialogs.AboutRoyalTournamentDialog;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

public class TournamentChallengerScreen extends HeaderScrollScreen {

    /**
     * Timestamp of the last one-second tick in render; render is the only place it is written.
     */
    private long lastRefreshMillis = 0L;
    /**
     * Starts at -1 so the first attack-point check never matches a real count and always triggers
     * one refreshContent.
     */
    private long lastAttackPoints = -1L;
    /**
     * Chosen through the sort menu's setText; refreshContent picks the comparator from it.
     */
    private TournamentSortType sortType = TournamentSortType.TEAM_POWER;
    private BaseModalWindow rewardWindow = null;
    private BaseModalWindow infoWindow = null;
    /**
     * Options offered in the sort menu; an EnumSet iterates in the enum's declaration order.
     */
    private Set<TournamentSortType> sortTypes = EnumSet.of(TournamentSortType.TEAM_POWER, TournamentSortType.SCORE);
    /**
     * Replaced whole by each RoyalTournamentInfo message; refreshContent does nothing while it is
     * null.
     */
    private RoyalTournamentInfo tournamentInfo;
    /**
     * Set in createSubHeader; refreshContent and refreshAttackPoints use it, so they need the
     * sub-header to have been created first.
     */
    private TournamentEntryView header;
    /**
     * Set to null in hide; show treats null as the signal to build the list again.
     */
    private RecyclerScrollPane listView;

    /**
     * Takes the first tournament data, asks for the promote and demote sounds, and registers a
     * SlotState listener.
     */
    public TournamentChallengerScreen(RoyalTournamentInfo info) {
        super("BattleArena-", UiResources.ROYAL_TOURNAMENT);
        tournamentInfo = info;
        requireAsset(Sounds.arena_promote.getPath(), Sound.class);
        requireAsset(Sounds.arena_demote.getPath(), Sound.class);
        // Each SlotState event rereads attack points; a full refresh follows only if the count
        // changed.
        addManagedListener(SlotState.class, new EventListener2() {
            @Override
            public final void onEvent(PooledEvent event) {
                refreshAttackPoints();
            }
        });
        EpicGearRules.load(null);
    }

    @Override
    protected final boolean shouldStayActive() {
        return true;
    }

    @Override
    protected final Table createSubHeader() {
        header = new TournamentEntryView(skin);
        return header;
    }

    @Override
    protected final TextProvider getDetailData() {
        return new TextProvider() {
            // Maps each menu label back to its sort type for setText.
            private HashMap<CharSequence, TournamentSortType> labels = new HashMap<>();

            @Override
            public final List<CharSequence> getLines() {
                List<CharSequence> labels2 = new ArrayList<>();
                for (TournamentSortType type : sortTypes) {
                    CharSequence label = labelFor(type);
                    labels.put(label, type);
                    // Inserting at index 0 reverses the EnumSet's declaration order, so the menu
                    // lists SCORE above TEAM_POWER. The label map is filled here, so setText
                    // can only resolve labels after getLines has run.
                    labels2.add(0, label);
                }
                return labels2;
            }

            @Override
            public final CharSequence getText() {
                return UiResources.SORT_BY;
            }

            @Override
            public final CharSequence getSubtitle() {
                // The subtitle shows the label of the sort type currently in force.
                return labelFor(TournamentChallengerScreen.this.sortType);
            }

            private CharSequence labelFor(TournamentSortType type) {
                switch(type) {
                    case TEAM_POWER:
                        return UiResources.TEAM_POWER;
                    case SCORE:
                        return UiResources.SCORE;
                    default:
                        return "";
                }
            }

            @Override
            public void setText(CharSequence label) {
                // The label must be one handed out by getLines; any other text maps to no sort
                // type.
                sortType = labels.get(label);
                refreshContent();
            }
        };
    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent inputEvent) {
                // Shows the about dialog only once tournament data exists; otherwise the notifier
                // shows a not-loaded message.
                if (tournamentInfo != null) {
                    new AboutRoyalTournamentDialog().show();
                } else {
                    SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.TOURNAMENT_NOT_LOADED);
                }
            }
        };
    }

    @Override
    public void render(float f) {
        super.render(f);
        long currentMillis = System.currentTimeMillis();
        // TimeUnit.SECONDS.toMillis(1L) is 1000, so the stamp advances at most once per 1000 ms of
        // wall time, e.g. frames at 0, 400 and 1000 ms update it at 0 and at 1000.
        if (currentMillis - lastRefreshMillis >= TimeUnit.SECONDS.toMillis(1L)) {
            lastRefreshMillis = currentMillis;
        }

    }

    @Override
    public void buildUi() {
        super.buildUi();
        // The player's own row is not listed as a challenger.
        for (int i = 0; i < tournamentInfo.members.size(); i++) {
            if ((tournamentInfo.members.get(i)).playerRow.info.userId == SupportUtils.game.getUser().getId()) {
                tournamentInfo.members.remove(i);
            }
        }
        // createView reuses a recycled widget and only builds a new row when none is passed in.
        listView = new RecyclerScrollPane(new RecyclerAdapter() {
            @Override
            public final WidgetGroup createView(int index, WidgetGroup widgetGroup) {
                if (widgetGroup == null) {
                    widgetGroup = new com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow(skin, true);
                }
                return widgetGroup;
            }

            @Override
            public final void bindView(int index, WidgetGroup widgetGroup) {
                com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow widget = (com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow) widgetGroup;
                RoyalTournamentRow member = tournamentInfo.members.get(index);
                // The third argument tells the row whether it belongs to the current user.
                widget.populate(index, member, member.playerRow.info.userId == SupportUtils.game.getUser().getId(), true, tournamentInfo);
                // Index 0 sets the targeted-opponent tutorial flag and index 1 sets the
                // second-focus tutorial. Higher indexes clear the targeted flag, so a recycled
                // widget once bound at index 0 loses it. Each bind schedules a tutorial update
                // after 0.25 s.
                if (index == 0) {
                    widget.setTargetedOpponentTutorial(true);
                    TutorialManager.scheduleUpdate(0.25F);
                }
                else if (index == 1) {
                    widget.setSecondFocusTutorial();
                    TutorialManager.scheduleUpdate(0.25F);
                }else {
                    widget.setTargetedOpponentTutorial(false);
                    TutorialManager.scheduleUpdate(0.25F);
                }
            }

            @Override
            public final int getItemCount() {
                // Reports zero rows while no tournament data exists.
                return tournamentInfo == null ? 0 : tournamentInfo.members.size();
            }

            @Override
            public final int getItemSpacing() {
                return 0;
            }
        });
        // Empty view: a heading of size 16 with the no-challengers text, for when the adapter
        // reports no items.
        listView.setEmptyView(new Container(WidgetFactory.headingLabelSized(UiResources.NO_CHALLENGERS, 16)));
        contentTable.add(listView).expand().fill();
    }

    @Override
    public void show() {
        // Plays the main music and asks the server for fresh tournament data; the reply comes back
        // through handleInput.
        super.show();

        SupportUtils.game.getSoundManager().playMusic(Sounds.main_screen_music.getPath());
        ServerRequests.getRoyalTournament();
        // After hide has cleared contentTable and set listView to null, the same list is built
        // again here and laid out at once.
        if (listView == null) {
            listView = new RecyclerScrollPane(new RecyclerAdapter() {
                @Override
                public final WidgetGroup createView(int index, WidgetGroup widgetGroup) {
                    if (widgetGroup == null) {
                        widgetGroup = new com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow(skin, true);
                    }
                    return widgetGroup;
                }

                @Override
                public final void bindView(int index, WidgetGroup widgetGroup) {
                    com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow widget = (com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow) widgetGroup;
                    RoyalTournamentRow member = tournamentInfo.members.get(index);
                    widget.populate(index, member, member.playerRow.info.userId == SupportUtils.game.getUser().getId(), true, tournamentInfo);
                    if (index == 0) {
                        widget.setTargetedOpponentTutorial(true);
                        TutorialManager.scheduleUpdate(0.25F);
                    }
                    else if (index == 1) {
                        widget.setSecondFocusTutorial();
                        TutorialManager.scheduleUpdate(0.25F);
                    }else {
                        widget.setTargetedOpponentTutorial(false);
                        TutorialManager.scheduleUpdate(0.25F);
                    }
                }

                @Override
                public final int getItemCount() {
                    return tournamentInfo == null ? 0 : tournamentInfo.members.size();
                }

                @Override
                public final int getItemSpacing() {
                    return 0;
                }
            });
            listView.setEmptyView(new Container(WidgetFactory.headingLabelSized(UiResources.NO_CHALLENGERS, 16)));
            contentTable.add(listView).expand().fill();
            listView.layoutItems();
        }
    }

    @Override
    public final boolean handleInput(Message gruntMessage) {
        // Returns true for the two tournament message types and false for any other, so other
        // handlers can take them.
        boolean handled = true;
        if (gruntMessage instanceof RoyalTournamentInfo) {
            // Each info message replaces the stored data, then refreshContent filters, sorts and
            // lays out the list.
            tournamentInfo = (RoyalTournamentInfo) gruntMessage;
            refreshContent();
            if (SupportUtils.game.getUser().getArenaStats((ArenaType) null).getHighestTier() != ArenaTier.DEFAULT
                    && SupportUtils.game.getPendingRankChanges().get(SupportUtils.game.getUser().getId()) != null) {
            }
            if (SupportUtils.game.getUser().getArenaStats((ArenaType) null).getTier() != ArenaTier.DEFAULT
                    && SupportUtils.game.getPendingRankChanges().get(SupportUtils.game.getUser().getId()) != null) {
            }
        } else if (gruntMessage instanceof RoyalTournamentResult) {
            // A result message sends the UI back to RoyalTournamentScreen.
            uiManager.popToScreen(RoyalTournamentScreen.class);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Updates the user's resources and the header's points before reading the attack-point count
     * to compare with the last one.
     */
    private void refreshAttackPoints() {
        ResourceHelper.update(SupportUtils.game.getUser());
        header.refreshPoints();
        long attackPoints = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
        // refreshContent calls back into this method; this check is what ends that loop, because the
        // second pass sees an unchanged count and stops.
        if (attackPoints != lastAttackPoints) {
            lastAttackPoints = attackPoints;
            refreshContent();
        }
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    @Override
    public final boolean allowsBackground() {
        return true;
    }

    @Override
    public void hide() {
        super.hide();
        // Clears the content and drops the list so that the next show builds a fresh one.
        contentTable.clearChildren();
        listView = null;
    }

    @Override
    public void refreshContent() {
        // Nothing is refreshed until tournament data has arrived.
        if(tournamentInfo != null){
            header.updateFromMessage(tournamentInfo, true);
            // Each new info message includes the player's own row again, so it is removed on every
            // refresh.
            TournamentChallengerScreen.removeSelf(tournamentInfo);

            header.validate();

            List<RoyalTournamentRow> members = tournamentInfo.members;
            Comparator<RoyalTournamentRow> comparator = null;
            // Both comparators subtract ints, so the order is ascending; e.g. totalPower 120
            // against 80 gives 40, so the 80 row lists first and the weakest team is at the top.
            switch(sortType) {
                case TEAM_POWER:
                    comparator = new Comparator<RoyalTournamentRow>() {
                        @Override
                        public int compare(RoyalTournamentRow royalTournamentRow1, RoyalTournamentRow royalTournamentRow2) {
                            return royalTournamentRow1.totalPower - royalTournamentRow2.totalPower;
                        }
                    };
                    break;
                case SCORE:
                    comparator = new Comparator<RoyalTournamentRow>() {
                        @Override
                        public int compare(RoyalTournamentRow royalTournamentRow1, RoyalTournamentRow royalTournamentRow2) {
                            return royalTournamentRow1.yourHighScore - royalTournamentRow2.yourHighScore;
                        }
                    };
                    break;
            }

            // Sorts the shared member list in place; since the adapter binds by index, layoutItems
            // then shows the new order.
            Collections.sort(members, comparator);
            if (listView != null) {
                listView.layoutItems();
            }
            // Runs last so the header points are current after sorting; if the attack-point count
            // changed, it triggers one more refreshContent.
            refreshAttackPoints();
        }

    }

    /**
     * Sort options for the challenger list; labelFor in the sort menu gives each one its display
     * text.
     */
    enum TournamentSortType {
        TEAM_POWER,
        SCORE
    }

    // Removes the player's own row from the tournament members.
    private static void removeSelf(RoyalTournamentInfo info) {
        // A null info is ignored; otherwise each member whose userId equals the current user's id
        // is removed.
        if (info != null) {
            for (int i = 0; i < info.members.size(); i++) {
                if ((info.members.get(i)).playerRow.info.userId == SupportUtils.game.getUser().getId()) {
                    info.members.remove(i);
                }
            }
        }
    }


}
