/*
 * Stand-in for the game server's record of a player's tutorial acts. A new player has every act
 * that TutorialManager registers not done, at step 0 of the highest version registered for its
 * type: the intro's second version, IntroTutorial2's (TutorialManager runs the act registered for
 * the progress' type and version, and step 0 makes LoadingScreen's START_APP start the intro
 * battle), the first of every other (each act starts itself when its trigger comes, and what asks
 * TutorialManager.isActActive opens once the act is done); ChangeTutorialStep1, which the
 * client's acts send at each step without waiting for a reply, is applied to the player's act
 * (step, and the furthest step as its max), so the next ResyncData agrees and the tutorial goes on
 * where it was. The wardrobe's act, reaching its free chests' step, is given the chests and the flag
 * that the client's act gives itself.
 */
package com.prirevik.voxelgo.standin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class StandInTutorial {
    private static final Log LOG = LogFactory.getLog(StandInTutorial.class);
    /** The intro act's version that a new player runs (IntroTutorial2.getPriority). */
    static final int INTRO_VERSION = 2;
    /** The intro act's last step, where its skip leaves it done (IntroTutorial2.getStepCount). */
    static final int INTRO_DONE_STEP = 75;
    /** The types that TutorialManager registers an act for, DEFAULT's placeholder aside; all but the intro at version 1. */
    private static final TutorialType[] ACT_TYPES = { TutorialType.INTRO, TutorialType.BATTLE_ARENA,
            TutorialType.LEVEL_UP_SKILL, TutorialType.CRAFTING, TutorialType.EVOLVING_HERO, TutorialType.DAILY_QUEST,
            TutorialType.ACTIVE_SKILL_USE, TutorialType.UNLOCK_HERO, TutorialType.CRYPT, TutorialType.STORY,
            TutorialType.THREAT, TutorialType.UPDATED_HERO_LINEUP, TutorialType.HERO_CHOOSER,
            TutorialType.HERO_CHOOSER_ROLES, TutorialType.HERO_CHOOSER_ASPECTS, TutorialType.ACHIEVEMENTS,
            TutorialType.DUNGEON_ENDLESS, TutorialType.DUNGEON_SKIP_FLOORS, TutorialType.DUNGEON_REVIVE_HEROES,
            TutorialType.ROYAL_TOURNAMENT, TutorialType.NEW_FEATURE_ELITE_CAMPAIGN, TutorialType.PURCHASE_DIAMONDS,
            TutorialType.NEW_FEATURE_COMBAT_CONTROLS, TutorialType.NEW_FEATURE_ALCHEMY,
            TutorialType.NEW_FEATURE_BLACK_MARKET, TutorialType.NEW_FEATURE_CHALLENGES,
            TutorialType.NEW_FEATURE_EXPEDITION, TutorialType.NEW_FEATURE_GUILDS, TutorialType.NEW_FEATURE_MOUNTAIN,
            TutorialType.NEW_FEATURE_PEDDLER, TutorialType.NEW_FEATURE_RANKINGS, TutorialType.COSMETICS };

    /** The wardrobe's act grants its free cosmetic chests once, as it moves to this step (CosmeticsTutorial). */
    private static final int COSMETICS_CHESTS_STEP = 10;
    private static final int COSMETICS_CHESTS = 5;

    private StandInTutorial() {
    }

    /**
     * Gives a new player each act at its first step; with the system property standin.introDone, the
     * intro at its last step (done, as TutorialManager.isActActive asks), to reach the menus at once.
     */
    static void begin(final StandInPlayer player) {
        for (TutorialType type : ACT_TYPES) {
            TutorialActMessage act = new TutorialActMessage();
            act.type = type;
            act.version = type == TutorialType.INTRO ? INTRO_VERSION : 1;
            if (type == TutorialType.INTRO && Boolean.getBoolean("standin.introDone")) {
                act.step = INTRO_DONE_STEP;
                act.maxStep = INTRO_DONE_STEP;
            }
            player.userExtra.tutorialActs.add(act);
        }
    }

    /** Moves the player's act of the command's type to its step; a type the player has no act of is left out. */
    static void changeStep(final StandInPlayer player, final ChangeTutorialStepMessage command) {
        TutorialType type = command.type;
        synchronized (player) {
            for (TutorialActMessage act : player.userExtra.tutorialActs) {
                if (act.type == type) {
                    act.step = command.step;
                    act.maxStep = Math.max(act.maxStep, command.step);
                    LOG.info("Player " + player.getId() + " tutorial " + type + " at step " + command.step);
                    if (type == TutorialType.COSMETICS && command.step == COSMETICS_CHESTS_STEP
                            && player.userExtra.flagValues.getOrDefault(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS.name(), 0) == 0) {
                        player.userExtra.items.merge(LootItemKind.COSMETIC_CHEST, COSMETICS_CHESTS, Integer::sum);
                        player.userExtra.flagValues.put(AccountFlag.COSMETIC_TUTORIAL_FREE_CHESTS.name(), 1);
                        LOG.info("Player " + player.getId() + " given " + COSMETICS_CHESTS + " COSMETIC_CHEST by the wardrobe's act");
                    }
                    return;
                }
            }
        }
        LOG.info("ChangeTutorialStep1 left out: player " + player.getId() + " has no " + type + " act");
    }
}
