/*
 * Base for a tutorial act: subclasses react to game events, answer flag checks and supply pointers
 * and narrations, all against the player's UserTutorialAct record. An act counts as complete once
 * the record's step reaches getRequiredValue. advanceStep writes the new step to the record, sends
 * a ChangeTutorialStep message and then posts a TutorialContextEvent. Each narration is built from
 * two strings looked up by act type, step id and key: a comma-separated info string that sets
 * placement and style, and the localized text, where blank text yields no line. Helpers read the
 * screen manager's top screen and popups to decide whether a narration is held back or a given
 * screen or modal is showing.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UserTutorialAct;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.TutorialActType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;
import java.util.Map;

public abstract class AbstractTutorialAct {
    /**
     * getCompletionState here yields only IN_PROG or DONE, but isComplete treats every state other
     * than IN_PROG as complete, so REMOVE from an override also counts.
     */
    public enum TutCompletionState {
        IN_PROG, DONE, REMOVE
    };

    /**
     * Called when something in the game world happens.
     */
    public abstract void onTransition(Player profile, UserTutorialAct forMyTeam, TutorialEventType type,
                                      Map<TransitionDataType, Object> additionalData);

    /**
     * Returns whether the given tutorial flag is currently set.
     */
    public abstract boolean checkFlag(Player profile, UserTutorialAct forMyTeam, TutorialFlag flag);

    /**
     * Adds any pointers that should be shown.
     */
    public abstract void getPointers(Player profile, UserTutorialAct forMyTeam, List<TutorialPointer> toPopulate);

    /**
     * Adds any narrations that should be shown.
     */
    public abstract void getNarrations(Player profile, UserTutorialAct forMyTeam, List<NarratorLine> toPopulate);

    /**
     * Get the required value for this step.
     */
    public abstract int getRequiredValue();

    /**
     * With a required value of 3, step 2 gives IN_PROG, and step 3 or 5 gives DONE.
     */
    public TutCompletionState getCompletionState(UserTutorialAct forMyTeam) {
        return (forMyTeam.getStep() >= getRequiredValue()) ? TutCompletionState.DONE : TutCompletionState.IN_PROG;
    }

    /**
     * Final, so subclasses can change the outcome only by overriding getCompletionState.
     */
    public final boolean isComplete(Player profile, UserTutorialAct forMyTeam) {
        return getCompletionState(forMyTeam) != TutCompletionState.IN_PROG;
    }

    public abstract TutorialActType getActType();

    /**
     * Gets the number used as identification.
     */
    public abstract int getStepId();

    /**
     * The record is updated before the message is sent and the event is posted, so listeners see
     * the new step. The max step only grows: with a max of 4, advancing to 2 leaves it at 4, and
     * advancing to 6 raises it to 6.
     */
    protected final void advanceStep(Player profile, UserTutorialAct forMyTeam, int newStep) {
        forMyTeam.setStep(newStep);
        if (newStep > forMyTeam.getMaxSteps()) {
            forMyTeam.setMaxStep(newStep);
        }

        ChangeTutorialStep msg = new ChangeTutorialStep();
        msg.step = newStep;
        msg.type = getActType();
        SupportUtils.game.getNetwork().send(msg);
        EventBus.send(new TutorialContextEvent(profile));
    }

    /**
     * Skips the call when the record is already at forceStep, so no duplicate message or event
     * goes out; the step may still move backwards.
     */
    protected final void moveToStep(Player profile, UserTutorialAct forMyTeam, int forceStep) {
        if (forMyTeam.getStep() != forceStep) {
            advanceStep(profile, forMyTeam, forceStep);
        }
    }

    /**
     * Gets whether new narrations should be blocked.
     */
    protected boolean isNarrationBlocked() {
        // Popups are checked first and then the top screen's own windows. A list like [BaseDialog]
        // lets narration through, while [BaseDialog, BaseDialog] or a single non-dialog modal
        // blocks it.
        ScreenManager ui = SupportUtils.game.getScreenManager();

        // Wait while a modal other than the basic dialog type is on the screen.
        List<BaseModalWindow> uiModals = ui.getPopups();
        // A single BaseDialog does not block, but any other modal, or two or more modals,
        // does.
        if (!uiModals.isEmpty() && !hasSingleModal(uiModals)) {
            return true;
        }

        // Without a screen nothing is in the way.
        BaseScreen currentScreen = ui.getTopScreen();
        if (currentScreen == null) {
            return false;
        }

        List<BaseModalWindow> screenModals = currentScreen.getWindows();
        if (!screenModals.isEmpty() && !hasSingleModal(screenModals)) {
            return true;
        }

        // With no blocking modal, narration still waits while BaseScreen reports a transition.
        return BaseScreen.isTransitioning();
    }

    private static boolean hasSingleModal(List<BaseModalWindow> modals) {
        // True only for exactly one modal that is a BaseDialog.
        return modals.size() == 1 && (modals.get(0) instanceof BaseDialog);
    }

    protected static boolean isModalOfType(Class<? extends BaseModalWindow> type) {
        // The top screen is reached through the libGDX application listener cast to GameClient,
        // while popups come from SupportUtils.game.
        GameClient voxelGame = (GameClient) Gdx.app.getApplicationListener();
        BaseScreen currentScreen = voxelGame.getScreenManager().getTopScreen();

        if (currentScreen == null) {
            return false;
        }

        List<BaseModalWindow> screenModals = currentScreen.getWindows();
        // Only the first window of each list is tested, with screen windows checked before popups,
        // so a matching window behind another one is not found.
        if (!screenModals.isEmpty() && type.isInstance(screenModals.get(0))) {
            return true;
        }

        List<BaseModalWindow> uiModals = SupportUtils.game.getScreenManager().getPopups();
        return !uiModals.isEmpty() && type.isInstance(uiModals.get(0));
    }

    public static boolean hasTutorialActor(String id) {
        return SupportUtils.game.getScreenManager().findTutorialActor(id) != null;
    }

    protected static BaseScreen getCurrentScreen() {
        return SupportUtils.game.getScreenManager().getTopScreen();
    }

    protected final boolean isOnScreen(Class<? extends BaseScreen> type) {
        BaseScreen current = getCurrentScreen();
        return current == null ? false : type.isInstance(current);
    }

    /**
     * Goes through queueNarration, so unlike addNarrationWithState it does not check
     * isNarrationBlocked.
     */
    protected final void addNarration(List<NarratorLine> narrations, String npcLineKey) {
        queueNarration(narrations, npcLineKey, NarratorState.NORMAL);
    }

    protected final void addNarrationWithState(List<NarratorLine> narrations, String npcLineKey, NarratorState state) {
        if (isNarrationBlocked()) {
            return;
        }

        this.addNarrationLine(narrations, npcLineKey, state, null);
    }

    protected final void queueNarration(List<NarratorLine> narrations, String npcLineKey, NarratorState taptocontinue) {
        this.addNarrationLine(narrations, npcLineKey, taptocontinue, null);
    }

    private void addNarrationLine(List<NarratorLine> narrations, String npcLineKey, NarratorState taptocontinue,
                                  NarratorLocation forceLocation) {
        // buildNarration returns null for blank text, and in that case nothing is added.
        NarratorLine line = buildNarration(npcLineKey, taptocontinue, forceLocation);
        if (line != null) {
            narrations.add(line);
        }
    }

    /**
     * Builds a narration.
     * @param npcLineKey the key describing the narration to show.
     */
    protected final NarratorLine buildNarration(String npcLineKey, NarratorState state, NarratorLocation forceLocation) {
        NarratorLine line;
        // An empty info string keeps every default: MIDDLE_LEFT, HOUSE, no sound, scale 1 and
        // delay 0.
        String line0 = DisplayStringUtil.getNarrationInfo(getActType(), getStepId(), npcLineKey);
        NarratorLocation location = NarratorLocation.MIDDLE_LEFT;
        NarratorType type = NarratorType.HOUSE;
        Sounds sound = null;
        float scale = 1f;
        float delay = 0;

        // Comma-separated: location, narrator type, sound, scale, delay
        if (line0.length() > 0) {
            String[] split0 = line0.split(",");

            // Location and type each have their own try, so an unknown name keeps that default and
            // later fields are still read. Sound, scale and delay share one try. For example,
            // "LOWER_LEFT, STOICK, BAD, 2" keeps sound null and scale 1, because parsing stops at
            // the sound, and a bad delay after a valid scale keeps the scale but resets delay to
            // 0.
            try {
                if (split0.length > 0) {
                    location = NarratorLocation.valueOf(split0[0].trim());
                }
            } catch (Exception ex) {
            }

            try {
                if (split0.length > 1) {
                    type = NarratorType.valueOf(split0[1].trim());
                }
            } catch (Exception ex) {
            }

            try {
                if (split0.length > 2) {
                    sound = Sounds.valueOf(split0[2].trim());
                }
                if (split0.length > 3) {
                    scale = Float.parseFloat(split0[3].trim());
                }
                if (split0.length > 4) {
                    delay = Float.parseFloat(split0[4].trim());
                }
            } catch (Exception ex) {
                delay = 0;
            }
        }

        // Both addNarrationLine paths pass null, so only a subclass calling buildNarration
        // directly can override the parsed location.
        if (forceLocation != null) {
            location = forceLocation;
        }

        String text = getLocalizedText(npcLineKey);
        if (text.trim().isEmpty()) {
            return null;
        }
        else {
            // The constructor takes delay before scale, the reverse of their order in the info
            // string.
            line = new NarratorLine(location, text, type, sound, delay, scale);

            if (state == NarratorState.TAP_TO_CONTINUE) {
                LineupLimitRow lineupLimitRow = TutorialManager.lineupLimitRow;
            }
            line.setState(state);
        }
        return line;

    }

    /**
     * Overridable; the default looks up text by act type, step id and the given key.
     */
    protected String getLocalizedText(String ID) {
        return DisplayStringUtil.getNarrationText(getActType(), getStepId(), ID);
    }

    /**
     * Starts the act, if necessary.
     */
    public abstract void start();

    /**
     * Determines if the screen is ready to contain any necessary tutorial UI. Current implementation only checks the popup.
     */
    protected static boolean isScreenReady() {
        // Callers need a top screen to be present, since the result of getCurrentScreen is used
        // without a null check.
        return getCurrentScreen().getTutorialLayer() != null;
    }
}
