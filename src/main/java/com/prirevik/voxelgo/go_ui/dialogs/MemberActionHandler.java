/*
 * Notified with a member's user id when a promote, transfer or demote is triggered, before the
 * message is sent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface MemberActionHandler {

    void onPromoted(long userId);

    void onTransferred(long userId);

    void onDemoted(long userId);
}
