/*
 * Close callback for the guild level request dialog: when that dialog finishes, it makes the war
 * bonus dialog reached through the listener rebuild its rows.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class GuildLevelRefreshCallback implements DialogCallback {
    
    private GuildLevelRequiredListener listener;
    
    GuildLevelRefreshCallback(GuildLevelRequiredListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        this.listener.dialog.rebuildRows();
    }
}
