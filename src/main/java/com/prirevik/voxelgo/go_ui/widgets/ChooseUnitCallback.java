/*
 * Rebuilds the owning listener's hero chooser list once the popup reports back, whatever the
 * success flag or result object.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ChooseUnitCallback implements com.prirevik.voxelgo.game.GameCallback
{
    private ChooseUnitClickListener outer;
    
    ChooseUnitCallback(ChooseUnitClickListener chooseUnitClickListener) {
        this.outer = chooseUnitClickListener;
    }
    
    @Override
    public final void onResult(final boolean success, final Object result) {
        this.outer.screen.rebuildList();
    }
}
