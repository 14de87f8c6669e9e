/*
 * Handles taps on cards for heroes the user does not own, in both the unlockable and the locked
 * sections. With enough stones it offers the unlock dialog, whose result goes to a
 * PromotionResultCallback. Otherwise it opens the detail screen with its boolean flag set to true,
 * unless the tutorial blocks hero details.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.UnlockHeroDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

import java.util.List;

final class LockedHeroClickListener extends VisibleClickListener {

    /**
     * Package-private so PromotionResultCallback can read the screen to refresh and the unit whose
     * type it unlocks.
     */
    final HeroManagementScreen screen;
    final UnitData unit;
    private List units;

    LockedHeroClickListener(HeroManagementScreen screen, UnitData unit, List units) {
        this.screen = screen;
        this.unit = unit;
        this.units = units;
    }

    @Override
    public final void onClick(InputEvent event) {
        // enough hero stones collected: offer to unlock right away
        if (SupportUtils.game.getUser().getItemCount(UnitStats.getStoneCost(this.unit.getUnitType())) >= UnitStats.getHeroStoneTotal(this.unit.getUnitType())) {
            new UnlockHeroDialog(this.unit.getUnitType(), new PromotionResultCallback(this)).show();
            return;
        }
        // The stone check runs before this tutorial check, so the unlock dialog still appears
        // while the hero-details lock is active.
        if (TutorialManager.isActive(ActionType.heroDetailsLocked)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialBlocked);
            return;
        }
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        SupportUtils.game.getScreenManager().showScreen(new HeroDetailScreen(this.unit, this.units, true, HeroDetailMode.DEFAULT));
    }
}
