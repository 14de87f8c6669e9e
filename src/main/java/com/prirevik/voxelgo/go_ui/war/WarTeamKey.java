/*
 * Value key pairing a team id with a lineup type; two keys are equal only when both parts match,
 * and hashCode agrees with that.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.LineupType;

public final class WarTeamKey {
    private LineupType kind;
    private long teamId;

    public WarTeamKey(long teamId, LineupType kind) {
        this.teamId = teamId;
        this.kind = kind;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its halves, then scales by 47 and adds the
        // type ordinal: id 1 with ordinal 2 gives 1*47+2 = 49.
        return (int)(this.teamId ^ this.teamId >>> 32) * 47 + this.kind.ordinal();
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(other instanceof WarTeamKey) {
            WarTeamKey key = (WarTeamKey)other;
            return key.teamId == this.teamId && key.kind == this.kind;
        } else {
            return false;
        }
    }
}
