/*
 * Builds a scrolling debug screen. Its buttons send developer commands, grant resources and items,
 * flip test flags and open dialogs for inspection. buildUi makes each button with makeToggle and
 * attaches a listener object that holds this screen, and sometimes the player data or the button
 * itself. It then groups the buttons into titled two-column sections with makeSection and stacks
 * those in one root table inside the overlay. Labels that show a flag read it once while the
 * screen is built. Static helpers feed the listeners test data: random morsel and blessing drops,
 * sample special events, and a dungeon mode picker that can chain into a boss list before calling
 * back.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.EventImage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.EventDisplayType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromotePopup;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaDemotePopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.FyberOfferwallBridge;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonBossListPanel;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonStageListener;

public final class DebugScreen extends HeaderScrollScreen {
   /**
    * Shown in the "Fake Speed: N mph" label, which is read once when buildUi runs. Being static,
    * it keeps its value when a new DebugScreen is built, and it starts at 3.
    */
   public static int fakeSpeed = 3;

   /**
    * Registers six sound names with the base screen at creation. Their names match windows that
    * the UI Tests section opens: victory, defeat, hero promote, hero evolve, and arena promote and
    * demote.
    */
   public DebugScreen() {
      super("DebugScreen", "Debug");
      this.requireSounds("ui_you_won_seq");
      this.requireSounds("ui_defeated");
      this.requireSounds("hero_promote");
      this.requireSounds("hero_evolve");
      this.requireSounds("arena_promote");
      this.requireSounds("arena_demote");
   }

   /**
    * Builds a blue pill button that applies a fixed amount of one resource. For DIAMONDS and 10000
    * the label is the resource's display name, then ": ", then formatSigned(10000). The icon sits
    * in a fill-parent table added as an extra child of the button. It overlays the left edge at
    * 20dp with 5dp padding and does not move the label's own layout.
    */
   private Button makeResourceButton(ResourceType resource, int amount) {
      String label = DisplayStringUtil.resourceName(resource) + ": " + UiIconPaths.formatSigned(amount);
      Button button = WidgetFactory.pillButtonSized(this.skin, label, 12, StandardButtonStyle.BLUE);
      // The listener keeps both the resource and the amount, so each resource button built this
      // way grants its own pair.
      button.addListener(new ApplyItemListener(this, resource, amount));
      Image icon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(resource)), Scaling.fit);
      Table iconTable = new Table();
      iconTable.setFillParent(true);
      iconTable.add(icon).size(UiIconPaths.scaleDp(20.0F)).expand().left().padLeft(UiIconPaths.scaleDp(5.0F));
      button.addActor(iconTable);
      return button;
   }

   /**
    * Does nothing. State labels are read once in buildUi, and the toggle buttons whose text
    * changes are handed to their own listeners.
    */
   @Override
   public final void refresh() {
   }

   @Override
   public final boolean allowsBackground() {
      // Answers the base screen's allowsBackground check with true on every call.
      return true;
   }

   @Override
   public final void buildUi() {
      // The base screen builds its own layout first; its overlayTable and mainStack are filled at
      // the end of this method.
      super.buildUi();
      Table root = new Table();
      // Sets a 5dp gap before any cell is added, so every section cell of the root gets it.
      root.defaults().space(UiIconPaths.scaleDp(5.0F));
      // Fetched once here. The VIP, team level, sign-in, hero picker, weekly rewards and prestige
      // listeners are all handed this same object.
      PlayerData playerData = SupportUtils.game.getUser();
      // Every button below is a makeToggle pill that gets one listener built with this screen. The
      // makeSection calls further down decide where each button appears, not the order here.
      Button switchUser = this.makeToggle("Switch User");
      switchUser.addListener(new SwitchUserDialogListener(this));
      Button newUser = this.makeToggle("New User");
      newUser.addListener(new AccountDebugPanelListener(this));
      Button userPrototypes = this.makeToggle("User Prototypes");
      userPrototypes.addListener(new OpenUserPrototypesListener(this));
      Button saveRestore = this.makeToggle("Save/Restore");
      saveRestore.addListener(new SaveRestoreUserListener(this));
      Button giveItems = this.makeToggle("Give Items");
      giveItems.addListener(new OpenGiveItemsScreenListener(this));
      Button combatSimHeroesMax = this.makeToggle("Combat Sim Heroes Max");
      combatSimHeroesMax.addListener(new SelectFilteredUnitsListener(this));
      Button addEpicSkills = this.makeToggle("Add all Epic Skills");
      addEpicSkills.addListener(new DebugAllHeroesEpicListener(this));
      Button addPolish = this.makeToggle("Add Polish");
      // Add Polish and Add Shine share one listener class; only the trailing true passed for Add
      // Shine tells the two apart.
      addPolish.addListener(new DebugHeroPickerListener(this, playerData));
      Button addShine = this.makeToggle("Add Shine");
      addShine.addListener(new DebugHeroPickerListener(this, playerData, true));
      Button editHeroes = this.makeToggle("Edit Heroes...");
      editHeroes.addListener(new OpenHeroEditorListener(this));
      Button resetVip = this.makeToggle("Reset VIP Level");
      resetVip.addListener(new ZeroAmountListener(this));
      Button vipUp = this.makeToggle("+ VIP Level");
      // The one-step and ten-step VIP raises use separate listener classes, both built with the
      // player data.
      vipUp.addListener(new IncrementVipListener(this, playerData));
      Button vipUp10 = this.makeToggle("+10 VIP Level");
      vipUp10.addListener(new IncrementVip10Listener(this, playerData));
      Button vipDown = this.makeToggle("- VIP Level");
      vipDown.addListener(new DecrementVipListener(this, playerData));
      Button resetTeamLevel = this.makeToggle("Reset Team Level");
      resetTeamLevel.addListener(new SetTeamLevelOneListener(this));
      Button teamLevelUp = this.makeToggle("+ Team Level");
      teamLevelUp.addListener(new IncrementTeamLevelListener(this, playerData));
      Button teamLevelUp10 = this.makeToggle("+10 Team Level");
      teamLevelUp10.addListener(new IncrementTeamLevel10Listener(this, playerData));
      // The effective max level is read once for the label, so the text stays as built until the
      // screen is built again.
      Button maxTeamLevel = this.makeToggle("Set Team Level to " + TeamLevelStats.getEffectiveMaxLevel());
      maxTeamLevel.addListener(new MaxTeamLevelListener(this));
      Button teamLevelDown = this.makeToggle("- Team Level");
      teamLevelDown.addListener(new DecrementTeamLevelListener(this, playerData));
      Button resetSignIns = this.makeToggle("Reset SignIns");
      resetSignIns.addListener(new ResetCurrencyListener(this));
      Button resetSignInChances = this.makeToggle("Reset SignIn Chances");
      // Every sign-in button except the plain reset is handed the player data as well.
      resetSignInChances.addListener(new SetCurrentAmountListener(this, playerData));
      Button nextSignIn = this.makeToggle("Next SignIn");
      nextSignIn.addListener(new IncrementAmountListener(this, playerData));
      Button prevSignIn = this.makeToggle("Prev SignIn");
      prevSignIn.addListener(new DecrementAmountListener(this, playerData));
      Button testUserMail = this.makeToggle("Test UserMail");
      testUserMail.addListener(new SendTestUserMailListener(this));
      Button testGlobalMail = this.makeToggle("Test GlobalMail");
      testGlobalMail.addListener(new SendTestGlobalMailListener(this));
      Button combatSim = this.makeToggle("Combat Sim");
      combatSim.addListener(new OpenCombatSimListener(this));
      Button warCombatSim = this.makeToggle("War Combat Sim");
      warCombatSim.addListener(new OpenWarSimListener(this));
      Button randomCombatSim = this.makeToggle("Random Combat Sim");
      randomCombatSim.addListener(new OpenRandomCombatSimListener(this));
      Button experimentalCombatSim = this.makeToggle("Experimental Combat Sim");
      experimentalCombatSim.addListener(new OpenPositioningListener(this));
      // The label shows BattleScreen.skipIntro as it is at build time, and the listener is handed
      // its own button.
      Button extraButtons = this.makeToggle("Extra Buttons: " + BattleScreen.skipIntro);
      extraButtons.addListener(new ToggleExtraButtonsListener(this, extraButtons));
      Button resetSpeed = this.makeToggle("Reset Speed");
      resetSpeed.addListener(new ResetIndexListener(this));
      Button deleteExternalContent = this.makeToggle("Delete External Content");
      deleteExternalContent.addListener(new ResetProgressListener(this));
      // contentDownloadLabel reads the updater's test-download setting; the toggle listener is
      // also given this button.
      WrappedTextButton contentDownload = this.makeToggle(contentDownloadLabel());
      contentDownload.addListener(new ToggleFlagListener(this, contentDownload));
      Button tooltips = this.makeToggle("Tooltips");
      tooltips.addListener(new OpenTooltipTestListener(this));
      Button particleWindow = this.makeToggle("ParticleWindow");
      particleWindow.addListener(new ShowCarouselListener(this));
      Button resetStory = this.makeToggle("Reset Story");
      resetStory.addListener(new ZeroCooldownListener(this));
      Button finishStory = this.makeToggle("Finish Story");
      finishStory.addListener(new TenSecondCooldownListener(this));
      Button finishAllTutorials = this.makeToggle("Finish All Tutorials");
      finishAllTutorials.addListener(new ClearTimersListener(this));
      Button finishIntroTutorial = this.makeToggle("Finish Intro Tutorial");
      finishIntroTutorial.addListener(new IntroListener(this));
      Button particlePerformance = this.makeToggle("Particle Performance");
      particlePerformance.addListener(new ParticleTestsListener(this));
      Button koreanText = this.makeToggle("Korean Text");
      koreanText.addListener(new ArenaInfoPanelListener(this));
      // Always Auto, AutoCampaign and AutoExpedition each show a field of the shared gameContext.
      // The AutoCampaign and AutoExpedition listeners receive the Always Auto button alongside
      // their own.
      WrappedTextButton alwaysAuto = this.makeToggle("Always Auto: " + this.gameContext.alwaysAuto);
      alwaysAuto.addListener(new AlwaysAutoToggleListener(this, alwaysAuto));
      WrappedTextButton autoCampaign = this.makeToggle("AutoCampaign: " + this.gameContext.autoCampaign);
      autoCampaign.addListener(new AutoCampaignToggleListener(this, alwaysAuto, autoCampaign));
      WrappedTextButton autoExpedition = this.makeToggle("AutoExpedition: " + this.gameContext.autoExpedition);
      autoExpedition.addListener(new AutoExpeditionToggleListener(this, alwaysAuto, autoExpedition));
      // Labelled "Always Max Energy", but the value it shows is BattleScreen.cheatsEnabled.
      WrappedTextButton alwaysMaxEnergy = this.makeToggle("Always Max Energy: " + BattleScreen.cheatsEnabled);
      alwaysMaxEnergy.addListener(new AlwaysMaxEnergyToggleListener(this, alwaysMaxEnergy));
      Button connectionIssue = this.makeToggle("Connection Issue UI");
      connectionIssue.addListener(new ConnectionErrorWindowListener(this));
      Button loadAllUnits = this.makeToggle("LoadAllUnits");
      loadAllUnits.addListener(new CacheFlushListener(this));
      Button resetLoginTime = this.makeToggle("Reset Login/out Time");
      resetLoginTime.addListener(new ResetLoginTimesListener(this));
      Button clearCooldowns = this.makeToggle("Clear Cooldowns");
      clearCooldowns.addListener(new ClearCooldownsListener(this));
      Button openAllModes = this.makeToggle("Open All Modes");
      openAllModes.addListener(new DebugFlagListener(this));
      Button unlockMaxExpedition = this.makeToggle("Unlock Max Expedition");
      unlockMaxExpedition.addListener(new UnlockMaxExpeditionListener(this));
      Button advanceClientDay = this.makeToggle("Advance Client Day");
      advanceClientDay.addListener(new AdvanceDayListener(this));
      Button redeemWeeklyRewards = this.makeToggle("Redeem Weekly Rewards");
      redeemWeeklyRewards.addListener(new ExpeditionStartListener(this, playerData));
      Button addFightLogHour = this.makeToggle("Add 1 hr to FightLog");
      addFightLogHour.addListener(new AdvanceFightLogListener(this));
      Button unitViews = this.makeToggle("Unit Views");
      unitViews.addListener(new UnitViewTestListener(this));
      this.makeToggle("Test Narrators").addListener(new EmptyListener(this));
      Button debugTouch = this.makeToggle("Debug Touch");
      debugTouch.addListener(new BuyShopItemListener(this));
      // The fight, chest and hallway toggles show static DungeonMapScreen flags; the trap toggle
      // instead reads an account flag.
      WrappedTextButton skipDungeonFights = this.makeToggle("Skip Dng Fights: " + DungeonMapScreen.skipFights);
      skipDungeonFights.addListener(new SkipDungeonFightsToggleListener(this, skipDungeonFights));
      // Reads DEBUG_SKIP_TRAP from a fresh getUser call. Any value above 0 shows "true"; zero or
      // below shows "false".
      WrappedTextButton skipDungeonTraps = this.makeToggle("Skip Dng Traps: "
         + (SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP) > 0 ? "true" : "false"));
      skipDungeonTraps.addListener(new SkipTrapsToggleListener(this, skipDungeonTraps));
      WrappedTextButton skipDungeonChests = this.makeToggle("Skip Dng Chests: " + DungeonMapScreen.skipChests);
      skipDungeonChests.addListener(new SkipChestsToggleListener(this, skipDungeonChests));
      WrappedTextButton infiniteHallways = this.makeToggle("Infinite Hallways: " + DungeonMapScreen.walkingLocked);
      infiniteHallways.addListener(new InfiniteHallwaysToggleListener(this, infiniteHallways));
      Button revealAll = this.makeToggle("Reveal All");
      revealAll.addListener(new ShowDungeonDialogListener(this));
      Button resetObjects = this.makeToggle("Reset Objects");
      resetObjects.addListener(new OpenDialogListener2(this));
      Button adjustFavorTime = this.makeToggle("Adjust Favor Time");
      adjustFavorTime.addListener(new ResetClickListener(this));
      Button debugFloors = this.makeToggle("Debug Floors");
      debugFloors.addListener(new DebugFloorsListener(this));
      Button resetDungeon = this.makeToggle("Reset Dungeon...");
      resetDungeon.addListener(new PromptDepthListener(this));
      Button openDungeon = this.makeToggle("Open Dungeon");
      openDungeon.addListener(new EndlessModeListener(this));
      Button wellEffect = this.makeToggle("Do Well Effect");
      wellEffect.addListener(new WellEffectListener(this));
      Button shrineEffect = this.makeToggle("Do Shrine Effect");
      shrineEffect.addListener(new ShrineEffectListener(this));
      Button trapEffect = this.makeToggle("Do Trap Effect");
      trapEffect.addListener(new PendingActionListener(this));
      Button unlockBossDungeon = this.makeToggle("Unlock Boss Dungeon");
      unlockBossDungeon.addListener(new UnlockBossDungeonListener(this));
      WrappedTextButton showAllObjects = this.makeToggle("Show All Objs");
      showAllObjects.addListener(new EnableDebugFlagListener(this));
      WrappedTextButton setMaxDepth = this.makeToggle("Set Max Depth");
      setMaxDepth.addListener(new PickDungeonModeClickListener(this));
      WrappedTextButton seeLightAmount = this.makeToggle("See Light Amount");
      seeLightAmount.addListener(new SeeLightClickListener(this));
      WrappedTextButton reclaimGemAnimation = this.makeToggle("Reclaim Gem Anim.");
      reclaimGemAnimation.addListener(new AntiheroShardClickListener(this));
      Button finishCurrentTask = this.makeToggle("Finish Current Task");
      finishCurrentTask.addListener(new FinishFactionTasksClickListener(this));
      Button clearAllCooldowns = this.makeToggle("Clear all Cooldowns");
      clearAllCooldowns.addListener(new ClearCooldownsClickListener(this));
      Button giveTaskSelections = this.makeToggle("Give 10 Task Selections");
      giveTaskSelections.addListener(new GiveTaskSelectionsClickListener(this));
      Button refreshInventory = this.makeToggle("Refresh Inventory");
      refreshInventory.addListener(new RefreshGuildShopClickListener(this));
      Button timeSyncInfo = this.makeToggle("Time Sync Info");
      timeSyncInfo.addListener(new OpenTimeSyncScreenListener(this));
      Button maxOutSkills = this.makeToggle("Max Out Skills");
      maxOutSkills.addListener(new OpenMaxSkillsDialogListener(this));
      Button editResources = this.makeToggle("Edit Resources...");
      editResources.addListener(new OpenGiveResourceScreenListener(this));
      Button allSoulstones = this.makeToggle("All Hero Soulstones +100");
      allSoulstones.addListener(new GrantUnitsListener(this));
      Button causeCrash = this.makeToggle("Cause Crash");
      causeCrash.addListener(new ThrowNpeListener(this));
      Button allItems = this.makeToggle("All Items +10");
      // Unlike most listeners here, this one is handed its own button.
      allItems.addListener(new GrantAllItemsClickListener(this, allItems));
      Button allScraps = this.makeToggle("All Scraps");
      allScraps.addListener(new PromptScrapsClickListener(this));
      Button allScrapsRandom = this.makeToggle("All Scraps Random");
      allScrapsRandom.addListener(new MaxRandomAmountClickListener(this));
      Button removeAllItems = this.makeToggle("Remove All Items");
      removeAllItems.addListener(new RemoveAllItemsListener(this));
      Button warStamina = this.makeToggle("War Stamina +5");
      warStamina.addListener(new GiveWarStaminaListener(this));
      Button guildInfluenceMax = this.makeToggle("Guild Influence Max");
      guildInfluenceMax.addListener(new MaxGuildInfluenceListener(this));
      Button addGuildXp = this.makeToggle("Add Guild XP");
      addGuildXp.addListener(new AddGuildXpListener(this));
      Button giveWarBoxes = this.makeToggle("Give War Boxes...");
      giveWarBoxes.addListener(new GiveWarBoxesListener(this));
      Button defeatWindow = this.makeToggle("Defeat Window");
      defeatWindow.addListener(new ShowDebugWindowListener(this));
      Button arenaPromote = this.makeToggle("Arena Promote");
      arenaPromote.addListener(new GiveBattleArenaRewardListener(this));
      Button arenaDemote = this.makeToggle("Arena Demote");
      arenaDemote.addListener(new GiveBattleArenaTokenListener(this));
      Button warResult = this.makeToggle("War result");
      warResult.addListener(new ResetFavorFlagsListener(this));
      Button gradientTest = this.makeToggle("Gradient Test");
      gradientTest.addListener(new OpenTjDialogListener(this));
      Button resourceBarTest = this.makeToggle("ResourceBar test");
      resourceBarTest.addListener(new OpenDlDialogListener(this));
      Button warVictoryTest = this.makeToggle("war victory test");
      warVictoryTest.addListener(new AddHundredCoinsListener(this));
      Button warLossTest = this.makeToggle("war loss test");
      warLossTest.addListener(new RemoveHundredCoinsListener(this));
      Button victoryWindow = this.makeToggle("Victory Window");
      victoryWindow.addListener(new OpenRandomRewardListener(this));
      Button heroPromote = this.makeToggle("Hero Promote");
      heroPromote.addListener(new OpenChosenOneRewardListener(this));
      Button heroAutoPromote = this.makeToggle("Hero AutoPromote");
      heroAutoPromote.addListener(new DebugStartBattleListener(this));
      Button newHero = this.makeToggle("New Hero");
      newHero.addListener(new DebugAddHeroListener(this));
      Button newSkin = this.makeToggle("New Skin");
      newSkin.addListener(new DebugAddSkinListener(this));
      Button heroEvolve = this.makeToggle("Hero Evolve");
      heroEvolve.addListener(new DebugSelectFirstHeroListener(this));
      Button eventScreen = this.makeToggle("Event Screen");
      eventScreen.addListener(new DebugOpenEventsPanelListener(this));
      // The native keyboard, fake speed and debug UI labels read their state once, at build time,
      // like the other toggles.
      WrappedTextButton nativeKeyboard = this.makeToggle(SupportUtils.game.isNativeKeyboardEnabled() ? "Native Keyboard: On" : "Native Keyboard: Off");
      nativeKeyboard.addListener(new NativeKeyboardToggleListener(this, nativeKeyboard));
      WrappedTextButton fakeSpeedToggle = this.makeToggle("Fake Speed: " + fakeSpeed + " mph");
      fakeSpeedToggle.addListener(new FakeSpeedToggleListener(this, fakeSpeedToggle));
      Button dailyUseChance = this.makeToggle("Set Daily Use/Chance");
      dailyUseChance.addListener(new DebugOpenDailyValueListener(this));
      Button cryptHowToPlay = this.makeToggle("Crypt HTP");
      cryptHowToPlay.addListener(new DebugOpenCryptListener(this));
      Button fontSizeTest = this.makeToggle("Font Size Test");
      fontSizeTest.addListener(new DebugOpenFontTestListener(this));
      Button cryptVictoryWindow = this.makeToggle("Crypt Victory Window");
      cryptVictoryWindow.addListener(new DebugAddFiveHeroesListener(this));
      Button combatConstants = this.makeToggle("Combat Constants");
      combatConstants.addListener(new DebugOpenCombatConstantsListener(this));
      Button unlockCampaign = this.makeToggle("Unlock Campaign");
      unlockCampaign.addListener(new UnlockCampaignListener(this));
      Button completeCampaign = this.makeToggle("Complete Campaign");
      completeCampaign.addListener(new DebugOpenCompleteCampaignListener(this));
      WrappedTextButton debugUi = this.makeToggle(SupportUtils.game.isDebugUiHidden() ? "Debug UI: Hidden" : "Debug UI: Visible");
      debugUi.addListener(new DebugUiToggleListener(this, debugUi));
      WrappedTextButton maxGuildLevel = this.makeToggle("Max Guild Level");
      maxGuildLevel.addListener(new MaxGuildLevelListener(this));
      WrappedTextButton maxGuildPerks = this.makeToggle("Max Guild Perks");
      maxGuildPerks.addListener(new MaxGuildPerksListener(this));
      WrappedTextButton completeFortress = this.makeToggle("Complete Fortress");
      completeFortress.addListener(new EndCryptListener(this));
      WrappedTextButton uiAudioTests = this.makeToggle("UI Audio Tests");
      uiAudioTests.addListener(new EnableFlagListener(this));
      WrappedTextButton heroAudioTests = this.makeToggle("Hero Audio Tests");
      heroAudioTests.addListener(new DisableFlagListener(this));
      WrappedTextButton disconnectNetwork = this.makeToggle("Disconnect Network");
      disconnectNetwork.addListener(new RunDebugActionListener(this));
      WrappedTextButton showPortalLordsBanner = this.makeToggle("Show PL Banner");
      showPortalLordsBanner.addListener(new PortalLordsBannerListener(this));
      WrappedTextButton guildEmblems = this.makeToggle("Guild Emblems");
      guildEmblems.addListener(new ResetFlagListener(this));
      WrappedTextButton giveAllStamps = this.makeToggle("Give All Stamps");
      giveAllStamps.addListener(new RewardAllListener(this));
      WrappedTextButton giveHeroEssence = this.makeToggle("Give Hero Essence");
      giveHeroEssence.addListener(new GiveHeroEssenceListener(this));
      WrappedTextButton unlockPrestigeItem = this.makeToggle("unlock prestige item");
      unlockPrestigeItem.addListener(new UnlockPrestigeItemListener(this, playerData));
      WrappedTextButton equipPrestigeItem = this.makeToggle("equip prestige item");
      equipPrestigeItem.addListener(new EquipPrestigeItemListener(this, playerData));
      WrappedTextButton testFyber = this.makeToggle("Test Fyber");
      testFyber.addListener(new FyberDiamondsListener(this));
      WrappedTextButton showPortalLordsRewards = this.makeToggle("Show PL Rewards");
      showPortalLordsRewards.addListener(new MorselRewardListener(this));
      // Seven User buttons plus an empty Actor make eight cells. makeSection therefore fills four
      // full rows, and the intro tutorial button does not sit alone on a last row.
      Table userSection = this.makeSection("User", switchUser, newUser, userPrototypes, saveRestore, finishAllTutorials, finishIntroTutorial, new Actor());
      // Sized to exactly the twenty entries set below. Adding a button means growing the array: an
      // index past 19 throws, and an unset slot would reach the table as null.
      Actor[] resourceActors = new Actor[20];
      resourceActors[0] = editResources;
      // Fixed grants are 10000 diamonds, 10000000 gold, 120 stamina, 10000 hero XP and 200 skill
      // points, plus 1 royal attack point further down.
      resourceActors[1] = this.makeResourceButton(ResourceType.DIAMONDS, 10000);
      resourceActors[2] = this.makeResourceButton(ResourceType.GOLD, 10000000);
      resourceActors[3] = this.makeResourceButton(ResourceType.STAMINA, 120);
      resourceActors[4] = this.makeResourceButton(ResourceType.HERO_XP, 10000);
      resourceActors[5] = this.makeResourceButton(ResourceType.SKILL_POINTS, 200);
      // Made here, apart from the other buttons, because only this section places it.
      Button allTokens = this.makeToggle("All Tokens +5000");
      allTokens.addListener(new TokenGrantListener(this));
      resourceActors[6] = allTokens;
      resourceActors[7] = allSoulstones;
      resourceActors[8] = giveItems;
      resourceActors[9] = allItems;
      resourceActors[10] = allScraps;
      resourceActors[11] = allScrapsRandom;
      resourceActors[12] = removeAllItems;
      resourceActors[13] = warStamina;
      resourceActors[14] = giveWarBoxes;
      resourceActors[15] = guildInfluenceMax;
      resourceActors[16] = addGuildXp;
      resourceActors[17] = this.makeResourceButton(ResourceType.ROYAL_T_ATTACK_POINTS, 1);
      resourceActors[18] = giveAllStamps;
      resourceActors[19] = giveHeroEssence;
      // Twenty actors give ten full rows of two.
      Table resourcesSection = this.makeSection("Resources and Items", resourceActors);
      // Five hero buttons, so Add Polish ends up alone in the third row.
      Table heroesSection = this.makeSection("Heroes", combatSimHeroesMax, editHeroes, addEpicSkills, addShine, addPolish);
      Table combatSection = this.makeSection("Combat", combatSim, warCombatSim, randomCombatSim, experimentalCombatSim, extraButtons, alwaysAuto, resetSpeed,
         alwaysMaxEnergy, resetStory, finishStory, combatConstants);
      // Three buttons: the first two share a row and giveTaskSelections sits alone below them.
      Table portalLordsSection = this.makeSection("Portal Lords", finishCurrentTask, clearAllCooldowns, giveTaskSelections);
      // A single button is wrapped in an explicit array for the varargs call.
      Table guildShopSection = this.makeSection("Guild Shop", new Actor[]{refreshInventory});
      // Eighteen dungeon buttons make nine full rows, placed in the order listed here rather than
      // the order they were made.
      Table dungeonSection = this.makeSection("Dungeon", openDungeon, resetDungeon, skipDungeonFights, skipDungeonTraps, skipDungeonChests, infiniteHallways,
         revealAll, resetObjects, debugFloors, trapEffect, shrineEffect, wellEffect, unlockBossDungeon, showAllObjects, setMaxDepth, adjustFavorTime,
         seeLightAmount, reclaimGemAnimation);
      // Four buttons, two rows: the campaign pair first, then the two auto toggles.
      Table campaignSection = this.makeSection("Campaign/Expedition", unlockCampaign, completeCampaign, autoCampaign, autoExpedition);
      // Ordered reset, down, up, up ten, giving two rows.
      Table vipSection = this.makeSection("VIP", resetVip, vipDown, vipUp, vipUp10);
      // Five team level buttons, so the set-to-max button sits alone in the third row.
      Table teamLevelSection = this.makeSection("Team Level", resetTeamLevel, teamLevelDown, teamLevelUp, teamLevelUp10, maxTeamLevel);
      Table signInSection = this.makeSection("Sign In", resetSignIns, resetSignInChances, nextSignIn, prevSignIn);
      // Twenty-five actors, so equipPrestigeItem, at index 24, starts a thirteenth row by itself.
      Table miscSection = this.makeSection("Misc", debugTouch, testUserMail, testGlobalMail, resetLoginTime, advanceClientDay, redeemWeeklyRewards,
         addFightLogHour, fakeSpeedToggle, nativeKeyboard, dailyUseChance, clearCooldowns, openAllModes, unlockMaxExpedition, maxOutSkills, debugUi,
         maxGuildLevel, maxGuildPerks, completeFortress, uiAudioTests, heroAudioTests, disconnectNetwork, showPortalLordsRewards, testFyber,
         unlockPrestigeItem, equipPrestigeItem);
      // Twenty-three actors, so guildEmblems ends alone in the twelfth row.
      Table uiTestsSection = this.makeSection(
         "UI Tests",
         victoryWindow,
         defeatWindow,
         heroPromote,
         heroAutoPromote,
         heroEvolve,
         eventScreen,
         newHero,
         newSkin,
         unitViews,
         connectionIssue,
         arenaPromote,
         arenaDemote,
         tooltips,
         cryptHowToPlay,
         fontSizeTest,
         cryptVictoryWindow,
         warResult,
         gradientTest,
         showPortalLordsBanner,
         resourceBarTest,
         warVictoryTest,
         warLossTest,
         guildEmblems
      );
      // Six tests make three full rows.
      Table miscTestsSection = this.makeSection("Misc Tests", particleWindow, particlePerformance, loadAllUnits, koreanText, timeSyncInfo, causeCrash);
      Table externalContentSection = this.makeSection("External Content", deleteExternalContent, contentDownload);
      // Changed only after every section is built and before any root cell is added. Cell defaults
      // apply when a cell is created, so each section then fills the full width while keeping the
      // 5dp spacing set earlier.
      root.defaults().expandX().fillX();
      // One section per row, top to bottom in this order; the row() after each add starts the next
      // one.
      root.add(userSection);
      root.row();
      root.add(resourcesSection);
      root.row();
      root.add(portalLordsSection);
      root.row();
      root.add(guildShopSection);
      root.row();
      root.add(dungeonSection);
      root.row();
      root.add(combatSection);
      root.row();
      root.add(campaignSection);
      root.row();
      root.add(heroesSection);
      root.row();
      root.add(vipSection);
      root.row();
      root.add(teamLevelSection);
      root.row();
      root.add(signInSection);
      root.row();
      root.add(uiTestsSection);
      root.row();
      root.add(miscTestsSection);
      root.row();
      root.add(externalContentSection);
      root.row();
      root.add(miscSection);
      // The root takes the full width given by widthPercent(100) and stretches vertically within
      // the overlay.
      this.overlayTable.add(root).width(UiIconPaths.widthPercent(100.0F)).expandY().fillY();
      // invalidate marks the stack as needing layout and validate runs that layout at once,
      // instead of waiting for the next draw.
      this.mainStack.invalidate();
      this.mainStack.validate();
   }

   @Override
   public final void hide() {
      // Only defers to the base screen's hide.
      super.hide();
   }

   // Titled block that lays its actors out two per row, closed by a divider.
   private Table makeSection(String title, Actor... actors) {
      Table section = new Table();
      // The heading spans both columns with 3dp above and below. It is added before the defaults
      // below are set, so those defaults do not stretch it.
      section.add(WidgetFactory.headingLabel(title)).colspan(2).padBottom(UiIconPaths.scaleDp(3.0F)).padTop(UiIconPaths.scaleDp(3.0F));
      section.row();
      // From here on every cell expands and fills across, so the pair of actors in each row split
      // the extra width.
      section.defaults().expandX().fillX();

      for (int i = 0; i < actors.length; i++) {
         // A new row starts before each even index: actors 0 and 1 share a row, 2 and 3 the next.
         // An odd count leaves the last actor alone. The first of these row() calls follows the
         // heading's row(); libGDX ignores row() on a row that has already ended, so no blank row
         // appears.
         if (i % 2 == 0) {
            section.row();
         }

         section.add(actors[i]);
      }

      // Ends the last row of actors so the divider gets a row of its own, whether that last row is
      // full, half full or empty.
      section.row();
      // Spans both columns with 7dp above and 2dp below, closing the section. With no actors, a
      // section is only its heading and this divider.
      section.add(WidgetFactory.horizontalDivider(this.skin))
         .expandX()
         .fillX()
         .colspan(2)
         .padTop(UiIconPaths.scaleDp(7.0F))
         .padBottom(UiIconPaths.scaleDp(2.0F));
      return section;
   }

   /**
    * Builds every button on this screen. It sets the style's disabled drawable to the gray up
    * texture, so a disabled button is drawn gray.
    */
   WrappedTextButton makeToggle(String text) {
      WrappedTextButton button = WidgetFactory.pillButton(this.skin, (CharSequence) text);
      button.getStyle().disabled = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
      return button;
   }

   static String contentDownloadLabel() {
      // The text is chosen from the updater's test-download setting at the moment of the call.
      return SupportUtils.game.getUpdater().isTestDownloadEnabled() ? "Content Download: Enabled" : "Content Download: Disabled";
   }

   /**
    * Builds count reward drops. Each drop is, by coin flip, one of two loot kinds looked up by
    * name through EnumParser, with a quantity from 1 to 5. For count 3 the result could be 2, 5
    * and 1 of mixed kinds; count 0 returns an empty list. The list is typed as ContentValue but
    * holds only RewardDrop objects, which the rewards listener casts back.
    */
   private static List<ContentValue> randomRewards(int count) {
      List<ContentValue> rewards = new ArrayList<>(count);

      for (int i = 0; i < count; i++) {
         RewardDrop drop = new RewardDrop();
         // One coin flip per drop picks the name, and the lookup on the next line turns that name
         // into a LootItemKind.
         String itemName = RandomUtils.nextBoolean() ? "ADVENTURERS_MORSEL" : "ALTHEYAS_BLESSING";
         drop.itemType = EnumParser.lookup(LootItemKind.class, itemName);
         // nextInt(5) gives 0 to 4, so adding one makes the quantity 1 to 5.
         drop.quantity = RandomUtils.nextInt(5) + 1;
         rewards.add(drop);
      }

      return rewards;
   }

   protected static void listenFor(DungeonActionCallback callback) {
      // Opens a picker over BattleMode values, filtered by a DungeonStatsPredicate built with
      // null. The choice goes to DungeonBossCallback2, which hands the mode to callback, together
      // with a boss and stage when the boss dungeon is picked.
      new EnumSelectionDialog<>(BattleMode.class, new DungeonStatsPredicate(null), new DungeonBossCallback2(callback)).show();
   }

   static void promptMinutes(DebugScreen screen) {
      // Opens a number input dialog with "Amount?" and "Minutes" as its texts. The entered value
      // goes to AdjustFavorTimerCallback, which holds screen.
      new NumberInputDialog("Amount?", new AdjustFavorTimerCallback(screen), "Minutes").show();
   }

   static Predicate enumFilter(Class type) {
      // Returns a new AlwaysTruePredicate3 for any class passed in; the prestige item picker gets
      // its filter from here.
      return new AlwaysTruePredicate3();
   }

   // Sample special events with varied titles, descriptions and rewards for layout testing.
   static Array createTestEvents(DebugScreen screen) {
      Array events = new Array<>();
      // Every event here uses id 0, the GENERIC type, the merchant image and UnitType.DEFAULT. The
      // first two pair a short event with one whose title, description and details are long filler
      // text.
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Get Gold!",
         EventImage.MERCHANT.getPath(), "Basic Event Title", "This is a great event. Check it out.",
         "base/events/event_merchant_sale", "These are the details on the event.",
         UnitType.DEFAULT, null, null, null, null));
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Get Gold!",
         EventImage.MERCHANT.getPath(),
         "New Event!! This has a long title. We are running a gold sale! Check it out!",
         "This is a great event sljsfl slfk jsdflksdj flsdkfj sdlkfj sdlkfj sdlkfj sdfklsdj fklsdj flksdj flkjfsdlkfj sdlfj sdlfk sdjlfksdj flksd fsdklfj sdlkfj sdlkf jsdlfkj sdlfksdj lfksdj fl sdlkf sdklf sdlfsdf",
         "base/events/event_merchant_sale",
         "These are the details on the event lskdjf slfjk sdlfksd lfksdjflksdj lsdkfj sdlkfj sdfklsjksd jflsdk fjsdlkfj ssdfsdfj sdfkldj ldfj dkfj sdlkfj sdlkjsd sdjlkfs dklfj sdlkfjsdfkljsdfklsdj lksdj flksdjflsdk fksd flsd fksdf",
         UnitType.DEFAULT, null, null, null, null));
      // Seven reward counts from 1 to 44, each giving one event whose title names its count. For
      // example, 6 gives "Get 6 Item(s)!" with six random drops from randomRewards.
      int[] rewardCounts = {1, 2, 3, 6, 7, 10, 44};
      // The bound 7 matches the length of rewardCounts; changing the counts means changing this
      // bound too.
      for (int i = 0; i < 7; i++) {
         int rewardCount = rewardCounts[i];
         events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Get Diamonds!",
            EventImage.MERCHANT.getPath(), "Get " + rewardCount + " Item(s)!",
            "This is a great event, one of our personal favorites. Check out the " + rewardCount
               + " Reward Item(s) you get!", null, "These are the details on the event",
            UnitType.DEFAULT, randomRewards(rewardCount), null, null, null));
      }
      // Tests a long button text, with three random drops.
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC,
         "Get Diamonds if you spend more than $19.99 in US currency!", EventImage.MERCHANT.getPath(),
         "Event with long button",
         "This is a great event, one of our personal favorites. The button text is really long!", null,
         "These are the details on the event", UnitType.DEFAULT, randomRewards(3), null, null,
         null));
      // The description is one sentence repeated 50 times by StringUtils.repeat, and the event has
      // no rewards.
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Sweet",
         EventImage.MERCHANT.getPath(), "Event with no rewards and long description",
         StringUtils.repeat("This is a great event, one of our personal favorites. You don't get anything. And there is a placeholder image.",
            50), null, "These are the details on the event. You don't get anything.",
         UnitType.DEFAULT, null, null, null, null));
      // The title passed is null, and there are no rewards.
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Sweet",
         EventImage.MERCHANT.getPath(), null,
         "This is a great event, one of our personal favorites. It doesn't have a title or any rewards.", null,
         "These are the details on the event. You don't get anything.",
         UnitType.DEFAULT, null, null, null, null));
      // The description passed is null, with seven random drops.
      events.add(SpecialEvent.createFull(0L, EventType.GENERIC, "Sweet",
         EventImage.MERCHANT.getPath(), "Event Without Description", null, null,
         "These are the details on the event. You don't get anything.",
         UnitType.DEFAULT, randomRewards(7), null, null, null));
      // 2 + 7 + 4 = 13 events, in the order they were added.
      return events;
   }

   /**
    * Debug button that grants every SHARD and REEL item, each in its own random amount from 1 to
    * {@link #MAX_RANDOM_AMOUNT}.
    */
   static final class MaxRandomAmountClickListener extends VisibleClickListener {

   	/** The largest amount one item can get, as many as "All Items +10" gives of each. */
   	static final int MAX_RANDOM_AMOUNT = 10;

   	private DebugScreen screen;

   	MaxRandomAmountClickListener( final DebugScreen screen ) {
   		this.screen = screen;
   	}

   	@Override
   	public final void onClick( InputEvent event ) {
   		// Each loot kind from cachedValues is checked once. Only SHARD and REEL items get a
   		// giveItem call, each with its own random draw, so two shards may get 3 and 10.
   		for( LootItemKind item : LootItemKind.cachedValues() ) {
   			switch( ItemStats.getCategory( item ) ) {
   				case SHARD:
   				case REEL:
   					// nextInt gives 0 to MAX_RANDOM_AMOUNT - 1, so one is added.
   					SupportUtils.giveItem( item, RandomUtils.nextInt( MAX_RANDOM_AMOUNT ) + 1 );
   					break;
   				// Items of every other category are left as they are.
   				default:
   					break;
   			}
   		}
   	}
   }

   /**
    * Sends the "maxGuildInfluence" debug command.
    */
   static final class MaxGuildInfluenceListener extends ChangeListener {

       private DebugScreen screen;

       MaxGuildInfluenceListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
           // Sends the command by name alone, with no arguments, each time the button raises its
           // change event, which libGDX buttons do on a click.
           SupportUtils.sendDebugCommand("maxGuildInfluence");
       }
   }

   /**
    * Sends the "addGuildXp" debug command.
    */
   static final class AddGuildXpListener extends ChangeListener {

       private DebugScreen screen;

       AddGuildXpListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
           // Same shape as the guild influence button: one named command and no arguments.
           SupportUtils.sendDebugCommand("addGuildXp");
       }
   }

   /**
    * Debug button that shows the defeat window, the post-battle tips dialog, with no battle behind
    * it.
    */
   static final class ShowDebugWindowListener extends ChangeListener {
       private DebugScreen screen;

       ShowDebugWindowListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // No battle is behind this window, so its stats source is null, as the victory window test
           // passes it.
           new PostgameTipsDialog(null).show();
       }
   }

   /**
    * Debug button that shows the battle arena's promotion popup for a made-up GOLD tier, division 1.
    */
   static final class GiveBattleArenaRewardListener extends ChangeListener {
       private DebugScreen screen;

       GiveBattleArenaRewardListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // Tier, division and arena type are fixed values; this only creates and shows the
           // popup.
           new ArenaPromotePopup(ArenaTier.GOLD, 1, ArenaType.BATTLE_ARENA).show();
       }
   }

   /**
    * Debug button that shows the battle arena's demotion popup for a made-up SILVER tier, division 1.
    */
   static final class GiveBattleArenaTokenListener extends ChangeListener {
       private DebugScreen screen;

       GiveBattleArenaTokenListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // The same popup test as the promotion button, with SILVER and the demotion popup.
           new ArenaDemotePopup(ArenaTier.SILVER, 1, ArenaType.BATTLE_ARENA).show();
       }
   }

   /**
    * Debug button that shows the Portal Lords banner, the screen notifier's message bar with the
    * Portal Lords title.
    */
   static final class PortalLordsBannerListener extends ChangeListener {
       private DebugScreen screen;

       PortalLordsBannerListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // Goes through the game's screen manager to its notifier, passing the PORTAL_LORDS
           // resource.
           SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.PORTAL_LORDS);
       }
   }

   /**
    * Debug button that gives one of every available stamp item.
    */
   static final class RewardAllListener extends ChangeListener {
       private DebugScreen screen;

       RewardAllListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           for (LootItemKind item : LootItemKind.cachedValues()) {
               // Both checks must pass: the STAMP category, and ItemStats.isAvailable with false.
               // Each matching item is given exactly once, with an amount of 1.
               if (ItemStats.getCategory(item) == ItemCategory.STAMP && ItemStats.isAvailable(item, false)) {
                   SupportUtils.giveItem(item, 1);
               }
           }
       }
   }

   /**
    * Debug button that gives 10 of every available hero essence, the essences that "All Items +10"
    * leaves out.
    */
   static final class GiveHeroEssenceListener extends ChangeListener {
       private DebugScreen screen;

       GiveHeroEssenceListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           for (LootItemKind item : LootItemKind.cachedValues()) {
               // The same filter as the stamp button but for HERO_ESSENCE, with 10 given per
               // matching item.
               if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE && ItemStats.isAvailable(item, false)) {
                   SupportUtils.giveItem(item, 10);
               }
           }
       }
   }

   /**
    * Debug button that asks for one of the player's heroes, then for a prestige item, and unlocks the chosen prestige item for the chosen hero.
    */
   static final class UnlockPrestigeItemListener extends VisibleClickListener {

       private DebugScreen screen;

       /**
        * The hero filter reads this to offer only heroes the player owns.
        */
       final PlayerData playerData;

       UnlockPrestigeItemListener(DebugScreen debugScreen, PlayerData playerData) {
           this.screen = debugScreen;
           this.playerData = playerData;
       }

       @Override
       public final void onClick(InputEvent inputEvent) {
           // The hero picker runs first. PrestigeHeroCallback with false then opens the item
           // picker and ends with an unlock request. The player data is the object captured when
           // buildUi ran.
           new EnumSelectionDialog<>(UnitType.class, new PrestigeHeroCallback.OwnedHeroFilter(this.playerData), new PrestigeHeroCallback(false)).show();
       }
   }

   /**
    * Debug button that asks for one of the player's heroes, then for a prestige item, and sets the chosen prestige item on the chosen hero.
    */
   static final class EquipPrestigeItemListener extends VisibleClickListener {

       private DebugScreen screen;

       /**
        * The hero filter reads this to offer only heroes the player owns.
        */
       final PlayerData playerData;

       EquipPrestigeItemListener(DebugScreen debugScreen, PlayerData playerData) {
           this.screen = debugScreen;
           this.playerData = playerData;
       }

       @Override
       public final void onClick(InputEvent inputEvent) {
           // Identical to the unlock button apart from true, which makes the final request set the
           // item on the hero.
           new EnumSelectionDialog<>(UnitType.class, new PrestigeHeroCallback.OwnedHeroFilter(this.playerData), new PrestigeHeroCallback(true)).show();
       }
   }

   /**
    * After a hero is picked for the prestige item debug buttons, hides that dialog and opens the
    * prestige item picker for the chosen hero.
    */
   static final class PrestigeHeroCallback implements SelectionCallback {

       /**
        * Whether the chosen item is set on the hero (true) or unlocked for it (false).
        */
       final boolean equip;

       PrestigeHeroCallback(boolean equip) {
           this.equip = equip;
       }

       @Override
       public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum selected) {
           // In the two prestige buttons this callback is only given to pickers over
           // UnitType.class, so the cast holds there.
           UnitType hero = (UnitType) selected;
           // The hero picker is hidden before the item picker opens, so only one of the two
           // dialogs is up at a time.
           enumSelectionDialog.hide();
           // Every prestige item type is offered through enumFilter. ItemCallback carries this
           // callback, for its equip flag, and the chosen hero.
           new EnumSelectionDialog<>(PrestigeItemType.class, DebugScreen.enumFilter(PrestigeItemType.class), new ItemCallback(this, hero)).show();
       }

       /**
        * Hides the item picker and sends the unlock or set command for the chosen hero and item.
        */
       static final class ItemCallback implements SelectionCallback {
           /**
            * Read only for its equip flag.
            */
           private final PrestigeHeroCallback parent;
           private final UnitType hero;

           ItemCallback(PrestigeHeroCallback parent, UnitType hero) {
               this.parent = parent;
               this.hero = hero;
           }

           @Override
           public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum selected) {
               PrestigeItemType item = (PrestigeItemType) selected;
               // The item picker is hidden before the request is sent.
               enumSelectionDialog.hide();
               // equip decides the request: true, from the equip button, sets the item; false,
               // from the unlock button, unlocks it.
               if (this.parent.equip) {
                   ServerRequests.setPrestigeItem(this.hero, item);
               } else {
                   ServerRequests.unlockPrestigeItem(this.hero, item);
               }
           }
       }

       /**
        * Offers a unit type only if it is not DEFAULT, the blacksmith makes it available, and the
        * player owns it, as the hero picker of the other hero debug buttons does.
        */
       static final class OwnedHeroFilter implements Predicate {
           private final PlayerData playerData;

           OwnedHeroFilter(PlayerData playerData) {
               this.playerData = playerData;
           }

           @Override
           public final boolean evaluate(Object obj) {
               UnitType unitType = (UnitType) obj;
               // Checks run in order, and the first false ends them: DEFAULT is ruled out first,
               // then any type the blacksmith check rejects, then any type for which getUnitData
               // gives null.
               return unitType != UnitType.DEFAULT && BlacksmithAvailability.isAvailable(unitType) && this.playerData.getUnitData(unitType) != null;
           }
       }
   }

   /**
    * Debug button that opens the Fyber offer wall, where diamonds are earned; platforms without the
    * offer wall show an error instead.
    */
   static final class FyberDiamondsListener extends ChangeListener {
       private DebugScreen screen;

       FyberDiamondsListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // The bridge may be null; the screen field is kept for the error message shown in that
           // case.
           FyberOfferwallBridge bridge = SupportUtils.game.getFyberBridge();
           if (bridge == null) {
               this.screen.showError((CharSequence) "Fyber offer wall not available");
               return;
           }
           bridge.displayFyberOfferwall();
       }
   }

   /**
    * Debug button that shows the Portal Lords rewards, morsels and blessings in random amounts, in
    * the battle rewards dialog.
    */
   static final class MorselRewardListener extends ChangeListener {
       private DebugScreen screen;

       MorselRewardListener(DebugScreen debugScreen) {
           this.screen = debugScreen;
       }

       @Override
       public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
           // From 1 to 5 reward drops, as many as the victory window test shows at most.
           List<RewardDrop> rewards = new ArrayList<>();
           // RandomUtils.nextInt(5) + 1 gives 1 to 5 drops. Each element is cast back to
           // RewardDrop, the only type randomRewards creates.
           for (ContentValue reward : DebugScreen.randomRewards(RandomUtils.nextInt(5) + 1)) {
               rewards.add((RewardDrop) reward);
           }
           // No battle is behind these rewards: three stars, no main rewards, no stats, and as a battle's
           // heroes (its unitGroups.first()) the player's first five.
           Array<BattleUnit> heroes = new Array<BattleUnit>();
           // Walks every unit but adds one only while fewer than five are held, so the first five
           // in getUnits order become the heroes. A player with three units shows three.
           for (UnitData hero : SupportUtils.game.getUser().getUnits()) {
              if (heroes.size < 5) {
                 BattleUnit unit = new BattleUnit();
                 // Each unit's info is set with BASELINE scaling before it joins the list.
                 unit.setUnitInfo(hero, ScalingType.BASELINE);
                 heroes.add(unit);
              }
           }
           new BattleRewardsDialog(3, new ArrayList<RewardDrop>(), rewards, heroes, null).show();
       }
   }

   /**
    * Takes the dungeon mode picked in the debug screen's mode list and hands it on to the waiting
    * command. The boss dungeon first asks for the boss and its stage in the boss list; every other
    * mode goes on with the defaults the dungeon select screen starts it with.
    */
   static final class DungeonBossCallback2 implements SelectionCallback {
       final DungeonActionCallback callback;

       DungeonBossCallback2(DungeonActionCallback callback) {
           this.callback = callback;
       }

       @Override
       public final void onSelect(EnumSelectionDialog dialog, Enum choice) {
           BattleMode mode = (BattleMode) choice;
           // The mode list is hidden before either path goes on.
           dialog.hide();
           if (mode == BattleMode.DUNGEON_BOSS) {
               // No dungeon progress is at hand here; the panel then starts from an empty one.
               new DungeonBossListPanel(null, new BossStageCallback(this, mode)).show();
           } else {
               // Every other mode goes on with UnitType.DEFAULT and ModeDifficulty.ONE as its boss
               // and stage.
               this.callback.onDungeonCommand(mode, UnitType.DEFAULT, ModeDifficulty.ONE);
           }
       }

       /**
        * Passes the boss and stage chosen in the boss list on with the boss dungeon mode.
        */
       static final class BossStageCallback implements DungeonStageListener {
           private final DungeonBossCallback2 parent;
           private final BattleMode mode;

           BossStageCallback(DungeonBossCallback2 parent, BattleMode mode) {
               this.parent = parent;
               this.mode = mode;
           }

           @Override
           public final void onStageSelected(UnitType boss, ModeDifficulty stage) {
               // Within this class it is only built in the boss branch, so the mode passed here is
               // DUNGEON_BOSS, sent with the boss and stage picked in the panel.
               this.parent.callback.onDungeonCommand(this.mode, boss, stage);
           }
       }
   }

   /**
    * Debug window for the dungeon floors: the forge test resets the epic dungeon at an entered
    * depth and reveals it, and the battle upgrade turns the battles of a picked dungeon into boss
    * battles.
    */
   static final class DebugFloorsWindow extends BaseDialog {

      DebugFloorsWindow() {
         // The window is titled "Debug Floors"; its two buttons each take their own row of the
         // content table.
         super("Debug Floors");
         WrappedTextButton forgeTest = WidgetFactory.pillButton(this.skin, "Forge Test");
         forgeTest.addListener(new ForgeTestListener(this));
         WrappedTextButton upgradeBattles = WidgetFactory.pillButton(this.skin, "Upgrade Battles");
         upgradeBattles.addListener(new UpgradeBattlesListener(this));
         this.contentTable.add(forgeTest).row();
         this.contentTable.add(upgradeBattles).row();
      }

      /**
       * Asks for the depth the epic dungeon is reset at.
       */
      static final class ForgeTestListener extends VisibleClickListener {
         private final DebugFloorsWindow window;

         ForgeTestListener(DebugFloorsWindow window) {
            this.window = window;
         }

         @Override
         public final void onClick(InputEvent event) {
            // The entered depth goes to ForgeTestCallback, which holds this window.
            new NumberInputDialog("Depth?", new ForgeTestCallback(this.window), "Depth").show();
         }
      }

      /**
       * Waits for a dungeon choice, then upgrades that dungeon's battles.
       */
      static final class UpgradeBattlesListener extends VisibleClickListener {
         private final DebugFloorsWindow window;

         UpgradeBattlesListener(DebugFloorsWindow window) {
            this.window = window;
         }

         @Override
         public final void onClick(InputEvent event) {
            // The chain runs: the mode picker from listenFor, then the boss list if the boss
            // dungeon was picked, then DungeonUpgradeDebugCommand with the mode, boss and stage.
            DebugScreen.listenFor(new DungeonUpgradeDebugCommand(this.window));
         }
      }
   }
}
