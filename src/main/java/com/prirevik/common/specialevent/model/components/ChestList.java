/*
 * Keeps the list of chest entries that belong to one event, as an event component. The list starts
 * empty, and getChests hands out that same mutable list, so entries are added and read through it.
 */
package com.prirevik.common.specialevent.model.components;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.common.specialevent.rewards.EventChestData;

import java.util.ArrayList;
import java.util.List;

public class ChestList<R extends Enum<R> & ContentValue, D extends ContentValue, S extends IEventChestStats<D,?,?>>
        extends EventComponent {

    private List<EventChestData<R, D, S>> chests = new ArrayList<>();

    public ChestList(EventMarker event) {
        super(event);
    }

    public final List<EventChestData<R, D, S>> getChests() {
        return chests;
    }
}
