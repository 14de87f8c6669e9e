/*
 * Shows the unit slot icon in an InfoWidget; the flag passed up is true when stagePos.y is at
 * least half the stage height, for example y=500 on an 800-high stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import app.SupportUtils;

public final class UnitSlotPanel extends InfoWidget {

    private HeroPortrait editor;

    public UnitSlotPanel(HeroPortrait editor, AtlasSkin screen, Vector2 stagePos) {
        super(screen, !(stagePos.y < SupportUtils.game.getStage().getHeight() / 2.0F));

        this.editor = editor;

        contentTable.add(WidgetFactory.createImage(UiResources.unitSlotIcon));
    }

}
