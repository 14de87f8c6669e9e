/*
 * Works out which world and particle assets are outside the core set and must be downloaded, and
 * acts as a Network decorator for requests. The static collectors mark as core the environments
 * and units that the early tutorial and the first campaign map use. They return a PathSet of regex
 * patterns for everything else, which AssetFileResolver compiles. The instance side wraps a parent
 * Network and retries a request once with trimmed metadata when the response id is 413.
 */
package com.prirevik.voxelgo.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.helpshift.common.core.network.Network;
import com.helpshift.platform.DataSerializer;
import com.helpshift.platform.Platform;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.campaign.RewardEntry;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.go_ui.ItemGroup;
import com.prirevik.voxelgo.go_ui.dialogs.DownloadDialog;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HelpshiftMetaClient implements Network {

    private final Network parentClient;
    private final DataSerializer metaFilter;

    /**
     * Collects the environments that are always present into exclude: EMPTY, UI, and the campaign
     * types and stage environments of map 0 in basic and elite modes. It then turns every other
     * environment display path into a wildcard pattern, recording the last raw path added as
     * lastPath.
     */
    public static PathSet collectBaseAssetPaths() {
        Set<String> exclude = new HashSet<String>();
        addEnvironmentPaths(BattleMapType.DEFAULT, exclude);
        addEnvironmentPaths(BattleMapType.EMPTY, exclude);
        addEnvironmentPaths(BattleMapType.UI, exclude);
        CampaignStats$CampaignLevelStats basicStats = CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC);
        CampaignStats$CampaignLevelStats eliteStats = CampaignStats.getLevelStats(BattleMode.CAMPAIGN_ELITE);

        // The loop bound limits this to map 0 only.
        for (int map = 0; map <= 0; map++) {
            addEnvironmentPaths(CampaignStats.getCampaignType(map, BattleMode.CAMPAIGN_BASIC), exclude);
            addEnvironmentPaths(CampaignStats.getCampaignType(map, BattleMode.CAMPAIGN_ELITE), exclude);

            for (int stage = 0; stage < basicStats.getStageCount(map); stage++) {
                addEnvironmentPaths(basicStats.getEnvironment(map, stage), exclude);
                addEnvironmentPaths(eliteStats.getEnvironment(map, stage), exclude);
            }
        }

        PathSet result = new PathSet();
        result.paths = new HashSet<String>();

        // Every BattleMapType is scanned; NULL_ENV marks a type without display data, and paths
        // already in exclude are skipped.
        for (BattleMapType map : BattleMapType.values()) {
            EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(map);
            if (data != EnvironmentDisplayDataUtil.NULL_ENV) {
                for (BaseDisplayData display : data.sortedDisplays) {
                    for (String path : display.getPaths()) {
                        if (!exclude.contains(path)) {
                            result.paths.add(toWildcardPath(path));
                            result.lastPath = path;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Adds every display path of one environment to target; null and DEFAULT add nothing.
     */
    private static void addEnvironmentPaths(BattleMapType map, Set<String> target) {
        if (map == null || map == BattleMapType.DEFAULT) {
            return;
        }
        EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(map);
        if (data != EnvironmentDisplayDataUtil.NULL_ENV) {
            for (BaseDisplayData display : data.sortedDisplays) {
                for (String path : display.getPaths()) {
                    target.add(path);
                }
            }
        }
    }

    /**
     * Builds the set of units that ship with the install: five fixed types, the units on both
     * sides of tutorial 1, the enemies of tutorial 2, and the enemies in groups 0–2 of every map-0
     * stage in basic and elite campaigns. EnumSet drops duplicates.
     */
    public static Set<UnitType> getCoreUnitTypes() {
        Set<UnitType> core = EnumSet.noneOf(UnitType.class);
        core.add(UnitType.TEST_DUMMY);
        core.add(UnitType.ANTIHERO);
        core.add(UnitType.DUMBLEDORE);
        core.add(UnitType.PALADIN);
        core.add(UnitType.MAGIC_SHREK);

        // The loop bound is the result of getLineSize on the default layout and is
        // recomputed on each iteration.
        for (int pos = 0; pos < FormationUtil.getLineSize(Formation.DEFAULT_LAYOUT); pos++) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.PLAYER, pos);
            if (entry != null) {
                core.add(entry.unit);
            }
        }

        for (int pos = 0; pos < FormationUtil.getLineSize(Formation.DEFAULT_LAYOUT); pos++) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.ENEMY, pos);
            if (entry != null) {
                core.add(entry.unit);
            }
        }

        for (int pos = 0; pos < FormationUtil.getLineSize(Formation.DEFAULT_LAYOUT); pos++) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(2, TutorialSide.ENEMY, pos);
            if (entry != null) {
                core.add(entry.unit);
            }
        }

        for (int map = 0; map <= 0; map++) {
            for (int stage = 0; stage < CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getStageCount(map); stage++) {
                for (int group = 0; group < 3; group++) {
                    for (RewardEntry enemy : CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC).getStageEnemies(map, stage, group)) {
                        core.add(enemy.reward);
                    }
                }
            }

            for (int stage = 0; stage < CampaignStats.getLevelStats(BattleMode.CAMPAIGN_ELITE).getStageCount(map); stage++) {
                for (int group = 0; group < 3; group++) {
                    for (RewardEntry enemy : CampaignStats.getLevelStats(BattleMode.CAMPAIGN_ELITE).getStageEnemies(map, stage, group)) {
                        core.add(enemy.reward);
                    }
                }
            }
        }

        return core;
    }

    /**
     * Patterns for non-core unit display files. Any path also used by a core unit is excluded,
     * because shared files ship with the core units. Wildcards ending in "hero.*" are dropped.
     */
    public static PathSet collectUnitAssetPaths() {
        Set<String> exclude = new HashSet<String>();
        Set<UnitType> core = getCoreUnitTypes();

        for (UnitType unit : core) {
            DisplayData display = DisplayDataUtil.getUnitDisplay(unit);
            if (display != DisplayDataUtil.NULL_DATA) {
                for (BaseDisplayData entry : display.sortedDisplays) {
                    for (String path : entry.getPaths()) {
                        exclude.add(path);
                    }
                }
            }
        }

        PathSet result = new PathSet();
        result.paths = new HashSet<String>();

        for (UnitType unit : UnitType.values()) {
            if (!core.contains(unit)) {
                DisplayData display = DisplayDataUtil.getUnitDisplay(unit);
                if (display != DisplayDataUtil.NULL_DATA) {
                    for (BaseDisplayData entry : display.sortedDisplays) {
                        for (String path : entry.getPaths()) {
                            if (!exclude.contains(path)) {
                                String wildcard = toWildcardPath(path);
                                if (!wildcard.endsWith("hero.*")) {
                                    result.paths.add(wildcard);
                                    result.lastPath = path;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * An effect or particle name counts as bundled when a core unit uses it, unless the effect
     * name contains "_skin". For every non-core unit that has effects, it adds a wildcard for each
     * unbundled particle name and the .p3 file of each unbundled effect. It also adds the unit's
     * trails directory, which does not update lastPath.
     */
    public static PathSet collectParticlePaths() {
        Set<ParticleEffect2> bundledEffects = EnumSet.noneOf(ParticleEffect2.class);
        Set<String> bundledNames = new HashSet<String>();
        Set<UnitType> core = getCoreUnitTypes();

        for (UnitType unit : core) {
            for (ParticleEffect2 effect : ParticleEffect2.getTypes(unit)) {
                if (!effect.name().contains("_skin")) {
                    bundledEffects.add(effect);
                    bundledNames.add(ParticleEffect2.getName(effect));
                }
            }
        }

        PathSet result = new PathSet();
        result.paths = new HashSet<String>();

        for (UnitType unit : UnitType.values()) {
            if (!core.contains(unit)) {
                Set<ParticleEffect2> effects = ParticleEffect2.getTypes(unit);
                if (effects.size() > 0) {
                    for (ParticleEffect2 effect : effects) {
                        // The directory is based on the unit that UnitAssetRegistry maps the
                        // effect to, which can differ from the unit being iterated.
                        String encodedName = UnitAssetRegistry.getAssetName(UnitAssetRegistry.getUnitType(effect));
                        String dir = "world/particles/" + encodedName + "/";

                        if (!bundledNames.contains(ParticleEffect2.getName(effect))) {
                            String particlePath = dir + ParticleEffect2.getName(effect);
                            result.paths.add(toWildcardPath(particlePath));
                            result.lastPath = particlePath;
                        }

                        if (!bundledEffects.contains(effect)) {
                            String p3Path = dir + effect.name() + ".p3";
                            result.paths.add(p3Path);
                            result.lastPath = p3Path;
                        }
                    }

                    String encodedName = UnitAssetRegistry.getAssetName(unit);
                    String dir = "world/particles/" + encodedName + "/";
                    String trailPath = dir + "trails/.*";
                    result.paths.add(trailPath);
                }
            }
        }

        return result;
    }

    /**
     * Replaces the text after the last dot with ".*": "world/units/a/knight.png" →
     * "world/units/a/knight.*"; with no dot, ".*" is appended. The dot is searched across the
     * whole path, so a dot in a directory name also counts.
     */
    private static String toWildcardPath(String path) {
        int dotIdx = path.lastIndexOf('.');
        String base = dotIdx != -1 ? path.substring(0, dotIdx) : path;
        return base + ".*";
    }

    /**
     * Returns false without a dialog when the player's unit is core or when either SOUND or
     * WORLD_ADDITIONAL is no longer missing. The dialog is shown only when both are missing. If
     * the check throws, the exception is reported and the dialog is still shown.
     */
    public static boolean tryStartDownload(String unitId, UnitType playerUnit, Runnable onComplete) {
        if (playerUnit != null && playerUnit != UnitType.DEFAULT && getCoreUnitTypes().contains(playerUnit)) {
            return false;
        }

        try {
            if (!AssetUpdater.isCategoryMissing(LoadPhase.SOUND) || !AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
                return false;
            }
        } catch (Exception ex) {
            SupportUtils.game.getPlatform().handleSilentException(ex);
        }

        new DownloadDialog(unitId, onComplete, true).show();
        return true;
    }

    /**
     * Disposes the current asset manager and builds a new one with the old manager's resolver,
     * then reloads startup assets. It clears the "downloaded_<PHASE>" flag of each dynamic phase
     * and restarts the game.
     */
    public static void resetDownloads() {
        if (SupportUtils.game.getAssetManager() != null) {
            SupportUtils.game.getAssetManager().dispose();
        }

        SupportUtils.game.resetAssetManager(SupportUtils.game.getAssetManager().getFileHandleResolver());
        SupportUtils.game.getAssetManager().loadStartupAssets();

        for (LoadPhase phase : LoadPhase.values()) {
            if (phase.getDynamic()) {
                Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
                prefs.remove("downloaded_" + phase.name());
                prefs.flush();
            }
        }

        SupportUtils.game.restart(true);
    }

    public HelpshiftMetaClient(Network parent, Platform platform) {
        parentClient = parent;
        metaFilter = platform.getDataSerializer();
    }

    @Override
    public ItemGroup execute(WelcomeWeek request) {
        return sendWithRetry(request, 1);
    }

    /**
     * On a 413 response it copies the request data, removes "custom_fields" and the "custom_meta"
     * key inside "meta", and resends. With retries 1 there are at most two sends; a second 413
     * throws ENTITY_TOO_LARGE_RETRIES_EXHAUSTED. Any other id is returned as is.
     */
    private ItemGroup sendWithRetry(WelcomeWeek request, int retries) {
        while (true) {
            ItemGroup response = parentClient.execute(request);
            if (response.id != 413) {
                return response;
            }

            if (retries <= 0) {
                break;
            }

            retries--;
            Map<String, String> params = new HashMap<String, String>(request.data);
            sanitizeMeta(params);
            request = new WelcomeWeek(params);
        }

        throw com.helpshift.errors.HelpshiftException.wrap(null,
                com.helpshift.errors.ApiErrorType.ENTITY_TOO_LARGE_RETRIES_EXHAUSTED);
    }

    private void sanitizeMeta(Map<String, String> params) {
        String meta = params.get("meta");
        String sanitized = metaFilter.removeKey(meta, "custom_meta");
        params.put("meta", sanitized);
        params.remove("custom_fields");
    }

}
