/*
 * Change listener for the item panel's get button. Each change grants one of the reward item
 * through SupportUtils. If the top screen is a hero detail screen, it then refreshes that screen's
 * equipment panel so the new item appears.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class RefreshOnChangeListener extends ChangeListener {
    
    private ItemSourcePanel owner;
    private LootItemKind rewardType;

    RefreshOnChangeListener(ItemSourcePanel owner, LootItemKind rewardType) {
        this.owner = owner;
        this.rewardType = rewardType;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SupportUtils.giveItem(rewardType, 1);
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        // Top screens of any other type are left as they are.
        if (screen instanceof HeroDetailScreen) {
            ((HeroDetailScreen)screen).refreshEquipmentPanel();
        }
    }
}
