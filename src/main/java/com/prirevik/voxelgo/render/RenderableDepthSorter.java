package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * A {@link RenderableSorter} that puts opaque renderables before blended ones,
 * then orders by the level stored in the user data, then by distance to the
 * camera: opaque ones front to back, blended ones back to front.
 */
public final class RenderableDepthSorter implements RenderableSorter, Comparator<Renderable> {
    private Camera camera;
    private final Vector3 tmpPosA = new Vector3();
    private final Vector3 tmpPosB = new Vector3();

    /**
     * The camera is kept in a field because compare has no camera parameter; sort must set it
     * before any comparison runs.
     */
    @Override
    public final void sort(Camera camera, Array<Renderable> renderables) {
        this.camera = camera;
        renderables.sort(this);
    }

    @Override
    public final int compare(Renderable a, Renderable b) {
        // Put blended stuff last
        boolean blendA = a.material.has(BlendingAttribute.Type) && ((BlendingAttribute) a.material.get(BlendingAttribute.Type)).blended;
        boolean blendB = b.material.has(BlendingAttribute.Type) && ((BlendingAttribute) b.material.get(BlendingAttribute.Type)).blended;
        if (blendA != blendB) {
            return blendA ? 1 : -1;
        }

        // Then order by the level in the user data
        int levelA = a.userData != null ? ((CodeLabel) a.userData).level : 0;
        int levelB = b.userData != null ? ((CodeLabel) b.userData).level : 0;

        if (levelA != levelB) {
            return levelA - levelB;
        }

        a.worldTransform.getTranslation(tmpPosA);
        b.worldTransform.getTranslation(tmpPosB);
        // Distances are scaled and truncated to int before comparing
        float dist = (int)(1000f * camera.position.dst2(tmpPosA)) - (int)(1000f * camera.position.dst2(tmpPosB));
        int result = dist < 0 ? -1 : (dist > 0 ? 1 : 0);
        // Opaque renderables go near to far and blended ones far to near, so blending draws over
        // what lies behind it.
        return blendA ? -result : result;
    }
}
