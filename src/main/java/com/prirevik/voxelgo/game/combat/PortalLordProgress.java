/*
 * Holds a points total and derives the stage from it through the PortalLordsStats tier tables each
 * time it is asked, storing the result in the stage field. The cap and progress values both
 * recompute the stage first, so they follow any change made through setPoints.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;

public final class PortalLordProgress {

    private int points = 0;
    private int stage = 1;
    public long lastUpdate = 0l;
    public PortalLordsLineup portal;
    
    public PortalLordProgress() {
        this.portal = new PortalLordsLineup();
    }
    
    public PortalLordProgress(PortalLordsLineup portal) {
        this.portal = portal;
    }

    public final int getStageCap() {
        return PortalLordsStats.tierStepPoints(this.computeStage());
    }

    public final int getPointsToNextStage() {
        int prevStageThreshold = PortalLordsStats.getTierThreshold(this.computeStage() - 1);
        // Points beyond the threshold of the stage below the current one, e.g. 250 points over a
        // threshold of 200 gives 50.
        return this.points - prevStageThreshold;
    }

    public final int getPoints() {
        return this.points;
    }
    
    public final void setPoints(int points) {
        this.points = points;
    }

    public final int computeStage() {
        this.stage = PortalLordsStats.tierForPoints(this.points);
        return this.stage;
    }

}
