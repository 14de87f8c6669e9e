/*
 * Writes placeholder unit models and face atlases for the given units, where their display data
 * (DisplayDataUtil) puts them: the model a .p3db (libGDX's g3d binary model, UBJSON, packed in
 * GZIP as UBJsonPackedReader reads it) holding one solid box on the unit's root bone
 * (DisplayDataUtil.getRootBone), the size of the unit's idle bounds, and the clips that the unit
 * plays (clips(UnitType)), coloured from the unit's name by its diffuse texture
 * (a 4x4 PNG beside the model); the face atlas a 4x4 PNG of that colour with one region, "face";
 * the unit's shadow texture a dark 4x4 PNG.
 *
 *   PlaceholderModels mainAssets contentFolder UNIT_OR_DISPLAY...
 *
 * An argument naming a battle map writes its background atlas (one region); one naming a unit's
 * skin (a unit and a texture suffix, as DisplayDataUtil registers the heroes' EVIL skin, which
 * defenders wear under DEFENDERS_GREEN_EYES: DRAGON_LADY_evil) writes the skin's model and face
 * atlas, the unit's box in a darker colour; one naming no unit and no map names a model display
 * of its own (CHEST, the loot chest that WorldRenderer.loadBattle preloads; a dungeon's portals,
 * well and shrine): its model alone, with
 * the clips that the chest plays.
 *
 * A file that AssetFileResolver counts as downloadable (WORLD_ADDITIONAL) goes under
 * contentFolder/HDPI (the content stand-in's WORLD_ADDITIONAL folder), any other under
 * mainAssets/HDPI. It runs headless, as the client's tables load (GameClient.prepare).
 */
package com.prirevik.voxelgo.standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UBJsonWriter;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.assets.AssetFileResolver;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.data.display.UnitModelDisplayData;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.AnimationState;

public final class PlaceholderModels {
    /**
     * The chest's box, standing on the ground, in the models' units: a unit's box is its idle
     * bounds (DisplayDataUtil's putBounds: 50 wide, 133 high by default); the chest a 40 cube.
     */
    private static final BoundingBox CHEST_BOX = new BoundingBox(new Vector3(-20f, 0f, -20f), new Vector3(20f, 40f, 20f));

    private PlaceholderModels() {
    }

    @SuppressWarnings("unchecked")
    private static <T> T headless(final Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == float.class) {
                return 1f;
            }
            if (r == int.class || r == long.class) {
                return r == int.class ? (Object) 0 : (Object) 0L;
            }
            return r == boolean.class ? (Object) false : null;
        });
    }

    public static void main(final String[] args) throws IOException {
        Gdx.files = new Lwjgl3Files();
        Gdx.graphics = headless(Graphics.class);
        Gdx.app = headless(Application.class);
        GameClient.prepare();
        for (int i = 2; i < args.length; i++) {
            String arg = args[i];
            if (Arrays.stream(BattleMapType.values()).anyMatch(m -> m.name().equals(arg))) {
                // A battle map (one that environment_data.json holds): its background atlas with the
                // one region that WorldRenderer.loadEnvironment shows, DEFAULT's in a forest green,
                // another's coloured from its name.
                AtlasRegionDisplayData background = EnvironmentDisplayDataUtil.getEnvironmentData(BattleMapType.valueOf(arg)).atlasRegion;
                writeAtlas(target(args, background.getAtlasPath()), background.getRegionName(),
                        "DEFAULT".equals(arg) ? 0x3A6B3A : 0x303030 | (arg.hashCode() & 0x7F7F7F));
                continue;
            }
            UnitType skinned = Arrays.stream(UnitType.values()).filter(u -> arg.startsWith(u.name() + "_")
                    && DisplayDataUtil.getUnitModelDisplayData(DisplayDataUtil.getDisplayData(arg)) != null).max(Comparator.comparingInt(u -> u.name().length())).orElse(null);
            if (skinned != null && !Arrays.stream(UnitType.values()).anyMatch(u -> u.name().equals(arg))) {
                UnitModelDisplayData skin = DisplayDataUtil.getUnitModelDisplayData(DisplayDataUtil.getDisplayData(arg));
                int rgb = (0x404040 | (skinned.name().hashCode() & 0xBFBFBF)) >> 1 & 0x7F7F7F;
                writeModel(target(args, skin.modelPath), DisplayDataUtil.getIdleBoundingBox(skinned), DisplayDataUtil.getRootBone(skinned), rgb,
                        clips(skinned));
                writeAtlas(target(args, skin.faceAtlasPath), "face", rgb);
                continue;
            }
            if (Arrays.stream(UnitType.values()).noneMatch(u -> u.name().equals(arg))) {
                // A display of no unit (the battle's CHEST, a dungeon's portals, well and shrine): its
                // model alone, with the clips that LootChestRenderable plays, in a wooden brown; its
                // node is the one PortalModelEffect puts the object's effect on.
                String node = arg.contains("PORTAL") ? "portal" : "DUNGEON_SHRINE".equals(arg) ? "Empty" : arg;
                writeModel(target(args, DisplayDataUtil.getModelDisplayData(DisplayDataUtil.getDisplayData(arg)).modelPath), CHEST_BOX, node, 0x8B5A2B, Map.of("rocking", 1f, "open", 1f));
                continue;
            }
            UnitType unit = UnitType.valueOf(args[i]);
            UnitModelDisplayData display = DisplayDataUtil.getUnitModelDisplayData(DisplayDataUtil.getUnitDisplay(unit));
            int rgb = 0x404040 | (unit.name().hashCode() & 0xBFBFBF);
            writeModel(target(args, display.modelPath), DisplayDataUtil.getIdleBoundingBox(unit), DisplayDataUtil.getRootBone(unit), rgb,
                    clips(unit));
            writeAtlas(target(args, display.faceAtlasPath), "face", rgb);
            writeImage(target(args, DisplayDataUtil.getShadowData(unit).getTexturePath()), 0x202020);
        }
    }

    /**
     * The clips that a unit plays, each with its length in seconds: every AnimationState's and the
     * ones that its keyframe events name (KeyframeUtil, as UnitView gives them: its casts' clips),
     * with the start, loop and end beside a named one (a cast plays all three, and waits for each to
     * end); each lasts a tenth of a second past its last event, at least a second, so that every
     * event fires before the clip ends.
     */
    private static Map<String, Float> clips(final UnitType unit) {
        Map<String, Float> clips = new LinkedHashMap<>();
        for (AnimationState state : AnimationState.values()) {
            clips.put(state.name(), 1f);
        }
        Array<Keyframe> events = KeyframeUtil.MAP.get(UnitAssetRegistry.getAssetType(unit));
        for (Keyframe event : events != null ? events : new Array<Keyframe>()) {
            if (event.animation.matches(".*(start|loop|end)")) {
                for (String part : new String[] { "start", "loop", "end" }) {
                    clips.putIfAbsent(event.animation.replaceAll("(start|loop|end)$", part), 1f);
                }
            }
            clips.merge(event.animation, event.time + 0.1f, Math::max);
        }
        return clips;
    }

    private static File target(final String[] args, final String path) {
        File file = new File(new File(AssetFileResolver.isWorldAdditionalAsset(path) ? args[1] : args[0], "HDPI"), path);
        file.getParentFile().mkdirs();
        return file;
    }

    private static void writeAtlas(final File atlas, final String region, final int rgb) throws IOException {
        String png = atlas.getName().replace(".atlas", ".png");
        writeImage(new File(atlas.getParentFile(), png), rgb);
        String text = png + "\nsize:4,4\nfilter:Nearest,Nearest\nrepeat:none\n" + region + "\nbounds:0,0,4,4\n";
        Files.write(atlas.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A 4x4 image of one colour. */
    private static void writeImage(final File file, final int rgb) throws IOException {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, 0xFF000000 | rgb);
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** The g3d model as G3dModelLoader reads it (version 0.1, keyframed bones). */
    private static void writeModel(final File file, final BoundingBox box, final String rootBone, final int rgb, final Map<String, Float> clips) throws IOException {
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            UBJsonWriter json = new UBJsonWriter(out);
            json.object();
            json.array("version").value(0).value(1).pop();
            json.set("id", "");
            json.array("meshes").object();
            json.array("attributes").value("POSITION").value("NORMAL").value("TEXCOORD0").pop();
            json.array("vertices");
            float[][] normals = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
            for (float[] n : normals) {
                // Two axes across the face, the box's corners on it in turn.
                float[] u = n[0] != 0 ? new float[] { 0, 1, 0 } : new float[] { 1, 0, 0 };
                float[] v = { n[1] * u[2] - n[2] * u[1], n[2] * u[0] - n[0] * u[2], n[0] * u[1] - n[1] * u[0] };
                float[][] corners = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
                for (float[] c : corners) {
                    for (int k = 0; k < 3; k++) {
                        // The corner of the unit box (-1..1 on each axis) moved onto the given box.
                        float t = (n[k] + c[0] * u[k] + c[1] * v[k] + 1f) / 2f;
                        json.value(k == 0 ? box.min.x + t * box.getWidth() : k == 1 ? box.min.y + t * box.getHeight() : box.min.z + t * box.getDepth());
                    }
                    json.value(n[0]).value(n[1]).value(n[2]);
                    json.value((c[0] + 1f) / 2f).value((c[1] + 1f) / 2f);
                }
            }
            json.pop();
            json.array("parts").object().set("id", "box").set("type", "TRIANGLES").array("indices");
            for (int face = 0; face < 6; face++) {
                int b = face * 4;
                json.value(b).value((b + 1)).value((b + 2)).value(b).value((b + 2)).value((b + 3));
            }
            json.pop().pop().pop().pop().pop();
            json.array("materials").object().set("id", "solid");
            json.array("diffuse").value(((rgb >> 16) & 0xFF) / 255f).value(((rgb >> 8) & 0xFF) / 255f).value((rgb & 0xFF) / 255f).pop();
            // The colour as the game's models carry it: a diffuse texture beside the model
            // (WorldRenderer.createModelInstance strips the materials' diffuse colour).
            String png = file.getName().substring(0, file.getName().lastIndexOf('.')) + ".png";
            writeImage(new File(file.getParentFile(), png), rgb);
            json.array("textures").object().set("id", "skin").set("filename", png).set("type", "DIFFUSE").pop().pop();
            json.pop().pop();
            json.array("nodes").object().set("id", rootBone);
            json.array("parts").object().set("meshpartid", "box").set("materialid", "solid").pop().pop();
            json.pop().pop();
            json.array("animations");
            for (Map.Entry<String, Float> clip : clips.entrySet()) {
                json.object().set("id", clip.getKey()).array("bones").object().set("boneId", rootBone).array("keyframes");
                for (float keytime : new float[] { 0f, 1000f * clip.getValue() }) {
                    json.object().set("keytime", keytime);
                    json.array("translation").value(0f).value(0f).value(0f).pop();
                    json.pop();
                }
                json.pop().pop().pop().pop();
            }
            json.pop();
            json.pop();
            json.flush();
        }
    }
}
