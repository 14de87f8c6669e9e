/*
 * Builds a SocialAccountsDialog from the card's current profile and the ManageAccountsScreen given
 * to the card, and shows it with show(true).
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.dialogs.SocialAccountsDialog;

/**
 * Opens the social accounts dialog for the card's profile.
 */
final class ProfileDetailsListener
        extends VisibleClickListener {
    private PlayerCardPanel panel;
    private ManageAccountsScreen detailsHandler;

    ProfileDetailsListener(PlayerCardPanel playerCardPanel, ManageAccountsScreen manageAccountsScreen) {
        this.panel = playerCardPanel;
        this.detailsHandler = manageAccountsScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // A new dialog is built on each click, so it reflects the profile from the latest populate
        // call.
        SocialAccountsDialog socialAccountsDialog = new SocialAccountsDialog(this.panel.profile, this.detailsHandler);
        socialAccountsDialog.show(true);
    }
}
