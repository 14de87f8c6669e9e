package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.NavigationEntry;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroSummary;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static helpers that map game state and ids to UI asset paths, notification badges and small
 * icon-plus-label rows. Holds no per-instance state.
 */
public final class UiIconPaths {
    private static DecimalFormat numberFormat;

    /**
     * Decides whether a navigation entry shows a notification badge. Checks run in order: no
     * screen, suppression off, or a locked feature each return false before any per-screen rule
     * runs, and a screen with no case below also yields false.
     */
    public static boolean hasNotification(NavigationEntry entry) {
        if (entry.screen == null) {
            return false;
        } else if (!com.prirevik.voxelgo.game.combat.NotificationBadges.isNotificationSuppressed()) {
            return false;
        } else if (entry.unlockFeature != null && !com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(entry.unlockFeature, app.SupportUtils.game.getUser())) {
            return false;
        } else {
            com.prirevik.voxelgo.game.objects.PlayerData player = app.SupportUtils.game.getUser();
            switch (entry.screen) {
                case ACHIEVEMENTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasUnclaimedWeeklyReward(player);
                }
                case CHALLENGES: {
                    // Read once and passed to every challenge check below, so all modes are judged
                    // against the same config.
                    com.prirevik.voxelgo.game.specialevent.EventBonusManager triBonusState = com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig();
                    // Without the first challenge unlock no challenge can badge, even if a mode
                    // would report as available.
                    if (!com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(com.prirevik.voxelgo.game.data.misc.UnlockFeature.CHALLENGES_1, player)) {
                        return false;
                    } else if (com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(com.prirevik.voxelgo.game.data.misc.UnlockFeature.HONOR_CHALLENGES_1, player)) {
                        return isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_FURY, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_MAGIC_DAMAGE, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_PHYSICAL_DAMAGE, triBonusState);
                    } else {
                        return isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, triBonusState) || isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, triBonusState) || isChallengeAvailable(BattleMode.CHALLENGES_FURY, triBonusState);
                    }
                }
                // Passes every quest id so progress in any collection quest counts.
                case COLLECTIONS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasCollectionQuestProgress(player, QuestStats.getAllQuestIds());
                }
                // This case can write an account flag as a side effect, so it is the one branch
                // here that does more than read state.
                case CONTESTS: {
                    // Clear the "seen" flag once the active contest has started and the player has no contest events
                    if (com.prirevik.voxelgo.game.combat.EventSchedules.getActiveContest() != null) {
                        // This branch is left empty on purpose: when the player already has
                        // contest events, the flag is left as it is.
                        if (com.prirevik.voxelgo.game.combat.EventSchedules.getContestEvents(player).size() > 0) {
                        } else if (com.prirevik.voxelgo.game.combat.EventSchedules.getPlayerStartTime(com.prirevik.voxelgo.game.combat.EventSchedules.getActiveContest()) >= com.prirevik.voxelgo.util.TimeUtil.serverNow()) {
                            com.prirevik.voxelgo.game.ServerRequests.setFlag(com.prirevik.voxelgo.game.objects.AccountFlag.HAS_SEEN_NEW_CONTEST, false);
                        }
                    }
                    // Badge when the player has not seen the contest and has events, or when the
                    // red-dot flag is set by itself.
                    if (!app.SupportUtils.game.getUser().hasFlag(com.prirevik.voxelgo.game.objects.AccountFlag.HAS_SEEN_NEW_CONTEST) && com.prirevik.voxelgo.game.combat.EventSchedules.getContestEvents(player).size() > 0) {
                        return true;
                    } else if (app.SupportUtils.game.getUser().hasFlag(com.prirevik.voxelgo.game.objects.AccountFlag.CONTESTS_SHOW_RED_DOT)) {
                        return true;
                    }
                    return false;
                }
                case CHESTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasCurrencyAlert(player);
                }
                case CRYPT: {
                    return com.prirevik.voxelgo.game.combat.CryptBattles.canEnterCrypt(player);
                }
                case EXPEDITION: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasUnclaimedBonuses(player);
                }
                case FACTIONS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasNewsAlert();
                }
                // An available mercenary skips the empty first branch and falls through to return
                // true. Otherwise the badge depends only on whether the guild check-in can be
                // claimed at server now.
                case GUILDS: {
                    if (com.prirevik.voxelgo.game.combat.MercenaryHelper.isMercenaryAvailable(player)) {

                    } else if (app.SupportUtils.canClaimGuildCheckin(player, com.prirevik.voxelgo.util.TimeUtil.serverNow())) {
                        return true;
                    } else {
                        return false;
                    }
                    return true;
                }
                case HERO_MANAGEMENT: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasPendingOffers(player);
                }
                case MAILBOX: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasIncompleteAchievements(player);
                }
                case MERCHANT: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasTraderNotification(player);
                }
                case MOUNTAIN: {
                    return com.prirevik.voxelgo.game.combat.GameModes.hasAvailableMountain(player, com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig());
                }
                // When no tournament state is cached yet, this starts a fetch and then reads the
                // alert at once, so the first call may not reflect the fetched state.
                case ROYAL_TOURNAMENT: {
                    if (app.SupportUtils.game.getRoyalTournamentState() == null) {
                        com.prirevik.voxelgo.game.ServerRequests.getRoyalTournament();
                    }
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasRoyalTournamentAlert();
                }
                case SIGN_IN: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasDailyBadge(player);
                }
                case TREE_OF_DEVOTION: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasSpecialEventClaim(player);
                }
                case WAR: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasGuildDungeonAlert();
                }
                case QUESTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasQuestClaimable(player);
                }
                case BATTLE_ARENA: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasArenaAlert(player, com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig());
                }
            }
            return false;
        }
    }

    /**
     * Maps a challenge mode to its icon path. Any mode not listed, including null, gets the fury
     * icon, so callers never receive null.
     */
    public static String getChallengeIconPath(BattleMode type) {
        if (type == BattleMode.CHALLENGES_FINESSE) {
            return "base/challenges/icon_finesse";
        } else if (type == BattleMode.CHALLENGES_FOCUS) {
            return "base/challenges/icon_focus";
        } else if (type == BattleMode.CHALLENGES_FURY) {
            return "base/challenges/icon_fury";
        } else if (type == BattleMode.CHALLENGES_MAGIC_DAMAGE) {
            return "common/common/honor_magic_damage_trial";
        } else if (type == BattleMode.CHALLENGES_PHYSICAL_DAMAGE) {
            return "common/common/honor_physical_damage_trial";
        } else {
            return "base/challenges/icon_fury";
        }
    }

    /**
     * Both bounds are widened to long and shortened through formatCompact, then placed into the
     * shared range text with the label.
     */
    public static CharSequence formatIntRange(int min, int max, String labelText) {
        return UiResources.rangeText.format(formatCompact((long) min), formatCompact((long) max), labelText);
    }

    /**
     * Returns the atlas region path for a Unicode code point, or null when the emoji atlas cannot
     * be loaded, the code point is not mapped, or the skin has no texture region with that name.
     */
    public static String getEmojiPathForCodePoint(AtlasSkin SKIN, int codePoint) {
        // The atlas has to be loaded before the skin lookup below can find any region.
        if (!loadDynamicUi("ui/external_emojis.atlas", true)) {
            return null;
        }
        String retVal;
        switch (codePoint) {
            case 9785:
                retVal = "external_emojis/external_emojis/_785";
                break;
            case 9786:
                retVal = "external_emojis/external_emojis/_786";
                break;
            case 128512:
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case 128513:
                retVal = "external_emojis/external_emojis/_28513";
                break;
            case 128514:
                retVal = "external_emojis/external_emojis/_28514";
                break;
            case 128515:
                retVal = "external_emojis/external_emojis/_28515";
                break;
            case 128516:
                retVal = "external_emojis/external_emojis/_28516";
                break;
            case 128517:
                retVal = "external_emojis/external_emojis/_28517";
                break;
            case 128518:
                retVal = "external_emojis/external_emojis/_28518";
                break;
            case 128521:
                retVal = "external_emojis/external_emojis/_28521";
                break;
            case 128522:
                retVal = "external_emojis/external_emojis/_28522";
                break;
            case 128523:
                retVal = "external_emojis/external_emojis/_28523";
                break;
            case 128524:
                retVal = "external_emojis/external_emojis/_28524";
                break;
            case 128525:
                retVal = "external_emojis/external_emojis/_28525";
                break;
            case 128526:
                retVal = "external_emojis/external_emojis/_28526";
                break;
            case 128527:
                retVal = "external_emojis/external_emojis/_28527";
                break;
            case 128528:
                retVal = "external_emojis/external_emojis/_28528";
                break;
            case 128529:
                retVal = "external_emojis/external_emojis/_28529";
                break;
            case 128530:
                retVal = "external_emojis/external_emojis/_28530";
                break;
            case 128531:
                retVal = "external_emojis/external_emojis/_28531";
                break;
            case 128532:
                retVal = "external_emojis/external_emojis/_28532";
                break;
            case 128533:
                retVal = "external_emojis/external_emojis/_28533";
                break;
            case 128534:
                retVal = "external_emojis/external_emojis/_28534";
                break;
            case 128535:
                retVal = "external_emojis/external_emojis/_28535";
                break;
            case 128536:
                retVal = "external_emojis/external_emojis/_28536";
                break;
            case 128537:
                retVal = "external_emojis/external_emojis/_28537";
                break;
            case 128538:
                retVal = "external_emojis/external_emojis/_28538";
                break;
            case 128539:
                retVal = "external_emojis/external_emojis/_28539";
                break;
            case 128540:
                retVal = "external_emojis/external_emojis/_28540";
                break;
            case 128541:
                retVal = "external_emojis/external_emojis/_28541";
                break;
            case 128542:
                retVal = "external_emojis/external_emojis/_28542";
                break;
            case 128543:
                retVal = "external_emojis/external_emojis/_28543";
                break;
            case 128544:
                retVal = "external_emojis/external_emojis/_28544";
                break;
            case 128545:
                retVal = "external_emojis/external_emojis/_28545";
                break;
            case 128546:
                retVal = "external_emojis/external_emojis/_28546";
                break;
            case 128547:
                retVal = "external_emojis/external_emojis/_28547";
                break;
            case 128548:
                retVal = "external_emojis/external_emojis/_28548";
                break;
            case 128549:
                retVal = "external_emojis/external_emojis/_28549";
                break;
            case 128550:
                retVal = "external_emojis/external_emojis/_28550";
                break;
            case 128551:
                retVal = "external_emojis/external_emojis/_28551";
                break;
            case 128552:
                retVal = "external_emojis/external_emojis/_28552";
                break;
            case 128553:
                retVal = "external_emojis/external_emojis/_28553";
                break;
            case 128554:
                retVal = "external_emojis/external_emojis/_28554";
                break;
            case 128555:
                retVal = "external_emojis/external_emojis/_28555";
                break;
            case 128556:
                retVal = "external_emojis/external_emojis/_28556";
                break;
            case 128557:
                retVal = "external_emojis/external_emojis/_28557";
                break;
            case 128558:
                retVal = "external_emojis/external_emojis/_28558";
                break;
            case 128559:
                retVal = "external_emojis/external_emojis/_28559";
                break;
            case 128560:
                retVal = "external_emojis/external_emojis/_28560";
                break;
            case 128561:
                retVal = "external_emojis/external_emojis/_28561";
                break;
            case 128562:
                retVal = "external_emojis/external_emojis/_28562";
                break;
            case 128563:
                retVal = "external_emojis/external_emojis/_28563";
                break;
            case 128564:
                retVal = "external_emojis/external_emojis/_28564";
                break;
            case 128565:
                retVal = "external_emojis/external_emojis/_28565";
                break;
            case 128566:
                retVal = "external_emojis/external_emojis/_28566";
                break;
            case 128577:
                retVal = "external_emojis/external_emojis/_28577";
                break;
            // This code point shares its region with the earlier one, so both show the same image.
            case 128578:
                retVal = "external_emojis/external_emojis/_786";
                break;
            case 128579:
                retVal = "external_emojis/external_emojis/_28579";
                break;
            case 128580:
                retVal = "external_emojis/external_emojis/_28580";
                break;
            case 129296:
                retVal = "external_emojis/external_emojis/_29296";
                break;
            case 129297:
                retVal = "external_emojis/external_emojis/_29297";
                break;
            case 129299:
                retVal = "external_emojis/external_emojis/_29299";
                break;
            case 129300:
                retVal = "external_emojis/external_emojis/_29300";
                break;
            case 129303:
                retVal = "external_emojis/external_emojis/_29303";
                break;
            case 129315:
                retVal = "external_emojis/external_emojis/_29315";
                break;
            case 129316:
                retVal = "external_emojis/external_emojis/_29316";
                break;
            default:
                retVal = null;
        }
        // A mapped path still returns null when the skin lacks that region, so callers only
        // receive paths that can be drawn.
        if (retVal == null) {
            return null;
        } else if (!SKIN.hasResourceOfType(retVal, TextureRegion.class)) {
            return null;
        } else {
            return retVal;
        }
    }

    /**
     * Maps a text smiley to an emoji region path, with the same null rules as the code-point
     * lookup. Matching is exact and case-sensitive, and each letter case that should match is
     * listed separately. A null smiley throws, because a switch on a String dereferences it.
     */
    public static String getEmojiPathForSmiley(AtlasSkin SKIN, String smiley) {
        String retVal;
        if (!loadDynamicUi("ui/external_emojis.atlas", true)) {
            return null;
        }
        // Several spellings share one region, and the paths match those in the code-point table,
        // so a smiley and its code point render the same image.
        switch (smiley) {
            case ">:(":
                retVal = "external_emojis/external_emojis/_28544";
                break;
            case "=]":
            case ":)":
                retVal = "external_emojis/external_emojis/_786";
                break;
            case "(=":
            case "(:":
            case "[=":
                retVal = "external_emojis/external_emojis/_28579";
                break;
            case ">.<":
            case "><":
                retVal = "external_emojis/external_emojis/_28534";
                break;
            case "=[":
            case ":(":
                retVal = "external_emojis/external_emojis/_785";
                break;
            case "=(":
                retVal = "external_emojis/external_emojis/_785";
                break;
            case ":O":
            case ":o":
                retVal = "external_emojis/external_emojis/_28558";
                break;
            case ":P":
            case ":p":
                retVal = "external_emojis/external_emojis/_28539";
                break;
            case ";P":
            case ";p":
                retVal = "external_emojis/external_emojis/_28540";
                break;
            case "=D":
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case "=/":
            case ":/":
                retVal = "external_emojis/external_emojis/_28533";
                break;
            case "XD":
                retVal = "external_emojis/external_emojis/_28518";
                break;
            case ":D":
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case ";)":
                retVal = "external_emojis/external_emojis/_28521";
                break;
            case "B]":
            case "B)":
                retVal = "external_emojis/external_emojis/_28526";
                break;
            case "=)":
                retVal = "external_emojis/external_emojis/_786";
                break;
            case ":*":
                retVal = "external_emojis/external_emojis/_28537";
                break;
            case ";*":
                retVal = "external_emojis/external_emojis/_28536";
                break;
            case ":'(":
                retVal = "external_emojis/external_emojis/_28546";
                break;
            case ":|":
                retVal = "external_emojis/external_emojis/_28528";
                break;
            default:
                retVal = null;
        }
        if (retVal == null) {
            return null;
        } else if (!SKIN.hasResourceOfType(retVal, TextureRegion.class)) {
            return null;
        } else {
            return retVal;
        }
    }

    /**
     * A challenge counts as available only when the mode is open to the player, has plays left,
     * and has no running cooldown.
     */
    public static boolean isChallengeAvailable(BattleMode challengeMode, com.prirevik.voxelgo.game.specialevent.EventBonusManager triBonusState) {
        if (!com.prirevik.voxelgo.game.combat.GameModes.isAvailable(challengeMode, app.SupportUtils.game.getUser(), triBonusState)) {
            return false;
        } else {
            String playCountKey = com.prirevik.voxelgo.game.combat.GameModes.getPlayCounterKey(challengeMode);
            // A mode with no play counter key counts as 0 remaining and so is never available. Any
            // non-zero count counts as having plays.
            boolean hasEnergy = (playCountKey == null ? 0 : com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(app.SupportUtils.game.getUser(), playCountKey, triBonusState))
                    != 0;
            if (!hasEnergy) {
                return false;
            } else {
                AttackType cooldownKey = com.prirevik.voxelgo.game.combat.GameModes.getCooldownKey(challengeMode);
                // A mode with no cooldown key gets 0 here, so it passes. Example: a cooldown end
                // of 1000 with server now at 1200 gives -200, and the check passes.
                long cooldown = (cooldownKey == null ? 0L : app.SupportUtils.game.getUser().getCooldownEnd(cooldownKey) - com.prirevik.voxelgo.util.TimeUtil.serverNow());
                return cooldown <= 0L;
            }
        }
    }

    /**
     * Returns the map's background region, or the generic panel background when the asset is not
     * loaded yet, the region is missing, or loading throws a GdxRuntimeException.
     */
    public static Drawable getEnvironmentBackground(AtlasSkin SKIN, BattleMapType mapType) {
        try {
            EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(mapType);
            // Checked before get(), which would otherwise be called on an atlas that has not been
            // loaded.
            if (!app.SupportUtils.game.getAssetManager().isLoaded(data, com.prirevik.voxelgo.ModeConstants.FIRST)) {
                return SKIN.getDrawable("base/panels/background");
            }
            AtlasRegion region = app.SupportUtils.game.getAssetManager().get(data.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(data.atlasRegion
                    .getRegionName());
            if (region != null) {
                return new TextureRegionDrawable(region);
            }
        } catch (GdxRuntimeException ex) {
            Gdx.app.error("UIHelper", "Could not load background " + mapType);
        }

        return SKIN.getDrawable("base/panels/background");
    }

    /**
     * Keeps the aspect ratio at the target width. Example: min size 200x100 fitted to 50 gives 25.
     * A zero min width divides by zero, which for floats gives infinity or NaN rather than an
     * exception.
     */
    public static float getScaledHeight(Drawable drawable, float fitWidth) {
        return fitWidth / drawable.getMinWidth() * drawable.getMinHeight();
    }

    /**
     * labelFirst is ignored here; the icon is always placed before the label. numberFormat must
     * have been set before this runs.
     */
    public static Table createLabeledIconRow(AtlasSkin SKIN, String iconPath, long number, Label label, boolean labelFirst) {
        label.setText(numberFormat.format(number));
        return createIconLabelRow(SKIN, iconPath, label, false);
    }

    public static Table createRatioLabelRow(AtlasSkin SKIN, String iconPath, int value, int total, boolean labelFirst) {
        // Passes total as the second argument to contentLabelSized; the displayed text holds only
        // the compact value.
        Label label = WidgetFactory.contentLabelSized(formatCompact((long) value), total);
        return createIconLabelRow(SKIN, iconPath, label, labelFirst);
    }

    public static Table createIconLabelRow(AtlasSkin SKIN, String drawablePath, Label label, boolean labelFirst) {
        Table table = new Table();
        table.defaults().space(scaleDp(3.0F));
        Image iconImage = new Image(SKIN.getDrawable(drawablePath), Scaling.fit);
        // The large width keeps height as the only real limit, so Scaling.fit sizes the icon to
        // 1.25 times the label's height. layout() computes the scaled image size that the cells
        // below read.
        iconImage.setSize(1000.0F, label.getPrefHeight() * 1.25F);
        iconImage.layout();
        if (labelFirst) {
            table.add(label);
            table.add(iconImage).size(iconImage.getImageWidth(), iconImage.getImageHeight());
        } else {
            table.add(iconImage).size(iconImage.getImageWidth(), iconImage.getImageHeight());
            table.add(label);
        }

        return table;
    }

    /**
     * English shows the full month name followed by the day with an ordinal suffix; other
     * languages show a two-digit day before the month name, both in the current locale and the
     * default time zone.
     */
    public static String formatMonthDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        if (com.prirevik.voxelgo.util.LocaleFlags.currentLanguage() == com.prirevik.voxelgo.errors.Language.ENGLISH) {
            return new SimpleDateFormat("MMMM", com.prirevik.voxelgo.util.LocaleFlags.currentLocale()).format(calendar.getTime()) + " " + com.prirevik.voxelgo.util.DisplayStringUtil
                    .ordinalSuffix(calendar.get(5));
        } else {
            return new SimpleDateFormat("dd MMMM", com.prirevik.voxelgo.util.LocaleFlags.currentLocale()).format(calendar.getTime());
        }
    }

    public static UnitData convertToGameObject(HeroSummary messageObject) {
        return MessageConverter.toBattleStateFromStage(messageObject);
    }
}
