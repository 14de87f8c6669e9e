/*
 * Acts on a server error by type on the render thread. STICKY and DISCONNECT both put the client
 * into an error state. DISCONNECT also drops the connection and clears the session, then either
 * shows a dialog that exits when dismissed or switches server. Any other type logs the message,
 * shows a timed error on the top screen and forwards the response.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ErrorType;

final class ErrorResponseTask implements Runnable {
    private ErrorResponseHandler handler;
    private ErrorResponse response;

    ErrorResponseTask(ErrorResponseHandler handler, ErrorResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        if(this.response.errorType == ErrorType.STICKY) {
            GameClient.setErrorState(this.handler.client, true);
        }

        if(this.response.errorType == ErrorType.DISCONNECT) {
            GameClient.setErrorState(this.handler.client, true);
            this.handler.client.network.disconnect(true, 10000);
            // The session is cleared after the disconnect, so the dialog or server switch below
            // starts from an empty session.
            this.handler.client.clearSession();
        }

        if(this.response.errorType == ErrorType.DISCONNECT) {
            if(this.response.forceShowMessage) {
                this.handler.client.showDialog(UiResources.errorTitle.toString(), this.response.errorMessage, "forceShowMessage", UiResources.uiResourceOk.toString(), new ErrorDialogCallback(this));
            } else {
                // With no forced message, nothing is shown and switchServer is called with zero
                // and null arguments.
                this.handler.client.switchServer(0L, 0, null);
            }
        } else {
            this.handler.client.getPlatform().systemLog(this.response.errorMessage);
            // This branch never sees DISCONNECT, so STICKY yields -1 and every other type yields
            // 4.0.
            float duration = this.response.errorType != ErrorType.DISCONNECT && this.response.errorType != ErrorType.STICKY?4.0F:-1.0F;
            this.handler.client.getScreenManager().getTopScreen().showTimedError(this.response.errorMessage, duration);
            this.handler.client.handle(this.response);
        }
    }
}
