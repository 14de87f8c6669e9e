/*
 * Receives the item chosen in the prestige picker and stores it as the relic of the hero in the
 * panel that PrestigeListener belongs to.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.PrestigeItemType;

final class PrestigeSelectionCallback implements ValueCallback<PrestigeItemType>
{
    private PrestigeListener prestigeAction;
    
    PrestigeSelectionCallback(PrestigeListener action)
    {
        this.prestigeAction = action;
    }
    
    @Override
    public void accept(PrestigeItemType type)
    {
        // This overwrites any earlier relic; the panel shows no label for it, so nothing else on
        // screen changes.
        this.prestigeAction.panel.hero.relic = type;
    }

}
