/*
 * Exposes the claimed-rewards map of a LoginEventStateData message as an ItemMapHolder. getItems
 * returns that map itself, so putItem and outside edits change the message.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LoginEventStateData;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Map;

public final class ItemMapWrapper implements ItemMapHolder {
    private LoginEventStateData message;

    /**
     * Builds a fresh message tagged with the given event id; setMessage can later swap in another
     * message.
     */
    public ItemMapWrapper(long eventId) {
        this.message = new LoginEventStateData();
        this.message.eventId = eventId;
    }

    public final void setMessage(LoginEventStateData message) {
        this.message = message;
    }

    @Override
    public final Map<Integer, RewardDrop> getItems() {
        return this.message.extra.rewardsClaimed;
    }

    @Override
    public final void putItem(int key, RewardDrop drop) {
        this.message.extra.rewardsClaimed.put(key, drop);
    }

    public ItemMapWrapper(LoginEventStateData message) {
        this.message = message;
    }
}
