package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that shows the attack screen's combat result at once, or after the longest animation
 * still playing when the round-end delay was not cut to zero by the timer.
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
        // With animations still playing, the result waits for them
        if (this.target.autoAdvanceDelay != 0.0F && this.target.pendingDelay > 0.0F)
        {
            Tween tween = (Tween)Tween.call(new IndexSelectionListener(this)).delay(this.target.pendingDelay);
            this.target.updater.add(tween);
        }
        else
        {
            BattleAttackScreen screen = this.target;
            // Timed out or nothing playing: shows the result immediately.
            screen.showCombatResult(screen.hasNextWave(), false);
        }
    }

    final BattleAttackScreen target;
}
