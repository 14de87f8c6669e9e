/*
 * Loads, looks up and releases the game's assets on top of libGDX's AssetManager, rewriting every
 * file name through an AssetFileResolver before it reaches the base manager. Most load methods
 * take a mode flag: THIRD skips queueing, SECOND only queues, FIRST queues and then blocks on
 * finishLoading. Fonts, UI particle pools and 3D particle pools are built from already loaded
 * files and registered under their own names with addAsset. Unit displays that contain models and
 * loaded 3D particle types are tracked in ordered lists, which the trim methods and dispose cut
 * back to fixed limits. Load errors for the world-additional content set a preference flag and
 * restart the game, so the missing content is downloaded again.
 */
package com.prirevik.voxelgo.assets;

import app.SupportUtils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader.MusicParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool.Pooled3DEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader.ParticleEffectLoadParameter;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer.AspectTextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.UBJsonPackedReader;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.data.UnitSize;
import com.prirevik.voxelgo.game.data.display.AtlasDirectoryHelper;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.UnitModelDisplayData;
import com.prirevik.voxelgo.game.data.display.UnitTextureType;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.go_ui.ErrorPopupWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.AnimatedRegionActor;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.hud.EffectShaderProgram;
import com.prirevik.voxelgo.hud.MirrorMode;
import com.prirevik.voxelgo.hud.ShaderEffectPrograms;
import com.prirevik.voxelgo.hud.ShaderEffect;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.BatchedEffectPool;
import com.prirevik.voxelgo.render.CustomBillboardBatch;
import com.prirevik.voxelgo.render.CustomPointSpriteBatch;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.UBJsonReader;
import com.prirevik.voxelgo.render.P3dbModelLoader;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.render.SceneRenderContext;
import com.prirevik.voxelgo.util.UserPreference;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Also acts as its own error listener, so every failed load is routed to error() below.
 */
public class VoxelAssetManager extends AssetManager implements AssetErrorListener {
    private static String soundFolder;
    private static String audioExtension;
    private static String textureExtension;
    private static Log log;
    /**
     * While false, assets that AssetFileResolver classes as world-additional are not loaded; they
     * are swapped for placeholders or trigger a restart instead.
     */
    private boolean worldAdditional;
    /**
     * The upper bound used by cacheDisplay and trimDisplayCache; it is static, so building any
     * non-release instance raises it for every instance.
     */
    private static int maxCachedDisplays;
    private static int maxCachedParticleFiles;
    private AssetFileResolver pathResolver;
    /**
     * Kept in least-recently-used order, with the oldest entry at index 0, because cacheDisplay
     * moves a reused display to the end.
     */
    private Array<DisplayData> cachedDisplays;
    /**
     * Names of 3D particle types in the order their pools were created; trimParticleCache drops
     * entries from the front.
     */
    private Array<String> cachedParticleNames;
    /**
     * Used as a stack: updatePendingLoads pops from the end, so the unit added last is loaded
     * first.
     */
    private Array<UnitType> pendingUnits;
    /**
     * Must be set through setParticleManager before any 3D particle pool is created or unloaded,
     * since both paths add or remove batches on it.
     */
    private SceneRenderContext particleManager;
    /**
     * The three render batches created for each 3D particle type, kept so they can be handed to
     * its pool and later disposed when the type is unloaded.
     */
    private ObjectMap<ParticleEffect2, Array<ParticleBatch<?>>> particleBatches;
    private ShaderEffectPrograms shaderPrograms;

    static {
        // Defaults for every platform except iOS, which overrides both extensions below.
        soundFolder = "sound/";
        audioExtension = ".ogg";
        textureExtension = ".etc1";
        final String[] sure_folders = {"shared/", "map/", "combat/"};
        // With no application at class-init time, the non-iOS defaults stay in force.
        if (Gdx.app == null) {

            System.out.println("iOS extensions not initialized properly");
        }
        else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // On iOS the audio extension becomes .mp3 and the texture extension .pvr.
            VoxelAssetManager.audioExtension = ".mp3";
            VoxelAssetManager.textureExtension = ".pvr";
        }
        // Runs after the platform check, so frame sequences and sounds build their paths with the
        // final folder and extension.
        FrameSequences.configure(VoxelAssetManager.soundFolder, VoxelAssetManager.audioExtension);
        Sounds.setPathFormat(VoxelAssetManager.soundFolder, VoxelAssetManager.audioExtension);
        VoxelAssetManager.log = LogFactory.getLog(VoxelAssetManager.class);
        // Release limits: 10 cached displays and 90 particle files; the constructor raises them
        // for other build types.
        VoxelAssetManager.maxCachedDisplays = 10;
        VoxelAssetManager.maxCachedParticleFiles = 90;
    }

    /**
     * Appends the platform texture extension unless the name already ends in one of the three
     * known ones, e.g. "units/knight" becomes "units/knight.pvr" on iOS and "units/knight.etc1"
     * elsewhere, while "icon.png" is returned unchanged.
     */
    public static String withTextureExtension(final String s) {
        if (s.endsWith(".png") || s.endsWith(".etc1") || s.endsWith(".pvr")) {
            return s;
        }
        return s + VoxelAssetManager.textureExtension;
    }

    /**
     * The boolean parameter is not read; both public constructors pass true.
     */
    private VoxelAssetManager(final FileHandleResolver fileHandleResolver, final boolean b) {
        super(fileHandleResolver);
        this.worldAdditional = false;
        this.cachedDisplays = new Array<DisplayData>();
        this.cachedParticleNames = new Array<String>();
        this.pendingUnits = new Array<UnitType>();
        this.particleBatches = new ObjectMap<ParticleEffect2, Array<ParticleBatch<?>>>();
        // The cast throws ClassCastException for any other resolver type; every path rewrite in
        // this class goes through this field.
        this.pathResolver = (AssetFileResolver)fileHandleResolver;
        // Registers two model formats: .g3db through the standard UBJson reader and .p3db through
        // the packed UBJson reader with the project's loader.
        this.setLoader(Model.class, ".g3db", new G3dModelLoader(new UBJsonReader(), fileHandleResolver));
        this.setLoader(Model.class, ".p3db", new P3dbModelLoader(new UBJsonPackedReader(), fileHandleResolver));
        this.setErrorListener(this);
        this.shaderPrograms = new ShaderEffectPrograms();
        // Non-release builds get 150 cached displays and 1350 particle files instead of 10 and 90.
        if (GameConfig.buildType != BuildType.RELEASE) {
            VoxelAssetManager.maxCachedDisplays = 150;
            VoxelAssetManager.maxCachedParticleFiles = 1350;
        }
    }

    public VoxelAssetManager() {
        this(new AssetFileResolver(), true);
    }

    /**
     * A manager that finds its files through the given resolver, which must be an
     * AssetFileResolver (as the one of another manager is).
     */
    public VoxelAssetManager(final FileHandleResolver fileHandleResolver) {
        this(fileHandleResolver, true);
    }

    /**
     * Every queued name is rewritten by resolvePath first, which is why the lookup overrides below
     * resolve in the same way.
     */
    @Override
    public synchronized <T> void load(final String s, final Class<T> clazz, final AssetLoaderParameters<T> assetLoaderParameters) {
        if (s != null && !s.isEmpty()) {
            super.load(this.pathResolver.resolvePath(s), clazz, assetLoaderParameters);
            return;
        }
        // A null or empty name queues nothing; the Throwable is passed only so the log records the
        // caller's stack trace.
        VoxelAssetManager.log.error("Trying to load an empty file name!", new Throwable());
    }

    /**
     * Queues, without blocking, the UI particle effects whose atlas is combat.atlas, plus two
     * music tracks, so they are ready once the queue is updated.
     */
    public final void loadStartupAssets() {
        for (final EffectAtlas effectAtlas : EffectAtlas.getAllValues()) {
            if (EffectAtlas.getAtlasName(effectAtlas).equals("combat.atlas")) {
                this.getUiParticlePool(effectAtlas, ModeConstants.SECOND);
            }
        }
        this.load(FrameSequences.getPath("campaign_music"), Music.class);
        this.load(FrameSequences.getPath("main_screen_music"), Music.class);
    }

    /**
     * Returns the named font scaled for the device density and user preference; the base file
     * fonts/<name>.fnt must already be loaded.
     */
    public final BitmapFont loadFont(final String s, final int n) {
        return this.loadFontAtSize(s, n, true);
    }

    /**
     * The flag parameter is not read.
     */
    private BitmapFont loadFontAtSize(final String s, int n, final boolean b) {
        // Size 20 is the base size: the base file is used as is, and any other size gets its own
        // cache key, e.g. size 30 becomes "fonts/arial.30.fnt".
        n = scaleForDensity(n);
        final String string = "fonts/" + s + ".fnt";
        String s2;
        if (n == 20) {
            s2 = string;
        }
        else {
            s2 = "fonts/" + s + "." + n + ".fnt";
        }
        // A scaled copy made earlier is reused, so each size is built once.
        if (super.isLoaded(s2)) {
            return this.get(s2, BitmapFont.class);
        }
        // The copy shares the base font's regions but has its own font data, so setting its scale
        // leaves the base font unchanged; e.g. size 30 gives scale 30 / 20 = 1.5.
        final BitmapFont copyFont = copyFont(this.get(string, BitmapFont.class));
        copyFont.getData().setScale(n / 20.0f);
        copyFont.getData().markupEnabled = true;
        this.addAsset(s2, BitmapFont.class, copyFont);
        return copyFont;
    }

    /**
     * Turns a requested font size into a pixel size for the current screen; the result is
     * truncated to an int.
     */
    private static int scaleForDensity(int max) {
        // Outside the TOOLS log level, sizes below 10 are raised to 10.
        if (GameConfig.logLevel != BuildType.TOOLS) {
            max = Math.max(10, max);
        }
        // The size is multiplied by the factor UnitSize.getScale returns for the user's font-scale
        // preference before the density factor is applied.
        float n = max * UnitSize.getScale(UserPreference.getFontScale());
        // Wide screens use the density factor times the wide-screen scale; e.g. HDPI with a
        // wide-screen scale of 2 gives 0.75 * 2 = 1.5.
        if (UiIconPaths.isWideScreen()) {
            switch (UiIconPaths.getDensityBucket()) {
                case MDPI: {
                    n = n * 0.5f * UiIconPaths.getWideScreenScale();
                    break;
                }
                case HDPI: {
                    n = n * 0.75f * UiIconPaths.getWideScreenScale();
                    break;
                }
                case XHDPI: {
                    n *= UiIconPaths.getWideScreenScale();
                    break;
                }
                // An unlisted density bucket returns the clamped size with no preference or
                // density scaling.
                default: {
                    return max;
                }
            }
        }
        else {
            // Regular screens: MDPI halves the size and HDPI takes three quarters; e.g. 13 at font
            // scale 1 on HDPI gives 9.75, truncated to 9.
            switch (UiIconPaths.getDensityBucket()) {
                case MDPI: {
                    n *= 0.5f;
                    break;
                }
                case HDPI: {
                    n *= 0.75f;
                    break;
                }
                case XHDPI: {
                    // On every platform XHDPI ends up with 1.5 when the density scale is at least
                    // 2.5 and 1.0 below that; the two branches only differ in how they arrive
                    // there.
                    float n2 = 1.5f;
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        n2 = ((UiIconPaths.getDensityScale() >= 2.5f) ? 1.5f : 1.0f);
                    }
                    else if (UiIconPaths.getDensityScale() < 2.5f) {
                        n2 = 1.0f;
                    }
                    n *= n2;
                    break;
                }
                default: {
                    return max;
                }
            }
        }
        return (int)n;
    }

    /**
     * Builds new font data from the same font file and flip setting while reusing the original's
     * texture regions, so no texture is loaded again.
     */
    private static BitmapFont copyFont(final BitmapFont bitmapFont) {
        return new BitmapFont(new BitmapFont.BitmapFontData(bitmapFont.getData().fontFile, bitmapFont.getData().flipped), bitmapFont.getRegions(), bitmapFont.usesIntegerPositions());
    }

    /**
     * The isLoaded check already resolves the name; a name that isn't loaded is only logged, so
     * unbalanced unloads don't reach the base manager.
     */
    @Override
    public synchronized void unload(final String s) {
        if (this.isLoaded(s)) {
            super.unload(this.pathResolver.resolvePath(s));
            return;
        }
        VoxelAssetManager.log.error("Trying to unload asset that is not loaded: " + s);
    }

    /**
     * Drops queued unit types without touching assets already queued for them.
     */
    public final void clearPendingUnits() {
        this.pendingUnits.clear();
    }

    /**
     * Meant to be called repeatedly, e.g. once per frame: each call advances the queue for up to
     * 33 ms, and only when the queue is empty does it queue one more pending unit. It returns true
     * once the queue is done and no units are pending.
     */
    public final boolean updatePendingLoads() {
        if (this.update(33)) {
            if (this.pendingUnits.size <= 0) {
                return true;
            }
            // The popped unit's assets are only queued, so the next calls return false until they
            // have loaded.
            this.loadUnitAssets(this.pendingUnits.pop());
        }
        return false;
    }

    /**
     * Queues, without blocking, everything one unit type needs: its default display, shadow,
     * projectile displays and 3D particle effects, then repeats for the unit
     * UnitStats.getTwinBlade returns, until that is null or DEFAULT.
     */
    private void loadUnitAssets(UnitType bossType) {
        while (bossType != null && bossType != UnitType.DEFAULT) {
            final DisplayData unitDisplay = DisplayDataUtil.getUnitDisplay(bossType, UnitTextureType.DEFAULT);
            final ShadowData shadowData = DisplayDataUtil.getShadowData(bossType);
            final Set<ParticleEffect2> typesSpawned = ParticleEffect2.getTypes(bossType);
            this.loadDisplay(unitDisplay, ModeConstants.SECOND);
            // The shadow data queues its own files through this manager.
            shadowData.load(this);
            final Array<AttackVariant> projectilesFor = ProjectileStats.getProjectilesFor(bossType);
            for (int length = projectilesFor.size, i = 0; i < length; ++i) {
                this.loadDisplay(DisplayDataUtil.getProjectileDisplay(projectilesFor.get(i)), ModeConstants.SECOND);
            }
            final Iterator<ParticleEffect2> iterator = typesSpawned.iterator();
            while (iterator.hasNext()) {
                this.loadParticleEffect(iterator.next(), ModeConstants.SECOND);
            }
            bossType = UnitStats.getTwinBlade(bossType);
            if (bossType == null) {
                break;
            }
        }
    }

    // Looks for a sound with the same file name in the user's local test_sounds folder.
    private static String findTestSound(final String s) {
        // Keeps only the file name after the last '/', so "sound/hit.ogg" is matched against
        // "hit.ogg" in the folder.
        final String substring = s.substring(s.lastIndexOf(47) + 1);
        // The folder is test_sounds inside the app folder under the user's home directory.
        final File file = new File(System.getProperty("user.home"), HelpshiftTimestampClient.getAppFolderName() + "/test_sounds/");
        // A missing folder, or a listing that fails and returns null, both mean no override.
        if (!file.isDirectory()) {
            return null;
        }
        final File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return null;
        }
        for (final File file2 : listFiles) {
            if (file2.getName().equals(substring)) {
                return file.getAbsolutePath() + "/" + substring;
            }
        }
        return null;
    }

    /**
     * Returns null when the sound isn't loaded, and this method never queues it; the callback
     * parameter is not read.
     */
    public final Sound getSound(final String s, final LoadedCallback loadedCallback) {
        if (!this.isLoaded(s, Sound.class)) {
            return null;
        }
        // On a non-live desktop build, a same-named file in the test folder is returned as a new
        // Sound instead; that object is not registered with this manager.
        if (isDesktopPlatform()) {
            final String testSound = findTestSound(s);
            if (testSound != null) {
                return Gdx.audio.newSound(Gdx.files.absolute(testSound));
            }
        }
        return this.get(s, Sound.class);
    }

    /**
     * Returns the loaded music, or queues it when a callback is given so the caller is told once
     * it has loaded; until then null is returned.
     */
    public final Music getMusic(final String s, final LoadedCallback loadedCallback) {
        if (this.isLoaded(s, Music.class)) {
            if (isDesktopPlatform()) {
                final String testSound = findTestSound(s);
                if (testSound != null) {
                    return Gdx.audio.newMusic(Gdx.files.absolute(testSound));
                }
            }
            return this.get(s, Music.class);
        }
        // With no callback, music that isn't loaded is neither queued nor returned.
        if (loadedCallback == null) {
            return null;
        }
        // The callback rides on the loader parameters, so the base manager calls it when this file
        // finishes loading.
        final MusicParameter musicParameter = new MusicParameter();
        musicParameter.loadedCallback = loadedCallback;
        // The test-folder override is also checked here, before queueing, so an override is
        // returned right away and nothing is queued.
        if (isDesktopPlatform()) {
            final String testSound2 = findTestSound(s);
            if (testSound2 != null) {
                return Gdx.audio.newMusic(Gdx.files.absolute(testSound2));
            }
        }
        this.load(s, Music.class, musicParameter);
        return null;
    }

    /**
     * The checks run in order and the first match wins: missing external sounds, dynamic UI files
     * and internal sound or music are only logged; world files restart the game; anything else is
     * reported and the app exits.
     */
    @Override
    public void error(final AssetDescriptor assetDescriptor, final Throwable t) {
        // The type check for internal sound comes after the two resolver checks, so a sound that
        // the resolver classes as external is logged as external.
        if (this.pathResolver.isSoundAsset(assetDescriptor.fileName)) {
            VoxelAssetManager.log.info("Missing external sound: " + assetDescriptor.fileName);
        }
        else if (this.pathResolver.isUiDynamicAsset(assetDescriptor.fileName)) {
            VoxelAssetManager.log.info("Missing dynamic UI: " + assetDescriptor.fileName);
        }
        else if (assetDescriptor.type == Sound.class || assetDescriptor.type == Music.class) {
            VoxelAssetManager.log.info("Missing internal sound: " + assetDescriptor.fileName);
        }
        else if (this.pathResolver.isWorldAsset(assetDescriptor.fileName)) {
            // The preference flag set here is read elsewhere; restart(true) relaunches the game so
            // the missing world content can be fetched again.
            Gdx.app.error("VGoAssetManager", "Setting MISSING_ADDITIONAL flag for: " + assetDescriptor.fileName);
            final Preferences preferences = Gdx.app.getPreferences("voxelgoPrefs");
            preferences.putBoolean("missingAdditionalWorld", true);
            preferences.flush();
            SupportUtils.game.getPlatform().handleSilentException(t);
            SupportUtils.game.restart(true);
        }
        else {
            // Any other missing asset is treated as fatal: it is reported without a popup and the
            // application exits.
            SupportUtils.game.getPlatform().handleSilentException(t);
            Gdx.app.exit();
        }
    }

    /**
     * Looks up a shader program by its numeric key.
     */
    public final EffectShaderProgram getParticleEffect(final long n) {
        return this.shaderPrograms.getProgram(n);
    }

    /**
     * The key is derived from a single effect by ShaderEffectPrograms.getKey.
     */
    public final EffectShaderProgram getParticleEffect(final ShaderEffect shaderEffect) {
        return this.shaderPrograms.getProgram(ShaderEffectPrograms.getKey(shaderEffect));
    }

    /**
     * The key combines two effects into one program.
     */
    public final EffectShaderProgram getParticleEffect(final ShaderEffect shaderEffect, final ShaderEffect shaderEffect2) {
        return this.shaderPrograms.getProgram(ShaderEffectPrograms.getKey(shaderEffect, shaderEffect2));
    }

    /**
     * Finds the asset's file name by reverse lookup and unloads by that name; an object this
     * manager doesn't hold is only logged.
     */
    public final synchronized <T> void unloadAsset(final T t) {
        final String assetFileName = this.getAssetFileName(t);
        if (assetFileName == null) {
            VoxelAssetManager.log.error("Trying to unload asset that we can't find a filename for: " + t);
            return;
        }
        this.unload(assetFileName);
    }

    /**
     * Lookups use the same resolvePath as load, so a name given to load finds its entry here.
     */
    @Override
    public synchronized <T> T get(final String s) {
        return super.get(this.pathResolver.resolvePath(s));
    }

    @Override
    public synchronized <T> T get(final String s, final Class<T> clazz) {
        return super.get(this.pathResolver.resolvePath(s), clazz);
    }

    @Override
    public synchronized boolean contains(final String s) {
        return super.contains(this.pathResolver.resolvePath(s));
    }

    @Override
    public synchronized boolean isLoaded(final String s) {
        return super.isLoaded(this.pathResolver.resolvePath(s));
    }

    @Override
    public synchronized boolean isLoaded(final String fileName, final Class type) {
        return super.isLoaded(this.pathResolver.resolvePath(fileName), type);
    }

    /**
     * True only when the resolved file exists with content, as AssetUpdater.isFileNonEmpty
     * reports.
     */
    public final boolean isFileAvailable(final String s) {
        return AssetUpdater.isFileNonEmpty(this.pathResolver.resolve(s));
    }

    public final <T> void loadAsset(final String s, final Class<T> clazz) {
        this.loadAsset(s, clazz, null);
    }

    /**
     * Like load, but a world-additional file requested while that content is absent sets the
     * missingAdditionalWorld preference, restarts the game and queues nothing.
     */
    public final <T> void loadAsset(final String fileName, final Class<T> type, final AssetLoaderParameters<T> parameters) {
        if (!this.worldAdditional && AssetFileResolver.isWorldAdditionalAsset(fileName)) {
            final Preferences preferences = Gdx.app.getPreferences("voxelgoPrefs");
            preferences.putBoolean("missingAdditionalWorld", true);
            preferences.flush();
            VoxelAssetManager.log.error("Missing asset=" + fileName + ", forcing reboot and re-download");
            SupportUtils.game.restart(true);
            return;
        }
        this.load(fileName, type, parameters);
    }

    /**
     * Returns the pool for one UI particle effect, registered under the enum name; the effect file
     * is ui_particles/ui_particles/<name>.pb and its atlas is passed to the loader as a resolved
     * path. In SECOND mode it only queues and returns null; in THIRD mode the effect file must
     * already be loaded.
     */
    private ParticleEffectPool getUiParticlePool(final EffectAtlas effectAtlas, final int n) {
        final String name = effectAtlas.name();
        if (!this.isLoaded(name)) {
            // The pool's key is the bare enum name, while the effect file itself is stored under
            // its resolved .pb path.
            final FileHandle resolve = this.pathResolver.resolve("ui_particles/ui_particles/" + name + ".pb");
            final String string = "ui_particles/ui_particles/" + EffectAtlas.getAtlasName(effectAtlas);
            if (n != ModeConstants.THIRD) {
                final ParticleEffectParameter particleEffectParameter = new ParticleEffectParameter();
                particleEffectParameter.atlasFile = this.pathResolver.resolvePath(string);
                this.load(resolve.path(), ParticleEffect.class, particleEffectParameter);
            }
            // Queueing only: the pool is built on a later call, once the effect file has loaded.
            if (n == ModeConstants.SECOND) {
                return null;
            }
            // Other mode values neither queue nor block; they expect the file to be loaded
            // already.
            if (n == ModeConstants.FIRST) {
                this.finishLoading();
            }
            // The pool starts with room for 32 effects and keeps at most 64 freed ones.
            final ParticleEffectPool particleEffectPool = new ParticleEffectPool(this.get(resolve.path(), ParticleEffect.class), 32, 64);
            this.addAsset(name, ParticleEffectPool.class, particleEffectPool);
            return particleEffectPool;
        }
        return this.get(name, ParticleEffectPool.class);
    }

    /**
     * Loads the effect synchronously when needed, so the first call can stall while the file
     * loads.
     */
    public final PooledEffect obtainUiParticle(final EffectAtlas effectAtlas) {
        return this.getUiParticlePool(effectAtlas, ModeConstants.FIRST).obtain();
    }

    /**
     * Releases one reference to a 3D particle type. When it holds the last one, its batches are
     * taken out of the scene context and disposed, and the .p3 file is unloaded, all before the
     * pool entry itself is unloaded.
     */
    public final void unloadParticleType(final ParticleEffect2 particleEffect2) {
        if (this.isLoaded(particleEffect2.name())) {
            // A count of 1 means the unload below removes the last reference.
            if (this.getReferenceCount(particleEffect2.name()) - 1 <= 0) {
                final BatchedEffectPool batchedEffectPool = this.get(particleEffect2.name(), BatchedEffectPool.class);
                // The batches are removed from the scene context by identity and then disposed, so
                // the scene no longer holds disposed batches.
                this.particleBatches.remove(particleEffect2);
                this.particleManager.particleBatches.removeAll(batchedEffectPool.getBatches(), true);
                for (final ParticleBatch batch : batchedEffectPool.getBatches()) {
                    batch.dispose();
                }
                // The effect file is stored under its resolved .p3 path, separate from the pool's
                // name, so it needs its own unload.
                this.unload(this.findParticleFile(particleEffect2).path());
            }
            this.unload(particleEffect2.name());
        }
    }

    /**
     * Builds world/particles/<atlas directory>/<name>.p3 and returns it only if the file exists,
     * otherwise null; the PerfStats calls bracket this file-system check.
     */
    private FileHandle findParticleFile(final ParticleEffect2 particleEffect2) {
        final String name = particleEffect2.name();
        final String atlasDirectory = AtlasDirectoryHelper.getAtlasDirectory(particleEffect2);
        final FileHandle resolve = this.pathResolver.resolve("world/particles/" + atlasDirectory + File.separator + name + ".p3");
        PerfStats.markPause();
        if (!resolve.exists()) {
            VoxelAssetManager.log.error(particleEffect2 + " not found in any particles subfolders.");
            PerfStats.elapsedNanos();
            return null;
        }
        PerfStats.elapsedNanos();
        return resolve;
    }

    /**
     * Returns the pooled 3D effect for a particle type, creating it on first use. The mode flag
     * works as for displays: SECOND only queues and returns null, FIRST blocks until loaded, THIRD
     * expects the file to be loaded already.
     */
    public final Particle3DEffectPool loadParticleEffect(final ParticleEffect2 particleEffect2, final int n) {
        final String name = particleEffect2.name();
        if (!this.isLoaded(name)) {
            final FileHandle particleFile = this.findParticleFile(particleEffect2);
            if (particleFile == null) {
                VoxelAssetManager.log.error(particleEffect2 + " not found in any particles subfolders.");
                return null;
            }
            // Each type gets its own three batches: a billboard batch with standard alpha blending
            // (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), an additive billboard batch (GL_SRC_ALPHA,
            // GL_ONE) and a point-sprite batch.
            if (n != ModeConstants.THIRD) {
                final Array<ParticleBatch<?>> array = new Array<ParticleBatch<?>>();
                array.add(new CustomBillboardBatch(new BlendingAttribute(770, 771)));
                array.add(new CustomBillboardBatch(new BlendingAttribute(770, 1)));
                array.add(new CustomPointSpriteBatch());
                // The batches are stored before loading because the same array is passed to the
                // loader and later to the pool and the scene context.
                this.particleBatches.put(particleEffect2, array);
                this.load(particleFile.path(), com.badlogic.gdx.graphics.g3d.particles.ParticleEffect.class, new ParticleEffectLoadParameter(array));
            }
            if (n == ModeConstants.SECOND) {
                return null;
            }
            if (n == ModeConstants.FIRST) {
                this.finishLoading();
            }
            // This path is reached in FIRST and THIRD mode, and in any other mode value once the
            // file has loaded.
            final com.badlogic.gdx.graphics.g3d.particles.ParticleEffect effect = this.get(particleFile.path(), com.badlogic.gdx.graphics.g3d.particles.ParticleEffect.class);
            // Outside iOS the region influencers' V coordinates are doubled.
            if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                for (final ParticleController particleController : effect.getControllers()) {
                    for (final Influencer influencer : particleController.influencers) {
                        if (influencer instanceof RegionInfluencer) {
                            final Array<AspectTextureRegion> regions = ((RegionInfluencer)influencer).regions;
                            for (int j = 0; j < regions.size; ++j) {
                                final AspectTextureRegion aspectTextureRegion = regions.get(j);
                                // e.g. a region with v 0.25 and v2 0.5 ends up with 0.5 and 1.0.
                                aspectTextureRegion.v *= 2.0f;
                                aspectTextureRegion.v2 *= 2.0f;
                            }
                        }
                    }
                }
            }
            // Pool sizes match the UI pools: 32 initial, 64 kept at most.
            final BatchedEffectPool batchedEffectPool = new BatchedEffectPool(effect, 32, 64, this.particleBatches.get(particleEffect2));
            this.particleManager.addParticleBatches(this.particleBatches.get(particleEffect2));
            this.addAsset(name, BatchedEffectPool.class, batchedEffectPool);
            // Recorded so trimParticleCache can later unload the oldest types.
            this.cachedParticleNames.add(name);
            return batchedEffectPool;
        }
        return this.get(name, BatchedEffectPool.class);
    }

    public final void clearParticleTypes() {
        // Iterates over a copy of the map's keys, since unloadParticleType also removes entries
        // from it; the map is cleared at the end.
        for (final ParticleEffect2 particleEffect2 : this.particleBatches.keys().toArray()) {
            // Logs every type cleared, one line each, on standard output.
            System.out.println("clearing 3dParticleType: " + particleEffect2);
            this.unloadParticleType(particleEffect2);
        }
        this.particleBatches.clear();
    }

    /**
     * Loads the type synchronously if needed, then takes an effect from its pool, initialises and
     * starts it so it is ready to render.
     */
    public final Pooled3DEffect obtainParticleEffect(final ParticleEffect2 type) {
        final Pooled3DEffect obtain = this.loadParticleEffect(type, ModeConstants.FIRST).obtain();
        obtain.init();
        obtain.start();
        return obtain;
    }

    /**
     * Returns the asset, or a placeholder for world-additional files while that content is absent;
     * the placeholder itself must already be loaded.
     */
    public final synchronized <T> T getAssetOrPlaceholder(final String s, final Class<T> clazz) {
        String s2 = s;
        // Only atlases and textures have placeholders; any other type in this case throws
        // UnsupportedOperationException.
        if (!this.worldAdditional && AssetFileResolver.isWorldAdditionalAsset(s)) {
            if (clazz == TextureAtlas.class) {
                s2 = "world/misc/Placeholder.atlas";
            }
            else {
                if (clazz != Texture.class) {
                    throw new UnsupportedOperationException("No placeholders for class " + clazz);
                }
                s2 = "world/misc/Placeholder.etc1";
            }
        }
        return this.get(s2, clazz);
    }

    /**
     * Queues all files of a display. Displays that contain a unit model also go into the display
     * cache. Returns false in SECOND mode and true otherwise; FIRST also blocks until the queue is
     * empty.
     */
    public final boolean loadDisplay(final DisplayData displayData, final int n) {
        // The NULL_DATA display loads nothing but still goes through the mode handling below, so
        // in FIRST mode it still waits for the queue.
        if (n != ModeConstants.THIRD && displayData != DisplayDataUtil.NULL_DATA) {
            this.loadDisplayAssets(displayData);
            boolean b = false;
            // Every entry is scanned, so one unit-model sub-display anywhere in the list is enough
            // to cache the display.
            final Iterator<BaseDisplayData> iterator = displayData.sortedDisplays.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof UnitModelDisplayData) {
                    b = true;
                }
            }
            if (b) {
                this.cacheDisplay(displayData);
            }
        }
        if (n == ModeConstants.SECOND) {
            return false;
        }
        if (n == ModeConstants.FIRST) {
            this.finishLoading();
        }
        return true;
    }

    /**
     * Same mode handling as loadDisplay, for one sub-display that queues its own files and is not
     * cached.
     */
    public final boolean loadBaseDisplay(final BaseDisplayData baseDisplayData, final int n) {
        if (n != ModeConstants.THIRD) {
            baseDisplayData.load(this);
        }
        if (n == ModeConstants.SECOND) {
            return false;
        }
        if (n == ModeConstants.FIRST) {
            this.finishLoading();
        }
        return true;
    }

    /**
     * Marks a display as most recently used: an entry already present is moved to the end. A new
     * one is added when there is room or another can be evicted; otherwise it stays untracked.
     */
    private void cacheDisplay(final DisplayData displayData) {
        PerfStats.markPause();
        try {
            // The match is by identity, not equals.
            final int indexOf = this.cachedDisplays.indexOf(displayData, true);
            if (indexOf != -1) {
                this.cachedDisplays.removeIndex(indexOf);
                this.cachedDisplays.add(displayData);
                return;
            }
            // e.g. with the release limit of 10 and 10 entries, one display that is no longer in
            // use must be evicted before the 11th is added.
            if (this.cachedDisplays.size < VoxelAssetManager.maxCachedDisplays || this.evictOneDisplay()) {
                this.cachedDisplays.add(displayData);
                // Loads the display's assets once more for its cache entry, which unloadDisplay
                // releases when the entry is evicted.
                this.loadDisplayAssets(displayData);
            }
        }
        finally {
            PerfStats.elapsedNanos();
        }
    }

    /**
     * Scans from the oldest entry and unloads and removes the first display not in use; returns
     * false when all of them are in use.
     */
    private boolean evictOneDisplay() {
        for (int i = 0; i < this.cachedDisplays.size; ++i) {
            final DisplayData displayData = this.cachedDisplays.get(i);
            if (!this.isDisplayInUse(displayData)) {
                this.unloadDisplay(displayData);
                this.cachedDisplays.removeIndex(i);
                return true;
            }
        }
        return false;
    }

    /**
     * A display counts as in use while the manager still holds the model or face atlas of any of
     * its unit-model sub-displays; other sub-display types are not checked.
     */
    private boolean isDisplayInUse(final DisplayData displayData) {
        for (final BaseDisplayData baseDisplayData : displayData.sortedDisplays) {
            if (baseDisplayData instanceof UnitModelDisplayData) {
                final UnitModelDisplayData unitModelDisplayData = (UnitModelDisplayData)baseDisplayData;
                if (this.contains(unitModelDisplayData.modelPath) || this.contains(unitModelDisplayData.faceAtlasPath)) {
                    return true;
                }
                continue;
            }
        }
        return false;
    }

    /**
     * Unloads the oldest particle types until at most maxCachedParticleFiles names remain, e.g.
     * with 92 names and a limit of 90 the first two are removed.
     */
    public final void trimParticleCache() {
        PerfStats.markPause();
        // A name whose pool is already gone is only dropped from the list.
        while (this.cachedParticleNames.size > VoxelAssetManager.maxCachedParticleFiles) {
            final String s = this.cachedParticleNames.first();
            if (this.isLoaded(s)) {
                this.unloadParticleType(ParticleEffect2.valueOf(s));
            }
            this.cachedParticleNames.removeIndex(0);
        }
        PerfStats.elapsedNanos();
    }

    /**
     * Evicts the oldest displays that are not in use until the cache is back within
     * maxCachedDisplays.
     */
    public final void trimDisplayCache() {
        PerfStats.markPause();
        while (this.cachedDisplays.size > VoxelAssetManager.maxCachedDisplays) {
            this.evictOneDisplay();
        }
        PerfStats.elapsedNanos();
    }

    /**
     * Calls unload on every sub-display, in list order.
     */
    public final void unloadDisplay(final DisplayData displayData) {
        for (int i = 0; i < displayData.sortedDisplays.size; ++i) {
            displayData.sortedDisplays.get(i).unload(this);
        }
    }

    /**
     * Calls load on every sub-display, in list order; each one queues its own files.
     */
    private void loadDisplayAssets(final DisplayData displayData) {
        for (int i = 0; i < displayData.sortedDisplays.size; ++i) {
            displayData.sortedDisplays.get(i).load(this);
        }
    }

    /**
     * Changes only what later loadAsset and getAssetOrPlaceholder calls do; assets already queued
     * are left alone.
     */
    public final void setWorldAdditional(final boolean worldAdditional) {
        this.worldAdditional = worldAdditional;
        Gdx.app.log("VGoAssetManager", "hasWorldAdditional=" + worldAdditional);
    }

    public final boolean isWorldAdditional() {
        return this.worldAdditional;
    }

    /**
     * The scene context that receives each particle type's batches when its pool is created.
     */
    public final void setParticleManager(final SceneRenderContext particleManager) {
        this.particleManager = particleManager;
    }

    /**
     * Releases cached displays that are not in use and cached particle types that are still
     * loaded, then disposes everything else through the base manager.
     */
    @Override
    public synchronized void dispose() {
        for (int i = 0; i < this.cachedDisplays.size; ++i) {
            final DisplayData displayData = this.cachedDisplays.get(i);
            if (!this.isDisplayInUse(displayData)) {
                this.unloadDisplay(displayData);
                this.cachedDisplays.removeIndex(i);
            }
        }
        // Only types whose pool is still loaded are unloaded and removed from the list.
        for (int j = 0; j < this.cachedParticleNames.size; ++j) {
            final String s = this.cachedParticleNames.get(j);
            if (this.isLoaded(s)) {
                this.unloadParticleType(ParticleEffect2.valueOf(s));
                this.cachedParticleNames.removeIndex(j);
            }
        }
        super.dispose();
    }

    /**
     * A test routine that plays each UI particle effect to completion and reports the effects
     * whose peak particle count reaches 50, then shows the summary in a popup.
     */
    public final void runParticleTests() {
        int n = 0;
        for (final EffectAtlas effectAtlas : EffectAtlas.getAllValues()) {
            System.out.println("Testing: ParticleType." + effectAtlas);
            final PooledEffect uiParticle = this.obtainUiParticle(effectAtlas);
            uiParticle.reset();
            final HashSet<ParticleEmitter> set = new HashSet<ParticleEmitter>();
            int max = 0;
            int n2 = 0;
            while (true) {
                int n3 = 0;
                boolean b = true;
                for (final ParticleEmitter particleEmitter : uiParticle.getEmitters()) {
                    if (!set.contains(particleEmitter)) {
                        // Each step advances an emitter by 1/60 s; an emitter joins the finished
                        // set once complete and is not updated again.
                        particleEmitter.update(0.016666668f);
                        n3 += particleEmitter.getActiveCount();
                        float n4 = particleEmitter.getPercentComplete();
                        // An emitter with zero duration counts as complete after its first step.
                        if (particleEmitter.duration == 0.0f) {
                            n4 = 1.0f;
                        }
                        if (n4 == 1.0f) {
                            set.add(particleEmitter);
                        }
                        else {
                            b = false;
                        }
                    }
                }
                ++n2;
                max = Math.max(max, n3);
                if (b) {
                    break;
                }
            }
            // Effects with a peak of 50 or more active particles go to standard error and are
            // counted in the summary.
            if (max < 50) {
                System.out.println(effectAtlas + " - maxActive:" + max + ", numSteps" + n2);
            }
            else {
                System.err.println(effectAtlas + " - maxActive:" + max + ", numSteps" + n2);
                ++n;
            }
            // Returns the effect to its pool so the pool can reuse it.
            uiParticle.free();
        }
        final String string = "Particle tests complete, " + n + " particles with high performance demands of " + EffectAtlas.values().length + " total particles";
        System.out.println("-----------------------------");
        System.out.println(string);
        new ErrorPopupWindow(string, 5.0f).show();
    }

    /**
     * Builds an animated actor from the atlas and region name, with the given frame duration and
     * play mode; the mode flag works as elsewhere, and SECOND only queues and returns null.
     */
    public final AnimatedRegionActor createAnimation(final String s, final String s2, final MirrorMode mirrorMode, final float n, final PlayMode playMode, final int n2) {
        if (n2 != ModeConstants.THIRD) {
            this.loadAsset(s, TextureAtlas.class, null);
            if (n2 == ModeConstants.FIRST) {
                this.finishLoading();
            }
        }
        if (n2 == ModeConstants.SECOND) {
            return null;
        }
        // A placeholder atlas is used while world-additional content is absent, so the region
        // lookup runs against the placeholder instead.
        final TextureAtlas assetOrPlaceholder = this.getAssetOrPlaceholder(s, TextureAtlas.class);
        final Animation animation = new Animation(n, assetOrPlaceholder.findRegions(s2));
        animation.setPlayMode(playMode);
        final AnimatedRegionActor animatedRegionActor = new AnimatedRegionActor(animation);
        animatedRegionActor.setDetail(mirrorMode);
        animatedRegionActor.setAtlas(assetOrPlaceholder);
        return animatedRegionActor;
    }

    /**
     * True only on a desktop build whose default environment is not live; this gates the
     * test-sound overrides.
     */
    private static boolean isDesktopPlatform() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop && !GameConfig.defaultEnvironment.isLive();
    }
}
