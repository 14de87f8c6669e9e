/*
 * Click listener on the popup's full-screen window table that hides the popup when a click falls
 * outside its visible frame. Clicks on the body stack or the content table are ignored first. The
 * remaining clicks are tested against horizontal bounds taken from the window table's origin and
 * preferred width, and vertical bounds that cover the body plus the header height.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupOutsideClickListener extends ClickListener {
    private PopupWindow window;

    PopupOutsideClickListener(PopupWindow popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        // A click anywhere inside the body or the content table never closes the popup, whatever
        // its coordinates.
        if (inputEvent.getTarget().isDescendantOf(this.window.bodyStack)) {
            return;
        }
        if (inputEvent.getTarget().isDescendantOf(this.window.contentTable)) {
            return;
        }
        // Close only when the click lands outside the window's horizontal and vertical bounds.
        if (this.window.attachNamedActors() && (x < this.window.localToStageCoordinates(new Vector2(this.window.windowTable.getOriginX() - (this.window.windowTable.getPrefWidth() / 2.0f), this.window.windowTable.getOriginY())).x || x > this.window.localToStageCoordinates(new Vector2(this.window.windowTable.getOriginX() + (this.window.windowTable.getPrefWidth() / 2.0f), this.window.windowTable.getOriginY())).x || y < this.window.bodyStack.localToStageCoordinates(new Vector2()).y || y > this.window.bodyStack.localToStageCoordinates(new Vector2()).y + this.window.bodyStack.getHeight() + this.window.headerStack.getHeight())) {
            // A subclass whose attachNamedActors returns false never reaches this call, so its
            // popup stays open when the player clicks outside it.
            this.window.hide();
        }
    }
}
