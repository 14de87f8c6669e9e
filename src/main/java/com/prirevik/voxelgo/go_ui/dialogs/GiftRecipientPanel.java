/*
 * Dialog for choosing one recipient of an event gift, either from the player's friends or from a
 * guild player list, and sending it through a reward button in the footer. The constructor asks
 * the server for recipient data, builds a tab row, a vertically scrolling member list and a
 * footer, and calls refresh() once. When the reply arrives, GiftDataListener stores it in response
 * and calls refresh() again. refresh() rebuilds the list and footer from the shared fields filter,
 * response, selectedId and selectedName. The tab and row listeners change these fields before they
 * call refresh().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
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
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;
import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.ArrayList;
import java.util.Collections;

public final class GiftRecipientPanel extends BaseDialog {

    private static final float AVATAR_SIZE = UiIconPaths.scaleDp(50);

    /**
     * Selects the list refresh() shows: ListFilter.FILTER_ALL (1) shows friends, and any other
     * value shows the guild list. The tab listeners set it to 1 or 2.
     */
    int filter;
    /**
     * Null until the server reply arrives, and refresh() treats null as empty lists. Rows are only
     * built from a non-null response, so the row click listeners that read it run after it is set.
     */
    EventGiftRecipientsResponse response;
    /**
     * Id of the chosen recipient, or null while none is picked. It is compared with each row's
     * user id to decide whether that row's checkmark starts checked, and it is passed to the
     * footer reward stack together with selectedName.
     */
    Long selectedId;
    String selectedName;
    /**
     * The event whose id is used for the data request and whose PurchaseRule and EventCardDisplay
     * components the listeners read.
     */
    SpecialEvent<EventType> event;

    /**
     * Rebuilt from scratch on every refresh(), with one stacked row per listed player.
     */
    private Table memberTable;
    /**
     * Footer content drawn over the thick panel background. It is cleared and refilled with the
     * reward stack on every refresh().
     */
    private Table footerTable2;


 // --- Constructor ---

    public GiftRecipientPanel(SpecialEvent<EventType> event) {
        super(UiResources.giftRecipientTitle);

        this.event = event;

        // The reply is handled by GiftDataListener, which stores it on this panel and calls
        // refresh().
        ServerRequests.requestWithCallback(event.getId(), new GiftDataListener(this));

        // Starts on the friends list, which is the value of ListFilter.FILTER_ALL.
        filter = 1;

        // === Top: tab row ===
        Table tabRow = new Table();
        // Sharing one ButtonGroup keeps the two tabs mutually exclusive, so only one is checked at
        // a time.
        ButtonGroup<Button> tabGroup = new ButtonGroup<>();
        // Each tab button is sized for 40% of the width but placed in a 38% cell.
        Button allTab = createTabButton(skin,
                UiResources.tabAllLabel,
                tabGroup,
                new ShowAllTabListener(this),
                UiIconPaths.widthPercent(40f));
        tabRow.add(allTab).width(UiIconPaths.widthPercent(38f));
        Button otherTab = createTabButton(skin,
                UiResources.guildTabLabel,
                tabGroup,
                new ShowOtherTabListener(this),
                UiIconPaths.widthPercent(40f));
        tabRow.add(otherTab).width(UiIconPaths.widthPercent(38f));
        bottomTable.add(tabRow).expandX().fillX().padTop(UiIconPaths.scaleDp(5f));
        bottomTable.row();

        // === Middle: member list (scrollable) ===
        memberTable = new Table();
        ScrollPane scrollPane = new ScrollPane(memberTable);
        // Horizontal scrolling is off and vertical scrolling is on, so rows fill the width and
        // long lists scroll up and down.
        scrollPane.setScrollingDisabled(true, false);
        bottomTable.add(scrollPane).expandX().fillX();
        bottomTable.row();

        // === Bottom: send button ===
        footerTable2 = new Table();
        Stack footerStack = new Stack();
        footerStack.add(new Image(skin.getDrawable("base/panels/panel_thick")));
        footerStack.add(footerTable2);
        // footerStack is added, so footerTable2 is shown over the panel_thick background image.
        bottomTable.add(footerStack).expandX().fillX();

        // When response is still null here, both lists come out empty and only the footer reward
        // stack is added.
        refresh();
    }

    /**
     * Keeps only the chat manager's friends whose user id appears in response.friendData, in the
     * friend list's order. For example, friendData ids {7, 9} and friends with ids {5, 7} give
     * only the friend with id 7. Called only when response is non-null.
     */
    private ArrayList<Friend> filterMembers() {
        ArrayList<Friend> result = new ArrayList<>();
        // The ids are boxed Longs, so contains() compares them with equals, doing one linear scan
        // per friend.
        ArrayList<Long> responseIds = new ArrayList<>();
        for (GiftRecipientData data : response.friendData) {
            responseIds.add(data.userInfo.info.userId);
        }
        for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
            if (responseIds.contains(friend.otherUserInfo.userId)) {
                result.add(friend);
            }
        }
        return result;
    }

    /**
     * Copies the player row of each guild entry out of response.guildData, in the order given.
     * Called only when response is non-null.
     */
    private ArrayList<PlayerRow> getRequests() {
        ArrayList<PlayerRow> result = new ArrayList<>();
        for (GiftRecipientData data : response.guildData) {
            result.add(data.userInfo);
        }
        return result;
    }

    /**
     * Rebuilds the list and footer from the current fields, so any tab or selection change must be
     * stored on the panel before calling this. Both tables are cleared first, so rows are never
     * added twice.
     */
    final void refresh() {
        memberTable.clearChildren();
        footerTable2.clearChildren();

        // Friends tab
        ArrayList<Friend> friendList;
        if (response != null) {
            friendList = filterMembers();
        } else {
            friendList = new ArrayList<>();
        }
        // The friend list is built and sorted by name, ignoring case, on every refresh, whichever
        // tab is active.
        Collections.sort(friendList, UnitSortOrders.byNameIgnoreCase);

        if (this.filter == ListFilter.FILTER_ALL) {
            for (Friend friend : friendList) {
                memberTable.add(createMemberRow(friend)).expandX().fillX();
                memberTable.row();
            }
            // Guild / other tab
        } else {
            ArrayList<PlayerRow> requestList;
            if (response != null) {
                requestList = getRequests();
            } else {
                requestList = new ArrayList<>();
            }
            Collections.sort(requestList, UnitSortOrders.byPlayerRowName);

            for (PlayerRow row : requestList) {
                // Leaves the current user's own row out of the guild list.
                if (row.info.userId != SupportUtils.game.getUser().getId()) {
                    memberTable.add(createRequestRow(row)).expandX().fillX();
                    memberTable.row();
                }
            }
        }

        // The footer gets the current selection (a null id when nothing is picked) and
        // SendGiftListener, so it reflects each selection change after a refresh.
        Stack rewardStack = WidgetFactory.eventRewardStack(
                skin, event, selectedId, selectedName, new SendGiftListener(this));
        footerTable2.add(rewardStack)
                .height(UiIconPaths.scaleDp(35f))
                .padTop(UiIconPaths.scaleDp(10f))
                .padBottom(UiIconPaths.scaleDp(10f))
                .center();
    }

    /**
     * Builds a fitted tab button with text size 14 in the shared group. Programmatic change events
     * stay on, so setChecked calls also reach the listener.
     */
    private static Button createTabButton(AtlasSkin skin, CharSequence text,
            ButtonGroup<Button> group, ChangeListener listener, float preferredWidth) {
        Button btn = WidgetFactory.tabButtonFitted(skin, text, 14, group, preferredWidth);
        btn.setProgrammaticChangeEvents(true);
        btn.addListener(listener);
        return btn;
    }

    /**
     * Builds one guild-list row: a panel_sub background under a table that holds the star-dot
     * toggle (whose listener refreshes the panel), the avatar portrait, the name and the selection
     * checkbox.
     */
    private Stack createRequestRow(final PlayerRow row) {
        Stack outerStack = new Stack();
        Image panelSub = new Image(skin.getDrawable("base/panels/panel_sub"));
        outerStack.add(panelSub);

        Table avatarTable = new Table();
        avatarTable.add(WidgetFactory.starDotToggleForId(
                skin, row.info.userId, player, new GiftRecipientRefreshListener(this)));
        final HeroPortrait portrait = new HeroPortrait(skin);
        portrait.applyHeroInfo(row.info.avatar);

        DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(row.info.name, 14, "white");
        Table nameTable = new Table();
        nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5f));

        Table rowTable = new Table();
        rowTable.add(avatarTable).center().width(UiIconPaths.scaleDp(30f));
        rowTable.add(portrait).size(AVATAR_SIZE);
        rowTable.add(nameTable).expandX().fillX();

        // The null check guards the unboxing of selectedId. The box starts checked only when the
        // id equals this player's id.
        final boolean isSelected = selectedId != null && selectedId == row.info.userId;
        Actor checkBox = createRequestCheckBox(isSelected, new RequestCheckBoxListener(this), row);
        rowTable.add(checkBox);

        outerStack.add(rowTable);
        return outerStack;
    }

    /**
     * Same layout as createRequestRow, but for a friend. The star toggle is keyed by the friend's
     * friendID, while selection is compared with the friend's user id.
     */
    private Stack createMemberRow(final Friend friend) {
        Stack outerStack = new Stack();
        Image panelSub = new Image(skin.getDrawable("base/panels/panel_sub"));
        outerStack.add(panelSub);

        Table avatarTable = new Table();
        avatarTable.add(WidgetFactory.starDotToggleForId(
                skin, friend.friendID, player, new MemberCheckBoxListener(this)));
        final HeroPortrait portrait = new HeroPortrait(skin);
        portrait.applyHeroInfo(friend.otherUserInfo.avatar);

        DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(
                friend.otherUserInfo.name, 14, "white");
        Table nameTable = new Table();
        nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5f));

        Table rowTable = new Table();
        rowTable.add(avatarTable).center().width(UiIconPaths.scaleDp(30f));
        rowTable.add(portrait).size(AVATAR_SIZE);
        rowTable.add(nameTable).expandX().fillX();

        final boolean isSelected = selectedId != null && selectedId == friend.otherUserInfo.userId;
        Actor checkBox = createMemberCheckBox(isSelected, new MemberCheckBoxNoOpListener(this), friend);
        rowTable.add(checkBox);

        outerStack.add(rowTable);
        return outerStack;
    }

    /**
     * Wraps a checkmark button in a bordered stack inside a touchable table. The checkmark itself
     * is not touchable, so clicks land on the wrapper, and its MemberRowClickListener decides
     * whether to toggle the checkmark.
     */
    private Actor createMemberCheckBox(boolean checked, ChangeListener listener, Friend friend) {
        Button checkmark = new Button(null,
                skin.getDrawable("common/common/icon_checkmark"),
                skin.getDrawable("common/common/icon_checkmark"));
        checkmark.setName("checkBox");
        checkmark.setTouchable(Touchable.disabled);
        checkmark.addListener(listener);
        checkmark.setChecked(checked);

        Table borderTable = new Table();
        float pad = UiIconPaths.scaleDp(4f);
        // The pads sum to zero on each axis, so the border image keeps the cell's size but is
        // shifted left and down by the scaled 4 units.
        borderTable.add(new Image(skin.getDrawable("base/panels/panel_checkbox")))
                .pad(pad, -pad, -pad, pad);

        Stack checkStack = new Stack();
        checkStack.add(borderTable);
        checkStack.add(checkmark);

        Table wrapper = new Table();
        float cellSize = UiIconPaths.scaleDp(16f);
        // The checkbox cell is a square 1.5 times the scaled 16 units, with a scaled 10-unit gap
        // on the left.
        wrapper.add(checkStack).size(cellSize * 1.5f).padLeft(UiIconPaths.scaleDp(10f));
        wrapper.setTouchable(Touchable.enabled);
        wrapper.addListener(new MemberRowClickListener(this, friend, checkmark));

        return wrapper;
    }

    /**
     * Built the same way as createMemberCheckBox, but the wrapper's clicks go to
     * RequestRowClickListener for a guild row.
     */
    private Actor createRequestCheckBox(boolean checked, ChangeListener listener, PlayerRow row) {
        Button checkmark = new Button(null,
                skin.getDrawable("common/common/icon_checkmark"),
                skin.getDrawable("common/common/icon_checkmark"));
        checkmark.setName("checkBox");
        checkmark.setTouchable(Touchable.disabled);
        checkmark.addListener(listener);
        checkmark.setChecked(checked);

        Table borderTable = new Table();
        float pad = UiIconPaths.scaleDp(4f);
        borderTable.add(new Image(skin.getDrawable("base/panels/panel_checkbox")))
                .pad(pad, -pad, -pad, pad);

        Stack checkStack = new Stack();
        checkStack.add(borderTable);
        checkStack.add(checkmark);

        Table wrapper = new Table();
        float cellSize = UiIconPaths.scaleDp(16f);
        wrapper.add(checkStack).size(cellSize * 1.5f).padLeft(UiIconPaths.scaleDp(10f));
        wrapper.setTouchable(Touchable.enabled);
        wrapper.addListener(new RequestRowClickListener(this, row, checkmark));

        return wrapper;
    }

}
