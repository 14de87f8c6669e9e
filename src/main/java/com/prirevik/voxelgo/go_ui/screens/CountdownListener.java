package com.prirevik.voxelgo.go_ui.screens;

import a.a.i;
import a.a.m;

/**
 * Callback that applies the attack screen's current selection at once or after its countdown
 * delay.
 */
final class CountdownListener implements m
{
    CountdownListener(BattleAttackScreen screen)
    {
        this.target = screen;
    }

    @Override
    public final void a(int type)
    {
        // With a pending countdown, the selection is applied after the delay
        if (this.target.countdownTime != 0.0F && this.target.countdownDelay > 0.0F)
        {
            i tween = (i)i.b(new IndexSelectionListener(this)).a(this.target.countdownDelay);
            this.target.updater.a(tween);
        }
        else
        {
            BattleAttackScreen screen = this.target;
            // No countdown or no delay: applies the current selection immediately.
            screen.select(screen.getSelection(), false);
        }
    }

    final BattleAttackScreen target;
}
