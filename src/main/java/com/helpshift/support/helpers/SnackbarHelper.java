/*
 * Shows a message as a Snackbar on a given view, or as a Toast through the SDK context when no
 * view is given. It also maps error codes and error types to string resources. The last Snackbar
 * shown on each view is kept in a map, so dismissSnackbar can close it later.
 */
package com.helpshift.support.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.AttachmentError;
import com.helpshift.errors.ErrorType;
import com.helpshift.util.SdkContext;
import com.prirevik.portalquest.R;

import java.util.WeakHashMap;


public final class SnackbarHelper {

    /**
     * Weak keys let a view be garbage-collected even while its Snackbar is still in the map.
     */
    private static WeakHashMap<View, Snackbar> snackbars = new WeakHashMap<View, Snackbar>();

    public static void showSnackbar(View parentView, CharSequence message, int duration) {
        // A null or empty message shows nothing at all.
        if(message != null && message.length() != 0) {
            if(parentView != null) {
                Snackbar snackBar = Snackbar.make(parentView, message, duration);
                snackBar.show();
                // Replaces any earlier Snackbar stored for the same view, so dismissSnackbar can
                // reach only the latest one.
                snackbars.put(parentView, snackBar);
            } else {
                // Snackbar.LENGTH_SHORT is -1, so that becomes a short Toast; any other duration
                // becomes a long Toast.
                int length = duration == -1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
                Toast.makeText(SdkContext.getContext(), message, length).show();
            }

        }
    }

    public static void showSnackbarWithResource(View parentView, int resourceId, int duration) {
        // Uses the view's resources when there is a view, otherwise the SDK context's, so a null
        // view still resolves the text.
        Resources resources = parentView == null ? SdkContext.getContext().getResources() : parentView.getResources();
        CharSequence message = resources.getText(resourceId);
        showSnackbar(parentView, message, duration);
    }

    public static void showErrorSnackbar(int errorType, View parentView) {
        // -1 shows nothing; 102 and 103 pick the invalid FAQ and section publish-id messages; any
        // other code falls back to the generic network error text.
        if(errorType == -1) {
            return;
        }

        int messageId;
        Context context;
        context = parentView == null ? SdkContext.getContext() : parentView.getContext();
        if(errorType == 102) {
            messageId = R.string.hs__invalid_faq_publish_id_error;
        } else if(errorType == 103) {
            messageId = R.string.hs__invalid_section_publish_id_error;
        } else {
            messageId = R.string.hs__network_error_msg;
        }

        String snackbarMessage = context.getResources().getString(messageId);
        // Every error message here uses duration -1, which is short for both Snackbar and Toast.
        showSnackbar(parentView, snackbarMessage, -1);
    }

    public static void showNetworkErrorSnackbar(ErrorType errorType, View parentView) {
        Context context;
        int messageId;

        context = parentView == null ? SdkContext.getContext() : parentView.getContext();
        // Compares by reference, so errorType has to be one of these constant instances to get a
        // specific message.
        if(errorType == ApiErrorType.NO_CONNECTION) {
            messageId = R.string.hs__network_unavailable_msg;
        } else if(errorType == ApiErrorType.UNKNOWN_HOST) {
            messageId = R.string.hs__could_not_reach_support_msg;
        } else if(errorType == ApiErrorType.SSL_PEER_UNVERIFIED) {
            messageId = R.string.hs__ssl_peer_unverified_error;
        } else if(errorType == ApiErrorType.SSL_HANDSHAKE) {
            messageId = R.string.hs__ssl_handshake_error;
        } else if(errorType == ApiErrorType.CONTENT_NOT_FOUND) {
            messageId = R.string.hs__data_not_found_msg;
        } else if(errorType == ApiErrorType.SCREENSHOT_UPLOAD_ERROR) {
            messageId = R.string.hs__screenshot_upload_error_msg;
        } else if(errorType == AttachmentError.NO_APPS_FOR_OPENING_ATTACHMENT) {
            messageId = R.string.hs__could_not_open_attachment_msg;
        } else if(errorType == AttachmentError.FILE_NOT_FOUND) {
            messageId = R.string.hs__file_not_found_msg;
        } else {
            //other errors use the generic message
            messageId = R.string.hs__network_error_msg;
        }
        String errorMsg = context.getResources().getString(messageId);
        showSnackbar(parentView, errorMsg, -1);
    }

    public static void dismissSnackbar(View parentView) {
        if(parentView == null) {
            return;
        }

        // Dismisses only a Snackbar that is still showing, but drops the map entry in every case.
        Snackbar snackbar = snackbars.get(parentView);
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbars.remove(parentView);
    }
}
