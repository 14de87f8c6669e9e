/*
 * Decides what a tap on a ResourceBar does. Every tap first plays the plus-button sound and
 * reports the press to the tutorial; then the first matching branch wins. DIAMONDS opens the
 * purchasing screen, and a plus/gift bar during a match runs the war stamina donation checks. A
 * plain war stamina bar in a match, or any other read-only bar, opens the resource prompt, and war
 * stamina with no match shows the no-war message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class ResourceBarClickListener extends VisibleClickListener {
    private ResourceBar bar;
    /**
     * showPurchase comes from the bar's showPlus flag, and allowMainMenu from its readOnly flag.
     */
    private boolean showPurchase;
    private boolean allowMainMenu;

    ResourceBarClickListener(ResourceBar resourceBar, boolean showPlus, boolean readOnly) {
        bar = resourceBar;
        showPurchase = showPlus;
        allowMainMenu = readOnly;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_plus_button");
        TutorialEvent.fireButtonPressed(bar);

        if (bar.resourceType == com.prirevik.voxelgo.network.messages.ResourceType.DIAMONDS) {
            UiNavHelper.navigateTo(ScreenId.PURCHASING, "DiamondMeter");
        } else if (showPurchase && SupportUtils.game.getCurrentMatch() != null) {
            //If we are at War and clicked on War stamina buy/gift

            MatchImpl CW = SupportUtils.game.getCurrentMatch();
            // meClone is the user's own unit and toGift is the shown member's unit, both looked up
            // on side one; this branch needs bar.warStaminaInfo to be set.
            UnitImpl meClone = CW != null ? CW.getSideOneData()
                    .findUnit(SupportUtils.game.getUser().getId()) : null;
            UnitImpl toGift = CW != null ? CW.getSideOneData()
                    .findUnit(bar.warStaminaInfo.user.userId) : null;

            // When the user has stars to give, the donation limit between the two units is checked
            // first, then the recipient's speed against the guild's maximum donation; the gift
            // dialog opens only if both checks pass.
            if (meClone != null && toGift != null && meClone.getStars() > 0) {
                //Check whether we can still donate war stamina
                if (WarStaminaUtil.donationLimit(SupportUtils.game.getGuild(), meClone, toGift) <= 0) {
                    SupportUtils.game.getScreenManager().getNotifier()
                            .showError(ActionError.WAR_STAMINA_DONATIONS_MAXED);
                    return;
                }
                //check the recipient's storage
                else if (toGift.getSpeed() >= WarStaminaUtil.maxDonation(SupportUtils.game.getGuild(),
                        new UnitImpl(meClone.getData()))) {
                    SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.warStaminaStorageFull);
                    return;
                } else {
                    WarStaminaDialog2 dialog = new WarStaminaDialog2(bar.warStaminaInfo.user.userId, bar.warStaminaInfo.user.name, 5);
                    dialog.show();
                    return;
                }
            } else if (meClone == null || toGift == null
                    || !GuildPermissions.canDonateWarToMembers(SupportUtils.game.getUser().getUserGuildRole())
                    || SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy() <= 0) {
                // With both units found but zero stars, this error shows when the user's guild
                // role may not donate or side one's max energy is not positive; a missing unit
                // shows it too. If none of these holds, the gift dialog still opens.
                SupportUtils.game.getScreenManager().getNotifier()
                        .showError(ActionError.NOT_ENOUGH_WAR_STAMINA);
                return;
            } else {
                WarStaminaDialog2 dialog = new WarStaminaDialog2(bar.warStaminaInfo.user.userId, bar.warStaminaInfo.user.name, 5);
                dialog.show();
            }
        } else if (!showPurchase && bar.resourceType == com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA && SupportUtils.game
                .getCurrentMatch() != null) {
            // During a match, a war stamina bar without the plus flag opens the prompt only when
            // the bar is read-only.
            if (allowMainMenu) {
                UiNavHelper.showResourcePrompt(bar.resourceType, "MainMenu", null);
            }
        } else if (bar.resourceType == com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA && SupportUtils.game.getCurrentMatch() == null) {
            //If we are not at war and click on War stamina buy/gift icons
            SupportUtils.game.getScreenManager().getNotifier()
                    .showMessage(UiResources.noWarMessage);
        } else if (allowMainMenu) {
            // For any other case, only read-only bars open the resource prompt.
            UiNavHelper.showResourcePrompt(bar.resourceType, "MainMenu", null);
        }

    }

}
