/*
 * Plain holder that pairs a unit with mercenary hero data and a long time value; its fields start
 * as null or zero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

public final class PendingUnitData {
    public UnitData unit;

    public MercenaryHeroData item;

    public long time;
}
