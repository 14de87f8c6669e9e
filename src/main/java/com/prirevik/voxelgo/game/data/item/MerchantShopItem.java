/*
 * Presents one merchant type as a ShopItem. The stored MerchantType drives every behaviour: its
 * display name, the screen that open navigates to, the unlock check against the game's current
 * user, and the message showLockedReason puts on the top screen. The icon is fixed, and no badge,
 * custom actor, end time or hiding is offered.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class MerchantShopItem implements ShopItem {

    /**
     * Set once in the constructor and never reassigned here; a null type would make open and
     * showLockedReason throw when they switch on it.
     */
    private MerchantType type;

    MerchantShopItem(MerchantType type) {
        this.type = type;
    }

    @Override
    public final String getName() {
        return DisplayStringUtil.traderName(this.type);
    }

    @Override
    public final String getIconPath() {
        return "common/common/icon_merchant";
    }

    @Override
    public final void open() {
        // Nine types have dedicated shop screens; every other MerchantType falls through to the
        // generic MERCHANT screen.
        switch (this.type) {
            case BATTLE_ARENA:
                UiNavHelper.navigateTo(ScreenId.BATTLE_ARENA_SHOP);
                break;
            case EXPEDITION:
                UiNavHelper.navigateTo(ScreenId.EXPEDITION_SHOP);
                break;
            case CRYPT:
                UiNavHelper.navigateTo(ScreenId.CRYPT_SHOP);
                break;
            case PEDDLER:
                UiNavHelper.navigateTo(ScreenId.PEDDLER);
                break;
            case BLACK_MARKET:
                UiNavHelper.navigateTo(ScreenId.BLACK_MARKET);
                break;
            case WAR_SHOP:
                UiNavHelper.navigateTo(ScreenId.WAR_SHOP);
                break;
            case ROYAL_TOURNAMENT:
                UiNavHelper.navigateTo(ScreenId.ROYAL_TOURNAMENT_SHOP);
                break;
            case EPIC_GEAR:
                UiNavHelper.navigateTo(ScreenId.EPIC_GEAR_SHOP);
                break;
            case DIAMOND_SHOP:
                UiNavHelper.navigateTo(ScreenId.DIAMOND_SHOP);
                break;
            default:
                UiNavHelper.navigateTo(ScreenId.MERCHANT);
                break;
        }

    }

    @Override
    public final boolean isLocked() {
        // Converts the merchant type to its unlockable stat and negates the unlock test, so true
        // means the user has not yet reached the requirement.
        return !UnlockableStats.isUnlocked(UnlockableStats.fromShopType(this.type), SupportUtils.game.getUser());
    }

    @Override
    public final void showLockedReason() {
        // Only five types have a message; PEDDLER, BLACK_MARKET, WAR_SHOP, DIAMOND_SHOP and any
        // other type show nothing here, even when isLocked reports true.
        switch (this.type) {
        case BATTLE_ARENA:
            // Each branch fills the same spriteSlot069 template with the shop's label handle and
            // the requirement of its matching UnlockFeature; the EPIC_GEAR type uses
            // EPIC_GEAR_SHOP.
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                    UiResources.spriteSlot069.format(
                            UiResources.handle207.toString(), UnlockableStats.getRequirement(UnlockFeature.BATTLE_ARENA)), false);
            break;
        case EXPEDITION:
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                    UiResources.spriteSlot069.format(
                            UiResources.handle218.toString(), UnlockableStats.getRequirement(UnlockFeature.EXPEDITION)), false);
            break;
        case CRYPT:
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                    UiResources.spriteSlot069.format(
                            UiResources.handle214.toString(), UnlockableStats.getRequirement(UnlockFeature.CRYPT)), false);
            break;
        case ROYAL_TOURNAMENT:
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                    UiResources.spriteSlot069.format(
                            UiResources.handle230.toString(), UnlockableStats.getRequirement(UnlockFeature.ROYAL_TOURNAMENT)), false);
            break;
        case EPIC_GEAR:
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                    UiResources.spriteSlot069.format(
                            UiResources.handle217.toString(), UnlockableStats.getRequirement(UnlockFeature.EPIC_GEAR_SHOP)), false);
            break;
        default:
            break;
        }        
    }

    @Override
    public Actor getBadge() {
        // Null here, as in createActor, means this item supplies no actor of its own.
        return null;
    }

    @Override
    public Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public long getEndTime() {
        return -1;
    }
    @Override
    public boolean isHidden () {
        // Merchant entries are never hidden, whatever their type or lock state.
        return false;
    }

}
