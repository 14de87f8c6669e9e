/*
 * Supplies ModelShader instances. The constructor loads two GLSL source pairs, one for ordinary
 * models and one for point particles, and enables GL point-size state once per class load.
 * createShader then picks a pair by checking the renderable's point particle attribute.
 * BaseShaderProvider keeps the shaders it creates and reuses one that can render a later
 * renderable instead of creating another.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader.Config;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.prirevik.voxelgo.PerfStats;

public final class ModelShaderProvider extends BaseShaderProvider {
    /**
     * Static, so the GL enables run only for the first provider constructed.
     */
    private static boolean glInitialized;
    private Config defaultConfig = new Config();
    private Config particleConfig;

    public ModelShaderProvider(boolean devMode) {
        this(null, false);
    }

    private ModelShaderProvider(Config defaultConfig, boolean devMode) {
        // The model config has point lights set to zero, while the particle config keeps Config's
        // defaults.
        this.defaultConfig.numPointLights = 0;
        // With devMode set, sources are read from ../core/assets/ instead of the internal root.
        this.defaultConfig.fragmentShader = Gdx.files.internal((devMode ? "../core/assets/" : "") + "shaders/base3d.fragment.glsl").readString();
        this.defaultConfig.vertexShader = Gdx.files.internal((devMode ? "../core/assets/" : "") + "shaders/base3d.vertex.glsl").readString();

        particleConfig = new Config();
        particleConfig.fragmentShader = Gdx.files.internal((devMode ? "../core/assets/" : "") + "shaders/point_particle.fragment.glsl").readString();
        particleConfig.vertexShader = Gdx.files.internal((devMode ? "../core/assets/" : "") + "shaders/point_particle.vertex.glsl").readString();

        if (!glInitialized) {
            // GL_VERTEX_PROGRAM_POINT_SIZE
            Gdx.gl.glEnable(34370);
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                // GL_POINT_SPRITE
                Gdx.gl.glEnable(34913);
            }
            glInitialized = true;
        }
    }

    @Override
    protected final Shader createShader(Renderable renderable) {
        PerfStats.markPause();
        try {
            // The material must be non-null here. The particle sources are used only when the
            // attribute exists and its flag is true.
            Attribute billboardAttr = renderable.material.get(PointParticleAttribute.pointParticleType);
            boolean pointParticle = billboardAttr != null && ((PointParticleAttribute)billboardAttr).pointParticle;
            if (pointParticle) {
                return new ModelShader(renderable, particleConfig);
            }
            return new ModelShader(renderable, defaultConfig);
        }
        finally {
            // finally closes the timing mark even when the shader constructor throws.
            PerfStats.elapsedNanos();
        }
    }
}
