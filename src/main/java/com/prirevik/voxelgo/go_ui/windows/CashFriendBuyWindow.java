/*
 * Dialog that lets the player pick one friend or guild member as the recipient of a special event
 * gift. The constructor asks the server for the eligible recipients and builds two tabs, a
 * scrolling list and a reward area. refreshList then rebuilds the list and the reward area from
 * shared state: giftResponse, tabType, selectedPlayerId and selectedName. Tab buttons, star
 * toggles and row click listeners change that state and call refreshList again, so each row's
 * checked look comes only from that state. The reward area's button opens the event's action link
 * and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.GiftDataCallback;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;
import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.ArrayList;
import java.util.Collections;
import app.SupportUtils;

public final class CashFriendBuyWindow extends BaseDialog {

    /**
     * Portrait size used for every row in both tabs.
     */
    private static final float iconSize = UiIconPaths.scaleDp(50);
    
    /**
     * Null until the server reply arrives; while null, both tabs show no rows. Like the selection
     * fields and specialEvent, this field is package-private, and the row listener classes in this
     * package read or set it directly.
     */
    EventGiftRecipientsResponse giftResponse;
    private FriendTabType tabType;
    private Table listTable;
    private Table giftTable;

    /**
     * Null until a row is checked; on every rebuild each row's checkbox starts checked only if its
     * user id equals this value.
     */
    Long selectedPlayerId;
    String selectedName;
    SpecialEvent<EventType> specialEvent;
    
    public interface GiftResponseCallback {
        public void onResponse(EventGiftRecipientsResponse response);
    }
    
    /**
     * Chooses which list refreshList builds; the constructor starts on FRIENDS and the tab buttons
     * switch it.
     */
    enum FriendTabType {
        FRIENDS,
        GUILD
    }

    // Integer.MAX_VALUE when the event sets no gift limit
    static int getGiftLimit(SpecialEvent event) {
        // The row listeners compare this limit with a recipient's eventCompletionCount: with a
        // maximum of 3, a recipient at 3 is refused and one at 2 can still be picked.
        PurchaseRule limit = (PurchaseRule) event.getComponent(PurchaseRule.class);
        return limit != null ? limit.getMaxRewardTimes() : Integer.MAX_VALUE;
    }

    /**
     * Linear search by user id in the server's friend entries, returning null when the friend is
     * not listed. Rows exist only after giftResponse is set, so row listeners reach it non-null.
     */
    static GiftRecipientData findFriendRecipient(CashFriendBuyWindow window, Friend friend) {
        for (GiftRecipientData data : window.giftResponse.friendData) {
            if (data.userInfo.info.userId == friend.otherUserInfo.userId) {
                return data;
            }
        }
        return null;
    }

    /**
     * Same search over the server's guild entries, matched by the row's user id.
     */
    static GiftRecipientData findGuildRecipient(CashFriendBuyWindow window, PlayerRow row) {
        for (GiftRecipientData data : window.giftResponse.guildData) {
            if (data.userInfo.info.userId == row.info.userId) {
                return data;
            }
        }
        return null;
    }
    
    public CashFriendBuyWindow(SpecialEvent<EventType> specialEvent) {
        super(UiResources.CASH_FRIEND_BUY_TITLE);
        
        this.specialEvent = specialEvent;
        final CashFriendBuyWindow window = this;
        
        // The reply is stored and the whole list rebuilt; until it arrives, the refreshList call
        // at the end of the constructor shows empty lists and only the reward area.
        ServerRequests.requestWithCallback(specialEvent.getId(), new GiftDataCallback() {
            @Override
            public void onGiftDataReceived(EventGiftRecipientsResponse response) {
                window.giftResponse = response;
                refreshList();
            }
        });

        tabType = FriendTabType.FRIENDS;
        Table tabTable = new Table();
        // The shared group keeps the two tabs mutually exclusive, so only one tab shows as
        // checked.
        final ButtonGroup group = new ButtonGroup<>();
        tabTable.add(createTabButton(this.skin, UiResources.FRIENDS_TAB, group, new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                window.tabType = FriendTabType.FRIENDS;
                refreshList();
            }
        }, UiIconPaths.widthPercent(40))).width(UiIconPaths.widthPercent(38));
        tabTable.add(createTabButton(this.skin, UiResources.GUILD_TAB, group, new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                window.tabType = FriendTabType.GUILD;
                refreshList();
            }
        }, UiIconPaths.widthPercent(40))).width(UiIconPaths.widthPercent(38));
        this.contentTable.add(tabTable).expandX().fillX().padTop(UiIconPaths.scaleDp(5));
        this.contentTable.row();
        this.listTable = new Table();
        ScrollPane scrollPane = new ScrollPane(this.listTable);
        // Horizontal scrolling is off and vertical scrolling is on, so a long list scrolls only up
        // and down.
        scrollPane.setScrollingDisabled(true, false);
        this.contentTable.add(scrollPane).expandX().fillX();
        this.contentTable.row();
        this.giftTable = new Table();
        
        Stack stack = new Stack();
        stack.add(new Image(this.skin.getDrawable("base/panels/panel_thick")));
        stack.add(giftTable);
        this.contentTable.add(giftTable).expandX().fillX();
        // The first render uses whatever giftResponse holds at this point, often still null.
        refreshList();
    }
    
    /**
     * Collects the PlayerRow of each guild entry in server order; the caller sorts them. Requires
     * giftResponse to be set.
     */
    private ArrayList<PlayerRow> getRecipientRows() {
        ArrayList<PlayerRow> guildData = new ArrayList<>();
        for (GiftRecipientData data : giftResponse.guildData) {
            guildData.add(data.userInfo);
        }
        return guildData;
    }

    /**
     * Rebuilds everything from scratch; clearing both tables first keeps rows and the reward area
     * from piling up on repeated calls.
     */
    final void refreshList() {
        this.listTable.clearChildren();
        this.giftTable.clearChildren();
        
        ArrayList<Friend> friendData;
        if(giftResponse != null) {
        	friendData = new ArrayList<>();
        	
            // Keeps only players present in both lists: friends the server did not list, and
            // server entries missing from the chat manager's friends, are both left out.
            ArrayList<Long> friendIds = new ArrayList<>();
            for (GiftRecipientData data : giftResponse.friendData) {
                friendIds.add(data.userInfo.info.userId);
            }
            // only friends that the server listed as possible recipients
            for (Friend friend : SupportUtils.game.getChatManager().getFriends())
            	if (friendIds.contains(friend.otherUserInfo.userId))
            		friendData.add(friend);

        } else {
            friendData = new ArrayList<>();
        }
        
        // The list is sorted by name, so rows do not follow the server's order.
        Collections.sort(friendData, UnitSortOrders.byNameIgnoreCase);

        // Friend rows are taken from the filtered chat friends, while guild rows are taken
        // straight from the server's guild entries.
        if (this.tabType == FriendTabType.FRIENDS) {
        	
            for (final Friend item : friendData) {
            	
            	{
                	Table table = this.listTable;
                	
                    Stack stack = new Stack();
                    stack.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
                    
                    Table infoTable = new Table();
                    
                    Table buttonTable = new Table();
                    // The star toggle is keyed by the friend id, and any change to it rebuilds the
                    // list through FriendRowRefreshListener.
                    buttonTable.add(WidgetFactory.starDotToggleForId(this.skin, item.friendID, SupportUtils.game.getUser(), new FriendRowRefreshListener(this)));
                    infoTable.add(buttonTable).center().width(UiIconPaths.scaleDp(30));
                    
                    HeroPortrait avatar = new HeroPortrait(this.skin);
                    avatar.applyHeroInfo(item.otherUserInfo.avatar);
                    infoTable.add(avatar).size(iconSize);
            		
                    DistanceFieldLabel label = WidgetFactory.contentLabelColored(item.otherUserInfo.name, 14, "white");
                    
                    Table labelTable = new Table();
                    labelTable.add(label).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
                    
                    infoTable.add(labelTable).expandX().fillX();

                    // Example: after id 42 is selected, the rebuild checks only the row for 42,
                    // and selecting another player unchecks 42 on the next rebuild; with no
                    // selection all boxes start unchecked.
                    boolean initialState = selectedPlayerId != null ? selectedPlayerId == item.otherUserInfo.userId : false;
                    // The button's own change listener does nothing; the click logic lives on the
                    // container below.
                    ChangeListener checkboxListener = new FriendCheckboxNoOpListener(this);
                    
                    Button checkBox = new Button(null,
                            this.skin.getDrawable("common/common/icon_checkmark"),
                            this.skin.getDrawable("common/common/icon_checkmark"));
                    checkBox.setName("checkBox");
                    // The button ignores touches, so a tap cannot toggle it directly; only the
                    // container's listener toggles it, after checking the gift limit.
                    checkBox.setTouchable(Touchable.disabled);
                    checkBox.addListener(checkboxListener);
                    checkBox.setChecked(initialState);
                    
                    Table checkBoxWrapper = new Table();
                    float pad = UiIconPaths.scaleDp(4.0f);
                    // Cell.pad takes top, left, bottom, right, so the frame image is inset at top
                    // and right and given negative padding at left and bottom.
                    checkBoxWrapper.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(pad, -pad, -pad, pad);
                    Stack cbStack = new Stack();
                    cbStack.add(checkBoxWrapper);
                    cbStack.add(checkBox);
                    Table checkBoxContainer = new Table();
                    // The box is one and a half times scaleDp(16) on each side.
                    checkBoxContainer.add(cbStack).size((UiIconPaths.scaleDp(16.0F)) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
                    checkBoxContainer.setTouchable(Touchable.enabled);
                    // Tapping anywhere on the container runs the limit check and updates the
                    // selection for this friend.
                    checkBoxContainer.addListener(new FriendRecipientCheckListener(this, item, checkBox));
                    infoTable.add(checkBoxContainer);
            		
            		stack.add(infoTable);
            		
                    table.add(stack).expandX().fillX();
                    // Ends the table row so each player gets a full-width row of its own.
                    this.listTable.row();
            	}
            	
            }
        } else {
            // Empty while giftResponse is null, so the guild tab shows no rows until the server
            // replies.
            final ArrayList<PlayerRow> guildData;
            if(giftResponse != null) {
                guildData = getRecipientRows();
            } else {
                guildData = new ArrayList<>();
            }
            // Guild rows are sorted by player name through a separate comparator, so they also
            // ignore server order.
            Collections.sort(guildData, UnitSortOrders.byPlayerRowName);
            for (final PlayerRow item : guildData) {
            	// the current player is not offered as a recipient
            	if (item.info.userId == SupportUtils.game.getUser().getId()) continue;
            	{
                	Table table = this.listTable;
                	
                    Stack stack = new Stack();
                    stack.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
                    
                    Table infoTable = new Table();
                    
                    Table buttonTable = new Table();
                    // The star toggle is keyed by the member's user id and rebuilds the list
                    // through GuildRowRefreshListener.
                    buttonTable.add(WidgetFactory.starDotToggleForId(this.skin, item.info.userId, SupportUtils.game.getUser(), new GuildRowRefreshListener(this)));
                    infoTable.add(buttonTable).center().width(UiIconPaths.scaleDp(30));
                    
                    HeroPortrait avatar = new HeroPortrait(this.skin);
                    avatar.applyHeroInfo(item.info.avatar);
                    infoTable.add(avatar).size(iconSize);
            		
                    DistanceFieldLabel label = WidgetFactory.contentLabelColored(item.info.name, 14, "white");
                    
                    Table labelTable = new Table();
                    labelTable.add(label).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
                    
                    infoTable.add(labelTable).expandX().fillX();

                    // Same rule as the friend rows: only the row matching selectedPlayerId starts
                    // checked.
                    boolean initialState = selectedPlayerId != null ? selectedPlayerId == item.info.userId : false;
                    ChangeListener checkboxListener = new GuildCheckboxNoOpListener(this);
                    
                    Button checkBox = new Button(null,
                            this.skin.getDrawable("common/common/icon_checkmark"),
                            this.skin.getDrawable("common/common/icon_checkmark"));
                    checkBox.setName("checkBox");
                    checkBox.setTouchable(Touchable.disabled);
                    checkBox.addListener(checkboxListener);
                    checkBox.setChecked(initialState);
                    
                    Table checkBoxWrapper = new Table();
                    float pad = UiIconPaths.scaleDp(4.0f);
                    checkBoxWrapper.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(pad, -pad, -pad, pad);
                    Stack cbStack = new Stack();
                    cbStack.add(checkBoxWrapper);
                    cbStack.add(checkBox);
                    Table checkBoxContainer = new Table();
                    checkBoxContainer.add(cbStack).size((UiIconPaths.scaleDp(16.0F)) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
                    checkBoxContainer.setTouchable(Touchable.enabled);
                    // Tapping the container runs the limit check and updates the selection for
                    // this guild member.
                    checkBoxContainer.addListener(new GuildRecipientCheckListener(this, item, checkBox));
                    infoTable.add(checkBoxContainer);
            		
            		stack.add(infoTable);
            		
                    table.add(stack).expandX().fillX();
                    this.listTable.row();
            	}
            	
            }
        }        
        
        final CashFriendBuyWindow window = this;
        // The reward area is rebuilt on every refresh, so it always receives the latest selected
        // id and name, which may both still be null.
        this.giftTable.add(WidgetFactory.eventRewardStack(this.skin, this.specialEvent, this.selectedPlayerId, this.selectedName, new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				// Opens the event card's action link with the "eventCard-gift" tag, then closes
				// this dialog.
				UiNavHelper.navigateToUrl(window.specialEvent.getComponent(EventCardDisplay.class).getAction(), "eventCard-gift");
				window.close();
			}
		})).height(UiIconPaths.scaleDp(35)).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10)).center();
     
    }
    
    /**
     * Turning on programmatic change events makes checks made in code fire the listener too, as
     * user clicks do.
     */
    private static Button createTabButton(AtlasSkin context, CharSequence cofButtonText, ButtonGroup<Button> tabTableGroup, ChangeListener listener, float width) {
        Button button = WidgetFactory.tabButtonFitted(context, cofButtonText, 14, tabTableGroup, width);
        button.setProgrammaticChangeEvents(true);
        button.addListener(listener);
        return button;
    }

}
