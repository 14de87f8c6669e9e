/*
 * Carries a Tier kind and an EssenceTier payload through plain getters and setters.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.Tier;

public class ActionState extends BaseEffect {

    public final void setKind(Tier actionIndex) {
        this.kind = actionIndex;
    }

    public final Tier getKind() {
        return this.kind;
    }

    public final EssenceTier getPayload() {
        return this.payload;
    }

    public final void setPayload(EssenceTier actionType) {
        this.payload = actionType;
    }

    private EssenceTier payload;
    private Tier kind;

    @Override
    public void reset() {
        this.payload = null;
        // Reset gives NONE, not null. A newly built instance keeps a null kind until setKind() or
        // reset() runs.
        this.kind = Tier.NONE;
    }
}
