/*
 * Builds the blacksmith row of the key select dialog: a title, a portrait and a description on the
 * left, with a forge action on the right. If the player cannot use the forge, the row offers a
 * diamond purchase and shows the VIP level that grants permanent access. Otherwise it shows a
 * green button that opens the forge. When temporary forge access is active, a countdown to its end
 * is added below.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;

final class EpicGearBlacksmithRow extends ClickablePanel {
    final DungeonKeySelectDialog owner;

    public EpicGearBlacksmithRow(DungeonKeySelectDialog keySelectDialog, AtlasSkin skin, int index) {
        super(skin, 2, false);
        this.owner = keySelectDialog;
        Table portraitTable = new Table();
        // The portrait is fitted inside a 75 dp square and keeps its aspect ratio.
        portraitTable.add(new Image(skin.getDrawable("external_dungeon/external_dungeon/epic_blacksmith_portrait"), Scaling.fit)).size(UiIconPaths.scaleDp(75f));
        Label titleLabel = WidgetFactory.titleLabelSized(UiResources.BLACKSMITH_TITLE, 20);
        Table infoTable = new Table();
        infoTable.add(titleLabel).colspan(2).expandX().left().padLeft(UiIconPaths.scaleDp(15f));
        infoTable.row();
        // The negative top padding pulls the portrait up under the title cell, so the two overlap.
        infoTable.add(portraitTable).padTop(UiIconPaths.scaleDp(-10f)).expand().bottom();
        infoTable.add(WidgetFactory.contentLabelAligned(UiResources.BLACKSMITH_DESCRIPTION, 14, 8)).width(UiIconPaths.widthPercent(30f)).padLeft(UiIconPaths.scaleDp(15f)).expand().left().padBottom(UiIconPaths.scaleDp(20f));
        // The title is moved to the front of the draw order, so the overlapping portrait does not
        // cover it.
        titleLabel.toFront();
        Table buttonTable = new Table();
        // The player's forge access decides which of the two button layouts is built.
        if (!BlacksmithAvailability.canUseForge(keySelectDialog.player)) {
            Button button = WidgetFactory.resourceButton(skin, ResourceType.DIAMONDS, EpicGearStats.getPermBlacksmithCost(), StandardButtonStyle.BLUE);
            // The VIP level is looked up once and used both by the click listener and by the
            // requirement text under the button.
            int vipLevel = VIPStats.findFirstLevel(BonusType.EPIC_FORGE_PERM);
            button.addListener(new EpicPurchaseListener(this, keySelectDialog, vipLevel));
            Label purchaseLabel = WidgetFactory.contentLabelSized(UiResources.FORGE_PURCHASE_LABEL, 14);
            buttonTable.add(purchaseLabel);
            buttonTable.row();
            // The negative top padding tucks the button up against the purchase label above it.
            buttonTable.add(button).width(UiIconPaths.scaleDp(95f)).padRight(UiIconPaths.scaleDp(10f)).padTop(UiIconPaths.scaleDp(-5f)).right();
            buttonTable.row();
            buttonTable.add(WidgetFactory.buttonLabelColored(UiResources.VIP_LEVEL_REQUIREMENT.format(Integer.valueOf(vipLevel)), 12, "white"));
            // The label is drawn in front because the button overlaps it after the negative
            // padding.
            purchaseLabel.toFront();
        } else {
            Button button = WidgetFactory.pillButtonStyled(skin, UiResources.OPEN_FORGE, StandardButtonStyle.GREEN);
            button.addListener(new EpicDungeonListener(this, keySelectDialog, skin));
            // The open-forge button uses the same 85 dp width as the difficulty row buttons, so
            // the columns line up.
            buttonTable.add(button).width(UiIconPaths.scaleDp(85f));
        }

        Table rowTable = new Table();
        rowTable.padTop(UiIconPaths.scaleDp(5f)).padRight(UiIconPaths.scaleDp(5f));
        rowTable.add(infoTable).expand().left().top().padBottom(UiIconPaths.scaleDp(2f));
        rowTable.add(buttonTable).padBottom(UiIconPaths.scaleDp(10f)).padRight(UiIconPaths.scaleDp(10f));
        // Temporary forge access shows when it ends
        if (BlacksmithAvailability.isTemporaryForgeActive(keySelectDialog.player)) {
            // The countdown goes on its own row beneath both the info and button cells.
            Table timerTable = new Table();
            timerTable.add(WidgetFactory.contentLabelSized(UiResources.TEMPORARY_FORGE_ENDS, 14)).padRight(UiIconPaths.scaleDp(4f));
            // The counter label is given the stored end timestamp of the temporary forge and
            // counts toward it.
            timerTable.add(WidgetFactory.counterLabel(keySelectDialog.player.getTimestamp(TimestampKey.TEMPORARY_EPIC_FORGE_END), LabelStyleType.Content_shadow, 12, "white")).expandX().left();
            rowTable.row();
            rowTable.add(timerTable).colspan(3);
        }

        this.add(rowTable);
    }
}
