/*
 * Effect state for a named trail on an owner entity, with a speed. When the owner is a battle
 * unit, the name is resolved into TrailDisplayData.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class TrailState extends BaseEffect {
    protected TrailDisplayData trail;
    private GameEntity owner;
    private String trailName;
    private float speed;

    @Override
    public void reset() {
        this.trailName = null;
        this.speed = 0;
        this.owner = null;
        this.trail = null;
    }

    public final TrailDisplayData getTrail() {
        return this.trail;
    }

    public final void setTrailName(String newTrailName) {
        this.trailName = newTrailName;
        // The lookup happens only in this call and only for a BattleUnit owner, so setOwner() must
        // come first. Otherwise trail keeps its previous value, which is null after reset().
        if (owner instanceof BattleUnit) {
            // The display data is looked up by the unit's type and the given name. It is not
            // looked up again if setOwner() later changes the owner.
            this.trail = TrailDisplayDataUtil.getTrail(((BattleUnit) owner).getUnitInfo().getUnitType(), newTrailName);
        }
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final void setSpeed(float newSpeed) {
        this.speed = newSpeed;
    }

    public final GameEntity getOwnerEntity() {
        return owner;
    }

    public final void setOwner(GameEntity newOwner) {
        this.owner = newOwner;
    }
}
