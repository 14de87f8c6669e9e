/*
 * Maps asset names used by the loader to concrete file handles, deciding which files come from the
 * bundled internal storage and which from the writable download folder. A static initializer
 * builds case-insensitive regex matchers from path patterns supplied by HelpshiftMetaClient,
 * ExternalFolders and FrameSequences. resolve() calls normalizePath() and resolvePath(), and both
 * rely on isLocalPath() testing the normalized name against the union matcher. Every cache and
 * shared Matcher is read and written under the single static LOCK, because a Matcher keeps state
 * between reset() and matches().
 */
package com.prirevik.voxelgo.assets;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LoadPhase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetFileResolver implements FileHandleResolver {

    /**
     * Root of downloaded assets on desktop, e.g. "VoxelGo/Assets/" when getAppFolderName() returns
     * "VoxelGo".
     */
    private static final String ASSETS_PREFIX = HelpshiftTimestampClient.getAppFolderName() + "/Assets/";

    /**
     * One reusable Matcher per load phase; reset() mutates it, so it is only touched while holding
     * LOCK.
     */
    private static final Map<LoadPhase, Matcher> typeMatchers = new HashMap<LoadPhase, Matcher>();
    /**
     * Example file per phase, returned by getFirstFile(); phases not put here give null.
     */
    private static final Map<LoadPhase, String> firstFileByType = new HashMap<LoadPhase, String>();
    private static final String TAG = AssetFileResolver.class.getName();

    private static boolean initialized = false;

    private static final List<String> compressedExtensions = new ArrayList<String>();
    private static final List<String> streamExtensions = new ArrayList<String>();

    private static final Object LOCK = new Object();
    /**
     * Per-thread scratch builder; each use calls setLength(0) first because the instance is
     * reused.
     */
    private static ThreadLocal<StringBuilder> builderCache = new StringBuilderLocal();
    /**
     * Keyed by the exact string passed to isLocalPath, so "a/b" and "a\b" are cached separately.
     */
    private static final ObjectMap<String, Boolean> existsCache = new ObjectMap<String, Boolean>(1024);
    /**
     * Static and shared by all instances; holds a phase only for names that matched it, so one
     * name maps to at most one phase.
     */
    private static final ObjectMap<String, LoadPhase> typeCache = new ObjectMap<String, LoadPhase>(1024);
    /**
     * Per-instance caches that are still guarded by the static LOCK, since the methods using them
     * also touch static state.
     */
    private final ObjectMap<String, String> pathCache = new ObjectMap<String, String>(1024);
    private final ObjectMap<String, String> resolvedCache = new ObjectMap<String, String>(1024);

    private String lastNormalizedPath = "";
    /**
     * Union of every phase's patterns; a match means the file is fetched after install rather than
     * bundled.
     */
    private static final Matcher allTypesMatcher;

    static {
        compressedExtensions.add("ogg");
        compressedExtensions.add("atlas");
        compressedExtensions.add("etc1");
        compressedExtensions.add("animdata");

        streamExtensions.add("mp3");
        streamExtensions.add("atlas");
        streamExtensions.add("pvr");
        streamExtensions.add("animdata");

        // Patterns of all assets that are downloaded after install, grouped by load phase
        Set<String> worldAdditional = new HashSet<String>();
        worldAdditional.add("world/units/skins.*");
        worldAdditional.add("world/particles/skin_.*");
        worldAdditional.add("world/env/dungeon/.*");
        worldAdditional.add("world/particles/dungeon_.*");
        worldAdditional.add("world/particles/honor_class*.*");

        // The three collectors each overwrite the WORLD_ADDITIONAL first file, so the last
        // non-null lastPath wins: particle, then unit, then base.
        PathSet basePaths = HelpshiftMetaClient.collectBaseAssetPaths();
        if (basePaths.lastPath != null) {
            firstFileByType.put(LoadPhase.WORLD_ADDITIONAL, basePaths.lastPath);
        }
        for (String p : basePaths.paths) {
            worldAdditional.add(p);
        }

        PathSet unitPaths = HelpshiftMetaClient.collectUnitAssetPaths();
        if (unitPaths.lastPath != null) {
            firstFileByType.put(LoadPhase.WORLD_ADDITIONAL, unitPaths.lastPath);
        }
        for (String p : unitPaths.paths) {
            worldAdditional.add(p);
        }

        PathSet particlePaths = HelpshiftMetaClient.collectParticlePaths();
        if (particlePaths.lastPath != null) {
            firstFileByType.put(LoadPhase.WORLD_ADDITIONAL, particlePaths.lastPath);
        }
        for (String p : particlePaths.paths) {
            worldAdditional.add(p);
        }

        Set<String> uiDynamic = new HashSet<String>();
        for (String name : ExternalFolders.externalNames) {
            uiDynamic.add("ui/" + name + ".*");
        }
        uiDynamic.add("ui/external_events.*");
        firstFileByType.put(LoadPhase.UI_DYNAMIC, "ui/external_events.atlas");

        Set<String> soundAssets = new HashSet<String>();
        // Only the first event path from FrameSequences is kept as the SOUND example file.
        boolean first = true;
        for (String name : FrameSequences.getEventNames()) {
            String path = FrameSequences.getPath(name);
            if (first) {
                firstFileByType.put(LoadPhase.SOUND, path);
                first = false;
            }
            soundAssets.add(path);
        }

        typeMatchers.put(LoadPhase.WORLD_ADDITIONAL, buildMatcher(worldAdditional));
        typeMatchers.put(LoadPhase.UI_DYNAMIC, buildMatcher(uiDynamic));
        typeMatchers.put(LoadPhase.SOUND, buildMatcher(soundAssets));

        // Built from the same sets as the per-phase matchers, so any name matching a phase also
        // matches the union.
        Set<String> all = new HashSet<String>();
        all.addAll(worldAdditional);
        all.addAll(uiDynamic);
        all.addAll(soundAssets);
        allTypesMatcher = buildMatcher(all);
    }

    /**
     * Joins patterns into one alternation "p1|p2|...". A bare ".*" is skipped because it would
     * make the matcher accept every path. An empty set yields an empty regex, which matches only
     * the empty string.
     */
    private static Matcher buildMatcher(Set<String> patterns) {
        StringBuilder combined = new StringBuilder();
        for (String p : patterns) {
            if (p.equals(".*")) {
                continue;
            }
            if (combined.length() != 0) {
                combined.append('|');
            }
            combined.append(p);
        }
        // Flag 2 is Pattern.CASE_INSENSITIVE; the matcher starts on "" and is reset to real input
        // before each use.
        return Pattern.compile(combined.toString(), 2).matcher("");
    }

    /**
     * Reduces a name to its bare asset path by stripping ASSETS_PREFIX or "Assets/", then the
     * density directory. With density name D, "Assets/D/ui/external_events.atlas" becomes
     * "ui/external_events.atlas". Results are cached by input.
     */
    private String normalizePath(String fileName) {
        synchronized (LOCK) {
            String cached = pathCache.get(fileName);
            if (cached != null) {
                return cached;
            }

            String result = fileName.startsWith(ASSETS_PREFIX) ? fileName.substring(ASSETS_PREFIX.length()) : fileName;
            if (result.startsWith("Assets/")) {
                result = result.substring("Assets/".length());
            }

            StringBuilder builder = builderCache.get();
            builder.setLength(0);
            Gdx.app.getApplicationListener();
            // Builds "<density name>/" from GameClient.getDensity(false), the same prefix that
            // resolvePath adds.
            String envPrefix = builder.append(GameClient.getDensity(false).name()).append('/').toString();
            if (result.startsWith(envPrefix)) {
                result = result.substring(envPrefix.length());
            }
            pathCache.put(fileName, result);
            return result;
        }
    }

    /**
     * Turns an asset name into a storage path: strip the prefix, add the density directory for
     * ui/world assets, then put the download root in front when isLocalPath says the file is
     * downloaded.
     */
    public final String resolvePath(String fileName) {
        synchronized (LOCK) {
            // Names without an extension are returned unchanged
            if (fileName.indexOf(".") == -1) {
                return fileName;
            }

            String cached = resolvedCache.get(fileName);
            if (cached != null) {
                return cached;
            }

            String result = fileName.startsWith(ASSETS_PREFIX) ? fileName.substring(ASSETS_PREFIX.length()) : fileName;
            if (result.startsWith("Assets/")) {
                result = result.substring("Assets/".length());
            }

            // A plain prefix test without a slash, so any name beginning with "ui" or "world" gets
            // the density directory.
            if (result.startsWith("ui") || result.startsWith("world")) {
                StringBuilder builder = builderCache.get();
                builder.setLength(0);
                result = builder.append(GameClient.getDensity(false).name()).append('/').append(result).toString();
            }

            // isLocalPath normalizes its argument, which removes the density directory again, so
            // patterns such as "ui/external_events.*" still match. Example with density D, not
            // desktop: "ui/external_events.atlas" → "D/ui/external_events.atlas" →
            // "Assets/D/ui/external_events.atlas".
            if (isLocalPath(result)) {
                StringBuilder builder = builderCache.get();
                builder.setLength(0);
                if (Gdx.app.getType() == ApplicationType.Desktop) {
                    builder.append(ASSETS_PREFIX);
                } else {
                    builder.append("Assets/");
                }
                result = builder.append(result).toString();
                resolvedCache.put(fileName, result);
            } else {
                resolvedCache.put(fileName, result);
            }
            return result;
        }
    }

    @Override
    public FileHandle resolve(String fileName) {
        // In LOCAL builds a name containing ':' is treated as an absolute path, for example a
        // drive-letter path, and bypasses all mapping and caching.
        if (GameConfig.logLevel == BuildType.LOCAL && fileName.contains(":")) {
            return Gdx.files.absolute(fileName);
        }

        // Overrides for testing sounds
        if (Gdx.app.getType() == ApplicationType.Desktop && !GameConfig.defaultEnvironment.isLive() && fileName.contains("sound")) {
            // Looks for a replacement under test_sound/ in the external app folder, using
            // backslash separators, and falls back to normal resolution if none exists.
            String alt = fileName.replace("sound/", "test_sound/");
            FileHandle file = Gdx.files.external(HelpshiftTimestampClient.getAppFolderName() + "\\Assets\\" + alt);
            if (file.exists()) {
                Gdx.app.log(TAG, "Using test sound: " + alt);
                return file;
            }
        }

        // normalized chooses the storage type and resolved gives the path within it; both are
        // computed from the original name.
        String normalized = normalizePath(fileName);
        String resolved = resolvePath(fileName);

        // Desktop keeps downloads under external storage, other platforms under local storage,
        // which matches the prefix choice in resolvePath.
        if (isLocalPath(normalized)) {
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                return Gdx.files.external(resolved);
            }
            return Gdx.files.local(resolved);
        }

        // Anything not matched by a download pattern is read from the bundled internal assets.
        return Gdx.files.internal(resolved);
    }

    /**
     * Caches the result per input string; the match is done on the normalized, forward-slash form.
     */
    private boolean isLocalPath(String fileName) {
        synchronized (LOCK) {
            Boolean cached = existsCache.get(fileName);
            if (cached != null) {
                return cached;
            }

            lastNormalizedPath = normalizePath(fileName).replace('\\', '/');
            boolean result = allTypesMatcher.reset(lastNormalizedPath).matches();
            existsCache.put(fileName, result);
            return result;
        }
    }

    /**
     * The three instance checks normalize the name first, so prefixed or density-qualified names
     * are recognised.
     */
    public final boolean isWorldAsset(String fileName) {
        return matchesTypeUncached(fileName, LoadPhase.WORLD_ADDITIONAL);
    }

    /**
     * Static variant with no normalization: it only matches names already in bare asset form,
     * apart from turning backslashes into slashes.
     */
    public static boolean isWorldAdditionalAsset(String fileName) {
        return matchesType(fileName, LoadPhase.WORLD_ADDITIONAL);
    }

    public final boolean isSoundAsset(String fileName) {
        return matchesTypeUncached(fileName, LoadPhase.SOUND);
    }

    public final boolean isUiDynamicAsset(String fileName) {
        return matchesTypeUncached(fileName, LoadPhase.UI_DYNAMIC);
    }

    /**
     * Shares typeCache with matchesTypeUncached. A name already cached for another phase returns
     * false without running the matcher.
     */
    private static boolean matchesType(String fileName, LoadPhase type) {
        synchronized (LOCK) {
            LoadPhase cached = typeCache.get(fileName);
            if (cached != null) {
                return cached == type;
            }

            String normalized = fileName.replace('\\', '/');
            Matcher matcher = typeMatchers.get(type);
            Matcher matcher2 = typeMatchers.get(type);
            boolean result = matcher2.reset(normalized).matches();
            // Only positive results are cached, so a miss is re-evaluated on every call.
            if (result) {
                typeCache.put(fileName, type);
            }
            return result;
        }
    }

    private boolean matchesTypeUncached(String fileName, LoadPhase type) {
        synchronized (LOCK) {
            LoadPhase cached = typeCache.get(fileName);
            if (cached != null) {
                return cached == type;
            }

            String normalized = normalizePath(fileName).replace('\\', '/');
            Matcher matcher = typeMatchers.get(type);
            boolean result = matcher.reset(normalized).matches();
            if (result) {
                typeCache.put(fileName, type);
            }
            return result;
        }
    }

    /**
     * Returns the example file recorded during static initialization, or null for a phase without
     * one.
     */
    public static String getFirstFile(LoadPhase type) {
        return firstFileByType.get(type);
    }

}
