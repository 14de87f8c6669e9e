package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game view and the soft keyboard: while resizing is on, a visible area shorter than the
 * screen by more than a quarter is taken for the keyboard and the view is cut to what is left; a
 * smaller cut, or resizing off, keeps the view at the screen's height.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidBug5497WorkaroundTest {

    /** The game's view, with the visible part of its window set by the test. */
    private static final class GameView extends FrameLayout {
        int visibleHeight;

        GameView(final Context context) {
            super(context);
        }

        @Override
        public void getWindowVisibleDisplayFrame(final Rect outRect) {
            outRect.set(0, 10, getRootView().getWidth(), 10 + visibleHeight);
        }
    }

    @After
    public void resizingOff() {
        AndroidBug5497Workaround.enableResizing(false);
    }

    @Test
    public void onlyAShrinkOfMoreThanAQuarterIsTakenForTheKeyboard() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final GameView view = new GameView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        AndroidBug5497Workaround.assistActivity(activity);
        final int screen = view.getRootView().getHeight();
        assertTrue(String.valueOf(screen), screen > 100);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);

        view.visibleHeight = screen * 6 / 10;
        AndroidBug5497Workaround.enableResizing(false);
        assertEquals("resizing off ignores the keyboard", screen, params.height);

        AndroidBug5497Workaround.enableResizing(true);
        assertEquals(screen * 6 / 10, params.height);

        view.visibleHeight = screen - screen / 4;
        AndroidBug5497Workaround.enableResizing(true);
        assertEquals("a quarter is not yet the keyboard", screen, params.height);

        view.visibleHeight = screen - screen / 4 - 1;
        AndroidBug5497Workaround.enableResizing(true);
        assertEquals(screen - screen / 4 - 1, params.height);
    }
}
