/*
 * Holds RewardDrop items keyed by int. Player.getItemMapHolder and Player.getItemMap each return
 * one for a long id.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Map;

public interface ItemMapHolder
{
    Map<Integer, RewardDrop> getItems ();

    void putItem (int key, RewardDrop value);
}
