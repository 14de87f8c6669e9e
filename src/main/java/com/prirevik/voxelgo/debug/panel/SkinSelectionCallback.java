/*
 * Stores the loot item kind chosen in the skin picker as the item of the hero in SkinListener's
 * panel.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.LootItemKind;

final class SkinSelectionCallback implements ValueCallback<LootItemKind>
{
    private SkinListener skinAction;
    
    SkinSelectionCallback(SkinListener action)
    {
        this.skinAction = action;
    }
    
    @Override
    public void accept(LootItemKind item)
    {
        this.skinAction.panel.hero.item = item;
    }

}
