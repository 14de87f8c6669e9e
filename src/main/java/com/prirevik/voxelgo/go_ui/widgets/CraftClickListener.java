/*
 * Handles a click on the craft button. It first checks that the craft is affordable, then flies a
 * copy of each ingredient icon onto the crafted-item slot. On the shared tween manager it
 * schedules a flash at 0.4s and the real craft at 0.5s, and it reports the press to the tutorial.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class CraftClickListener extends VisibleClickListener {
    private CraftPanel panel;
    private ResourceBadge2 craftButton;

    CraftClickListener(CraftPanel panel, ResourceBadge2 craftButton) {
        this.panel = panel;
        this.craftButton = craftButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Passing true makes canCraft show the missing currency or part itself, so a refused click
        // just returns with no animation.
        if (!CraftPanel.canCraft(true, panel.item)) {
            return;
        }

        SupportUtils.game.getSoundManager().playRandomVariant("hero_craft");
        for (ItemSlot2 source : panel.ingredientButtons) {
            // Each shadow is a new slot made for the ingredient's kind, so the real ingredient
            // button stays in place while the copy moves.
            final ItemSlot2 shadow = new ItemSlot2(panel.skin, (LootItemKind) source.getValue());
            Vector2 startCoords = source.localToStageCoordinates(new Vector2());
            Vector2 target_coords = panel.heroButton.localToStageCoordinates(new Vector2());

            if (SupportUtils.game.getStage() != null) {
                SupportUtils.game.getStage().addActor(shadow);
            }
            shadow.setBounds(startCoords.x, startCoords.y, source.getWidth(), source.getHeight());
            // The shadow tweens over 0.5s toward the hero slot's stage coordinates, and its
            // removal is scheduled at the same 0.5s so it disappears on arrival.
            Tween toHero = Tween.to(shadow, 8, 0.5f).target(target_coords.x, target_coords.y);
            SupportUtils.game.getTweenManager().add(toHero);
            Tween deleteIcon = Tween.call(new RemoveHeroButtonCallback(panel, shadow)).delay(0.5f);
            SupportUtils.game.getTweenManager().add(deleteIcon);
        }

        // Wait a bit and show a flash
        Tween showFlash = Tween.call(new CraftFlashCallback(panel)).delay(0.4f);
        SupportUtils.game.getTweenManager().add(showFlash);

        // Wait a bit and actually craft the thing
        Tween performCraft = Tween.call(new CraftExecuteCallback(panel)).delay(0.5f);
        // The craft runs once the shadows have arrived and been removed, after the 0.4s flash has
        // started.
        SupportUtils.game.getTweenManager().add(performCraft);

        TutorialEvent.fireButtonPressed(craftButton);
    }
}
