package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.mainscreen.NodeWidget;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import app.SupportUtils;

import java.util.Iterator;

/**
 * Listener for location nodes.
 */
public final class MapButtonListener
extends VisibleClickListener {
    private MoteSlot info;
    private NodeWidget panel;

    /**
     * Keeps both references; the button sound comes from the node's entry while the navigation
     * target comes from the slot, so the two can differ.
     */
    public MapButtonListener(NodeWidget locationNode, MoteSlot moteSlot) {
        this.panel = locationNode;
        this.info = moteSlot;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // Fires the tutorial event before the sound and navigation, so tutorial steps see the press
        // even when navigation changes screens.
        TutorialEvent.fireButtonPressed(this.panel.touchArea);
        // Each known screen gets its own button sound; any other screen falls back to the generic
        // locations key.
        switch (this.panel.getData().screen) {
            case CAMPAIGN: {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_campaign_button");
                break;
            }
            case EXPEDITION: {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_expedition_button");
                break;
            }
            case MOUNTAIN: {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_mountain_button");
                break;
            }
            case WAR: {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_war_button");
                break;
            }
            case GUILD_SHOP: {
                SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_button");
                break;
            }
            default: {
                SupportUtils.game.getSoundManager().playRandomVariant("ui_locations_button");
            }
        }
        // Navigates to the slot's screen, not to the node entry's screen used for the sound above.
        UiNavHelper.navigateTo(this.info.screen);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Highlights show only when the superclass accepts the touch, so a rejected touch never
        // leaves the overlay and glow images visible.
        boolean handled = super.touchDown(event, x, y, pointer, button);
        if (handled) {
            this.panel.glowImage.setVisible(true);
            Iterator<TintedImage> iterator = this.panel.glowImages.iterator();
            while (iterator.hasNext()) {
                TintedImage tintedImage = iterator.next();
                tintedImage.setVisible(true);
            }
        }
        return handled;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Hides the overlay and glow images on every touch up, whether or not the touch down
        // showed them.
        super.touchUp(event, x, y, pointer, button);
        this.panel.glowImage.setVisible(false);
        Iterator<TintedImage> iterator = this.panel.glowImages.iterator();
        while (iterator.hasNext()) {
            TintedImage tintedImage = iterator.next();
            tintedImage.setVisible(false);
        }
    }
}
