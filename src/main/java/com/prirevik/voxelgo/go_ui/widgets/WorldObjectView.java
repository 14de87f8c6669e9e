/*
 * 3D preview widget that places a single dungeon object, chosen by type, at its collision center
 * and tilts it for display. The constructor builds the object unless the type is null or needs
 * world assets not yet downloaded, leaving focusObject null. expandBounds then reports the
 * object's height for framing, or 0 without one, and reaching the READY state marks the view dirty
 * again.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assets.HelpshiftMetaClient;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.util.GdxPools;

public final class WorldObjectView extends Scene3DDisplay {

    private SizedObject focusObject;
    private float       minPitch      = -10;
    private float       maxPitch      = 25;
    private boolean     shouldShow    = true;

    public WorldObjectView(AtlasSkin context, DungeonObjectType type) {
        super(context);
        if (type == null) {
            return;
        }
        // Skip non-core types while the additional world assets are missing
        if (!HelpshiftMetaClient.getCoreUnitTypes().contains(type)
            && AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
            return;
        }
        
        if( focusObject != null ) {
            world.removeMissile( focusObject );
            focusObject = null;
        }
        
        if( type != null ) {
            focusObject = addEffect( type );
            // The pooled vector is freed right after its values are copied into the position, so
            // it must not be used afterwards.
            final Vector3 collisionCenter = DisplayDataUtil.calculateCollisionCenter( this.focusObject, GdxPools.obtainVector3() );
            focusObject.getPosition().set( collisionCenter );
            GdxPools.freeVector3( collisionCenter );
            // The rotation combines a Y turn by minPitch with an X tilt by maxPitch.
            focusObject.getRotation().setEulerAngles( minPitch, maxPitch, 0f );
            dirty = true;
        }
        
        focusObject.getRotation().setEulerAngles( minPitch, maxPitch, 0f );
    }

    @Override
    protected float expandBounds(BoundingBox bounds) {
        super.expandBounds(bounds);
        float width = bounds.getWidth();
        float height = bounds.getHeight();
        Vector3 lower = GdxPools.obtainVector3();
        Vector3 upper = GdxPools.obtainVector3();
        // Rebuilds the box from its center plus and minus half the width and height, keeping its z
        // range.
        lower.set(bounds.getCenterX() - width / 2, bounds.getCenterY() - height / 2, bounds.min.z);
        upper.set(bounds.getCenterX() + width / 2, bounds.getCenterY() + height / 2, bounds.max.z);

        // BoundingBox.set copies the corners, so the pooled vectors can be freed next.
        bounds.set(lower, upper);
        GdxPools.freeVector3(lower);
        GdxPools.freeVector3(upper);

        if (focusObject != null) {
            BoundingBox objBb = new BoundingBox();
            focusObject.getBounds(objBb);
            // Height of the object's own bounds; y from -1 to 3 gives 4.
            return Math.abs(objBb.max.y - objBb.min.y);
        }

        return 0;
    }

    @Override
    protected boolean isBottomAligned() {
        // shouldShow is never changed in this class, so this stays true.
        return shouldShow;
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (state == LoadState.READY) {
            dirty = true;
        }
    }

    @Override
    protected float getZoomFactor() {
        return 3f;
    }
}
