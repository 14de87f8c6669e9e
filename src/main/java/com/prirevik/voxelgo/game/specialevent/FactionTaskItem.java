/*
 * A raw faction task as read from event JSON: its type and two free-form data strings. Value
 * equality over all three fields lets FactionEvent compare task lists.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.FactionEventTaskType;

final class FactionTaskItem {
    public FactionEventTaskType type;
    public String taskData;
    public String taskData2;

    /**
     * Leaves every field null; code in the package goes through the byte overload and then assigns
     * the fields itself.
     */
    private FactionTaskItem() {
    }

    /**
     * The value of b is ignored; this overload only makes construction reachable from within the
     * package.
     */
    FactionTaskItem(byte b) {
        this();
    }

    @Override
    public final int hashCode() {
        // Combines taskData, taskData2 and type in that order with factor 31, using 0 for null
        // fields, so it matches the three fields equals checks.
        return (((((this.taskData == null ? 0 : this.taskData.hashCode()) + 31) * 31) + (this.taskData2 == null ? 0 : this.taskData2.hashCode())) * 31) + (this.type == null ? 0 : this.type.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        FactionTaskItem other = (FactionTaskItem) obj;
        if (this.taskData == null) {
            if (other.taskData != null) {
                return false;
            }
        } else if (!this.taskData.equals(other.taskData)) {
            return false;
        }
        if (this.taskData2 == null) {
            if (other.taskData2 != null) {
                return false;
            }
        } else if (!this.taskData2.equals(other.taskData2)) {
            return false;
        }
        // type is an enum, so reference comparison is exact.
        if (this.type != other.type) {
            return false;
        }
        return true;
    }
}
