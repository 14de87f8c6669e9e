package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.ErrorPopupWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.List;
import java.util.Map;

/**
 * Represents a step in a tutorial. A tutorial step knows how to handle events, consume button press attempts, and add hints.
 */
public abstract class TutorialStep {
    /** Returns the current state of the tutorial */
    public int getState(TutorialProgress progress) {
        // A step at or beyond getStepCount() counts as STEP_TWO; anything lower, including zero or
        // a negative step, counts as STEP_ONE.
        int step = progress.getStep();
        if (step >= getStepCount()) {
            return TutorialPhase.STEP_TWO;
        } else {
            return TutorialPhase.STEP_ONE;
        }
    }

    /** Returns the tutorial type handled by this class */
    public abstract TutorialType getType();

    /**
     * Called when the game sends an event (e.g. a click or a particular menu is opened). Consider the state machine and update it
     * accordingly based on the event.
     */
    public abstract void handleEvent(Player player, TutorialProgress progress, TutorialEventType eventType,
        Map<TutorialEventKey, Object> eventData);

    /**
     * A convenience method to check if the tutorial is in any state other than {@link TutorialPhase#STEP_ONE}.
     *
     * Generally speaking, it's probably better to use {@link #getState(TutorialProgress)} instead.
     */
    public final boolean isFinished(Player player, TutorialProgress progress) {
        return getState(progress) != TutorialPhase.STEP_ONE;
    }

    /**
     * Controls the current progress of this tutorial. This notifies the server of the change, and flags tutorial hints for refresh.
     */
    protected final void setProgress(Player player, TutorialProgress progress, int newProgress) {
        // The current step may go down, but the max step only ever grows, so it keeps the furthest
        // step reached.
        progress.setStep(newProgress);
        if (newProgress > progress.getMaxSteps()) {
            progress.setMaxStep(newProgress);
        }
        // The server learns of every change, even a move backwards; callers that want to skip
        // repeats use setProgressIfChanged.
        ChangeTutorialStepMessage message = new ChangeTutorialStepMessage();
        message.step = newProgress;
        message.type = getType();
        SupportUtils.game.getNetwork().send(message);
        // Send a TutorialContextEvent indicating that the context has changed
        EventBus.send(new TutorialContextEvent(player));
    }

    /** Sets the progress only if it's different from the current value. */
    protected final void setProgressIfChanged(Player player, TutorialProgress progress, int newProgress) {
        // Skipping an unchanged value avoids sending a network message and a context event for
        // each repeated event.
        if (progress.getStep() == newProgress) {
            return;
        }
        setProgress(player, progress, newProgress);
    }

    /** Returns true if the current window is blocking the tutorial */
    protected boolean isBlockedByModal() {
        ScreenManager screenManager = SupportUtils.game.getScreenManager();
        List<BaseModalWindow> popups = screenManager.getPopups();
        // A lone ErrorPopupWindow does not block; any other popup, or two or more windows of any
        // kind, does.
        if (!popups.isEmpty() && !isOnlyNonBlockingWindow(popups)) {
            return true;
        }
        BaseScreen curScreen = screenManager.getTopScreen();
        // With no top screen only the popups can block, and they have already been checked.
        if (curScreen == null) {
            return false;
        }
        List<BaseModalWindow> screens = curScreen.getWindows();

        if (!screens.isEmpty() && !isOnlyNonBlockingWindow(screens)) {
            return true;
        }

        return false;

    }

    /**
     * Returns true if the only open popup window is a non blocking window
     */
    private static boolean isOnlyNonBlockingWindow(List<BaseModalWindow> popups) {
        // Only a list of exactly one window counts; an empty list returns false here, so callers
        // check isEmpty first.
        return popups.size() == 1 && popups.get(0) instanceof ErrorPopupWindow;
    }

    /** Returns true if the top active modal window is of the given type */
    protected static boolean isTopWindowOfType(Class<? extends BaseModalWindow> windowType) {
        GameClient client = (GameClient) Gdx.app.getApplicationListener();
        BaseScreen curScreen = client.getScreenManager().getTopScreen();

        if (curScreen == null) {
            return false;
        }
        List<BaseModalWindow> screenWindows = curScreen.getWindows();
        // Only the first window in each list is compared, and screen windows are checked before
        // popups.
        if (!screenWindows.isEmpty() && windowType.isInstance(screenWindows.get(0))) {
            return true;
        }
        List<BaseModalWindow> popups = SupportUtils.game.getScreenManager().getPopups();
        if (!popups.isEmpty()) {
            return windowType.isInstance(popups.get(0));
        }
        return false;
    }

    /**
     * Returns true if there is at least one actor with this actor id, false otherwise.
     */
    public static boolean hasTutorialActor(String actorId) {
        // This relies on the stage root being present; a missing actor gives false.
        return SupportUtils.game.getScreenManager().findTutorialActor(actorId) != null;
    }

    /** Returns the current screen */
    protected static BaseScreen getCurrentScreen() {
        BaseScreen curScreen = SupportUtils.game.getScreenManager().getTopScreen();

        return curScreen;
    }

    /** Returns true if the current screen is of the given type. */
    protected final boolean isCurrentScreen(Class<? extends BaseScreen> screenType) {
        BaseScreen curScreen = getCurrentScreen();
        if (curScreen == null) {
            return false;
        }
        return screenType.isInstance(curScreen);
    }

    /** See {@link #addHintForced(List, String, int)}. */
    protected final void addHint(List<TutorialHint> result, String descId) {
        addHintForced(result, descId, HintAlignment.NEAR_TARGET);
    }

    /**
     * Convenience method to add a button hint only if the tutorial isn't blocked by a modal.
     *
     * @see #addHintForced(List, String, int)
     */
    protected final void addHintIfUnblocked(List<TutorialHint> result, String descId, int priority) {
        if (!isBlockedByModal()) {
            // The priority is passed on as given, and no forced position is applied.
            addHintInternal(result, descId, priority, null);
        }
    }

    /**
     * Convenience method to add a tutorial hint to the list at the proper position given in the descriptions.
     */
    protected final void addHintForced(List<TutorialHint> result, String descId, int priority) {
        addHintInternal(result, descId, priority, null);
    }

    /** Adds a tutorial hint to the result list, using the position given in the hint data */
    @SuppressWarnings("unused")
    private void addHintInternal(List<TutorialHint> result, String descId, int priority, HintPosition forcedPosition) {
        // The forcedPosition argument is ignored and null is always passed, so hints here always
        // take their position from the hint data.
        TutorialHint newHint = createHint(descId, priority, null);
        if (newHint != null) {
            result.add(newHint);
        }
    }

    /**
     * Creates a tutorial hint for the given hint description ID, with the desired position. If position is non-null, will override the
     * position in the hint data!
     */
    protected final TutorialHint createHint(String descId, int priority, HintPosition forcedPosition) {
        // Get the tutorial positioning data for this hint description
        String hintConfig = DisplayStringUtil.tutorialDataText(getType(), getPriority(), descId);

        HintPosition position = HintPosition.MIDDLE_LEFT;
        HintCharacter character = HintCharacter.HOUSE;
        String pointingTarget = null;
        float anchorX = 0;
        float anchorY = 1;

        // The config is a comma list read as position, character, pointing target, anchorY,
        // anchorX; each missing or invalid field keeps its default.
        if (hintConfig.length() > 0) {
            String[] pieces = hintConfig.split(",");
            try {
                if (pieces.length > 0) {
                    // An unknown position name makes valueOf throw, which keeps MIDDLE_LEFT.
                    position = HintPosition.valueOf(pieces[0].trim());
                }
            } catch (Exception e) {
                // use default
            }
            try {
                if (pieces.length > 1) {
                    character = HintCharacter.valueOf(pieces[1].trim());
                }
            } catch (Exception e) {
                // use default
            }
            try {
                if (pieces.length > 2) {
                    pointingTarget = pieces[2].trim();
                }
                // Index 3 is anchorY and index 4 is anchorX, so "MIDDLE_LEFT,HOUSE,btn,0.5,1"
                // gives anchorY 0.5 and anchorX 1.
                if (pieces.length > 3) {
                    anchorY = Float.parseFloat(pieces[3].trim());
                }
                if (pieces.length > 4) {
                    anchorX = Float.parseFloat(pieces[4].trim());
                }
            } catch (Exception e) {
                // A bad number only resets anchorX; anchorY keeps 1 or any value parsed before the
                // failure.
                anchorX = 0f;
            }
        }
        if (forcedPosition != null) {
            position = forcedPosition;
        }

        // Get the visible hint's text for this description and determine if the hint is visible
        String text = getHintText(descId);
        // A blank text hides the hint: null is returned and addHintInternal adds nothing.
        if (text.trim().isEmpty()) {
            return null;
        }

        TutorialHint newHint = new TutorialHint(position, text, character, pointingTarget, anchorX, anchorY);
        // The priority doubles as the sort order; WITH_CALLBACK also attaches the skip action.
        if (priority == HintAlignment.WITH_CALLBACK) {
            newHint.setCallback(TutorialManager.skipAction);
        }
        newHint.setSortOrder(priority);
        return newHint;
    }

    /** Returns the appropriate hint text for the given hint description ID. */
    protected String getHintText(String descId) {
        return DisplayStringUtil.tutorialStepText(getType(), getPriority(), descId);
    }

    /** Returns whether or not the current screen has a tutorial layer. */
    protected static boolean hasActiveSelection() {
        // This assumes a top screen exists; a null top screen would throw here.
        return SupportUtils.game.getScreenManager().getTopScreen().getTutorialLayer() != null;
    }

    /** Returns the priority of this tutorial step */
    public abstract int getPriority();

    /**
     * Modify the given hints list to reflect whatever hints this tutorial step wants shown. If the tutorial step determines that the
     * current context should not have hints, it should modify accordingly.
     *
     * Call {@link #addHint} for adding the hint text.
     */
    public abstract void addHints(Player player, TutorialProgress progress, List<TutorialHint> result);

    /**
     * Modify the list to reflect what command buttons are active for this tutorial step.
     */
    public abstract void addButtons(Player player, TutorialProgress progress, List<UiCommand> commands);

    /**
     * Returns the total number of steps in this tutorial.
     */
    public abstract int getStepCount();

    /**
     * Perform any logic necessary to restore the tutorial step so it's ready for another run.
     */
    public abstract void reset();

    /**
     * Returns true if the given action is "completed" automatically for this tutorial step.
     */
    public abstract boolean isStepSatisfied(Player player, TutorialProgress progress, int action);
}
