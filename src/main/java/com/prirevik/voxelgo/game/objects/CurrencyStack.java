package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * One reward drop held in a shop or list, tracking whether it was collected or is still pending.
 */
public interface CurrencyStack
{
    boolean isCollected ();

    void setDrop (RewardDrop reward);

    void setCollected (boolean in_value);

    RewardDrop getDrop ();

    boolean isPending ();

    ResourceType getResourceType ();

    int getQuantity ();
}
