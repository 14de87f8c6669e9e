package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Utility class to handle rotation and translation of complex models. There are a few options to keep
 * rotation / translation of the original part, but handle positions based on the entity position for effects.
 */
public final class TransformModifier implements TransformListener {

    private GameEntity target;
    private Node node;
    private boolean inheritTranslation = true;
    private Vector3 fixedTranslation = new Vector3();
    private boolean keepRotation = false;
    private float scale = 1f;

    // Internal
    private Matrix4 localTransform = new Matrix4();
    private Vector3 translation = new Vector3();

    public TransformModifier(GameEntity target, Node node) {
        this.target = target;
        this.node = node;
    }

    /**
     * Result is the entity transform times the adjusted node transform.
     */
    @Override
    public void applyTransform(Matrix4 transform) {
        // Take the node transform.
        localTransform.set(node.globalTransform);
        // Replaces the node translation with the value captured by withInheritTranslation(false).
        if (!inheritTranslation) {
            localTransform.setTranslation(fixedTranslation);
        }
        if (!keepRotation) {
            Quaternion rotation = GdxPools.obtainQuaternion();
            localTransform.getRotation(rotation);

            // Squared length: the inverse is the conjugate divided by it, (-x, -y, -z, w)/len.
            float len = rotation.x * rotation.x + rotation.y * rotation.y + rotation.z * rotation.z + rotation.w * rotation.w;
            rotation.set(-rotation.x / len, -rotation.y / len, -rotation.z / len, rotation.w / len);

            localTransform.rotate(rotation);
            GdxPools.freeQuaternion(rotation);
        }

        // Handle scaling, if required
        localTransform.scale(scale, scale, scale);

        // Then take the entity rotation/position/scale and apply it in addition
        transform.set(target.getPosition(), target.getRotation(), target.getScale());
        transform.mul(localTransform);
    }

    public TransformModifier withKeepRotation(boolean keep){
        this.keepRotation = keep;
        return this;
    }

    /**
     * Captures the node position when this is called, so later node motion is ignored.
     */
    public TransformModifier withInheritTranslation(boolean inherit) {
        this.inheritTranslation = inherit;
        if (!inherit) {
            node.globalTransform.getTranslation(fixedTranslation);
        }
        return this;
    }

    /**
     * Uniform scale applied after the node transform, 1 by default.
     */
    public TransformModifier withScale(float scale){
        this.scale = scale;
        return this;
    }
}
