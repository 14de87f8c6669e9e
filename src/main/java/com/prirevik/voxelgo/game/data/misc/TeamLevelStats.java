/*
 * Per-team-level progression values, loaded once into a singleton from teamlevelstats.tab. Each
 * column fills its own array, indexed directly by level, and the static getters read those arrays
 * back. The effective level cap is the smaller of the table size and the content's maximum team
 * level.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.content.ContentHelper;

public class TeamLevelStats extends VGOGeneralStats {

   private static final TeamLevelStats INSTANCE = new TeamLevelStats();
   private int maxLevel;
   private int[] expToNextLevel;
   private int[] maxHeroLevel;
   private int[] maxStamina;
   private int[] staminaGainOnLevel;
   private int[] poolExpPerStamina;

   @Override
   protected final void onSizes(int rows, int cols) {
      // The highest level equals the row count, and each array gets one more slot so level keys up
      // to rows index directly.
      this.maxLevel = rows;
      int arraySize = rows + 1;
      this.expToNextLevel = new int[arraySize];
      this.maxHeroLevel = new int[arraySize];
      this.maxStamina = new int[arraySize];
      this.staminaGainOnLevel = new int[arraySize];
      this.poolExpPerStamina = new int[arraySize];
   }

   @Override
   protected final void applyValue(Object index, Object statKey, String statValue) {
      Integer key = (Integer) index;
      LevelStatKey type = (LevelStatKey) statKey;
      int expToNext;
      switch (type) {
         case EXP_TO_NEXT_LEVEL:
            // Each column has its own fallback, derived from the level, for a cell that does not
            // parse. At level 10 these give 1000 exp, hero level 10, max stamina 69, stamina gain
            // 20 and pool exp 2.
            expToNext = StringParser.parseIntOr(statValue, key * 100);
            this.expToNextLevel[key] = expToNext;
            return;
         case MAX_HERO_LEVEL:
            expToNext = StringParser.parseIntOr(statValue, key);
            this.maxHeroLevel[key] = expToNext;
            return;
         case MAX_STAMINA:
            expToNext = StringParser.parseIntOr(statValue, key + 59);
            this.maxStamina[key] = expToNext;
            return;
         case STAMINA_GAIN_ON_LEVEL:
            expToNext = StringParser.parseIntOr(statValue, key << 1);
            this.staminaGainOnLevel[key] = expToNext;
            return;
         case POOL_EXP_PER_STAMINA:
            expToNext = StringParser.parseIntOr(statValue, key / 5);
            this.poolExpPerStamina[key] = expToNext;
         default:
      }
   }

   public static TeamLevelStats getInstance() {
      return INSTANCE;
   }

   private TeamLevelStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(LevelStatKey.class));
      this.loadWithDefaultSource("teamlevelstats.tab");
   }

   /**
    * The level is used as a raw index with no clamping, so it must lie between 0 and
    * getMaxLevel(); otherwise the access throws ArrayIndexOutOfBoundsException.
    */
   public static int getExpToNextLevel(int level) {
      return INSTANCE.expToNextLevel[level];
   }

   public static int getMaxHeroLevel(int level) {
      return INSTANCE.maxHeroLevel[level];
   }

   public static int getMaxStamina(int level) {
      return INSTANCE.maxStamina[level];
   }

   public static int getStaminaGainOnLevel(int level) {
      return INSTANCE.staminaGainOnLevel[level];
   }

   /**
    * The lower of the table's row count and the content stats' max TL; for example, 60 rows with a
    * content max of 45 gives 45.
    */
   public static int getEffectiveMaxLevel() {
      assert INSTANCE.maxLevel > 0;
      return Math.min(INSTANCE.maxLevel, ContentHelper.getContentStats().getMaxTL());
   }

   public static int getMaxLevel() {
      return INSTANCE.maxLevel;
   }

   public static int getPoolExpPerStamina(int level) {
      return INSTANCE.poolExpPerStamina[level];
   }
}
