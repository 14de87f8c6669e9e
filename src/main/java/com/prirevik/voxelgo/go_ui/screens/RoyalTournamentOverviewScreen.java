/*
 * Overview screen for the royal tournament. It requests the tournament from the server on each
 * show, stores the RoyalTournamentInfo reply in tournamentData and rebuilds its view from that
 * data. refreshContent updates the opponent panel, scrolls the opponent list to the player's own
 * row and styles the fight button green or gray by status. updateAttackPoints re-reads the attack
 * points and calls refreshContent again when they change. Pending rank-change results are shown as
 * promote, demote or no-change dialogs on show and when a result message arrives. The
 * package-private tournamentData is read directly by the listeners and the list adapter.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.TournamentEntryView;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaDemoteDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromoteDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromoteScreen;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Map;

public class RoyalTournamentOverviewScreen extends HeaderScrollScreen {

   /**
    * Created in createFooter. refreshContent and updateAttackPoints use it without a null check,
    * so the footer must exist before they run.
    */
   private TournamentEntryView opponentPanel;
   /**
    * Null after hide until show rebuilds it, and refreshContent checks for null before using it.
    */
   private RecyclerScrollPane opponentList;
   private long lastShowTime = 0L;
   /**
    * Starting at -1 makes the first updateAttackPoints call with any non-negative count count as a
    * change.
    */
   private long attackPoints = -1L;
   private WrappedTextButton fightButton;
   /**
    * The last RoyalTournamentInfo from the server, null until one arrives.
    */
   RoyalTournamentInfo tournamentData;
   /**
    * Set to true on the first tournament message. Until then refreshContent skips scrolling the
    * list.
    */
   private boolean hasOpponents = false;


   public RoyalTournamentOverviewScreen() {
      super("BattleArena-", UiResources.royalTournamentTitle);
      this.requireSounds("arena_promote");
      this.requireSounds("arena_demote");
      // Each TimeMarkState event now runs updateAttackPoints through this listener.
      this.addManagedListener(TimeMarkState.class, new ArenaUpdateListener(this));
   }

   /**
    * Does nothing until tournamentData is set. For ENDED or END_PROCESSING, it shows the ended
    * notice every time it runs and then still updates the panel, the list and the button.
    */
   @Override
   public final void refreshContent() {
      if(this.tournamentData != null) {
         if(this.tournamentData.status == TournamentPhase.ENDED || this.tournamentData.status == TournamentPhase.END_PROCESSING) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.tournamentEndedNotice);
         }

         this.opponentPanel.updateFromMessage(this.tournamentData, Boolean.FALSE);
         if(this.opponentList != null) {
            this.opponentList.layoutItems();
         }

         if(this.hasOpponents && this.opponentList != null) {
            // Validating the stack first lays out the list at its current size, so the scroll
            // below works on laid-out positions.
            this.mainStack.validate();
            // ownIndex stays 0 when the player's id is not among the members, so the list scrolls
            // to the first row. When there are several matches, the loop keeps the last one.
            int ownIndex = 0;

            // scroll to the local player's own row
            for(int index = 0; index < this.tournamentData.members.size(); ++index) {
               RoyalTournamentRow row = this.tournamentData.members.get(index);
               if(row.playerRow.info.userId == SupportUtils.game.getUser().getPlayerId()) {
                  ownIndex = index;
               }
            }

            this.opponentList.scrollToItem(ownIndex);
            this.opponentList.updateVisualScroll();
         }

         // Only IN_PROGRESS enables the button and gives it green styles. Other statuses switch it
         // to gray styles but do not call setDisabled(true), so clicks still reach the report
         // listener.
         if(this.tournamentData.status == TournamentPhase.IN_PROGRESS) {
            this.fightButton.setDisabled(false);
            this.fightButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            this.fightButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
         } else {
            this.fightButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            this.fightButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
            // A report listener is added once while the tournament is not in progress.
            boolean hasReportListener = false;
            // Scanning the listeners keeps repeated refreshes from adding a second report
            // listener. Once added, it is never removed here.
            for(int i = 0; i < this.fightButton.getListeners().size; ++i) {
               if(this.fightButton.getListeners().get(i) instanceof ArenaReportClickListener) {
                  hasReportListener = true;
               }
            }

            if(!hasReportListener) {
               this.fightButton.addListener(new ArenaReportClickListener(this));
            }
         }

         this.updateAttackPoints();
      }
   }

   /**
    * refreshContent calls this method and this method calls refreshContent back; the loop stops because
    * attackPoints is updated before the call, so the second pass finds no change.
    */
   final void updateAttackPoints() {
      // Daily limits are reset on the user before the point count is read, so the comparison uses
      // the value after the reset.
      DailyLimits.resetDailyLimits(SupportUtils.game.getUser());
      this.opponentPanel.refreshPoints();
      long points = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
      // With attackPoints at 3 and a reading of 2, it stores 2 and refreshes. The nested call that
      // reads 2 again stops here.
      if(points != this.attackPoints) {
         this.attackPoints = points;
         this.refreshContent();
      }

   }

   /**
    * The header button opens the about dialog, or shows the not-loaded error while no data has
    * arrived.
    */
   @Override
   protected final VisibleClickListener createHeaderListener() {
      return new ArenaStartClickListener(this);
   }

   /**
    * Replaces whatever the pinned table holds with a new recycler list backed by
    * OpponentListAdapter. The label set as empty view covers the zero-count case before data
    * arrives.
    */
   private void buildOpponentList() {
      this.pinnedTable.clearChildren();
      this.opponentList = new RecyclerScrollPane(new OpponentListAdapter(this));
      Container<?> emptyView = new Container<>(WidgetFactory.contentLabelSized(UiResources.opponentListEmpty, 16));
      this.opponentList.setEmptyView(emptyView);
      this.pinnedTable.add(this.opponentList).expand().fill();
   }

   /**
    * Sets the SHOW_ROYAL_TOURNAMENT_WINDOW account flag, builds the list, and adds a footer with
    * the fight button in gray style. FightClickListener decides on each click whether a battle
    * opens.
    */
   @Override
   public final void buildUi() {
      super.buildUi();
      SupportUtils.game.getUser().setAccountFlag(AccountFlag.SHOW_ROYAL_TOURNAMENT_WINDOW, true);
      this.buildOpponentList();
      this.fightButton = WidgetFactory.pillButtonSized(this.skin, UiResources.fightLabel, 15, StandardButtonStyle.GRAY);
      this.fightButton.setTutorialName(TutorialTarget.TOURNAMENT_SCREEN_FIGHT.name());
      this.fightButton.addListener(new FightClickListener(this));
      Table shadowTable = new Table();
      Image shadow = new Image(this.skin.getDrawable("common/common/shadow_bottom"));
      shadow.getColor().a = 0.6F;
      // The shadow is 5 dp tall, pulled up by 5.5 dp and drawn at 60% alpha.
      shadowTable.add(shadow).expand().top().fillX().height(UiIconPaths.scaleDp(5.0F)).padTop(UiIconPaths.scaleDp(-5.5F));
      Table buttonTable = new Table();
      buttonTable.add(this.fightButton).width(UiIconPaths.widthPercent(38.0F)).expand().padRight(UiIconPaths.scaleDp(5.0F));
      Stack footerStack = WidgetFactory.sunkenPanel(this.skin);
      footerStack.add(shadowTable);
      footerStack.add(buttonTable);
      Table footer = new Table();
      footer.add(footerStack).width(UiIconPaths.widthPercent(100.0F)).height(UiIconPaths.heightPercent(8.0F));
      this.contentTable.row();
      this.contentTable.add(footer);
   }

   @Override
   public final boolean allowsBackground() {
      return true;
   }

   /**
    * Drops the list so the next show builds a new one. The opponent panel and tournament data are
    * kept.
    */
   @Override
   public void hide() {
      super.hide();
      this.pinnedTable.clearChildren();
      this.opponentList = null;
   }

   /**
    * This is where opponentPanel is created, and it is returned as the footer table.
    */
   @Override
   protected final Table createFooter() {
      this.opponentPanel = new TournamentEntryView(this.skin);
      return this.opponentPanel;
   }

   @Override
   public final boolean shouldStayActive() {
      return true;
   }

   /**
    * Same as showTournamentInfo with null, which skips the status check and goes straight to the
    * VIP test.
    */
   public static void resetTournament() {
      showTournamentInfo((RoyalTournamentInfo)null);
   }

   /**
    * A non-null info outside IN_PROGRESS gives an error. Otherwise, a user at or above the first
    * VIP level with ROYAL_TOURNAMENT_RESET gets the attack-point resource prompt, and a lower
    * level sees the VIP upsell with that level's reset count. For example, if the bonus first
    * appears at VIP 4, a VIP 3 user gets the upsell and a VIP 4 user gets the prompt.
    */
   public static void showTournamentInfo(RoyalTournamentInfo info) {
      if(info != null && info.status != TournamentPhase.IN_PROGRESS) {
         SupportUtils.game.getScreenManager().getNotifier().showError(UiResources.tournamentClosedMessage);
      } else if(SupportUtils.game.getUser().getVipLevel() >= VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET)) {
         UiNavHelper.showResourcePrompt(ResourceType.ROYAL_T_ATTACK_POINTS, "ConvertDiamondsToRTFights", null);
      } else {
         int resetCount = VIPStats.getValue(VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET), BonusType.ROYAL_TOURNAMENT_RESET);
         (new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET), UiResources.vipRequiredForReset.format(Integer.valueOf(resetCount)).toString())).show();
      }
   }

   @Override
   public void render(float delta) {
      super.render(delta);
   }

   @Override
   public void show() {
      // The list must exist before super.show and refreshContent run, because both lay it out.
      if(this.opponentList == null) {
         this.buildOpponentList();
      }

      super.show();
      SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
      // The reply is handled in handleInput. The refreshContent call below uses whatever
      // tournamentData the screen already holds.
      ServerRequests.getRoyalTournament();
      showPendingRankChanges();
      this.lastShowTime = System.currentTimeMillis();
      this.refreshContent();
   }

   /**
    * Shows one dialog per pending result. Results with tier DEFAULT or an unlisted status show
    * nothing. It iterates over a copy of the values, so the loop is not tied to the live map.
    * Returns true only when the map is non-null and non-empty.
    */
   private static boolean showPendingRankChanges() {
      Map<?, RoyalTournamentResult> pending = SupportUtils.game.getPendingRankChanges();
      if(pending != null && pending.size() != 0) {
         for(RoyalTournamentResult result : new ArrayList<>(pending.values())) {
            ArenaTier tier = result.tier;
            int division = result.division;
            if(tier != ArenaTier.DEFAULT) {
               switch(result.status) {
               case PROMOTED:
                  (new ArenaPromoteScreen(tier, division, result)).show();
                  break;
               case DEMOTED:
                  (new ArenaDemoteDialog(tier, division, result)).show();
                  break;
               case NO_CHANGE:
                  (new ArenaPromoteDialog(tier, division, result)).show();
                  break;
               default:
                  break;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * A tournament message replaces the data, enables list scrolling, and refreshes the content and
    * HUD. A result message re-requests the tournament and shows pending rank changes. Any other
    * message returns false.
    */
   @Override
   public final boolean handleInput(Message message) {
      boolean handled;
      if(message instanceof RoyalTournamentInfo) {
         this.tournamentData = (RoyalTournamentInfo)message;
         this.hasOpponents = true;
         this.refreshContent();
         this.refreshHud();
         handled = true;
      } else if(message instanceof RoyalTournamentResult) {
         ServerRequests.getRoyalTournament();
         showPendingRankChanges();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   protected final boolean showsFrame() {
      return false;
   }
}
