/*
 * Shows the guild war map with its HUD and action buttons, and walks the player through unclaimed
 * war rewards one at a time. buildUi asks the server for fresh war info and sets up the fixed
 * bars. Each war message from the server then arrives in handleInput, which rebuilds the screen
 * through refreshContent. refreshContent redraws everything from the game's guild war state and
 * current match. Reward display runs through processNextBattle, which shows war results first,
 * then season rewards, and finally hands war boxes to render through the pendingStep field.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.war.GuildWarMapView;
import com.prirevik.voxelgo.go_ui.war.RewardSelectPanel;
import com.prirevik.voxelgo.go_ui.war.WarRankRewardsDialog;
import com.prirevik.voxelgo.go_ui.war.WarLogBasicHeader;
import com.prirevik.voxelgo.go_ui.war.WarLogVictoryHeader;
import com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton;
import com.prirevik.voxelgo.go_ui.widgets.GuildChatButton;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.TimedOverlay;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SparEnded;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;

public class WarMapScreen extends HeaderScrollScreen {

   /**
    * Built as chat buttons in buildUi; refreshHud hides them while a blocking window is open.
    */
   private TimedOverlay warHeader;
   private TimedOverlay warFooter;
   /**
    * Holds only the WarActionBar and is rebuilt on every refreshContent.
    */
   private Table bottomBar;
   /**
    * Padded from the bottom so its content sits above the bottom bar; it is filled only when there
    * is no normal match.
    */
   private Table actionBar;
   /**
    * Created on the first refresh that has war state and reused afterwards; only its content table
    * is replaced.
    */
   private LimitedScrollPane overscrollPane;
   /**
    * True until the first GuildWarInfo arrives, so that message starts reward processing just
    * once.
    */
   private boolean firstSync = true;
   /**
    * Starts at -1, and processNextBattle raises it to 0 when only war boxes remain. render shows
    * the box panel at 0 and then raises it to 1, so the panel appears at most once for each screen
    * instance.
    */
   private int pendingStep = -1;

   public WarMapScreen() {
      super("WarMapScreen", "");
      // Registers the node button sound this screen needs before it is shown.
      this.requireSounds("war_node_button");
   }

   /**
    * The war map screen on top of the screen stack, or null when another screen (or none) is
    * showing.
    */
   public static WarMapScreen getCurrent() {
      // The top screen may be any screen type, so the instanceof check returns null instead of a
      // failed cast.
      com.prirevik.voxelgo.go_ui.screens.BaseScreen top = SupportUtils.game.getScreenManager().getTopScreen();
      return top instanceof WarMapScreen ? (WarMapScreen)top : null;
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      // Make sure we have the latest info
      SupportUtils.game.getNetwork().send(new RequestGuildWarInfo());
      // The header and footer share the screen name, and their visibility is driven by refreshHud.
      this.warHeader = new ChatChannelButton(skin, "WarMapScreen");
      this.warFooter = new GuildChatButton(skin, "WarMapScreen");
      this.bottomBar = new Table();
      // The bar height is 45dp plus the bottom safe inset; refreshContent and the action bar
      // padding use the same sum, so change all three together.
      this.bottomBar.add(new WarActionBar(this, skin)).expand().fillX().bottom().height(UiIconPaths.scaleDp(45.0F) + UiIconPaths.getBottomSafeInset());
      this.actionBar = new Table();
      // The padding is the bottom bar height plus 3dp, which leaves a 3dp gap between the
      // auto-donate panel and the bar.
      this.actionBar.padBottom(UiIconPaths.scaleDp(45.0F) + UiIconPaths.getBottomSafeInset() + UiIconPaths.scaleDp(3.0F));
      this.mainStack.add(this.warHeader);
      this.mainStack.add(this.warFooter);
      this.mainStack.add(this.bottomBar);
      this.mainStack.add(this.actionBar);
   }

   @Override
   public final void refreshContent() {
      this.bottomBar.clearChildren();
      // The bar is recreated rather than updated, so the WarActionBar is built against the current
      // state on each refresh.
      this.bottomBar.add(new WarActionBar(this, this.skin)).expand().fillX().bottom().height(UiIconPaths.scaleDp(45.0F) + UiIconPaths.getBottomSafeInset());

      // Without war state the overlay shows only a "no war info" label, with no map, HUD or
      // buttons.
      if(SupportUtils.game.getGuildWarState() == null) {
         this.overlayTable.clearChildren();
         this.overlayTable.add(WidgetFactory.contentLabelSized(UiResources.noWarInfoText, 14)).expand();
      } else if(SupportUtils.game.getGuildWarState() != null) {
         // Overscroll is off on both axes and the pane fills its parent; the pane is kept between
         // refreshes.
         if(this.overscrollPane == null) {
            this.overscrollPane = new LimitedScrollPane(this, null);
            this.overscrollPane.setOverscroll(false, false);
            this.overscrollPane.setFillParent(true);
         }

         // The overlay is cleared before anything is re-added, because each refresh appends fresh
         // rows to it.
         this.overlayTable.clearChildren();
         if(SupportUtils.game.getGuildWarState() != null) {
            Table scrollTable = new Table();
            this.overscrollPane.setActor(scrollTable);
            // The map fills the screen height minus the header, and its width is 1.49962 times
            // that height. For example, an 800px screen with a 100px header gives a 700px high,
            // about 1049.7px wide map.
            float warMapHeight = UiIconPaths.heightPercent(100.0F) - this.buildHeader().getPrefHeight();
            float warMapWidth = 1.49962F * warMapHeight;
            // When not at war, the map pairs the own team with the first unfinished spar opponent,
            // or with null if there is none. When at war and a match exists, both sides of the
            // match are shown with the final flag true. When at war without a match, the map table
            // stays empty.
            if(SupportUtils.game.getGuildWarState().queue.status != WarQueueStatus.AT_WAR) {
               MatchImpl spar = null;
               Iterator<WarInfo> mapView = SupportUtils.game.getGuildWarState().wars.iterator();

               // The first spar that has not ended yet is shown on the map
               while(mapView.hasNext()) {
                  WarInfo enemyGuild = mapView.next();
                  // A spar whose end time equals the current server time counts as ended and is
                  // skipped.
                  if(enemyGuild.type == WarType.SPAR && enemyGuild.endTime > TimeUtil.serverNow()) {
                     spar = new MatchImpl(enemyGuild);
                     break;
                  }
               }

               GuildWarMapView mapView1 = new GuildWarMapView(this.skin, SupportUtils.game.getOwnTeam(), spar != null?spar.getSideTwoData():null, false);
               scrollTable.add(mapView1).size(warMapWidth, warMapHeight);
            } else if(SupportUtils.game.getCurrentMatch() != null) {
               GuildWarMapView atWarMapView = new GuildWarMapView(this.skin, SupportUtils.game.getCurrentMatch().getSideOneData(), SupportUtils.game.getCurrentMatch().getSideTwoData(), true);
               scrollTable.add(atWarMapView).size(warMapWidth, warMapHeight);
            }

            this.overlayTable.addActor(this.overscrollPane);
         }

         Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
         infoButton.addListener(new NewWarClickListener(this));
         // The tier defaults to WarStats.getV2NumTiers() and is overwritten by the state's
         // seasonTier whenever war state is present, which it always is in this branch.
         int tier = WarStats.getV2NumTiers();
         if(SupportUtils.game.getGuildWarState() != null) {
            tier = SupportUtils.game.getGuildWarState().seasonTier;
         }

         Table guildStatsTable = new Table();
         UiResources.rewardCountFormat.format(new Object[]{Integer.valueOf(100)});
         Table tier1 = new Table();
         // The guild emblem icon is drawn at the current tier and opens the own guild's summary
         // when clicked.
         ItemIcon guildIcon = new ItemIcon(this.skin, SupportUtils.game.getGuild().getEmblem().getItemType(), tier);
         guildIcon.setTouchable(Touchable.enabled);
         guildIcon.addListener(new ViewProfileClickListener(this));
         tier1.add(guildIcon).size(UiIconPaths.scaleDp(45.0F)).top().padLeft(UiIconPaths.scaleDp(2.0F)).padRight(UiIconPaths.scaleDp(2.0F));
         tier1.add(guildStatsTable);
         tier1.add(infoButton).size(UiIconPaths.scaleDp(25.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
         Table hudWarGuildTable = new Table();
         guildStatsTable.add(hudWarGuildTable).colspan(2);
         guildStatsTable.row();
         // The crown and the team's compact score are shown only when the tier is 0.
         if(tier == 0) {
            guildStatsTable.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(20.0F)).bottom();
            guildStatsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long)SupportUtils.game.getOwnTeam().getScore()), 14)).expandX().left().padLeft(UiIconPaths.scaleDp(2.0F));
         }

         Table stackPos = new Table();
         stackPos.add(WidgetFactory.headingLabelSized(SupportUtils.game.getGuild().getName(), 18)).left();
         stackPos.row();
         stackPos.add(tier1).left();
         Table army2RefreshTable = new Table();
         army2RefreshTable.padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
         army2RefreshTable.add(stackPos).left();
         Stack hudStack = new Stack();
         hudStack.add(new ScaledImage(this.skin.getDrawable("external_war/external_war/new_war_hud_down"), Scaling.stretch));
         hudStack.add(army2RefreshTable);
         // The HUD has three layouts: a normal match with both guilds and a VS badge, a spar match
         // with a queue timer and the opponent, and a queue countdown when there is no match.
         if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() == WarType.NORMAL) {
            MatchImpl maxRecruits = SupportUtils.game.getCurrentMatch();
            Table iconStack = new Table();
            TeamImpl enemyGuild1 = maxRecruits.getSideTwoData();
            TeamImpl myGuild = maxRecruits.getSideOneData();
            // The own reward count passes the enemy team before the own team; the enemy count on
            // the next lines swaps the two.
            hudWarGuildTable.add(WidgetFactory.headingLabelSized(UiResources.rewardCountFormat.format(new Object[]{"[yellow]" + UiIconPaths.formatCompact((long)WarStaminaUtil.countStaminaRewards(maxRecruits, enemyGuild1, myGuild))}), 14)).left();
            Table enemyStatsTable = new Table();
            enemyStatsTable.add(WidgetFactory.headingLabelSized(UiResources.rewardCountFormat.format(new Object[]{"[yellow]" + UiIconPaths.formatCompact((long)WarStaminaUtil.countStaminaRewards(maxRecruits, myGuild, enemyGuild1))}), 14)).left().colspan(2);
            enemyStatsTable.row();
            // The enemy's score and crown are shown only once the enemy team has 0 lives.
            if(maxRecruits.getSideTwoData().getLives() == 0) {
               enemyStatsTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long)maxRecruits.getSideTwoData().getScore()), 14)).expandX().right();
               enemyStatsTable.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(20.0F)).bottom();
            }

            ItemIcon enemyIcon = new ItemIcon(this.skin, maxRecruits.getSideTwoData().getBaseData().emblem.getItemType(), maxRecruits.getSideTwoData().getBaseData().warSeasonTier);
            iconStack.add(enemyStatsTable).expandX().right();
            iconStack.add(enemyIcon).size(UiIconPaths.scaleDp(45.0F)).top().padLeft(UiIconPaths.scaleDp(2.0F)).padRight(UiIconPaths.scaleDp(2.0F));
            enemyIcon.setTouchable(Touchable.enabled);
            enemyIcon.addListener(new ViewDefenderClickListener(this));
            Table iconStack1 = new Table();
            iconStack1.add(WidgetFactory.headingLabelSized(maxRecruits.getSideTwoData().getBaseData().name, 18)).right();
            iconStack1.row();
            iconStack1.add(iconStack).left();
            // The image is sized to 70dp and laid out first so that getImageWidth and
            // getImageHeight return the fitted size, which then becomes the cell size.
            Image image = new Image(this.skin.getDrawable("external_war/external_war/war_vs_container"), Scaling.fit);
            image.setSize(UiIconPaths.scaleDp(70.0F), UiIconPaths.scaleDp(70.0F));
            image.layout();
            Table stackContainer = new Table();
            stackContainer.add(image).size(image.getImageWidth(), image.getImageHeight());
            Table stackVS = new Table();
            stackVS.add(new Image(this.skin.getDrawable("external_war/external_war/GuildWar_VS"))).size(UiIconPaths.scaleDp(30.0F)).center().padBottom(UiIconPaths.scaleDp(4.0F));
            Stack wsVsStack = new Stack();
            wsVsStack.add(stackContainer);
            wsVsStack.add(stackVS);
            Table vsLayer = new Table();
            // The own team's remaining lives appear above the VS badge in green, pushed down by
            // half the top safe inset.
            vsLayer.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(SupportUtils.game.getCurrentMatch().getSideOneData().getLives()), 18, "green")).padTop(UiIconPaths.getTopSafeInset() / 2.0F);
            vsLayer.row();
            vsLayer.add(wsVsStack);
            hudStack.add(vsLayer);
            army2RefreshTable.add().expandX();
            army2RefreshTable.add(iconStack1);
            hudStack.add(vsLayer);
         } else if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() == WarType.SPAR) {
            MatchImpl spar = SupportUtils.game.getCurrentMatch();
            army2RefreshTable.add().expand();
            // The spar countdown runs toward the queue's next match time with 2 decimal places.
            CountdownLabel stackPos1 = WidgetFactory.counterLabel(SupportUtils.game.getGuildWarState().queue.nextMatchTime, LabelStyleType.Heading, 14, "green");
            stackPos1.setDecimalPlaces(2);
            Table timerBar = new Table();
            timerBar.add(WidgetFactory.headingLabelColored(UiResources.sparTitleText, 16, "white"));
            timerBar.row();
            timerBar.add(WidgetFactory.headingLabelColored(UiResources.queueTimerText, 14, "green"));
            timerBar.row();
            timerBar.add(stackPos1);
            ItemIcon iconStack2 = new ItemIcon(this.skin, spar.getSideTwoData().getBaseData().emblem.getItemType(), spar.getSideTwoData().getBaseData().warSeasonTier);
            iconStack2.setTouchable(Touchable.enabled);
            // The opponent's icon uses ViewAttackerClickListener, while the normal war layout uses
            // ViewDefenderClickListener.
            iconStack2.addListener(new ViewAttackerClickListener(this));
            Table iconStack3 = new Table();
            iconStack3.add(iconStack2).size(UiIconPaths.scaleDp(45.0F)).top().padLeft(UiIconPaths.scaleDp(2.0F)).padRight(UiIconPaths.scaleDp(2.0F));
            Table iconStack4 = new Table();
            iconStack4.add(WidgetFactory.headingLabelSized(spar.getSideTwoData().getBaseData().name, 16)).right();
            iconStack4.row();
            iconStack4.add(iconStack3).right();
            army2RefreshTable.add(iconStack4);
            hudStack.add(timerBar);
         } else {
            // The empty expanding cell pushes the guild block to the left edge when no match is
            // running.
            army2RefreshTable.add().expand();
            if(SupportUtils.game.getGuildWarState() != null) {
               CountdownLabel maxRecruits1 = WidgetFactory.counterLabel(SupportUtils.game.getGuildWarState().queue.nextMatchTime, LabelStyleType.Heading, 14, "green");
               maxRecruits1.setDecimalPlaces(2);
               Table timerBar1 = new Table();
               timerBar1.add(WidgetFactory.headingLabelColored(UiResources.queueTimerText, 14, "green"));
               timerBar1.row();
               timerBar1.add(maxRecruits1);
               hudStack.add(timerBar1);
            }
         }

         this.overlayTable.add(hudStack).expandX().fillX();
         // The action bar is emptied on every refresh, so the auto-donate panel disappears as soon
         // as a normal match is current.
         this.actionBar.clearChildren();
         if(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() == WarType.NORMAL) {
            this.overlayTable.row();
            Table recruitsTextRefresh = this.createInfoTable();
            // Stamina and heroes are read for this player's unit in side one. The button turns
            // green only when at least one hero is available and the stamina is above 0, and both
            // values are captured into the listener.
            int staminaLeft = SupportUtils.game.getCurrentMatch() == null?0:WarStaminaUtil.getStaminaAt(SupportUtils.game.getCurrentMatch().getSideOneData(), this.player.getId());
            Collection refreshCapButton = SupportUtils.game.getCurrentMatch() == null?EnumSet.noneOf(UnitType.class):WarStaminaUtil.getHeroesAt(SupportUtils.game.getCurrentMatch().getSideOneData(), this.player.getId());
            CircularButtonStyle progressGroup = refreshCapButton.size() > 0 && staminaLeft > 0?CircularButtonStyle.GREEN:CircularButtonStyle.GRAY;
            Button refreshButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(20.0F), "common/common/icon_refresh", progressGroup);
            refreshButton.addListener(new RefreshStaminaClickListener(this, staminaLeft, refreshCapButton));
            Stack progressStack = new Stack();
            progressStack.add(new Image(this.skin.getDrawable("base/retheme/resource_panel")));
            // The label shows the hero refresh maximum minus the heroes in use, out of that
            // maximum. For example, a maximum of 5 with 2 heroes reads 3 of 5.
            progressStack.add(new Container<>(WidgetFactory.headingLabelSized(UiResources.heroesAvailableFormat.format(new Object[]{UiIconPaths.formatCompact((long)(com.prirevik.voxelgo.game.data.war.WarStats.getMaxHeroesRefresh(SupportUtils.game.getGuild()) - refreshCapButton.size())), UiIconPaths.formatCompact((long)com.prirevik.voxelgo.game.data.war.WarStats.getMaxHeroesRefresh(SupportUtils.game.getGuild())), "white"}), 12)));
            Table heroesTable = new Table();
            heroesTable.add(new Image(this.skin.getDrawable("external_war/external_war/heroes_on_attack"))).size(UiIconPaths.scaleDp(20.0F));
            heroesTable.add(progressStack).minWidth(UiIconPaths.scaleDp(80.0F)).padLeft(UiIconPaths.scaleDp(-10.0F));
            heroesTable.add(refreshButton).size(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(-10.0F));
            // Until the server time passes the match's getId value, the countdown targets that
            // value with the "starts in" text. After that it targets the getRawXp value with the
            // "ends in" text.
            long endTime = SupportUtils.game.getCurrentMatch().getRawXp();
            long startTime = SupportUtils.game.getCurrentMatch().getId();
            boolean started = TimeUtil.serverNow() > startTime;
            long timeToUse = started?endTime:startTime;
            CountdownLabel progressNumText1 = WidgetFactory.counterLabel(timeToUse, LabelStyleType.Heading, 12, "green");
            progressNumText1.setDecimalPlaces(2);
            Table progressNum = new Table();
            progressNum.add(WidgetFactory.headingLabelColored(started?UiResources.warEndsInText:UiResources.warStartsInText, 12, "green"));
            progressNum.add(progressNumText1);
            recruitsTextRefresh.add(progressNum).expandX();
            recruitsTextRefresh.add(heroesTable).expandX();
            recruitsTextRefresh.padTop(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(4.0F));
            // The panel is moved to the back of its row so the icon and refresh button, pulled
            // left by negative padding, are drawn over it.
            progressStack.toBack();
            Stack heading2 = new Stack();
            // An opaque dark square sits behind the info strip so the map does not show through
            // it.
            heading2.add(WidgetFactory.whiteSquareRgba(this.skin, 0.11372549F, 0.13333334F, 0.15686275F, 1.0F));
            heading2.add(recruitsTextRefresh);
            this.overlayTable.add(heading2).expandX().fillX();
         } else {
            Button uiResources = WidgetFactory.pillButtonStyled(this.skin, UiResources.startSparText, StandardButtonStyle.BLUE);
            uiResources.addListener(new OpenShopClickListener(this));
            Table autoDonateTable = new Table();
            autoDonateTable.pad(UiIconPaths.scaleDp(10.0F));
            // The checkbox starts from the stored auto-donate flag, and AutoDonateCallback handles
            // each toggle.
            autoDonateTable.add(WidgetFactory.checkboxLabel(this.skin, UiResources.autoDonateText, 14, this.player.hasAccountFlag(AccountFlag.WAR_V2_AUTO_DONATE), true, new AutoDonateCallback(this)));
            Image panelImage = new Image(this.skin.getDrawable("base/panels/panel_chest_item"), Scaling.stretch);
            panelImage.setFillParent(true);
            Stack autoDonateStack = new Stack();
            autoDonateStack.add(panelImage);
            autoDonateStack.add(autoDonateTable);
            this.actionBar.add(autoDonateStack).expand().bottom();
            // When the guild is not queued, the button needs the queue permission; otherwise it
            // needs the manage permission. For example, a role that may queue but not manage sees
            // a gray cancel button while queued.
            StandardButtonStyle queueButtonStyle = (SupportUtils.game.getGuildWarState().queue.status == WarQueueStatus.NOT_QUEUED?GuildPermissions.canQueueWar(SupportUtils.game.getUser().getUserGuildRole()):GuildPermissions.canManageWarQueue(SupportUtils.game.getUser().getUserGuildRole()))?StandardButtonStyle.BLUE:StandardButtonStyle.GRAY;
            Button queueButton = WidgetFactory.pillButtonStyled(this.skin, SupportUtils.game.getGuildWarState().queue.status == WarQueueStatus.NOT_QUEUED?UiResources.queueWarText:UiResources.cancelQueueText, queueButtonStyle);
            queueButton.addListener(new GuildWarClickListener(this));
            // Both buttons get the wider of their preferred widths. This is measured before the
            // spar button is hidden, and a hidden actor keeps its table cell, so the queue button
            // does not shift.
            float buttonWidth = Math.max(uiResources.getPrefWidth(), queueButton.getPrefWidth());
            // The spar button is visible only when no match is current and the player's guild role
            // may start a spar.
            uiResources.setVisible(SupportUtils.game.getCurrentMatch() == null && GuildPermissions.canStartSpar(this.player.getUserGuildRole()));
            Table buttonRow = new Table();
            // Empty expanding cells share the spare width, with one on each outer side and three
            // between the two buttons.
            buttonRow.add().expandX();
            buttonRow.add(queueButton).width(buttonWidth).fillX();
            buttonRow.add().expandX();
            buttonRow.add().expandX();
            buttonRow.add().expandX();
            buttonRow.add(uiResources).width(buttonWidth).fillX();
            buttonRow.add().expandX();
            this.overlayTable.row();
            this.overlayTable.add(buttonRow).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
         }

         this.overlayTable.row();
         // A final expanding cell takes the remaining height so the HUD rows stay at the top.
         this.overlayTable.add().expand();
      }

   }

   @Override
   protected final EnumSet<ResourceType> deactivate() {
      // WAR_STAMINA is returned only while a match is current; otherwise the set is empty.
      return SupportUtils.game.getCurrentMatch() != null?EnumSet.of(ResourceType.WAR_STAMINA):EnumSet.noneOf(ResourceType.class);
   }

   @Override
   public final boolean handleInput(Message message) {
      // Each of the four war message types is handled by refreshing, and the method returns true;
      // any other message returns false.
      if(message instanceof WarStartedMessage) {
         this.refreshContent();
         return true;
      } else if(message instanceof WarEnded) {
         this.refreshContent();
         // The refresh runs before processNextBattle, so the screen already reflects the ended war
         // when the result dialog opens.
         this.processNextBattle();
         return true;
      } else if(message instanceof GuildWarInfo) {
         // Only the first war info sync starts the reward chain, and later syncs just refresh the
         // screen.
         if(this.firstSync) {
            this.firstSync = false;
            this.processNextBattle();
         }

         this.refreshContent();
         return true;
      } else if(message instanceof SparEnded) {
         this.refreshContent();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void refreshHud() {
      super.refreshHud();
      // The header and footer are hidden while a blocking window is open and shown again when it
      // closes.
      this.warHeader.setVisible(!this.hasBlockingWindow());
      this.warFooter.setVisible(!this.hasBlockingWindow());
   }

   private static void startBattle(WarResult result, DialogCallback callback) {
      // For version 2 results, a crown gain or more points than the enemy shows the victory
      // header. Other versions decide on keeps first, then on points, and a tie shows the basic
      // header. For example, with both keeps destroyed and points of 10 against 8, the victory
      // header is shown. The callback runs when the header is closed.
      if(result.warVersion == 2) {
         if(result.war.yourGuild.crownChange > 0 || result.war.yourGuild.points > result.war.enemyGuild.points) {
            (new WarLogVictoryHeader(result)).show().setCloseCallback(callback);
         } else {
            (new WarLogBasicHeader(result)).show().setCloseCallback(callback);
         }
      } else if(!result.war.yourGuild.keepDestroyed && result.war.enemyGuild.keepDestroyed) {
         (new WarLogVictoryHeader(result)).show().setCloseCallback(callback);
      } else if(result.war.yourGuild.keepDestroyed && !result.war.enemyGuild.keepDestroyed) {
         (new WarLogBasicHeader(result)).show().setCloseCallback(callback);
      } else if(result.war.yourGuild.points > result.war.enemyGuild.points) {
         (new WarLogVictoryHeader(result)).show().setCloseCallback(callback);
      } else if(result.war.yourGuild.points < result.war.enemyGuild.points) {
         (new WarLogBasicHeader(result)).show().setCloseCallback(callback);
      } else {
         (new WarLogBasicHeader(result)).show().setCloseCallback(callback);
      }

   }

   @Override
   public void render(float delta) {
      super.render(delta);
      // render runs every frame but does nothing unless pendingStep is exactly 0.
      if(this.pendingStep != 0) {
         return;
      }

      // If the war state is null, pendingStep stays at 0 and the panel is tried again on the next
      // frame.
      if(SupportUtils.game.getGuildWarState() != null) {
         (new RewardSelectPanel(SupportUtils.game.getGuildWarState().unclaimedWarBoxes)).show();
         // Moving past 0 stops the panel from being shown again on later frames.
         this.pendingStep++;
      }

   }

   /**
    * Each call shows at most one pending item: war results first, then season rewards, then war
    * boxes. The next call comes from the season dialog's completion callback, a WarEnded message
    * or the first war info sync.
    */
   final void processNextBattle() {
      if(SupportUtils.game.getGuildWarState() != null) {
         if(SupportUtils.game.getGuildWarState().unclaimedRewards.size() > 0) {
            // The result stays in the list at this point; it is shown first and handed to
            // CancelQueueAction as the close callback.
            WarResult activity = SupportUtils.game.getGuildWarState().unclaimedRewards.get(0);
            startBattle(activity, new CancelQueueAction(this, activity));
         } else if(SupportUtils.game.getGuildWarState().unclaimedSeasonRewards.size() > 0) {
            // The entry is removed only by RemoveWarEntryCallback when its dialog completes, and
            // that callback then calls this method again.
            UnclaimedSeasonReward boss = SupportUtils.game.getGuildWarState().unclaimedSeasonRewards.get(0);
            (new WarRankRewardsDialog(boss, new RemoveWarEntryCallback(this, boss))).show(true);
         } else if(SupportUtils.game.getGuildWarState().unclaimedWarBoxes.size() > 0) {
            // This step only hands the boxes to render. Only a call that moves the value from -1
            // to 0 causes a panel to be shown.
            ++this.pendingStep;
         }

      }
   }

   @Override
   public final boolean areWindowsReady() {
      return false;
   }

   @Override
   public final boolean allowsBackground() {
      return true;
   }

   @Override
   protected final boolean showsHeader() {
      return false;
   }
}
