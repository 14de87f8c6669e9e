/*
 * Draws a flat textured blob shadow under an entity using one quad mesh shared by every instance.
 * The constructor adds 0.4 alpha blending and a depth attribute to the material and places the
 * quad from the entity's position and scale. fadeOut queues a one-time tween on the owner's tween
 * list. isTransparent reports true while the entity holds a castable CastingFreeze buff.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class ShadowRenderable extends BaseRenderable {

    /**
     * Created once in the static initializer and passed to the base with ownsMesh false, so
     * unloading one shadow never disposes the mesh the others still use.
     */
    private static final Mesh sharedMesh;

    static {
        MeshBuilder mb = new MeshBuilder();
        mb.begin(Usage.Position | Usage.Normal | Usage.TextureCoordinates, GL20.GL_TRIANGLES);
        // A 50 by 50 square in the XZ plane at y 0, with its normal pointing up along Y.
        mb.rect(-25F, 0F, -25F,
                -25F, 0F, 25F,
                25F, 0F, 25F,
                25F, 0F, -25F,
                0F, 1F, 0F);
        sharedMesh = mb.end();
    }

    /**
     * Alpha starts at 0.4, matching the initial blending opacity.
     */
    protected Color tint = new Color(1.0f, 1.0f, 1.0f, 0.4f);

    private WorldRenderer owner;
    private ShadowData shadowData;
    private float fadeSpeed = 1.0f;
    protected GameEntity entity;

    protected boolean fadeStarted = false;

    public ShadowRenderable(WorldRenderer owner, GameEntity entity, ShadowData shadowData, Texture texture, String vertexShaderName) {
        // The base constructor starts from an identity transform; updateTransform below sets the
        // real placement.
        super(sharedMesh, GL20.GL_TRIANGLES, false,
        MaterialAlphaWrapper.createMaterial(vertexShaderName, TextureAttribute.createDiffuse(texture)), null);

        BlendingAttribute alphaAttr = new BlendingAttribute(770, 771, 0.4f);
        // Built with false, which in libGDX turns off depth writes, so the shadow does not occlude
        // geometry drawn after it.
        DepthTestAttribute depthAttr = new DepthTestAttribute(false);

        this.renderable.material.set(alphaAttr);
        this.renderable.material.set(depthAttr);

        this.owner = owner;
        this.entity = entity;
        this.shadowData = shadowData;

        // Init pos
        this.updateTransform(entity.getPosition(), entity.getScale());

        renderable.userData = new CodeLabel(CodeLabel.PRIORITY_HIGH, "Shadow");
    }

    protected final void updateTransform(Vector3 newPosition, Vector3 newScale) {
        // Uses only x and z of the position plus the shadow offsets, fixes the height at 0.2, and
        // applies no rotation. An entity at (10, 5, 4) with offsets 1 and -2 lands at (11, 0.2,
        // 2). The x and z scales are multiplied by the shadow's scales, and the y scale is the
        // entity's own.
        this.renderable.worldTransform.set(newPosition.x + this.shadowData.xOffset, 0.2f, newPosition.z + this.shadowData.zOffset, 0f, 0f, 0f, 1f,
        newScale.x * this.shadowData.scaleX, newScale.y, newScale.z * this.shadowData.scaleZ);
    }

    @Override
    public final void render(SceneRenderContext context) {
        // The draw is bracketed by the two PerfStats calls.
        PerfStats.markPause();
        super.render(context);
        PerfStats.elapsedNanos();
    }

    @Override
    public final boolean isTransparent() {
        CastingFreeze buff = this.entity.getBuffOfType(CastingFreeze.class);
        if (buff == null) {
            return false;
        }
        // Transparent only while the entity has a CastingFreeze buff that reports castable; with
        // no such buff the shadow is not transparent.
        return buff.isCastable();
    }

    @Override
    public void update(float realDelta, float appliedDelta) {

    }

    public final void fadeOut(float delay) {
        // Later calls return at once, so the timeline is queued only once.
        if (this.fadeStarted) {
            return;
        }
        this.fadeStarted = true;
        // The blending attribute takes the tint's alpha at this moment. The timeline then waits
        // delay seconds and tweens the tint with tween type 1 to 0 over fadeSpeed seconds.
        this.renderable.material.set(new BlendingAttribute(this.tint.a));
        Timeline action = Timeline.createSequence().pushPause(delay).push(Tween.to(this.tint, 1, this.fadeSpeed).target(0.0f));
        this.owner.getTweens().add(action);
    }

}
