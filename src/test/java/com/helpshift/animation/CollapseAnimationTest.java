package com.helpshift.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Collapsing a section: the view's height shrinks in step with the animation's time, from the
 * height it had when the animation was made down to nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CollapseAnimationTest {

    @Test
    public void heightShrinksLinearlyFromTheStartHeightToZero() {
        final LinearLayout section = new LinearLayout(RuntimeEnvironment.getApplication());
        section.setLayoutParams(new LinearLayout.LayoutParams(100, 200));
        section.layout(0, 0, 100, 200);
        final CollapseAnimation collapse = new CollapseAnimation(section);
        assertTrue(collapse.willChangeBounds());

        final Transformation frame = new Transformation();
        collapse.applyTransformation(0f, frame);
        assertEquals(200, section.getLayoutParams().height);
        collapse.applyTransformation(0.25f, frame);
        assertEquals(150, section.getLayoutParams().height);
        collapse.applyTransformation(0.5f, frame);
        assertEquals(100, section.getLayoutParams().height);
        collapse.applyTransformation(1f, frame);
        assertEquals(0, section.getLayoutParams().height);
    }
}
