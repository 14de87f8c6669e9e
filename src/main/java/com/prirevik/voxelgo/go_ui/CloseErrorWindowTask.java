/*
 * Runs as the final step of an ErrorPopupWindow's timed sequence: it removes the window's
 * stage-wide dismiss listener, then hides the window.
 */
package com.prirevik.voxelgo.go_ui;

final class CloseErrorWindowTask implements Runnable {
    private ErrorPopupWindow window;
    
    CloseErrorWindowTask(ErrorPopupWindow window) {
        this.window = window;
    }
    
    @Override
    public final void run() {
        window.getStage().removeListener(window.dismissListener);
        window.hide();
    }
}
