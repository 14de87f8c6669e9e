/*
 * Task that opens the war view through UiNavHelper.
 */
package com.prirevik.voxelgo.go_ui;

final class RefreshTask implements Runnable {
    RefreshTask() {
    }

    @Override
    public final void run() {
        UiNavHelper.openWarView();
    }
}
