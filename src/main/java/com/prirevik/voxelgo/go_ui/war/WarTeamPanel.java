/*
 * Shows one member's war lineup inside a team list. A header holds an optional assign checkbox,
 * the team icon and a title; the center holds the member name, unit portraits and power; a gear
 * button is visible only to the owner. setTeam keeps selectedTeam and fallbackTeam in step with
 * the own team state and refreshes the title and icon. TeamAssignCallback reads the
 * package-private fields to decide what a checkbox toggle sends to the server.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.MessageConverter;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.ArrayList;
import java.util.List;

public final class WarTeamPanel extends ClickablePanel {

    /**
     * Team the lineup currently sits in; setTeam never leaves it null and uses
     * WarLineupSlot.DEFAULT for unassigned.
     */
    WarLineupSlot selectedTeam;
    AtlasSkin context2;
    long ownerId;
    LineupType kind;
    /**
     * Team that an unchecked checkbox moves the lineup back to; setTeam keeps it at the last
     * non-home team.
     */
    WarLineupSlot fallbackTeam;
    /**
     * Team the checkbox assigns to; when null, no checkbox is added.
     */
    WarLineupSlot homeTeam;
    ChangeListener changeListener;
    private int level;
    private Container<Image> icon;
    private Label title;
    private Table detailsTable;
    
    public WarTeamPanel(final AtlasSkin skin, final long ownerId, final LineupType kind, WarLineupSlot fallbackTeam, final WarLineupSlot team, final WarLineupSlot homeTeam, final int index, final ChangeListener changeListener, final int level) {
        super(skin, index, false);
        WarLineupSlot initialTeam = team;
        this.context2 = skin;
        this.ownerId = ownerId;
        this.kind = kind;
        this.fallbackTeam = fallbackTeam;
        this.homeTeam = homeTeam;
        this.changeListener = changeListener;
        this.level = level;
        // Runs before title exists, so it only sets selectedTeam and, when that differs from
        // homeTeam, overwrites the fallbackTeam just assigned.
        this.setTeam(team);
        // With no fallback given, a lineup starting on the home team falls back to DEFAULT, so
        // unchecking it unassigns; otherwise the starting team is used.
        if(fallbackTeam == null) {
        	fallbackTeam = team == homeTeam?WarLineupSlot.DEFAULT:initialTeam;
        	this.fallbackTeam = fallbackTeam;
        }

        Stack stack = new Stack();
        Table root = new Table();
        TeamAssignCallback callback = new TeamAssignCallback(this);
        this.icon = new Container<>(this.createIcon(this.selectedTeam));
        float iconSize = UiIconPaths.scaleDp(35f);
        Table headerTable = new Table();
        PlayerData player = SupportUtils.game.getUser();
        boolean canToggle = false;
        if(this.homeTeam != null) {
            // The checkbox appears for the lineup's owner, or for a guild role that may both
            // assign and unassign lineups.
            if(this.ownerId == player.getId() || GuildPermissions.canAssignLineup(player.getUserGuildRole()) && GuildPermissions.canUnassignLineup(player.getUserGuildRole())) {
                canToggle = true;
            }

            if(canToggle) {
                // Starts checked only when the lineup already sits in the home team.
                boolean onHomeTeam = this.selectedTeam == this.homeTeam;
                headerTable.add(new ToggleCheckbox(this.context2, onHomeTeam, callback, iconSize)).size(iconSize).padRight(UiIconPaths.scaleDp(5f)).expandX().right();
            }
        }

        headerTable.add(this.icon).size(iconSize).expand().left();
        headerTable.row();
        this.title = WidgetFactory.contentLabelAligned(this.getTitle(), 12, 2);
        headerTable.add(this.title).left().align(1).colspan(2).padTop(UiIconPaths.scaleDp(5f)).expandX().fillX().minHeight(this.title.getStyle().font.getLineHeight() * 2.0F - this.title.getStyle().font.getDescent());
        this.detailsTable = new Table();
        Table buttonTable = new Table();
        Button button = WidgetFactory.pillButton(skin, UiResources.teamButtonText);
        button.addListener(new PillClickListener(this));
        button.setTutorialName(TutorialTarget.WAR_GEAR_BUTTON.name());
        // Only the lineup's owner sees the gear button.
        button.setVisible(ownerId == SupportUtils.game.getUser().getId());
        buttonTable.add(button).width(button.getPrefWidth() * 1.35F);
        root.add(headerTable).left().bottom().minWidth(iconSize * 2.0F).pad(UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(5f), 0.0F, 0.0F);
        root.add(this.detailsTable).expandX().padTop(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(5f)).fill();
        root.add(buttonTable).right().padRight(UiIconPaths.scaleDp(5f)).padLeft(UiIconPaths.scaleDp(5f));
        stack.add(root);
        this.add(stack);
        this.detailsTable.clearChildren();
        // Now that the title and icon exist, re-resolving the team from the own team state also
        // refreshes them.
        this.setTeam(null);
        TeamImpl teams = SupportUtils.game.getOwnTeam();
        UnitImpl member = teams.findUnit(this.ownerId);
        // The slot found here supplies both the units and the power shown below.
        FlagImpl slot = teams.findHero(this.selectedTeam).getSlot2(this.ownerId, this.kind);
        Table unitsTable = new Table();
        List<UnitData> units = new ArrayList<>();

        for (ExtendedHeroSummary hero : slot.getData().stage2.lineup) {
            // Each summary is converted to a battle state in CASTLE_WAR mode for display.
            units.add(MessageConverter.toBattleStateFromSetup(hero, BattleMode.CASTLE_WAR));
        }

        UnitRowTable unitRow = new UnitRowTable(skin, new TouchCellFactory(this));
        unitRow.setUnits(units, BattleMode.CASTLE_WAR, false, UiIconPaths.scaleDp(45f), UiIconPaths.scaleDp(-6f));
        unitsTable.add(unitRow).left();
        // An empty name is shown when the owner is not found among the own team's units.
        this.detailsTable.add(WidgetFactory.headingLabelSized(member != null ? member.getData().user.name : "", 16));
        this.detailsTable.row();
        this.detailsTable.add(unitsTable).space(UiIconPaths.scaleDp(5f));
        this.detailsTable.row();
        this.detailsTable.add(WidgetFactory.contentLabelSized(UiResources.teamPowerFormat.format(UiIconPaths.formatCompact((long) slot.getData().stage2.power)), 14));
    }

    public final void setTeam(WarLineupSlot team) {
        // A null argument means the position is looked up in the own team by owner and lineup
        // type; a failed lookup becomes DEFAULT.
        this.selectedTeam = team == null ? WarStaminaUtil.findHeroPosition(SupportUtils.game.getOwnTeam(), this.ownerId, this.kind) : team;
        if 	(this.selectedTeam == null)
        	this. selectedTeam = WarLineupSlot.DEFAULT;

        team = this.selectedTeam;
        // fallbackTeam follows every non-home team, so after a lineup from team A is checked into
        // home, A stays as fallback and unchecking can return the lineup there.
        if(team != this.homeTeam) {
            this.fallbackTeam = team;
        }

        // Skipped during the first constructor call, before the title and icon widgets exist.
        if(this.title != null) {
            this.title.setText(this.getTitle());
            this.icon.setActor(this.createIcon(this.selectedTeam));
        }
    }

    private Image createIcon(WarLineupSlot team) {
        // DEFAULT gets an empty image so the icon cell stays in place without a tower picture.
        return team == WarLineupSlot.DEFAULT ? new Image() : new Image(this.context2.getDrawable(UiIconPaths.getTowerPositionPath(team)));
    }

    private CharSequence getTitle() {
        // The title is unassigned, home team, or the tower tooltip for this panel's level
        // formatted into the assigned title.
        return this.selectedTeam == WarLineupSlot.DEFAULT ? UiResources.unassignedTitle : (this.selectedTeam == this.homeTeam ? UiResources.homeTeamTitle : UiResources.assignedTitleFormat.format(UiIconPaths.getTowerTooltip(this.selectedTeam, this.level)));
    }
}
