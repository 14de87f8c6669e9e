/*
 * Screen that lists the game accounts the server finds for this device and lets the player add or
 * connect one. A request carries the platform's account emails, the device email and cached social
 * ids. The reply goes through a listener that stores it in accounts and calls refreshContent,
 * which sorts the list and rebuilds one card per account. The mode decides the footer buttons,
 * which popup shows on the first display, and how back behaves.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.PlayerCardPanel;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialProviders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.SupportUtils;

public class ManageAccountsScreen extends HeaderScrollScreen {

    /**
     * Holds one of the ManageAccountsMode constants; it is read by the footer, the first show, the
     * back key and the email query.
     */
    int mode;
    /**
     * Holds the latest account reply. While it is null no cards are drawn.
     */
    ExistingUserInfos accounts;
    private boolean firstShow;
    /**
     * True only for the no-argument constructor, which makes buildUi send an account request.
     */
    private boolean autoRefresh;

    private ManageAccountsScreen(boolean autoRefresh) {
        super("ManageAccountsScreen", UiResources.MANAGE_ACCOUNTS_TITLE);
        this.mode = ManageAccountsMode.DEFAULT;
        this.firstShow = true;
        this.autoRefresh = autoRefresh;
    }

    public ManageAccountsScreen() {
        this(true);
    }

    /**
     * Uses the supplied accounts and mode, with auto refresh off, so buildUi sends no request.
     */
    public ManageAccountsScreen(ExistingUserInfos accountInfos, int mode) {
        this(false);
        this.mode = mode;
        this.accounts = accountInfos;
    }

    @Override
    protected final Table createFooter() {
        Button createAccountButton =
                WidgetFactory.pillButton(skin, UiResources.NEW_ACCOUNT);
        Button connectAccountButton = WidgetFactory
                .pillButtonSized(skin, UiResources.CONNECT_ACCOUNT,
                        14, StandardButtonStyle.GREEN);

        createAccountButton.addListener(new AddAccountClickListener(this));
        connectAccountButton.addListener(new ConnectAccountClickListener(this));

        Table temp = new Table();
        // Default mode shows both buttons as equal cells with scaleDp(5) padding on each inner
        // side. Other modes show only the connect button.
        if (mode == ManageAccountsMode.DEFAULT) {
            temp.add(createAccountButton).uniform().fill().padRight(scaleDp(5.0f));
            temp.add(connectAccountButton).uniform().fill().padLeft(scaleDp(5.0f));
        } else {
            temp.add(connectAccountButton).uniform();
        }
        return temp;
    }

    @Override
    public final void buildUi() {
        super.buildUi();

        Table table = new Table();
        table.add().height(scaleDp(30.0f));

        // The reply to this request is applied later, on the render thread.
        if (autoRefresh) {
            refreshAccounts();
        }
    }

    @Override
    public void show() {
        super.show();
        // The popup is posted to run on a later frame. firstShow is cleared below in every mode,
        // so later shows never repeat it.
        if (firstShow) {
            switch (mode) {
                case ManageAccountsMode.WARNING:
                    Gdx.app.postRunnable(new ShowWarningDialogRunnable(this));
                    break;
                case ManageAccountsMode.INFO:
                    Gdx.app.postRunnable(new ShowInfoDialogRunnable(this));
                    break;
                default:
                    break;
            }
        }
        firstShow = false;
    }

    @Override
    public final void refreshContent() {
        overlayTable.clearChildren();
        overlayTable.top();

        // The sort changes the reply's own list in place, so each card's index i refers to the
        // sorted order.
        if (accounts != null) {
            Collections.sort(accounts.userInfo, accountOrder);

            for (int i = 0; i < accounts.userInfo.size(); i++) {
                PlayerCardPanel accountPanel = new PlayerCardPanel(skin, i , this);
                accountPanel.populate(accounts.userInfo.get(i));
                overlayTable.add(accountPanel).expandX().fillX();
                overlayTable.row();
            }
        }
    }

    /**
     * Emails come first from the platform (all of them in ALL_EMAILS mode), and the device email
     * is added last and also set as the login email. Each social service that exists adds its
     * cached id.
     */
    private static GetExistingUsers buildAccountRequest(int mode) {
        GetExistingUsers requestMessage = new GetExistingUsers();
        GameClient voxelGo = SupportUtils.game;

        List<String> emails = new ArrayList<>();
        if (voxelGo.getPlatform() != null) {
            List<String> accountEmails =
                    voxelGo.getPlatform().getAccountEmails(mode == ManageAccountsMode.ALL_EMAILS, null);
            if (accountEmails != null) {
                emails.addAll(accountEmails);
            }
        }
        requestMessage.privateLoginInfo.email = GameClient.asString((Object) voxelGo.getDeviceInfo().getEmail());
        emails.add(requestMessage.privateLoginInfo.email);
        requestMessage.emails = emails;

        SocialProviders social = voxelGo.getSocialServices();
        if (social != null) {
            if (social.getFacebook() != null) {
                // A cached Facebook id that is not a valid number leaves facebookId as it was
                // instead of failing the request.
                try {
                    requestMessage.privateLoginInfo.facebookId =
                            Long.valueOf(social.getFacebook().getCachedID());
                } catch (NumberFormatException ignored) {
                }
            }
            if (social.getGameCenter() != null) {
                requestMessage.privateLoginInfo.gameCenterId =
                        GameClient.asString((Object) social.getGameCenter().getCachedID());
            }
            if (social.getAppleSignIn() != null) {
                requestMessage.privateLoginInfo.appleSignInId =
                        GameClient.asString((Object) social.getAppleSignIn().getCachedID());
            }
            if (social.getGameCircle() != null) {
                requestMessage.privateLoginInfo.gameCircleId =
                        GameClient.asString((Object) social.getGameCircle().getCachedID());
            }
            if (social.getGooglePlus() != null) {
                requestMessage.privateLoginInfo.googlePlusId =
                        GameClient.asString((Object) social.getGooglePlus().getCachedID());
            }
            if (social.getGoogleSignIn() != null) {
                requestMessage.privateLoginInfo.googleSignInId =
                        GameClient.asString((Object) social.getGoogleSignIn().getCachedID());
            }
        }
        return requestMessage;
    }

    /**
     * The handler is registered before sending, so the reply has a listener waiting, and it
     * removes itself after the first reply.
     */
    public final void refreshAccounts() {
        GetExistingUsers requestMessage = buildAccountRequest(mode);
        requestMessage.addHandler(ExistingUserInfos.class,
                new AccountsResponseListener(this, requestMessage));
        SupportUtils.game.getNetwork().send(requestMessage);
    }

    public final void setAccounts(ExistingUserInfos accounts) {
        setAccountsAndMode(accounts, mode);
    }

    public final void setAccountsAndMode(ExistingUserInfos accounts, int mode) {
        this.mode = mode;
        this.accounts = accounts;
        refreshContent();
    }

    @Override
    public final boolean consumeBackKey() {
        boolean consumedBack = super.consumeBackKey();
        if (mode == ManageAccountsMode.INFO) {
            SupportUtils.game.returnToMainScreen(0, true);
            return true;
        }

        if (!consumedBack) {
            showQuitPrompt();
        }
        return true;
    }

    /**
     * A single comparator instance is shared by all screens, since it reads the current user on
     * every comparison.
     */
    private static final Comparator<UserInfoResponse> accountOrder = new AccountComparator();
}
