package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Removes the tutorial arrow when its target is clicked, if the arrow is dismissable.
 */
final class TutorialArrowDismissListener extends ClickListener {
   
    private TutorialArrow arrow;
    
    TutorialArrowDismissListener(TutorialArrow tutorialArrow) {
        arrow = tutorialArrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Non-dismissable arrows stay after the target is clicked.
        if (arrow.dismissable) {
            arrow.remove();
        }
    }
}
