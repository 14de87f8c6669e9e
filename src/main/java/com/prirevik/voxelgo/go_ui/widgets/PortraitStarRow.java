/*
 * Row of five star images that setStars rebuilds from scratch. The first awakened stars use the
 * ascend icon, and stars past max are hidden but keep their cells. Each star gets its own top
 * padding, and the draw order of the children is then rearranged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class PortraitStarRow extends Table {
    
    /**
     * Top padding for star i is entry i-1, scaled by scaleDp.
     */
    private static final int[] STAR_PAD_TOP_OFFSETS = new int[]{ -3, -1, 0, -1, -3 };
    private Skin skin;
    
    public PortraitStarRow(AtlasSkin ctx) {
        skin = ctx;
    }
    
    public final void setStars(int max, int awakened) {
        clearChildren();
        for (int i = 1; i <= 5; i++) {
            // For setStars(4, 2), stars 1 and 2 use the ascend icon, stars 3 and 4 the plain icon,
            // and star 5 is hidden.
            Image star = new Image(skin.getDrawable(i <= awakened ? "common/common/icon_ascend_star" : "common/common/icon_star"), Scaling.fit);
            star.setVisible(i <= max);
            add(star).uniform().expand().padLeft(UiIconPaths.scaleDp(-2.0f))
                    .padRight(UiIconPaths.scaleDp(-2.0f)).padTop(UiIconPaths.scaleDp((float) STAR_PAD_TOP_OFFSETS[i - 1]));
        }
        // This reordering needs the five children built above; it changes only draw order. From
        // stars 1..5 the steps give 1,3,4,5,2, then 1,4,5,2,3, then 5,1,4,2,3, so star 3 is drawn
        // last and sits on top.
        getChildren().get(1).toFront();
        getChildren().get(1).toFront();
        getChildren().get(2).toBack();
    }

    // Reports no preferred size; the parent decides how large the stars are
    @Override
    public final float getPrefHeight() {
        return 0.0f;
    }

    @Override
    public final float getPrefWidth() {
        return 0.0f;
    }
}
