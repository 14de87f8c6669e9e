/*
 * Loads the portal lords tables and answers queries from them: tiers from cumulative points, the
 * rank, duration and count of a task, the faction of a boss or task, and seeded reward rolls. Each
 * table is a static stats object created when the class loads, and getAllStats hands out the whole
 * set. Task lookups all go through buildTaskKey, so callers and afterParse produce matching keys.
 * Reward rolls derive their seed from the shard seed and a time or id value, so equal inputs give
 * equal seeds; boss box drops then have their quantities scaled by player level.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.hashing.Hashing;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.ConstantStats;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.RequiredColumn;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTask;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PortalLordsStats {


    private static PortalLordsTaskStats taskStats = new PortalLordsTaskStats();
    private static PortalLordsTierScoringStats tierScoringStats = new PortalLordsTierScoringStats();
    
    /**
     * One box drop table per faction; rollBossRewardsWithSeed picks among these three by the
     * boss's faction.
     */
    private static FactionEventBoxDropStats furyBoxDrops = new FactionEventBoxDropStats(PowerType.FURY);
    private static FactionEventBoxDropStats finesseBoxDrops = new FactionEventBoxDropStats(PowerType.FINESSE);
    private static FactionEventBoxDropStats focusBoxDrops = new FactionEventBoxDropStats(PowerType.FOCUS);
    private static BenchmarkRewardsStats selectionDrops = new BenchmarkRewardsStats();
    private static BenchmarkChoiceRewardsStats rankDrops = new BenchmarkChoiceRewardsStats();
    private static FactionWinRewardsStats taskDrops = new FactionWinRewardsStats();
    private static FactionRankRewardsStats extraDrops = new FactionRankRewardsStats();
    private static PortalLordsRewardsScalingStats rewardsScaling = new PortalLordsRewardsScalingStats();

    /**
     * The getters below read their values from this shared instance.
     */
    static Constants constants = new Constants();
    
    private final static VGOConstantStats<Constants> constantsStats = new PortalLordsConstantStats("portal_lords_constants.tab", Constants.class);
    /**
     * Java runs static initializers in textual order, so every table field must stay declared
     * above this list or the list would hold nulls; it holds eleven tables.
     */
    private final static List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(PortalLordsStats.taskStats, PortalLordsStats.tierScoringStats, 
                                                                                    PortalLordsStats.constantsStats, PortalLordsStats.furyBoxDrops, PortalLordsStats.finesseBoxDrops, 
                                                                                    PortalLordsStats.focusBoxDrops, PortalLordsStats.selectionDrops, PortalLordsStats.rankDrops,
                                                                                    PortalLordsStats.extraDrops, PortalLordsStats.taskDrops, PortalLordsStats.rewardsScaling);

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static long getSelectionsPerDay() {
        // Widens the int constant to the long the callers expect.
        return (long)constants.SELECTIONS_PER_DAY;
    }
    
    public static int getAdditionalTasks() {
        return constants.ADDITIONAL_TASKS;
    }

    public static int getAdditionalCost() {
        return constants.ADDITIONAL_COST;
    }

    /**
     * Counts the thresholds reached, scanning from the lowest and stopping at the first one
     * missed, so the thresholds are expected in ascending order. With thresholds {100, 250, 500}:
     * 260 gives 2, 99 gives 0, and 600 gives 3.
     */
    public static int tierForPoints(int cumulativePoints){
        int result = 0;
        for ( int level : tierScoringStats.tierPoints ){
            if ( cumulativePoints >= level ) {
                result++;
            }
            else{
                break;
            }
        }
        return result;
    }

    public static int getTierCount(){
        return tierScoringStats.tierPoints.length;
    }

    /**
     * Points needed to go from tier to tier+1, where tierPoints[0] is the total needed to reach
     * tier 1. With {100, 250, 500}: tier 0 gives 100, tier 1 gives 150, tier 2 gives 250, and tier
     * 3 or higher gives Integer.MAX_VALUE. Expects a tier of zero or more.
     */
    public static int tierStepPoints(int tier) {
        int lowerThreshold = 0;
        if ( tier == 0 ){
            lowerThreshold = tierScoringStats.tierPoints[tier];
        }
        else
        if ( tier < tierScoringStats.tierPoints.length ){
            lowerThreshold = tierScoringStats.tierPoints[tier] - tierScoringStats.tierPoints[tier-1];
        }
        else{
            // Past the last tier no step can be completed, so the step is made unreachable.
            lowerThreshold = Integer.MAX_VALUE;
        }
       
        return lowerThreshold;
    }

    /**
     * Total points for tier index tier, clamped at both ends. A negative tier needs 0, and a tier
     * past the table needs Integer.MAX_VALUE, so comparing points against it never succeeds.
     */
    public static int getTierThreshold(int tier) {
        int lowerThreshold = 0;
        if ( tier < 0 ){
            lowerThreshold = 0;
        }
        else
        if ( tier < tierScoringStats.tierPoints.length){
            lowerThreshold = tierScoringStats.tierPoints[tier];
        }
        else {
            lowerThreshold = Integer.MAX_VALUE;
        }
           
        return lowerThreshold;
    }

    /**
     * Faction-specific task types take the faction straight from the boss of the special event
     * type found for the task cost and player level. All other types look up the active faction
     * event and let getFactionForTask choose relative to that event's portal lord. Returns NONE
     * when the task is null or no event is active.
     */
    public static PowerType getFactionForPortalTask(PortalLordsTask task, int playerLevel) {
        if ( task == null )
            return PowerType.NONE;

        switch( task.getType() ) {
        case COLLECTION_FACTION_HERO_SHARDS:
        case BATTLE_FACTION_DAMAGE_DONE:
        case INCREASE_FACTION_HERO_SKILL:
        case PROMOTE_FACTION_HEROES:
        case EPIC_SHARDS_OF_FACTION:
        case EPIC_SKILL_OF_FACTION:
        case GUILD_SHOP_HERO_PURCHASE:
            // Note the deliberate fall-through grouping: all seven types share this single return.
            return getFactionForBoss(WarStatsTracker.getSpecialEventType(task.getCost(), playerLevel));
            default:
        }
        
        if ( task == null )
            return PowerType.NONE;

        // The task's cost is passed as the event lookup input alongside the player level.
        SpecialEvent eventToCheck = EventSchedules.findActiveFactionEvent(task.getCost(), playerLevel);
        if ( eventToCheck == null )
            return PowerType.NONE;

        FactionEvent fe = (FactionEvent)eventToCheck.getComponent(FactionEvent.class);
        FactionBossType portalLord = fe.getPortalLord();

        PowerType retType = getFactionForTask(task.getType(), portalLord);

        return retType;
    }

    /**
     * Type A tasks point at the faction that the owning faction maps to in one direction of the
     * cycle FINESSE to FURY to FOCUS to FINESSE. Type B tasks point the other way, so A and B
     * together cover the two factions other than the owner. For example, a FURY boss gives FOCUS
     * for A and FINESSE for B. Any other task type, or a boss of no faction, gives NONE.
     */
    public static PowerType getFactionForTask(FactionEventTaskType taskType, FactionBossType portalLord) {
        PowerType retType = PowerType.NONE;
        PowerType owningFaction = getFactionForBoss(portalLord);

        switch( taskType ) {
            case BATTLE_FACTION_ATTACK_A:
            case DEFEAT_FACTION_A_ARENA:
            case ROYAL_TOURNAMENT_POINTS_A:
            case DEFEAT_CHAT_LINEUP_A:
                switch (owningFaction) {
                    case FINESSE:
                        retType = PowerType.FURY;
                    break;
                    case FURY:
                        retType = PowerType.FOCUS;
                    break;
                    case FOCUS:
                        retType =  PowerType.FINESSE;
                    break;
                    default:
                        break;
                }
                break;

            case BATTLE_FACTION_ATTACK_B:
            case DEFEAT_FACTION_B_ARENA:
            case ROYAL_TOURNAMENT_POINTS_B:
            case DEFEAT_CHAT_LINEUP_B:
                switch (owningFaction) {
                    case FINESSE:
                        retType = PowerType.FOCUS;
                    break;
                    case FURY:
                        retType = PowerType.FINESSE;
                    break;
                    case FOCUS:
                        retType =  PowerType.FURY;
                    break;
                    default:
                        break;
                }
            break;

            default:;
        }
        return retType;
    }
    
    /**
     * Returns 0 for a null task or for a task whose key has no row in the task table.
     */
    public static long getTaskDuration(PortalLordsTask task){
         
        if ( task == null ){
            return 0;
        }
        FactionEventTaskType type = task.getType();
        String option1 = task.getName();
        String option2 = task.getDescription();
        FactionEventDifficulty category = task.getCategory();

        long duration = 0;
        PortalLordTaskSlot entry = taskStats.taskEntries.get(buildTaskKey(type,option1, option2,category));
        if ( entry != null ){
            duration = entry.duration;
        }
        return duration;
    }

    /**
     * Reads the slot's rank; a null task or unknown key gives 1, the same default getTaskPoints
     * uses.
     */
    public static int getTaskRankOf(PortalLordsTask task){
        if ( task == null ){
            return 1;
        }

        return getTaskPoints(task.getType(), task.getName(), task.getDescription(), task.getCategory());
    }

    public static int getTaskPoints(FactionEventTaskType type, String tasksName, String tasksDescription, FactionEventDifficulty category){

        int points = 1;
        PortalLordTaskSlot entry = taskStats.taskEntries.get(buildTaskKey(type,tasksName, tasksDescription,category));
        if ( entry != null ){
            points = entry.rank;
        }
        return points;
    }

    public static int getTaskCountOf(PortalLordsTask task){
        if ( task == null ){
            return 0;
        }

        return getTaskCount(task.getType(), task.getName(), task.getDescription(), task.getCategory());
    }

    /**
     * The count is the slot's minValue; an unknown key gives 0.
     */
    public static int getTaskCount(FactionEventTaskType type, String tasksName, String tasksDescription, FactionEventDifficulty category){

        int count = 0;
        PortalLordTaskSlot entry = taskStats.taskEntries.get(buildTaskKey(type, tasksName, tasksDescription,category));
        if ( entry != null ){
            count = entry.minValue;
        }
        return count;
    }

    /**
     * Groups the twelve named bosses four to a faction; any other constant, such as UNKNOWN, gives
     * NONE. A null argument throws, since Java switches on an enum through its ordinal.
     */
    public static PowerType getFactionForBoss(FactionBossType fb) {
        switch( fb ) {
            case ELDER_SQUID:
            case GREAT_APE:
            case FOREST_MASTER:
            case SEA_CZAR:
                return PowerType.FOCUS;

            case NIGHT_MARE:
            case DRAGON_KING:
            case DUNGEON_LORD:
            case MAGMA_BARON:
                return PowerType.FURY;

            case SYLVAN_QUEEN:
            case GRAND_MONARCH:
            case SHRINE_GODDESS:
            case SKY_JUDGE:
                return PowerType.FINESSE;
        }
        return PowerType.NONE;
    }

    /**
     * The boss's faction from {@link #getFactionForBoss(FactionBossType)} as a hero aspect; the two
     * enums share their constants.
     */
    public static HeroRace getFactionAspect(FactionBossType fb) {
        return HeroRace.valueOf(getFactionForBoss(fb).name());
    }

    /**
     * The task's faction from {@link #getFactionForPortalTask(PortalLordsTask, int)} as a hero
     * aspect, as getFactionAspect turns a boss's faction into one; NONE for a task of no faction.
     */
    public static HeroRace getTaskAspect(PortalLordsTask task, int playerLevel) {
        return HeroRace.valueOf(getFactionForPortalTask(task, playerLevel).name());
    }

    /**
     * Uses the same key rules as the lookups, so it tells whether getTaskPoints and the others
     * would find a row rather than fall back to defaults.
     */
    public static boolean hasTaskKey(FactionEventTaskType type, String tasksName, String tasksDescription, FactionEventDifficulty category){
        return taskStats.taskEntries.containsKey(buildTaskKey(type,tasksName, tasksDescription,category));
    }

    public static String getTaskKey(FactionEventTaskType type, String tasksName, String tasksDescription, FactionEventDifficulty category){
        return buildTaskKey(type,tasksName, tasksDescription,category);
    }

    
    /**
     * Keys the content min/max maps. It uses an underscore and only the first option, unlike the
     * colon-separated task keys. For example, type GET_SHRINE_BUFF with option "X" gives
     * "GET_SHRINE_BUFF_X".
     */
    public static String buildTaskPrefix (FactionEventTaskType type, String option1){
        return type.name() + "_" + option1;
    }
    
    /**
     * Builds a TYPE:option1:option2:CATEGORY key. The five progress-style types drop both options
     * and GET_SHRINE_BUFF drops the second, so rows differing only in those options share a key.
     * For example, FAVOR_IN_DUNGEON at EASY gives "FAVOR_IN_DUNGEON:::EASY". A null option is
     * concatenated as the text "null".
     */
    private static String buildTaskKey(FactionEventTaskType type, String option1, String option2,FactionEventDifficulty category) {
        String key = "";

        switch( type ) {
        case FAVOR_IN_DUNGEON:
        case ELITE_CAMPAIGN_LEVELS:
        case NORMAL_CAMPAIGN_LEVELS:
        case COMPLETE_BOSS_DUNGEON:
        case EXPEDITION_FINISHED:
            key = type.name() + ":" + ":" + ":" + category.name();
            break;

        case GET_SHRINE_BUFF:
            key = type.name() + ":" + option1 + ":" + ":" + category.name();
            break;

        default:
            key = type.name() + ":" + option1 + ":" + option2 + ":" +category.name();
            break;
        }
        return key;
    }

    /**
     * Rolls box rewards for the boss of the faction event that follows time l on the player's
     * shard; with no such event the result is an empty list.
     */
    public static List<RewardDrop> rollRewards(Player player, Guild guild, int benchmarkLevel, long l) {
        SpecialEvent upcoming = EventSchedules.findUpcomingFactionEvent(l, player.getShardId());
        if (upcoming != null) {
            FactionEvent event = (FactionEvent)upcoming.getComponent(FactionEvent.class);
            return rollBossRewards(player, guild, benchmarkLevel, l, event.getPortalLord());
        }

        return Collections.emptyList();
    }

    /**
     * Seeds a Random from the shard seed combined with the hash of l, discards level values, and
     * returns the next one. Each level therefore gets its own seed for the same l: level 3 returns
     * the fourth value drawn. A level of zero or less skips no values.
     */
    private static long rollSeed(int level, long l) {
        long shardSeed = ContentHelper.getShardStats().getSeed();
        Random seedRand = new Random(Hashing.combine(shardSeed, Hashing.hash(l)));
        final int SEED_ITERATION_MAX = level;
        for (int xx = 0; xx < SEED_ITERATION_MAX; xx++) {
            seedRand.nextLong();
        }
        return seedRand.nextLong();
    }


    /**
     * An UNKNOWN boss gives an empty list without touching the tables.
     */
    public static List<RewardDrop> rollBossRewards(Player player, Guild guild, int benchmarkLevel, long l, FactionBossType boss) {
        if (boss != FactionBossType.UNKNOWN) {
            return rollBossRewardsWithSeed(player, guild, boss, benchmarkLevel, rollSeed(benchmarkLevel, l));
        }

        return Collections.emptyList();
    }

    /**
     * A boss whose faction is NONE leaves the list empty, so only the conversion and scaling of
     * nothing follow.
     */
    private static List<RewardDrop> rollBossRewardsWithSeed(Player player, Guild guild, FactionBossType boss, int benchmarkLevel, long l) {
        List<Choice> list = Collections.emptyList();
        PowerType theFaction = getFactionForBoss(boss);
        PortalLordSpawn spawn = new PortalLordSpawn(player, guild, benchmarkLevel, boss);
        Random rand = new Random(l);
        switch(theFaction) {
            case FINESSE:
                list = finesseBoxDrops.getTable().generate(spawn, rand);
                break;
            case FURY:
                list = furyBoxDrops.getTable().generate(spawn, rand);
                break;
            case FOCUS:
                list = focusBoxDrops.getTable().generate(spawn, rand);
                break;
            default:break;
            
        }
        List<RewardDrop> simple = AdNetwork.simpleConvert(list);
        // Scaling uses the player's own level, not the benchmark level that chose the seed and
        // spawn.
        List<RewardDrop> scaled = applyRewardScaling(simple, player.getLevel());
        return scaled;
    }

    /**
     * Changes each drop's quantity in place and returns the same list. A resource drop is scaled
     * by its resource type's row at this level. An item drop is scaled by its item kind's row,
     * falling back to its category's row when the kind or the level is absent. Anything else, or
     * any missing entry, keeps a factor of 1.0.
     */
    private static List<RewardDrop> applyRewardScaling(List<RewardDrop> simple, int level) {
        for( RewardDrop drop : simple ) {
            boolean isResource = AdNetwork.isResource(drop);
            float scalingValue = 1.0f;
            if ( isResource ) {
                ResourceType resourceType = drop.resourceType;
                Map<Integer, Float> scalingTable = rewardsScaling.resourceScaling.get(resourceType);
                if ( scalingTable != null ) {
                    Float percent = scalingTable.get(level);
                    if ( percent != null ) {
                        scalingValue = percent;
                    }
                }
            }
            else
            if ( AdNetwork.isItem(drop) ) {
                LootItemKind itemKind = drop.itemType;
                Map<Integer, Float> scalingTable = rewardsScaling.itemScaling.get(itemKind);
                if ( scalingTable == null ) {
                    ItemCategory category = ItemStats.getCategory(itemKind);
                    scalingValue = rewardsScaling.getScaling(category, level);
                }
                else {
                    Float percent = scalingTable.get(level);
                    if ( percent == null ) {
                        ItemCategory category = ItemStats.getCategory(itemKind);
                        scalingValue = rewardsScaling.getScaling(category, level);
                    }
                    else {
                        scalingValue = percent;
                    }
                }
            }
            
            // The cast truncates toward zero. For example, 5 drops at 0.5 become 2, and a factor
            // under 1 can bring a quantity of 1 down to 0.
            drop.quantity = (int)((float)drop.quantity * scalingValue);
        }
        
        return simple;
    }

    /**
     * Rolls the selection table with the same seed rule as a boss roll and reports only whether
     * anything came out; the drops themselves are discarded.
     */
    public static boolean hasRewards(Player player, Guild guild, int benchmarkLevel, long l, FactionBossType boss) {
        PortalLordSpawn spawn = new PortalLordSpawn(player, guild, benchmarkLevel, boss);
        List<Choice> list = selectionDrops.getTable().generate(spawn, new Random(rollSeed(benchmarkLevel, l)));
        List<RewardDrop> rewards;
        if (list.isEmpty()) {
            rewards = Collections.emptyList();
        }
        else
            rewards = AdNetwork.simpleConvert(list);

        return !rewards.isEmpty();
    }

    /**
     * Passing 1 as the level makes the seed skip one value, so the seed differs from a boss roll
     * at benchmark level 0 for the same l. Each choice's value is read both as a loot item kind
     * and as a resource type, with DEFAULT for whichever does not match, and its weight, rounded,
     * becomes the quantity.
     */
    public static List<RewardDrop> rollTaskRewards(Player player, Guild guild, FactionBossType boss, long l) {
        PortalLordSpawn spawn = new PortalLordSpawn(player, guild, boss);
        int numRewards = 1;
        List<RewardDrop> rewards = new ArrayList<>();
        List<Choice> list = taskDrops.getTable().generate(spawn, new Random(rollSeed(numRewards, l)));
        for( Choice choice : list ) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
            drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, choice.getValue(), ResourceType.DEFAULT);
            drop.quantity = Math.round(choice.getWeight());

            rewards.add(drop);
        }
        return rewards;
    }

    /**
     * Uses the event's id as the seed input and the event's portal lord as the boss.
     */
    public static List<RewardDrop> rollEventRewards(Player player, Guild guild, SpecialEvent<EventType> event) {
        FactionEvent fe = (FactionEvent)event.getComponent(FactionEvent.class);
        return rollTaskRewards(player, guild, fe.getPortalLord(), event.getId());
    }

    /**
     * Same seed and spawn as a boss roll, but drawn from the rank table and returned unscaled.
     */
    public static List<RewardDrop> rollRankRewards(Player player, Guild guild, int benchmarkLevel, long l, FactionBossType boss) {
        PortalLordSpawn spawn = new PortalLordSpawn(player, guild, benchmarkLevel, boss);
        List<Choice> list = rankDrops.getTable().generate(spawn, new Random(rollSeed(benchmarkLevel, l)));
        List<RewardDrop> rewards;
        if (list.isEmpty()) {
            rewards = Collections.emptyList();
        }
        else
            rewards = AdNetwork.simpleConvert(list);

        return rewards;
    }

    /**
     * Loads the task table once at construction. onSizes allocates the row array and maps, fillRow
     * fills one row per key, and afterParse turns rows into keyed slots. That order matters:
     * fillRow indexes taskRows, so key must be below the row count given to onSizes.
     */
    public static class PortalLordsTaskStats extends RowGeneralStats<Integer, PortalLordsColumn> {

        private PortalLordTaskConfig[] taskRows;

        /**
         * Maps each buildTaskKey key to the slot for one difficulty; afterParse rebuilds it.
         */
        Map<String, PortalLordTaskSlot> taskEntries;
        private Map<String, ContentUpdate> contentMinByKey;
        private Map<String, ContentUpdate> contentMaxByKey;
        @Override
        protected void fillRow(Integer key, ColumnIndex<PortalLordsColumn> columns) {

            if ( columns != null ) {

                // Reuses an existing config when the same key is filled again, so later columns
                // add to it rather than replace it.
                PortalLordTaskConfig taskRow = taskRows[key];
                if ( taskRow == null ){
                    taskRow = new PortalLordTaskConfig();
                    taskRows[key] = taskRow;
                }

                // Rows without a task category keep their config with all fields unset.
                if(columns.lookup(PortalLordsColumn.TASK_CATEGORY) != null){

                    // An unrecognised category name becomes null.
                    taskRow.taskCategory = AdNetwork.tryValueOf(FactionEventTaskType.class, columns.lookup(PortalLordsColumn.TASK_CATEGORY), null);
                    taskRow.taskData = columns.lookup(PortalLordsColumn.TASK_DATA);
                    taskRow.extraData = columns.lookup(PortalLordsColumn.EXTRA_DATA);

                    taskRow.easyData = parseTaskEntry(FactionEventDifficulty.EASY,columns.lookup(PortalLordsColumn.EASY_DATA));
                    taskRow.mediumData = parseTaskEntry(FactionEventDifficulty.MEDIUM,columns.lookup(PortalLordsColumn.MEDIUM_DATA));
                    taskRow.hardData = parseTaskEntry(FactionEventDifficulty.HARD,columns.lookup(PortalLordsColumn.HARD_DATA));
                    taskRow.vhardData = parseTaskEntry(FactionEventDifficulty.VERY_HARD,columns.lookup(PortalLordsColumn.VHARD_DATA));
                    taskRow.minContent = ContentUpdate.of(columns.lookup(PortalLordsColumn.MIN_CONTENT));
                    // An empty MAX_CONTENT cell means no upper limit: the latest content release
                    // is used.
                    taskRow.maxContent = columns.lookup(PortalLordsColumn.MAX_CONTENT).isEmpty() ? ContentUpdate.getMaxContentRelease() : ContentUpdate.of(columns.lookup(PortalLordsColumn.MAX_CONTENT));
                }
            }
        }

        private PortalLordsTaskStats() {
            super(ConstantStats.INTEGER, new EnumKeyMap<>(PortalLordsColumn.class));
            loadFromSource("portal_lords_task_data.tab", StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rowCount, int colCount) {
            taskRows = new PortalLordTaskConfig[rowCount];
            taskEntries = new HashMap<String, PortalLordTaskSlot>();
            contentMinByKey = new HashMap<String, ContentUpdate>();
            contentMaxByKey = new HashMap<String, ContentUpdate>();
        }

        /**
         * Clears the maps first so a reparse does not keep stale keys. Each row then adds up to
         * four slots, one per difficulty with data. When two rows produce the same key, the later
         * row in the array wins, for both the slots and the content bounds.
         */
        @Override
        protected void afterParse() {
            super.afterParse();
            taskEntries.clear();
            contentMaxByKey.clear();
            contentMinByKey.clear();
            for( PortalLordTaskConfig taskRow : taskRows ) {
                if ( taskRow != null ){
                    String categoryKey = buildTaskPrefix(taskRow.taskCategory, taskRow.taskData);
                    contentMaxByKey.put(categoryKey, taskRow.maxContent);
                    contentMinByKey.put(categoryKey, taskRow.minContent);

                    if ( taskRow.easyData != null ){
                        String entryKey = buildTaskKey(taskRow.taskCategory, taskRow.taskData, taskRow.extraData, taskRow.easyData.difficulty);
                        taskEntries.put(entryKey, taskRow.easyData);
                    }
                    if ( taskRow.mediumData != null ){
                        String entryKey = buildTaskKey(taskRow.taskCategory, taskRow.taskData, taskRow.extraData, taskRow.mediumData.difficulty);
                        taskEntries.put(entryKey, taskRow.mediumData);
                    }
                    if ( taskRow.hardData != null ){
                        String entryKey = buildTaskKey(taskRow.taskCategory, taskRow.taskData, taskRow.extraData, taskRow.hardData.difficulty);
                        taskEntries.put(entryKey, taskRow.hardData);
                    }
                    if ( taskRow.vhardData != null ){
                        String entryKey = buildTaskKey(taskRow.taskCategory, taskRow.taskData, taskRow.extraData, taskRow.vhardData.difficulty);
                        taskEntries.put(entryKey, taskRow.vhardData);
                    }
                }
            }
        }

        /**
         * Reads a cell of four comma-separated parts: rank, duration, minValue and maxValue. For
         * example, "5,<duration>,10,20" gives rank 5, minValue 10 and maxValue 20. A null cell or
         * an empty first part gives null, so that difficulty has no slot. Otherwise all four parts
         * must be present.
         */
        private static PortalLordTaskSlot parseTaskEntry(FactionEventDifficulty difficulty, String cell) {


            if ( cell == null ){
                return null;
            }

            PortalLordTaskSlot result = null;
            String[] components = cell.split(",");
            // An empty cell splits into one empty part, so this test also covers blank cells.
            if ( !components[0].isEmpty() ){
                result = new PortalLordTaskSlot();

                result.difficulty = difficulty;
                result.rank = StringParser.parseIntWithCommas(components[0]);
                result.duration = StringParser.parseDuration(components[1]);
                result.minValue = StringParser.parseIntWithCommas(components[2]);
                result.maxValue = StringParser.parseIntWithCommas(components[3]);
            }
            return result;
        }

    }

    /**
     * Holds one cumulative point threshold per tier row, read by the tier queries in the outer
     * class.
     */
    public static class PortalLordsTierScoringStats extends VGOGeneralStats<Integer, PortalLordsPointType> {

        int[] tierPoints;

        @Override
        protected void applyValue(Integer key, PortalLordsPointType type, String value) {

            switch( type ) {
                case TOTAL_POINTS:
                    // Row keys are 1-based tiers, so tier 1's total lands in index 0. A key
                    // outside 1 to the row count would fall outside the array.
                    tierPoints[key-1] = StringParser.parseIntWithCommas(value);
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onSizes(int rowCount, int colCount) {
            // Sizes the thresholds to the row count; rows never filled stay at 0.
            tierPoints = new int[rowCount];
        }

        private PortalLordsTierScoringStats() {
            super(ConstantStats.INTEGER, new EnumKeyMap<>(PortalLordsPointType.class));
            loadWithDefaultSource("portal_lords_tier_scoring.tab");
        }
    }

    private static class FactionEventBoxDropStats extends VGODropTableStats<PortalLordSpawn> {
        public FactionEventBoxDropStats(PowerType theFaction) {
            // Each faction reads its own file, for example FURY reads
            // "portal_lords_rewards_fury.tab", and gets its own fresh PortalLordsIndex.
            super("portal_lords_rewards_" + theFaction.name().toLowerCase() + ".tab", PortalLordsStats.class, new PortalLordsIndex());
        }
        
    }

    /**
     * Each row is named by a resource type, loot item kind or item category, and each column key
     * is an Integer level. It gives that level's quantity multiplier, and applyRewardScaling reads
     * it.
     */
    public static class PortalLordsRewardsScalingStats extends RowGeneralStats {
        Map<LootItemKind, Map<Integer, Float>> itemScaling;
        Map<ResourceType, Map<Integer, Float>> resourceScaling;
        private Map<ItemCategory, Map<Integer, Float>> typeScaling;

        @Override
        protected void fillRow(Object key, ColumnIndex columns) {
            // The name is tried as a resource type first, then as a loot item kind, then as an
            // item category. A name valid in more than one enum lands in the first that matches,
            // and a name matching none is ignored.
            ResourceType res = AdNetwork.tryValueOf(ResourceType.class, (String)key, ResourceType.DEFAULT);
            if ( res != ResourceType.DEFAULT ) {
                Map<Integer, Float> value = new HashMap<>();
                for( Object realKey : columns.keys() ) {
                    // An unparsable cell counts as 1.0, leaving quantities unchanged at that
                    // level.
                    Float percent = StringParser.parseFloatOr(columns.lookup(realKey), 1.0f);
                    value.put((Integer)realKey, percent);
                }
                resourceScaling.put(res, value);
            }
            else {
                LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, (String)key, LootItemKind.DEFAULT);
                if ( item != LootItemKind.DEFAULT ) {
                    Map<Integer, Float> value = new HashMap<>();
                    for( Object realKey : columns.keys() ) {
                        Float percent = StringParser.parseFloatOr(columns.lookup(realKey), 1.0f);
                        value.put((Integer)realKey, percent);
                    }
                    itemScaling.put(item, value);
                }
                else {
                    
                    ItemCategory type = AdNetwork.tryValueOf(ItemCategory.class, (String)key, null);
                    if ( type != null ) {
                        Map<Integer, Float> value = new HashMap<>();
                        for( Object realKey : columns.keys() ) {
                            Float percent = StringParser.parseFloatOr(columns.lookup(realKey), 1.0f);
                            value.put((Integer)realKey, percent);
                        }
                        typeScaling.put(type, value);
                    }
                    
                }
            }
            
        }

        private PortalLordsRewardsScalingStats() {
            super(com.prirevik.common.parse.TypeParser.STRING_PARSER, ConstantStats.INTEGER);
            loadFromSource("portal_lords_rewards_scaling.tab", StatsManager.getSource());
        }

        @Override
        protected void onSizes(int rowCount, int colCount) {
            super.onSizes(rowCount, colCount);
            this.itemScaling = new HashMap<LootItemKind, Map<Integer, Float>>();
            this.resourceScaling = new HashMap<ResourceType, Map<Integer, Float>>();
            this.typeScaling = new HashMap<ItemCategory, Map<Integer, Float>>();
        }

        /**
         * Gives 1.0 when the category has no row or the row has no entry for the level.
         */
        public float getScaling(ItemCategory category, int level) {
            Map<Integer, Float> levelScalings = this.typeScaling.get(category);
            if ( levelScalings == null )
                return 1.0f;
            Float value = levelScalings.get(level);
            return value == null ? 1.0f : value.floatValue();
        }
    }
    
    /**
     * Default values for the portal lords constants. The cooldowns are in milliseconds, for
     * example 2 hours is 7,200,000.
     */
    public static class Constants {
        
        public int EASY_SLOTS = 12;
        public int MEDIUM_SLOTS = 8;
        public int HARD_SLOTS = 4;
        public int VHARD_SLOTS = 2;

        /**
         * Marks the cooldown constants as required columns of the constants table.
         */
        @RequiredColumn
        public long EASY_COOLDOWN = TimeUnit.HOURS.toMillis(2);
        @RequiredColumn
        public long MEDIUM_COOLDOWN = TimeUnit.HOURS.toMillis(3);
        @RequiredColumn
        public long HARD_COOLDOWN = TimeUnit.HOURS.toMillis(4);
        @RequiredColumn
        public long VHARD_COOLDOWN = TimeUnit.HOURS.toMillis(12);
        public int TASKS_PER_MEMBER = 5;
        public int ADDITIONAL_TASKS = 1;
        public int ADDITIONAL_COST = 100;
        public int SELECTIONS_PER_DAY = 3;
        public int STARTING_SELECTIONS = 3;
        public int QUEST_DUNGEON_FLOOR_EXPLORE_PERCENT = 80;
    }
}
