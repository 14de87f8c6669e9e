/*
 * Handles a tap on a hero card: a hero above the player's team level gets an error on the top
 * screen, a hero still on cooldown is ignored, and otherwise a hire confirmation dialog opens. Its
 * confirm callback holds this listener so the later hire request can read the entry and the
 * screen's mode, tier and lock flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.PendingUnitData;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Pops a confirmation dialog for a particular hero when the player
 * taps its card
 */
final class HeroTapListener extends VisibleClickListener {

    /** The view listening to taps */
    final HireHeroPickerScreen screen;

    /** The item the card represents */
    final PendingUnitData entry;

    HeroTapListener(HireHeroPickerScreen view, PendingUnitData entry) {
        this.screen = view;
        this.entry = entry;
    }

    @Override
    public final void onClick(InputEvent event) {
        int requiredLevel = MercenaryHelper.getEffectiveLevel(entry.unit);
        if (requiredLevel > SupportUtils.game.getUser().getTeamLevelRaw()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.levelRequiredText.format(requiredLevel));
            return;
        } else if (entry.time > TimeUtil.serverNow()) {
            // No message here; the card already shows the cooldown countdown.
            return;
        }
        // A new listener and dialog are built on each tap, each bound to this card's entry.
        ChangeListener listener = new HireConfirmListener(this);
        new HireConfirmDialog(entry, listener, screen.pickMode).show();
    }
}
