/*
 * Exposes a HeroEssenceData as a SlotEntry: stack maps to rarity, bundle to aspect, meta to
 * heroRole, count to exp, expiry to essenceID and flags to ascensionLevel. Each setter writes
 * straight into the wrapped message.
 */
package com.prirevik.voxelgo.game.objects.slots;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;

public final class SlotEntryView implements SlotEntry {

    private HeroEssenceData entry;

    public SlotEntryView(HeroEssenceData entry) {
        this.entry = entry;
    }

    @Override
    public final void setStack(RarityTier stack) {
        this.entry.rarity = stack;
    }

    @Override
    public final RarityTier getStack() {
        return this.entry.rarity;
    }

    @Override
    public final PowerType getBundle() {
        return this.entry.aspect;
    }

    @Override
    public final HeroRole getMeta() {
        return this.entry.heroRole;
    }

    @Override
    public final int getCount() {
        return this.entry.exp;
    }

    @Override
    public final long getExpiry() {
        return this.entry.essenceID;
    }

    @Override
    public final void setCount(int count) {
        // The write comes before the event so listeners reading through this view see the new exp.
        // No other setter sends an event.
        this.entry.exp = count;
        // Invoke callbacks
        EventBus.send(EffectFactory.createSourceEffect(this));
    }

    @Override
    public final int getFlags() {
        return this.entry.ascensionLevel;
    }

    @Override
    public final void setFlags(int flags) {
        this.entry.ascensionLevel = flags;
    }

}
