/*
 * Handles the click on the gray craft button shown when a recipe cannot be crafted directly. It
 * first checks gold, stamina and raid tickets against the recipe's net resource change. If the
 * player is short of one of them, it hides the dialog and opens that resource's prompt. Otherwise
 * it shows an error on the top screen, and the recipe status picks which error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

import app.SupportUtils;

import java.util.EnumSet;

final class AutoCraftListener extends VisibleClickListener {

    private CraftCostDialog dialog;
    private CraftPlan recipe;

    AutoCraftListener(CraftCostDialog dialog, CraftPlan recipe) {
        this.dialog = dialog;
        this.recipe = recipe;
    }

    @Override
    public final void onClick(InputEvent event) {

        // Check if we need to help the player along with resources
        PlayerData playerData = SupportUtils.game.getUser();
        // EnumSet iterates in enum declaration order, so when several resources are short, the
        // first one in that order gets the prompt.
        for (ResourceType type : EnumSet.of(ResourceType.GOLD, ResourceType.STAMINA, ResourceType.RAID_TICKETS)) {
            if (!recipe.netResources.containsKey(type)) {
                continue;
            }

            // We have some of this resource. Are we gaining or losing?
            if (playerData.getResource(type) < -recipe.netResources.get(type)) {
                // Take player to resources page (after closing this dialog)
                this.dialog.hide();
                // A negative net value is a loss: with net stamina -12 and 5 owned, 5 < 12, so the
                // prompt opens. A positive net value makes the bound negative, so it never
                // triggers. The dialog is hidden before the prompt is shown.
                UiNavHelper.showResourcePrompt(type, "autoCraft", "");
                return;
            }
        }

        // Reached only when none of the checked resources is short.
        switch (recipe.status) {
            case NO_RECIPE:
            case UNAVAILABLE:
                SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.NOT_CRAFTABLE_ITEM);
                break;
            default:
                SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.ERROR);
                break;
        }
    }
}
