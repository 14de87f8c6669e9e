package com.fyber.core;

import android.content.DialogInterface;

/**
 * Simply handles the error dialog button click, dismisses the dialog and finishes the activity that failed to load the content.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    private ActivityWebClient owner;

    /**
     * Create an instance of this click listener given the appropriate web client instance
     * @param webClient the web client which detected content loading errors
     */
    public DismissOnClickListener(ActivityWebClient webClient) {
        // The listener finishes this client's activity after the user closes the error dialog.
        this.owner = webClient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed even when the activity is already gone.
        dialog.dismiss();
        //Activity may be null if it is no longer available
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }
    }
}
