/*
 * Shows a textured quad from an atlas region that follows a transform listener, stays for a set
 * time, then fades out. The constructor builds a one-part model with blending and a depth
 * attribute, mirrored in winding for battle units facing 90 degrees or more. update counts
 * remainingTime down with the applied delta, starts the fade at expiry, advances the fade, and
 * copies the listener's transform onto the instance. Rendering and updating are skipped while
 * isTransparent holds, and unload disposes the model built here.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

public class FadingQuadEffect extends BaseEffect {

    /**
     * Seconds of applied delta for fadeTimer to drop from 1 to 0.
     */
    private float fadeDuration = 0.13f;
    /**
     * Blend alpha during a fade, running from 1 down to 0.
     */
    private float fadeTimer;
    protected AtlasRegionDisplayData regionData;

    protected ModelInstance instance;

    protected Material material;

    protected TransformListener positioner;

    /**
     * Seconds left before the fade starts. A value of -1 means there is nothing to count, either
     * because no limit was given or because it already expired.
     */
    protected float remainingTime;

    /**
     * While true, disable is ignored, so a fade that has started runs to the end.
     */
    protected boolean fading = false;
    private boolean flipped = false;

    public FadingQuadEffect(WorldRenderer owner, GameEntity entity, TransformListener positioner, AtlasRegionDisplayData regionData, float remainingTime) {
        super(owner, entity);

        // Only BattleUnit entities can be flipped, and the facing angle is read once, so later
        // turns do not change the quad.
        if (entity instanceof BattleUnit && ((BattleUnit)entity).getFacingAngle() >= 90f) {
            flipped = true;
        }

        this.regionData = regionData;

        // The region is looked up by name in the atlas at the display data's path.
        AtlasRegion region = this.renderer.getAssetOrPlaceholder(this.regionData.getAtlasPath(), TextureAtlas.class).findRegion(this.regionData.getRegionName());
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.begin();

        BlendingAttribute alphaAttr = new BlendingAttribute(770, 771, 1.0f);
        DepthTestAttribute depthAttr = new DepthTestAttribute(false);

        this.material = MaterialAlphaWrapper.createMaterial(this.regionData.getAtlasPath(), ShaderTextureAttribute.fromRegion(region), alphaAttr, depthAttr);
        // The vertex format has position and texture coordinates only.
        MeshPartBuilder builder = modelBuilder.part("rect", GL20.GL_TRIANGLES, Usage.Position | Usage.TextureCoordinates, this.material);

        AtlasRegionDisplayData displayData = this.regionData;
        MeshPartBuilder.VertexInfo curVert = new MeshPartBuilder.VertexInfo();
        curVert.hasPosition = true;
        curVert.hasNormal = true;
        curVert.normal.set(0.0F, 0.0F, 1.0F);
        curVert.hasUV = true;
        Vector2 zeroVec = GdxPools.obtainVector2();

        float half_width = displayData.getWidth() / 2f;
        float half_height = displayData.getHeight() / 2f;
        float diff = (Gdx.app.getType() == ApplicationType.iOS ? 1.0f : 2.0f); // V texture scale differs on iOS
        // Vertices run bottom-left, top-left, top-right, bottom-right, centred on the origin and
        // shifted by xOffset. U is 1 on the left and 0 on the right, so the region is mirrored
        // horizontally. For width 40 and xOffset 5, x runs from -15 to 25.
        builder.vertex(curVert.setPos(-half_width + displayData.getxOffset(), -half_height, 0.0F).setUV(1.0F, 1.0F * diff));
        builder.vertex(curVert.setPos(-half_width + displayData.getxOffset(), half_height, 0.0F).setUV(1.0F, 0.0F));
        builder.vertex(curVert.setPos(half_width + displayData.getxOffset(), half_height, 0.0F).setUV(0.0F, 0.0F));
        builder.vertex(curVert.setPos(half_width + displayData.getxOffset(), -half_height, 0.0F).setUV(0.0F, 1.0F * diff));

        // Flipped quads use the reverse winding for both triangles, which swaps the face that
        // counts as front.
        if (!flipped) {
            builder.triangle((short)0, (short)1, (short)2);
            builder.triangle((short)2, (short)3, (short)0);
        }
        else {
            builder.triangle((short)2, (short)1, (short)0);
            builder.triangle((short)0, (short)3, (short)2);
        }

        GdxPools.freeVector2(zeroVec);

        Model model = modelBuilder.end();
        ModelInstance instance = new ModelInstance(model);
        // Reads the material back from the instance so later blending changes act on what the
        // instance actually renders.
        this.material = instance.materials.get(0);
        instance.userData = new CodeLabel(0, "QuadRenderable");

        this.instance = instance;
        this.positioner = positioner;

        this.remainingTime = remainingTime;
    }

    @Override
    public final void disable(boolean finalRemoval) {
        if (this.fading) {
            return;
        }

        this.enabled = false;
    }

    @Override
    public void render(SceneRenderContext context) {
        // Nothing is drawn while isTransparent reports true.
        if (this.isTransparent()) {
            return;
        }

        context.modelBatch.render(this.instance, context.environment);
    }

    @Override
    public void update(float realDelta, float appliedDelta) {
        if (!this.enabled) {
            return;
        }

        // The countdown, the fade and the positioning all freeze while the quad is transparent.
        if (this.isTransparent()) {
            return;
        }

        if (this.remainingTime != -1.0f) {
            this.remainingTime -= appliedDelta;
            // Setting -1 before startFade keeps the countdown from firing again on later ticks.
            if (this.remainingTime <= 0.0f) {
                if (!this.fading) {
                    this.remainingTime = -1.0f;
                    startFade();
                }
            }
        }

        // Called every tick; it does nothing unless a fade is running.
        this.fadeOut(appliedDelta);

        Matrix4 trans = GdxPools.obtainMatrix4();
        // The listener writes the quad's world transform into the pooled matrix. That matrix is
        // copied into the instance and then returned to the pool.
        this.positioner.applyTransform(trans);
        this.instance.transform.set(trans);
        GdxPools.freeMatrix4(trans);
    }

    /**
     * Re-enables the effect so update keeps running until the fade completes.
     */
    protected final void startFade() {
        this.fadeTimer = 1f;
        this.fading = true;
        this.enabled = true;
    }

    protected final void fadeOut(float deltaRealSeconds) {
        if (!this.fading) {
            return;
        }

        // Each tick removes delta/0.13 of the full alpha. A 0.05 s tick takes 1 to about 0.615,
        // and the third such tick ends the fade. Reaching 0 disables the effect and clears fading.
        this.fadeTimer = this.fadeTimer - deltaRealSeconds / this.fadeDuration;
        if (this.fadeTimer <= 0.0f) {
            this.fadeTimer = 0.0f;
            this.enabled = false;
            this.fading = false;
        }
        // A new blending attribute replaces the old one each tick and carries the current alpha.
        this.instance.materials.get(0).set(new BlendingAttribute(770, 771, this.fadeTimer));
    }

    @Override
    public final void unload(VoxelAssetManager assetManager) {
        // The model was built in the constructor, so this effect disposes it. Clearing the
        // reference makes a second unload skip it.
        if (this.instance != null) {
            this.instance.model.dispose();
            this.instance = null;
        }

        if (this.regionData != null) {
            this.regionData = null;
        }

        super.unload(assetManager);
    }
}
