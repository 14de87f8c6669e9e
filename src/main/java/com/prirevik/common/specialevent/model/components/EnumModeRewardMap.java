package com.prirevik.common.specialevent.model.components;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rewards.MultiplierTable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Maps each enum mode to a multiplier table of rewards. A mode with no key has no table, so
 * lookups return null.
 */
public class EnumModeRewardMap<M extends Enum<M>, I extends ItemKey, R extends Enum<R> & ContentValue> extends EventComponent {

    private Map<M, MultiplierTable<I, R>> rewardsByMode;

    public EnumModeRewardMap(EventMarker event, Class<M> modes) {
        super(event);
        // The EnumMap is bound to the modes class, and its iteration order follows enum
        // declaration order.
        rewardsByMode = new EnumMap<>(modes);
    }

    public final Map<M, MultiplierTable<I, R>> getRewardsByMode() {
        return rewardsByMode;
    }
}
