/*
 * Removes the meter's running InfluenceAction and clears its animation field; it runs as the last
 * step of each tween sequence.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ClearActionRunnable implements Runnable {

    private InfluenceMeter meter;

    ClearActionRunnable(InfluenceMeter meter) {
        this.meter = meter;
    }

    @Override
    public void run() {
        if (this.meter.animation != null) {
            this.meter.removeAction(this.meter.animation);
            this.meter.animation = null;
        }

    }
}
