/*
 * Routes the player to parts of the game and to resource prompts. String links come through
 * navigateToUrl, which turns a "prirevik-vgo:" path into a ScreenId plus slash-separated params.
 * Screen ids come through navigateTo, which runs three steps in order: canNavigate may stop it and
 * show a forced download dialog, preloadAtlas loads the feature's texture atlas, and then a large
 * switch checks unlock, guild and event state. That switch either pushes a screen on the
 * ScreenManager, opens a dialog, or shows an error on the top screen. Resource prompts go through
 * showResourcePrompt, which navigateToResource and the STAMINA and ALCHEMY screen ids reuse. All
 * state comes from the shared SupportUtils.game object, and the class holds no fields of its own.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.util.FeatureFlags;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.dialogs.BuyGoldDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ChatTabPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.DownloadDialog;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ExpiringItemsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.GuildChatTabPanel;
import com.prirevik.voxelgo.go_ui.dialogs.HeroXpConversionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.MerchantPanel;
import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;
import com.prirevik.voxelgo.go_ui.dialogs.QuestChatScreen;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceBarDialog;
import com.prirevik.voxelgo.go_ui.dialogs.RoyalTournamentPanel;
import com.prirevik.voxelgo.go_ui.dialogs.SkillPointsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.StaminaPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.AccountScreen;
import com.prirevik.voxelgo.go_ui.screens.AchievementScreen;
import com.prirevik.voxelgo.go_ui.screens.ArenaHomeScreen;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.ChallengesChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.ChallengesScreen;
import com.prirevik.voxelgo.go_ui.screens.ChooseFactionScreen;
import com.prirevik.voxelgo.go_ui.screens.ContestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptScreen;
import com.prirevik.voxelgo.go_ui.screens.DailyQuestsScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonSelectScreen;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionMapScreen;
import com.prirevik.voxelgo.go_ui.screens.FactionScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildCheckInScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSearchScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildShopScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.ItemsScreen;
import com.prirevik.voxelgo.go_ui.screens.JobBoardScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.go_ui.screens.MountainSelectScreen;
import com.prirevik.voxelgo.go_ui.screens.PremiumPassListScreen;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.go_ui.screens.RankingsScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentOverviewScreen;
import com.prirevik.voxelgo.go_ui.screens.SignInScreen;
import com.prirevik.voxelgo.go_ui.screens.TreeOfDevotionScreen;
import com.prirevik.voxelgo.go_ui.screens.VipScreen;
import com.prirevik.voxelgo.go_ui.screens.collections.CollectionsScreen;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog3;
import com.prirevik.voxelgo.go_ui.war2.WarMapScreen;
import com.prirevik.voxelgo.go_ui.war2.WarStaminaDialog;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.platform.SocialService;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.UUID;

/**
 * Declared abstract and holds only static members, so it is used as a namespace of navigation
 * helpers rather than as an object.
 */
public abstract class UiNavHelper {
    static {
        // A static initializer runs once, when the class is first loaded, so FeatureFlags.warmUp
        // has finished before any navigation method here executes.
        FeatureFlags.warmUp();
    }

    /**
     * Shows the prompt (dialog) for getting a specific resource. Resources
     * without a prompt show an error instead.
     *
     * @param resType The resource to show
     * @param source  The source from which this prompt is being shown
     * @param message Error or other message to show in the prompt (optional)
     */

    public static void showResourcePrompt(ResourceType resType, String source, CharSequence message) {
        // Passes a null callback, so the stamina, skill point, hero XP and royal tournament
        // dialogs opened from this overload get no change handler.
        showResourcePrompt(resType, source, message, null);
    }

    /**
     * Answers true only for GOLD, DIAMONDS, STAMINA, SKILL_POINTS and HERO_XP. WAR_STAMINA and
     * ROYAL_T_ATTACK_POINTS also have their own dialogs in showResourcePrompt, but this check
     * still answers false for them.
     */
    public static boolean isPromptableResource(ResourceType type) {
        switch (type) {
            case GOLD:
            case DIAMONDS:
            case STAMINA:
            case SKILL_POINTS:
            case HERO_XP:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Shows the prompt (dialog) for getting a specific resource. Resources
     * without a prompt show an error instead.
     *
     * @param resType  The resource to show
     * @param source   The source from which this prompt is being shown
     * @param message  Error or other message to show in the prompt (optional)
     * @param callback Handler for the resource being changed (optional)
     */
    public static void showResourcePrompt(ResourceType resType, String source, CharSequence message, GameCallback callback) {
        // Switching on the enum means a null resType throws NullPointerException before any branch
        // runs. Only the DIAMONDS branch uses message and source, and only some dialog branches
        // use callback.
        switch (resType) {
            case GOLD: {
                // The gold dialog is gated on the alchemy feature. A player who has not unlocked
                // it gets an error built from the alchemy name and the level returned by
                // UnlockableStats.getRequirement.
                if (UnlockableStats.isUnlocked(UnlockFeature.ALCHEMY, SupportUtils.game.getUser())) {
                    new BuyGoldDialog().show();
                } else {
                    SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.lockedFeatureFormat.format(UiResources.alchemyName.toString(), UnlockableStats.getRequirement(UnlockFeature.ALCHEMY)));
                }
                break;
            }
            case DIAMONDS: {
                // The optional message and source reach only this dialog. For every other resource
                // they are ignored.
                new ResourceBarDialog(message, source).show();
                break;
            }
            case STAMINA: {
                new StaminaPanel(callback).show();
                break;
            }
            case SKILL_POINTS: {
                new SkillPointsDialog(callback).show();
                break;
            }
            case HERO_XP: {
                new HeroXpConversionDialog(callback).show();
                break;
            }
            // The token resources open no dialog and do not reach the default error. Whether or
            // not callback is null, the case ends with a break and nothing is shown.
            case CRYPT_TOKENS:
            case BATTLE_TOKENS:
            case EXPEDITION_TOKENS:
            case ROYAL_T_TOKENS:
            case EXOTIC_TOKENS: {
                if (callback == null) {
                    break;
                }
                break;
            }
            case WAR_STAMINA: {
                // A war version of 2 selects the dialog that takes the current match. Any other
                // version value opens WarStaminaDialog3, which takes no arguments.
                if (SupportUtils.game.getWarVersion() == 2) {
                    new WarStaminaDialog(SupportUtils.game.getCurrentMatch()).show();
                } else {
                    new WarStaminaDialog3().show();
                }
                break;
            }
            case ROYAL_T_ATTACK_POINTS: {
                new RoyalTournamentPanel(callback).show();
                break;
            }
            // Any resource without its own case lands here. It shows a persistent error naming the
            // resource through DisplayStringUtil and also logs the enum value for debugging.
            default: {
                SupportUtils.game.getScreenManager().getTopScreen()
                        .showPersistentError(UiResources.noResourcePromptFormat.format(DisplayStringUtil.resourceName(resType)));
                Gdx.app.error("UiNavHelper", "No get resource prompt for " + resType);
            }
        }
    }

    /**
     * Navigates to a link using the supplied url.
     * 
     * Links starting with "prirevik-vgo:" open the matching screen in the app;
     * any other url is loaded in the web view.
     */
    public static void navigateToUrl(String url, String source) {
        // Only links that start with the in-app prefix are routed to screens. Everything else goes
        // to the platform's loadURL. A null url throws NullPointerException at startsWith.
        if (url.startsWith("prirevik-vgo:")) {
            // The path (the whole prefix cut off) starts right after the
            // colon. For example, "prirevik-vgo:vip/3" gives the path "vip/3".
            String path = url.substring("prirevik-vgo:".length());
            // For example, "vip/3" splits into ["vip", "3"]. A path of just "/" splits into an
            // empty array, because split drops trailing empty strings, which is why the length
            // check below is needed. An empty path gives [""] and simply matches no key.
            String[] splits = path.split("/");
            if (splits.length == 0) {
                return;
            }
            // A linear scan over every ScreenId compares its key with the first segment, and the
            // first match wins. When nothing matches, the link is dropped without any message. The
            // whole segment array, key included, is passed as params, so handlers read their
            // arguments from index 1 onward.
            for (ScreenId thisId : ScreenId.values()) {
                if (thisId.key.equals(splits[0])) {
                    navigateTo(thisId, source, splits);
                    return;
                }
            }
        } else {
            SupportUtils.game.getPlatform().loadURL(url);
        }
    }

    /**
     * Builds params in the same shape a link would: the CHAT key at index 0, the channel name at
     * index 1 and the message id at index 2. The CHAT case reads them back with tryValueOf and
     * parseLongOr.
     */
    public static void openChatChannel(ChatChannel channel, long messageId) {
        UiNavHelper.navigateTo(ScreenId.CHAT, "", ScreenId.CHAT.key, channel.name(), String.valueOf(messageId));
    }

    // Shorthand for UiNavHelper.navigateTo(screen, "")
    public static void navigateTo(ScreenId screen) {
        // The empty source still matters downstream. CAMPAIGN passes false to CampaignScreen when
        // source is empty, and VIP compares source against a fixed window name.
        navigateTo(screen, "");
    }

    /**
     * The screens listed first are always allowed. For every other screen, a player at VIP level
     * 10 or above who lacks either the UI_DYNAMIC or the WORLD_ADDITIONAL asset category gets a
     * forced DownloadDialog instead. The method then returns false, so navigateTo stops.
     */
    private static boolean canNavigate(PlayerData player, ScreenId screenId, String source, String... params) {
        switch (screenId) {
            case MAIN_SCREEN:
            case MAILBOX:
            case DIRECT_PURCHASE:
            case VIP:
            case ACCOUNT:
            case FACEBOOK_LIKE:
            case STAMINA:
            case DEBUG:
            case RANKINGS:
            case SIGN_IN:
            case PURCHASING:
            case QUESTS:
            case ACHIEVEMENTS:
            case CHAT: {
                return true;
            }
        }
        // Worked case: a VIP 12 player with UI_DYNAMIC present but WORLD_ADDITIONAL missing gets
        // the dialog. A VIP 9 player passes regardless of which assets are present.
        if (player.getVipLevel() >= 10 && (AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC)
                || AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL))) {
            // The dialog receives a ForcedDownloadNavigation built from the original screen id,
            // source and params, so the requested target travels with the download.
            new DownloadDialog(screenId + "-Forced", new ForcedDownloadNavigation(screenId, source, params), true).show();
            return false;
        }
        return true;
    }

    /**
     * Loads a feature's external atlas only when the player has unlocked that feature, so a locked
     * player, who only gets an error from navigateTo, loads no textures. Screen ids not listed
     * here load nothing.
     */
    private static void preloadAtlas(ScreenId screenId, PlayerData player) {
        switch (screenId) {
            case CONTESTS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, player))
                    return;
                // Contests are gated on the GUILDS unlock, the same feature navigateTo checks
                // before opening the contest screen.
                UiIconPaths.ensureUiLoaded("ui/external_contest.atlas");
                break;
            }
            case CHALLENGES: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.CHALLENGES_1, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_challenges.atlas");
                break;
            }
            case EXPEDITION: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.EXPEDITION, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_expedition.atlas");
                break;
            }
            case BATTLE_ARENA: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.BATTLE_ARENA, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_fightpit.atlas");
                break;
            }
            case WAR: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.GUILD_WAR, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_war.atlas");
                break;
            }
            case ROYAL_TOURNAMENT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.ROYAL_TOURNAMENT, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_tournament.atlas");
                break;
            }
            // All three dungeon ids share one atlas and the single DUNGEON_ENDLESS gate, matching
            // the shared case in navigateTo.
            case DUNGEON:
            case DUNGEON_EPIC:
            case DUNGEON_BOSS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.DUNGEON_ENDLESS, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_dungeon.atlas");
                break;
            }
            case MOUNTAIN: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.MOUNTAIN_1, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_mountain.atlas");
                break;
            }
            case COLLECTIONS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.COSMETICS, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_collections.atlas");
                break;
            }
            case CRYPT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.CRYPT, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_crypt.atlas");
                break;
            }
            // FACTION_QUEST uses the faction atlas and the FACTION gate here, even though
            // navigateTo opens its quest window without any unlock check.
            case FACTIONS:
            case FACTION_QUEST: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.FACTION, player))
                    return;
                UiIconPaths.ensureUiLoaded("ui/external_faction.atlas");
                break;
            }
        }
    }

    // Entry point for taking the user to a given part of the game
    public static void navigateTo(final ScreenId screenId, final String source, String... params) {
        // The player is read once here. Several branches below read it again through
        // SupportUtils.game.getUser() and rely on getting the same user.
        PlayerData player = SupportUtils.game.getUser();
        ScreenManager screenManager = SupportUtils.game.getScreenManager();
        // When canNavigate returns false, it may already have shown a download dialog. Returning
        // here keeps the atlas load and the screen switch from running on top of it.
        if (!canNavigate(player, screenId, source, params)) {
            return;
        }
        // Runs before the switch so that a feature's atlas is requested before any of the screens
        // below are constructed.
        preloadAtlas(screenId, player);
        switch (screenId) {
            case QUESTS: {
                // This check-then-show shape repeats through the switch: a locked feature shows
                // lockedFeatureFormat with the feature name and its required level for 5 seconds.
                // Otherwise the screen is pushed.
                if (!UnlockableStats.isUnlocked(UnlockFeature.QUESTS, SupportUtils.game.getUser())) {
                    screenManager.getTopScreen().showErrorForSeconds(UiResources.lockedFeatureFormat.format(UiResources.questsName, UnlockableStats.getRequirement(UnlockFeature.QUESTS)).toString(),
                            5.0f);
                } else {
                    screenManager.showScreen(new DailyQuestsScreen());
                }
                break;
            }
            case ACCOUNT: {
                screenManager.showScreen(new AccountScreen());
                break;
            }
            case VIP: {
                // Example: the link "vip/3" parses 3 and opens VipScreen(3). The break inside the
                // try leaves the switch so the fallback is skipped. "vip/x" throws
                // NumberFormatException, is caught, and falls through to VipScreen(false).
                if (params.length > 1) {
                    try {
                        int focus = Integer.parseInt(params[1]);
                        screenManager.showScreen(new VipScreen(focus));
                        break;
                    } catch (NumberFormatException e) {
                        // That's okay. The focus just won't be set.
                    }
                    screenManager.showScreen(new VipScreen(false));
                } else {
                    // With no focus parameter, only the source "VIPUpsellWindow" opens the screen
                    // in its true mode. Every other source gets false.
                    if (source.equals("VIPUpsellWindow")) {
                        screenManager.showScreen(new VipScreen(true));
                    } else {
                        screenManager.showScreen(new VipScreen(false));
                    }
                }
                break;
            }
            case ACHIEVEMENTS: {
                screenManager.showScreen(new AchievementScreen());
                break;
            }
            case WAR_SHOP: {
                if (!WarStats.isWarEnabled() || !ContentHelper.getContentStats().isWarEnabled()
                        || !UnlockableStats.isUnlocked(UnlockFeature.GUILD_WAR, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.guildWarName, UnlockableStats.getRequirement(UnlockFeature.GUILD_WAR)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.WAR_SHOP));
                }
                break;
            }
            case TREE_OF_DEVOTION: {
                // The tree screen needs a live login event. When EventSchedules reports none, a
                // persistent error is shown instead.
                SpecialEvent<EventType> event = EventSchedules.getActiveLoginEvent();
                if (event == null) {
                    screenManager.getTopScreen().showPersistentError(UiResources.noLoginEventText);
                } else {
                    screenManager.showScreen(new TreeOfDevotionScreen(event));
                }
                break;
            }
            case MAIN_SCREEN: {
                // The main menu is reached by popping back to the existing MainMenuScreen rather
                // than pushing a new one.
                screenManager.popToScreen(MainMenuScreen.class);
                break;
            }
            case DIAMOND_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.TRADER, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.diamondShopName, UnlockableStats.getRequirement(UnlockFeature.TRADER)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.DIAMOND_SHOP));
                }
                break;
            }
            case PEDDLER: {
                // The locked peddler message combines two numbers: the required player level and
                // the first VIP level that grants the permanent peddler bonus.
                if (!UnlockableStats.isUnlocked(UnlockFeature.PEDDLER, player)) {
                    int level = UnlockableStats.getRequirement(UnlockFeature.PEDDLER);
                    int vipLevel = VIPStats.findFirstLevel(BonusType.PEDDLER_PERM);
                    CharSequence message = UiResources.peddlerLockedFormat.format(level, vipLevel);
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    // An unlocked peddler that is not currently available opens as a MerchantPanel
                    // dialog. Only an available one gets the full MerchantScreen.
                    if (!MerchantManager.isTraderAvailable(player, MerchantType.PEDDLER)) {
                        new MerchantPanel(MerchantType.PEDDLER).show();
                    } else {
                        screenManager.showScreen(new MerchantScreen(MerchantType.PEDDLER));
                    }
                }
                break;
            }
            case BLACK_MARKET: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.BLACK_MARKET, player)) {
                    int level = UnlockableStats.getRequirement(UnlockFeature.BLACK_MARKET);
                    int vipLevel = VIPStats.findFirstLevel(BonusType.BLACK_MARKET_PERM);
                    CharSequence message = UiResources.blackMarketLockedFormat.format(level, vipLevel);
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    // Same availability split as the peddler, applied to the black market.
                    if (!MerchantManager.isTraderAvailable(player, MerchantType.BLACK_MARKET)) {
                        new MerchantPanel(MerchantType.BLACK_MARKET).show();
                    } else {
                        screenManager.showScreen(new MerchantScreen(MerchantType.BLACK_MARKET));
                    }
                }
                break;
            }
            case MERCHANT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.TRADER, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.merchantName, UnlockableStats.getRequirement(UnlockFeature.TRADER)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.NORMAL));
                }
                break;
            }
            case MOUNTAIN: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.MOUNTAIN_1, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.mountainName, UnlockableStats.getRequirement(UnlockFeature.MOUNTAIN_1)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MountainSelectScreen());
                }
                break;
            }
            case COLLECTIONS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.COSMETICS, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.collectionsName, UnlockableStats.getRequirement(UnlockFeature.COSMETICS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    // For COLLECTIONS the tab number is read from params[1], as in the other
                    // handlers. A bad value falls back to tab 0.
                    int tab = params.length > 1 ? StringParser.parseIntOr(params[1], 0) : 0;
                    screenManager.showScreen(new CollectionsScreen(tab));
                }
                break;
            }
            case DIRECT_PURCHASE: {
                if (params.length > 1) {
                    String id = params[1];
                    // A first-purchase pack that was already bought (or is a gift) is sold as the regular pack
                    if (id.contains("first_") && (player.getOwnedBadge(id) > 0 || "eventCard-gift".equals(source))) {
                        id = id.replace("first_", "");
                    }
                    // Each purchase is tagged with the primary event config and a new random UUID
                    // string, so repeated navigations never share an id.
                    com.prirevik.voxelgo.game.specialevent.EventBonusManager iapSource1 = EventSchedules.getPrimaryConfig();
                    PurchasingScreen.doPurchase(source, id, UUID.randomUUID().toString(), iapSource1);
                } else {
                    // Without a product id, show the purchasing screen instead.
                    navigateTo(ScreenId.PURCHASING, source, params);
                }
                break;
            }
            case PURCHASING: {
                screenManager.showScreen(new PurchasingScreen(source));
                break;
            }
            case SIGN_IN: {
                screenManager.showScreen(new SignInScreen());
                break;
            }
            case FACEBOOK_LIKE: {
                // The like is reported to the server before either path runs, so it is sent
                // whether the native social service or the URL fallback is used.
                ServerRequests.facebookLiked();
                SocialService facebook = SupportUtils.game.getSocialServices().getFacebook();
                if (facebook != null) {
                    Gdx.app.log("UiNavHelper", "using facebook network to show home page");
                    facebook.showHomePage();
                } else {
                    Gdx.app.log("UiNavHelper", "falling back to facebook url");
                    // The fallback URL comes from the support links table and goes through
                    // navigateToUrl. It is loaded in the web view unless it starts with the in-app
                    // prefix.
                    navigateToUrl(SupportLinksStats.getValue(SupportLinkKey.FACEBOOK_HOMEPAGE_URL), "");
                }
                break;
            }
            case STAMINA: {
                // Passes null source, message and callback to showResourcePrompt. ALCHEMY below
                // maps to GOLD, whose prompt performs its own alchemy unlock check.
                navigateToResource(ResourceType.STAMINA);
                break;
            }
            case ALCHEMY: {
                navigateToResource(ResourceType.GOLD);
                break;
            }
            case MAP: {
                screenManager.getTopScreen().showPersistentError(UiResources.mapUnavailableText);
                break;
            }
            case RANKINGS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.RANKINGS, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.rankingsName, UnlockableStats.getRequirement(UnlockFeature.RANKINGS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new RankingsScreen());
                }
                break;
            }
            case CONTESTS: {
                // The active contest is fetched again at each use rather than stored. A running
                // contest requires, in this order, guild membership, an expired guild-leave
                // cooldown and the GUILDS unlock. A contest that is not running needs only the
                // unlock.
                if (EventSchedules.getActiveContest() == null) {
                    screenManager.getTopScreen().showPersistentError(UiResources.noContestText);
                } else if (EventRewards.isContestRunning(EventSchedules.getActiveContest())) {
                    if (SupportUtils.game.getUser().getGuildId() == 0) {
                        screenManager.getTopScreen().showPersistentError(UiResources.contestNotInGuildText);
                    } else if (!GuildPermissions.isLeaveCooldownOver(player)) {
                        screenManager.getTopScreen().showPersistentError(UiResources.contestNoAccessText);
                    } else if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, SupportUtils.game.getUser())) {
                        // The requirement shown here is the literal 10 rather than
                        // UnlockableStats.getRequirement, unlike the other locked messages.
                        String message = UiResources.lockedFeatureFormat.format(UiResources.contestsName, Integer.valueOf(10)).toString();
                        screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                    } else {
                        // The contest screen is built with the current top screen's skin, read
                        // before the new screen is pushed.
                        screenManager.showScreen(new ContestsScreen(SupportUtils.game.getScreenManager().getTopScreen().getSkin(),
                                EventSchedules.getActiveContest()));
                    }
                } else {
                    if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, SupportUtils.game.getUser())) {
                        String message = UiResources.lockedFeatureFormat.format(UiResources.contestsName, Integer.valueOf(10)).toString();
                        screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                    } else {
                        screenManager.showScreen(new ContestsScreen(SupportUtils.game.getScreenManager().getTopScreen().getSkin(),
                                EventSchedules.getActiveContest()));
                    }
                }
                break;
            }
            case RECOMMENDED_GUILDS: {
                screenManager.showScreen(new GuildSearchScreen());
                break;
            }
            case GUILD_SHOP: {
                // The checks run in order: GUILDS must be unlocked, then a loaded guild must have
                // the GUILD_SHOP perk above 0, or it shows a perk-required error asking for level
                // 1. Finally the guild id picks the shop for a member and the guild search
                // otherwise.
                if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, player)) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.guildsName, UnlockableStats.getRequirement(UnlockFeature.GUILDS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (SupportUtils.game.getGuild() != null
                        && SupportUtils.game.getGuild().getStat(GuildPerk.GUILD_SHOP) == 0) {
                    String message = UiResources.guildPerkRequiredFormat.format(UiIconPaths.getPerkLabel(GuildPerk.GUILD_SHOP), 1).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (SupportUtils.game.getGuild().getGuildId() > 0) {
                    screenManager.showScreen(new GuildShopScreen());
                } else {
                    screenManager.showScreen(new GuildSearchScreen());
                }
                break;
            }
            case GUILDS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, player)) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.guildsName, UnlockableStats.getRequirement(UnlockFeature.GUILDS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (SupportUtils.game.getGuild().getGuildId() > 0) {
                    openScreenWithId(player.getGuildId());
                } else {
                    screenManager.showScreen(new GuildSearchScreen());
                }
                break;
            }
            case CHAT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.WORLD_CHANNEL, SupportUtils.game.getUser())) {
                    screenManager.getTopScreen().showPersistentError(
                            UiResources.chatLockedText.format(UnlockableStats.getRequirement(UnlockFeature.WORLD_CHANNEL)));
                } else {
                    // The params follow the shape openChatChannel builds. A missing or unknown
                    // channel name falls back to GLOBAL, and a missing or non-numeric message id
                    // becomes 0.
                    String tabString = params.length > 1 ? params[1] : "";
                    String messageIdString = params.length > 2 ? params[2] : "";
                    ChatChannel channel = AdNetwork.tryValueOf(ChatChannel.class, tabString, ChatChannel.GLOBAL);
                    long initialMessageId = StringParser.parseLongOr(messageIdString, 0L);
                    BaseModalWindow chatTab = null;
                    // Scans every window on the top screen and keeps the last ChatTabPanel found.
                    // An open panel is told to switch channel instead of a second panel being
                    // stacked on top.
                    for (BaseModalWindow window : screenManager.getTopScreen().getWindows()) {
                        if (window instanceof ChatTabPanel) {
                            chatTab = (ChatTabPanel) window;
                        }
                    }
                    if (chatTab != null) {
                        ((ChatTabPanel) chatTab).openChannel(channel, initialMessageId);
                    } else {
                        // On the first chat open, shown by a zero "viewedGlobalChatRules" counter,
                        // the server is told the rules were viewed and a rules message is posted
                        // before the panel appears.
                        if (SupportUtils.game.getUser().getStringCounter("viewedGlobalChatRules") == 0) {
                            ServerRequests.viewedChatRules();
                            SupportUtils.game.getChatManager().sendRulesMessage();
                        }
                        // An empty tab string uses the default constructor. A non-empty but
                        // unknown name still reaches the two-argument constructor, carrying
                        // GLOBAL.
                        if (tabString.isEmpty()) {
                            new ChatTabPanel().show();
                        } else {
                            new ChatTabPanel(channel, initialMessageId).show();
                        }
                        // Because && binds tighter than ||, the prompt shows when it was never
                        // shown and the FREE_NAME_CHANGE flag is 0, or whenever the display name
                        // is empty. Setting the preference stops only the first of those cases
                        // from repeating.
                        if (!UserPreference.CHAT_NAME_CHANGE_PROMPT.getBoolean()
                                && SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE) == 0
                                || SupportUtils.game.getUser().getDisplayName2().isEmpty()) {
                            UserPreference.CHAT_NAME_CHANGE_PROMPT.setBoolean(true);
                            new NameChangeDialog(true).show();
                        }
                    }
                }
                break;
            }
            case BATTLE_ARENA_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.BATTLE_ARENA, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.battleArenaName, UnlockableStats.getRequirement(UnlockFeature.BATTLE_ARENA)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.BATTLE_ARENA));
                }
                break;
            }
            case HONOR_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.EPIC_GEAR_SHOP, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.epicGearShopName, UnlockableStats.getRequirement(UnlockFeature.EPIC_GEAR_SHOP)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.EPIC_GEAR));
                }
                break;
            }
            case CRYPT_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.guildsName, UnlockableStats.getRequirement(UnlockFeature.GUILDS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.CRYPT));
                }
                break;
            }
            case EXPEDITION_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.EXPEDITION, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.expeditionName, UnlockableStats.getRequirement(UnlockFeature.EXPEDITION)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.EXPEDITION));
                }
                break;
            }
            case CHALLENGES: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.CHALLENGES_1, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.challengesLockedText, UnlockableStats.getRequirement(UnlockFeature.CHALLENGES_1)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    // Aspect challenges count as present when the content's highest rarity
                    // compares at or above RED. This decides whether the chooser screen is
                    // offered.
                    boolean hasAspectChallenges = ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.RED) >= 0;
                    if (params.length > 1) {
                        // The "honor" path first needs at least one unit at RED rarity or above,
                        // then the HONOR_CHALLENGES_1 unlock. Each failure shows a 5-second error,
                        // and the breaks inside leave the whole switch.
                        if ("honor".equalsIgnoreCase(params[1])) {
                            boolean hasRed = false;
                            for (UnitData hero : SupportUtils.game.getUser().getUnits()) {
                                if (HeroProgression.isAtLeastRarity((Hero) hero, RarityTier.RED)) {
                                    hasRed = true;
                                    break;
                                }
                            }
                            if (!hasRed) {
                                screenManager.getTopScreen().showErrorForSeconds(UiResources.noRedHeroText, 5.0f);
                            } else {
                                if (!UnlockableStats.isUnlocked(UnlockFeature.HONOR_CHALLENGES_1, player)) {
                                    String message = UiResources.lockedFeatureFormat
                                            .format(UiResources.honorChallengesName, UnlockableStats.getRequirement(UnlockFeature.HONOR_CHALLENGES_1)).toString();
                                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                                    break;
                                } else {
                                    screenManager.showScreen(new ChallengesScreen(ChallengeType.HONOR));
                                }
                                break;
                            }
                        } else if ("aspect".equalsIgnoreCase(params[1])) {
                            screenManager.showScreen(new ChallengesScreen(ChallengeType.ASPECT));
                        } else if (hasAspectChallenges) {
                            screenManager.showScreen(new ChallengesChooserScreen());
                        } else {
                            screenManager.showScreen(new ChallengesScreen(ChallengeType.ASPECT));
                        }
                    } else if (hasAspectChallenges) {
                        screenManager.showScreen(new ChallengesChooserScreen());
                    } else {
                        screenManager.showScreen(new ChallengesScreen(ChallengeType.ASPECT));
                    }
                }
                break;
            }
            case BATTLE_ARENA: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.BATTLE_ARENA, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.battleArenaName, UnlockableStats.getRequirement(UnlockFeature.BATTLE_ARENA)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (!UserPreference.ARENA_NAME_CHANGE_PROMPT.getBoolean()
                        && player.getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE) == 0 || player.getDisplayName2().isEmpty()) {
                    UserPreference.ARENA_NAME_CHANGE_PROMPT.setBoolean(true);
                    new DelayedNavigation(true, screenManager).show();
                } else {
                    SupportUtils.game.getScreenManager().showScreen(new ArenaHomeScreen(ArenaType.BATTLE_ARENA));
                }
                break;
            }
            case EXPEDITION: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.EXPEDITION, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.expeditionName, UnlockableStats.getRequirement(UnlockFeature.EXPEDITION)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new ExpeditionMapScreen());
                }
                break;
            }
            case CRYPT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.CRYPT, player)) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.cryptName, UnlockableStats.getRequirement(UnlockFeature.CRYPT)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (player.getGuildId() <= 0) {
                    screenManager.showScreen(new GuildSearchScreen());
                    screenManager.getTopScreen().showPersistentError(UiResources.cryptNotInGuildText);
                } else {
                    screenManager.showScreen(new CryptScreen());
                }
                break;
            }
            case WAR: {
                // The checks run in this order: the global war switch, which shows a dialog whose
                // callback is WarFaqLinkHandler; the content war switch; the GUILD_WAR unlock;
                // guild membership; and finally the assets.
                if (!WarStats.isWarEnabled()) {
                    ChoiceDialog choiceDialog = new ChoiceDialog(UiResources.warDisabledTitle, true);
                    choiceDialog.setMessage(UiResources.warDisabledMessage);
                    choiceDialog.setFirstText(UiResources.warFaqFirstText);
                    choiceDialog.setSecondText(UiResources.warFaqSecondText);
                    choiceDialog.setCallback(new WarFaqLinkHandler());
                    choiceDialog.confirm();
                } else if (!ContentHelper.getContentStats().isWarEnabled()) {
                    screenManager.getTopScreen().showErrorForSeconds(UiResources.warContentDisabledText, 5.0f);
                } else if (!UnlockableStats.isUnlocked(UnlockFeature.GUILD_WAR, player)) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.guildWarName, UnlockableStats.getRequirement(UnlockFeature.GUILD_WAR)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (player.getGuildId() > 0) {
                    // A guild member missing WORLD_ADDITIONAL gets a forced download dialog
                    // carrying a RefreshTask, in place of the war view.
                    if (AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
                        new DownloadDialog("WarScreen-Forced", new RefreshTask(), true).show();
                    } else {
                        openWarView();
                    }
                } else {
                    screenManager.showScreen(new GuildSearchScreen());
                    screenManager.getTopScreen().showError(ActionError.NOT_IN_GUILD);
                }
                break;
            }
            case ROYAL_TOURNAMENT: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.ROYAL_TOURNAMENT, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.royalTournamentName, UnlockableStats.getRequirement(UnlockFeature.ROYAL_TOURNAMENT)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new RoyalTournamentOverviewScreen());
                }
                break;
            }
            case ROYAL_TOURNAMENT_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.ROYAL_TOURNAMENT, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.royalTournamentName, UnlockableStats.getRequirement(UnlockFeature.ROYAL_TOURNAMENT)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.ROYAL_TOURNAMENT));
                }
                break;
            }
            case EPIC_GEAR_SHOP: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.EPIC_GEAR_SHOP, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.epicGearShopName, UnlockableStats.getRequirement(UnlockFeature.EPIC_GEAR_SHOP)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    screenManager.showScreen(new MerchantScreen(MerchantType.EPIC_GEAR));
                }
                break;
            }
            case DUNGEON:
            case DUNGEON_EPIC:
            case DUNGEON_BOSS: {
                if (!UnlockableStats.isUnlocked(UnlockFeature.DUNGEON_ENDLESS, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.dungeonName, UnlockableStats.getRequirement(UnlockFeature.DUNGEON_ENDLESS)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else {
                    // Maps the screen id to a battle mode. Plain DUNGEON keeps DUNGEON_ENDLESS,
                    // and the other two ids select their own modes.
                    BattleMode mode = BattleMode.DUNGEON_ENDLESS;
                    if (screenId == ScreenId.DUNGEON_EPIC) {
                        mode = BattleMode.DUNGEON_EPIC;
                    } else if (screenId == ScreenId.DUNGEON_BOSS) {
                        mode = BattleMode.DUNGEON_BOSS;
                    }
                    // Passing the unlock is not enough on its own. DungeonHelper must also grant
                    // endless dungeon access, or dungeonLockedText is shown.
                    if (!DungeonHelper.hasEndlessDungeonAccess(player)) {
                        screenManager.getTopScreen().showErrorOrTimed(UiResources.dungeonLockedText, false);
                    } else {
                        screenManager.showScreen(new DungeonSelectScreen(mode));
                    }
                }
                break;
            }
            case CAMPAIGN: {
                // Param layout is campaign/mode/world/stage/item. For example,
                // "campaign/elite/3/7" opens elite world 3, stage 7. With three or fewer segments,
                // CampaignManager supplies the next level for the mode, with the world number in
                // entry.amount and the stage in entry.level.
                BattleMode requestedMode = BattleMode.CAMPAIGN_BASIC;
                if (params.length > 1 && "elite".equalsIgnoreCase(params[1])) {
                    requestedMode = BattleMode.CAMPAIGN_ELITE;
                }
                // Use the world and stage numbers from the request when given,
                // otherwise the ones found for the player.
                int worldNumber;
                int stageNumber;
                if (params.length > 3) {
                    worldNumber = Integer.parseInt(params[2]);
                    stageNumber = Integer.parseInt(params[3]);
                } else {
                    RewardEntry entry = CampaignManager.findNextLevel(player, requestedMode);
                    worldNumber = entry.amount;
                    stageNumber = entry.level;
                }
                LootItemKind selectedItem = null;
                // An optional fifth segment names a LootItemKind. An unknown name yields null,
                // meaning no item is preselected.
                if (params.length > 4) {
                    selectedItem = EnumParser.lookupOrDefault(LootItemKind.class, params[4], null);
                }

                BaseScreen topScreen = SupportUtils.game.getScreenManager().getTopScreen();
                // When a campaign screen is already on top, it is retargeted in place instead of a
                // second campaign screen being pushed.
                if (topScreen instanceof CampaignScreen) {
                    ((CampaignScreen) topScreen).setCampaign(requestedMode, worldNumber, stageNumber, selectedItem);
                } else {
                    // World 0 never triggers the forced download. Any positive world number does
                    // when WORLD_ADDITIONAL is missing, and an OpenScreenTask carries the same
                    // mode, world, stage and item.
                    if (worldNumber>0 && AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
                        new DownloadDialog("CampaignScreen-Forced", new OpenScreenTask(screenManager, requestedMode, worldNumber,
                                stageNumber, selectedItem), true).show();
                    } else {
                        screenManager.showScreen(
                                new CampaignScreen(requestedMode, worldNumber, stageNumber, selectedItem, !source.equals("")));
                    }
                }
                break;
            }
            case FACTIONS: {
                // The checks run in order: FACTION unlock, then guild membership (showing the
                // error before pushing the search screen), then whether the user's shard has
                // active faction events. With events, a guild that already has an active event
                // sees FactionScreen and other guilds choose a faction. With no events,
                // FactionScreen opens.
                if (!UnlockableStats.isUnlocked(UnlockFeature.FACTION, SupportUtils.game.getUser())) {
                    String message = UiResources.lockedFeatureFormat.format(UiResources.factionsName, UnlockableStats.getRequirement(UnlockFeature.FACTION)).toString();
                    screenManager.getTopScreen().showErrorForSeconds(message, 5.0f);
                } else if (SupportUtils.game.getGuild().getGuildId() <= 0) {
                    screenManager.getTopScreen().showError(ActionError.NOT_IN_GUILD);
                    screenManager.showScreen(new GuildSearchScreen());
                } else if (EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId()).size() > 0) {
                    if (WarStatsTracker.hasActiveGuildEvent(SupportUtils.game.getGuild())) {
                        screenManager.showScreen(new FactionScreen());
                    } else {
                        screenManager.showScreen(new ChooseFactionScreen());
                    }
                } else {
                    if (SupportUtils.game.getGuild().getGuildId() == 0) {
                        screenManager.showScreen(new GuildSearchScreen());
                        screenManager.getTopScreen().showError(ActionError.NOT_IN_GUILD);
                    } else {
                        screenManager.showScreen(new FactionScreen());
                    }
                }
                break;
            }
            case FACTION_QUEST: {
                // Opens the quest window directly, with no unlock or guild check of its own.
                new QuestChatScreen().show();
                break;
            }
            case ITEMS: {
                screenManager.showScreen(new ItemsScreen());
                break;
            }
            case JOB_BOARD: {
                // The job board needs a positive guild id. Otherwise the player is sent to guild
                // search.
                if (player.getGuildId() > 0) {
                    screenManager.showScreen(new JobBoardScreen());
                } else {
                    screenManager.showScreen(new GuildSearchScreen());
                }
                break;
            }
            case GUILD_CHECK_IN: {
                screenManager.showScreen(new GuildCheckInScreen());
                break;
            }
            case EVENTS: {
                new EventsPanel().show();
                break;
            }
            case JOIN_GUILD: {
                screenManager.showScreen(new GuildSearchScreen());
                break;
            }
            case GUILD_CHAT: {
                // Works like CHAT but defaults to GUILD_WALL, skips the unlock check and the rules
                // message, and looks for a GuildChatTabPanel. It shares the
                // CHAT_NAME_CHANGE_PROMPT preference, so one prompt covers both chats.
                String tabString = params.length > 1 ? params[1] : "";
                String messageIdString = params.length > 2 ? params[2] : "";
                ChatChannel channel = AdNetwork.tryValueOf(ChatChannel.class, tabString, ChatChannel.GUILD_WALL);
                long initialMessageId = StringParser.parseLongOr(messageIdString, 0L);
                BaseModalWindow chatTab = null;
                for (BaseModalWindow window : screenManager.getTopScreen().getWindows()) {
                    if (window instanceof GuildChatTabPanel) {
                        chatTab = (GuildChatTabPanel) window;
                    }
                }
                if (chatTab != null) {
                    ((GuildChatTabPanel) chatTab).openChannel(channel, initialMessageId);
                } else {
                    if (tabString.isEmpty()) {
                        new GuildChatTabPanel().show();
                    } else {
                        new GuildChatTabPanel(channel, initialMessageId).show();
                    }
                    if (!UserPreference.CHAT_NAME_CHANGE_PROMPT.getBoolean()
                            && SupportUtils.game.getUser().getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE) == 0
                            || SupportUtils.game.getUser().getDisplayName2().isEmpty()) {
                        UserPreference.CHAT_NAME_CHANGE_PROMPT.setBoolean(true);
                        new NameChangeDialog(true).show();
                    }
                }
                break;
            }
            case CHESTS: {
                screenManager.showScreen(new BasicChestsScreen());
                break;
            }
            case CHESTS_GOLD: {
                // The gold and silver chest ids open the same chest screen, passing the
                // RewardSource that selects which chests it shows.
                screenManager.showScreen(new BasicChestsScreen(RewardSource.GOLD));
                break;
            }
            case CHESTS_SILVER: {
                screenManager.showScreen(new BasicChestsScreen(RewardSource.SILVER));
                break;
            }
            case PLAYER_BUFFS: {
                new ExpiringItemsPanel().show();
                break;
            }
            case PREMIUM_PASS: {
                screenManager.showScreen(new PremiumPassListScreen());
                break;
            }
            case MAILBOX: {
                screenManager.showScreen(new MailboxScreen());
                break;
            }
            case HERO_MANAGEMENT: {
                screenManager.showScreen(new HeroManagementScreen());
                break;
            }
            default: {
                // Screen ids with no case, DEBUG among them even though canNavigate allows it,
                // only log an error and show nothing.
                Gdx.app.error("UiNavHelper", "No navigation for: " + screenId);
                break;
            }
        }
    }
    
    /**
     * Pushes the war map with no checks of its own. The WAR case calls it only after all of its
     * gates have passed.
     */
    static void openWarView() {
        SupportUtils.game.getScreenManager().showScreen(new WarMapScreen());
    }

    public static void addNavigationListener(WrappedTextButton button, String destination) {
        // The listener is given both the button and the destination string. What it does with the
        // destination lies in SubmitClickListener.
        button.addListener(new SubmitClickListener(button, destination));
    }

    public static void addAlternateNavigationListener(WrappedTextButton button, String destination) {
        // Same wiring as addNavigationListener, but attaches a ForumLinkClickListener.
        button.addListener(new ForumLinkClickListener(button, destination));
    }

    public static void openScreenWithId(long guildId) {
        // While a battle screen is on top, the guild summary is refused with an error rather than
        // pushed over the battle.
        if (SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleScreen) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.battleInProgressText);
        } else {
            SupportUtils.game.getScreenManager().showScreen(new GuildSummaryScreen(guildId));
        }
    }

    /**
     * Opens the detail screen of the hero of this type: the player's own, else, read only, one
     * the player doesn't own yet at level 0, as the chest lists show them.
     */
    public static void showHero(UnitType type) {
        UnitData hero = SupportUtils.game.getUser().getUnitData(type);
        boolean owned = hero != null;
        if (!owned) {
            hero = new UnitData();
            hero.setLevel(0);
            hero.setUnitType(type);
        }
        // The screen receives a one-element list holding just this hero, and the third argument is
        // true for an unowned hero, which the doc comment describes as read only.
        SupportUtils.game.getScreenManager().showScreen(new com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen(hero, java.util.Collections.singletonList(hero), !owned, com.prirevik.voxelgo.go_ui.screens.HeroDetailMode.DEFAULT));
    }

    public static void showStatusMessage() {
        // Shows the status text as a persistent error on whichever screen is currently on top.
        SupportUtils.game.getScreenManager().getTopScreen().showPersistentError(UiResources.statusMessageText);
    }

    public static void navigateToResource(ResourceType resourceType) {
        // Passes null source, message and callback. Only DIAMONDS would use the message, and none
        // of the dialogs gets a change handler.
        showResourcePrompt(resourceType, null, null, null);
    }
}
