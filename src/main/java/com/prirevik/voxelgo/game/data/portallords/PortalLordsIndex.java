/*
 * Builds the condition index for portal lord spawns: every constructor funnels into the last one,
 * which passes the choices up and registers three named sub-indexes, two of them tier indexes.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.condition.CosmeticGuildConditions;

public final class PortalLordsIndex extends CosmeticGuildConditions<PortalLordSpawn> {

    public PortalLordsIndex() {
        // With no arguments, the enum argument is dropped and the choices become the single name
        // ROOT.
        this((Class<? extends Enum<?>>)null);
    }

    private PortalLordsIndex(Class<? extends Enum<?>> choiceEnum) {
        this(null, new String[]{"ROOT"});
    }

    public PortalLordsIndex(String... choices) {
        this(null, choices);
    }

    private PortalLordsIndex(Class<? extends Enum<?>> choiceEnum, String... choices) {
        super(choiceEnum, choices);
        this.register("TierIndex", new PortalLordsTierIndex(this));
        this.register("RankIndex", new PortalLordsTierIndex(this));
        this.register("Aspect", new PortalLordAttributeKeys(this));
    }
}
