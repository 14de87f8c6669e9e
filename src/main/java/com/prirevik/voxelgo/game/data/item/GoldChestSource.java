/*
 * Lists the gold chest screen as an item source, with a fixed name and icon and navigation to the
 * gold chest screen. isLocked always returns false, so showLockedReason is left empty; the entry
 * has no badge or extra widget, is never hidden and returns -1 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class GoldChestSource implements ShopItem {
    @Override
    public final String getName() {
        return UiResources.GOLD_CHEST.toString();
    }

    @Override
    public final void open() {
        UiNavHelper.navigateTo(ScreenId.CHESTS_GOLD);
    }

    @Override
    public final long getEndTime() {
        return -1;
    }

    @Override
    public final String getIconPath() {
        // Same icon path as the silver chest source; only the name and the target screen tell the
        // two apart.
        return "common/common/icon_battle_hud_chest";
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public final Actor getBadge() {
        return null;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final void showLockedReason() {
    }

    @Override
    public final boolean isHidden() {
        return false;
    }
}
