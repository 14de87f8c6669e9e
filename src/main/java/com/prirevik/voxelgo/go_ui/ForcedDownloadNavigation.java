package com.prirevik.voxelgo.go_ui;

/**
 * Simple runnable to allow requiring forced downloads in the navigateTo function
 */
final class ForcedDownloadNavigation implements Runnable {
    private ScreenId destination;
    private String arg;
    private String[] args;

    /**
     * Keeps the original destination, origin and args so a deferred navigation repeats the call
     * exactly.
     */
    ForcedDownloadNavigation(ScreenId destination, String str, String[] args) {
        this.destination = destination;
        this.arg = str;
        this.args = args;
    }

    @Override
    public final void run() {
        // Reruns the full router, so unlock checks are evaluated again at run time.
        UiNavHelper.navigateTo(this.destination, this.arg, this.args);
    }
}
