/*
 * One faction task at one difficulty, as expanded by FactionEvent from a raw task entry; all
 * fields are public and mutable.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;

public final class FactionTaskInfo {
    public FactionEventTaskType type;
    public FactionEventDifficulty difficulty;
    public String taskData;
    public String taskData2;

    /**
     * Every field starts at DEFAULT or an empty string, so none is null until a caller assigns
     * one.
     */
    public FactionTaskInfo() {
        this.type = FactionEventTaskType.DEFAULT;
        this.difficulty = FactionEventDifficulty.DEFAULT;
        this.taskData = "";
        this.taskData2 = "";
    }

    @Override
    public final String toString() {
        return "FactionTaskInfo [type=" + this.type + ", difficulty=" + this.difficulty + ", taskData=" + this.taskData + ", taskData2=" + this.taskData2 + "]";
    }
}
