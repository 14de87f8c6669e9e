package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Scrollable list of friends and pending requests, with a sort selector above the rows. The rows
 * are rebuilt from the game's friend data on every refresh.
 */
public final class FriendsTable extends Table {
    private static final float AVATAR_SIZE = UiIconPaths.scaleDp(50);
    FriendsSortMode sortMode;
    private AtlasSkin context;
    private Table rowsTable;

    public FriendsTable(AtlasSkin context) {
        this.context = context;
        setName("FriendsTable");

        this.rowsTable = new Table();

        this.sortMode = FriendsSortMode.ALPHEBETIZE;

        // The selector reads and writes sortMode through SortOptionsProvider. Choosing an option
        // sets the mode and calls refresh.
        WidgetGroup sortWidget = WidgetFactory.groupWidget(context, new SortOptionsProvider(this), true);

        this.add(sortWidget).expandX().fillX();
        this.row();
        this.add(this.rowsTable).expand().fill();

        // toFront keeps the selector drawn above the rows table, so its dropdown is not hidden
        // behind them.
        if (sortWidget != null) {
            sortWidget.toFront();
        }

        refresh();
    }

    /**
     * Clears and rebuilds every row. Incoming requests are kept, and outgoing requests where the
     * current user is not the listed party for that pending state are dropped.
     */
    public final void refresh() {
        this.rowsTable.clearChildren();

        List<Friend> friends = new ArrayList<>(SupportUtils.game.getChatManager().getFriends().size());
        for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
            if (friend.status == FriendStatus.NOT_FRIENDS) {
                continue;
            }
            if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                continue;
            }
            if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                continue;
            }

            friends.add(friend);
        }

        // GUILD and RECENT replace the list built above with the same filters.
        if (this.sortMode == FriendsSortMode.GUILD) {
            friends = new ArrayList<>();

            for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
                if (friend.status == FriendStatus.NOT_FRIENDS) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                    continue;
                }

                // Compares guild ids by value, so a friend and the user who share the same guild
                // id are grouped together whatever that id is.
                if (friend.otherUserInfo.guildId == SupportUtils.game.getUser().getGuildId()) {
                    friends.add(friend);
                }
            }

            Collections.sort(friends, createComparator());
        } else if (this.sortMode == FriendsSortMode.RECENT) {
            // Keeps only entries whose status changed within the last 14 days of server time.
            long twoWeeksAgo = TimeUtil.serverNow() - TimeUnit.DAYS.toMillis(14);
            friends = new ArrayList<>();

            for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
                if (friend.status == FriendStatus.NOT_FRIENDS) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                    continue;
                }

                if (friend.statusChange.getTime() > twoWeeksAgo) {
                    friends.add(friend);
                }
            }

            Collections.sort(friends, createComparator());
        } else {
            Collections.sort(friends, createComparator());
        }

        this.rowsTable.top();
        this.rowsTable.defaults().padBottom(UiIconPaths.scaleDp(1.5f)).padTop(UiIconPaths.scaleDp(1.5f));

        // APPROVED entries get a full friend row. Every other status gets a pending row with
        // accept and decline buttons.
        for (int index = 0; index < friends.size(); ++index) {
            Friend friend = friends.get(index);

            if (friend.status == FriendStatus.APPROVED) {
                Stack stack = createFriendRow(friend.otherUserInfo);
                rowsTable.add(stack).expandX().fillX();
                rowsTable.row();
            } else {
                Stack stack = createPendingRow(friend.requestMessage, friend.otherUserInfo);
                rowsTable.add(stack).expandX().fillX();
                rowsTable.row();
            }
        }

        // The footer row is always appended, even when there are no friends, so the list is never
        // completely empty.
        Stack rowStack = new Stack();
        rowStack.add(WidgetFactory.whiteSquareRgba(this.context, 1.0f, 1.0f, 1.0f, 0.1f));
        rowStack.add(WidgetFactory.padded(WidgetFactory.contentLabelAligned(UiResources.FRIENDS_LIST_FOOTER, 14, 8), UiIconPaths.scaleDp(10)));
        this.rowsTable.add(rowStack).expandX().fillX();
    }

    /**
     * Maps the current sort mode to a comparator. Any unmatched mode falls back to name order.
     */
    private Comparator<Friend> createComparator() {
        switch (sortMode) {
            case ACTIVE:
                return UnitSortOrders.friendsByActivity;
            case ALPHEBETIZE:
                return UnitSortOrders.byPendingName;
            case GUILD:
                return UnitSortOrders.byPendingExpiry;
            case RECENT:
                return UnitSortOrders.byPendingDate;
            default:
                return UnitSortOrders.byPendingName;
        }
    }

    /**
     * Builds a request row on a translucent green background. The row is passed to the button
     * listeners so they can animate it out.
     */
    private Stack createPendingRow(String requestMessage, BasicUserInfo user) {
        Stack mainStack = new Stack();
        Image backgroundImage = WidgetFactory.whiteSquareRgba(this.context, 0.0f, 1.0f, 0.0f, 0.15f);
        mainStack.add(backgroundImage);

        Table contentTable = new Table();
        mainStack.add(contentTable);

        HeroPortrait portrait = new HeroPortrait(this.context);
        portrait.applyHeroInfo(user.avatar);
        Label nameLabel = WidgetFactory.buttonLabelColored(user.name, 14, "white");
        DistanceFieldLabel levelLabel = WidgetFactory.contentLabelSized(user.teamLevel + "", 12);

        // Shows how long ago the account was created, measured against server time rather than the
        // device clock.
        long timeSinceCreation = TimeUtil.serverNow() - user.creationTime;
        String creationTimeString = DisplayStringUtil.durationTextWithFallback(timeSinceCreation, 1, null);
        DistanceFieldLabel creationTimeLabel = WidgetFactory.contentLabelSized(UiResources.CREATED_AGO.format(creationTimeString), 12);

        // An empty request message shows a placeholder instead. Longer messages are cut to 80
        // characters, including the ellipsis.
        DistanceFieldLabel messageLabel = WidgetFactory.contentLabelAligned(
                StringUtils.abbreviate(requestMessage.isEmpty() ? UiResources.NO_REQUEST_MESSAGE.toString() : requestMessage, 80),
                12,
                8
        );

        float buttonSize = UiIconPaths.scaleDp(35);
        Button acceptButton = WidgetFactory.iconButton(this.context, buttonSize, "common/common/icon_friend_accept", CircularButtonStyle.GREEN);
        acceptButton.addListener(new AcceptClickListener(this, user, mainStack));

        Button declineButton = WidgetFactory.iconButton(this.context, buttonSize, "common/common/icon_friend_decline", CircularButtonStyle.RED);
        declineButton.addListener(new DeclineClickListener(this, user, mainStack));

        Button optionsButton = WidgetFactory.pillButtonSized(this.context, UiResources.FRIEND_OPTIONS, 12, StandardButtonStyle.BLUE);
        optionsButton.addListener(new OptionsDialogListener(this, user, mainStack));


        Table infoTable = new Table();
        infoTable.add(nameLabel).expandX().left().padTop(UiIconPaths.scaleDp(5)).colspan(2);
        infoTable.row();
        infoTable.add(UiIconPaths.createIconLabelRow(this.context, UiIconPaths.getCurrencyIcon(ResourceType.TEAM_XP), levelLabel, false)).left();
        infoTable.row();
        infoTable.add(creationTimeLabel).expandX().left();
        infoTable.row();
        infoTable.add(messageLabel).expandX().fillX().padBottom(UiIconPaths.scaleDp(5)).colspan(2);


        contentTable.add(portrait).size(AVATAR_SIZE).padLeft(UiIconPaths.scaleDp(2)).padRight(UiIconPaths.scaleDp(2));
        contentTable.add(infoTable).expandX().fillX();
        contentTable.add(acceptButton).size(buttonSize, UiIconPaths.getScaledHeight(acceptButton.getStyle().up, buttonSize));
        contentTable.add(declineButton).size(buttonSize, UiIconPaths.getScaledHeight(declineButton.getStyle().up, buttonSize));
        contentTable.add(optionsButton).padRight(UiIconPaths.scaleDp(3)).padLeft(UiIconPaths.scaleDp(3));

        nameLabel.setText(user.name);
        return mainStack;
    }

    /**
     * Builds an approved-friend row. Tapping the name area opens a personal message channel.
     */
    private Stack createFriendRow(BasicUserInfo user) {
        Stack rowStack = new Stack();

        HeroPortrait portrait = new HeroPortrait(this.context);
        portrait.applyHeroInfo(user.avatar);

        DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(user.name, 14, "white");

        Table nameTable = new Table();
        nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5));

        Image messageArrow = new Image(this.context.getDrawable("base/buttons/button_advance_arrow_only"), Scaling.fit);
        PMRoomSummary chatSummary = SupportUtils.game.getChatManager().getPmRooms().get(user.userId);
        int chatUnreadCount = chatSummary != null ? chatSummary.unreadCount : 0;

        // When several entries mention this user, the last one wins. The id stays 0 if none match.
        long friendInviteId = 0;
        for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
            if (friend.userID1 == user.userId || friend.userID2 == user.userId) {
                friendInviteId = friend.friendID;
            }
        }

        Table topTable = new Table();
        topTable.add(WidgetFactory.starDotToggleForId(this.context, friendInviteId, SupportUtils.game.getUser(), new RefreshListener5(this)));
        topTable.add(portrait).size(AVATAR_SIZE);

        // The unread badge is added only when there is at least one unread message.
        if (chatUnreadCount > 0) {
            Stack unreadStack = new Stack();
            unreadStack.add(WidgetFactory.whiteSquareRgba(this.context, 1.0f, 1.0f, 1.0f, 0.3f));
            unreadStack.add(WidgetFactory.padded(WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact(chatUnreadCount), 12, "black"), UiIconPaths.scaleDp(3)));
            topTable.add(unreadStack).expandY();
        }

        Table mainContentTable = new Table();
        mainContentTable.add(nameTable).expandX().fillX();
        mainContentTable.add(messageArrow).height(AVATAR_SIZE * 0.7f).width(UiIconPaths.scaleDp(30)).padRight(UiIconPaths.scaleDp(10));
        topTable.add(mainContentTable).expandX().fillX();

        rowStack.add(topTable);

        // The table is made touchable so the click listener receives taps on its area, not only on
        // its children.
        mainContentTable.setTouchable(Touchable.enabled);
        mainContentTable.addListener(new PersonalMessageClickListener(this, user));

        return rowStack;
    }
}
