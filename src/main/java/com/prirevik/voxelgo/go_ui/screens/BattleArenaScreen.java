/*
 * Screen listing the royal tournament's other members, sorted by team power or score, under a
 * TournamentEntryView sub-header. Tournament data comes in through the constructor or handleInput
 * and is stored in arenaData, which the list adapters, sort options and header click handler all
 * read. refreshContent removes the player's row, lays out the list, sorts the members with the
 * chosen comparator and calls refresh. refresh reloads daily limits and points, and re-enters
 * refreshContent only when the attack-point resource has changed. hide drops the list, and show
 * rebuilds it and requests tournament data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResultScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.TournamentEntryView;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BattleArenaScreen extends HeaderScrollScreen
{
    public BattleArenaScreen(final RoyalTournamentInfo info)
    {
        super("BattleArena-", UiResources.spriteSlot097);
        this.lastRefreshTime = 0L;
        // -1 differs from any non-negative attack-point count, so the first refresh always runs
        // refreshContent.
        this.lastAttackPoints = -1L;
        this.sortMode = SortMode.TEAM_POWER;
        this.leftPanel = null;
        this.rightPanel = null;
        this.hasPendingUpdate = false;
        this.refreshPending = false;
        // These are the sort choices ArenaSortOptions lists; sortMode above starts at TEAM_POWER.
        this.sortModes = EnumSet.of(SortMode.TEAM_POWER, SortMode.SCORE);
        
        this.arenaData = info;
        this.requireSounds("arena_promote");
        this.requireSounds("arena_demote");
        // Every TimeMarkState event calls refresh, which rebuilds the list only when attack points
        // change.
        this.addManagedListener(TimeMarkState.class, new ArenaRefreshListener(this));
        this.battleHandler = ArenaRules.getConfig(null);
    }
    
    @Override
    public void hide()
    {
        super.hide();
        // Emptying the pinned table and nulling rankList makes the next show build a fresh list.
        this.pinnedTable.clearChildren();
        this.rankList = null;
    }
    
    @Override
    public void show()
    {
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
        // Requests tournament data from the server each time the screen is shown.
        ServerRequests.getRoyalTournament();
        // A list is built here only when none exists, as after hide; one already made by buildUi
        // is kept.
        if (this.rankList == null)
        {
            this.rankList = new RecyclerScrollPane(new ArenaSlotListAdapter(this));
            this.rankList.setEmptyView(new Container<>(WidgetFactory.contentLabelSized(UiResources.handle139, 16)));
            this.pinnedTable.add(this.rankList).expand().fill();
            this.rankList.layoutItems();
        }
    }

    @Override
    public final void refreshContent()
    {
        // There is nothing to show or sort until tournament data exists.
        if (this.arenaData == null)
            return;

        // teamList is created in createSubHeader, so the header must be built before this runs.
        this.teamList.updateFromMessage(this.arenaData, true);

        // The player's own row is not listed
        for (int i = 0; i < arenaData.members.size(); i++)
        {
            if (arenaData.members.get(i).playerRow.info.userId == SupportUtils.game.getUser().getId())
                arenaData.members.remove(i);
        }

        if (this.rankList != null)
        {
            this.rankList.layoutItems();
        }
        this.mainStack.validate();
        List members = this.arenaData.members;
        Comparator comparator;
        switch (this.sortMode)
        {
            case SCORE:
                comparator = new ScoreComparator(this);
                break;
            default:
                comparator = new TeamPowerComparator(this);
                break;
        }
        // Both comparators subtract field values, giving ascending order: the member with the
        // lowest power or score comes first.
        Collections.sort(members, comparator);
        // refreshContent and refresh call each other; the loop ends because refresh only re-enters
        // when attack points differ from the stored value, which it updates first.
        this.refresh();
    }

    public final void refresh()
    {
        DailyLimits.resetDailyLimits(SupportUtils.game.getUser());
        this.teamList.refreshPoints();
        long attackPoints = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
        if (attackPoints != this.lastAttackPoints)
        {
            // Stored before refreshContent so the nested refresh sees no change and returns.
            this.lastAttackPoints = attackPoints;
            this.refreshContent();
        }
    }

    @Override
    public final boolean handleInput(Message message)
    {
        if (message instanceof RoyalTournamentInfo)
        {
            // The new info replaces the old member list wholesale; refreshContent then removes the
            // player's row and re-sorts.
            this.arenaData = (RoyalTournamentInfo)message;
            this.hasPendingUpdate = true;
            this.refreshContent();

            if (SupportUtils.game.getUser().getArenaTracker((ArenaType) null).getLastAction() != ArenaTier.DEFAULT)
            {
                SupportUtils.game.getPendingRankChanges().get(SupportUtils.game.getUser().getId());
            }

            if (SupportUtils.game.getUser().getArenaTracker((ArenaType) null).getPrevAction() != ArenaTier.DEFAULT)
            {
                SupportUtils.game.getPendingRankChanges().get(SupportUtils.game.getUser().getId());
            }

            return true;
        }
        else if (message instanceof RoyalTournamentResult)
        {
            // A tournament result leaves this screen by returning to the overview screen.
            this.uiManager.popToScreen(RoyalTournamentOverviewScreen.class);
            return true;
        }
        else
        {
            // Returning false reports the message as not handled by this screen.
            return false;
        }
    }

    @Override
    public final boolean allowsBackground()
    {
        return true;
    }

    @Override
    protected final VisibleClickListener createHeaderListener()
    {
        return new ArenaClickAdapter(this);
    }
    
    @Override
    protected final Table createSubHeader()
    {
        // teamList is the sub-header; refreshContent and refresh call into it, so they depend on
        // this having run.
        this.teamList = new TournamentEntryView(this.skin);
        return this.teamList;
    }
    
    @Override
    protected final TextProvider getDetailData()
    {
        // A new ArenaSortOptions is made on each call, so its label map is filled only by its own
        // getLines.
        return new ArenaSortOptions(this);
    }
    
    @Override
    protected final boolean shouldStayActive()
    {
        return true;
    }
    
    @Override
    protected final boolean showsFrame()
    {
        return false;
    }
    
    @Override
    public final void buildUi()
    {
        super.buildUi();
        // Requires arenaData to be non-null; the player's row is removed here before the list is
        // first built.
        for (int i = 0; i < arenaData.members.size(); i++)
        {
            if (arenaData.members.get(i).playerRow.info.userId == SupportUtils.game.getUser().getId())
                arenaData.members.remove(i);
        }
        // This list uses ArenaSlotAdapter; a list rebuilt in show uses ArenaSlotListAdapter, which
        // behaves the same.
        this.rankList = new RecyclerScrollPane(new ArenaSlotAdapter(this));
        this.rankList.setEmptyView(new Container<>(WidgetFactory.contentLabelSized(UiResources.handle139, 16)));
        this.pinnedTable.add(this.rankList).expand().fill();
    }
    
    @Override
    public void render(final float delta)
    {
        super.render(delta);
        if (System.currentTimeMillis() - this.lastRefreshTime >= TimeUnit.SECONDS.toMillis(1L))
        {
            this.lastRefreshTime = System.currentTimeMillis();
        }
    }
    
    private RecyclerScrollPane rankList;
    private TournamentEntryView teamList;
    /**
     * Package-private, so the adapters, sort options and click handler read it directly.
     */
    RoyalTournamentInfo arenaData;
    private PlayerSummary battleHandler;
    private long lastRefreshTime;
    private long lastAttackPoints;
    /**
     * Written by ArenaSortOptions.setText and read by refreshContent to pick the comparator.
     */
    SortMode sortMode;
    private TournamentResultScreen leftPanel;
    private TournamentResultScreen rightPanel;
    private boolean hasPendingUpdate;
    private boolean refreshPending;
    Set<SortMode> sortModes;
}
