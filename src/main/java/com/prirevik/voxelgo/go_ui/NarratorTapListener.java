/*
 * Click listener that forwards every click on its actor to the narrator view's dismiss, which acts
 * only while that view is displayed.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NarratorTapListener extends VisibleClickListener {

    private NarratorView narratorView;
    
    NarratorTapListener(NarratorView narratorView) {
        this.narratorView = narratorView;
    }

    @Override
    public final void onClick(InputEvent event) {
        narratorView.dismiss();
    }

}
