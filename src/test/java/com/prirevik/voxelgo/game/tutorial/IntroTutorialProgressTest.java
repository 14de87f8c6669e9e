package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.standin.StandIns;

import app.SupportUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A new player's intro tutorial through the act that TutorialManager picks for its progress: the
 * steps that the act sends reach the game server's stand-in, whose next resync resumes the
 * tutorial where it was, and once the act has sent its last step the next start reads it complete.
 * The new player has the other acts too: the wardrobe's, once done, is done at the next start, with
 * the free chests that it gives.
 */
public class IntroTutorialProgressTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

   @Test
   public void theIntroTutorialsStepsReachTheNextResync() throws Exception {
      StandIns standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance()).setHost("localhost")
            .setPort(standIns.getGamePort()).setConnectTimeout(10000).setCodecClass(ServerCipher.class).build();
      connection.register(Message.class, (source, message) -> this.received.add(message));
      MenuBoot boot = new MenuBoot();
      try {
         connection.open();
         connection.send(new ClientInfo());
         GameClient game = boot.boot(nextResync(), connection);
         PlayerData player = game.getUser();
         TutorialProgress intro = player.getTutorialProgress(TutorialType.INTRO);
         // A new player: the intro act not done, run by IntroTutorial2.
         assertEquals(0, intro.getStep());
         assertFalse(TutorialManager.isComplete(player));
         TutorialStep act = TutorialManager.getAct(intro);
         assertTrue(act instanceof IntroTutorial2);

         // The intro battle's end (ScheduledStatusAction) moves on to the main menu's dialog.
         act.setProgressIfChanged(player, intro, 29);
         PlayerData resumed = new MenuBoot().boot(resync(game)).getUser();
         assertEquals(29, resumed.getTutorialProgress(TutorialType.INTRO).getStep());
         assertFalse(TutorialManager.isComplete(resumed));

         // The closing remark: leaving its screen ends the act at its last step.
         SupportUtils.game = game;
         act.setProgressIfChanged(player, intro, 74);
         act.handleEvent(player, intro, TutorialEventType.LEAVE_SCREEN, new HashMap<TutorialEventKey, Object>());
         assertTrue(TutorialManager.isComplete(player));

         // The wardrobe's act, not done: its tabs stay locked until the act's last step.
         TutorialProgress cosmetics = player.getTutorialProgress(TutorialType.COSMETICS);
         assertEquals(0, cosmetics.getStep());
         TutorialStep tour = TutorialManager.getAct(cosmetics);
         assertTrue(tour instanceof CosmeticsTutorial);
         assertFalse(TutorialManager.isActActive(TutorialType.COSMETICS));
         // Its steps point at the sets page's first set and that set's collection.
         int set = QuestManager.getSetQuestIds().iterator().next();
         assertEquals(QuestType.COLLECTION, QuestStats.getQuestType(QuestManager.parseCollectionIds(set).iterator().next()));
         // The free chests' dialog given, a return to a screen ends the act.
         tour.setProgressIfChanged(player, cosmetics, 10);
         player.setAccountFlagValue(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS, 1);
         tour.handleEvent(player, cosmetics, TutorialEventType.VIEW_SCREEN, new HashMap<TutorialEventKey, Object>());
         assertTrue(TutorialManager.isActActive(TutorialType.COSMETICS));
         SupportUtils.game = game;
         PlayerData finished = new MenuBoot().boot(resync(game)).getUser();
         assertEquals(act.getStepCount(), finished.getTutorialProgress(TutorialType.INTRO).getStep());
         assertTrue(TutorialManager.isComplete(finished));
         assertEquals(tour.getStepCount(), finished.getTutorialProgress(TutorialType.COSMETICS).getStep());
         assertTrue(TutorialManager.isTypeComplete(finished, TutorialType.COSMETICS));
         // The free chests that the act gave itself at that step are kept, once.
         assertEquals(5, finished.getItemCount(LootItemKind.COSMETIC_CHEST));
         assertEquals(1, finished.getAccountFlagValue(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS));
      } finally {
         connection.close();
         standIns.close();
         boot.restore();
      }
   }

   /** The stand-in's next resync, asked for after what the game has sent (one queue, in order). */
   private ResyncData resync(final GameClient game) throws InterruptedException {
      this.received.clear();
      game.getNetwork().send(new RequestResync());
      return nextResync();
   }

   private ResyncData nextResync() throws InterruptedException {
      Message message = this.received.poll(10, TimeUnit.SECONDS);
      while (message != null && !(message instanceof ResyncData)) {
         message = this.received.poll(10, TimeUnit.SECONDS);
      }
      assertTrue(message instanceof ResyncData);
      return (ResyncData) message;
   }
}
