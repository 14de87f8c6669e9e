package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

/**
 * Display data relating to the creation of a line effect.
 */
public class LineDisplayData extends TextureDisplayData {
    /** If the UVs wrap over the length of the line given a max distance */
    public boolean stretched;

    /** The distance over which the texture wraps along the length of the line. */
    public float uvWrapDist;

    /** Provides the color data to the LineEffect for mutation */
    public IColorProvider colors;

    /** Provides the width of the line to the LineEffect for mutation */
    public IFloatProvider lineWidth;

    /** BlendingAttribute for the texture's blending rules. */
    public BlendingAttribute blendingMode;

    /** The number of verts the underlying mesh can hold. */
    public int maxVerts;

    /**
     * Sets up display data to render a texture-based line effect.
     */
    public LineDisplayData() {
        // Set up the defaults
        this.uvWrapDist = VGOUnits$Combat.meters(1);
        // The defaults are a constant white color, a one-meter width and standard alpha blending.
        this.colors = new ColorProviders$ConstantColorProvider(Color.WHITE);
        this.lineWidth = new FloatProviders$ConstantFloatProvider(VGOUnits$Combat.meters(1));
        this.blendingMode = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Default mesh capacity. Longer lines need setMaxVerts.
        this.maxVerts = 128;
        // Repeat wrapping along U lets the texture tile every uvWrapDist along the line.
        this.loadParams.wrapU = Texture.TextureWrap.Repeat;
    }

    /** Sets a repeating texture, wrapped over the specified distance. */
    public LineDisplayData setWrapDist(float dist) {
        // Wrap distance only applies to non-stretched UVs, so this also clears stretched.
        this.stretched = false;
        this.uvWrapDist = dist;

        return this;
    }

    /**
     * Sets up the callback that provides width values for the trail effect to use. The width is an aspect of the entire
     * line, not any individual segment of it.
     */
    public LineDisplayData setLineWidth(IFloatProvider heightProvider) {
        this.lineWidth = heightProvider;

        return this;
    }

    /**
     * Sets up the callback that provides the color values over the effects life.
     */
    public LineDisplayData setColorProvider(IColorProvider colorProvider) {
        this.colors = colorProvider;

        return this;
    }

    /**
     * Sets the maximum number of verts the effect should produce.
     */
    public LineDisplayData setMaxVerts(int value) {
        this.maxVerts = value;

        return this;
    }
}
