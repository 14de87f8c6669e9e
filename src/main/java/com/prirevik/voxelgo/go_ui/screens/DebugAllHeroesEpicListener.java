/*
 * On click, it sends the debug command with ID "allHeroesEpic" for the current user. The request
 * is built by hand through CommandDispatcher instead of the sendDebugCommand helper.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;

import java.util.HashMap;

import app.SupportUtils;

final class DebugAllHeroesEpicListener extends VisibleClickListener {

    private DebugScreen screen;

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The command ID goes in a parameter map under ClientEventParam.ID, and every other
        // argument to processPlayerCommand is null.
        HashMap hashMap = new HashMap();
        hashMap.put(ClientEventParam.ID, "allHeroesEpic");
        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, hashMap, null);
    }

    DebugAllHeroesEpicListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }
}
