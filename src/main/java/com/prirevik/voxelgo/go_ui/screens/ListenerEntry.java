/*
 * Mutable holder that pairs an event listener with a class and a name.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;

final class ListenerEntry {
    public Class type;
    public String name;
    public EventListener2 listener;

    ListenerEntry() {
    }

}
