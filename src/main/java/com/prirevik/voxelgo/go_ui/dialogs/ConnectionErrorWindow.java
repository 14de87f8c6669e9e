/*
 * Shows a connection-error banner with a four-frame animation beside a message, and hides itself
 * once the network is no longer reconnecting. The four frames are stacked in one Stack and cycled
 * by alpha. attachNamedActors makes the current frame opaque and tweens the others out, and act
 * calls it again once more than 500 ms have passed since the last switch. The images list,
 * frameIndex and lastSwitchTime are the state these two methods share. The window takes no
 * touches, draws no background and does not block what lies behind it, and its close does nothing,
 * so act is where it hides.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionErrorWindow extends BaseModalWindow {
    /**
     * Frames in display order; image i is shown when frameIndex equals i.
     */
    private List<Image> images;
    private long lastSwitchTime;
    private int frameIndex;

    public ConnectionErrorWindow() {
        images = new ArrayList<>();
        frameIndex = 0;
        setName("ConnectionDisplayWindow");
        Stack mainStack = new Stack();
        Image image1 = new Image(skin.getDrawable("base/connection_error/connect1"), Scaling.fit);
        mainStack.add(image1);
        images.add(image1);
        Image image2 = new Image(skin.getDrawable("base/connection_error/connect2"), Scaling.fit);
        mainStack.add(image2);
        images.add(image2);
        Image image3 = new Image(skin.getDrawable("base/connection_error/connect3"), Scaling.fit);
        mainStack.add(image3);
        images.add(image3);
        Image image4 = new Image(skin.getDrawable("base/connection_error/connect4"), Scaling.fit);
        mainStack.add(image4);
        images.add(image4);
        // Panel image drawn behind the icon-and-label row through the outer Stack.
        Image image5 = new Image(skin.getDrawable("base/panels/panel_error"));
        DistanceFieldLabel label = WidgetFactory.contentLabelSized(UiResources.CONNECTION_ERROR, 18);
        Table table2 = new Table();
        table2.padBottom(UiIconPaths.scaleDp(15f));
        table2.add(mainStack).size(UiIconPaths.scaleDp(50f)).expandX().right();
        table2.add(label).expandX().left().padRight(UiIconPaths.scaleDp(15f));
        Stack table1 = new Stack();
        table1.add(image5);
        table1.add(table2);
        add(table1).expandX().fillX();
        // With touch disabled, input passes through to the actors beneath the banner.
        setTouchable(Touchable.disabled);
        // Starts every frame transparent. The attachNamedActors call that follows makes frame 0
        // opaque, moves frameIndex to 1 and sets lastSwitchTime.
        for (Image image : images) {
            Color color = image.getColor();
            color.a = 0.0f;
        }
        attachNamedActors();
    }

    @Override
    public final void close() {
    }

    @Override
    protected final boolean hasBackground() {
        return false;
    }

    @Override
    public final boolean isBackgroundBlocking() {
        return false;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // lastSwitchTime is set in the constructor, so the first switch comes a little over 500 ms
        // after creation.
        if (System.currentTimeMillis() - lastSwitchTime > 500L) {
            attachNamedActors();
        }
        // Checked on every act, so the banner hides on the first frame after reconnecting ends.
        if (!SupportUtils.game.getNetwork().isReconnecting()) {
            hide();
        }
    }

    // Shows the current animation frame and fades out the previously visible ones.
    private void attachNamedActors() {
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            Color color = image.getColor();
            if (i == frameIndex) {
                color.a = 1.0f;
            } else if (color.a > 0.0f) {
                // Starts a 0.4 s tween toward 0 only for frames whose alpha is above 0, so frames
                // that have already faded get no new tween.
                Tween tween = Tween.to(image, 3, 0.4f).target(0.0f);
                SupportUtils.game.getTweenManager().add(tween);
            }
        }
        frameIndex ++;
        // Wraps after the fourth frame, giving 0, 1, 2, 3, 0 to match the four images.
        if (frameIndex > 3) {
            frameIndex = 0;
        }
        lastSwitchTime = System.currentTimeMillis();
    }
}
