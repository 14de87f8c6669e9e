/*
 * Dialog button listener that records the "later" action for the rate-app dialog, whatever button
 * index is passed.
 */
package com.helpshift.support;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {

    private RateAppDialog dialog;

    LaterClickListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateAppDialog.recordAction("later");
    }
}
