/*
 * Claims the first reward box in its items list when clicked. The box's first bonus reward decides
 * what is shown: a hero skin opens the skin reveal screen unless skipSkinPopup is set, and
 * anything else opens the rewards popup with all bonus rewards. The box is then opened on the
 * server and removed from the owner's factionWinRewardBoxes, and the owner is rebuilt with
 * showGift cleared.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SkinRevealScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;

final class RewardClaimListener extends VisibleClickListener {
    private boolean skipSkinPopup;
    private FactionPanel owner;
    /**
     * Raw list of RewardBox entries; onClick reads only the first one, so the list must hold at
     * least one.
     */
    private List items;

    RewardClaimListener(FactionPanel owner, List items, boolean skipSkinPopup) {
        this.owner = owner;
        this.items = items;
        this.skipSkinPopup = skipSkinPopup;
    }

    @Override
    public final void onClick(InputEvent event) {
        LootItemKind lootItemKind = LootItemKind.DEFAULT;
        UnitType unitType = UnitType.DEFAULT;
        RewardBox nextRewardBox = (RewardBox) this.items.get(0);
        // A null box, or one with no bonus rewards, leaves everything unchanged: no popup, no
        // server request and no removal.
        if (nextRewardBox != null && nextRewardBox.bonusRewards != null && !nextRewardBox.bonusRewards.isEmpty()) {
            RewardDrop rewardDrop = (RewardDrop) nextRewardBox.bonusRewards.get(0);
            ItemCategory itemCategory = ItemStats.getCategory(rewardDrop.itemType);
            if (itemCategory == ItemCategory.HERO_SKIN) {
                lootItemKind = rewardDrop.itemType;
                // The unit for the reveal screen is looked up from the skin item itself.
                unitType = SkinUtil.getUnitForSkin(lootItemKind);
                if (!this.skipSkinPopup) {
                    SupportUtils.game.getScreenManager().showScreen(new SkinRevealScreen(lootItemKind, unitType, null));
                }
            } else {
                UiIconPaths.showRewardsPopup(this.owner.skin, nextRewardBox.bonusRewards);
            }
            ServerRequests.openChest(nextRewardBox, RewardType.REWARD_1);
            this.owner.showGift = false;
            this.owner.detail.factionWinRewardBoxes.remove(nextRewardBox);
            this.owner.rebuild();
        }
    }
}
