package com.prirevik.voxelgo.go_ui;

/** Navigates to a screen with a message and choices when run. */
final class DialogTask implements Runnable {
    private ScreenId screen;
    private String message;
    private String[] choices;

    /** @param newScreen the screen to navigate to
     * @param message the message to pass along
     * @param choices the choices to pass along */
    DialogTask(ScreenId newScreen, String message, String[] choices) {
        this.screen = newScreen;

        this.message = message;
        this.choices = choices;
    }

    @Override
    public final void run() {
        // The stored screen, message and choices are forwarded unchanged when the task runs.
        UiNavHelper.navigateTo(this.screen, this.message, this.choices);
    }
}
