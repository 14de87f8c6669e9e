/*
 * Writes placeholder 3D particle effects (world/particles/<folder>/<name>.p3) for the effects that
 * the given units play (ParticleEffect2.getTypes, the folder AtlasDirectoryHelper names): each an
 * effect with no emitters, in the JSON that libGDX's ParticleEffectLoader reads (ResourceData
 * around a ParticleEffect), so a unit's effects load and play nothing.
 *
 *   PlaceholderParticles outputFolder UNIT_OR_EFFECT...
 *
 * An argument that names no unit is an effect's own name, for the effects every battle loads
 * (WorldRenderer.loadBattle: combat_DeathCube, MagicShrek_Death_Explosion), which are core.
 *
 * The files go under outputFolder/HDPI/world/particles; a unit that AssetFileResolver counts as
 * downloadable (not core) belongs in the content stand-in's WORLD_ADDITIONAL folder, a core one in
 * src/main/assets.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.prirevik.voxelgo.game.data.display.AtlasDirectoryHelper;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;

public final class PlaceholderParticles {
    private PlaceholderParticles() {
    }

    public static void main(final String[] args) throws IOException {
        File root = new File(args[0], "HDPI/world/particles");
        Json json = new Json(JsonWriter.OutputType.json);
        String empty = json.toJson(new ResourceData<ParticleEffect>(new ParticleEffect()));
        for (int i = 1; i < args.length; i++) {
            // An argument that names no unit names an effect itself (a battle's own, as loadBattle's).
            String arg = args[i];
            Set<ParticleEffect2> effects = Arrays.stream(UnitType.values()).anyMatch(u -> u.name().equals(arg))
                    ? ParticleEffect2.getTypes(UnitType.valueOf(arg)) : EnumSet.of(ParticleEffect2.valueOf(arg));
            for (ParticleEffect2 effect : effects) {
                File file = new File(new File(root, AtlasDirectoryHelper.getAtlasDirectory(effect)), effect.name() + ".p3");
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), empty.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
