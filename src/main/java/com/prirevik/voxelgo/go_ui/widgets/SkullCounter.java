/*
 * Draws a row of skull slots from a count, rebuilt in full on each setSkulls call. Filled slots
 * use the red icon in the first two positions and the gold icon after, the slot at index val shows
 * a disabled skull under a glow, and later slots stay disabled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

/**
 * Holds the skin whose drawables setSkulls looks up.
 */
public final class SkullCounter extends Table {
    private AtlasSkin assets;
    
    public SkullCounter(AtlasSkin skin, int skulls, int total) {
        this.assets = skin;
        setSkulls(skulls, 3);
    }

    /**
     * Clears the row and adds total cells: val 1 and total 3 gives a red skull, then the glowing
     * next slot, then a disabled skull. With val at or above total every slot is filled and none
     * glows; with val negative every slot is disabled.
     */
    public final void setSkulls(int val, int total) {
        this.clearChildren();
        for (int i = 0; i < total; i++) {
            boolean isFilled = i < val;
            boolean isNext = i == val;
            String red = "external_crypt/external_crypt/icon_crypt_skull";
            String gold = "external_crypt/external_crypt/icon_crypt_skull_gold";
            // Chosen by position, not by val, so any filled slot from index 2 on is gold.
            String skullPath = i < 2 ? red : gold;
            boolean first = i == 0;
            boolean last = i == total - 1;

            if (isNext) {
                Image disabledSkull = new Image(assets.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"), Scaling.fit);
                Image skullGlow = new Image(assets.getDrawable("external_crypt/external_crypt/glow_crypt_skull"), Scaling.fit);
                Stack skullStack = new Stack();
                skullStack.add(disabledSkull);
                skullStack.add(skullGlow);
                // The next slot is 20dp against 18dp for the others; -2dp side pads overlap
                // neighbours, except on the outer edges of the first and last slots.
                this.add(skullStack).size(UiIconPaths.scaleDp(20f)).padLeft(UiIconPaths.scaleDp(first ? 0f : -2f)).padRight(UiIconPaths.scaleDp(last ? 0f : -2f));
            }
            else if (isFilled) {
                this.add(new Image(assets.getDrawable(skullPath), Scaling.fit)).size(UiIconPaths.scaleDp(18f)).padLeft(UiIconPaths.scaleDp(first ? 0f : -2f)).padRight(UiIconPaths.scaleDp(last ? 0f : -2f));
            }
            else {
                this.add(new Image(assets.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"), Scaling.fit)).size(UiIconPaths.scaleDp(18f)).padLeft(UiIconPaths.scaleDp(first ? 0f : -2f)).padRight(UiIconPaths.scaleDp(last ? 0f : -2f));
            }
        }
    }
}
