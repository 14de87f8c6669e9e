/*
 * Names for a PortalLordsIndex: the defaults are the FURY, FOCUS and FINESSE power types, and a
 * PortalLordSpawn is labelled by its boss's faction.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.PowerType;

import java.util.HashSet;
import java.util.Set;

final class PortalLordAttributeKeys extends AbstractNameSet {

    private PortalLordsIndex parent;

    PortalLordAttributeKeys(PortalLordsIndex parent) {
        this.parent = parent;
    }

    @Override
    public String label(Object input) {
        // Any input other than a PortalLordSpawn fails this cast with ClassCastException.
        PortalLordSpawn context = (PortalLordSpawn)input;
        return PortalLordsStats.getFactionForBoss(context.bossType).name();
    }

    @Override
    protected Set<String> loadDefaultNames() {
        // A new set is built on each call.
        Set<String> names = new HashSet<>();
        names.add(PowerType.FURY.name());
        names.add(PowerType.FOCUS.name());
        names.add(PowerType.FINESSE.name());
        return names;
    }

}
