package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that applies the attack screen's current selection at once or after its countdown
 * delay.
 */
final class CountdownListener implements TweenCallback
{
    CountdownListener(BattleAttackScreen screen)
    {
        this.target = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        // With a pending countdown, the selection is applied after the delay
        if (this.target.countdownTime != 0.0F && this.target.countdownDelay > 0.0F)
        {
            Tween tween = (Tween)Tween.call(new IndexSelectionListener(this)).delay(this.target.countdownDelay);
            this.target.updater.add(tween);
        }
        else
        {
            BattleAttackScreen screen = this.target;
            // No countdown or no delay: applies the current selection immediately.
            screen.select(screen.getIndex(), false);
        }
    }

    final BattleAttackScreen target;
}
