/*
 * Plain data holder pairing a hero and a HeroClass message with progress state: reward pairs, a
 * timestamp, a progress count and a rewarded flag. The constructor sets only the hero and the
 * message.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.HeroClass;

import java.util.ArrayList;
import java.util.List;

public final class QuestProgress {
    /**
     * Starts empty; each entry pairs a SlotEntry with an Integer.
     */
    public List<Pair<SlotEntry, Integer>> rewards = new ArrayList<>();
    public long timestamp = 0;
    public int progress = 0;
    public boolean rewarded = false;
    public Hero hero;

    public HeroClass message;

    public QuestProgress(Hero hero, HeroClass message) {
        this.hero = hero;
        this.message = message;
    }
}
