/*
 * Dialog showing one player's account card and that account's social providers, with a link or
 * unlink button for each provider. The constructor attaches an e-mail SocialService adapter and a
 * refresh runnable to the dialog. buildLayout then turns the account's login info into
 * per-provider linked flags and builds every widget from them. Listeners in this package read and
 * change the package-private fields and call refresh, which clears the content and reruns
 * buildLayout, so flags and rows are always recomputed from the account. Which provider rows
 * appear depends on the application type and on whether an Apple sign-in service exists.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.PlayerCardPanel;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialService;

public final class SocialAccountsDialog extends BaseDialog {
    /**
     * Created on every layout pass, but only placed in the action table when the account is
     * neither the viewer's own nor unlinked.
     */
    private TextButton inviteButton;
    /**
     * The five linked flags are set from the account's login info at the top of each buildLayout.
     * They choose each provider row's label text, button caption and button style.
     */
    boolean facebookLinked;
    boolean googleLinked;
    boolean gameCenterLinked;
    boolean appleLinked;
    boolean gamesLinked;
    /**
     * Account being displayed. EmailGameServices and the listeners read or edit its login info,
     * and each refresh reads it again.
     */
    UserInfoResponse account;
    private HeroPortrait avatar;
    private Label name;
    private Label level;
    private Label idLabel;
    /**
     * E-mail adapter used by the e-mail row and by the toggle, sign-out and sign-in steps of the
     * e-mail chain.
     */
    SocialService services;
    /**
     * Passed to linkAccount when e-mail is re-linked; when run, it refreshes refreshCallback if
     * that is set, then this dialog.
     */
    Runnable refreshAction;
    /**
     * Accounts screen to update after link changes. It may be null, which AccountsRefreshRunnable
     * checks before using it.
     */
    ManageAccountsScreen refreshCallback;

    /**
     * services, refreshCallback and account are all set before buildLayout runs. buildLayout reads
     * account, and the e-mail row asks services, which reads the account's email, whether it is
     * signed in.
     */
    public SocialAccountsDialog(UserInfoResponse account, ManageAccountsScreen refreshCallback) {
        super(UiResources.ACCOUNT_DIALOG_TITLE.toString());
        facebookLinked = false;
        googleLinked = false;
        gameCenterLinked = false;
        appleLinked = false;
        gamesLinked = false;
        services = new EmailGameServices(this);
        refreshAction = new AccountsRefreshRunnable(this);
        this.refreshCallback = refreshCallback;
        this.account = account;
        this.buildLayout();
    }

    /**
     * Builds the whole content into rootTable, which then goes into contentTable. The order is a
     * header (portrait, name, team level, id), an action row, a status line, one row per provider
     * and a bottom spacer. Each call adds a fresh rootTable, so contentTable must be emptied
     * first, as refresh does.
     */
    private void buildLayout() {
        SocialAccountsDialog dialog = this;
        // The unlinked status chooses the status text further down. For another user's account, it
        // also swaps the invite button for a notice.
        boolean unlinked = PlayerCardPanel.isUnlinked(account.privateLoginInfo);
        // A provider counts as linked when its id is set: a positive Facebook id, or a non-empty
        // string id for the others. The string ids must be non-null, or length() throws.
        dialog.facebookLinked = account.privateLoginInfo.facebookId > 0L;
        dialog.googleLinked = account.privateLoginInfo.googlePlusId.length() > 0;
        dialog.gameCenterLinked = account.privateLoginInfo.gameCenterId.length() > 0;
        dialog.appleLinked = account.privateLoginInfo.appleSignInId.length() > 0;
        dialog.gamesLinked = account.privateLoginInfo.googleSignInId.length() > 0;
        dialog.avatar = new HeroPortrait(skin);
        dialog.avatar.applyHeroInfo(dialog.account.userInfo.avatar);
        dialog.name = WidgetFactory.buttonLabelColored(dialog.account.userInfo.name, 16, "white");
        dialog.level = WidgetFactory.contentLabel(UiIconPaths.formatCompact((long)dialog.account.userInfo.teamLevel));
        dialog.idLabel = WidgetFactory.contentLabel(UiResources.ID_LABEL + ": " + dialog.account.userInfo.userId);
        DistanceFieldLabel statusLabel = WidgetFactory.contentLabelAligned(
                unlinked ? UiResources.UNLINKED_ACCOUNT_INFO : UiResources.LINKED_ACCOUNT_INFO, 14, 1);
        Image teamLevelIcon = new Image(dialog.skin.getDrawable("common/common/icon_team_level"),
                Scaling.fit);
        Table infoTable = new Table();
        // The name spans all three columns of the next row. That row holds the level icon, the
        // level and the id, and the id takes the leftover width, right-aligned.
        infoTable.add(dialog.name).colspan(3).expandX().fillX();
        infoTable.row();
        infoTable.add(teamLevelIcon).size(UiIconPaths.scaleDp(20.0F)).padRight(UiIconPaths.scaleDp(3.0F));
        infoTable.add(dialog.level).left();
        infoTable.add(dialog.idLabel).right().expand().padLeft(UiIconPaths.scaleDp(10.0F));
        Table headerTable = new Table();
        headerTable.add(dialog.avatar).size(UiIconPaths.widthPercent(15.0F));
        headerTable.add(infoTable).expandX().fillX();
        Table actionTable = new Table();
        dialog.inviteButton = WidgetFactory.pillButtonSized(dialog.skin, UiResources.INVITE, 12,
                StandardButtonStyle.GREEN);
        dialog.inviteButton.addListener(new AddFriendListener(dialog));
        // Three cases are checked in this order: the viewer's own account shows a current-account
        // badge, another user's unlinked account shows a notice, and any other account shows the
        // invite button. An own account therefore never shows the invite button, even when
        // unlinked.
        if(SupportUtils.game.getUser().getId() == dialog.account.userInfo.userId) {
            Label currentLabel = WidgetFactory.contentLabelColored(UiResources.CURRENT_ACCOUNT, 14, "green");
            Stack currentStack = WidgetFactory.sunkenPanel(dialog.skin);
            currentStack.add(WidgetFactory.padded(currentLabel, UiIconPaths.scaleDp(5.0F)));
            currentLabel.setText(UiResources.CURRENT_ACCOUNT);
            actionTable.add(currentStack).expandX();
        } else if(unlinked) {
            actionTable.add(WidgetFactory.contentLabelAligned(UiResources.UNLINKED_ACCOUNT_NOTICE, 14, 1)).expandX().fillX();
        } else {
            actionTable.add(dialog.inviteButton).expandX();
        }

        Table rootTable = new Table();
        rootTable.add(headerTable).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
        rootTable.row();
        rootTable.add(actionTable).expandX().fillX().minWidth(UiIconPaths.widthPercent(75.0F));
        rootTable.row();
        rootTable.add(statusLabel).expandX().fillX()
          .padTop(UiIconPaths.scaleDp(10.0F));
        // The Apple row appears only when the platform supplies an Apple sign-in service. It then
        // sits above the Facebook row, which every platform shows.
        if(SupportUtils.game.getSocialServices().getAppleSignIn() != null) {
            rootTable.row();
            rootTable.add(dialog.buildAppleRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
        }

        rootTable.row();
        rootTable.add(dialog.buildFacebookRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
        // Android shows the Google sign-in row, the Google Plus row only when it is already
        // linked, and the e-mail row. Every other application type shows the Game Center row
        // instead.
        if(Gdx.app.getType() == ApplicationType.Android) {
            rootTable.row();
            rootTable.add(dialog.buildGamesRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
            rootTable.row();
            if(dialog.googleLinked) {
                rootTable.add(dialog.buildGoogleRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
            }

            rootTable.row();
            // buildEmailRow returns an empty Stack when no e-mail is stored, so this cell stays
            // but shows only its top padding.
            rootTable.add(dialog.buildEmailRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
        } else {
            rootTable.row();
            rootTable.add(dialog.buildGameCenterRow(dialog.account)).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fill().uniformY();
        }

        rootTable.row();
        // Empty cell that leaves a fixed gap below the last provider row.
        rootTable.add().height(UiIconPaths.scaleDp(25.0F));
        dialog.contentTable.add(rootTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
    }

    /**
     * Clearing first stops a second rootTable being added below the old one. Running buildLayout
     * again re-reads the linked flags and the e-mail state from account. Used after link changes
     * by AccountsRefreshRunnable and EmailSignOutCallback.
     */
    final void refresh() {
        this.contentTable.clear();
        this.buildLayout();
    }

    /**
     * Google Plus sign-in failed: shows the message on the top screen; the dialog stays as it is.
     */
    static void showSignInError(SocialAccountsDialog dialog, String message) {
        showMessage(message);
    }

    /**
     * Google sign-in failed: shows the message on the top screen; the dialog stays as it is.
     */
    static void showGoogleSignInError(SocialAccountsDialog dialog, String message) {
        showMessage(message);
    }

    /**
     * Returns an empty Stack when services reports no e-mail, so only a stored address produces a
     * visible row. In that case signedIn is true, so the row shows the address and a green Unlink
     * button.
     */
    private Stack buildEmailRow(UserInfoResponse info) {
        boolean signedIn = this.services.isSignedIn();
        if(!signedIn) {
            return new Stack();
        } else {
            Image emailIcon = new Image(this.skin.getDrawable("base/social/email_icon"));
            TextButton button = WidgetFactory.pillButtonSized(this.skin, signedIn ? UiResources.UNLINK :
                            UiResources.LINK, 12,
                    signedIn ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
            // The listener gets the same signedIn value, so a click on this button takes the
            // sign-out path.
            button.addListener(new SignToggleListener(this, signedIn, info));
            Table row = new Table();
            row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
            row.add(emailIcon).size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
            row.add(WidgetFactory.contentLabelAligned(signedIn ? this.account.privateLoginInfo.email : UiResources.EMAIL, 14, 8)).expandX().fillX();
            if(signedIn) {
                row.add(button);
            }

            Stack stack = WidgetFactory.sunkenPanel(this.skin);
            stack.add(row);
            return stack;
        }
    }

    /**
     * Icon, then the linked Facebook name or the generic provider label, then a green Unlink or
     * blue Link button. FacebookButtonListener is attached whether or not the account is linked.
     */
    private Stack buildFacebookRow(UserInfoResponse info) {
        TextButton button = WidgetFactory.pillButtonSized(skin,
                facebookLinked ? UiResources.UNLINK : UiResources.LINK, 12,
                facebookLinked ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        button.addListener(new FacebookButtonListener(this, info));
        Table row = new Table();
        row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
        row.add(new Image(skin.getDrawable("base/social/facebook_icon"))).size(
                UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
        row.add(WidgetFactory.contentLabelAligned(facebookLinked ? info.privateLoginInfo.facebookName :
                        UiResources.FACEBOOK, 14,
                8)).expandX().fillX();
        row.add(button).padLeft(UiIconPaths.scaleDp(8.0F));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(row);
        return stack;
    }

    /**
     * Same layout as the Facebook row, except that the label is wrapped in its own table before
     * going into the row. buildLayout calls it only when googleLinked is true, so from there the
     * caption reads Unlink.
     */
    private Stack buildGoogleRow(UserInfoResponse info) {
        TextButton button = WidgetFactory.pillButtonSized(skin,
                googleLinked ? UiResources.UNLINK : UiResources.LINK, 12,
                googleLinked ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        button.addListener(new GooglePlusButtonListener(this, info));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        Table labelTable = new Table();
        labelTable.add(WidgetFactory.contentLabelAligned(googleLinked ? info.privateLoginInfo.googlePlusName :
                        UiResources.GOOGLE_PLUS, 14,
                8)).expandX().fillX();
        Table row = new Table();
        row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
        row.add(new Image(skin.getDrawable("base/social/google_icon"))).size(
                UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
        row.add(labelTable).expandX().fillX();
        row.add(button).padLeft(UiIconPaths.scaleDp(8.0F));
        stack.add(row);
        return stack;
    }

    /**
     * Google sign-in row for Android. Besides the caption and style, the linked flag switches the
     * icon between the controller drawable and its grey version, and GoogleSignInButtonListener is
     * attached either way.
     */
    private Stack buildGamesRow(UserInfoResponse info) {
        TextButton button = WidgetFactory.pillButtonSized(skin,
                gamesLinked ? UiResources.UNLINK : UiResources.LINK, 12,
                gamesLinked ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        button.addListener(new GoogleSignInButtonListener(this, info));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        Table labelTable = new Table();
        labelTable.add(WidgetFactory.contentLabelAligned(gamesLinked ? info.privateLoginInfo.googleSignInName :
                        UiResources.GOOGLE_SIGN_IN, 14,
                8)).expandX().fillX();
        Table row = new Table();
        row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
        row.add(new Image(skin.getDrawable(gamesLinked ? "base/social/games_controller" : "base" +
                "/social/games_controller_grey"))).size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
        row.add(labelTable).expandX().fillX();
        row.add(button).padLeft(UiIconPaths.scaleDp(8.0F));
        stack.add(row);
        return stack;
    }

    /**
     * Same layout as the Facebook row, for non-Android platforms. GameCenterButtonListener
     * receives this dialog as both its first and third argument.
     */
    private Stack buildGameCenterRow(UserInfoResponse info) {
        TextButton button = WidgetFactory.pillButtonSized(skin,
                gameCenterLinked ? UiResources.UNLINK : UiResources.LINK, 12,
                gameCenterLinked ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        button.addListener(new GameCenterButtonListener(this, info, this));
        Table row = new Table();
        row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
        row.add(new Image(skin.getDrawable("base/social/gamecenter_icon"))).size(
                UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
        row.add(WidgetFactory.contentLabelAligned(gameCenterLinked ? info.privateLoginInfo.gameCenterName :
                        UiResources.GAME_CENTER, 14,
                8)).expandX().fillX();
        row.add(button).padLeft(UiIconPaths.scaleDp(8.0F));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(row);
        return stack;
    }

    /**
     * An account without Apple linked gets a wide sign-in button; a linked one gets a standard
     * provider row. Both attach the same listener through addSignInListener.
     */
    private Stack buildAppleRow(UserInfoResponse info) {
        if (!appleLinked) {
            return buildAppleSignInRow(info);
        }
        return this.buildAppleLinkedRow(info);
    }

    /**
     * The button is created with empty text and takes its content from an overlay table holding
     * the icon and the black sign-in label. The button is then sized to 160 by 30 through scaleDp.
     */
    private Stack buildAppleSignInRow(UserInfoResponse info) {
        TextButton button = WidgetFactory.pillButtonSized(skin, "", 12, StandardButtonStyle.WHITE);
        addSignInListener(button, info);
        Table overlay = new Table();
        // setFillParent makes the overlay cover the whole button, so the icon and label are laid
        // out across it.
        overlay.setFillParent(true);
        DistanceFieldLabel signInLabel = WidgetFactory.buttonLabelColored(UiResources.SIGN_IN_WITH_APPLE, 16,
                "black");
        com.badlogic.gdx.scenes.scene2d.ui.Image appleIcon = new Image(skin.getDrawable("base" +
                "/social/apple_sign_in"));
        // The Image colour multiplies the drawable, so opaque black (0, 0, 0, 1) draws the icon
        // black whatever its own colours.
        appleIcon.setColor(0, 0, 0, 1);
        overlay.add(appleIcon).width(UiIconPaths.scaleDp(20.0F)).height(UiIconPaths.scaleDp(20.0F))
                .padRight(UiIconPaths.scaleDp(3.0F));
        overlay.add(signInLabel);
        button.addActor(overlay);
        Table buttonContainer = new Table();
        buttonContainer.add(button).width(UiIconPaths.scaleDp(160.0F)).height(UiIconPaths.scaleDp(30.0F));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(buttonContainer);
        return stack;
    }

    /**
     * Standard provider row for the linked state. Unlike the other rows, the label always shows
     * the sign-in-with-Apple text rather than an account name.
     */
    private Stack buildAppleLinkedRow(UserInfoResponse info) {
        WrappedTextButton button = WidgetFactory.pillButtonSized(skin,
                appleLinked ? UiResources.UNLINK : UiResources.LINK, 12,
                appleLinked ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        addSignInListener(button, info);
        Table row = new Table();
        row.pad(UiIconPaths.scaleDp(4.0F)).padRight(UiIconPaths.scaleDp(8.0F));
        row.add(new Image(skin.getDrawable("base/social/apple_sign_in"))).size(
                UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(4.0F));
        row.add(WidgetFactory.contentLabelAligned(UiResources.SIGN_IN_WITH_APPLE, 14, 8)).expandX().fillX();
        row.add(button).padLeft(UiIconPaths.scaleDp(8.0F));
        Stack stack = WidgetFactory.sunkenPanel(skin);
        stack.add(row);
        return stack;
    }

    /**
     * Shared by both Apple rows, so each attaches AppleSignInButtonListener with this dialog as
     * both its first and third argument.
     */
    private void addSignInListener(TextButton button, UserInfoResponse info) {
        button.addListener(new AppleSignInButtonListener(this, info, this));
    }
}
