package com.prirevik.common.specialevent.model.components;

import com.helpshift.ModeRewardPool;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.EnumMap;
import java.util.Map;

/**
 * One reward pool per enum phase. The map starts empty, so phases have to be filled in before
 * lookup.
 */
public class EnumRewardPoolMap<G extends Enum<G>, I extends ItemKey, R extends Enum<R> & ContentValue>
        extends EventComponent {

    private final Map<G, ModeRewardPool<I, R>> rewardPools;

    public EnumRewardPoolMap(EventMarker event, Class<G> phases) {
        super(event);
        // The map is fixed to the phases enum, so a key of another enum type fails when it is put.
        rewardPools = new EnumMap<>(phases);
    }

    public final Map<G, ModeRewardPool<I, R>> getRewardPools() {
        return rewardPools;
    }
}
