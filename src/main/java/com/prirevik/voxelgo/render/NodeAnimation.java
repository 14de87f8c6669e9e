/*
 * Keyframe tracks for the node named by nodeId: translation and scaling vectors and rotation
 * quaternions; the lists start null, and the given loader is only stored.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public final class NodeAnimation {
    public String nodeId;
    public Array<Keyframe<Vector3>> translations;
    public Array<Keyframe<Quaternion>> rotations;
    public Array<Keyframe<Vector3>> scalings;
    private G3dModelLoader model;

    public NodeAnimation(G3dModelLoader model) {
        this.model = model;
    }
};
