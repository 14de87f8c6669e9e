/*
 * Click listener that, on each click, makes the stored fragment request the stored permissions, so
 * the result comes back to that fragment with the same request code.
 */
package com.helpshift.support.helpers;

import android.view.View;

import androidx.fragment.app.Fragment;

final class PermissionClickListener implements View.OnClickListener {
    private String[] permissions;
    private int requestCode;
    private Fragment fragment;

    PermissionClickListener(Fragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
