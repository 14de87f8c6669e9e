/*
 * Runs as the last step of a bar's value tween: it drops the bar's action reference and calls
 * refreshValue, so the final number is read fresh.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class BarUpdateRunnable implements Runnable {

    private ResourceBar bar;

    BarUpdateRunnable(ResourceBar resourceBar) {
        bar = resourceBar;
    }

    @Override
    public final void run() {
        if (bar.valueAction != null) {
            bar.removeAction(bar.valueAction);
            bar.valueAction = null;
            bar.refreshValue();
        }
    }

}
