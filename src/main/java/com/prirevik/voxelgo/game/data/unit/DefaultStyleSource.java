/*
 * Supplies the unit style by returning the power type that the current game object reports.
 */
package com.prirevik.voxelgo.game.data.unit;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.PowerType;

final class DefaultStyleSource implements StyleSource {

    DefaultStyleSource() {

    }

    @Override
    public PowerType getStyle() {
        return SupportUtils.game.getPowerType();
    }
}
