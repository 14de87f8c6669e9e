/*
 * War result dialog that adds nothing, keeping the inherited header and layout.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarResult;

public final class WarLogBasicHeader extends WarResultDialog {
    public WarLogBasicHeader(WarResult result) {
        super(result);
    }
}
