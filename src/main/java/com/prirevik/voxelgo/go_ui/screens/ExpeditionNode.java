/*
 * Mutable node state: its round index, a progress info object, the unit list that
 * ExpeditionFightCard shows as the node's lineup, and a completed flag. It starts with an empty
 * list and not completed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Data holder containing information about a particular chapter node.
 */
final class ExpeditionNode {
    public int index;
    public BasicUserInfo progress;
    public List<UnitData> rewards;
    public boolean completed;
    private ExpeditionMapScreen screen;

    private ExpeditionNode(ExpeditionMapScreen screen) {
        this.screen = screen;
        this.progress = new BasicUserInfo();
        this.rewards = new ArrayList<UnitData>();
        this.completed = false;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ExpeditionNode(ExpeditionMapScreen screen, byte b) {
        this(screen);
    }
}
