/*
 * Repeat-click listener for the counter's plus button. Each repeat moves the value one step
 * forward through CryptBattles.levelIndices, stopping at 20.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class IncrementRepeatListener extends RepeatClickListener {

    private CounterWidget counter;

    private CryptSelectDialog owner;

    IncrementRepeatListener(CounterWidget counter, Button button, CryptSelectDialog dialog) {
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
        if (this.counter.value == 20) {

            return false;
        }

        CounterWidget widget = this.counter;
        int next = 20;
        boolean take = false;
        // Walks levelIndices in order and takes the entry after the one equal to the current
        // value, so with {0, 5, 10, 20}, 10 becomes 20. When the value is the last entry or is not
        // present, next stays 20.
        for (int lv : CryptBattles.levelIndices) {
            if (take) {
                next = lv;
                break;
            }
            if (lv == widget.value) {
                take = true;
            }
        }
        // The result is clamped to 0..100, and the label is refreshed only when the value changes.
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
