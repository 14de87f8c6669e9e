/*
 * Debug button handler: on each change event it asks SupportUtils.giveItem for a quantity of one
 * of the item kind named OPEN_MODE_DUNGEON_ENDLESS.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class EndlessModeListener extends ChangeListener {
    private DebugScreen screen;

    EndlessModeListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The kind is resolved from its name through EnumParser on every event rather than
        // referenced as a constant.
        SupportUtils.giveItem(EnumParser.lookup(LootItemKind.class, "OPEN_MODE_DUNGEON_ENDLESS"), 1);
    }

}
