package com.helpshift.common.core.network;

import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

/**
 * Sends one request to the support server and gives back its response. Implementations wrap one
 * another to add headers, retries and error handling around the call that goes out.
 */
public interface Network {
    ItemGroup execute(WelcomeWeek request);
}
