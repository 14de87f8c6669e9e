/*
 * Points players to the cosmetics collection as a way to get an item, opening the collections
 * screen at the tab given by the stored index. Whether it is locked follows the cosmetics feature
 * unlock for the game's current user, and the locked message names that feature's unlock
 * requirement. It shows no badge or extra widget, is never hidden and returns 0 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class CosmeticChestSource implements ShopItem {
    /**
     * Boxed index of the collections tab to open, set once by the constructor.
     */
    private Integer cosmeticIndex;

    CosmeticChestSource(Integer i) {
        cosmeticIndex = i;
    }

    @Override
    public final void open() {
        // The params follow the deep-link layout: the screen key first, then the cosmetic index as
        // the tab. A null index would fail when unboxed here.
        UiNavHelper.navigateTo(ScreenId.COLLECTIONS, "", ScreenId.COLLECTIONS.getKey(), Integer.toString(cosmeticIndex));
    }

    @Override
    public final void showLockedReason() {
        // Formats the feature name with its unlock requirement and passes 5.0f as the timed
        // error's duration.
        SupportUtils.game.getScreenManager().getTopScreen().showTimedError(
                UiResources.FEATURE_UNLOCK_LEVEL.format(UiResources.COSMETICS_FEATURE, UnlockableStats.getRequirement(UnlockFeature.COSMETICS)).toString(), 5.0f);
    }

    @Override
    public final boolean isLocked() {
        // Reads the game's current user at call time instead of a stored player, so the result
        // follows whatever user the game holds then.
        return !UnlockableStats.isUnlocked(UnlockFeature.COSMETICS, SupportUtils.game.getUser());
    }

    @Override
    public final long getEndTime() {
        return 0;
    }

    @Override
    public final String getName() {
        return UiResources.COSMETICS_FEATURE.toString();
    }

    @Override
    public final String getIconPath() {
        return "common/common/chest_cosmetic_closed";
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
    public final boolean isHidden() {
        return false;
    }
}
