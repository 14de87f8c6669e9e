package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Top HUD bar showing the tracked resources
 */
public final class ResourceBarPanel extends HeaderBar {

    public ResourceBarPanel(AtlasSkin context) {
        super(context);
    }

    @Override
    protected final MapHudBar createFooter(AtlasSkin context) {
        return new TopMenuBar(context);
    }

    /**
     * Gets the resources displayed in the top HUD, in the order in which they should be displayed.
     */
    @Override
    protected final Array<ResourceType> getResourceTypes() {
        // A new array is built on each call, so callers may change it freely.
        Array<ResourceType> types = new Array<ResourceType>();
        types.add(ResourceType.GOLD);
        types.add(ResourceType.DIAMONDS);
        types.add(ResourceType.STAMINA);
        return types;
    }
}
