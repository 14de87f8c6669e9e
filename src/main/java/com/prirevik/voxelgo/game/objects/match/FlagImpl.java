/*
 * Wraps one WarLineupInfo and reads and writes its fields in place, so changes land in the message
 * object itself, which HeroImpl also keeps in its node's lineup list.
 */
package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

public final class FlagImpl implements Flag {
    WarLineupInfo lineupInfo ;


    public FlagImpl(WarLineupInfo _data) {  lineupInfo=_data;  }

    public WarLineupInfo getData() {   return lineupInfo;   }
    public long getId() {    return lineupInfo.memberId;    }



    /**
     * isActive and setActive read and write the entry's defeated field, and setLabel stores the
     * defeatedBy text.
     */
    @Override
    public boolean isActive() {   return lineupInfo.defeated;   }

    public void setActive(boolean data) {    lineupInfo.defeated=data;  }

    public void setLabel(String defeatedBy) {    lineupInfo.defeatedBy = defeatedBy;    }

    public LineupType getElement() {   return lineupInfo.lineupType;   }

}
