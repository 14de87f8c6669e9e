package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.StatType;

public class SimpleStatAmpBuff extends StatAmplificationBuff {

    /**
     * Creates the amp map on first use; a repeated type replaces its earlier amount. Returns this
     * for chaining.
     */
    public final SimpleStatAmpBuff addStatAmp( StatType type, float amp ) {
        if ( statAmps == null ) {
            statAmps = new ObjectMap<>();
        }
        statAmps.put( type, amp );
        return this;
    }

}
