/*
 * Builds a dialog for sending gifts to several players at once, with a sort picker, Friends and
 * Guild tabs, a scrolling list of selectable player rows, and two gift buttons with their costs.
 * The constructor lays out the fixed parts once and then calls refresh. Refresh clears and
 * rebuilds the player list and the cost area whenever the sort, the tab, a favorite star or a
 * selection changes. The selection lives in the parallel selectedIds and selectedNames lists. The
 * row toggle listeners edit those lists before calling refresh, so the rebuilt rows restore their
 * check marks from selectedIds. The gift buttons receive those lists and the selected count, and
 * they hide the dialog when they report a change.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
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
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import app.SupportUtils;

public final class GiftingWindow extends BaseDialog {
   private Table friendsTable;
   private Table rewardsTable;
   private ResourceType resourceType;
   private RewardSource chestType;
   /**
    * Ids of the chosen recipients, edited by the row toggle listeners in this package; rebuilt
    * rows read it to restore their check marks, and its size scales the costs shown.
    */
   ArrayList<Long> selectedIds;
   /**
    * Names of the chosen recipients, kept beside selectedIds and passed with it to both gift
    * buttons.
    */
   ArrayList<String> selectedNames;
   /**
    * Side length of every row portrait, scaled once through UiIconPaths.scaleDp when the class
    * loads.
    */
   private static final float avatarSize = UiIconPaths.scaleDp(50.0F);
   /**
    * Active ordering of the rows; starts as ALPHABETICAL and is changed only through the sort
    * picker.
    */
   private GiftingWindow.FriendSortType sortType;
   /**
    * Which list refresh shows; starts on FRIENDS and moves to GUILD only when the player's guild
    * id is above zero.
    */
   private GiftingWindow.FriendTabType tabType;
   /**
    * May be null; refresh then shows an empty-list message on the guild tab instead of reading
    * members.
    */
   private ExtendedGuildInfo guildInfo;
   private EventBonusManager specialEvent;

   public GiftingWindow(ExtendedGuildInfo guildInfo, RewardSource chestType, ResourceType resourceType) {
      super(UiResources.GIFTING_TITLE);
      // The anonymous listeners below use this alias, because inside them this would refer to the
      // listener, not the window.
      GiftingWindow window = this;
      this.guildInfo = guildInfo;
      this.chestType = chestType;
      this.resourceType = resourceType;
      this.specialEvent = EventSchedules.getPrimaryConfig();
      this.selectedIds = new ArrayList<>();
      this.selectedNames = new ArrayList<>();
      this.sortType = GiftingWindow.FriendSortType.ALPHABETICAL;
      this.tabType = GiftingWindow.FriendTabType.FRIENDS;
      TextProvider friendsSortOptionsProvider = new TextProvider() {
         // Maps each shown label back to its sort type; it is filled by getLines, so setText
         // resolves only labels that getLines produced.
         private HashMap<CharSequence, GiftingWindow.FriendSortType> labelToSort = new HashMap<>();

         @Override
         public final List<CharSequence> getLines() {
            List<CharSequence> options = new ArrayList<>();
            for (GiftingWindow.FriendSortType type : GiftingWindow.FriendSortType.values()) {
               CharSequence label = labelFor(type);
               this.labelToSort.put(label, type);
               // inserted at the front, so the options are listed in reverse declaration order
               options.add(0, label);
            }

            return options;
         }

         private static CharSequence labelFor(GiftingWindow.FriendSortType type) {
            // Both constants are handled, so the empty default comes back only for a value not
            // listed here.
            CharSequence label = "";
            switch(type) {
            case FAVORITE:
               label = UiResources.SORT_FAVORITE;
               break;
            case ALPHABETICAL:
               label = UiResources.SORT_ALPHABETICAL;
            }

            return label;
         }

         @Override
         public final void setText(CharSequence label) {
            // Picking an option stores the matching sort and rebuilds the list at once.
            window.sortType = this.labelToSort.get(label);
            window.refresh();
         }

         @Override
         public final CharSequence getText() {
            return UiResources.SORT_LABEL;
         }

         @Override
         public final CharSequence getSubtitle() {
            // The subtitle shows the label of the active sort, so the picker reflects the current
            // choice.
            return labelFor(window.sortType);
         }
      };
      WidgetGroup sortWidget = WidgetFactory.groupWidget(this.skin, friendsSortOptionsProvider, true);
      this.contentTable.add(sortWidget).width(UiIconPaths.widthPercent(80.0F)).expandX().fillX().top();
      this.contentTable.row();
      // toFront makes the picker the last child, so it is drawn after the other content; the call
      // is repeated once the later rows exist.
      sortWidget.toFront();
      Table tabTable = new Table();
      // Both tabs share one group, so checking one tab unchecks the other.
      ButtonGroup tabGroup = new ButtonGroup<>();
      tabTable.add(createTabButton(this.skin, UiResources.TAB_FRIENDS, tabGroup, new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            window.tabType = GiftingWindow.FriendTabType.FRIENDS;
            window.refresh();
         }
      }, UiIconPaths.widthPercent(40.0F))).width(UiIconPaths.widthPercent(38.0F));
      tabTable.add(createTabButton(this.skin, UiResources.TAB_GUILD, tabGroup, new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            // A guild id of zero or less leaves the tab unchanged and shows a notice instead.
            if(SupportUtils.game.getGuild().getGuildId() <= 0L) {
               SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.GUILD_REQUIRED_MESSAGE);
            } else {
               window.tabType = GiftingWindow.FriendTabType.GUILD;
               window.refresh();
            }

         }
      }, UiIconPaths.widthPercent(40.0F))).width(UiIconPaths.widthPercent(38.0F));
      this.contentTable.add(tabTable).expandX().fillX();
      this.contentTable.row();
      this.friendsTable = new Table();
      ScrollPane friendsPane = new ScrollPane(this.friendsTable);
      // Only vertical scrolling is allowed, because the rows are stacked downward at full width.
      friendsPane.setScrollingDisabled(true, false);
      this.contentTable.add(friendsPane).expandX().fillX();
      this.contentTable.row();
      this.rewardsTable = new Table();
      Stack rewardsStack = new Stack();
      rewardsStack.add(new Image(this.skin.getDrawable("base/panels/panel_thick")));
      rewardsStack.add(this.rewardsTable);
      this.contentTable.add(this.rewardsTable).expandX().fillX();
      // The list and cost rows were appended after the picker, so it is moved to the end again to
      // be drawn last.
      if(sortWidget != null) {
         sortWidget.toFront();
      }

      // The first refresh fills the list and the cost area, which are empty until now.
      this.refresh();
   }

   /**
    * Keeps only friends with APPROVED status from the chat manager's list, so other states never
    * show as recipients; a new list is built on each call.
    */
   private static ArrayList<Friend> getFriends() {
      ArrayList<Friend> friends = new ArrayList<>();
      for (Friend friend : SupportUtils.game.getChatManager().getFriends()) {
         if(friend.status == FriendStatus.APPROVED) {
            friends.add(friend);
         }
      }

      return friends;
   }

   /**
    * Copies the guild's members except the current user, matched by user id, so players cannot
    * select themselves; guildInfo must be non-null, and refresh checks that first.
    */
   private ArrayList<PlayerGuildRow> getGuildMembers() {
      ArrayList<PlayerGuildRow> members = new ArrayList<>();
      for (PlayerGuildRow row : this.guildInfo.members) {
         if(row.player.info.userId != SupportUtils.game.getUser().getId()) {
            members.add(row);
         }
      }

      return members;
   }

   /**
    * Rebuilds both tables from scratch: first the player list from the current tab and sort, then
    * the two gift buttons and their cost lines from the current selection. Callers change state
    * first and then call this; check states come back from selectedIds.
    */
   final void refresh() {
      // Clearing first keeps rows and buttons from piling up across repeated calls.
      this.friendsTable.clearChildren();
      this.rewardsTable.clearChildren();
      // Any sort other than ALPHABETICAL takes the second branch; each branch lists friends on the
      // FRIENDS tab and guild members on the GUILD tab, each with its own comparator.
      if(this.sortType == GiftingWindow.FriendSortType.ALPHABETICAL) {
         ArrayList friends = new ArrayList<>();
         friends.addAll(getFriends());
         Collections.sort(friends, UnitSortOrders.byNameIgnoreCase);
         if(this.tabType == GiftingWindow.FriendTabType.FRIENDS) {
            for (Friend friend : (ArrayList<Friend>) friends) {
               this.friendsTable.add(this.createFriendRow(friend)).expandX().fillX();
               this.friendsTable.row();
            }
         } else if(this.guildInfo == null) {
            // On the guild tab with no guild data, one padded message takes the place of the rows.
            this.friendsTable.add(WidgetFactory.headingLabel(UiResources.EMPTY_LIST_MESSAGE)).pad(UiIconPaths.scaleDp(20.0F));
         } else {
            ArrayList members = new ArrayList<>();
            members.addAll(this.getGuildMembers());
            Collections.sort(members, UnitSortOrders.byGuildMemberName);
            for (PlayerGuildRow row : (ArrayList<PlayerGuildRow>) members) {
               this.friendsTable.add(this.createGuildRow(row)).expandX().fillX();
               this.friendsTable.row();
            }
         }
      } else {
         ArrayList friends = new ArrayList<>();
         friends.addAll(getFriends());
         // Favorite ordering sorts friends with byElementAffinity and guild members with
         // byGuildMemberFavorite.
         Collections.sort(friends, UnitSortOrders.byElementAffinity);
         if(this.tabType == GiftingWindow.FriendTabType.FRIENDS) {
            for (Friend friend : (ArrayList<Friend>) friends) {
               this.friendsTable.add(this.createFriendRow(friend)).expandX().fillX();
               this.friendsTable.row();
            }
         } else if(this.guildInfo == null) {
            this.friendsTable.add(WidgetFactory.headingLabel(UiResources.EMPTY_LIST_MESSAGE)).pad(UiIconPaths.scaleDp(20.0F));
         } else {
            ArrayList members = new ArrayList<>();
            members.addAll(this.getGuildMembers());
            Collections.sort(members, UnitSortOrders.byGuildMemberFavorite);
            for (PlayerGuildRow row : (ArrayList<PlayerGuildRow>) members) {
               this.friendsTable.add(this.createGuildRow(row)).expandX().fillX();
               this.friendsTable.row();
            }
         }
      }

      GiftingWindow window = this;
      Table singleGiftTable = new Table();
      // Single gift button: ChestHelper prices a count of 1 under the active special event.
      // Looking chestType up by its own name yields the same RewardSource constant. The button
      // gets the selection lists and count, and its listener closes the dialog.
      singleGiftTable.add(WidgetFactory.rewardStack(this.skin, ChestHelper.getChestCost(com.prirevik.voxelgo.network.messages.RewardSource.valueOf(this.chestType.name()), 1, this.specialEvent), 1, this.selectedIds, this.selectedNames, this.chestType, this.resourceType, this.selectedIds.size(), new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            window.hide();
         }
      })).height(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.scaleDp(10.0F)).expandX().center();
      singleGiftTable.row();
      Table singleRewardTable = new Table();
      singleRewardTable.add(WidgetFactory.contentLabelSized(UiResources.GIFT_COST_LABEL, 14)).padRight(UiIconPaths.scaleDp(3.0F));
      // The first reward of getRewards(false) supplies the icon beside the cost; its own count is
      // hidden because the total is written next to it.
      ItemIcon2 boxStamReward = new ItemIcon2(this.skin, (RewardDrop)GiftingStats.getRewards(false).get(0));
      boxStamReward.setCountVisible(false);
      singleRewardTable.add(boxStamReward).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      // The total is the per-recipient quantity times the selected count; for example, quantity 5
      // with 3 recipients shows x15, and with nothing selected it shows x0.
      singleRewardTable.add(WidgetFactory.headingLabel("x" + DisplayStringUtil.formatInt(((RewardDrop)GiftingStats.getRewards(false).get(0)).quantity * this.selectedIds.size())));
      singleGiftTable.add(singleRewardTable).center().expandX().padBottom(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      Table multiGiftTable = new Table();
      // Same button for a count of 10, priced by getChestCost with 10.
      multiGiftTable.add(WidgetFactory.rewardStack(this.skin, ChestHelper.getChestCost(com.prirevik.voxelgo.network.messages.RewardSource.valueOf(this.chestType.name()), 10, this.specialEvent), 10, this.selectedIds, this.selectedNames, this.chestType, this.resourceType, this.selectedIds.size(), new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            window.hide();
         }
      })).height(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.scaleDp(10.0F)).expandX().center();
      multiGiftTable.row();
      Table multiRewardTable = new Table();
      multiRewardTable.add(WidgetFactory.contentLabelSized(UiResources.GIFT_COST_LABEL, 14)).padRight(UiIconPaths.scaleDp(3.0F));
      // This cost line takes its icon and quantity from getRewards(true) rather than
      // getRewards(false).
      ItemIcon2 premiumStamReward = new ItemIcon2(this.skin, (RewardDrop)GiftingStats.getRewards(true).get(0));
      premiumStamReward.setCountVisible(false);
      multiRewardTable.add(premiumStamReward).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      multiRewardTable.add(WidgetFactory.headingLabel("x" + DisplayStringUtil.formatInt(((RewardDrop)GiftingStats.getRewards(true).get(0)).quantity * this.selectedIds.size())));
      multiGiftTable.add(multiRewardTable).center().expandX().padBottom(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      // Both gift columns sit side by side in the single row of the rewards table.
      this.rewardsTable.add(singleGiftTable);
      this.rewardsTable.add(multiGiftTable);
      this.rewardsTable.padTop(UiIconPaths.scaleDp(10.0F));
   }

   /**
    * Creates a fitted tab button in the given group and attaches the listener. Programmatic change
    * events are turned on so that a check made in code also reaches the listener, not only a
    * touch.
    */
   private static Button createTabButton(AtlasSkin uiContext, CharSequence label, ButtonGroup<Button> group, ChangeListener listener, float width) {
      Button button = WidgetFactory.tabButtonFitted(uiContext, label, 14, group, width);
      button.setProgrammaticChangeEvents(true);
      button.addListener(listener);
      return button;
   }

   /**
    * Builds one guild member row: a panel background, a favorite star, a portrait, the name and a
    * check box, stacked so the content draws over the panel. The star triggers refresh on every
    * change, whatever the sort.
    */
   private Stack createGuildRow(PlayerGuildRow row) {
      Stack rowStack = new Stack();
      rowStack.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
      Table favoriteTable = new Table();
      GiftingWindow window = this;
      favoriteTable.add(WidgetFactory.starDotToggleForId(this.skin, row.player.info.userId, SupportUtils.game.getUser(), new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            window.refresh();
         }
      }));
      HeroPortrait avatar = new HeroPortrait(this.skin);
      avatar.applyHeroInfo(row.player.info.avatar);
      DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(row.player.info.name, 14, "white");
      Table nameTable = new Table();
      nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
      Table contentRow = new Table();
      contentRow.add(favoriteTable).center().width(UiIconPaths.scaleDp(30.0F));
      contentRow.add(avatar).size(avatarSize);
      contentRow.add(nameTable).expandX().fillX();
      // The check mark is restored from selectedIds, since rows are rebuilt on every refresh.
      boolean selected = this.selectedIds.contains(Long.valueOf(row.player.info.userId));
      ChangeListener checkBoxListener = new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
         }
      };
      Button checkBox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
      checkBox.setName("checkBox");
      // The check box ignores touches; taps land on the surrounding table, whose listener toggles
      // it and updates the selection.
      checkBox.setTouchable(Touchable.disabled);
      checkBox.addListener(checkBoxListener);
      checkBox.setChecked(selected);
      Table checkBoxBackground = new Table();
      float offset = UiIconPaths.scaleDp(4.0F);
      // Padding of plus offset at the top and right and minus offset at the left and bottom shifts
      // the panel image down and left by offset behind the check mark.
      checkBoxBackground.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(offset, -offset, -offset, offset);
      Stack checkBoxStack = new Stack();
      checkBoxStack.add(checkBoxBackground);
      checkBoxStack.add(checkBox);
      Table checkBoxTable = new Table();
      // The check box area is 1.5 times a scaled 16, the same as a scaled 24.
      checkBoxTable.add(checkBoxStack).size(UiIconPaths.scaleDp(16.0F) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
      // Enabling touch lets this table take the tap itself, since the check box inside it is
      // disabled.
      checkBoxTable.setTouchable(Touchable.enabled);
      checkBoxTable.addListener(new GuildRowToggleListener(this, checkBox, row));
      contentRow.add(checkBoxTable);
      rowStack.add(contentRow);
      return rowStack;
   }

   /**
    * Same layout as the guild row, built from otherUserInfo. The star is keyed by friendID, while
    * selection uses otherUserInfo.userId. The star refreshes only under FAVORITE sort, because the
    * alphabetical order doesn't depend on favorites.
    */
   private Stack createFriendRow(Friend friend) {
      Stack rowStack = new Stack();
      rowStack.add(new Image(this.skin.getDrawable("base/panels/panel_sub")));
      Table favoriteTable = new Table();
      GiftingWindow window = this;
      favoriteTable.add(WidgetFactory.starDotToggleForId(this.skin, friend.friendID, SupportUtils.game.getUser(), new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
            if(window.sortType == GiftingWindow.FriendSortType.FAVORITE) {
               window.refresh();
            }

         }
      }));
      HeroPortrait avatar = new HeroPortrait(this.skin);
      avatar.applyHeroInfo(friend.otherUserInfo.avatar);
      DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(friend.otherUserInfo.name, 14, "white");
      Table nameTable = new Table();
      nameTable.add(nameLabel).expandX().fillX().left().padTop(UiIconPaths.scaleDp(5.0F));
      Table contentRow = new Table();
      contentRow.add(favoriteTable).center().width(UiIconPaths.scaleDp(30.0F));
      contentRow.add(avatar).size(avatarSize);
      contentRow.add(nameTable).expandX().fillX();
      // Restores the check mark from selectedIds, as in the guild row.
      boolean selected = this.selectedIds.contains(Long.valueOf(friend.otherUserInfo.userId));
      ChangeListener checkBoxListener = new ChangeListener() {
         @Override
         public final void changed(ChangeEvent event, Actor actor) {
         }
      };
      Button checkBox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
      checkBox.setName("checkBox");
      checkBox.setTouchable(Touchable.disabled);
      checkBox.addListener(checkBoxListener);
      checkBox.setChecked(selected);
      Table checkBoxBackground = new Table();
      float offset = UiIconPaths.scaleDp(4.0F);
      checkBoxBackground.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(offset, -offset, -offset, offset);
      Stack checkBoxStack = new Stack();
      checkBoxStack.add(checkBoxBackground);
      checkBoxStack.add(checkBox);
      Table checkBoxTable = new Table();
      checkBoxTable.add(checkBoxStack).size(UiIconPaths.scaleDp(16.0F) * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F));
      checkBoxTable.setTouchable(Touchable.enabled);
      // A tap anywhere in this area goes to FriendRowToggleListener, which flips checkBox and
      // edits the selection lists.
      checkBoxTable.addListener(new FriendRowToggleListener(this, checkBox, friend));
      contentRow.add(checkBoxTable);
      rowStack.add(contentRow);
      return rowStack;
   }

   /**
    * Chooses what refresh lists: approved friends, or guild members other than the current user.
    */
   static enum FriendTabType {
      FRIENDS,
      GUILD;
   }

   /**
    * The picker lists these in reverse declaration order, so ALPHABETICAL is shown first.
    */
   static enum FriendSortType {
      FAVORITE,
      ALPHABETICAL;
   }
}
