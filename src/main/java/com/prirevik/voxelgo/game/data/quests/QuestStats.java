/*
 * Holds the static quest tables, each loaded from its .tab file when the class initializes, and
 * answers lookups by quest ID with fixed defaults for unknown IDs. Quest rows arrive cell by cell
 * in Stats.applyValue and collect into one QuestRequirements per ID; afterParse turns them into
 * QuestData and swaps in the new ID map and ID lists. The shared dirty flag gates that rebuild and
 * is set when either the quest table or the requirement-name table reloads; the rebuild also
 * clears rewardCache. Reward lists are built on demand from each quest's parsed rewards and cached
 * per quest ID when RewardParser reports them cacheable.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.data.quests.requirements.Never;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;

/**
 * All state is static and shared by every caller; loading happens during static initialization,
 * through the constructors of the table objects below.
 */
public class QuestStats {


    static final Log log = Logs.forCaller();

    
    // Icon keys from the quest table mapped to texture paths.
    private static final Map<String, String> iconPaths = new HashMap<>();
    static {
        iconPaths.put("monthly_card", "base/quests/icon_quests_month_deal");
        iconPaths.put("free_stamina", "base/quests/icon_quest_free_stamina");
        iconPaths.put("chests", "base/quests/icon_quets_trasure_hunter");
        iconPaths.put("alchemy", "base/quests/icon_quests_alchemy");
        iconPaths.put("daily_skill_upgrade", "base/quests/icon_upgrade_skill");
        iconPaths.put("fight_pit", "base/quests/icon_fight_pit");
        iconPaths.put("expedition", "base/quests/icon_expeditions");
        iconPaths.put("challenges", "base/quests/icon_quests_challenges");
        iconPaths.put("challenges_5", "base/quests/icon_quests_challenges_x5");
        iconPaths.put("campaign", "base/quests/icon_camp_fights10");
        iconPaths.put("elite_campaign", "base/quests/icon_camp_fights3");
        iconPaths.put("mountain", "base/quests/icon_mountain2");
        iconPaths.put("crypt", "base/quests/icon_fight_in_fortress");
        iconPaths.put("mercenary", "base/quests/icon_quest_mercenary");
        iconPaths.put("royal_tournament", "base/quests/icon_quests_tournament");
        iconPaths.put("daily_raids", "base/quests/icon_quests_free_daily_raid");
        iconPaths.put("daily_dungeon_endless", "base/quests/icon_quest_dungeon_torch");
        iconPaths.put("achievement_team_level", "base/achievements/icon_team_level");
        iconPaths.put("hero_collection", "base/achievements/icon_hero_collection");
        iconPaths.put("achievement_promoting_heros", "base/achievements/icon_promote_hero");
        iconPaths.put("join_guild", "base/achievements/icon_join_guild");
        iconPaths.put("facebook_like", "base/achievements/icon_facebook_like");
        iconPaths.put("achievement_campaign", "base/achievements/achievement_campaign");
        iconPaths.put("achievement_campaign_elite", "base/achievements/achievement_elite_campaign");
        iconPaths.put("achievement_dungeon_endless", "base/achievements/achievement_dungeon");
        iconPaths.put("achievement_boss_dungeon", "base/achievements/achievement_dungeon");
        iconPaths.put("dungeon_torches", "base/dungeon/Minimap_Torch_Icon");
        iconPaths.put("guild_scrip", "base/quests/GuildScrip_DailyQuest");
    }
    
	/**
	 * Reward lists keyed by quest ID only; filled by getRewards and cleared whenever
	 * Stats.afterParse rebuilds the quest map.
	 */
	static Map<Integer, List<RewardDrop>> rewardCache = new HashMap<Integer, List<RewardDrop>>();

	/**
	 * True until the quest table has been rebuilt from current data. It is set by Stats.onSizes
	 * and by both load hooks of RequirementStats, and cleared at the end of Stats.afterParse.
	 */
	static boolean dirty = true;

    /**
     * Static fields initialize in declaration order, so the requirement-name table is constructed,
     * and its file loaded, before the quest table is constructed and loaded.
     */
    static final RequirementStats requirementStats = new RequirementStats();
	private static Stats stats = new Stats();
	private static WeeklyQuestStats weeklyStats = new WeeklyQuestStats();
	/**
	 * getAllStats hands the tables out in this order, requirement names first.
	 */
	private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
	        requirementStats,
	        stats,
	        QuestHeroStats.heroTable,
	        weeklyStats,
	        WeeklyQuestRewardStats.rewardTable
	        );

	public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

	/**
	 * Returns the collection held by the quest table itself; a later rebuild assigns a new
	 * collection to the field, so an earlier caller keeps the old one.
	 */
	public static Collection<Integer> getDailyQuestIds() {
		return stats.dailyIds;
	}

	public static Collection<Integer> getAllQuestIds() {
		return stats.allIds;
	}

	/**
	 * Unknown IDs give null here; the sibling lookups below fall back to 0, "DEFAULT", "", null or
	 * the Never requirement instead.
	 */
	public static QuestType getQuestType(int questID) {
		QuestData data = stats.quests.get(questID);
		if (data == null) {
			return null;
		}
		return data.type;
	}

	public static int getSortIndex(int questID) {
		QuestData data = stats.quests.get(questID);
		if (data == null) {
			return 0;
		}
		return data.sortIndex;
	}

	/**
	 * Falls back to the generic quest icon when the ID is unknown, its icon key is null or empty,
	 * or the key has no entry in iconPaths.
	 */
	public static String getIcon(int questID) {
        QuestData data = stats.quests.get(questID);
        if (data == null || data.icon == null
                || data.icon.isEmpty()
                || !iconPaths.containsKey(data.icon)) {
            return "common/common/icon_quests";
        }
        return iconPaths.get(data.icon);
    }

	public static String getQuestKey(int questID) {
		QuestData data = stats.quests.get(questID);
		if (data == null) {
			return "DEFAULT";
		}
		return data.key;
	}

	public static String getButtonAction(int questID) {
	    QuestData data = stats.quests.get(questID);
        if (data == null) {
            return "";
        }
        return data.actionURL;
	}

	/**
	 * Only quest IDs 36 and 37 have a drop source; for every other ID getRewards applies rewards
	 * with no Random and never hands a seed back.
	 */
	public static LootSource getQuestDropSource(int questID) {
	    if (questID == 36) {
	        return LootSource.QUEST_DROPS_GEAR_SHARD;
	    }
	    if (questID == 37) {
	        return LootSource.QUEST_DROPS_BOSS_FLOORS;
	    }
	    return null;
	}
	
	public static Collection<RewardDrop> getRewards(int questID, final Player player, final Guild guild) {
	    return getRewards(questID, player, guild, true);
	}
	/**
	 * A cached list is returned first, whatever player and guild are passed. On a miss the quest's
	 * parsed rewards are applied into a fresh list, and a Random is taken from the player only
	 * when both the player and a drop source exist. An unknown ID yields an empty list, which is
	 * cached because cache stays true.
	 */
	public static Collection<RewardDrop> getRewards(int questID, final Player player, final Guild guild, boolean incrimentCounters) {
        List<RewardDrop> rewards = rewardCache.get(questID);
		if (rewards == null) {
            List<RewardDrop> result = new ArrayList<RewardDrop>();
		    boolean cache = true;
            QuestData data = stats.quests.get(questID);
            LootSource source = getQuestDropSource(questID);
            if (data != null) {
                final Random roller = (player != null && source != null)
                                      ? player.getLootRandom(source) : null;
                cache = RewardParser.applyRewards(data.rewards, result, player, guild, roller);
                // The seed is handed back only when the caller asked for counters to advance; the
                // three-argument overload always asks.
                if (player != null && source != null && incrimentCounters) {
                    player.returnSeed(source);
                }
            }
            // Wrapped read-only because the same list instance may be served from the cache to
            // later callers.
            rewards = Collections.unmodifiableList(result);
            // RewardParser.applyRewards decides this; a false result leaves the list uncached, so
            // the next call rebuilds it.
            if (cache) {
                rewardCache.put(questID, rewards);
            }
		}
		return rewards;
	}

	public static Requirement getUnlockRequirement(int questID) {
		QuestData data = stats.quests.get(questID);
		if (data != null) {
			return data.unlockRequirement;
		}
		// An unknown ID gets the Never requirement.
		return Never.INSTANCE;
	}

	public static Requirement getCompleteRequirement(int questID) {
		QuestData data = stats.quests.get(questID);
		if (data != null) {
			return data.completeRequirement;
		}
		return Never.INSTANCE;
	}

	public static String getGoogleId(int questID) {
	    QuestData data = stats.quests.get(questID);
	    if(data == null) {
	        return null;
	    }
	    return data.googleID;
	}


	/**
	 * Null when the quest is unknown or has no value for key; the typed getters below turn null
	 * into their default.
	 */
	private static Object getQuestData(int questID, String key) {
		Object   data     = null;
		QuestData qs = stats.quests.get(questID);

		if (qs != null) {
			data = qs.getValue(key);
		}
		return data;
	}

	public static int getIntData(int questID, String key, int defaultValue) {
		int      ret = defaultValue;
		Object  d   = getQuestData(questID,key);
		if (d instanceof Number) {
			ret = ((Number) d).intValue();
		} else if (d instanceof String) {
			log.warn("Coercion: Accessing String data as integer! (questID: " + questID + " key: " + key + ")");
			ret = Integer.valueOf((String)d);
		} else {
			// A missing key or a non-numeric, non-String value yields defaultValue. A
			// malformed String throws NumberFormatException.
			ret = defaultValue;
		}
		return ret;
	}

	public static long getLongData(int questID, String key, long defaultValue) {
		long ret = defaultValue;
		Object  d   = getQuestData(questID,key);
		if (d instanceof Number) {
			ret = ((Number) d).longValue();
		} else if (d instanceof String) {
			log.warn("Coercion: Accessing String data as long! (questID: " + questID + " key: " + key + ")");
			// A malformed String throws NumberFormatException from Long.valueOf.
			ret = Long.valueOf((String)d);
		} else {
			// A missing key or a non-numeric value yields defaultValue.
			ret = defaultValue;
		}
		return ret;
	}

	/**
	 * Null for an unknown quest, a missing key or a value that is not String, Number or Boolean.
	 */
	public static String getStringData(int questID, String key) {
		String ret = null;
		Object d = getQuestData(questID,key);
		if (d instanceof String) {
			ret = (String) d;
		} else if (d instanceof Number || d instanceof Boolean) {
			log.warn("Coercion: Accessing " + d.getClass().getSimpleName() + " data as String! ("
					+ "questID: " + questID + " key: " + key + ")");
			ret = d.toString();
		}
		return ret;
	}
	
	/**
	 * Exact class matches are returned as is; a String goes through AdNetwork.tryValueOf with null
	 * as fallback.
	 */
	public static <E extends Enum<E>> E getEnumData(final int questID, final String key, final Class<E> enumClass) {
	    final Object data = getQuestData(questID, key);
	    if (data != null && data.getClass() == enumClass) {
	        return (E)data;
	    }
	    if (data instanceof String) {
	        return AdNetwork.tryValueOf(enumClass, (String)data, null);
	    }
	    return null;
	}

	public static List<RewardDrop> getWeeklyRewards(Player player) {
		// The Random comes from the player's WEEKLY_QUEST_REWARD loot stream.
		return WeeklyQuestRewardStats.rollRewards(player, player.getLootRandom(LootSource.WEEKLY_QUEST_REWARD));
    }
	
	/**
	 * Out-of-range indices, including negative ones, give 0.
	 */
	public static int getWeeklyRequirement(int index) {
	    if (index >= 0 && index < weeklyStats.requirementCounts.length) {
	        return weeklyStats.requirementCounts[index];
	    }
        return 0;
	}

	public static int getWeeklyTierCount() {
        return weeklyStats.requirementCounts.length;
    }
	
	/**
	 * Scans every tier and keeps the reward count of the last tier, in table order, whose
	 * requirement is met. With requirements {5, 10, 20} and rewards {1, 2, 3}, 12 completed quests
	 * give 2, and fewer than 5 give 0.
	 */
	public static int getWeeklyRewardCount(int weeklyQuestNumber) {
	    int res = 0;
        for (int i = 0; i < weeklyStats.requirementCounts.length; i++) {
            if (weeklyQuestNumber >= weeklyStats.requirementCounts[i]) {
                res = weeklyStats.rewardCounts[i];
            }
	    }
	    return res;
	}
	
	public static LootItemKind rollHeroReward(Player player, Random chance) {
	    return QuestHeroStats.rollHeroReward(player, chance);
	}
	
	public static LootItemKind rollBossDungeonStoneReward(Player player, Random chance) {
	    return QuestHeroStats.rollBossDungeonStoneReward(player, chance);
    }
	

    public static LootItemKind rollEpicGearShardReward(Player player, Random chance) {
        return QuestHeroStats.rollEpicGearShardReward(player, chance);
    }

    
    /**
     * Parses quest_stats.tab with integer row keys, the quest IDs, and QuestColumn columns.
     */
    private static class Stats extends VGOGeneralStats {
		
		IntMap<QuestData> quests;
		Collection<Integer> allIds;
		Collection<Integer> dailyIds;
        private Collection<Integer> legendaryIds;
        /**
         * Per-ID builders filled by applyValue; recreated by onSizes, so a call to applyValue
         * before onSizes throws IllegalStateException.
         */
        private IntMap<QuestRequirements> pending;
		
        private Stats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(QuestColumn.class));
            this.loadWithDefaultSource("quest_stats.tab");
        }

        @Override
        public final boolean loadFromMap(Map map) {
            // If afterParse has already run for this load, dirty is false and this call returns at
            // once.
            boolean ret = super.loadFromMap(map);
            afterParse();
            return ret;
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            this.pending = new IntMap<>();
            QuestStats.dirty = true;
        }

        @Override
        protected final void afterParse() {
            // Nothing has changed since the last rebuild, so the current map and lists stay.
            if (!QuestStats.dirty) {
                return;
            }
            
            // The new map and lists are built in locals and assigned to the fields only at the
            // end, so the fields keep the previous set until the whole table has been built.
            IntMap<QuestData> quests;
            Collection<Integer> allIds, dailyIds, legendaryIds;
            
            // Non-mode-four builds use an array-backed list, and the allIds list keeps its insertion
            // order. Mode four uses LinkedList instead.
            if (ModeHolder.isNotModeFour()) {
                quests = new IntMap<QuestData>();
                allIds = new ArrayList<Integer>();
                dailyIds = new ArrayList<Integer>();
                legendaryIds = new ArrayList<Integer>();                
            } else {
                quests = new IntMap<QuestData>();
                allIds = new LinkedList<Integer>();
                dailyIds = new LinkedList<Integer>();
                legendaryIds = new LinkedList<Integer>();  
            }
            // The iteration order of pending sets the order of allIds, dailyIds and legendaryIds.
            for (IntMap.Entry<QuestRequirements> e : pending.entries()) {
                // Force the ID to the key
                e.value.pair.id = e.key;
                final QuestData qd = e.value.build();
                // A negative previousQuest means none; a reference to an ID absent from this load
                // only logs a warning, and the quest is kept.
                if (qd.previousQuest >= 0) {
                    if (pending.get(qd.previousQuest) == null) {
                        log.warn("Unknown previous quest ID " + qd.previousQuest + " for quest " + qd.id);
                    }
                }
                quests.put(qd.id, qd);
                allIds.add(qd.id);
                // Daily, free-stamina and both monthly-card types go to dailyIds, and legendary
                // quests go to legendaryIds; every quest is already in allIds.
                switch (qd.type) {
                    case DAILY_QUEST:
                    case FREE_STAMINA:
                    case MONTHLY_CARD:
                    case MEGA_MONTHLY_CARD:
                        dailyIds.add(qd.id);
                        continue;
                    case LEGENDARY:
                        legendaryIds.add(qd.id);
                        continue;
                    default:
                        break;
                }
            }
            // Cached reward lists were built from the old QuestData, so they are dropped before
            // the new map is installed.
            rewardCache.clear();
            this.quests = quests;
            this.allIds = allIds;
            this.dailyIds = dailyIds;
            this.legendaryIds = legendaryIds;
            dirty = false;
        }

        @Override
        protected final void applyValue(Object xobj, Object yobj, String value) {
            final Integer id = (Integer) xobj;
            final QuestColumn col = (QuestColumn) yobj;
            
            // Negative IDs abort the load; PREVIOUS_QUEST uses negative values to mean no
            // predecessor.
            if (id < 0) {
                throw new IndexOutOfBoundsException("Quest IDs must be non-negative!");
            }

            if (this.pending == null) {
                throw new IllegalStateException();
            }
            
            QuestRequirements qr = this.pending.get(id);
            if (qr == null) {
                qr = new QuestRequirements();
                this.pending.put(id, qr);
            }

            switch (col) {
                case QUEST_TYPE:
                    // An unrecognized quest type aborts the load with a NullPointerException
                    // rather than leaving a null type for the switch in afterParse.
                    qr.pair.type = AdNetwork.tryValueOf(QuestType.class, value, null);
                    if (qr.pair.type == null) {
                        throw new NullPointerException();
                    }
                    return;
                case KEY:
                    qr.pair.key = value;
                    return;
                case SORT_INDEX:
                    // Unparseable sort indices become 0.
                    qr.pair.sortIndex = StringParser.parseIntOr(value, 0);
                    return;
                case ICON:
                    qr.pair.icon = value;
                    return;
                case BUTTON_ACTION:
                    // A value that already has a scheme, or is empty, is stored unchanged. Bare
                    // action names get the app's custom scheme, so "shop" becomes
                    // "prirevik-vgo:shop".
                    if (value.isEmpty() || value.contains("://")) {                        
                        qr.pair.actionURL = value;
                    } else {
                        qr.pair.actionURL = "prirevik-vgo:" + value;
                    }
                    return;
                case REWARDS:
                    qr.pair.rewards = RewardParser.parse(value);
                    return;
                case PREVIOUS_QUEST:
                    // An unparseable value becomes -1, which afterParse reads as no previous
                    // quest.
                    qr.pair.previousQuest = StringParser.parseIntOr(value, -1);
                    return;
                case UNLOCK_REQUIREMENTS:
                    // Requirement expressions are kept as raw text on the builder.
                    qr.unlockExpression = value;
                    return;
                case COMPLETE_REQUIREMENTS:
                    qr.completeExpression = value;
                    return;
                case EXTRA:
                    qr.pair.extra = MapParser.parseMap(value);
                    return;                    
                case GOOGLE_ID:                   
                    // An empty cell leaves googleID as it was.
                    if(!value.isEmpty()) {
                        qr.pair.googleID = value;
                    }
                    return;
            }
        }
	};

	/**
	 * Weekly tiers: row i holds the threshold that getWeeklyRewardCount compares against and the
	 * reward count that tier grants.
	 */
	public static class WeeklyQuestStats extends VGOGeneralStats {

        int[] requirementCounts;
	    int[] rewardCounts;

	    private WeeklyQuestStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(QuestPart.class));
            this.loadWithDefaultSource("weekly_quest_stats.tab");
        }

	    @Override
	    protected final void onSizes(int rows, int cols) {
	        // Arrays are sized from the row count, so row keys must run from 0 to rows minus 1, or
	        // applyValue throws ArrayIndexOutOfBoundsException.
	        requirementCounts = new int[rows];
	        rewardCounts = new int[rows];
        }

        @Override
	    protected final void applyValue(Object o, Object o2, String value) {
	        Integer index = (Integer) o;
	        QuestPart part = (QuestPart) o2;
	        
	        switch (part) {
                case NUM_REWARDS:
                    this.rewardCounts[index.intValue()] = StringParser.parseIntWithCommas(value);
                    return;
                case REQUIREMENTS:
                    this.requirementCounts[index.intValue()] = StringParser.parseIntWithCommas(value);
                    return;
	        }
        }
	}

	/**
	 * Maps requirement names and spec strings to RequirementFactory instances; rows of
	 * quest_req_stats.tab are keyed by name and hold a SPEC column.
	 */
	static class RequirementStats extends VGOGeneralStats implements QuestResolver {
        
	    private Map<String, RequirementFactory> requirements;
        
	    private RequirementStats() {
            super(TypeParser.STRING_PARSER, new EnumKeyMap<>(QuestKind.class));
            this.loadWithDefaultSource("quest_req_stats.tab");
        }

        @Override
        protected final void onSizes(int rows, int cols) {
            // Any reload of requirement names makes the next quest-table afterParse rebuild.
            QuestStats.dirty = true;
            this.requirements = new HashMap<>();
            // Never and Always are seeded before any row, so row specs can refer to them.
            this.requirements.put("Never", NeverFactory.INSTANCE);
            this.requirements.put("Always", AlwaysFactory.INSTANCE);
        }

        @Override
        protected final void afterParse() {
            // put returns the previous entry; if a row replaced a reserved factory, the warning
            // fires and the reserved one is restored.
            if (this.requirements.put("Never", NeverFactory.INSTANCE) != NeverFactory.INSTANCE) {
                log.warn("The 'Never' requirement name is reserved!");
            }
            if (this.requirements.put("Always", AlwaysFactory.INSTANCE) != AlwaysFactory.INSTANCE) {
                log.warn("The 'Always' requirement name is reserved!");
            }
            QuestStats.dirty = true;
        }

        @Override
        protected final void applyValue(Object xobj, Object yobj, String value) {
            final String name = (String) xobj;
            final QuestKind col = (QuestKind) yobj;
            
            switch (col) {
                case SPEC:
                    // Names resolve through this table: while QuestStats builds it (the first
                    // load), QuestStats.requirementStats, which parseRequirement passes, is null.
                    final RequirementFactory fac = new RequirementParser(value, this, null).buildRequirement();
                    this.requirements.put(name, fac);
                    // The factory is also registered under its own spec text unless that text is
                    // already a name, so resolveRequirement finds an identical spec without
                    // reparsing.
                    if (!this.requirements.containsKey(value)) {
                        this.requirements.put(value, fac);
                    }
                    return;
            }
        }

        @Override
	    public final void store(String name, RequirementFactory f) {
            if (!this.requirements.containsKey(name)) {
                this.requirements.put(name, f);
            }
	    }

        @Override
	    public final RequirementFactory lookup(String name) {
            // Null for an unknown name.
            return this.requirements.get(name);
	    }
        
        /**
         * A parsed spec is stored under its full text, so a repeated string reuses the same
         * factory.
         */
        public final RequirementFactory resolveRequirement(final String spec) {
            RequirementFactory fac = this.requirements.get(spec);
            if (fac == null) {
                fac = RequirementParser2.parseRequirement(spec);
                this.requirements.put(spec, fac);
            }
            return fac;
        }
	}
	
	public abstract static class QuestHeroStats {
	    
	    public static final QuestDropTable heroTable = new QuestDropTable();
	    
        
        /**
         * Without a player or Random nothing is rolled and DEFAULT is returned. Otherwise the
         * first generated choice whose value EnumParser.lookup maps to a LootItemKind wins, and
         * null means no choice mapped.
         */
        public static LootItemKind rollHeroReward(final Player player, final Random chance) {
            if (player == null || chance == null) {
                return LootItemKind.DEFAULT;
            }
            final ConditionContext ctx = new ConditionContext(player);
            final Collection<Choice> chosen = heroTable.getTable().generate(ctx, chance);
            for (final Choice ch : chosen) {
                final LootItemKind kind = EnumParser.lookup(LootItemKind.class, ch.getValue());
                if (kind != null) {
                    return kind;
                }
            }
            return null;
        }
        
        public static LootItemKind rollBossDungeonStoneReward(final Player player, final Random chance) {
            if (player == null || chance == null) {
                return LootItemKind.DEFAULT;
            }
            final ConditionContext ctx = new ConditionContext(player);
            // Same as rollHeroReward, but rolls the table under the BOSS_DUNGEON_STONE key only.
            final Collection<Choice> chosen = heroTable.getTable().roll("BOSS_DUNGEON_STONE", ctx, chance);
            for (final Choice ch : chosen) {
                final LootItemKind kind = EnumParser.lookup(LootItemKind.class, ch.getValue());
                if (kind != null) {
                    return kind;
                }
            }
            return null;
        }
	    
        public static LootItemKind rollEpicGearShardReward(final Player player, final Random chance) {
            if (player == null || chance == null) {
                return LootItemKind.DEFAULT;
            }
            final ConditionContext ctx = new ConditionContext(player);
            // Same as rollHeroReward, but rolls the table under the EPIC_GEAR_SHARD key only.
            final Collection<Choice> chosen = heroTable.getTable().roll("EPIC_GEAR_SHARD", ctx, chance);
            for (final Choice ch : chosen) {
                final LootItemKind kind = EnumParser.lookup(LootItemKind.class, ch.getValue());
                if (kind != null) {
                    return kind;
                }
            }
            return null;
        }	    
	}
	
	
	public abstract static class WeeklyQuestRewardStats {
        
	    public static final WeeklyRewardDropTable rewardTable = new WeeklyRewardDropTable();
	    
        /**
         * Returns an empty list instead of rolling when the player or Random is missing; otherwise
         * the generated choices are passed to AdNetwork.convert for the player.
         */
        public static List<RewardDrop> rollRewards(Player player, Random chance) {
            if (player == null || chance == null) {
                return Collections.emptyList();
            }
            final ConditionContext ctx = new ConditionContext(player);
            final List<Choice> chosen = rewardTable.getTable().generate(ctx, chance);
            return AdNetwork.convert(player, chosen, true);
        }
	}
}
