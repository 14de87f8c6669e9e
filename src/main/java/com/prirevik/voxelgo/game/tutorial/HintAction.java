/*
 * Action a hint can carry, attached through TutorialHint.setCallback.
 */
package com.prirevik.voxelgo.game.tutorial;

public interface HintAction {
    void run();
}
