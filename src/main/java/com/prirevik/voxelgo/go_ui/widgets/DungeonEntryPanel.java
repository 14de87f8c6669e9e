/*
 * Builds a dungeon summary card from a DungeonInfo. A header strip shows the boss name, and below
 * it a boss portrait sits beside a right-aligned column with the dungeon depth and the number of
 * bosses defeated. The portrait goes in a PanelImageLayout that sizes it from the preferred height
 * of the details column, so that column must be filled before layout runs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class DungeonEntryPanel extends Stack {

    public DungeonEntryPanel(AtlasSkin skin, DungeonInfo info) {
        // A null info becomes a default DungeonInfo, so every field below is read from its default
        // values instead of throwing.
        if (info == null) {
            info = new DungeonInfo();
        }
        Table outer = new Table();
        Table headerLabel = new Table();
        // The boss name sits right-aligned in the header, kept at least 120 scaled units from its
        // left edge.
        headerLabel.add(WidgetFactory.titleLabelSized(DisplayStringUtil.unitName(info.bossType), 24)).expand().right().padRight(UiIconPaths.scaleDp((float)5.0f)).padLeft(UiIconPaths.scaleDp((float)120));
        Stack headerPane = new Stack();
        headerPane.add(new Image(skin.getDrawable("base/retheme/main_header")));
        headerPane.add(headerLabel);
        Stack mainPane = new Stack();
        mainPane.add(WidgetFactory.mainBackground(skin));
        Table details = new Table();
        details.defaults().right();
        details.pad(UiIconPaths.scaleDp((float)5.0f));
        details.add(WidgetFactory.headingLabelSized(UiResources.DUNGEON_HEADING, 16));
        details.row();
        // The stairs row shows the depth and the boss dungeon's floor count for this boss type at the
        // difficulty given by modeDifficulty.
        details.add(UiIconPaths.createIconLabelRow(skin, "external_dungeon/external_dungeon/stairs", WidgetFactory.contentLabelSized(UiIconPaths.formatIntRange(info.depth, DungeonHelper.getBossFloorCount(info.bossType, ModeDifficulty.fromLevel(info.modeDifficulty)), "white"), 16), false));
        details.row();
        details.add(WidgetFactory.contentLabelSized(UiResources.BOSSES_DEFEATED.format(UiIconPaths.formatCompact((long) info.bossesDefeated)), 14));
        TintedImage portrait = new TintedImage(skin.getDrawable(UiIconPaths.getBossPortrait(info.bossType, true)));
        portrait.setScaling(Scaling.fit);
        PanelImageLayout imageCont = new PanelImageLayout(this, portrait, details);
        // PanelImageLayout only keeps references, so the portrait has to be added as its child
        // here to be drawn at all.
        imageCont.addActor(portrait);
        Table panelMain = new Table();
        // The portrait cell takes all spare width, while the details column keeps its preferred
        // width on the right.
        panelMain.add(imageCont).expandX().fill();
        panelMain.add(details);
        Image backShadow = new Image(skin.getDrawable("base/panels/panel_shadow"));
        // The negative bottom pad cancels nearly all of the shadow's height in the container's
        // preferred height, so the shadow, held at the top, barely grows the body.
        mainPane.add(new Container<Image>(backShadow).padBottom(backShadow.getPrefHeight() * -0.995f).fillX().top());
        mainPane.add(panelMain);
        outer.add(headerPane).expandX().fillX();
        outer.row();
        outer.add(mainPane).expandX().fillX();
        this.add(outer);
    }
}
