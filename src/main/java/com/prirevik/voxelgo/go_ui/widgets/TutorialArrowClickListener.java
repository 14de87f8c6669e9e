/*
 * Makes a click on the tutorial arrow act as a tap on its target. When the target accepts touches,
 * it feeds a touch down and up into the arrow's stage at a point 5 units inside the target's
 * lower-left corner.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener for what happens when you click on the tutorial arrow.
 * 
 */
final class TutorialArrowClickListener extends ClickListener {

    private TutorialArrow arrow;

    TutorialArrowClickListener(TutorialArrow tutorialArrow) {
        arrow = tutorialArrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (arrow.target != null && arrow.target.getTouchable() != Touchable.disabled) {
            Vector2 c = arrow.target.localToStageCoordinates(new Vector2());
            c.add(5, 5);
            // Stage.touchDown takes y-down screen coordinates, so y is flipped: stage y 105 on a
            // 1080-high screen becomes 975.
            c.y = Gdx.graphics.getHeight() - c.y;

            Stage stage = arrow.getStage();
            if (stage != null) {
                stage.touchDown((int) c.x, (int) c.y, 0, 0);
                stage.touchUp((int) c.x, (int) c.y, 0, 0);
            }
        }
    }
}
