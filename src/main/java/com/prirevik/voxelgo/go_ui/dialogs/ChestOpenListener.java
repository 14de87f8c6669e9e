package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;

/**
 * Listener for when a hero chest is clicked
 * Sends the attach request for the chest and closes the panel
 */
final class ChestOpenListener extends VisibleClickListener {
    /** The AscendPanel this listener is connected to */
    private AscendPanel owner;
    /** The chest graphic that was clicked */
    private SlotEntryView chest;
    /** The Unit Data being upgraded from the original dialog */
    final UnitData target;
    /** The HeroClass saved by the chest graphic */
    final HeroClass reward;
    /** The Tier being opened (saved by the chest graphic) */
    final Tier request;
    /** The EssenceTier type reward (saved by the chest graphic) */
    final EssenceTier extra;
    /** The handler that is told about a successful attach */
    final ChestResultHandler callback;

    /** Sets the fields to be used later */
    ChestOpenListener(AscendPanel passOwner, SlotEntryView passChest, UnitData passTarget, HeroClass passReward, Tier passRequest, EssenceTier passExtra, ChestResultHandler passCallback) {
        // Everything the request needs is captured here, so later changes to the chest graphic do
        // not alter it.
        owner = passOwner;
        chest = passChest;
        target = passTarget;
        reward = passReward;
        request = passRequest;
        extra = passExtra;
        callback = passCallback;
    }

    /** Sends the request to the server and closes the panel */
    @Override
    public final void onClick(InputEvent event) {
        // The request is sent before the panel closes; its callback holds this listener, so the
        // fields stay reachable after close.
        ServerRequests.attachHeroEssence(chest, target.getUnitType(), reward, request, extra, new ChestOpenCallback(this));
        // Closes right away, without waiting for the server's answer.
        owner.close();
    }
}
