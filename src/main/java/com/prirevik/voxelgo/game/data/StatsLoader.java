/*
 * Static registry of every stats table. The static block collects general stats into allStats and
 * shard stats into shardStats, in a fixed order that applyUpdate follows. applyUpdate pushes one
 * update map to all of them, then records the given file versions and clears dependent caches.
 * fileVersions is a single static map shared by applyUpdate, getCachedFileVersions and clearCache,
 * and getCachedFileVersions fills it lazily from StatsManager when it is empty.
 */
package com.prirevik.voxelgo.game.data;

import app.SupportUtils;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.ShardStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignLevelIndex;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.dungeon.rest.DungeonRestStats;
import com.prirevik.voxelgo.game.data.embershards.EmberShardStats;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.gifting.GiftingStats;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ExternalItemAssetStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.game.data.kaiju.data.KaijuUnitStats;
import com.prirevik.voxelgo.game.data.kaiju.skill.KaijuBreakerSkillStats;
import com.prirevik.voxelgo.game.data.misc.AdaptiveDifficultyStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.TimeReliableMemoryStats;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.misc.WelcomeWeekStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.prestige.PrestigeItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.specialchests.SpecialChestStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.unit.GeneralUnitStats;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.data.unit.ProjectileTypeStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.gear.HeroGearStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.GeneralSkillStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.war.WarStats;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manages loading of all stats.
 */
public abstract class StatsLoader {
    /**
     * General tables in registration order; applyUpdate loads them in this order.
     */
    private static final List<GeneralStats<?, ?>> allStats;
    /**
     * Tables that load per shard id; applyUpdate loads these before allStats.
     */
    private static final List<ShardStats<?>> shardStats;
    /**
     * File name to version, merged from updates or read lazily from StatsManager, and emptied by
     * clearCache.
     */
    private static final Map<String, Long> fileVersions;

    static {
        allStats = new LinkedList<>();
        shardStats = new LinkedList<>();
        fileVersions = new HashMap<>();
        // Cleared before the getInstance calls below run, so the flag is already false while those
        // tables are created.
        VGOGeneralStats.DUMP_STACK = false;
        // Single tables come from getInstance() or a static field. Groups come from getAllStats(),
        // getStats() and similar calls, and are added with addAll in the order those calls return
        // them.
        allStats.add(ItemStats.getInstance());
        allStats.add(ExternalItemAssetStats.getInstance());
        allStats.add(GeneralUnitStats.getInstance());
        allStats.addAll(UnitStats.getAllStats());
        allStats.add(GeneralSkillStats.getInstance());
        // SkillStats contributes four separate tables, each held in its own static field.
        allStats.add(SkillStats.dynamicStats);
        allStats.add(SkillStats.purchaseCostStats);
        allStats.add(SkillStats.combatStats);
        allStats.add(SkillStats.upgradeCostStats);
        allStats.add(ProjectileStats.getInstance());
        allStats.add(ProjectileTypeStats.getInstance());
        allStats.add(TeamLevelStats.getInstance());
        allStats.add(GeneralGearDropTableStats.getInstance());
        allStats.add(VIPStats.getInstance());
        allStats.add(StaminaStats.getInstance());
        // MidasStats contributes two tables, crits and values.
        allStats.add(MidasStats.crits);
        allStats.add(MidasStats.values);
        allStats.add(CraftingStats.getInstance());
        allStats.addAll(MerchantStats.getAllStats());
        allStats.add(UserValueStats.getInstance());
        allStats.add(ChatStampStats.getInstance());
        allStats.addAll(LootStats.getAllStats());
        allStats.addAll(QuestStats.getAllStats());
        allStats.add(SupportLinksStats.getInstance());
        allStats.addAll(ChestStats.getAllDropTables());
        allStats.addAll(TutorialStats.getAllStats());
        allStats.addAll(ArenaStats.getAllStats());
        allStats.addAll(ChallengesStats.getAllStats());
        allStats.addAll(MountainStats.getAllStats());
        allStats.addAll(CryptStats.getAllStats());
        allStats.add(ResourceStats.getInstance());
        allStats.addAll(AdaptiveDifficultyStats.getAllStats());
        allStats.add(TimeReliableMemoryStats.getInstance());
        allStats.add(HeroGearStats.getInstance());
        allStats.addAll(CampaignStats.getAllStats());
        allStats.addAll(WarStats.getAllStats());
        allStats.addAll(GuildPerkStats.getAllStats());
        allStats.addAll(ExpeditionStats.getAllStats());
        // CombatConstants and WelcomeWeekStats expose their tables as static fields rather than
        // through getInstance().
        allStats.add(CombatConstants.STATS);
        allStats.add(WelcomeWeekStats.generator);
        allStats.addAll(RoyalTournamentStats.getAllStats());
        allStats.addAll(GuildCheckinStats.getStats());
        allStats.addAll(DungeonStats.allStats);
        allStats.addAll(EpicGearStats.getAllStats());
        allStats.addAll(UnlockableStats.getUnlockables());
        allStats.addAll(Unlockables.getAll());
        allStats.addAll(DungeonRestStats.getStats());
        allStats.addAll(PortalLordsStats.getAllStats());
        allStats.addAll(GiftingStats.getStats());
        allStats.addAll(ProjectileStats.getAllStats());
        allStats.addAll(GuildShopStats.getAllStats());
        allStats.addAll(SpecialChestStats.getAllStats());
        allStats.addAll(HeroEssenceStats.getAllStats());
        allStats.addAll(CosmeticsStats.getAllStats());
        allStats.addAll(PrestigeItemStats.getAllStats());
        allStats.add(KaijuBreakerSkillStats.getInstance());
        allStats.add(KaijuUnitStats.getInstance());
        allStats.addAll(EnchantmentStats.getStats());
        allStats.addAll(EmberShardStats.getStats());
        allStats.addAll(AscensionStats.getAllStats());
        // The only shard table is the one from ContentHelper.
        shardStats.add(ContentHelper.getShardStats());
    }

    /**
     * shardId goes only to the shard tables, while the general tables all read the same update
     * map. stats is merged into fileVersions only after every table has loaded.
     */
    public static void applyUpdate(int shardId, Map<String, String> update,
                                   Map<String, Long> stats) {
        for (ShardStats<?> mySstats : shardStats) {
            mySstats.loadShard(shardId, update);
        }

        for (GeneralStats<?, ?> sstats : allStats) {
            sstats.loadFromMap(update);
        }

        // Any key starting with content clears the content hero release times. The clear runs once
        // per matching key, so an update with three content files clears three times.
        for (String key : update.keySet()) {
            if (key.startsWith("content")) {
                ContentHelper.getContentStats().clearHeroReleaseTimes();
            }
        }

        fileVersions.putAll(stats);
        // The campaign level index cache is cleared after each update, whichever files it touched.
        CampaignLevelIndex.clearCache();
    }

    public static Map<String, Long> getCachedFileVersions() {
        // Only an empty map triggers the load, so after a failed or empty read the next call tries
        // again.
        if (fileVersions.isEmpty()) {
            try {
                fileVersions.putAll(StatsManager.getFileVersions());
            } catch (Exception ex) {
                // Failures are passed to the platform's silent handler, and the map is returned
                // still empty.
                SupportUtils.game.getPlatform().handleSilentException(ex);
            }
        }

        // The live static map is returned, not a copy, so callers see later updates and
        // clearCache.
        return fileVersions;
    }

    public static void clearCache() {
        // The next getCachedFileVersions call reloads from StatsManager.
        fileVersions.clear();
    }
}
