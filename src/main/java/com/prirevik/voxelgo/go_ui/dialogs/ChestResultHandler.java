/*
 * Declares the calls that chest purchase and attach code reports to; ChestResultForwarder relays
 * the grant and consume calls and ignores unit-type responses.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Receives the results of hero essence purchases and attaches
 */
public interface ChestResultHandler {
    void onResponse(UnitType unit);

    /**
     * Called by ChestBuyCallback after the server confirms an essence purchase.
     */
    void grantReward(UnitData unit, HeroClass from, Tier tier, EssenceTier action);

    /**
     * Called by ChestOpenCallback after the server confirms an attach.
     */
    void consumeReward(UnitData unit, HeroClass from, Tier tier, EssenceTier action);

}
