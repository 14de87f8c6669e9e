package com.prirevik.voxelgo.game.objects.portallords;

import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;

/**
 * One Portal Lords task; setters may dispatch events as a side effect.
 */
public interface PortalLordsTask {

    // Gets the type for this task
    public FactionEventTaskType getType();

    public FactionEventDifficulty getCategory();

    // Modifies the expires at property for this task
    public void setExpiresAt(long expiresAt);

    // Sets the current progress for this portal lord task
    public void setProgress(int progress);

    // Gets the done property for this task
    boolean isCompleted();

    // Modifies the done property for this task
    void markCompleted(boolean completed);

    // Gets the expires at property for this task
    public long getExpiresAt();

    // Gets the current progress for this portal lord task
    public int getProgress();

    // Gets the player ID for this task
    public long getPlayerId();

    // Sets the player ID for this task
    public void setPlayerId(long playerId);

    // Obtains the reward tied to this task
    public long getReward();

    // Obtains the name for this task
    public String getName();

    // Obtains the description for this task
    public String getDescription();

    // Obtains the cost for this task
    public long getCost();
}
