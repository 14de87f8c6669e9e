package com.prirevik.voxelgo.game.objects.portallords;

import java.util.Map;

/**
 * Read and write access to one owner's Portal Lords task data.
 */
public interface PortalLordsData {
    // Obtains the ID for this portal lord's data
    long getOwnerId();

    // Modifies the reset count for this data
    void setResetCount(int resets);

    // Obtains the active task for a given player
    PortalLordsTask findActiveTask(long id);

    // Obtains all tasks, keyed by task ID
    Map<Long, ? extends PortalLordsTask> getEntries();

    // Obtains the reset count for this data
    int getResetCount();

    /**
     * Counter view for a member; implementations may return a detached view for unknown members.
     */
    PortalLordsCounter getCounterView(long owner);

    /**
     * Null when no task has that ID.
     */
    PortalLordsTask getTask(long questId);
}
