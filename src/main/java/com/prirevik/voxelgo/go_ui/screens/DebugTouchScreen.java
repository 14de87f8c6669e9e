/*
 * Shows a full-screen debug surface where each touch moves a small marker to the touched point and
 * prints its coordinates. buildUi stacks a gradient background under a touchable group that holds
 * the marker and a bottom-aligned info label, and TouchDebugListener updates both on touch down.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class DebugTouchScreen extends BaseScreen {
    /**
     * Shared with TouchDebugListener, which subtracts half of this value to centre the marker on
     * the touch.
     */
    static final float touchSize = UiIconPaths.scaleDp(20);

    public DebugTouchScreen() {
        super("debugTouchScreen");
    }

    @Override
    public void buildUi() {
        WidgetGroup inputCatcher = new WidgetGroup();
        // The group is made touchable and sized to fill the root so touches anywhere reach its
        // listener, including touches on empty space.
        inputCatcher.setTouchable(Touchable.enabled);
        inputCatcher.setFillParent(true);
        Image marker = new Image(skin.getDrawable("common/common/arrow_down_white"));
        marker.setBounds(0, 0, touchSize, touchSize);
        // Debug mode draws the marker's bounds outline, which makes its exact position visible.
        marker.debug();
        inputCatcher.addActor(marker);
        DistanceFieldLabel infoLabel = WidgetFactory.defaultLabel("");
        Table infoTable = new Table();
        infoTable.setFillParent(true);
        // Expanding the single cell and aligning it to the bottom keeps the label near the bottom
        // edge, clear of most touches.
        infoTable.add(infoLabel).expand().bottom().padBottom(UiIconPaths.scaleDp(20));
        inputCatcher.addActor(infoTable);
        inputCatcher.addListener(new TouchDebugListener(this, marker, infoLabel));
        HorizontalGradientImage background = new HorizontalGradientImage(new Color(0xff0000ff), new Color(0x00ff00ff));
        background.setFillParent(true);
        // The background is added before the input group so it draws underneath it.
        getRootGroup().addActor(background);

        getRootGroup().addActor(inputCatcher);
    }

    @Override
    public void refresh() {

    }
}
