/*
 * Handles the review button of the rate-app dialog. It resolves a review URL, opens it with an
 * ACTION_VIEW intent when some activity can handle it, and records the "reviewed" action.
 */
package com.helpshift.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.helpshift.util.SdkContext;

final class ReviewClickListener implements DialogInterface.OnClickListener {

    private RateAppDialog dialog;

    ReviewClickListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty or null dialog URL falls back to the "reviewUrl" value in the platform
        // key-value store.
        if (TextUtils.isEmpty(this.dialog.reviewUrl)) {
            this.dialog.reviewUrl = SdkContext.getPlatform().getKeyValueStore().getString("reviewUrl");
        }
        // Stays null if both the dialog and the config yield null.
        this.dialog.reviewUrl = this.dialog.reviewUrl == null ? null : this.dialog.reviewUrl.trim();
        if (!TextUtils.isEmpty(this.dialog.reviewUrl)) {
            String reviewUrl = this.dialog.reviewUrl;
            if (!TextUtils.isEmpty(reviewUrl)) {
                Intent reviewIntent = new Intent(Intent.ACTION_VIEW);
                reviewIntent.setData(Uri.parse(reviewUrl.trim()));

                // Without a resolving activity, no intent is started, since startActivity would
                // throw ActivityNotFoundException.
                if (reviewIntent.resolveActivity(this.dialog.getContext().getPackageManager()) != null) {
                    this.dialog.getContext().startActivity(reviewIntent);
                }
            }
        }

        // Recorded even when no URL was found or no app could open it.
        RateAppDialog.recordAction("reviewed");
    }
}
