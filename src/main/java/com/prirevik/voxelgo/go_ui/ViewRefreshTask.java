package com.prirevik.voxelgo.go_ui;

final class ViewRefreshTask implements Runnable {

    private BaseModalWindow modal;
    
    ViewRefreshTask(BaseModalWindow modal) {
        this.modal = modal;
    }
    
    @Override
    public final void run() {
        // Runs the modal's onShown on its own thread or by a runner that takes a
        // Runnable.
        modal.onShown();
    }

}
