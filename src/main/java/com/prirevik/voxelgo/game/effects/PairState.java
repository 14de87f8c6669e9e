/*
 * Built with a MerchantType and a Player. Only the type can be read back.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.MerchantType;

public class PairState extends BaseEffect {
    private MerchantType type;
    private Player target;

    public PairState(MerchantType value, Player eventKey) {
        this.type = value;
        this.target = eventKey;
    }

    public final MerchantType getType() {
        return this.type;
    }

    @Override
    public void reset() {
        // Both fields are set to null, so a reused instance no longer holds the values given to
        // its constructor.
        this.type = null;
        this.target = null;
    }
}
