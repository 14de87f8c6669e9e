/*
 * Per-task settings: one slot for each of four difficulties, a content update range, a category
 * and two text fields.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;

final class PortalLordTaskConfig {

    PortalLordTaskSlot easyData;
    PortalLordTaskSlot mediumData;
    PortalLordTaskSlot hardData;
    PortalLordTaskSlot vhardData;
    ContentUpdate minContent;
    ContentUpdate maxContent;
    /**
     * These defaults keep unset category and text fields non-null.
     */
    FactionEventTaskType taskCategory = FactionEventTaskType.DEFAULT;
    String taskData = "";
    String extraData = "";

}
