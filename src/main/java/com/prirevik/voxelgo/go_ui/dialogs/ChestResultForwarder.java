package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Passes grant and consume calls through to another {@link ChestResultHandler}.
 * Unit-type responses are ignored.
 */
final class ChestResultForwarder implements ChestResultHandler {
    /** The panel this forwarder was created for */
    private AscendPanel owner;
    /** The handler that receives the forwarded calls */
    private ChestResultHandler delegate;

    /** Initializer for the glue object */
    ChestResultForwarder(AscendPanel passOwner, ChestResultHandler passDelegate) {
        // Both references are kept as given; a null delegate only fails once a grant or consume
        // call arrives.
        owner = passOwner;
        delegate = passDelegate;
    }

    /** No Op */
    @Override
    public final void onResponse(UnitType unit) {

    }

    /** Passthrough */
    @Override
    public final void grantReward(UnitData unit, HeroClass from, Tier tier, EssenceTier action) {
        // Arguments go to the delegate unchanged and in the same order.
        delegate.grantReward(unit, from, tier, action);
    }

    /** Passthrough */
    @Override
    public final void consumeReward(UnitData unit, HeroClass from, Tier tier, EssenceTier action) {
        // Arguments go to the delegate unchanged and in the same order.
        delegate.consumeReward(unit, from, tier, action);
    }
}
