package com.prirevik.voxelgo.android;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view when the soft keyboard is shown, if resizing is enabled.
 */
public class AndroidBug5497Workaround {

	// To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

	private static int usableHeightPrevious;
	private static FrameLayout.LayoutParams frameLayoutParams;
	private static View mChildOfContent;
	private static boolean enableResizing = false;

	/**
	 * Must be called after the activity's content view is set, because the first child of
	 * android.R.id.content is read immediately. The state is static, so a second call replaces the
	 * tracked view for every caller.
	 */
	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
				.getLayoutParams();
		// Anchors the child to the top, so a reduced height shrinks it from the bottom, where the
		// keyboard appears.
		frameLayoutParams.gravity = Gravity.TOP;
	}

	public static void enableResizing(boolean enabled) {
		enableResizing = enabled;
		// Re-evaluates at once, so toggling takes effect without waiting for the next layout pass.
		possiblyResizeChildOfContent();
	}

	static void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// Only acts when the usable height has changed; this stops the requestLayout from setting
		// off endless global layout callbacks.
		if (usableHeightNow != usableHeightPrevious) {
			int rootViewHeight = mChildOfContent.getRootView().getHeight();
			int heightDifference = rootViewHeight - usableHeightNow;
			// A shrink of more than a quarter of the root height is treated as the keyboard. For
			// example, with root 2000 and visible 1200, the difference of 800 exceeds 500, so the
			// height becomes 1200. A 100 px status bar stays under that threshold.
			if (heightDifference > (rootViewHeight / 4)) {
				// keyboard probably just became visible
				frameLayoutParams.height = rootViewHeight - heightDifference;
			} else {
				// keyboard probably just became hidden
				frameLayoutParams.height = rootViewHeight;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private static int computeUsableHeight() {
		// When resizing is disabled the full root height is reported, so the view always keeps
		// full height.
		if (enableResizing) {
			Rect r = new Rect();
			mChildOfContent.getWindowVisibleDisplayFrame(r);
			return (r.bottom - r.top);
		}
		
		// Ignore keyboard show/hide
		return mChildOfContent.getRootView().getHeight();
	}
}
