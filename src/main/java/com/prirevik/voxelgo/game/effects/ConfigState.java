/*
 * Battle-unit event carrying one UnitView config through a plain getter and setter.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.UnitView;

public class ConfigState extends EntityEvent<BattleUnit> {

    private UnitView config;

    public final void setConfig(UnitView newConfig) {
        this.config = newConfig;
    }

    public final UnitView getConfig() {
        return this.config;
    }
}
