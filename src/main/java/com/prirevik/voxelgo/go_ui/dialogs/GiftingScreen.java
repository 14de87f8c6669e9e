/*
 * Builds a dialog where the player ticks recipients and then picks a one-count or ten-count reward
 * stack. filterMode picks the list shown, either approved chat friends or the members of the
 * response passed in, and sortType orders the friends. These fields and the parallel selectedIds
 * and selectedNames lists are package-private, so the sibling listeners can change them and then
 * call rebuild. rebuild clears and refills the list and footer each time. Row checkboxes read
 * their ticks back from selectedIds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.gifting.GiftingStats;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.BasicGuildMemberInfoResponse;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import app.SupportUtils;

public final class GiftingScreen extends BaseDialog {
   /**
    * Edge length of every row portrait, from UiIconPaths.scaleDp(50).
    */
   private static final float PORTRAIT_SIZE = UiIconPaths.scaleDp(50.0F);
   /**
    * May be null; under the SELECTED filter rebuild then shows the no-guild label and never calls
    * getOtherGifts, which reads its members.
    */
   private BasicGuildMemberInfoResponse gifts;
   private RewardSource request;
   private ResourceType giftState;
   /**
    * Set once from EventSchedules.getPrimaryConfig and passed to ChestHelper.getChestCost for both
    * footer costs.
    */
   private EventBonusManager stats;
   /**
    * Parallel selection lists: the toggle listeners add or remove an id and its name together,
    * rebuild multiplies reward quantities by selectedIds.size(), and both lists go to the reward
    * stacks.
    */
   ArrayList<Long> selectedIds;
   ArrayList<String> selectedNames;
   private Table listTable;
   private Table footerTable3;
   /**
    * Set through SortOptionsProvider. ALPHABETICAL selects the name comparator and any other value
    * selects byElementAffinity; either way it only orders the friends list.
    */
   SortType sortType;
   /**
    * Holds FilterMode.ALL (friends list) or FilterMode.SELECTED (members list); the filter tab
    * listeners set it.
    */
   int filterMode;

   public GiftingScreen(BasicGuildMemberInfoResponse gifts, RewardSource request, ResourceType giftState) {
      super(UiResources.giftingTitle);
      this.gifts = gifts;
      this.request = request;
      this.giftState = giftState;
      this.stats = EventSchedules.getPrimaryConfig();
      this.selectedIds = new ArrayList();
      this.selectedNames = new ArrayList();
      this.sortType = SortType.ALPHABETICAL;
      this.filterMode = FilterMode.ALL;
      // The sort widget reads its entries from this provider, which writes sortType back and calls
      // rebuild when an entry is picked.
      SortOptionsProvider sortOptions = new SortOptionsProvider(this);
      WidgetGroup sortWidget = WidgetFactory.groupWidget(this.skin, sortOptions, true);
      this.bottomTable.add(sortWidget).width(UiIconPaths.widthPercent(80.0F)).expandX().fillX().top();
      this.bottomTable.row();
      sortWidget.toFront();
      Table filterTable = new Table();
      ButtonGroup filterGroup = new ButtonGroup();
      // Both tabs share filterGroup, so checking one unchecks the other; the first resets to the
      // friends list and the second asks for the members list.
      filterTable.add(createFilterButton(this.skin, UiResources.filterAllLabel, filterGroup, new ResetFilterListener(this), UiIconPaths.widthPercent(40.0F))).width(UiIconPaths.widthPercent(38.0F));
      filterTable.add(createFilterButton(this.skin, UiResources.filterGuildLabel, filterGroup, new FavoriteSortListener(this), UiIconPaths.widthPercent(40.0F))).width(UiIconPaths.widthPercent(38.0F));
      this.bottomTable.add(filterTable).expandX().fillX();
      this.bottomTable.row();
      this.listTable = new Table();
      ScrollPane listPane = new ScrollPane(this.listTable);
      // Horizontal scrolling is off and vertical is on, so long lists scroll up and down while
      // rows keep the pane's width.
      listPane.setScrollingDisabled(true, false);
      this.bottomTable.add(listPane).expandX().fillX();
      this.bottomTable.row();
      this.footerTable3 = new Table();
      Stack footerStack = new Stack();
      footerStack.add(new Image(this.skin.getDrawable("base/panels/panel_thick")));
      footerStack.add(this.footerTable3);
      // The stack is added, so the panel image draws behind the footer table.
      this.bottomTable.add(footerStack).expandX().fillX();
      if(sortWidget != null) {
         // Moves the sort widget to the end of the children again, because the filter, list and
         // footer actors added after the first toFront call would otherwise draw over it.
         sortWidget.toFront();
      }

      // Runs last because rebuild clears and fills listTable and footerTable3, which are null
      // until they are created above.
      this.rebuild();
   }

   /**
    * Copies chat friends whose status is APPROVED into a new list. Friends with any other status
    * are skipped, and the list is empty when none qualify.
    */
   private static ArrayList<Friend> getApprovedRequests() {
      ArrayList<Friend> approved = new ArrayList();
      Iterator iterator = SupportUtils.game.getChatManager().getFriends().iterator();

      while(iterator.hasNext()) {
         Friend friend = (Friend)iterator.next();
         if(friend.status == FriendStatus.APPROVED) {
            approved.add(friend);
         }
      }

      return approved;
   }

   /**
    * Returns the response members except the player's own entry, found by comparing userId with
    * the current player id; the caller must check that gifts is not null first.
    */
   private ArrayList<BasicUserInfo> getOtherGifts() {
      ArrayList<BasicUserInfo> others = new ArrayList();
      Iterator iterator = this.gifts.members.iterator();

      while(iterator.hasNext()) {
         BasicUserInfo member = (BasicUserInfo)iterator.next();
         boolean isOther;
         if(member.userId != SupportUtils.game.getUser().getPlayerId()) {
            isOther = true;
         } else {
            isOther = false;
         }

         if(isOther) {
            others.add(member);
         }
      }

      return others;
   }

   /**
    * Clears the list and footer, then rebuilds both from sortType, filterMode and the selection.
    * Example: with sortType FAVORITE and filterMode SELECTED, the friends list is sorted by
    * byElementAffinity. Because filterMode is not ALL, the members list sorted by byUserInfo is
    * shown instead.
    */
   final void rebuild() {
      this.listTable.clearChildren();
      this.footerTable3.clearChildren();
      if(this.sortType == SortType.ALPHABETICAL) {
         ArrayList rows = new ArrayList();
         rows.addAll(getApprovedRequests());
         Collections.sort(rows, UnitSortOrders.byNameIgnoreCase);
         Iterator iterator;
         if(this.filterMode == FilterMode.ALL) {
            iterator = rows.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               Friend friend = (Friend)iterator.next();
               this.listTable.add(this.createRequestRow(friend)).expandX().fillX();
               this.listTable.row();
            }
         } else if(this.gifts == null) {
            // There is no members response to read, so a single padded label replaces the rows.
            this.listTable.add(WidgetFactory.contentLabel(UiResources.noGuildLabel)).pad(UiIconPaths.scaleDp(20.0F));
         } else {
            rows = new ArrayList();
            rows.addAll(this.getOtherGifts());
            // Members always use byUserInfo, as in the other sort branch, so sortType never
            // changes their order.
            Collections.sort(rows, UnitSortOrders.byUserInfo);
            iterator = rows.iterator();

            while(iterator.hasNext()) {
               BasicUserInfo member = (BasicUserInfo)iterator.next();
               this.listTable.add(this.createGiftRow(member)).expandX().fillX();
               this.listTable.row();
            }
         }
      } else {
         // Any sort type other than ALPHABETICAL lands here, including null from an unmatched
         // label.
         ArrayList rows = new ArrayList();
         rows.addAll(getApprovedRequests());
         Collections.sort(rows, UnitSortOrders.byElementAffinity);
         Iterator iterator;
         if(this.filterMode == FilterMode.ALL) {
            iterator = rows.iterator();

            while(iterator.hasNext()) {
               Friend friend = (Friend)iterator.next();
               this.listTable.add(this.createRequestRow(friend)).expandX().fillX();
               this.listTable.row();
            }
         } else if(this.gifts == null) {
            this.listTable.add(WidgetFactory.contentLabel(UiResources.noGuildLabel)).pad(UiIconPaths.scaleDp(20.0F));
         } else {
            rows = new ArrayList();
            rows.addAll(this.getOtherGifts());
            Collections.sort(rows, UnitSortOrders.byUserInfo);
            iterator = rows.iterator();

            while(iterator.hasNext()) {
               BasicUserInfo member = (BasicUserInfo)iterator.next();
               this.listTable.add(this.createGiftRow(member)).expandX().fillX();
               this.listTable.row();
            }
         }
      }

      Table singleTable = new Table();
      AtlasSkin singleSkin = this.skin;
      // Cost of one send, from ChestHelper with the request and event stats. The stack also gets
      // count 1, both selection lists and the selection size, and its SendCountListener hides the
      // dialog.
      int singleCost = ChestHelper.getChestCost(this.request, 1, this.stats);
      singleTable.add(WidgetFactory.rewardStack(singleSkin, singleCost, 1, this.selectedIds, this.selectedNames, this.request, this.giftState, this.selectedIds.size(), new SendCountListener(this))).height(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.scaleDp(10.0F)).expandX().center();
      singleTable.row();
      Table singleReward = new Table();
      singleReward.add(WidgetFactory.contentLabelSized(UiResources.rewardPrefixLabel, 14)).padRight(UiIconPaths.scaleDp(3.0F));
      ItemIcon2 singleIcon = new ItemIcon2(this.skin, (RewardDrop)GiftingStats.getRewards(false).get(0));
      singleIcon.enableTooltip(true);
      singleReward.add(singleIcon).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      // The total is the first single reward's quantity times the selection count: quantity 5 with
      // 3 ticked prints x15, and none ticked prints x0. getRewards(false) must hold at least one
      // entry, or get(0) throws.
      singleReward.add(WidgetFactory.contentLabel("x" + DisplayStringUtil.formatInt(((RewardDrop)GiftingStats.getRewards(false).get(0)).quantity * this.selectedIds.size())));
      singleTable.add(singleReward).center().expandX().padBottom(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));

      Table bulkTable = new Table();
      AtlasSkin bulkSkin = this.skin;
      // Same layout as the single block with count 10; ReceiveCountListener also just hides the
      // dialog.
      int bulkCost = ChestHelper.getChestCost(this.request, 10, this.stats);
      bulkTable.add(WidgetFactory.rewardStack(bulkSkin, bulkCost, 10, this.selectedIds, this.selectedNames, this.request, this.giftState, this.selectedIds.size(), new ReceiveCountListener(this))).height(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.scaleDp(10.0F)).expandX().center();
      bulkTable.row();
      Table bulkReward = new Table();
      bulkReward.add(WidgetFactory.contentLabelSized(UiResources.rewardPrefixLabel, 14)).padRight(UiIconPaths.scaleDp(3.0F));
      // The icon and the quantity label both come from the bulk rewards list (true), as the single
      // block reads the single list (false) for both.
      ItemIcon2 bulkIcon = new ItemIcon2(this.skin, (RewardDrop)GiftingStats.getRewards(true).get(0));
      bulkIcon.enableTooltip(true);
      bulkReward.add(bulkIcon).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      // Same multiplication as the single block: a bulk quantity of 50 with 2 selected prints
      // x100.
      bulkReward.add(WidgetFactory.contentLabel("x" + DisplayStringUtil.formatInt(((RewardDrop)GiftingStats.getRewards(true).get(0)).quantity * this.selectedIds.size())));
      bulkTable.add(bulkReward).center().expandX().padBottom(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      // The two blocks sit side by side in one footer row, single first.
      this.footerTable3.add(singleTable);
      this.footerTable3.add(bulkTable);
      this.footerTable3.padTop(UiIconPaths.scaleDp(10.0F));
   }

   /**
    * Makes a tab button in the given group. Programmatic change events are on, so setChecked calls
    * from code, not only taps, reach the listener.
    */
   private static Button createFilterButton(AtlasSkin skin, CharSequence label, ButtonGroup<Button> group, ChangeListener listener, float width) {
      Button button = WidgetFactory.tabButtonFitted(skin, label, 14, group, width);
      button.setProgrammaticChangeEvents(true);
      button.addListener(listener);
      return button;
   }

   /**
    * Builds one member row: a panel image under a table holding the star toggle, portrait, name
    * and checkbox. The checkbox starts ticked when the member's userId is already in selectedIds,
    * so ticks survive the rebuild that recreates every row.
    */
   private Stack createGiftRow(BasicUserInfo member) {
      Stack row = new Stack();
      row.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
      Table favoriteTable = new Table();
      // The star is keyed by the member's userId, and GiftRowRefreshListener rebuilds on each
      // change.
      favoriteTable.add(WidgetFactory.starDotToggleForId(this.skin, member.userId, this.player, new GiftRowRefreshListener(this)));
      HeroPortrait portrait = new HeroPortrait(this.skin);
      portrait.applyHeroInfo(member.avatar);
      DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(member.name, 14, "white");
      Table nameTable = new Table();
      nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
      Table content = new Table();
      content.add(favoriteTable).center().width(UiIconPaths.scaleDp(30.0F));
      content.add(portrait).size(PORTRAIT_SIZE);
      content.add(nameTable).expandX().fillX();
      content.add(this.createGiftCheckbox(this.selectedIds.contains(member.userId), new EmptyGiftListener(this), member));
      row.add(content);
      return row;
   }

   /**
    * Friend version of createGiftRow. The star is keyed by friendID, while the checkbox and
    * selection use otherUserInfo.userId.
    */
   private Stack createRequestRow(Friend friend) {
      Stack row = new Stack();
      row.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
      Table favoriteTable = new Table();
      // FavoriteRefreshListener rebuilds on a star change only under the FAVORITE sort.
      favoriteTable.add(WidgetFactory.starDotToggleForId(this.skin, friend.friendID, this.player, new FavoriteRefreshListener(this)));
      HeroPortrait portrait = new HeroPortrait(this.skin);
      portrait.applyHeroInfo(friend.otherUserInfo.avatar);
      DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(friend.otherUserInfo.name, 14, "white");
      Table nameTable = new Table();
      nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
      Table content = new Table();
      content.add(favoriteTable).center().width(UiIconPaths.scaleDp(30.0F));
      content.add(portrait).size(PORTRAIT_SIZE);
      content.add(nameTable).expandX().fillX();
      content.add(this.createRequestCheckbox(this.selectedIds.contains(friend.otherUserInfo.userId), new EmptyRequestListener(this), friend));
      row.add(content);
      return row;
   }

   /**
    * Wraps a checkmark button over a panel background. The button ignores touches, so taps hit the
    * wrapper, whose GiftToggleListener toggles it and updates the selection. The button's own
    * listener therefore only sees change events from toggle and setChecked.
    */
   private Actor createGiftCheckbox(boolean checked, ChangeListener listener, BasicUserInfo member) {
      Button checkBox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
      checkBox.setName("checkBox");
      checkBox.setTouchable(Touchable.disabled);
      checkBox.addListener(listener);
      // This runs after the listener is attached, so a starting tick reaches that listener as a
      // change event.
      checkBox.setChecked(checked);
      Table background = new Table();
      float inset = UiIconPaths.scaleDp(4.0F);
      // Padding top and right by +inset and left and bottom by -inset shifts the background
      // scaleDp(4) down and left of the checkmark.
      background.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(inset, -inset, -inset, inset);
      Stack stack = new Stack();
      stack.add(background);
      stack.add(checkBox);
      Table wrapper = new Table();
      // The box is 1.5 times scaleDp(16) square, with scaleDp(10) of left padding.
      wrapper.add(stack).size(UiIconPaths.scaleDp(16.0F) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
      wrapper.setTouchable(Touchable.enabled);
      wrapper.addListener(new GiftToggleListener(this, checkBox, member));
      return wrapper;
   }

   /**
    * Same as createGiftCheckbox, but the wrapper's RequestToggleListener uses the Friend's
    * otherUserInfo id and name.
    */
   private Actor createRequestCheckbox(boolean checked, ChangeListener listener, Friend friend) {
      Button checkBox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
      checkBox.setName("checkBox");
      checkBox.setTouchable(Touchable.disabled);
      checkBox.addListener(listener);
      checkBox.setChecked(checked);
      Table background = new Table();
      float inset = UiIconPaths.scaleDp(4.0F);
      background.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(inset, -inset, -inset, inset);
      Stack stack = new Stack();
      stack.add(background);
      stack.add(checkBox);
      Table wrapper = new Table();
      wrapper.add(stack).size(UiIconPaths.scaleDp(16.0F) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
      wrapper.setTouchable(Touchable.enabled);
      wrapper.addListener(new RequestToggleListener(this, checkBox, friend));
      return wrapper;
   }
}
