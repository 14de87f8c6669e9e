package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

import app.SupportUtils;

/**
 * Handles the options dialog result. Only btnIndex 2 acts on it; every other index does nothing.
 */
final class OptionsDialogCallback implements IntCallback {
    private OptionsDialogListener listener;

    OptionsDialogCallback(OptionsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(int btnIndex) {
        switch (btnIndex - 1) {
            case 1:
                // The row is animated out and the list refreshed only if blockUser returns
                // true. Otherwise nothing changes.
                if (SupportUtils.game.getChatManager().blockUser(listener.friend.userId)) {
                    SupportUtils.game.getScreenManager().getTopScreen().closeAllWindows();
                    listener.row.setTransform(true);
                    listener.row.setOrigin(listener.row.getWidth() / 2, listener.row.getHeight() / 2);
                    aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(listener.row, 2, 0.2f).target(0.0f);
                    SupportUtils.game.getTweenManager().add(tween);

                    UiIconPaths.runAfterDelay(new RefreshRunnable(listener.table), 0.2f);

                    SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.FRIEND_OPTIONS_DONE.format(listener.friend.name));
                }
                break;
        }
    }
}
