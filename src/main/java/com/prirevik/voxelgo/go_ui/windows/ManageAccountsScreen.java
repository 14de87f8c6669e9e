/*
 * Shows the accounts the server knows for this device and lets the user add one or log out.
 * fetchUsers builds a request from the platform's account emails, the device email and cached
 * social IDs, and sends it. The reply is handed to the render thread, which stores it and redraws
 * one sorted row per account. The view reason picks the footer buttons and the one-time notice in
 * show. It also decides whether the back key continues booting.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Connection;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.PlayerCardPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialProviders;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManageAccountsScreen extends HeaderScrollScreen{
    /**
     * The reason picks the footer layout, the notice show offers and the back-key behaviour. Only
     * ANDROID_PERMISSION_GRANTED makes the platform email lookup an on-boot check.
     */
    public enum ViewReason{
        USER_INITATED,
        SERVER_FOUND_ACCOUNT_ON_BOOT,
        SERVER_FOUND_ACCOUNT_LATE,
        ANDROID_PERMISSION_GRANTED
    }
    ViewReason viewReason = ViewReason.USER_INITATED;
    /**
     * Stays null until a fetch reply arrives or a caller supplies it. While it is null,
     * refreshContent draws no rows.
     */
    ExistingUserInfos userInfos;

    /**
     * Only the public no-argument constructor sets this true, so buildUi starts its own fetch. The
     * constructor that takes infos leaves it false.
     */
    private boolean autoLoad;
    // The account-found notice is only offered on the first show.
    private boolean showPending = true;

    public ManageAccountsScreen(){
        this(true);
    }

    /**
     * The caller already holds the infos, so no fetch is made on init. The reason is stored after
     * this(false), so it is set before createFooter or show read it.
     */
    public ManageAccountsScreen(ExistingUserInfos userInfos, ViewReason viewReason){
        this(false);
        this.viewReason = viewReason;
        this.userInfos = userInfos;
    }
    private ManageAccountsScreen(boolean autoLoad){
        super("ManageAccountsScreen", UiResources.MANAGE_ACCOUNTS_TITLE);
        this.autoLoad = autoLoad;
    }

    @Override
    protected Table createFooter(){
        Button logoutButton = WidgetFactory.pillButton(skin, UiResources.LOG_OUT);
        final ManageAccountsScreen screen = this;
        logoutButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Set when any entry belonging to the current user has unlinked login info. Logout
                // is then refused with a notice instead of opening the account panel.
                boolean hasPendingLogins = false;
                // Until userInfos has arrived, the click does nothing.
                if(userInfos == null){
                    return;
                }
                for(UserInfoResponse resp: userInfos.userInfo){
                    if(SupportUtils.game.getUser().getId() != resp.userInfo.userId){
                        continue;
                    }

                    if(PlayerCardPanel.isUnlinked(resp.privateLoginInfo)){
                        hasPendingLogins = true;
                    }
                }
                if(hasPendingLogins) {
                    SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.LOG_OUT_BLOCKED);
                }
                else{
                    new com.prirevik.voxelgo.go_ui.dialogs.AccountDebugPanel(false).show();
                }
            }

        });

        Button addAccountButton = WidgetFactory.pillButtonSized(skin, UiResources.ADD_ACCOUNT, 14, StandardButtonStyle.GREEN);
        addAccountButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                new AddAccountScreen(screen).showScreen();
            }
        });

        Table buttons = new Table();
        // createFooter reads viewReason, so the reason in force when the footer is built decides
        // the layout. A user-initiated view gets logout and add side by side; any other reason
        // gets only the add button.
        if(viewReason == ViewReason.USER_INITATED){
            buttons.add(logoutButton).uniform().fill().padRight(UiIconPaths.scaleDp(5));
            buttons.add(addAccountButton).uniform().fill().padLeft(UiIconPaths.scaleDp(5));
        }
        else{
            buttons.add(addAccountButton).uniform();
        }
        return buttons;
    }

    @Override
    public void buildUi() {
        super.buildUi();
        new Table().add().height(UiIconPaths.scaleDp(30.0F));
        // Screens built with ready-made infos skip this fetch and show what they were given.
        if (autoLoad) {
            fetchUsers();
        }
    }

    @Override
    public void show() {
        super.show();
        if (showPending) {
            switch (viewReason) {
                case SERVER_FOUND_ACCOUNT_LATE:
                    // Posting the popup defers it to the render thread's next runnable pass, after
                    // show has returned, rather than building it mid-show.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            new ChoicePopup(UiResources.ACCOUNT_FOUND_TITLE.toString(), true)
                                    .setText(UiResources.ACCOUNT_FOUND_LATE)
                                    .setButtonText(UiResources.OK).finishBuild();
                        }
                    });
                    break;
                case SERVER_FOUND_ACCOUNT_ON_BOOT:
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            new ChoicePopup(UiResources.ACCOUNT_FOUND_TITLE.toString(), true)
                                    .setText(UiResources.ACCOUNT_FOUND_ON_BOOT)
                                    .setButtonText(UiResources.OK).finishBuild();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        showPending = false;
    }

    /**
     * Candidate emails are collected in order: the platform's accounts first, then the device
     * email last. For example, platform accounts [a, b] and device email c give emails [a, b, c].
     * Each social provider that exists adds its cached ID to the login info.
     */
    private static GetExistingUsers buildUsersRequest(final ViewReason reason){
        GetExistingUsers users = new GetExistingUsers();
        GameClient game = SupportUtils.game;
        List<String> emails = new ArrayList<>();
        if(game.getPlatform() != null) {
            boolean isOnBootCheck = reason == ViewReason.ANDROID_PERMISSION_GRANTED;
            // A null list from the platform is skipped, so only the device email is sent.
            List<String> accountEmails = game.getPlatform().getAccountEmails(isOnBootCheck, null);
            if(accountEmails != null){
                emails.addAll(accountEmails);
            }
        }
        // The device email is kept twice: once as the login email and once appended to the
        // candidate list.
        users.privateLoginInfo.email = GameClient.asString((Object) game.getDeviceInfo().getEmail());
        emails.add(users.privateLoginInfo.email);

        users.emails= emails;
        SocialProviders accounts = game.getSocialServices();
        if(accounts != null) {
            if (accounts.getFacebook() != null) {
                try {
                    // A cached ID that isn't numeric makes Long.valueOf throw. The catch leaves
                    // facebookId unchanged while the other providers are still read.
                    users.privateLoginInfo.facebookId = Long.valueOf(accounts.getFacebook().getCachedID());
                }
                catch (NumberFormatException ignored){
                    //Err... something is wrong with our facebook id.
                }
            }

            if (accounts.getGameCenter() != null) {
                users.privateLoginInfo.gameCenterId = GameClient.asString((Object) accounts.getGameCenter().getCachedID());
            }

            if (accounts.getGameCircle() != null) {
                users.privateLoginInfo.gameCircleId = GameClient.asString((Object) accounts.getGameCircle().getCachedID());
            }

            if (accounts.getGooglePlus() != null) {
                users.privateLoginInfo.googlePlusId = GameClient.asString((Object) accounts.getGooglePlus().getCachedID());
            }
        }
        return users;
    }

    /**
     * The reason is set before fetchUsers, because buildUsersRequest reads it to decide the
     * on-boot flag for the platform lookup.
     */
    public void setAndroidPermissionGranted(boolean granted){
        this.viewReason = granted ? ViewReason.ANDROID_PERMISSION_GRANTED : ViewReason.USER_INITATED;
        fetchUsers();
    }

    /**
     * The request is built from the current viewReason, given a handler for ExistingUserInfos, and
     * then sent. The handler runs on the network side, so it only posts the state change to the
     * render thread.
     */
    public void fetchUsers(){
        final Class type = ExistingUserInfos.class;
        final GetExistingUsers users = buildUsersRequest(viewReason);
        users.addHandler(type, new MessageListener() {
            @Override
            public void onReceive(Connection peer, Message message) {
                final ExistingUserInfos infos = (ExistingUserInfos) message;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run(){
                        userInfos = infos;
                        // Once real data is in, the screen acts as user-initiated. For example,
                        // the back key stops continuing boot.
                        viewReason = ViewReason.USER_INITATED;
                        refreshContent();
                    }
                });
                // The handler is removed on the first reply, so a later reply of that type is not
                // handled again for this request.
                users.removeHandler(infos.getClass());
            }
        });
        SupportUtils.game.getNetwork().send(users);
    }

    /**
     * The current user's account comes first. Other accounts follow by descending shardId and,
     * within a shard, by ascending sortIndex. For example, non-current accounts on shards 2 and 5
     * put shard 5 first. Two on one shard with sortIndex 3 and 1 list the 1 first.
     */
    private static final Comparator<UserInfoResponse> ACCOUNT_ORDER = new Comparator<UserInfoResponse>() {
        @Override
        public int compare(UserInfoResponse first, UserInfoResponse second) {
            boolean firstIsCurrent = first.userInfo.userId == SupportUtils.game.getUser().getId();
            boolean secondIsCurrent = second.userInfo.userId == SupportUtils.game.getUser().getId();
            int result;
            if (firstIsCurrent) {
                result = -1;
            } else if (secondIsCurrent) {
                result = 1;
            } else if (first.shardId == second.shardId) {
                //On the same shard so order by sort index
                result = Integer.compare(first.userInfo.sortIndex, second.userInfo.sortIndex);
            } else {
                //Do descending order by shard id
                result = Integer.compare(second.shardId, first.shardId);
            }
            return result;
        }
    };

    @Override
    public void refreshContent() {
        // Clearing first lets refreshContent run again after each fetch or setUserInfos call
        // without stacking duplicate rows.
        contentTable.clearChildren();
        contentTable.top();
        if(userInfos != null){
            // Sorting happens in place, so index i given to each PlayerCardPanel matches the
            // displayed order.
            Collections.sort(userInfos.userInfo, ACCOUNT_ORDER);
            for(int i = 0; i < userInfos.userInfo.size(); ++i) {
                PlayerCardPanel accountRow = new PlayerCardPanel(skin, i, this);
                accountRow.populate(userInfos.userInfo.get(i));
                contentTable.add(accountRow).expandX().fillX();
                contentTable.row();
            }
        }
    }

    @Override
    public boolean consumeBackKey() {
        // super runs first and its result decides whether goBack is still needed. On the boot
        // path, boot continues instead of going back. The method always returns true, so the back
        // key never passes further.
        boolean result = super.consumeBackKey();
        if(viewReason == ViewReason.SERVER_FOUND_ACCOUNT_ON_BOOT) {
            SupportUtils.game.continueBoot(0, true);
        }
        else if(!result){
            goBack();
        }
        return true;
    }
    /**
     * Keeps the current reason and only swaps the data before redrawing.
     */
    public void setUserInfos(ExistingUserInfos existingUserInfos) {
        this.setUserInfosAndReason(existingUserInfos, this.viewReason);
    }

    /**
     * Unlike a fetch reply, this applies the caller's reason as given and redraws at once on the
     * calling thread.
     */
    public void setUserInfosAndReason(ExistingUserInfos existingUserInfos, ViewReason reason) {
        this.viewReason = reason;
        this.userInfos = existingUserInfos;
        this.refreshContent();
    }

}
