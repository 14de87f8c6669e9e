/*
 * Fills a scrolling screen with a grid of TooltipStack squares covering the four sticky and above
 * combinations, each labelled with its variant. refreshContent is the only builder and starts by
 * clearing the overlay table.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;

public final class TooltipTestScreen extends HeaderScrollScreen {
    
    public TooltipTestScreen() {
        super("TestTooltipsScreen", "Tooltips");
    }

    @Override
    public void refreshContent() {
        // Clearing first means repeated refreshes replace the grid instead of appending to it.
        overlayTable.clearChildren();
        
        // Ten rows of four cells give 40 stacks; each row repeats the same four variants in the
        // same order.
        for (int i = 0; i < 10; i++) {
            
            Stack notStickyStack = new TooltipStack(this, false, false);
            // Non-sticky squares are half transparent (alpha 0.5) and sticky ones are opaque, so
            // the variant shows at a glance.
            notStickyStack.add(WidgetFactory.whiteSquareRgba(skin, 1.0f, 1.0f, 1.0f, 0.5f));
            notStickyStack.add(WidgetFactory.contentLabelColored("Not sticky", 14, "black"));
            // Each square is widthPercent(20) on both sides, with 10dp of padding all round.
            overlayTable.add(notStickyStack).size(UiIconPaths.widthPercent(20)).pad(UiIconPaths.scaleDp(10));
            
            Stack stickyStackStack = new TooltipStack(this, true, false);
            stickyStackStack.add(WidgetFactory.whiteSquareRgba(skin, 1.0f, 1.0f, 1.0f, 1.0f));
            stickyStackStack.add(WidgetFactory.contentLabelColored("sticky", 14, "black"));
            overlayTable.add(stickyStackStack).size(UiIconPaths.widthPercent(20)).pad(UiIconPaths.scaleDp(10));
            
            Stack notStickyStackAbove = new TooltipStack(this, false, true);
            notStickyStackAbove.add(WidgetFactory.whiteSquareRgba(skin, 1.0f, 1.0f, 1.0f, 0.5f));
            notStickyStackAbove.add(WidgetFactory.contentLabelColored("Not sticky above", 14, "black"));
            overlayTable.add(notStickyStackAbove).size(UiIconPaths.widthPercent(20)).pad(UiIconPaths.scaleDp(10));
            
            Stack stickyStackStackAbove = new TooltipStack(this, true, true);
            stickyStackStackAbove.add(WidgetFactory.whiteSquareRgba(skin, 1.0f, 1.0f, 1.0f, 1.0f));
            stickyStackStackAbove.add(WidgetFactory.contentLabelColored("sticky above", 14, "black"));
            overlayTable.add(stickyStackStackAbove).size(UiIconPaths.widthPercent(20)).pad(UiIconPaths.scaleDp(10));
            
            overlayTable.row();
        }
     }
    
}
