package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows short messages and errors to the user on the screen at the top of the stack. The
 * messages are the screen's timed error windows; closable ones stay until tapped away.
 */
public final class ScreenNotifier {
    private static Log log = LogFactory.getLog(ScreenNotifier.class);
    private final ScreenManager screenManager;

    ScreenNotifier(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    /**
     * Shows a message that the user can close.
     */
    public void showMessage(CharSequence message) {
        showMessage(message, true);
    }

    /**
     * Shows a message for a time that depends on its length; closable lets the user tap it away.
     */
    public void showMessage(CharSequence message, boolean closable) {
        BaseScreen screen = screenManager.getTopScreen();
        if (screen == null) {
            log.warn("No screen to show message on: " + message);
            return;
        }
        screen.showErrorOrTimed(message, closable);
    }

    /**
     * Briefly shows an error.
     */
    public void showError(CharSequence error) {
        BaseScreen screen = screenManager.getTopScreen();
        if (screen == null) {
            log.warn("No screen to show error on: " + error);
            return;
        }
        screen.showError(error);
    }

    /**
     * Briefly shows the text of the given error in the user's language.
     */
    public void showError(ActionError error) {
        BaseScreen screen = screenManager.getTopScreen();
        if (screen == null) {
            log.warn("No screen to show error on: " + error);
            return;
        }
        screen.showError(error);
    }

    /**
     * Closes every message and error window showing on the top screen.
     */
    public void clear() {
        BaseScreen screen = screenManager.getTopScreen();
        if (screen != null) {
            screen.closeErrorWindows();
        }
    }

    /**
     * Briefly shows the text of the given client error in the user's language.
     */
    public void showError(ClientErrorException error) {
        BaseScreen screen = screenManager.getTopScreen();
        if (screen == null) {
            log.warn("No screen to show error on: " + error);
            return;
        }
        screen.showError(error);
    }
}
