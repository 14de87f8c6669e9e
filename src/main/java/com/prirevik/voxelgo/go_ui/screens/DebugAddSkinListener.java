/*
 * On change, it shows the skin reveal screen for a fixed skin item on the BLUE_MAGE hero, through
 * the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.go_ui.dialogs.SkinRevealScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import app.SupportUtils;

final class DebugAddSkinListener extends ChangeListener {

    private DebugScreen screen;

    DebugAddSkinListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // The skin is found by its constant name as a string through EnumParser.lookup, so
        // renaming that LootItemKind constant is not caught at compile time.
        SupportUtils.game.getScreenManager().showScreen(new SkinRevealScreen(EnumParser.lookup(LootItemKind.class, "SKIN_BLUE_MAGE_PUNK"), UnitType.BLUE_MAGE, null));
    }
}
