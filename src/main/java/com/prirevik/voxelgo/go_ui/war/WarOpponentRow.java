/*
 * Builds one row of the war tower list. It is either a team row, with a side's name, two lineups
 * of hero portraits, a power label and an action cell, or a placeholder row with only a heading.
 * The action cell is chosen from the team's state, the war's start value, position availability
 * and the player's stars. It leads to dialogs, a stamina popup or the attack screen. Every branch
 * reads state shared through the owning WarAttackTowerScreen, such as war, defending, towerType
 * and lastResponse, and buildActionCell also writes owner.playerTeam. When the battle behind a
 * defeated team is not found, the row asks the owner to request defenders.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.WarAttackScreen;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;

/**
 * UI for a war opponent and attack option
 */
public final class WarOpponentRow extends ClickablePanel
{
    /**
     * Screen this row belongs to; all war data and the refresh and request calls go through it.
     */
    final WarAttackTowerScreen owner;
    /**
     * Lineup shown by this row; null in placeholder rows and when a null team is passed in.
     */
    WarLineupInfo team;

    /**
     * A null team gives the dashed heading, empty unit rows, a power of 0 and an empty action
     * cell.
     */
    public WarOpponentRow( WarAttackTowerScreen screen, final AtlasSkin skin,
            WarLineupInfo team, int index )
    {
        super( skin, index, false );
        owner = screen;
        this.team = team;
        Table content = new Table();
        // Tower art and gloss are stacked to the left of the text column; the placeholder
        // constructor repeats the same layout.
        Stack portraitStack = new Stack();
        Table towerTable = new Table();
        Stack towerBg = new Stack();
        towerBg.add( new Image( skin.getDrawable( "external_war/external_war/defensive_teams" ) ) );
        towerTable.add( towerBg ).size( UiIconPaths.scaleDp( 30.0F ) ).pad( UiIconPaths.scaleDp( 2.0F ) ).expandY();

        portraitStack.add( new Image( skin.getDrawable( "external_war/external_war/war_hud_gloss" ) ) );
        portraitStack.add( towerTable );

        Table colMid = new Table();

        String bannerDefaultText = "------";
        // The heading names side one when the screen is not defending and side two when it is; the
        // name is read only when team is non-null.
        if ( !screen.defending )
        {
            colMid.add( WidgetFactory.headingLabel( team != null ? screen.war.getSideOneData()
                    .getBaseData()
                    .name : bannerDefaultText ) );
        }
        else
        {
            colMid.add( WidgetFactory.headingLabel( team != null ? screen.war.getSideTwoData()
                    .getBaseData()
                    .name : bannerDefaultText ) );
        }
        colMid.row();

        Table unitRow1 = new Table();
        Table unitRow2 = new Table();

        if ( team != null )
        {
            ArrayList< UnitData > unitDataList = new ArrayList<>();
            // Stage 1 heroes are converted in castle-war mode and shown in the first unit row.
            for ( ExtendedHeroSummary summary : team.stage1.lineup )
            {
                unitDataList.add( MessageConverter.toBattleStateFromSetup( summary, BattleMode.CASTLE_WAR ) );
            }

            // Each slot is a SELECTED-mode portrait whose health bar is rebuilt with false before
            // the grid fills it.
            UnitRowTable grid1 = new UnitRowTable( skin, new UnitSlotProvider()
            {
                @Override
                public HeroPortrait createSlot()
                {
                    HeroPortrait portrait = new HeroPortrait( skin, UnitDisplayMode.SELECTED );
                    portrait.rebuildHealthBar( false );
                    return portrait;
                }
            } );

            grid1.left();
            grid1.setUnits( unitDataList, BattleMode.CASTLE_WAR, false, UiIconPaths.scaleDp( 35.0F ), 0.0F );
            unitRow1.add( grid1 );

            // The same list is cleared and refilled with the stage 2 lineup for the second row.
            unitDataList.clear();

            for ( ExtendedHeroSummary summary : team.stage2.lineup )
            {
                unitDataList.add( MessageConverter.toBattleStateFromSetup( summary, BattleMode.CASTLE_WAR ) );
            }

            UnitRowTable grid2 = new UnitRowTable( skin, new UnitSlotProvider()
            {
                @Override
                public HeroPortrait createSlot()
                {
                    HeroPortrait portrait = new HeroPortrait( skin, UnitDisplayMode.SELECTED );
                    portrait.rebuildHealthBar( false );
                    // Only stage 2 portraits, and only when the team's member id is positive, get
                    // an input handler and become touchable; stage 1 portraits get neither.
                    if ( team.memberId > 0 )
                    {
                        portrait.initInputHandler();
                        portrait.setTouchable( Touchable.enabled );
                    }
                    return portrait;
                }
            } );
            grid2.setUnits( unitDataList, BattleMode.CASTLE_WAR, false, UiIconPaths.scaleDp( 35.0F ), 0.0F );
            unitRow2.add( grid2 );
        }

        Table bannerRow = new Table();
        // The power shown is stage 2's, or 0 without a team.
        bannerRow.add( WidgetFactory.contentLabelSized( UiResources.spriteSlot348.format( team != null ? team.stage2.power : 0 ),
                13 ) );

        colMid.add( bannerRow );

        colMid.row();
        colMid.add( unitRow1 ).padBottom( UiIconPaths.scaleDp( 3.0F ) ).left();
        colMid.row();
        colMid.add( unitRow2 ).padBottom( UiIconPaths.scaleDp( 6.0F ) ).left();

        content.add( portraitStack ).expandY().fillY();
        // The middle column takes the spare width, which pushes the action cell to the right edge.
        content.add( colMid ).expandX().left().padLeft( UiIconPaths.scaleDp( 5.0F ) );
        // buildActionCell reads team, which was assigned at the top of this constructor.
        content.add( buildActionCell() ).right().padRight( UiIconPaths.scaleDp( 5.0F ) );
        add( content );
    }

    /**
     * Placeholder row with the same tower art and only a heading label; team stays null and no
     * action cell is built.
     */
    public WarOpponentRow( WarAttackTowerScreen screen, final AtlasSkin skin, int index )
    {
        super( skin, index, false );

        owner = screen;
        Table content = new Table();

        Stack portraitStack = new Stack();
        Table towerTable = new Table();
        Stack towerBg = new Stack();
        towerBg.add( new Image( skin.getDrawable( "external_war/external_war/defensive_teams" ) ) );
        towerTable.add( towerBg ).size( UiIconPaths.scaleDp( 30.0F ) ).pad( UiIconPaths.scaleDp( 2.0F ) ).expandY();
        portraitStack.add( new Image( skin.getDrawable( "external_war/external_war/war_hud_gloss" ) ) );
        portraitStack.add( towerTable );
        Table searchRow = new Table();

        searchRow.add( WidgetFactory.headingLabelSized( UiResources.handle370, 18 ) );

        content.add( portraitStack ).expandY().fillY();
        content.add( searchRow ).expandX().center().pad( UiIconPaths.scaleDp( 25.0F ) );

        this.add( content );
    }

    /**
     * Returns an empty table when team is null; otherwise it adds the one action picked by screen
     * mode and team state, with the checks made in the order written.
     */
    private Table buildActionCell()
    {
        Table cell = new Table();
        if ( team != null )
        {
            // Side effect: sets owner.playerTeam to the current user's unit from side one, which
            // later branches and the attack button's star count read.
            owner.playerTeam = owner.war.getSideOneData().findUnit( SupportUtils.game.getUser().getId() );
            // When not defending, the cell only shows status: not started, defeated with an
            // optional badge, under attack, or an empty cell; no button is added.
            if ( !owner.defending )
            {
                // The not-started label is chosen when the war's id is greater than the server's
                // current time.
                if ( owner.war.getId() > TimeUtil.serverNow() )
                {
                    cell.add( WidgetFactory.headingLabelAligned( UiResources.warNotStartedText, 14, 1 ) ).right();
                }
                else
                {
                    if ( team.defeated )
                    {
                        // powerBadge stays null unless lastResponse holds a matching battle.
                        PowerBadge powerBadge = null;
                        if ( owner.lastResponse != null )
                        {
                            // Battles are copied and reversed, and the loop overwrites its pick on
                            // each match, so the match that comes first in the original order
                            // wins; with matching battles A, B, C the result is A.
                            Array< WarBattle > entries = new Array< WarBattle >();
                            entries.addAll( owner.lastResponse.battles.toArray( new WarBattle[0] ) );
                            entries.reverse();
                            WarBattle defendingUnit = null;
                            for ( WarBattle tmp : entries.select( owner.defenderFilter ) )
                            {
                                // A match must be on this tower's slot, against this team's
                                // member, with a positive attacker score, by the attacker named in
                                // defeatedBy.
                                if ( tmp.slot == owner.towerType
                                        && tmp.defender.userId == team.memberId && tmp.attackerScore > 0
                                        && tmp.attacker.name.equals( team.defeatedBy ) )
                                {
                                    defendingUnit = tmp;
                                }
                            }
                            if ( defendingUnit != null )
                            {
                                // Labels are shown in version 1 wars, or once either team
                                // has any points.
                                boolean addLabels = SupportUtils.game.getWarVersion() < 2
                                        || owner.war.getSideOneData().getScore() > 0
                                        || owner.war.getSideTwoData().getScore() > 0;
                                // Passes true for the flag that the defending branch passes as
                                // false.
                                boolean points = true;
                                powerBadge = new PowerBadge( context, defendingUnit, points, true, addLabels );
                            }
                            else
                            {
                                // No matching battle yet: ask the owner for defender data using
                                // the war's raw team count, and show the label without a badge.
                                owner.requestDefenders( owner.war.getRawTeamCount() );
                            }
                        }
                        if ( powerBadge != null )
                        {
                            cell.add( powerBadge ).size( UiIconPaths.scaleDp( 35.0F ) );
                            cell.row();
                        }
                        // The defeated label is red here and uncolored in the defending branch.
                        cell.add( WidgetFactory.headingLabelColored( UiResources.defeatedText, 16, "red" ) );
                    }
                    else if ( team.underAttack )
                    {
                        cell.add( WidgetFactory.headingLabelColoredAligned( UiResources.underAttackText,
                                20, "red", 1 ) ).pad( UiIconPaths.scaleDp( 3.0F ) ).right();
                    }
                    else
                    {
                        // An empty padded cell keeps the column's shape when the team is neither
                        // defeated nor under attack.
                        cell.add().pad( UiIconPaths.scaleDp( 3.0F ) ).right();
                    }
                }
            }
            else
            {
                // Defending mode: the defeated case mirrors the one above but filters with
                // attackerFilter, passes false as the badge's stamina flag and always turns labels
                // on.
                if ( team.defeated )
                {
                    Table t = new Table();
                    PowerBadge powerBadge = null;
                    if ( owner.lastResponse != null )
                    {
                        Array< WarBattle > entries = new Array< WarBattle >();
                        entries.addAll( owner.lastResponse.battles.toArray( new WarBattle[0] ) );
                        entries.reverse();
                        WarBattle defendingUnit = null;
                        for ( WarBattle tmp : entries.select( owner.attackerFilter ) )
                        {
                            if ( tmp.slot == owner.towerType
                                    && tmp.defender.userId == team.memberId && tmp.attackerScore > 0
                                    && tmp.attacker.name.equals( team.defeatedBy ) )
                            {
                                defendingUnit = tmp;
                            }
                        }
                        if ( defendingUnit != null )
                        {
                            boolean isStamina = false;
                            powerBadge = new PowerBadge( context, defendingUnit, isStamina, true, true );
                        }
                        else
                        {
                            owner.requestDefenders( owner.war.getRawTeamCount() );
                        }
                    }
                    DistanceFieldLabel defeatedLabel = WidgetFactory.headingLabelSized( UiResources.defeatedText, 16 );
                    if ( powerBadge != null )
                    {
                        t.add( powerBadge ).size( UiIconPaths.scaleDp( 35.0F ) );
                    }
                    else
                    {
                        // An empty 35dp cell holds the badge's place, so the defeated label keeps
                        // the same position with or without a badge.
                        t.add().size( UiIconPaths.scaleDp( 35.0F ) );
                    }
                    t.row();

                    t.add( defeatedLabel );

                    cell.add( t );
                }
                else
                {
                    // Checks run in this order: under attack, not started, position unavailable,
                    // too few stars, and only then the attack button.
                    if ( team.underAttack )
                    {
                        cell.add( WidgetFactory.headingLabelColoredAligned( UiResources.underAttackText,
                                20, "red", 1 ) ).width( UiIconPaths.widthPercent( 20.0F ) )
                        .pad( UiIconPaths.scaleDp( 3.0F ) ).right();
                    }
                    else if ( owner.war.getId() > TimeUtil.serverNow() )
                    {
                        cell.add( WidgetFactory.headingLabelAligned( UiResources.warNotStartedText, 14, 1 ) )
                                .width( UiIconPaths.widthPercent( 20.0F ) ).right();
                    }
                    else if ( !WarStaminaUtil.isPositionAvailable( owner.war.getSideTwoData(),
                            owner.towerType,
                            owner.war.getKind() == WarType.SPAR ) )
                    {
                        cell.add( WidgetFactory.headingLabelAligned( UiResources.positionUnavailableText,
                                14, 1 ) ).width( UiIconPaths.widthPercent( 20.0F ) ).right().padRight( UiIconPaths.scaleDp( -10.0F ) );
                    }
                    else if ( owner.playerTeam != null
                            && owner.playerTeam.getStars() < WarStaminaUtil.staminaCost( SupportUtils.game.getGuild(),
                                    owner.war,
                                    owner.towerType ) )
                    {
                        // Only NORMAL wars get a refill button here; for other kinds the cell
                        // stays empty.
                        if ( owner.war.getKind() == WarType.NORMAL )
                        {
                            StandardButtonStyle style = StandardButtonStyle.BLUE;
                            // The gray style is used when maxDonation for the guild and player is
                            // at most the player's speed value; the listener is attached either
                            // way.
                            if ( WarStaminaUtil.maxDonation( SupportUtils.game.getGuild(),
                                    owner.playerTeam ) <= owner.playerTeam.getSpeed() )
                            {
                                style = StandardButtonStyle.GRAY;
                            }

                            Button refillStaminaButton = WidgetFactory.pillButtonStyled( context, UiResources.refillStaminaText,
                                    style );
                            refillStaminaButton.addListener( new VisibleClickListener()
                            {
                                @Override
                                public void onClick( InputEvent event )
                                {
                                    // The unit is looked up again at click time from the current
                                    // match instead of reusing playerTeam.
                                    UnitImpl playerConqueror = SupportUtils.game.getCurrentMatch()
                                            .getSideOneData().findUnit( SupportUtils.game.getUser().getId() );
                                    // Example: a cost of 3 with 1 star gives an amount of 2 for
                                    // the first dialog.
                                    int amount = WarStaminaUtil.staminaCost( SupportUtils.game.getGuild(),
                                            owner.war,
                                            owner.towerType )
                                            - playerConqueror.getStars();
                                    // A max level other than 2 opens the stamina dialog with the
                                    // missing amount. At 2, a player allowed to use war bank
                                    // points gets the war2 stamina dialog if side one's max energy
                                    // is positive. Anyone else gets the ticket dialog.
                                    if ( playerConqueror.getMaxLevel() != 2 )
                                    {
                                        new WarStaminaDialog( amount, owner.towerType ).show();
                                    }
                                    else if ( GuildPermissions.canUseWarBankPoints( owner.player.getGuildRole() ) == true
                                            && owner.war.getSideOneData().getMaxEnergy() > 0 )
                                    {
                                        new com.prirevik.voxelgo.go_ui.war2.WarStaminaDialog( owner.war ).show();
                                    }
                                    else
                                    {
                                        new com.prirevik.voxelgo.go_ui.war2.WarTicketDialog( owner.war, owner.towerType ).show();
                                    }
                                }
                            } );
                            cell.add( refillStaminaButton ).width(
                                    UiIconPaths.scaleDp( 70.0F ) ).padRight( UiIconPaths.scaleDp( -5.0F ) );
                            // The yellow stamina hint is added only for war versions below 2.
                            if ( SupportUtils.game.getWarVersion() < 2 )
                            {
                                cell.row();
                                cell.add( WidgetFactory.headingLabelColored( UiResources.staminaHintText.format( 1 ),
                                        12, "yellow" ) );
                            }
                        }
                    }
                    else
                    {
                        // The button shows the stamina cost beside the player's stars, or 0 stars
                        // when playerTeam is null.
                        Button conquerButton = WidgetFactory.resourceCostButton( context, UiResources.attackText,
                                ResourceType.WAR_STAMINA,
                                WarStaminaUtil.staminaCost( SupportUtils.game.getGuild(),
                                        owner.war,
                                        owner.towerType ),
                                StandardButtonStyle.BLUE, 14, 18, owner.playerTeam == null
                                ? 0L
                                        : owner.playerTeam.getStars() );
                        conquerButton.addListener( new VisibleClickListener()
                        {
                            @Override
                            public void onClick( InputEvent event )
                            {
                                // No unit, or a unit that joined late, falls through to the
                                // cannot-attack message at the end.
                                UnitImpl unit = SupportUtils.game.getCurrentMatch()
                                        .getSideOneData().findUnit( SupportUtils.game.getUser().getId() );
                                if ( unit != null && unit
                                        .getUnitType() != GuildMemberStatus.JOINED_LATE )
                                {
                                    // Having recently left the guild only shows a notice; the
                                    // remaining checks still run.
                                    if ( unit
                                            .getUnitType() == GuildMemberStatus.RECENTLY_LEFT_GUILD )
                                    {
                                        SupportUtils.game.getScreenManager()
                                        .getNotifier().showMessage( UiResources.recentlyLeftGuildText );
                                    }
                                    // Too few stars ends the click: max level 2 opens the war2
                                    // stamina dialog, and any other level opens the third stamina
                                    // dialog.
                                    if ( unit
                                            .getStars() < WarStaminaUtil.staminaCost( SupportUtils.game.getGuild(),
                                                    owner.war,
                                                    owner.towerType ) )
                                    {
                                        if ( unit.getMaxLevel() == 2 )
                                        {
                                            new com.prirevik.voxelgo.go_ui.war2.WarStaminaDialog( owner.war ).show();
                                            return;
                                        }
                                        new WarStaminaDialog3().show();
                                        return;
                                    }
                                    boolean invalidGear = false;
                                    // Scans the user's units; the first unit of a non-DEFAULT type
                                    // that the war unit has no equipment for sets invalidGear and
                                    // ends the scan.
                                    for ( UnitData data : SupportUtils.game.getUser()
                                            .getUnits() )
                                    {
                                        if ( data.getUnitType() != UnitType.DEFAULT
                                                && !unit.hasEquipment( data.getUnitType() ) )
                                        {
                                            invalidGear = true;
                                            break;
                                        }
                                    }
                                    // When no unit is flagged, morale 2 on side one opens the war2
                                    // attack panel, and other values open a stamina popup whose
                                    // callback refreshes the owner; the click then ends.
                                    if ( !invalidGear )
                                    {
                                        if ( owner.war != null )
                                        {
                                            if ( owner.war.getSideOneData().getMorale() == 2 )
                                            {
                                                new com.prirevik.voxelgo.go_ui.war2.WarAttackPanel( unit ).show();
                                            }
                                            else
                                            {
                                                new WarStaminaPopup( owner.war, unit, new GameCallback()
                                                {
                                                    @Override
                                                    public void onResult( boolean success,
                                                            Object response )
                                                    {
                                                        owner.refresh();
                                                    }
                                                } ).show();
                                            }
                                        }
                                        return;
                                    }
                                    // Reached only when the scan flagged a unit. Opens the attack
                                    // screen with this team's member id and lineup type, stage 2's
                                    // lineup before stage 1's, and stage 2's power.
                                    TeamImpl defenders = owner.war.getSideTwoData();
                                    String guildName = owner.war.getSideTwoData()
                                            .getBaseData()
                                            .name;
                                    SupportUtils.game.getScreenManager()
                                    .showScreen( new WarAttackScreen( owner.war.getRawTeamCount(),
                                            defenders,
                                            owner.towerType,
                                            team.memberId,
                                            team.lineupType,
                                            guildName,
                                            team.stage2.lineup,
                                            team.stage1.lineup,
                                            null,
                                            team.stage2.power ) );
                                    return;
                                }
                                SupportUtils.game.getScreenManager()
                                .getNotifier().showMessage( UiResources.cannotAttackText );
                            }
                        } );
                        cell.add( conquerButton ).width( UiIconPaths.scaleDp( 70.0F ) ).padRight( UiIconPaths.scaleDp( -5.0F ) );
                        cell.row();
                        if ( SupportUtils.game.getWarVersion() < 2 )
                        {
                            cell.add( WidgetFactory.headingLabelColored( UiResources.staminaHintText.format( 1 ),
                                    12, "yellow" ) );
                        }
                    }
                }
            }
        }
        return cell;
    }
}
