package com.helpshift;

import com.prirevik.common.specialevent.SpecialEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reward pool of one game mode: the events that add to its rewards, and the multipliers
 * already worked out from them, cached per resource, per item and per name.
 *
 * @param <I> the item type
 * @param <R> the resource enum
 */
public class ModeRewardPool<I, R extends Enum<R>> {
    private final List<SpecialEvent<?>> events = new ArrayList<>();
    private final Map<R, Integer> byResource;
    private final Map<I, Integer> byItem = new HashMap<>();
    private final Map<String, Integer> byName = new HashMap<>();

    public ModeRewardPool(Class<R> resourceClass) {
        this.byResource = new EnumMap<>(resourceClass);
    }

    /** The events of this pool. */
    public final List<SpecialEvent<?>> getEvents() {
        return this.events;
    }

    /** Multipliers cached per resource. */
    public final Map<R, Integer> getResourceCache() {
        return this.byResource;
    }

    /** Multipliers cached per item. */
    public final Map<I, Integer> getItemCache() {
        return this.byItem;
    }

    /** Multipliers cached per name. */
    public final Map<String, Integer> getNameCache() {
        return this.byName;
    }
}
