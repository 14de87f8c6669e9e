/*
 * Shows the lineups for one war slot, and lets members holding both assign and unassign rights
 * move lineups between slots. refreshContent rebuilds everything. For editors it builds a panel
 * per lineup already in the slot, then the filter bar, then a sorted list picked by filter;
 * everyone else always sees MY_LINEUPS. Rebuilds happen on filter picks, panel change events and
 * the two war-prep server messages. refreshContent clears contentTable2, which only
 * createSubHeader creates, so it relies on createSubHeader having run first.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChangedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.SupportUtils;

/**
 * UI for preparing teams for defense in the guild war arenas
 */
public final class WarChooseTeamsScreen extends HeaderScrollScreen {

    /**
     * war, slot and filter are package-visible because LineupFilterAdapter reads morale and the
     * edited slot, and writes the chosen filter.
     */
    TeamImpl war;
    WarLineupSlot slot;
    
    LineupFilter filter = LineupFilter.AVAILABLE;

    private Table contentTable2;
    private Label statusLabel;
    private WidgetGroup filterBar;
    
    private HeroImpl warSide;
    /**
     * Filled on each refresh and never cleared here, so a lineup keeps the slot it had in the last
     * list that showed it.
     */
    private Map<WarTeamKey, WarLineupSlot> keyToSlot;
    private ChangeListener refreshListener;
    private boolean canEditTeams = false;

    public WarChooseTeamsScreen(TeamImpl war, WarLineupSlot slot) {
        super("WarChooseTeamsScreen", UiResources.spriteSlot240);
        this.war = war;
        this.slot = slot;
        // Looked up once here; the top section and the status label both read from it.
        warSide = war.findHero(slot);
        keyToSlot = new HashMap<>();
        refreshListener = new RefreshListener(this);
        // Editing needs both rights; with only one, the screen behaves as read-only.
        canEditTeams = (GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole()) && GuildPermissions.canUnassignLineup(SupportUtils.game.getUser().getUserGuildRole()));
    }

    /**
     * Builds the user's own lineups from WarStaminaUtil.mapHeroPositions, one per lineup type,
     * each tagged with its slot and sorted by hero entry. For editors, lineups already in the
     * edited slot are skipped because the top section shows them.
     */
    private List<TeamEntry> buildMyLineups() {
        List<TeamEntry> entries = new ArrayList<>();
        List<FlagImpl> teams = new ArrayList<>();
        Map<FlagImpl, WarLineupSlot> slots = new HashMap<>();
        
        for (Map.Entry<LineupType, WarLineupSlot> entry : WarStaminaUtil.mapHeroPositions(war, SupportUtils.game.getUser().getId()).entrySet()) {
            if (entry.getValue() == slot && canEditTeams) {
                continue;
            }
            FlagImpl hero = war.findHero(entry.getValue()).getSlot2(SupportUtils.game.getUser().getId(), entry.getKey());
            teams.add(hero);
            slots.put(hero, entry.getValue());
        }
        Collections.sort(teams, UnitSortOrders.byHeroEntry);
        for (FlagImpl team : teams) {
            entries.add(new TeamEntry(team, slots.get(team)));
        }
        return entries;
    }

    /**
     * Keeps only lineups in the given slot that have a non-empty stage2 lineup and positive power,
     * e.g. a lineup with power 0 is dropped, and sorts them by hero entry.
     */
    private List<TeamEntry> buildSlotList(WarLineupSlot lineupSlot) {
        List<TeamEntry> entries = new ArrayList<>();
        List<FlagImpl> valid = new ArrayList<>();
        for (FlagImpl team : this.war.findHero(lineupSlot).getSlots2()) {
            if (team.getData().stage2.lineup.isEmpty() || team.getData().stage2.power <= 0) {
                continue;
            }
            valid.add(team);
        }
        Collections.sort(valid, UnitSortOrders.byHeroEntry);
        for (FlagImpl val : valid) {
            entries.add((new TeamEntry(val, lineupSlot)));
        }
        return entries;
    }

    @Override
    public void refreshContent() {
        overlayTable.clearChildren();
        pinnedTable.clearChildren();

        Table scrollFiller = new Table();
        scrollFiller.top();
        scrollFiller.defaults();
        contentTable2.clearChildren();

        Stack headerStack = new Stack();
        Table headerTable = new Table();
        // A fresh placeholder label is made each refresh; render fills in its text every frame.
        statusLabel = WidgetFactory.contentLabelSized(" ", 14);
        headerTable.add(WidgetFactory.titleLabelSized(UiIconPaths.getTowerTooltip(this.slot, this.war.getMorale()), 18));
        headerTable.row();
        headerTable.add(statusLabel).padBottom(UiIconPaths.scaleDp(4.0f));
        headerStack.add(headerTable);
        contentTable2.add(headerStack).expandX().fillX();

        if (canEditTeams) {
            int row = 0;

            for (FlagImpl lineup : warSide.getSlots2()) {
                // Can be null for a lineup that has not yet appeared in any filtered list.
                WarLineupSlot slot = keyToSlot.get(new WarTeamKey(lineup.getId(), lineup.getElement()));
                WarTeamPanel warTeamPanel;
                overlayTable.add(warTeamPanel = new WarTeamPanel(skin, lineup.getId(),lineup.getElement(), slot, this.slot, this.slot, row, refreshListener, war.getMorale())).expandX().fillX();
                overlayTable.row();
                row++;
            }

            // canEditTeams is always true inside this block, so the adapter is always passed here.
            filterBar = WidgetFactory.groupWidget(this.skin, (canEditTeams) ? new LineupFilterAdapter(this) : null, true);
            overlayTable.add(filterBar).expandX().fillX();
            overlayTable.row();
        }
        
        List<TeamEntry> toDisplay;
        // Non-editors always get their own lineups, whatever filter is stored.
        LineupFilter filterUsed = (canEditTeams) ? filter : LineupFilter.MY_LINEUPS;
        switch(filterUsed) {
            case ALL:
                toDisplay = new ArrayList<>();
                List<FlagImpl> teams = new ArrayList<>();
                Map<FlagImpl, WarLineupSlot> slots = new HashMap<>();
                
                for (WarLineupSlot lineupSlot : WarLineupSlot.values()) {
                    for (FlagImpl team : this.war.findHero(lineupSlot).getSlots2()) {
                        // Only lineups with a positive id are kept; if the same lineup is found
                        // under several slots, the last slot in enum order wins.
                        if (team.getId() > 0) {
                            teams.add(team);
                            slots.put(team, lineupSlot);
                        }
                    }
                }
                Collections.sort(teams, UnitSortOrders.byHeroEntry);
                for (FlagImpl team : teams) {
                    toDisplay.add(new TeamEntry(team, slots.get(team)));
                }
                break;
            case AVAILABLE:
                toDisplay = buildSlotList(WarLineupSlot.DEFAULT);
                break;
            case KEEP:
                toDisplay = buildSlotList(WarLineupSlot.KEEP);
                break;
            case MY_LINEUPS:
                toDisplay = buildMyLineups();
                break;
            case TIER_1_BOTTOM:
                toDisplay = buildSlotList(WarLineupSlot.TIER_1_BOTTOM);
                break;
            case TIER_1_MIDDLE:
                toDisplay = buildSlotList(WarLineupSlot.TIER_1_MIDDLE);
                break;
            case TIER_1_TOP:
                toDisplay = buildSlotList(WarLineupSlot.TIER_1_TOP);
                break;
            case TIER_2_BOTTOM:
                toDisplay = buildSlotList(WarLineupSlot.TIER_2_BOTTOM);
                break;
            case TIER_2_TOP:
                toDisplay = buildSlotList(WarLineupSlot.TIER_2_TOP);
                break;
            case TIER_3_BOTTOM:
                toDisplay = buildSlotList(WarLineupSlot.TIER_3_BOTTOM);
                break;
            case TIER_3_TOP:
                toDisplay = buildSlotList(WarLineupSlot.TIER_3_TOP);
                break;
            case MAGE_BOTTOM:
                toDisplay = buildSlotList(WarLineupSlot.MAGE_BOTTOM);
                break;
            case MAGE_MIDDLE:
                toDisplay = buildSlotList(WarLineupSlot.MAGE_MIDDLE);
                break;
            case MAGE_TOP:
                toDisplay = buildSlotList(WarLineupSlot.MAGE_TOP);
                break;
            default:
                toDisplay = Collections.<TeamEntry>emptyList();
        }

        int row = 0;
        for (TeamEntry teamEntry : toDisplay) {
            // Records the slot so that the editor section can look it up on the next refresh.
            this.keyToSlot.put(new WarTeamKey(teamEntry.lineup.getId(), teamEntry.lineup.getElement()), teamEntry.slot);
            WarTeamPanel warTeamPanel;
            scrollFiller.add(warTeamPanel = new WarTeamPanel(this.skin, teamEntry.lineup.getId(), teamEntry.lineup.getElement(), teamEntry.slot, teamEntry.slot, this.slot, (row++), this.refreshListener, this.war.getMorale())).expandX().fillX();
            scrollFiller.row();
        }
        
        // No rows were added, so a helper text is shown instead of an empty list.
        if (row == 0) {
            Table helperTable = new Table();
            helperTable.add(new Container<>(WidgetFactory.contentLabelAligned(UiResources.spriteSlot239, 14, 1)).width(UiIconPaths.widthPercent(90.0f)));
            scrollFiller.add(helperTable).expandX().fillX().padTop(UiIconPaths.scaleDp(15)).padBottom(UiIconPaths.scaleDp(10));
            scrollFiller.row();
        }

        // An empty card for another lineup is offered only while the guild's per-member lineup
        // perk is not maxed; it takes the next row index.
        if (filterUsed == LineupFilter.MY_LINEUPS && !SupportUtils.hasMaxedPerk(SupportUtils.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER)) {
            scrollFiller.add(new WarEmptyTeamCard(this.skin, row)).expandX().fillX();
            scrollFiller.row();
        }

        // Expanding spacer that keeps the rows packed at the top.
        scrollFiller.add().expandY().minHeight(UiIconPaths.scaleDp(10));
        
        overlayTable.row();
        overlayTable.add(scrollFiller).expand().fill().minHeight(UiIconPaths.scaleDp(350));
        
        // Moves the filter bar to the end of its parent's draw order so it renders above the list
        // added after it.
        if (canEditTeams) {
            filterBar.toFront();
        }
    }

    @Override
    protected Table createSubHeader() {
        contentTable2 = new Table();

        // Only editors get the sub-header, but contentTable2 is created for everyone because
        // refreshContent always clears it.
        if (canEditTeams) {
            return  contentTable2;
        }

        return null;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (statusLabel != null) {
            // Recomputed every frame from the edited slot's lineup count and bonus, so it stays
            // current between refreshes.
            statusLabel.setText(UiResources.spriteSlot334.format(warSide.getSlots2().size(), warSide.getBonus()));
        }
    }

    @Override
    public boolean handleInput(Message message) {
        // Either war-prep change triggers a full rebuild and consumes the message; all other
        // messages go to the base screen.
        if (message instanceof WarPrepLineupChangedMessage || message instanceof WarPrepAssignmentChangedMessage) {
            refreshContent();
            return true;
        }
        return super.handleInput(message);
    }
}
