/*
 * Builds a model's world matrix from its game entity each time applyTransform is called. The
 * matrix combines the position, optionally the entity's rotation, a uniform scale that can be
 * multiplied by the entity's scale, and a local offset. The setters return this so options can be
 * chained. localTransform is reused as scratch on every call.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

public class ModelTransform implements TransformListener {
    protected GameEntity unit;
    private boolean scaleWithSize = true;
    protected Vector3 offset = new Vector3();
    private boolean useFullTransform;
    private boolean billboard = false;
    protected float scale = 1.0F;
    private Matrix4 localTransform = new Matrix4();

	public ModelTransform(GameEntity unit) {
		this.unit = unit;
	}

	@Override
	public final void applyTransform(Matrix4 dest) {
        float finalScaleX = this.scale;
        float finalScaleY = this.scale;
        float finalScaleZ = this.scale;
        // With scaleWithSize, scale 2 and an entity scale of (1, 0.5, 1) give (2, 1, 2).
        if(this.scaleWithSize) {
            Vector3 unitScale = this.unit.getScale();
            finalScaleX = this.scale * unitScale.x;
            finalScaleY = this.scale * unitScale.y;
            finalScaleZ = this.scale * unitScale.z;
        }

        if(this.useFullTransform) {
            this.localTransform.set(this.unit.getPosition().x, this.unit.getPosition().y, this.unit.getPosition().z, this.unit.getRotation().x, this.unit.getRotation().y, this.unit.getRotation().z, this.unit.getRotation().w, finalScaleX, finalScaleY, finalScaleZ);
            // Billboard only takes effect with the full transform: a 90 degree turn about Y is
            // appended after the entity's rotation.
            if(this.billboard) {
                Matrix4 turn = GdxPools.obtainMatrix4();
                turn.setToRotation(Vector3.Y, 90.0F);
                this.localTransform.mul(turn);
                GdxPools.freeMatrix4(turn);
            }
        } else {
            this.localTransform.set(this.unit.getPosition().x, this.unit.getPosition().y, this.unit.getPosition().z, 0.0F, 0.0F, 0.0F, 1.0F, finalScaleX, finalScaleY, finalScaleZ);
        }

        // Translating after set applies the offset in the model's rotated and scaled space rather
        // than in world units.
        this.localTransform.translate(this.offset);
        dest.set(this.localTransform);
    }

    public final ModelTransform setUseFullTransform(boolean useFullTransform) {
        this.useFullTransform = useFullTransform;
        return this;
    }

    public final ModelTransform setScaleWithSize(boolean scaleWithSize) {
        this.scaleWithSize = scaleWithSize;
        return this;
    }

    public final ModelTransform setScale(float sc) {
        this.scale = sc;
        return this;
    }

    public final ModelTransform setBillboard(boolean billboard) {
        this.billboard = billboard;
        return this;
    }

    public final ModelTransform setOffset(Vector3 offset) {
        // Null clears the offset; otherwise the values are copied into the held vector.
        if(offset == null) {
            this.offset.setZero();
        } else {
            this.offset.set(offset);
        }

        return this;
    }
}
