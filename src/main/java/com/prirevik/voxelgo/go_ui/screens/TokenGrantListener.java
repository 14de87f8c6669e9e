/*
 * Grants 5000 of each of six token resources through SupportUtils.giveResource each time the
 * attached widget fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class TokenGrantListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // There is one call per token type, in a fixed order. Each press repeats all six grants
        // with the same long amount of 5000.
        SupportUtils.giveResource(ResourceType.CRYPT_TOKENS, 5000L);
        SupportUtils.giveResource(ResourceType.BATTLE_TOKENS, 5000L);
        SupportUtils.giveResource(ResourceType.EXPEDITION_TOKENS, 5000L);
        SupportUtils.giveResource(ResourceType.WAR_TOKENS, 5000L);
        SupportUtils.giveResource(ResourceType.ROYAL_T_TOKENS, 5000L);
        SupportUtils.giveResource(ResourceType.EXOTIC_TOKENS, 5000L);

    }

    TokenGrantListener (DebugScreen screen){
        this.screen= screen;
    }
}
