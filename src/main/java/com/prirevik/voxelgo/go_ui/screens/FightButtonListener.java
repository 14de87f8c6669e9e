/*
 * Handles a click on a node card's fight button. It reports the press to the tutorial system and
 * then opens the detail screen for the node's index, passing the map screen's expedition stats.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import app.SupportUtils;

/**
 * Navigate to the detail screen of the currently selected expedition node.
 */
final class FightButtonListener extends VisibleClickListener {

    FightButtonListener(ExpeditionFightCard parent, ExpeditionMapScreen screen, Button button, ExpeditionNode node) {
        super();
        this.parent = parent;
        this.screen = screen;
        this.button = button;
        this.node = node;
    }

    @Override
    public final void onClick(InputEvent event) {
        TutorialEvent.fireButtonPressed(button);
        // node is dereferenced here, so it must be non-null. ExpeditionFightCard creates this
        // listener even with a null node, but only adds the button to the card when the node is
        // non-null.
        SupportUtils.game.getScreenManager().showScreen(new ExpeditionDetailScreen(this.node.index, this.parent.screen.expeditionStats));
    }

    private Button button;
    private ExpeditionNode node;
    private ExpeditionFightCard parent;
    private ExpeditionMapScreen screen;
}
