package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

/**
 * Listener for when buying a chest is clicked
 * Confirms the purchase before buying it and applying any deltas
 */
final class ChestBuyListener extends VisibleClickListener {
    /** The panel that created this listener */
    final AscendPanel owner;
    /** The Tier we are buying */
    final Tier request;
    /** The Unit Data being upgraded from the original dialog */
    final UnitData target;
    /** The HeroClass sent along with the purchase */
    final HeroClass sourceMessage;
    /** The type of Essence bought */
    final EssenceTier extraMessage;
    /** The handler that is told about a successful purchase */
    final ChestResultHandler callback;

    /** Basic initializer;  Assigns all values to fields for later, does not actually trigger the callback */
    ChestBuyListener(AscendPanel passOwner, Tier passChestType, UnitData passTarget, HeroClass passSource, EssenceTier passEssenceType, ChestResultHandler passCallback) {
        owner = passOwner;
        request = passChestType;
        target = passTarget;
        sourceMessage = passSource;
        extraMessage = passEssenceType;
        callback = passCallback;
    }

    /** Checks that every cost can be paid, then asks the player to confirm the purchase */
    @Override
    public final void onClick(InputEvent event) {
        // Stops at the first cost the user cannot cover, so at most one dialog or error is shown
        // per click.
        for (ResourceType cost : HeroEssenceHelper.getEssenceRewards(request).keySet()) {
            if (HeroEssenceHelper.getEssenceRewards(request).get(cost) > SupportUtils.game.getUser().getResource(cost)) {
                // A gold shortfall opens the gold purchase dialog instead of an error.
                if (cost == ResourceType.GOLD) {
                    new BuyGoldDialog().show();
                } else {
                    SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.missingResourceError(owner.player, cost));
                }
                // Nothing is confirmed or sent once any cost is short.
                return;
            }
        }

        // Every check has passed here. The message shows the hero XP cost, then the gold cost,
        // from the same table the checks used. ChestBuyCallback sends the request only after the
        // player confirms.
        new EssenceBuyConfirmDialog(this, UiResources.ESSENCE_PURCHASE_TITLE, true, false)
                .setMessage(UiResources.ESSENCE_PURCHASE_COST.format(
                        UiIconPaths.formatFull(HeroEssenceHelper.getEssenceRewards(request).get(ResourceType.HERO_XP)), DisplayStringUtil.resourceName(ResourceType.HERO_XP),
                        UiIconPaths.formatFull(HeroEssenceHelper.getEssenceRewards(request).get(ResourceType.GOLD)), DisplayStringUtil.resourceName(ResourceType.GOLD)))
                .setFirstText(UiResources.ESSENCE_PURCHASE_FIRST_CHOICE)
                .setSecondText(UiResources.ESSENCE_PURCHASE_SECOND_CHOICE)
                .setCallback(new ChestBuyCallback(this))
                .confirm();
    }
}
