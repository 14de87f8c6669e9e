/*
 * Stand-in for the game server's record of a player's tutorial acts. A new player has the intro
 * act not done (step 0 of the act's second version, IntroTutorial2's: TutorialManager runs the act
 * registered for the progress' type and version, and step 0 makes LoadingScreen's START_APP start
 * the intro battle); ChangeTutorialStep1, which the client's acts send at each step without
 * waiting for a reply, is applied to the player's act (step, and the furthest step as its max),
 * so the next ResyncData agrees and the tutorial goes on where it was.
 */
package com.prirevik.voxelgo.standin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class StandInTutorial {
    private static final Log LOG = LogFactory.getLog(StandInTutorial.class);
    /** The intro act's version that a new player runs (IntroTutorial2.getPriority). */
    static final int INTRO_VERSION = 2;

    private StandInTutorial() {
    }

    /**
     * Gives a new player the intro act at its first step; with the system property
     * standin.introDone, none (no progress of the act counts as done), to reach the menus at once.
     */
    static void begin(final StandInPlayer player) {
        if (Boolean.getBoolean("standin.introDone")) {
            return;
        }
        TutorialActMessage intro = new TutorialActMessage();
        intro.type = TutorialType.INTRO;
        intro.version = INTRO_VERSION;
        player.userExtra.tutorialActs.add(intro);
    }

    /** Moves the player's act of the command's type to its step; a type the player has no act of is left out. */
    static void changeStep(final StandInPlayer player, final ChangeTutorialStep command) {
        // ChangeTutorialStep1 carries the type's ordinal, which TutorialType and TutorialActType share.
        TutorialType type = TutorialType.getValues()[command.type.ordinal()];
        synchronized (player) {
            for (TutorialActMessage act : player.userExtra.tutorialActs) {
                if (act.type == type) {
                    act.step = command.step;
                    act.maxStep = Math.max(act.maxStep, command.step);
                    LOG.info("Player " + player.getId() + " tutorial " + type + " at step " + command.step);
                    return;
                }
            }
        }
        LOG.info("ChangeTutorialStep1 left out: player " + player.getId() + " has no " + type + " act");
    }
}
