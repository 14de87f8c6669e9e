/*
 * Applies a received war log on the application thread. It stores the log on the screen, picks the
 * starting tab, syncs the picker's selection, redraws the screen, and finally removes the reply
 * handler from the request.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.widgets.SortPanel;
import com.prirevik.voxelgo.network.messages.WarLog;

final class WarLogUpdateTask implements Runnable {
    private WarLogMessageReceiver receiver;
    private WarLog response;

    WarLogUpdateTask(WarLogMessageReceiver receiver, WarLog response) {
        this.receiver = receiver;
        this.response = response;
    }

    @Override
    public final void run() {
        this.receiver.screen.war = this.response;
        // An ended war opens on your guild's member ranking; a war still in progress opens on the
        // attack list.
        this.receiver.screen.tab = this.receiver.screen.war.war.ended ? WarLogTab.YOUR_GUILD : WarLogTab.ATTACKS;
        // Only a SortPanel detail group is given the new title, so that its selection matches the
        // tab.
        if (this.receiver.screen.detailGroup instanceof SortPanel) {
            ((SortPanel) this.receiver.screen.detailGroup).sortBy(WarLogScreen.getTabTitle(this.receiver.screen.tab));
        }

        this.receiver.screen.refreshContent();
        this.receiver.request.removeHandler(WarLog.class);
    }
}
