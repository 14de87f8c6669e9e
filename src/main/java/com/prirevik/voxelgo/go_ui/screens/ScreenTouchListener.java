/*
 * Screen-wide touch handler that shows and hides the info widget held in screen.tutorialLayer for
 * InfoAnchor actors. It records the anchor that owns the open widget in screen.overlay. touchDown
 * lets touches inside the open widget pass through, opens a non-floating anchor's widget at once
 * and dismisses a dismissable widget when the touch lands elsewhere. touchUp toggles floating
 * anchors' widgets, opening one only when no finger is down, and closes the widget for other
 * targets. As a result, a non-floating anchor's widget stays open only from its touch down to its
 * touch up.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;

final class ScreenTouchListener extends InputListener {
    private BaseScreen screen;

    ScreenTouchListener(BaseScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean hitLayer;
        // touches on the open info widget are left to the widget itself
        if (this.screen.tutorialLayer != null) {
            // The touch point is converted into the content table's coordinates so that hit can
            // test whether it lies on the widget. Returning false also means libGDX sends this
            // listener no touchUp for that touch.
            Vector2 localPoint = this.screen.tutorialLayer.getContentTable().stageToLocalCoordinates(new Vector2(x, y));
            hitLayer = this.screen.tutorialLayer.getContentTable().hit(localPoint.x, localPoint.y, false) != null;
            if (hitLayer) {
                return false;
            }
        }

        InfoAnchor anchor;
        // A target that is not an anchor, or an anchor that yields no widget, counts as a touch
        // elsewhere.
        if (!(event.getTarget() instanceof InfoAnchor) || ((InfoAnchor)event.getTarget()).createInfoWidget() == null) {
            // A widget that cannot be dismissed stays open, and the touch is not claimed.
            if (this.screen.tutorialLayer != null && this.screen.tutorialLayer.canDismiss()) {
                this.screen.tutorialLayer.remove();
                this.screen.tutorialLayer = null;
                this.screen.refreshHud();
                this.screen.overlay = null;
                return true;
            } else {
                return false;
            }
        } else {
            anchor = (InfoAnchor)event.getTarget();
            // non-floating anchors open their widget on touch down, floating ones on touch up
            if (!anchor.isFloating()) {
                // Any widget that is already open is replaced by this anchor's new one.
                if (this.screen.tutorialLayer != null) {
                    this.screen.tutorialLayer.remove();
                    this.screen.tutorialLayer = null;
                    this.screen.overlay = null;
                }

                this.screen.tutorialLayer = anchor.createInfoWidget();
                if (this.screen.tutorialLayer == null) {
                    return false;
                }

                SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
                this.screen.tutorialLayer.setAnchorActor(event.getTarget());
                this.screen.topStack.addActor(this.screen.tutorialLayer);
                // The widget is set to its preferred size before it is placed at the anchor
                // position and laid out.
                this.screen.tutorialLayer.setSize(this.screen.tutorialLayer.getPrefWidth(), this.screen.tutorialLayer.getPrefHeight());
                this.screen.tutorialLayer.setInfoPosition(anchor.getAnchorPosition());
                this.screen.tutorialLayer.layout();
                this.screen.refreshHud();
                this.screen.overlay = anchor;
            }

            // Floating anchors claim the touch as well, so that libGDX delivers the touchUp where
            // their widget opens.
            return true;
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        boolean hitLayer;
        if (this.screen.tutorialLayer != null) {
            Vector2 localPoint = this.screen.tutorialLayer.getContentTable().stageToLocalCoordinates(new Vector2(x, y));
            // Only a widget owned by a floating anchor stays open when the finger lifts inside it.
            hitLayer = this.screen.overlay.isFloating() && this.screen.tutorialLayer.getContentTable().hit(localPoint.x, localPoint.y, false) != null;
            if (hitLayer) {
                return;
            }
        }

        // A non-selectable floating widget closes on the next touch up outside it, even when that
        // touch lands on an anchor.
        if (this.screen.tutorialLayer != null && this.screen.overlay != null && this.screen.overlay.isFloating() && !this.screen.overlay.isSelectable()) {
            if (this.screen.tutorialLayer != null) {
                this.screen.tutorialLayer.remove();
            }

            this.screen.tutorialLayer = null;
            this.screen.overlay = null;
        } else if (event.getTarget() instanceof InfoAnchor && ((InfoAnchor)event.getTarget()).createInfoWidget() != null) {
            InfoAnchor anchor = (InfoAnchor)event.getTarget();
            if (anchor.isFloating()) {
                // touching the same anchor again closes its widget
                if (this.screen.tutorialLayer != null) {
                    this.screen.tutorialLayer.remove();
                    this.screen.tutorialLayer = null;
                    if (anchor == this.screen.overlay) {
                        this.screen.overlay = null;
                        return;
                    }
                }

                // If another finger is still down, the widget is not opened.
                if (Gdx.app.getInput().isTouched()) {
                    return;
                }

                // A different floating anchor gets here after the old widget was closed, so one
                // tap switches from one widget to the other.
                this.screen.tutorialLayer = anchor.createInfoWidget();
                if (this.screen.tutorialLayer != null) {
                    SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
                    this.screen.tutorialLayer.setAnchorActor(event.getTarget());
                    this.screen.topStack.addActor(this.screen.tutorialLayer);
                    this.screen.tutorialLayer.setSize(this.screen.tutorialLayer.getPrefWidth(), this.screen.tutorialLayer.getPrefHeight());
                    this.screen.tutorialLayer.setInfoPosition(anchor.getAnchorPosition());
                    this.screen.tutorialLayer.layout();
                    this.screen.refreshHud();
                    this.screen.overlay = anchor;
                }
            } else if (this.screen.tutorialLayer != null) {
                this.screen.tutorialLayer.remove();
                this.screen.tutorialLayer = null;
                this.screen.refreshHud();
                this.screen.overlay = null;
            }

        } else {
            if (this.screen.tutorialLayer != null) {
                this.screen.tutorialLayer.remove();
                this.screen.tutorialLayer = null;
                this.screen.refreshHud();
                this.screen.overlay = null;
            }

        }
    }
}
