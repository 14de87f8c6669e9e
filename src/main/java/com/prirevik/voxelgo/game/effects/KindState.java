/*
 * Holds a MerchantType. reset() sets it to DEFAULT, but a new instance holds null until it is set
 * or reset.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.MerchantType;

public class KindState extends BaseEffect {

    private MerchantType type;

    @Override
    public void reset() {
        this.type = MerchantType.DEFAULT;
    }

    public final void setType(MerchantType id) {
        this.type = id;
    }
}
