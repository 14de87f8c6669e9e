/*
 * Popup panel made of a background content table and a small notch image pointing at an anchor
 * point; it fills its parent and lets only its children take touches. layout sizes both parts,
 * then, if the notch is shown, updatePosition puts the notch at infoPosition and the table beside
 * it, clamped to the screen's width. setInfoPosition must come before layout for positioning to
 * happen. Each change of parent sends a tutorial shown or hidden event naming the anchor actor, so
 * setAnchorActor must be called before the widget is attached or removed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import app.SupportUtils;

/**
 * Handles universal decoration and managing interactions for popup interactable info.
 */
public class InfoWidget extends WidgetGroup {
    private Actor anchorActor;

    /**
     * Read once when the class is first loaded, so later screen size changes are not reflected in
     * these two values.
     */
    protected static final float screenWidth = Gdx.graphics.getWidth();
    protected static final float screenHeight = Gdx.graphics.getHeight();

    protected Image notchImage;
    protected boolean showAbove = false;
    private boolean autoPosition = false;
    private boolean showNotch = true;
    protected Table contentTable;
    protected Vector2 infoPosition;
    protected AtlasSkin context;

    public InfoWidget(AtlasSkin context) {
        this(context, true);
    }

    public InfoWidget(AtlasSkin context, boolean showAbove) {
        this(context, showAbove, false);
    }

    public InfoWidget(AtlasSkin context, boolean showAbove, boolean autoPosition) {
        this.context = context;
        this.autoPosition = autoPosition;
        this.showAbove = showAbove;

        this.setTouchable(Touchable.childrenOnly);

        // A long tap popup style (notch- is indicator of where info is anchoring from)
        this.contentTable = new Table();
        contentTable.setBackground(context.getDrawable(getLongTapDrawableName()));
        this.notchImage = new Image(context.getDrawable(getNotchDrawableName()));

        this.setFillParent(true);
        this.addActor(contentTable);
        this.addActor(notchImage);
    }

	
	@Override
    protected void setParent(Group parent) {
		super.setParent(parent);
        // A null parent means the widget was removed, which sends the hidden event; any other
        // parent sends the shown event.
        EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), parent == null ? TutorialEventType.INFO_WIDGET_HIDDEN : TutorialEventType.INFO_WIDGET_SHOWN).putData(TutorialEventKey.TYPE, anchorActor.getTutorialName()));		
	}

	
	public void updatePosition() {
        if (this.infoPosition == null) {
            Gdx.app.error("InfoWidget", "Can't update widget position, infoPosition not set!");
            return;
        }
        if (this.autoPosition) {
            // With automatic placement, anchors above 40% of screen height set the flag; for
            // example if heightPercent(40) gives 400, an anchor at y = 600 sets it and one at y =
            // 300 clears it.
            this.showAbove = this.infoPosition.y > UiIconPaths.heightPercent(40);
        }

        // Needed so the preferred sizes read below match the current contents.
        contentTable.validate();   //Recalculate exact size of the panel's children

        // With the flag set, the notch is flipped and placed just below the anchor point with the
        // table under it; otherwise the notch sits on the point and the table above it.
        if (this.isShowAbove()) {
            notchImage.setOrigin(notchImage.getWidth() / 2, notchImage.getHeight() / 2);
            notchImage.setRotation(180);
            notchImage.setPosition(
                    this.infoPosition.x - notchImage.getWidth() / 2f,
                    this.infoPosition.y - notchImage.getHeight());

            // The table's top edge ends the background's bottom height minus 0.75 dp above the
            // notch's lower edge, so the two pieces overlap and read as one shape.
            contentTable.setPosition(
                    this.infoPosition.x - contentTable.getPrefWidth() / 2f,
                    notchImage.getY() - contentTable.getPrefHeight()
                                + contentTable.getBackground().getBottomHeight() - UiIconPaths.scaleDp(0.75f));
        } else {
            notchImage.setRotation(0);
            notchImage.setPosition(
                this.infoPosition.x - notchImage.getWidth() / 2f,
                this.infoPosition.y);

            // The table's bottom starts that same inset below the notch's top, overlapping it by
            // the background's bottom height less 0.75 dp.
            contentTable.setPosition(
                this.infoPosition.x - contentTable.getPrefWidth() / 2f,
                notchImage.getY() + notchImage.getHeight()
                    - contentTable.getBackground().getBottomHeight() + UiIconPaths.scaleDp(0.75f));
        }

		
		// Right clamp: with a screen 1080 wide, a table 300 wide at x = 900 is moved to x = 1080 -
		// 300 - 5 dp.
		if (contentTable.getX() + contentTable.getWidth() > screenWidth) {
			contentTable.setX(screenWidth - contentTable.getWidth() - UiIconPaths.scaleDp(5));
		}
		
		
		// Runs after the right clamp, so a table wider than the screen ends at x = 0 with its
		// right side overflowing.
		if (contentTable.getX() < 0) {
			contentTable.setX(0);
		}
	}

	
	@Override
    public void layout() {
		contentTable.validate();
		// The notch is always 28 by 15 dp, whatever the drawable's own size.
		notchImage.setSize(UiIconPaths.scaleDp(28), UiIconPaths.scaleDp(15));
        // Keep the content table within the maximum width
		contentTable.setSize(Math.min(getMaxWidth(), contentTable.getPrefWidth()), contentTable.getPrefHeight());
		
		// When the notch is hidden, updatePosition is skipped and the table keeps any position it
		// already has.
		notchImage.setVisible(this.showNotch);
		if (this.showNotch) {
			this.updatePosition();
		}
	}

    public final Table getContentTable() { return this.contentTable; }

    public final boolean isShowNotch() { return showNotch; }

    @Override
    public float getMaxWidth() { return Gdx.graphics.getWidth() * 0.9f; }

    protected boolean isShowAbove() { return this.showAbove; }

    public final void setAnchorActor(Actor anchor) {
        this.anchorActor = anchor;
	}

    public final Actor getAnchorActor() {
		return anchorActor;
	}

    public final void setInfoPosition(Vector2 pos) {
        this.infoPosition = pos;
    }

    /**
     * Base panels can always be dismissed; the method is overridable.
     */
    public boolean canDismiss() { return true; }

    protected String getNotchDrawableName() { return "base/panels/notch"; }

    protected String getLongTapDrawableName() { return "base/panels/long_tap"; }
}
