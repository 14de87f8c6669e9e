/*
 * Screen for fortifying one war side: it lists the defensive lineup slots of the team's hero for
 * that side, with a footer showing the tower icon, slot count and buttons. warSide, gameState and
 * teamData are package fields read by FortifyButtonListener and FortifyPillButton. When a
 * WarPreparationInfoMessage arrives they are reloaded from the game, and refresh then rebuilds the
 * list. Every row gets the shared refresh listener, so a row can trigger the same rebuild.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.net.client.Message;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.TypeConstants;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarPreparationInfoMessage;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class WarFortifyScreen extends HeaderScrollScreen {

    /**
     * Side being fortified; it selects the hero in gameState and the tower art.
     */
    WarLineupSlot warSide;
    TeamImpl gameState;
    /**
     * Hero of gameState for warSide; its slots and bonus give the filled and maximum lineup
     * counts.
     */
    HeroImpl teamData;

    /**
     * Created in createFooter, so it is null until the footer exists.
     */
    private Label countLabel;

    private final VisibleClickListener refreshListener = new FortifyRefreshListener(this);

    public WarFortifyScreen(WarLineupSlot warSide) {
        super("WarFortifyScreen", UiResources.spriteSlot255);
        this.gameState = SupportUtils.game.getOwnTeam();
        this.warSide = warSide;
        this.teamData = this.gameState.findHero(warSide);
    }

    @Override
    public final boolean handleInput(Message message) {
        if (message instanceof WarPreparationInfoMessage) {
            // Both references are reloaded before refresh so the rebuild reads whatever team the
            // game now holds.
            this.gameState = SupportUtils.game.getOwnTeam();
            this.teamData = this.gameState.findHero(this.warSide);
            this.refresh();
            // Returning true marks the message as handled; every other message returns false.
            return true;
        }

        return false;
    }

    @Override
    protected final Table createFooter() {
        Table footer = new Table();
        Stack stack = new Stack();
        Table row = new Table();
        int slotCount = this.teamData.getSlots2().size();
        int maxSlots = this.teamData.getBonus();
        // Shows filled over maximum slots, so 2 lineups with a bonus of 4 reads "2/4".
        this.countLabel = WidgetFactory.contentLabel(DisplayStringUtil.formatInt(slotCount) + "/" + DisplayStringUtil.formatInt(maxSlots));
        Table countTable = new Table();
        Drawable teamsIcon = this.skin.getDrawable("external_war/external_war/defensive_teams");
        countTable.add(new Image(teamsIcon)).size(UiIconPaths.scaleDp(20.0F));
        countTable.add(this.countLabel).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(3.0F));
        DistanceFieldLabel titleLabel = WidgetFactory.headingLabelAligned(UiIconPaths.getTowerTooltip(this.warSide, this.gameState.getMorale()), 18, 8);
        Table titleTable = new Table();
        titleTable.add(titleLabel).expandX().fillX().padRight(UiIconPaths.scaleDp(2.0F)).left().padBottom(UiIconPaths.scaleDp(8.0F));
        titleTable.row();
        titleTable.add(countTable).expandX().fillX().left();
        Table towerTable = new Table();
        // At morale 2 the tower art index comes from the hero's getLevel2; at any other morale it
        // is the formation's ordinal.
        int towerIndex = this.gameState.getMorale() == 2 ? this.gameState.findHero(this.warSide).getLevel2() : this.gameState.getFormation().ordinal();
        Drawable towerIcon = this.skin.getDrawable(UiIconPaths.getTowerLabelByIndex(this.warSide, towerIndex, true, false));
        towerTable.add(new Image(towerIcon, Scaling.fit)).size(UiIconPaths.scaleDp(65.0F));
        towerTable.row();
        Table buttonTable = new Table();
        // Only a TYPE_THREE tower category gets the fortify button. Below guild level 3 it is gray
        // but still clickable, and its listener then shows the requirement error.
        if (WarStats.getTowerCategory(this.warSide) == TypeConstants.TYPE_THREE) {
            Button towerButton = WidgetFactory.pillButtonSized(this.skin, UiResources.towerButtonText, 12,
                    SupportUtils.game.getGuild().getGuildLevel() >= 3 ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            towerButton.addListener(new FortifyButtonListener(this, towerButton));
            // Negative top padding pulls the button up by a third of its height, over the tower
            // icon.
            towerTable.add(towerButton).padTop(-towerButton.getHeight() / 3.0F);
        }

        buttonTable.add(new FortifyPillButton(this, this.skin, UiResources.defendersButtonText, "ui_pill_button")).width(UiIconPaths.scaleDp(70.0F)).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
        row.add(towerTable).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(10.0F));
        row.add(titleTable).expandX().fillX().left().top();
        row.add(buttonTable).right().padRight(UiIconPaths.scaleDp(5.0F)).align(16);
        row.padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
        stack.add(row);
        footer.add(stack).expandX().fillX();
        return footer;
    }

    @Override
    public final void refresh() {
        // Both tables are cleared first so repeated refreshes replace the rows rather than adding
        // more.
        this.overlayTable.clearChildren();
        this.pinnedTable.clearChildren();
        if (this.gameState != null) {
            int slotCount = this.teamData.getSlots2().size();
            int maxSlots = this.teamData.getBonus();
            // refresh can run before createFooter has built the label.
            if (this.countLabel != null) {
                this.countLabel.setText(DisplayStringUtil.formatInt(slotCount) + "/" + DisplayStringUtil.formatInt(maxSlots));
            }

            Table list;
            (list = new Table()).top();
            int rowIndex = 0;

            // Filled slots come first, each taking the next row index.
            for (FlagImpl slot : this.teamData.getSlots2()) {
                list.add(new WarTeamRow(this, this.skin, slot.getData(), rowIndex, false, this.refreshListener)).expandX().fillX().uniformY().fillY();
                list.row();
                ++rowIndex;
            }

            // Remaining capacity becomes empty rows: with 2 filled and a maximum of 4, rows 2 and
            // 3 hold empty lineups.
            if (slotCount < maxSlots) {
                for (int emptySlot = slotCount; emptySlot < maxSlots; ++emptySlot) {
                    list.add(new WarTeamRow(this, this.skin, new WarLineupInfo(), rowIndex, false, this.refreshListener))
                            .expandX().fillX().uniformY().fillY();
                    list.row();
                    ++rowIndex;
                }
            } else {
                // Offer an extra locked row while the guild perk for more lineups can still be upgraded
                GuildPerk perk;
                // A side whose perk key is UNKNOWN gets no locked row.
                if ((perk = WarStats.getMaxLineupsKey(this.warSide)) != GuildPerk.UNKNOWN) {
                    int perkLevel = SupportUtils.game.getGuild().getStat(perk);
                    int maxPerkLevel = GuildPerkStats.getMaxLevel(perk);
                    // At perk level 1 of a maximum 3, one locked row follows the full list; at
                    // level 3 none does.
                    if (perkLevel < maxPerkLevel) {
                        // The true flag makes this the locked row; unlike the other rows it is not
                        // sized uniformly with them.
                        list.add(new WarTeamRow(this, this.skin, new WarLineupInfo(), rowIndex, true, this.refreshListener)).expandX().fillX();
                        list.row();
                    }
                }
            }

            // Fixed 10dp spacer after the last row.
            list.add().height(UiIconPaths.scaleDp(10.0F));
            this.overlayTable.add(list).expand().fill();
        }
    }
}
