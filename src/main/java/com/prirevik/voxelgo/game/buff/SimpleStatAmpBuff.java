/*
 * Stat amplification buff that is filled in by chained addStatAmp calls, each putting one stat's
 * amplification.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class SimpleStatAmpBuff extends StatAmplificationBuff {

    public final SimpleStatAmpBuff addStatAmp( ItemStat type, float amp ) {
        // The map is created on the first call, and putting the same stat again replaces the
        // earlier value.
        if ( statModifiers == null ) {
            statModifiers = new ObjectFloatMap<>();
        }
        statModifiers.put( type, amp );
        return this;
    }

}
