/*
 * Runs when the stamina countdown ends. It checks whether the unit has reached max stamina, shows
 * the full heading or the countdown row, restarts the countdown to the next full time and
 * refreshes the resource bar.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBar;
import com.prirevik.voxelgo.util.TimeUtil;

final class WarStaminaTimerCallback implements CountdownListener {

    private WarStaminaDialog3 owner;
    private Unit war;
    private ResourceBar staminaTimer;
    
    WarStaminaTimerCallback(WarStaminaDialog3 owner, Unit war, ResourceBar staminaTimer) {
        this.owner = owner;
        this.war = war;
        this.staminaTimer = staminaTimer;
    }

    @Override
    public final void onCountdownEnd(CountdownLabel label) {
        // Without a unit there is nothing to recompute; the label is left at zero.
        if (war == null) {
            return;
        }
        
        int extraStamina = war.getStars();
        int totalStamina = WarStaminaUtil.maxStamina(war);
        // Same full-or-countdown choice as the dialog constructor, so both must change together.
        this.owner.valueContainer.setActor(extraStamina >= totalStamina ? WidgetFactory.headingLabelSized(UiResources.STAMINA_FULL_TEXT, 14) : this.owner.contentTable4);
        
        // Restarting from server now makes the label count again instead of staying ended.
        label.setEndTime(TimeUtil.serverNow() + WarStaminaUtil.timeToFullStamina(war));
        this.staminaTimer.refreshValue();
    }
}
