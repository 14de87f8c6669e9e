/*
 * One entry of a merchant's stock, as Player.getMerchantItems returns them: a RewardDrop item with
 * its category and count, plus locked and visible flags.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public interface CurrencyStack
{
    boolean isLocked ();

    void setItem (RewardDrop item);

    void setLocked (boolean locked);

    RewardDrop getItem ();

    boolean isVisible ();

    ResourceType getCategory ();

    int getCount ();
}
