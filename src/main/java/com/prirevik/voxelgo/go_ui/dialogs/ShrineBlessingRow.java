/*
 * Builds one shrine blessing row for the dungeon lobby panel: an upgrade icon, a title and
 * description from shrineEffect for the panel's battle mode, and a choose button wired to
 * BlessingButtonListener. Before the lobby is completed, the button is shown and nothing covers
 * the row. Once it is completed, the button is left out and the row is overlaid with a border
 * highlight if this blessing is the panel's revealed mode, or with a backdrop otherwise.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ShrineBlessingRow extends ClickablePanel {

    final DungeonLobbyPanel screen;

    public ShrineBlessingRow(DungeonLobbyPanel screen, AtlasSkin skin, int i, PerkType blessing) {
        super(skin, i, false, false, true);
        this.screen = screen;

        // A row is locked unless this blessing equals the panel's revealedMode, so a null
        // revealedMode locks every row.
        boolean locked = screen.revealedMode == null || screen.revealedMode != blessing;
        Image icon = new Image(skin.getDrawable(UiIconPaths.getUpgradeIconPath(blessing)));
        Table blessingTextTable = new Table();

        // Without a dungeon, the effect text falls back to the DUNGEON_ENDLESS mode.
        BattleMode mode = screen.dungeon == null ? BattleMode.DUNGEON_ENDLESS : screen.dungeon.getConfig();
        Pair<String, String> shrineEffect = DisplayStringUtil.shrineEffect(blessing, mode);

        DistanceFieldLabel title = WidgetFactory.headingLabelAligned(shrineEffect.getFirst(), 16, 8);
        DistanceFieldLabel desc = WidgetFactory.contentLabelAligned(shrineEffect.getSecond(), 11, 8);
        blessingTextTable.add(title).left();
        blessingTextTable.row();
        blessingTextTable.add(desc).width(UiIconPaths.widthPercent(45.0F)).padTop(UiIconPaths.scaleDp(2));

        Table buttonTable = new Table();
        Button buyButton = WidgetFactory.pillButtonStyled(skin, UiResources.CHOOSE_BLESSING, StandardButtonStyle.BLUE);
        // The tutorial name lets tutorial steps find this button, and the same button object is
        // handed to the listener, which reports it when pressed.
        buyButton.setTutorialName(TutorialTarget.SHRINE_BLESSING_BUTTON.name());
        buyButton.addListener(new BlessingButtonListener(this, screen, blessing, buyButton));

        // The listener is attached in every case, but the button is placed in the layout only
        // before completion.
        if (!screen.completed) {
            buttonTable.add(buyButton).width(UiIconPaths.widthPercent(20.0F));
        }

        Table blessingTable = new Table();
        blessingTable.add(icon).size(UiIconPaths.scaleDp(55)).pad(UiIconPaths.scaleDp(5)).top();
        blessingTable.add(blessingTextTable).width(UiIconPaths.widthPercent(45.0F)).padBottom(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(10));
        blessingTable.add(buttonTable).expandX();

        Stack stack = new Stack();
        // The overlays added below sit in the same Stack, so they are drawn over the whole
        // blessing table.
        stack.add(blessingTable);

        // Once completed, the chosen blessing is highlighted and the others are covered
        if (screen.completed && locked) {
            stack.add(DungeonLobbyPanel.createBackdrop(skin));
        } else if (screen.completed && !locked) {
            stack.add(DungeonLobbyPanel.createBorderHighlight(skin));
        }

        this.add(stack);
    }

}
