/*
 * On a visible click, opens a GiftingScreen for the parent panel's chest type and the resource
 * type set at construction. Because the panel owner's response is read at click time, each new
 * screen uses the current response.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GiftingScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ResourceInfoClickListener extends VisibleClickListener {
    private ChestPanel parentScreen;
    private ResourceType resourceType;

    ResourceInfoClickListener(ChestPanel parent, ResourceType resource) {
        this.parentScreen = parent;
        this.resourceType = resource;
    }

    @Override
    public final void onClick(InputEvent event) {
        (new GiftingScreen(this.parentScreen.owner.response, this.parentScreen.chestType, this.resourceType)).show();
    }
}
