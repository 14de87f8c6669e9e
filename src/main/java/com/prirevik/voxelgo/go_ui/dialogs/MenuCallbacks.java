/*
 * The four actions of the guild menu's buttons. The matching listener closes the menu before
 * calling each one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface MenuCallbacks {

    void onMembers();

    void onInvite();

    void onRequests();

    void onSettings();
}
