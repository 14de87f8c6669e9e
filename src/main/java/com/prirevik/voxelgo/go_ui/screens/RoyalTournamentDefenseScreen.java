/*
 * Edits the three five-slot royal tournament defense teams on one screen, with teamIndex choosing
 * which team the hero grid and formation work on. The constructor loads each team from the user's
 * saved ROYAL_T_DEFENSE_1..3 lineups, and refresh copies the hero grid back into the team that
 * teamIndex points at. resetLineup deals the user's available units round-robin across all three
 * teams, and buildUi calls it when a unit sits in more than one team. saveSelection pads the
 * lists, requires a real unit in each team and no unit type repeated anywhere, then submits all
 * three lineups. Editing is locked until LAST_RT_LINEUP_CHANGE plus twelveHoursMillis by server
 * time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserBar;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentChooser;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class RoyalTournamentDefenseScreen extends HeroChooser {

    /**
     * Labelled with clearTeamLabel: clicking it empties the team shown. refresh dereferences it
     * without a null check to grey it out or restore it, so buildUi must have set it before
     * refresh runs.
     */
    private WrappedTextButton confirmButton;

    /**
     * Attached to confirmButton only while the lineup is locked; it reports the lock through the
     * top screen's error display and changes no team.
     */
    private final VisibleClickListener lockedClickListener = new VisibleClickListener() {
        @Override
        public final void onClick(InputEvent event) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.lineupLockedMessage);
        }
    };

    /**
     * Created once by createSlotGroup with the three team lists, and handed the current lists
     * again on every refresh.
     */
    RoyalTournamentChooser lineupAdapter;

    private final int teamSize;

    /**
     * 0, 1 and 2 select team1Units, team2Units and team3Units, and also pick LineupType
     * ROYAL_T_DEFENSE_1..3 in resetLineup.
     */
    int teamIndex = 0;    //initiates the screen at team1
    /**
     * Shows the combined power of all three teams, rewritten on each refresh from getTotalPower.
     */
    Label totalPowerLabel = WidgetFactory.headingLabelSized("", 14);
    /**
     * Each team list is kept in slot order; after the constructor or isSelectionFull its first
     * five entries are non-null, with new UnitData() placeholders in empty slots. Entries whose
     * type is DEFAULT count as empty in the checks below.
     */
    ArrayList<UnitData> team1Units;
    ArrayList<UnitData> team2Units;
    ArrayList<UnitData> team3Units;

    /**
     * Starts on lineup type ROYAL_T_DEFENSE_1 for battle mode ROYAL_TOURNAMENT, then loads all
     * three teams.
     */
    public RoyalTournamentDefenseScreen() {
        super("", BattleMode.ROYAL_TOURNAMENT, LineupType.ROYAL_T_DEFENSE_1, null);
        teamSize = 5;
        team1Units = new ArrayList<>();
        team2Units = new ArrayList<>();
        team3Units = new ArrayList<>();
        // Each team gets exactly five entries: hero i of the matching saved lineup, or a new
        // placeholder when that lineup has fewer than i+1 heroes. For example a lineup with three
        // heroes yields three loaded units followed by two placeholders; heroes past the fifth are
        // ignored.
        for(int i = 0; i < 5; i++) {
            if(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_1).heroes.size() <= i) {
                team1Units.add(i, new UnitData());
            } else {
                team1Units.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_1).heroes.get(i)));
            }
            if (SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_2).heroes.size() <= i) {
                team2Units.add(i, new UnitData());
            } else {
                team2Units.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_2).heroes.get(i)));
            }
            if (SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_3).heroes.size() <= i) {
                team3Units.add(i, new UnitData());
            } else {
                team3Units.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_DEFENSE_3).heroes.get(i)));
            }
        }
        // The bar's first listener fires the tutorial button event only when canStartBattle
        // passes; its second listener auto-fills all three teams through resetLineup.
        this.fightButton = new HeroChooserBar(this.skin, new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
                if (RoyalTournamentDefenseScreen.this.canStartBattle()) {
                    TutorialEvent.fireButtonPressed(event.getListenerActor());
                }

            }
        }, "ui_pill_button", new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
                RoyalTournamentDefenseScreen.this.resetLineup();
            }
        });
        // The bar's starting value covers team1Units only, while totalPowerLabel later sums all
        // three teams; null entries are skipped.
        int power = 0;
        for(int i = 0; i < team1Units.size(); i++) {
            if(team1Units.get(i) != null) {
                power += team1Units.get(i).getPower();
            }
        }
        this.fightButton.setValue(power);
    }

    @Override
    protected final CharSequence getTitle() {
        return UiResources.rtDefenseTitle;
    }

    @Override
    protected final CharSequence getSubtitle() {
        return UiResources.rtDefenseSubtitle;
    }

    @Override
    protected final CharSequence getConfirmLabel() {
        return UiResources.rtDefenseConfirmLabel;
    }

    @Override
    protected final void initSlotListener() {
        this.slotListener = new HeroLineupHandler(this);
    }

    @Override
    public final HeroChooserPanel2 createSlotGroup() {
        // Built lazily on the first call; later calls return the same chooser.
        if (lineupAdapter == null) {
            this.lineupAdapter = new RoyalTournamentChooser(this.skin, this.allHeroes, this.slotListener, this.touchListener, this.chooserType, true, team1Units, team2Units, team3Units);
        }
        return lineupAdapter;
    }


    @Override
    protected final Formation buildTeamConfig() {
        // Builds the formation only for the team teamIndex selects; any other index returns a
        // formation with just the layout set.
        Formation teamToSet = new Formation();
        teamToSet.layout = this.formation;
        if(teamIndex == 0) {
            for (UnitData unit : team1Units) {
                if (unit != null) {
                    // Units are keyed by the position indexOf reports. DEFAULT-type entries get no
                    // unit but still get a modifier, taken from slotStates at that position or
                    // DEFAULT when none is stored.
                    if (unit.getUnitType() != UnitType.DEFAULT) {
                        teamToSet.units.put(team1Units.indexOf(unit), unit);
                    }
                    LineupSelectionMode modifier = this.slotStates.get(team1Units.indexOf(unit));
                    teamToSet.unitModifiers.put(team1Units.indexOf(unit), modifier == null ? LineupSelectionMode.DEFAULT : modifier);
                }
            }
        } else if (teamIndex == 1) {
            for (UnitData unit : team2Units) {
                if (unit != null) {
                    if (unit.getUnitType() != UnitType.DEFAULT) {
                        teamToSet.units.put(team2Units.indexOf(unit), unit);
                    }
                    LineupSelectionMode modifier = this.slotStates.get(team2Units.indexOf(unit));
                    teamToSet.unitModifiers.put(team2Units.indexOf(unit), modifier == null ? LineupSelectionMode.DEFAULT : modifier);
                }
            }
        } else if (teamIndex == 2) {
            for (UnitData unit : team3Units) {
                if (unit != null) {
                    if (unit.getUnitType() != UnitType.DEFAULT) {
                        teamToSet.units.put(team3Units.indexOf(unit), unit);
                    }
                    LineupSelectionMode modifier = this.slotStates.get(team3Units.indexOf(unit));
                    teamToSet.unitModifiers.put(team3Units.indexOf(unit), modifier == null ? LineupSelectionMode.DEFAULT : modifier);
                }
            }
        }
        return teamToSet;
    }

    @Override
    protected final boolean saveSelection() {
        // Runs first so every team has five non-null entries, because hasAnyUnit and
        // addElementsUnique call getUnitType on each entry without a null check.
        isSelectionFull();
        // hasOne stays true only when every team holds at least one non-DEFAULT unit; a single
        // empty team fails the save with emptyTeamError.
        boolean hasOne = true;
        hasOne &= hasAnyUnit(team1Units);
        hasOne &= hasAnyUnit(team2Units);
        hasOne &= hasAnyUnit(team3Units);

        boolean allUnique = true;
        // One set is shared by all three teams, so a type repeated within a team or across teams
        // fails. For example types A and B in team 1 and A in team 2: the second add of A returns
        // false and the save shows duplicateUnitError.
        Set fullSet = EnumSet.noneOf(UnitType.class);
        allUnique &= addElementsUnique(team1Units, fullSet);
        allUnique &= addElementsUnique(team2Units, fullSet);
        allUnique &= addElementsUnique(team3Units, fullSet);
        if(!hasOne) {
            showError(UiResources.emptyTeamError);
            return false;
        } else if (!allUnique) {
            showError(UiResources.duplicateUnitError);
            return false;
        } else {
                    // All three lineups are submitted together, each passing its full list,
                    // placeholders included, through MessageConverter.toSummaryList.
                    ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_DEFENSE_1, MessageConverter.toSummaryList(team1Units));
                    ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_DEFENSE_2, MessageConverter.toSummaryList(team2Units));
                    ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_DEFENSE_3, MessageConverter.toSummaryList(team3Units));
        }
        // Calls the parent back handling directly, so a successful save leaves without the exit
        // dialog this class's consumeBackKey may show.
        super.consumeBackKey();
        return true;
    }

    /**
     * Appends each non-null unit of bigTeam to smallTeam, but as soon as a non-DEFAULT unit is
     * already in smallTeam it rebuilds every team through resetLineup and returns false.
     * Containment uses UnitData.equals, and DEFAULT entries never count as clashes.
     */
    private boolean addUnitsChecked(ArrayList<UnitData> smallTeam, ArrayList<UnitData> bigTeam) {
        for (UnitData teamUnit : bigTeam) {
            if (teamUnit != null) {
                if(teamUnit.getUnitType() != UnitType.DEFAULT && smallTeam.contains(teamUnit)) {
                    resetLineup();
                    return false;
                }
                smallTeam.add(teamUnit);
            }
        }
        return true;
    }

    /**
     * For each of the first five positions of every team, a position past the end gets a
     * placeholder appended, and a null entry is replaced in place by inserting a placeholder at i
     * and removing the null that shifted to i+1. An empty list therefore becomes five
     * placeholders; entries after the fifth are left as they are.
     */
    final void isSelectionFull() {
        for(int i = 0; i < 5; i++) {
            if(team1Units.size() <= i) { //no index in team 1. add one.
                team1Units.add(i, new UnitData());
            } else if(team1Units.get(i) == null) {  //index exists, null unit is there.
                team1Units.add(i, new UnitData());
                team1Units.remove(i+1);
            }
            if(team2Units.size() <= i) { //no index in team 2. add one.
                team2Units.add(i, new UnitData());
            } else if(team2Units.get(i) == null) {  //index exists, null unit is there.
                team2Units.add(i, new UnitData());
                team2Units.remove(i+1);
            }
            if(team3Units.size() <= i) { //no index in team 3. add one.
                team3Units.add(i, new UnitData());
            } else if(team3Units.get(i) == null) {  //index exists, null unit is there.
                team3Units.add(i, new UnitData());
                team3Units.remove(i+1);
            }
        }
    }

    /**
     * True when at least one entry has a non-DEFAULT type; an empty list returns false. Every
     * entry must be non-null.
     */
    static boolean hasAnyUnit(List<UnitData> team) {
        int realUnits = 0;
        for(UnitData unit : team) {
            if(unit.getUnitType() != UnitType.DEFAULT) {
                realUnits++;
            }
        }
        return realUnits != 0;
    }

    /**
     * Adds each non-DEFAULT type to the shared set and records false if any add finds the type
     * already there; it keeps adding the rest, so later teams are checked against every type seen.
     */
    private static boolean addElementsUnique(List<UnitData> team, Set<UnitType> fullSet) {
        boolean allUnique = true;
        for(UnitData unit : team) {
            if(unit.getUnitType() != UnitType.DEFAULT) {
                allUnique &= fullSet.add(unit.getUnitType());
            }
        }
        return allUnique;
    }

    @Override
    protected final List<UnitData> getHeroOptions(int slot) {
        return null;
    }

    @Override
    protected final void onHeroesChanged(ArrayList<UnitData> heroes) {
        // Expects heroes and teamSlots to have at least five entries. Each slot's portrait is
        // matched against the existing slot entry, then against the new hero, before the screen
        // refreshes.
        for (int order = 0; order < 5; order++) {
            com.prirevik.voxelgo.go_ui.widgets.HeroPortrait unitActor = heroGrid.getSlot(order);
            this.slotListener.matches(unitActor, teamSlots.get(order), order, false);
            this.slotListener.matches(unitActor, heroes.get(order), order, false);
        }
        refresh();
    }

    /**
     * Sums getPower over every non-null entry of the three teams, placeholders included.
     */
    final int getTotalPower() {
        int TeamPower = 0;
        for(int i = 0; i < team1Units.size(); i++) {
            if(team1Units.get(i) != null) {
                TeamPower += team1Units.get(i).getPower();
            }
        }
        for(int i = 0; i < team2Units.size(); i++) {
            if(team2Units.get(i) != null) {
                TeamPower += team2Units.get(i).getPower();
            }
        }
        for(int i = 0; i < team3Units.size(); i++) {
            if(team3Units.get(i) != null) {
                TeamPower += team3Units.get(i).getPower();
            }
        }

        return TeamPower;
    }
    
    @Override
    public final void refresh() {
        this.overlayTable.clearChildren();
        super.refresh();
        if (!(lineupAdapter == null)) {
            // The adapter receives the lists before the shown team is overwritten below from the
            // hero grid.
            this.lineupAdapter.setHeroLists(team1Units, team2Units, team3Units);
        }

        //Saves the team when you navigate away from it
        if(teamIndex == 0) {
            if (heroGrid != null) {
                // The shown team list is replaced wholesale by the grid's hero list, so its length
                // and order follow the grid, not the five-slot padding.
                team1Units.clear();
                for (int i = 0; i < heroGrid.getHeroList().size(); i++) {
                    team1Units.add(heroGrid.getHeroList().get(i));
                }
            }
        }
        else if (teamIndex == 1) {
            if (heroGrid != null) {
                team2Units.clear();
                for (int i = 0; i < heroGrid.getHeroList().size(); i++) {
                    team2Units.add(heroGrid.getHeroList().get(i));
                }
            }
        }
        else if(teamIndex == 2) {
            if (heroGrid != null) {
                team3Units.clear();
                for (int i = 0; i < heroGrid.getHeroList().size(); i++) {
                    team3Units.add(heroGrid.getHeroList().get(i));
                }
            }
        }

        // Each team-2 entry is passed to setHeroChecked with false and true, whichever team is
        // shown.
        for(int i = 0; i < team2Units.size(); i++) {
            if(this.lineupAdapter != null) {
                this.lineupAdapter.setHeroChecked(team2Units.get(i), false, true);
            }
        }
        heroGrid.refresh();
        this.totalPowerLabel.setText(UiResources.totalPowerFormat.format(DisplayStringUtil.formatInt(getTotalPower())));
        // For a lineup change at server time T, any refresh before T plus twelveHoursMillis takes
        // the locked branch below.
        long nextChangeTime = this.player.getTimestamp(TimestampKey.LAST_RT_LINEUP_CHANGE) + HeroChooser.twelveHoursMillis;
        boolean cantEdit = TimeUtil.serverNow() < nextChangeTime;
        if (cantEdit) {
            this.confirmButton.setDisabled(true);

            this.confirmButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            this.confirmButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GRAY.downTexturePath);

            // Removing before adding keeps a single copy of the listener however many times
            // refresh runs.
            this.confirmButton.removeListener(this.lockedClickListener);
            this.confirmButton.addListener(this.lockedClickListener);
            this.fightButton.setAutoDisabled(true);
            // While locked the grid ignores touches and the fight bar is auto-disabled; the
            // unlocked branch restores both and removes the locked listener.
            this.heroGrid.setTouchable(Touchable.disabled);
        } else {
            this.confirmButton.setDisabled(false);
            this.confirmButton.removeListener(this.lockedClickListener);
            this.confirmButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            this.confirmButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        this.heroGrid.setTouchable(Touchable.enabled);
            this.fightButton.setAutoDisabled(false);
        }
        // Header team buttons are rebuilt last, so their red dots reflect the team lists just
        // updated.
        this.buildSortButtons();
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        Table table = new Table();


        // The clear button sits left and the total power label right inside a sunken panel, pushed
        // below the header by a top pad equal to the header's preferred height.
        Table confirmBar = new Table();
        this.confirmButton = WidgetFactory.pillButton(this.skin, UiResources.clearTeamLabel);
        this.confirmButton.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(InputEvent event) {
                // Empties only the shown team; isSelectionFull then refills it with five
                // placeholders before it becomes the selection, and forceReady is set afterwards.
                if(teamIndex == 0) {
                    team1Units.clear();
                    RoyalTournamentDefenseScreen.this.isSelectionFull();
                    RoyalTournamentDefenseScreen.this.setSelectedHeroes(team1Units);
                } else if (teamIndex == 1) {
                    team2Units.clear();
                    RoyalTournamentDefenseScreen.this.isSelectionFull();
                    RoyalTournamentDefenseScreen.this.setSelectedHeroes(team2Units);
                } else if (teamIndex == 2) {
                    team3Units.clear();
                    RoyalTournamentDefenseScreen.this.isSelectionFull();
                    RoyalTournamentDefenseScreen.this.setSelectedHeroes(team3Units);
                }
                RoyalTournamentDefenseScreen.this.forceReady = true;
            }
        });

        Stack stack1 = WidgetFactory.sunkenPanel(this.skin);
        stack1.add(confirmBar);
        Table tableX = new Table();
        tableX.add(this.totalPowerLabel);
        confirmBar.add(this.confirmButton).width(UiIconPaths.scaleDp(100.0F)).expandX().fillX().left().pad(UiIconPaths.scaleDp(5.0F));
        confirmBar.add(tableX).expandX().fillX().right().pad(UiIconPaths.scaleDp(5.0F));
        table.defaults().expand().top().padTop(this.headerStack.getPrefHeight());
        table.add(stack1).fillX();
        this.mainStack.add(table);
        // Checks that no non-DEFAULT unit appears in two teams: team 2 against team 1, then team 3
        // against teams 1 and 2. Both checks passing returns early; any clash ends in resetLineup.
        ArrayList<UnitData> allUnits = new ArrayList<>();
        allUnits.addAll(team1Units);
        if(addUnitsChecked(allUnits, team2Units)) {
            allUnits.addAll(team2Units);
            if(addUnitsChecked(allUnits, team3Units)) {
              return;
            }
        }
        resetLineup();
    }

    /**
     * Calls redDotOverlay once per null or DEFAULT entry, so a team with two empty slots makes two
     * calls on its button; a null group or button is skipped.
     */
    private void markUnitButton(ArrayList<UnitData> group, Button unitButton) {
        if(group != null && unitButton != null) {
            for(UnitData unit : group) {
                if(unit == null || unit.getUnitType() == UnitType.DEFAULT) {
                    WidgetFactory.redDotOverlay(this.skin, unitButton);
                }
            }
        }
    }

    /**
     * Actor id of the header table added by the last buildSortButtons call, used to remove that
     * table before a new one is added.
     */
    private long headerActorId;
    @Override
    protected final void buildSortButtons() {
        // Stops right after removing the old table, since the removal changes the child list being
        // iterated.
        for (Actor actor : this.headerStack.getChildren()) {
            if (actor.getActorID() == headerActorId) {
                this.headerStack.removeActor(actor);
                break;
            }
        }
        Table sortTable = new Table();
        DistanceFieldLabel label = WidgetFactory.titleLabel(UiResources.teamSelectTitle);

        // The button variable names run opposite to the team each stands for: team3Button shows 1
        // in green and is group index 0, matching teamIndex 0 and team1Units, while team1Button
        // shows 3 and stands for team3Units.
        Button team1Button = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(3), 15, StandardButtonStyle.ORANGE);
        Button team2Button = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(2), 15, StandardButtonStyle.RED);
        Button team3Button = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(1), 15, StandardButtonStyle.GREEN);

        ButtonGroup<Button> teamSortGroup  = new ButtonGroup<>(team3Button, team2Button, team1Button);
        teamSortGroup.setMaxCheckCount(1);

        // Checks the button at group index teamIndex; the group allows one checked button, so the
        // shown team is the one marked.
        teamSortGroup.getButtons().get(this.teamIndex).setChecked(true);
        TournamentTierListener teamTierListener;

        // Red dots go on the button of each team with empty slots, paired by group position as
        // above.
        markUnitButton(team1Units, team3Button);
        markUnitButton(team2Units, team2Button);
        markUnitButton(team3Units, team1Button);

        // One listener is shared by the three buttons and is given them in group order.
        teamTierListener = new TournamentTierListener(this, team3Button, team2Button, team1Button);
        team3Button.addListener(teamTierListener);
        team2Button.addListener(teamTierListener);
        team1Button.addListener(teamTierListener);

        sortTable.add(label).expandX().center();
        sortTable.defaults().size(UiIconPaths.scaleDp(30.0F)).space(UiIconPaths.scaleDp(10.0F)).bottom();
        sortTable.padBottom(UiIconPaths.scaleDp(-1.0F));
        sortTable.add(team3Button);
        sortTable.add(team2Button);
        sortTable.add(team1Button);

        Table tempTable = new Table();
        tempTable.add(sortTable).expandX().right().padRight(UiIconPaths.scaleDp(20.0F));
        // The id is stored so the next rebuild removes this table instead of stacking another
        // header.
        this.headerActorId = tempTable.getActorID();
        this.headerStack.add(tempTable);
    }

    @Override
    protected final void onChooserReady() {
        fightButton.setFightText(UiResources.fightButtonLabel.toString());
        this.heroGrid.refresh();
    }

    @Override
    public final boolean consumeBackKey() {
        // With isReady2 true the exit goes through a confirmation dialog whose answer
        // ArenaCloseListener handles; otherwise the parent handles the key. True is returned
        // either way, so the key is always consumed here.
        if(isReady2()) {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.exitDialogTitle, false, false);
            dialog.setMessage(UiResources.exitDialogMessage).setFirstText(UiResources.exitDialogFirstOption).setSecondText(UiResources.exitDialogSecondOption).setCallback(new ArenaCloseListener(this));
            dialog.confirm();
        } else {
            super.consumeBackKey();
        }
        return true;
    }


    /**
     * Rebuilds all three teams from scratch using only units that pass isAvailableFor for the
     * current chooser type.
     */
    final void resetLineup() {
        team1Units.clear();
        team2Units.clear();
        team3Units.clear();
        List<UnitData> managedUnit = new ArrayList<>();
        List<UnitData> all = SupportUtils.game.getUser().getAllUnits();
        for (UnitData unit : all){//Applies all prerequisite requirements for each unit
            if(UnitStats.isAvailableFor(getChooserType(), unit.getUnitType())) {
                managedUnit.add(unit);
            }
        }
        // Dealing runs in rounds over teams 1, 2 and 3, each taking the first matching unit in
        // byPower order: two rounds of FRONT units, then three rounds of BACK units, so each team
        // ends with five entries, front picks first. With only four FRONT units, team 1 gets two
        // while teams 2 and 3 each get a placeholder as their second entry.
        Collections.sort(managedUnit, UnitSortOrders.byPower);
        List<UnitData> unitList = pickUnitForSlot(managedUnit, 0, BattleSide.FRONT);
        unitList = pickUnitForSlot(unitList, 1, BattleSide.FRONT);
        unitList = pickUnitForSlot(unitList, 2, BattleSide.FRONT);
        Collections.sort(unitList, UnitSortOrders.byPower);
        unitList = pickUnitForSlot(unitList, 0, BattleSide.FRONT);
        unitList = pickUnitForSlot(unitList, 1, BattleSide.FRONT);
        unitList = pickUnitForSlot(unitList, 2, BattleSide.FRONT);
        Collections.sort(unitList, UnitSortOrders.byPower);
        unitList = pickUnitForSlot(unitList, 0, BattleSide.BACK);
        unitList = pickUnitForSlot(unitList, 1, BattleSide.BACK);
        unitList = pickUnitForSlot(unitList, 2, BattleSide.BACK);

        for(int slot = 3; slot < 5; slot++){//the remaining slots of each team are filled with back line units
            unitList = pickUnitForSlot(unitList, 0, BattleSide.BACK);
            unitList = pickUnitForSlot(unitList, 1, BattleSide.BACK);
            unitList = pickUnitForSlot(unitList, 2, BattleSide.BACK);
        }
        // The chooser type changes to the shown team's slot type only after all units are dealt.
        // This means the isAvailableFor filter above used the type that was set beforehand.
        if(teamIndex == 0) {
            this.chooserType = LineupType.ROYAL_T_DEFENSE_1;
            setSelectedHeroes(team1Units);
        }
        else if(teamIndex==1) {
            this.chooserType = LineupType.ROYAL_T_DEFENSE_2;
            setSelectedHeroes(team2Units);
        }
        else {
            this.chooserType = LineupType.ROYAL_T_DEFENSE_3;
            setSelectedHeroes(team3Units);
        }
    }

    /**
     * Here slot is a team index, 0, 1 or 2. It scans unitList in order, moves the first unit whose
     * getUnitData() equals battleSide into that team and removes it from the list; team index 1
     * also passes over units already in team1Units. With no match a new placeholder is appended
     * instead, and any slot other than 0 or 1 puts it in team3Units. The same list is returned,
     * mutated.
     */
    private List<UnitData> pickUnitForSlot(List<UnitData> unitList, int slot, BattleSide battleSide) {
        for(int index = 0; index < unitList.size(); index++){
            if(slot==0 && (unitList.get(index).getUnitData().equals(battleSide))){
                team1Units.add(unitList.get(index));
                unitList.remove(unitList.get(index));
                return unitList;
            }else if(slot==1&& (unitList.get(index).getUnitData().equals(battleSide))){
                if(!team1Units.contains(unitList.get(index))){
                    team2Units.add(unitList.get(index));
                    unitList.remove(unitList.get(index));
                    return unitList;
                }
            }else if(slot==2&& (unitList.get(index).getUnitData().equals(battleSide))){
                team3Units.add(unitList.get(index));
                unitList.remove(unitList.get(index));
                return unitList;
            }
        }
        UnitData placeholder = new UnitData();
        if(slot ==0){
            team1Units.add(placeholder);
        }else if( slot ==1){
            team2Units.add(placeholder);
        }else{
            team3Units.add(placeholder);
        }
        return unitList;
    }

    // Replaces the unit with an empty slot in every team other than the selected one
    static void removeFromOtherTeams(RoyalTournamentDefenseScreen screen, UnitData unit) {
        // Each clash is replaced at the same index, so the other team keeps its length and slot
        // order. For example [A, X, B] with X: inserting at 1 gives [A, P, X, B], removing index 2
        // gives [A, P, B]. Only the first occurrence in each team is replaced.
        int selected = screen.teamIndex;
        if (selected == 0) {
            if (screen.team2Units.contains(unit)) {
                int index = screen.team2Units.indexOf(unit);
                screen.team2Units.add(index, new UnitData());
                screen.team2Units.remove(index + 1);
            }
            if (screen.team3Units.contains(unit)) {
                int index = screen.team3Units.indexOf(unit);
                screen.team3Units.add(index, new UnitData());
                screen.team3Units.remove(index + 1);
            }
        } else if (selected == 1) {
            if (screen.team1Units.contains(unit)) {
                int index = screen.team1Units.indexOf(unit);
                screen.team1Units.add(index, new UnitData());
                screen.team1Units.remove(index + 1);
            }
            if (screen.team3Units.contains(unit)) {
                int index = screen.team3Units.indexOf(unit);
                screen.team3Units.add(index, new UnitData());
                screen.team3Units.remove(index + 1);
            }
        } else if (selected == 2) {
            if (screen.team1Units.contains(unit)) {
                int index = screen.team1Units.indexOf(unit);
                screen.team1Units.add(index, new UnitData());
                screen.team1Units.remove(index + 1);
            }
            if (screen.team2Units.contains(unit)) {
                int index = screen.team2Units.indexOf(unit);
                screen.team2Units.add(index, new UnitData());
                screen.team2Units.remove(index + 1);
            }
        }
    }

    @Override
    public final String getTeamName() {
        return "";
    }
}
