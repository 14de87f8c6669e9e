/*
 * Repeat-click listener for the counter's minus button. Each repeat moves the counter value one
 * step back through CryptBattles.levelIndices and refreshes the label.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class DecrementRepeatListener extends RepeatClickListener {
    private CounterWidget counter;

    private CryptSelectDialog owner;

    DecrementRepeatListener(CounterWidget counter, Button button, CryptSelectDialog dialog) {
        super(button);
        this.counter = counter;
        this.owner = dialog;
    }

    @Override
    protected final void onPress(Object state) {
    }

    @Override
    protected final int getSlowThreshold() {
        return 15;
    }

    @Override
    protected final int getFastThreshold() {
        return 20;
    }

    @Override
    protected final int getFastestThreshold() {
        return 25;
    }

    @Override
    protected final boolean onRepeat(Object state, int numRepeats, int speedLevel) {
        if (this.counter.value == CryptBattles.levelIndices[0]) {
            return false;
        }

        CounterWidget widget = this.counter;
        int next = 20;
        boolean take = false;
        // Walks levelIndices from the end and takes the entry visited right after the one equal to
        // the current value, which is the entry before it in the array. With {0, 5, 10}, 10
        // becomes 5. If the value matches no entry, next keeps its starting 20.
        for (int i = CryptBattles.levelIndices.length - 1; i >= 0; i--) {
            int lv = CryptBattles.levelIndices[i];
            if (take) {
                next = lv;
                break;
            }
            if (lv == widget.value) {
                take = true;
            }
        }
        // The result is clamped to 0..100, and the label is refreshed only on a real change.
        int dest = MathUtils.clamp(next, 0, 100);
        if (widget.value != dest) {
            widget.value = dest;
            widget.updateLabel();
        }

        return true;
    }

    @Override
    protected final void onRelease(Object state, int numRepeats) {
    }
}
