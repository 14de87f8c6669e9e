/*
 * Runnable scheduled by EmailSignOutCallback that starts a sign-in on the dialog's e-mail service
 * and hands the result to SignInCompleteCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class SignInDelayRunnable implements Runnable {
    final EmailSignOutCallback callback;

    SignInDelayRunnable(EmailSignOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.toggle.dialog.services.signIn(new SignInCompleteCallback(this));
    }
}
