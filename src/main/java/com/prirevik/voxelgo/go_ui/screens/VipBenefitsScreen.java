/*
 * Builds a dialog that switches between two text pages in one content table: a game-modes page
 * (two mountain battle modes plus a bridge panel) and a VIP page (mega raid and ceaseless panels).
 * Two arrow buttons at the bottom act as tabs, each wired in the constructor to a listener. The
 * expanded flag decides which arrow is visible, so only one shows at a time. The constructor shows
 * the modes page first. Each listener sets the flag, resets the title, clears the content table
 * and rebuilds its page, then flips arrow visibility.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class VipBenefitsScreen extends BaseDialog {
    /**
     * Shared with both tab listeners: true while the VIP page is shown, false for the modes page;
     * the visible arrow is the one that leads to the other page.
     */
    boolean expanded = false;

    public VipBenefitsScreen() {
        super(UiResources.modesTitle);

        // collapsedView (arrow built with false) shows on the modes page and opens the VIP page;
        // expandedView (arrow built with true) shows on the VIP page and returns to modes.
        WidgetGroup collapsedView = WidgetFactory.arrowButton(skin, false);
        WidgetGroup expandedView = WidgetFactory.arrowButton(skin, true);

        collapsedView.addListener(new VipTabSelectListener(this, expandedView, collapsedView));

        expandedView.addListener(new VipTabDeselectListener(this, expandedView, collapsedView));

        // Starting state: expanded is false, so only collapsedView shows and the modes page is
        // built beneath it.
        expandedView.setVisible(expanded);
        collapsedView.setVisible(!expanded);
        rebuildContent();
        Table tabTable = new Table();
        // Both arrows share one row; each cell expands, so expandedView is pushed to the left edge
        // and collapsedView to the right. The -25 padding on the outer side lets each arrow reach
        // past its edge. Sizes and pads go through scaleDp, like every measure in this file.
        tabTable.add(expandedView).size(UiIconPaths.scaleDp(45f), UiIconPaths.scaleDp(50f)).expand()
                .left().padLeft(UiIconPaths.scaleDp(-25));

        tabTable.add(collapsedView).size(UiIconPaths.scaleDp(45f), UiIconPaths.scaleDp(50f)).expand()
                .right().padRight(UiIconPaths.scaleDp(-25));
        bottomTable.add(tabTable).expand().fill();
    }

    /**
     * Builds the modes page; called by the constructor and again by VipTabDeselectListener. It
     * resets the title because the VIP page replaces it, and clears the content table first so a
     * repeat call replaces the panels rather than appending a second copy.
     */
    final void rebuildContent() {
        titleLabel.setText(UiResources.modesTitle);
        contentTable.clearChildren();
        // First panel: a one-column table inside a sunken stack with the heading, then a name row
        // and a description row for MOUNTAIN_SUMMIT and then for MOUNTAIN_CAVES.
        DistanceFieldLabel megaRaid1Label = WidgetFactory.headingLabel(UiResources.modesHeader);
        Stack megaRaidStack = WidgetFactory.sunkenPanel(skin);
        Table megaRaidTable = new Table();
        megaRaidTable.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5));
        // minWidth from widthPercent(70) sets a floor on the column width, so a short heading does
        // not shrink the panel.
        megaRaidTable.add(megaRaid1Label).expandX().left().padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.widthPercent(70));

        DistanceFieldLabel megaRaid2Label = WidgetFactory.defaultLabel(DisplayStringUtil.gameModeName(BattleMode.MOUNTAIN_SUMMIT));
        DistanceFieldLabel megaRaid3Label = WidgetFactory.contentLabelAligned(DisplayStringUtil.gameModeDescription(BattleMode.MOUNTAIN_SUMMIT), 14, 8);
        megaRaidTable.row();
        megaRaidTable.add(megaRaid2Label).expandX().left().padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.row();
        // fillX stretches the description across the whole column instead of sizing it to its
        // text.
        megaRaidTable.add(megaRaid3Label).expandX().fillX();

        DistanceFieldLabel megaRaid4Label = WidgetFactory.defaultLabel(DisplayStringUtil.gameModeName(BattleMode.MOUNTAIN_CAVES));
        DistanceFieldLabel megaRaid5Label = WidgetFactory.contentLabelAligned(DisplayStringUtil.gameModeDescription(BattleMode.MOUNTAIN_CAVES), 14, 8);
        megaRaidTable.row();
        megaRaidTable.add(megaRaid4Label).expandX().left().padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.row();
        megaRaidTable.add(megaRaid5Label).expandX().fillX();
        megaRaidStack.add(megaRaidTable);

        // Second panel: a two-column table where the heading spans both columns and each bullet
        // row pairs a 15-unit bullet image with a label fixed at widthPercent(70).
        DistanceFieldLabel bridgeHeaderLabel = WidgetFactory.headingLabel(UiResources.bridgeHeader);
        DistanceFieldLabel bridgeHeaderBullet1Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet1, 14, 8);
        DistanceFieldLabel bridgeHeaderBullet2Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet2, 14, 8);
        DistanceFieldLabel bridgeHeaderBullet3Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet3, 14, 8);
        DistanceFieldLabel bridgeHeaderBullet4Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet4, 14, 8);
        DistanceFieldLabel bridgeHeaderBullet5Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet5, 14, 8);
        DistanceFieldLabel bridgeHeaderBullet6Label = WidgetFactory.contentLabelAligned(UiResources.bridgeBullet6, 14, 8);

        Stack bridgeHeaderStack = WidgetFactory.sunkenPanel(skin);
        Table bridgeHeaderTable = new Table();
        bridgeHeaderTable.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderLabel).colspan(2).expandX().left().padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.widthPercent(70));
        bridgeHeaderTable.row();
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet1Label).width(UiIconPaths.widthPercent(70)).expandX().left().padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        bridgeHeaderTable.row();
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet2Label).width(UiIconPaths.widthPercent(70)).expandX().left().padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        bridgeHeaderTable.row();
        // From the third bullet on, both cells also get 10 bottom padding, so these rows sit
        // further apart than the first two.
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet3Label).width(UiIconPaths.widthPercent(70)).expandX().left().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        bridgeHeaderTable.row();
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet4Label).width(UiIconPaths.widthPercent(70)).expandX().left().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        bridgeHeaderTable.row();
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet5Label).width(UiIconPaths.widthPercent(70)).expandX().left().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        // The stack holds this table object itself, so the sixth row added below still appears in
        // the panel.
        bridgeHeaderStack.add(bridgeHeaderTable);
        bridgeHeaderTable.row();
        bridgeHeaderTable.add(new Image(skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
        bridgeHeaderTable.add(bridgeHeaderBullet6Label).expandX().width(UiIconPaths.widthPercent(70)).left().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        // Panels stack vertically, modes first and bridge second, with 20 of padding under the
        // last one.
        contentTable.add(megaRaidStack).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        contentTable.row();
        contentTable.add(bridgeHeaderStack).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(20));
    }

    // Fills the content table with the VIP page: mega raid perks and the second bullet panel
    static void rebuildVipContent(VipBenefitsScreen screen) {
        // Static, so the select listener passes the screen in; it mirrors rebuildContent on the
        // screen's own title label and content table: set the title, clear, then build two panels.
        screen.titleLabel.setText(UiResources.vipTitle);
        screen.contentTable.clearChildren();
        DistanceFieldLabel megaRaidHandle = WidgetFactory.headingLabel(UiResources.megaRaidHeader);
        Stack megaRaidStack = WidgetFactory.sunkenPanel(screen.skin);
        Table megaRaidTable = new Table();
        megaRaidTable.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5));
        megaRaidTable.add(megaRaidHandle).expandX().left().padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.widthPercent(70)).colspan(2);
        // Only the first mega raid bullet is formatted. The level that VIPStats.findFirstLevel
        // returns for BonusType.MEGA_RAID is boxed and inserted into its text.
        DistanceFieldLabel megaRaidBullet1 = WidgetFactory.contentLabelAligned(UiResources.megaRaidBullet1.format(Integer.valueOf(VIPStats.findFirstLevel(BonusType.MEGA_RAID))), 14, 8);
        DistanceFieldLabel megaRaidBullet2 = WidgetFactory.contentLabelAligned(UiResources.megaRaidBullet2, 14, 8);
        DistanceFieldLabel megaRaidBullet3 = WidgetFactory.contentLabelAligned(UiResources.megaRaidBullet3, 14, 8);
        DistanceFieldLabel megaRaidBullet4 = WidgetFactory.contentLabelAligned(UiResources.megaRaidBullet4, 14, 8);
        megaRaidTable.row();
        // expandY().top() pins each bullet image to the top of its row, so it stays beside the
        // first line when the label next to it is taller. growX gives the label the rest of the
        // row's width.
        megaRaidTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.add(megaRaidBullet1).growX().padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.row();
        megaRaidTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.add(megaRaidBullet2).growX().padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.row();
        megaRaidTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.add(megaRaidBullet3).growX().padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.row();
        megaRaidTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        megaRaidTable.add(megaRaidBullet4).growX().padTop(UiIconPaths.scaleDp(10));
        megaRaidStack.add(megaRaidTable);

        // The ceaseless panel repeats the bullet layout with two rows. Its labels use expandX and
        // fillX and sit 5 to the right of the image.
        DistanceFieldLabel ceaselessHandle = WidgetFactory.headingLabel(UiResources.ceaselessHeader);
        DistanceFieldLabel ceaselessBullet1 = WidgetFactory.contentLabelAligned(UiResources.ceaselessBullet1, 14, 8);
        DistanceFieldLabel ceaselessBullet2 = WidgetFactory.contentLabelAligned(UiResources.ceaselessBullet2, 14, 8);

        Stack ceaselessStack = WidgetFactory.sunkenPanel(screen.skin);
        Table ceaselessTable = new Table();
        ceaselessTable.padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
        ceaselessTable.add(ceaselessHandle).colspan(2).expandX().left().padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.widthPercent(70));
        ceaselessTable.row();
        ceaselessTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        ceaselessTable.add(ceaselessBullet1).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        ceaselessTable.row();
        ceaselessTable.add(new Image(screen.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        ceaselessTable.add(ceaselessBullet2).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        ceaselessStack.add(ceaselessTable);

        // Same placement as the modes page: 10 above each panel and 20 below the second.
        screen.contentTable.add(megaRaidStack).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        screen.contentTable.row();
        screen.contentTable.add(ceaselessStack).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(20));
    }
}
