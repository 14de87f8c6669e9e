/*
 * Builds one row of the war lineup list from a WarLineupInfo: a defensive-team icon on the left, a
 * center column, and a button column on the right. In influence mode the center is a max-lineups
 * perk label for the screen's war side, and the button opens the perk dialog. Otherwise the center
 * lists the member name and heroes, and the button opens WarChooseTeamsScreen when the viewer may
 * act. The listeners reach the screen's game state and war side through the screen field.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

import java.util.ArrayList;
import java.util.List;

public final class WarTeamRow extends ClickablePanel {

    final WarFortifyScreen screen;

    public WarTeamRow(final WarFortifyScreen screen, final AtlasSkin skin, final WarLineupInfo lineup, final int index, final boolean influenceMode, final VisibleClickListener clickListener) {
        super(skin, index, false);
        this.screen = screen;
        Table root = new Table();
        root.pad(UiIconPaths.scaleDp(0.0f));
        Stack iconStack = new Stack();
        Table iconTable = new Table();
        Stack iconInner = new Stack();
        iconInner.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams")));
        iconTable.add(iconInner).size(UiIconPaths.scaleDp(35f)).pad(UiIconPaths.scaleDp(2f)).expandY();
        iconStack.add(new Image(skin.getDrawable("external_war/external_war/war_hud_gloss")));
        iconStack.add(iconTable);
        Table infoTable = new Table();
        Table heroesTable = new Table();
        // Negative left padding lets hero portraits overlap by 3dp.
        heroesTable.defaults().padLeft(UiIconPaths.scaleDp(-3f)).padRight(UiIconPaths.scaleDp(0.0f));
        List<UnitData> units = new ArrayList<>();
        for (ExtendedHeroSummary hero : lineup.stage2.lineup) {
            units.add(UiIconPaths.convertToGameObject(hero.summary));
        }
        // A lineup with heroes gets touchable portraits from WarSlotFactory; an empty one shows
        // five blank UnitData portraits so the row still shows five slots.
        if (units.size() > 0) {
            UnitRowTable unitRow = new UnitRowTable(skin, new WarSlotFactory(this, screen, skin));
            unitRow.setUnits(units, BattleMode.DEFAULT, false, UiIconPaths.scaleDp(36f), UiIconPaths.scaleDp(-4f));
            heroesTable.add(unitRow).left();
        } else {
            for(int i = 0; i < 5; ++i) {
                HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
                portrait.setHero(new UnitData(), BattleMode.DEFAULT, false);
                heroesTable.add(portrait).size(UiIconPaths.scaleDp(36f)).padRight(UiIconPaths.scaleDp(-4f));
            }
        }
        Table buttonTable = new Table();
        Button button = null;
        boolean showDetails = false;
        String text = "";
        if(influenceMode) {
        	showDetails = false;
            DistanceFieldLabel influenceLabel = WidgetFactory.contentLabelColored(GuildPermissions.canUpgradePerk(SupportUtils.game.getUser().getUserGuildRole()) ? UiResources.perkUpgradeText : UiResources.perkInfoText, 14, "white");
            // The button is built with empty text and then cleared, so its content is only the
            // influence icon and the role-dependent label.
            button = WidgetFactory.pillButton(skin, (CharSequence)"");
            button.clearChildren();
            button.add(new Image(skin.getDrawable("base/War/Resource_Influence"), Scaling.fit)).size(UiIconPaths.scaleDp(30f));
            button.add(influenceLabel).space(UiIconPaths.scaleDp(2f));
            button.addListener(new OpenWarGearListener(this, screen, clickListener));
        } else {
            if(lineup.stage2.lineup.size() != 0) {
                // A filled lineup gets a button only for its owner or for a role that may assign
                // lineups; an empty lineup always gets one, and no member details are shown for
                // it.
                if(lineup.memberId == SupportUtils.game.getUser().getId() || GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole())) {
                    button = WidgetFactory.pillButton(skin, UiResources.teamButtonText);
                    button.addListener(new QueueWarTeamListener(this, screen));
                }
                showDetails = true;
            } else {
                button = WidgetFactory.pillButton(skin, UiResources.teamButtonText);
                button.addListener(new QueueWarListener(this, screen));
            }
        }
        if(showDetails) {
            // Looks the member up in the screen's game state; an unknown member shows the empty
            // text, which is still "" at this point.
            infoTable.add(WidgetFactory.headingLabel(screen.gameState.findUnit(lineup.memberId) != null ? screen.gameState.findUnit(lineup.memberId).getData().user.name : text)).padBottom(UiIconPaths.scaleDp(3f)).left().padLeft(UiIconPaths.scaleDp(3f));
            infoTable.row();
        }
        // From here text is a single space, used as the power line when power is zero or less.
        text = " ";
        if(button != null) {
            buttonTable.add(button).width(UiIconPaths.scaleDp(70f));
            if(showDetails) {
                buttonTable.row();
                buttonTable.add(WidgetFactory.contentLabelSized(lineup.stage2.power > 0?UiResources.teamPowerFormat.format(UiIconPaths.formatCompact((long)lineup.stage2.power)):text, 12)).padTop(UiIconPaths.scaleDp(3f));
            }
        } else {
            // Only a filled lineup viewed without permission has no button; an empty cell the
            // height of a pill button keeps the row's height the same as rows with a button.
            buttonTable.add().height(WidgetFactory.pillButton(skin, (CharSequence)" ").getPrefHeight());
            if(showDetails) {
                buttonTable.row();
                buttonTable.add(WidgetFactory.contentLabelSized(lineup.stage2.power > 0?UiResources.teamPowerFormat.format(UiIconPaths.formatCompact((long)lineup.stage2.power)):text, 12)).padTop(UiIconPaths.scaleDp(3f));
            }
        }
        infoTable.add(heroesTable);
        // Negative right padding pulls the next column 3dp over the icon.
        root.add(iconStack).expandY().fillY().left().padRight(UiIconPaths.scaleDp(-3f));
        if(influenceMode) {
            // The perk depends on the war side, the same lookup OpenWarGearListener uses for its
            // dialog.
            GuildPerk perk = WarStats.getMaxLineupsKey(this.screen.warSide);
            Table perkTable = new Table();
            perkTable.add(WidgetFactory.contentLabelAligned(UiResources.maxLineupsFormat.format(UiIconPaths.getPerkLabel(perk)), 14, 8)).expandX().fillX();
            root.add(perkTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(10f));
        } else {
            // infoTable, holding the name and heroes, is placed only outside influence mode; in
            // influence mode that column holds the perk label.
            root.add(infoTable).expandX().left().padLeft(UiIconPaths.scaleDp(5f));
        }
        root.add(buttonTable).right().padRight(UiIconPaths.scaleDp(0.0f));
        this.add(root);
    }
}
