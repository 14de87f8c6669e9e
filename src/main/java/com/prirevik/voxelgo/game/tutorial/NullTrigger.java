/*
 * A tutorial step for a given type that ignores every event and adds no hints or buttons. getState
 * always reports TutorialPhase.STEP_THREE regardless of progress, and getStepCount is 0.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.List;
import java.util.Map;

/**
 * Tutorial step that reacts to nothing and shows nothing.
 */
public final class NullTrigger extends TutorialStep {

    /**
     * Type reported by getType; it is set once in the constructor.
     */
    private TutorialType feature;
    
    public NullTrigger(TutorialType feature) {
        this.feature = feature;
    }
    
    @Override
    public final TutorialType getType() {
        return feature;
    }

    @Override
    public final int getState(TutorialProgress tp) {
        // tp is ignored, so every caller sees STEP_THREE for this type.
        return TutorialPhase.STEP_THREE;
    }

    @Override
    public final void handleEvent(Player player, TutorialProgress tp, TutorialEventType event, Map<TutorialEventKey, Object> eventMap) {
        // Do nothing
    }

    @Override
    public final void addHints(Player player, TutorialProgress tp, List<TutorialHint> possibleHints) {
        // Adds nothing
    }

    @Override
    public final void addButtons(Player player, TutorialProgress tp, List<UiCommand> possibleButtons) {
        // Adds nothing
    }
    
    @Override
    public final boolean isStepSatisfied(Player player, TutorialProgress tp, int stepIdx) { 
        // With no steps, no step index is ever reported satisfied.
        return false; 
    } 
    
    @Override
    public final int getPriority() { return 1; }

    @Override
    public final int getStepCount() {
        return 0;
    }

    @Override
    public final void reset() {
        // nothing to reset here
    }
}
