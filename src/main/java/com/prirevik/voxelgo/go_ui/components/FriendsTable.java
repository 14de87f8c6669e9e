package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.windows.ConfirmWindow;
import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import app.SupportUtils;

public final class FriendsTable extends Table
{
    private static final float size = UiIconPaths.scaleDp(50.0f);
    private AtlasSkin context;
    private Table listTable;
    private FriendsSortType sortType;
    
    public FriendsTable(final AtlasSkin context) {
        this.context = context;
        this.setName("FriendsTable");
        this.listTable = new Table();
        this.sortType = FriendsSortType.ALPHEBETIZE;
        final FriendsTable self = this;
        final WidgetGroup sortDropdown = WidgetFactory.groupWidget(context, new TextProvider() {
            private HashMap<CharSequence, FriendsSortType> sortTypes = new HashMap<>();
            
            @Override
            public final List<CharSequence> getLines() {
                final List<CharSequence> list = new ArrayList<>();
                for (final FriendsSortType value : FriendsSortType.values()) {
                    final CharSequence labelFor = labelFor(value);
                    this.sortTypes.put(labelFor, value);
                    // Inserting at index 0 reverses the enum order, so the dropdown lists ACTIVE,
                    // RECENT, GUILD, ALPHEBETIZE from top to bottom. Every call also refills the
                    // label-to-type map that onOptionSelected reads.
                    list.add(0, labelFor);
                }
                return list;
            }
            
            @Override
            public final void setText(final CharSequence sortText) {
                // The selected text is mapped back to a sort type through the labels stored by
                // getOptions. A label that getOptions never produced maps to nothing.
                self.sortType = this.sortTypes.get(sortText);
                self.rebuild();
            }
            
            @Override
            public final CharSequence getText() {
                return UiResources.SORT_LABEL;
            }
            
            @Override
            public final CharSequence getSubtitle() {
                return labelFor(self.sortType);
            }
            
            private static CharSequence labelFor(final FriendsSortType friendsSortType) {
                switch (friendsSortType) {
                    // Never reached for the four current values. A new enum constant would get an
                    // empty label until a case is added here.
                    default: {
                        return "";
                    }
                    case ALPHEBETIZE: {
                        return UiResources.SORT_ALPHABETICAL;
                    }
                    case GUILD: {
                        return UiResources.SORT_GUILD;
                    }
                    case RECENT: {
                        return UiResources.SORT_RECENT;
                    }
                    case ACTIVE: {
                        return UiResources.SORT_ACTIVE;
                    }
                }
            }
        }, true);
        this.add(sortDropdown).expandX().fillX();
        this.row();
        this.add(this.listTable).expand().fill();
        // Brings the dropdown to the front of the draw order so that, when it is open, it draws
        // over the list rows added after it.
        if (sortDropdown != null) {
            sortDropdown.toFront();
        }
        this.rebuild();
    }
    
    public final void rebuild() {
        // The rows are built again from scratch on each call. Without clearing, every sort change
        // or accept or decline would stack another full copy of the list.
        this.listTable.clearChildren();
        List<Friend> list = new ArrayList<>(SupportUtils.game.getChatManager().getFriends().size());
        for (final Friend friend : SupportUtils.game.getChatManager().getFriends()) {
            // This is the base set for ALPHEBETIZE and ACTIVE. It keeps approved friends and any
            // pending entry whose matching user id (userId1 for PENDING_1, userId2 for PENDING_2)
            // equals the id from t(). All other pending entries are hidden.
            if (friend.status != FriendStatus.NOT_FRIENDS) {
                if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                list.add(friend);
            }
        }
        // GUILD builds its list again from all friends, keeping only those whose guildId equals
        // the id from t(). The same pending rule applies, but this pass has no NOT_FRIENDS check.
        if (this.sortType == FriendsSortType.GUILD) {
            list = new ArrayList<>();
            for (final Friend friend : SupportUtils.game.getChatManager().getFriends()) {
                if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.otherUserInfo.guildId != SupportUtils.game.getUser().getGuildId()) {
                    continue;
                }
                list.add(friend);
            }
            Collections.sort(list, this.getComparator());
        }
        else if (this.sortType == FriendsSortType.RECENT) {
            // The cutoff is 14 days before server time: 14 * 86,400,000 = 1,209,600,000 ms. Only
            // entries whose status changed strictly after the cutoff are kept.
            final long cutoff = TimeUtil.serverNow() - TimeUnit.DAYS.toMillis(14L);
            list = new ArrayList<>();
            for (final Friend friend : SupportUtils.game.getChatManager().getFriends()) {
                if (friend.status == FriendStatus.PENDING_1 && friend.userID1 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status == FriendStatus.PENDING_2 && friend.userID2 != SupportUtils.game.getUser().getId()) {
                    continue;
                }
                if (friend.status != FriendStatus.NOT_FRIENDS && friend.statusChange.getTime() > cutoff) {
                    list.add(friend);
                }
            }
            Collections.sort(list, this.getComparator());
        }
        else {
            Collections.sort(list, this.getComparator());
        }
        this.listTable.top();
        this.listTable.defaults().padBottom(UiIconPaths.scaleDp(1.5f)).padTop(UiIconPaths.scaleDp(1.5f));
        for (int i = 0; i < list.size(); ++i) {
            final Friend friend = list.get(i);
            // Approved friends get a compact chat row. Every other status kept above gets a
            // request row with accept, decline and action buttons.
            if (friend.status == FriendStatus.APPROVED) {
                this.listTable.add(this.createRow(friend.otherUserInfo)).expandX().fillX();
                this.listTable.row();
            }
            else {
                final String requestMessage = friend.requestMessage;
                final BasicUserInfo otherUserInfo = friend.otherUserInfo;
                final Stack stack = new Stack();
                stack.add(WidgetFactory.whiteSquareRgba(this.context, 0.0f, 1.0f, 0.0f, 0.15f));
                final Table table = new Table();
                stack.add(table);
                final HeroPortrait avatar = new HeroPortrait(this.context);
                avatar.applyHeroInfo(otherUserInfo.avatar);
                final Label nameLabel = WidgetFactory.headingLabelColored(otherUserInfo.name, 14, "white");
                // An empty message is replaced by the default text. The text is then cut so that
                // it fits in 80 characters, counting the ellipsis.
                final DistanceFieldLabel messageLabel = WidgetFactory.contentLabelAligned(StringUtils.abbreviate((requestMessage.isEmpty() ? UiResources.DEFAULT_REQUEST_MESSAGE.toString() : requestMessage), 80), 12, 8);
                final float buttonSize = UiIconPaths.scaleDp(35.0f);
                final Button acceptButton = WidgetFactory.iconButton(this.context, buttonSize, "common/common/icon_friend_accept", CircularButtonStyle.GREEN);
                acceptButton.addListener(new VisibleClickListener() {
                    @Override
                    public final void onClick(final InputEvent event) {
                        ServerRequests.addFriend(otherUserInfo.userId);
                        // Transform must be on, with the origin at the center, so that the tween
                        // on the stack acts around its middle. Without this, a group draws
                        // untransformed.
                        stack.setTransform(true);
                        stack.setOrigin(stack.getWidth() / 2.0f, stack.getHeight() / 2.0f);
                        final Tween tween = Tween.to(stack, 2, 0.2f).target(0.0f);
                        SupportUtils.game.getTweenManager().add(tween);
                        // The 0.2 s delay matches the 0.2 s tween, so the list is rebuilt only
                        // after the row has finished animating out.
                        UiIconPaths.runAfterDelay(new Runnable() {
                            @Override
                            public final void run() {
                                FriendsTable.this.rebuild();
                            }
                        }, 0.2f);
                    }
                });
                final Button declineButton = WidgetFactory.iconButton(this.context, buttonSize, "common/common/icon_friend_decline", CircularButtonStyle.RED);
                declineButton.addListener(new VisibleClickListener() {
                    @Override
                    public final void onClick(final InputEvent event) {
                        ServerRequests.rejectFriend(otherUserInfo.userId);
                        stack.setTransform(true);
                        stack.setOrigin(stack.getWidth() / 2.0f, stack.getHeight() / 2.0f);
                        final Tween tween = Tween.to(stack, 2, 0.2f).target(0.0f);
                        SupportUtils.game.getTweenManager().add(tween);
                        UiIconPaths.runAfterDelay(new Runnable() {
                            @Override
                            public final void run() {
                                FriendsTable.this.rebuild();
                            }
                        }, 0.2f);
                        SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.REQUEST_DECLINED.format(otherUserInfo.name));
                    }
                });
                final Button actionButton = WidgetFactory.pillButtonSized(this.context, UiResources.REQUEST_ACTION, 12, StandardButtonStyle.BLUE);
                actionButton.addListener(new ChangeListener() {
                    @Override
                    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
                        final ConfirmWindow confirmWindow = new ConfirmWindow();
                        confirmWindow.setTitle(UiResources.REQUEST_ACTION);
                        confirmWindow.setButton1Text(UiResources.DIALOG_CANCEL);
                        confirmWindow.setButton2Text(UiResources.DIALOG_CONFIRM);
                        // The message is chosen from the friendship state at click time, not from
                        // the state when the row was built.
                        final Friend existingFriend = SupportUtils.game.getChatManager().getFriend(otherUserInfo.userId);
                        if (existingFriend == null || existingFriend.status != FriendStatus.APPROVED) {
                            confirmWindow.setMessage(UiResources.REQUEST_ACTION_USER_MESSAGE.format(otherUserInfo.name));
                        }
                        else {
                            confirmWindow.setMessage(UiResources.REQUEST_ACTION_FRIEND_MESSAGE.format(Long.valueOf(otherUserInfo.userId)));
                        }
                        confirmWindow.setDecisionListener(new DecisionListener() {
                            @Override
                            public final void onDecision(final DecisionResult decisionResult) {
                                switch (decisionResult) {
                                    case BUTTON_2: {
                                        // The row is animated out, the list is rebuilt and the
                                        // toast is shown only when blockUser returns
                                        // true. Cancel, or a false result, leaves the row as it
                                        // is.
                                        if (SupportUtils.game.getChatManager().blockUser(otherUserInfo.userId)) {
                                            SupportUtils.game.getScreenManager().getTopScreen().refresh();
                                            stack.setTransform(true);
                                            stack.setOrigin(stack.getWidth() / 2.0f, stack.getHeight() / 2.0f);
                                            final Tween tween = Tween.to(stack, 2, 0.2f).target(0.0f);
                                            SupportUtils.game.getTweenManager().add(tween);
                                            UiIconPaths.runAfterDelay(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    FriendsTable.this.rebuild();
                                                }
                                            }, 0.2f);
                                            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.REQUEST_ACTION_DONE.format(otherUserInfo.name));
                                            break;
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                        confirmWindow.show();
                    }
                });
                final Table table2 = new Table();
                table2.add(nameLabel).expandX().left().padTop(UiIconPaths.scaleDp(5.0f));
                table2.row();
                table2.add(messageLabel).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0f));
                table.add(avatar).size(FriendsTable.size).padLeft(UiIconPaths.scaleDp(2.0f)).padRight(UiIconPaths.scaleDp(2.0f));
                table.add(table2).expandX().fillX();
                table.add(acceptButton).size(buttonSize, UiIconPaths.getScaledHeight(acceptButton.getStyle().up, buttonSize));
                table.add(declineButton).size(buttonSize, UiIconPaths.getScaledHeight(declineButton.getStyle().up, buttonSize));
                table.add(actionButton).padRight(UiIconPaths.scaleDp(3.0f)).padLeft(UiIconPaths.scaleDp(3.0f));
                nameLabel.setText(otherUserInfo.name);
                this.listTable.add(stack).expandX().fillX();
                this.listTable.row();
            }
        }
        // The footer is always added last, so it appears even when no friends pass the filter.
        final Stack stack2 = new Stack();
        stack2.add(WidgetFactory.whiteSquareRgba(this.context, 1.0f, 1.0f, 1.0f, 0.1f));
        stack2.add(WidgetFactory.padded(WidgetFactory.contentLabelAligned(UiResources.LIST_FOOTER, 14, 8), UiIconPaths.scaleDp(10.0f)));
        this.listTable.add(stack2).expandX().fillX();
    }
    
    /**
     * The default branch is unreachable for the current values. It falls back to name order.
     */
    private Comparator<Friend> getComparator() {
        switch (this.sortType) {
            default: {
                return UnitSortOrders.byPendingName;
            }
            case ALPHEBETIZE: {
                return UnitSortOrders.byPendingName;
            }
            case GUILD: {
                return UnitSortOrders.byPendingExpiry;
            }
            case RECENT: {
                return UnitSortOrders.byPendingDate;
            }
            case ACTIVE: {
                return UnitSortOrders.friendsByActivity;
            }
        }
    }
    
    private Stack createRow(final BasicUserInfo basicUserInfo) {
        final Stack stack = new Stack();
        final HeroPortrait avatar = new HeroPortrait(this.context);
        avatar.applyHeroInfo(basicUserInfo.avatar);
        final DistanceFieldLabel nameLabel = WidgetFactory.contentLabelColored(basicUserInfo.name, 14, "white");
        final Table table = new Table();
        table.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0f));
        final Image arrowImage = new Image(this.context.getDrawable("base/buttons/button_advance_arrow_only"), Scaling.fit);
        int count = 0;
        // With no PM room for this user, the unread count stays 0 and no badge is drawn.
        final PMRoomSummary pmRoomSummary = (PMRoomSummary) SupportUtils.game.getChatManager().getPmRooms().get(basicUserInfo.userId);
        if (pmRoomSummary != null) {
            count = pmRoomSummary.unreadCount;
        }
        // Every friend entry is scanned and the last one naming this user wins. If none matches, 0
        // is passed to the options button.
        long friendId = 0L;
        for (final Friend friend : SupportUtils.game.getChatManager().getFriends()) {
            if (friend.userID1 == basicUserInfo.userId) {
                friendId = friend.friendID;
            }
            else {
                if (friend.userID2 != basicUserInfo.userId) {
                    continue;
                }
                friendId = friend.friendID;
            }
        }
        final Table table2 = new Table();
        table2.add(WidgetFactory.starDotToggleForId(this.context, friendId, SupportUtils.game.getUser(), new ChangeListener() {
            @Override
            public final void changed(final ChangeEvent changeEvent, final Actor actor) {
                FriendsTable.this.rebuild();
            }
        }));
        table2.add(avatar).size(FriendsTable.size);
        // The badge is shown only for a positive unread count.
        if (count > 0) {
            final Stack stack2 = new Stack();
            stack2.add(WidgetFactory.whiteSquareRgba(this.context, 1.0f, 1.0f, 1.0f, 0.3f));
            stack2.add(WidgetFactory.padded(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(count), 12, "black"), UiIconPaths.scaleDp(3.0f)));
            table2.add(stack2).expandY();
        }
        table2.add(arrowImage).height(FriendsTable.size * 0.7f).width(UiIconPaths.scaleDp(30.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        final Table table3 = new Table();
        table3.add(table).expandX().fillX();
        // The same image was added to table2 above. Adding it here moves it, because a scene2d
        // actor has only one parent, so it ends up only in table3.
        table3.add(arrowImage).height(FriendsTable.size * 0.7f).width(UiIconPaths.scaleDp(30.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        table2.add(table3).expandX().fillX();
        stack.add(table2);
        // The tap target is table3, covering the name and the arrow. It must be touchable so that
        // its click listener gets input.
        table3.setTouchable(Touchable.enabled);
        table3.addListener(new VisibleClickListener() {
            @Override
            public final void onClick(final InputEvent event) {
                SupportUtils.game.getSoundManager().play(Sounds.ui_no_background_button);
                UiNavHelper.openChatChannel(ChatChannel.PERSONAL_MESSAGE, basicUserInfo.userId);
            }
        });
        return stack;
    }
    
    /**
     * The declaration order sets the dropdown order, reversed by getOptions.
     */
    enum FriendsSortType
    {
        ALPHEBETIZE, 
        GUILD, 
        RECENT, 
        ACTIVE;
    }
}
