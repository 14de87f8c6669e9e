/*
 * Holds crypt mode tuning data loaded from four stat sources and answers game queries from it.
 * Constants come from a constants file, per-difficulty floats from a difficulty file, per-tier
 * percent requirements from a tier file, and reward drops from a drop table. That table's
 * difficulty and tier columns call back into this class to build their name sets. The getters read
 * whatever state is currently loaded, and several fall back to a fixed default when a difficulty
 * has no value for a key. Reward generation builds a CryptRequest and runs the drop table under a
 * lock, then converts the chosen drops.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.IgnoredColumn;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;
import org.pelritra.math.Expression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CryptStats {
    
    /**
     * Replaced as a whole by ConstantsLoader when the constants file loads; until then it holds
     * the defaults declared in Constants.
     */
    static Constants constants = new Constants();
    private static final VGOConstantStats<Constants> constantStats = new ConstantsLoader("crypt_constants.tab", Constants.class);
    
    private static DifficultyStats difficultyStats = new DifficultyStats();
    private static RewardTierStats rewardTierStats = new RewardTierStats();
    private static CryptDropTableStats dropTableStats = new CryptDropTableStats();
    
    /**
     * Ordered as the objects are created: constants, difficulty, reward tier, then the drop table,
     * whose columns read the difficulty and tier data.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.asList(new GeneralStats<?, ?>[]{constantStats, difficultyStats, rewardTierStats, dropTableStats});
    
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }
    
    public static List<RewardDrop> generateRewards(Player player, Random rand, ModeDifficulty difficulty, int rewardTier) {
        // The difficulty becomes a 1-based number, so the first ModeDifficulty becomes 1, matching
        // the labels that DifficultyColumn builds.
        CryptRequest request = new CryptRequest(player, difficulty.ordinal() + 1, rewardTier);
        List<Choice> choices;
        
        // Holding the table's lock keeps concurrent callers from running generate on the same
        // table at once; conversion happens outside the lock.
        synchronized (dropTableStats) {
            choices = dropTableStats.getTable().generate(request, rand);
        }
        
        return AdNetwork.convert(player, choices, false, BattleMode.CRYPT, EventBonusManager.instance);
    }
    
    public static int getLegionCount(ModeDifficulty difficulty, int tileIndex) {
        // Returns -1 when the difficulty has no legion scalar. Otherwise scalar times tileIndex is
        // rounded and raised to at least MIN_LEGIONS: scalar 0.3 at tile 4 gives round(1.2) = 1,
        // which the default minimum lifts to 2.
        if (difficultyStats.difficultyValues.get(difficulty).get(CryptStatKey.LEGION_SCALAR) == null) return -1;
        return Math.max(constants.MIN_LEGIONS, Math.round(difficultyStats.difficultyValues.get(difficulty).get(CryptStatKey.LEGION_SCALAR) * tileIndex));
    }
    
    public static int getSilverSkullValue(ModeDifficulty difficulty) {
        Map<CryptStatKey, Float> diffMap = difficultyStats.difficultyValues.get(difficulty);
        if (diffMap == null) return 1;
        Float silverSkullValueOrNull = diffMap.get(CryptStatKey.SILVER_SKULL_VALUE);
        if (silverSkullValueOrNull == null) return 1;
        // The float is truncated to int, so 2.9 gives 2; a missing map or value gives 1.
        return (int) silverSkullValueOrNull.floatValue();
    }
    
    /**
     * Same lookup, truncation and fallbacks as getSilverSkullValue, for the gold key.
     */
    public static int getGoldSkullValue(ModeDifficulty difficulty) {
        Map<CryptStatKey, Float> diffMap = difficultyStats.difficultyValues.get(difficulty);
        if (diffMap == null) return 1;
        Float goldSkullValueOrNull = diffMap.get(CryptStatKey.GOLD_SKULL_VALUE);
        if (goldSkullValueOrNull == null) return 1;
        return (int) goldSkullValueOrNull.floatValue();
    }
    
    public static int getCompletionReward(ModeDifficulty difficulty) {
        Map<CryptStatKey, Float> diffMap = difficultyStats.difficultyValues.get(difficulty);
        if (diffMap == null) return 1;
        Float completionRewardOrNull = diffMap.get(CryptStatKey.COMPLETION_REWARD);
        // A missing difficulty map yields 1 but a missing value yields 0; a present value is
        // truncated to int.
        if (completionRewardOrNull == null) return 0;
        return (int) completionRewardOrNull.floatValue();
    }
    
    public static int getScoreToTokens(ModeDifficulty difficulty, int tileIndex) {
        Map<CryptStatKey, Float> diffMap = difficultyStats.difficultyValues.get(difficulty);
        // Returns -1 unless both skull values are present for the difficulty.
        if (diffMap == null || (diffMap.get(CryptStatKey.GOLD_SKULL_VALUE) == null || diffMap.get(CryptStatKey.SILVER_SKULL_VALUE) == null)) 
            return -1;
        // Each legion counts two silver skulls and one gold skull: with silver 3, gold 5, 5
        // legions and a completion reward of 10, this gives (3*2+5)*5+10 = 65.
        float tokenAmt = (getSilverSkullValue(difficulty) * 2 + getGoldSkullValue(difficulty)) * getLegionCount(difficulty, tileIndex) + getCompletionReward(difficulty);
        Map<CryptStatKey, Float> diffMapNullable = difficultyStats.difficultyValues.get(difficulty);
        float tokenMult = 1.0f;
        if (diffMapNullable != null) {
            Float tokenMultOrNull = diffMapNullable.get(CryptStatKey.SCORE_TO_TOKEN_MULT);
            if (tokenMultOrNull != null)
                tokenMult = tokenMultOrNull;
        }
        // The multiplier defaults to 1.0 when it is missing; 65 at a multiplier of 1.5 gives 97.5,
        // which rounds to 98.
        tokenAmt *= tokenMult;
        
        return Math.round(tokenAmt);
    }
    
    public static int computeEnemyGoldValue(int tileIndex) {
        // Each thread gets its own Expression, built from the formula text on that thread's first
        // call and reused afterwards, so setting P here does not affect other threads.
        Expression enemyGoldValue = constants.enemyGoldValueParser.get();
        enemyGoldValue.setVariable("P", tileIndex);
        // The int cast truncates the evaluated result toward zero.
        return (int) enemyGoldValue.evaluate();
    }
    
    public static ModeDifficulty getMaxDifficulty() {
        // The highest difficulty that received any value in the last load, or ONE when none did.
        return difficultyStats.maxDifficulty;
    }
    
    public static List<ModeDifficulty> getUnlockedDifficulties() {
        // Results follow enum declaration order, since the keys come from an EnumMap, and they
        // include difficulties whose maps are empty.
        List<ModeDifficulty> result = new ArrayList<ModeDifficulty>();
        // Every ModeDifficulty is a key, so each one is tested against the current player's unlocks.
        for (ModeDifficulty level : difficultyStats.difficultyValues.keySet()) {
            UnlockFeature feature = UnlockFeature.fromFeatureTier(BattleMode.CRYPT, level);
            if (UnlockableStats.isUnlocked(feature, SupportUtils.game.getUser())) result.add(level);
        }
        return result;
    }

    public static int getHeroRefreshCost() {
        return constants.HERO_REFRESH_COST;
    }
    
    public static int getRewardTierCount() {
        // Equals the row count of the tier file, because onSizes sizes the array to it.
        return rewardTierStats.percentRequirements.length;
    }
    
    // reward tiers are numbered from 1
    public static float getRewardTierMultiplier(int rewardTier) {
        // Tier 2 reads index 1; tier 0, or any tier past the row count, gives 1.0 instead of
        // failing.
        int idx = rewardTier - 1;
        if (idx >= 0 && idx < rewardTierStats.percentRequirements.length) return rewardTierStats.percentRequirements[idx];
        return 1.0f;
    }

    public static float getHeroXpPerSecond(ModeDifficulty difficulty) {
        Map<CryptStatKey, Float> diffMap = difficultyStats.difficultyValues.get(difficulty);
        // A missing map or a missing value gives 1.0.
        if (diffMap == null || diffMap.get(CryptStatKey.HERO_XP_PER_SECOND) == null) return 1.0f;
        
        Float xpPerSecOrNull = diffMap.get(CryptStatKey.HERO_XP_PER_SECOND);
        if (xpPerSecOrNull == null) return 1.0f;
        return xpPerSecOrNull;
    }
    
    public static class Constants {
        String ENEMY_GOLD_VALUE = "2P";
        
        int MIN_LEGIONS = 2;
        int HERO_REFRESH_COST = 50;
        String VICTORY_FORMULA = "1.75*T";
        int BASE_RAIDS = 5;
        float MATCHMAKING_POWER_CHECK = 0.75f;
        
        /**
         * Both ThreadLocals capture this instance, so their Expressions come from this object's
         * formula strings, not from whatever CryptStats.constants later points to.
         */
        @IgnoredColumn ThreadLocal<Expression> enemyGoldValueParser = new EnemyGoldParserLocal(this);
         
        @IgnoredColumn ThreadLocal<Expression> victoryGoalParser = new VictoryGoalParserLocal(this);
    }
    
    /**
     * Rows are keyed by ModeDifficulty and columns by CryptStatKey; each load fills
     * difficultyValues afresh.
     */
    public static class DifficultyStats extends VGOGeneralStats {

        protected ModeDifficulty maxDifficulty;
        protected Map<ModeDifficulty, Map<CryptStatKey, Float>> difficultyValues;
        
        @Override
        protected final void applyValue(final Object rowId, final Object colId, final String value) {
            ModeDifficulty difficulty = (ModeDifficulty) rowId;
            CryptStatKey key = (CryptStatKey) colId;
            // The parse is given 1.0f as its fallback. Each value raises maxDifficulty when its
            // difficulty ranks higher, so the maximum ends up as the highest row with at least one
            // value.
            difficultyValues.get(difficulty).put(key, StringParser.parseFloatOr(value, 1.0f));
            if (difficulty.ordinal() + 1 > maxDifficulty.ordinal() + 1) maxDifficulty = difficulty;
        }
        
        // rows are only passed on for difficulties 1 to 5
        @Override
        protected final void handleRow(String file, final Object ignored) {
            ModeDifficulty level = (ModeDifficulty) ignored;
            int numericLevel = level.ordinal() + 1;
            // Rows from the sixth difficulty on never reach applyValue, so their maps stay empty,
            // the getters use defaults for them, and maxDifficulty stays at or below the fifth.
            if (numericLevel < 6) super.handleRow(file, level);
        }
        
        public DifficultyStats() {
            super(new EnumKeyMap<ModeDifficulty>(ModeDifficulty.class), new EnumKeyMap<CryptStatKey>(CryptStatKey.class));
            loadWithDefaultSource("crypt_difficulty_stats.tab");
        }

        @Override
        protected final void onSizes(final int rows, final int cols) {
            // Every ModeDifficulty gets an empty map so applyValue can put without null checks, and the
            // maps are reset on each load.
            maxDifficulty = ModeDifficulty.ONE;
            difficultyValues = new EnumMap<ModeDifficulty, Map<CryptStatKey, Float>>(ModeDifficulty.class);
            for (ModeDifficulty level : ModeDifficulty.values()) {
                difficultyValues.put(level, new EnumMap<CryptStatKey, Float>(CryptStatKey.class));
            }
        }
    }
    
    public static class RewardTierStats extends VGOGeneralStats {

        /**
         * Index tier-1 holds the PERCENT_REQ value from that tier's row.
         */
        float[] percentRequirements;
        
        public RewardTierStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<RewardTierKey>(RewardTierKey.class));
            loadWithDefaultSource("crypt_reward_tier_data.tab");
        }
        
        @Override
        protected final void applyValue(final Object rowId,
                               final Object colId,
                               final String value) {
            // Row ids are parsed as integers and used as 1-based indexes, so tier numbers must lie
            // between 1 and the row count for the array write to succeed.
            int tier = (Integer) rowId;
            RewardTierKey key = (RewardTierKey) colId;
            switch (key) {
                case PERCENT_REQ:
                    percentRequirements[tier - 1] = StringParser.parseFloatWithCommas(value);
                    break;
            }
        }

        @Override
        protected final void onSizes(final int rows, final int cols) {
            // Reallocated on each load, so no value from an earlier load survives; tiers missing
            // from the file read as 0.
            percentRequirements = new float[rows];
        }
    }
}
