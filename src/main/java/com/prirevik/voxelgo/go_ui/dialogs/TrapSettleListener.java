/*
 * Shows the dust effect over the result icon once the pop-in timeline built in `showResult`
 * reaches its callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TrapSettleListener implements TweenCallback {
    private DungeonTrapWindow window;
    TrapSettleListener(DungeonTrapWindow window) {
        this.window = window;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The effect is made visible before being played, because the constructor hid it.
        window.dustPoof.setVisible(true);
        window.dustPoof.show();
    }
}
