/*
 * Wraps a single power type in a package-visible field, with no other behaviour.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.network.messages.PowerType;

public final class AspectRelation {

    PowerType aspect;

    public AspectRelation(PowerType aspect) {
        this.aspect = aspect;
    }

}
