/*
 * Click handler that asks the action bar's owner screen to go back, with no other checks.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarNavListener extends VisibleClickListener {
    private WarActionBar owner;
    
    WarNavListener(WarActionBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        owner.owner.goBack();
    }
}
