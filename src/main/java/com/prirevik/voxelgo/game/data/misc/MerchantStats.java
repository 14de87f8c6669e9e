/*
 * Loads the merchant tuning tables once, when the class initializes, and answers static lookups
 * from them. Each nested stats object is built in a static field and loads its own tab file in its
 * constructor. Its onSizes callback allocates the maps or arrays, and applyValue then fills them
 * for the static getters to read. A refresh price combines two tables: a per-type offset from the
 * type table shifts the index into the shared cost array. Display drops roll the "DISPLAY" table
 * of the peddler or black-market drops for a player and guild, and getAllStats exposes every
 * loader.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.stats.DropTableStats;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.game.condition.GuildPlayerContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class MerchantStats {

   private static TypeStats typeStats = new TypeStats();
   private static CostStats costStats = new CostStats();
   private static MerchantConstantStats constantStats = new MerchantConstantStats();
   private static final NormalDropStats normalDropStats = new NormalDropStats();
   private static final CryptDropStats cryptDropStats = new CryptDropStats();
   private static final BattleArenaDropStats battleArenaDropStats = new BattleArenaDropStats();
   private static final ExpeditionDropStats expeditionDropStats = new ExpeditionDropStats();
   private static final WarDropStats warDropStats = new WarDropStats();
   private static final RoyalTournamentDropStats royalTournamentDropStats = new RoyalTournamentDropStats();
   private static PeddlerDropStats peddlerDropStats = new PeddlerDropStats();
   private static BlackMarketDropStats blackMarketDropStats = new BlackMarketDropStats();
   private static EpicGearDropStats epicGearDropStats = new EpicGearDropStats();
   private static DiamondShopDropStats diamondShopDropStats = new DiamondShopDropStats();
   /**
    * Fixed-size Arrays.asList list holding the thirteen loaders by reference. It works only
    * because each field above is already initialized, which Java's textual order of static
    * initialization guarantees.
    */
   private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(typeStats, costStats, constantStats, normalDropStats, cryptDropStats, battleArenaDropStats,
   expeditionDropStats, warDropStats, peddlerDropStats, blackMarketDropStats, royalTournamentDropStats, epicGearDropStats, diamondShopDropStats);

   public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
      return allStats;
   }

   /**
    * Filled by MerchantConstantStats.onSizes and applyValue while constantStats is built above.
    * The field has no initializer, so when class initialization reaches this line it leaves the
    * loaded map in place; giving it an initializer would replace the loaded values.
    */
   static Map<MerchantSettingType, Integer> constants;

   /**
    * Returns the loaded constant, or 0 when the table had no value for it.
    */
   public static int getConstant(MerchantSettingType constant) {
      if (constant == MerchantSettingType.FOUND_DURATION) {
         DebugUtil.check();
      }

      Integer duration = constants.get(constant);
      return duration == null ? 0 : duration.intValue();
   }

   /**
    * The times come from the REFRESH_TIMES column, already converted to milliseconds. A type with
    * no such row gets an empty list rather than null.
    */
   public static Iterable<Long> getRefreshTimes(MerchantType type) {
      Iterable<Long> times = typeStats.refreshTimes.get(type);
      return times == null ? Collections.<Long>emptyList() : times;
   }

   /**
    * The index is level + 1 + the type's REFRESH_COST_OFFSET, capped at the last cost entry. For
    * example, level 2 with offset 3 reads costs[6], or costs[4] if the array has only five
    * entries. The type must have an offset entry, because the looked-up Integer is unboxed without
    * a null check.
    */
   public static int getRefreshCost(MerchantType type, int level) {
      int costIdx = Math.min(level + 1 + typeStats.refreshCosts.get(type).intValue(), costStats.costs.length - 1);
      return costStats.costs[costIdx];
   }

   /**
    * A type with no configured resource type falls back to ResourceType.DEFAULT.
    */
   public static ResourceType getRefreshResourceType(MerchantType type) {
      ResourceType result = typeStats.refreshResourceTypes.get(type);
      return result == null ? ResourceType.DEFAULT : result;
   }

   /**
    * Only PEDDLER and BLACK_MARKET map to a drop loader here; every other type yields an empty
    * list.
    */
   public static List<RewardDrop> getDisplayDrops(MerchantType type, Player player, Guild guild) {
      DropTableStats<GuildPlayerContext> stats;
      switch (type) {
         case PEDDLER:
            stats = peddlerDropStats;
            break;
         case BLACK_MARKET:
            stats = blackMarketDropStats;
            break;
         default:
            return Collections.emptyList();
      }

      GuildPlayerContext context = new GuildPlayerContext(player, guild);
      List result;
      // The roll uses the shared random under the stats object's lock, so concurrent rolls on the
      // same table run one at a time.
      synchronized (stats) {
         result = stats.getTable().roll("DISPLAY", context, RandomUtil.getSharedRandom());
      }
      return AdNetwork.convert(player, result, false);
   }

   /**
    * Per-merchant-type refresh settings from merchantstats.tab, with MerchantType rows and
    * RefreshParam columns.
    */
   static class TypeStats extends VGOGeneralStats {

      protected Map<MerchantType, Integer> refreshCosts;
      protected Map<MerchantType, ResourceType> refreshResourceTypes;
      protected Map<MerchantType, List<Long>> refreshTimes;

      /**
       * Creates fresh maps each time the table is sized, so a reload keeps no entries from the
       * previous load.
       */
      protected final void onSizes(int rows, int columns) {
         this.refreshCosts = new EnumMap(MerchantType.class);
         this.refreshResourceTypes = new EnumMap(MerchantType.class);
         this.refreshTimes = new EnumMap(MerchantType.class);
      }

      /**
       * A missing DEFAULT row is tolerated silently; the parent reports any other missing type.
       */
      protected final void reportMissingRow(String table, Object merchantType) {
         MerchantType type = (MerchantType)merchantType;
         if(type != MerchantType.DEFAULT) {
            super.reportMissingRow(table, type);
         }

      }

      // PORTAL rows are ignored without a report
      protected final void reportUnknownRow(String table, String key) {
         byte match = -1;
         // Matches on the hash first and then on equals, so only the exact key PORTAL is skipped.
         // Any other key, including one that shares the hash, reaches the parent report.
         switch(key.hashCode()) {
         case -1929151380:
            if(key.equals("PORTAL")) {
               match = 0;
            }
         default:
            switch(match) {
            case 0:
               break;
            default:
               super.reportUnknownRow(table, key);
            }
         }
      }

      protected final void applyValue(Object row, Object column, String cell) {
         MerchantType merchantType = (MerchantType)row;
         RefreshParam param = (RefreshParam)column;
         String[] elements;
         int count;
         int i;
         switch(param) {
         case REFRESH_COST_OFFSET:
            this.refreshCosts.put(merchantType, Integer.valueOf(StringParser.parseIntOr(cell, 0)));
            return;
         case REFRESH_RESOURCE_TYPE:
            this.refreshResourceTypes.put(merchantType, AdNetwork.tryValueOf(ResourceType.class, cell, ResourceType.DEFAULT));
            return;
         case REFRESH_TIMES:
            ArrayList times = new ArrayList();
            // The cell holds comma-separated hours, and any whitespace is stripped first; for
            // example "1.5, 24" becomes 5400000 and 86400000. Every element must parse as a
            // double, so an empty cell or an empty element makes parseDouble throw
            // NumberFormatException.
            elements = cell.replaceAll("\\s*", "").split(",");
            count = elements.length;

            for(i = 0; i < count; ++i) {
               String element = elements[i];
               // hours to milliseconds
               long milisc = (long)(Double.parseDouble(element) * 3600000.0D);
               times.add(Long.valueOf(milisc));
            }

            this.refreshTimes.put(merchantType, times);
            return;
         default:
         }
      }

      protected TypeStats() {
         super(new EnumKeyMap(MerchantType.class), new EnumKeyMap(RefreshParam.class));
         this.loadWithDefaultSource("merchantstats.tab");
      }
   }

   /**
    * The refresh price ladder from merchantrefreshstats.tab, keyed by integer row and read by
    * getRefreshCost.
    */
   static class CostStats extends VGOGeneralStats {

      int[] costs;

      protected final void onSizes(int rows, int columns) {
         // One extra slot lets integer row keys up to rows be used directly as indexes.
         this.costs = new int[rows + 1];
      }

      protected final void applyValue(Object row, Object column, String cell) {
         Integer key = (Integer) row;
         CostKind type = (CostKind) column;
         switch (type) {
            case COST:
               // An unparsable cell falls back to ten times the row key, so row 4 gives 40.
               this.costs[key] = StringParser.parseIntOr(cell, key * 10);
               return;
            default:
               return;
         }
      }

      private CostStats() {
         super(TypeParser.INTEGER_PARSER, new EnumKeyMap(CostKind.class));
         this.loadWithDefaultSource("merchantrefreshstats.tab");
      }
   }

   /**
    * Writes straight into the outer static constants map instead of into fields of its own.
    */
   static class MerchantConstantStats extends VGOGeneralStats {

      protected final void onSizes(int rows, int columns) {
         constants = new EnumMap(MerchantSettingType.class);
      }

      protected final void applyValue(Object row, Object column, String cell) {
         MerchantSettingType key = (MerchantSettingType) row;
         MerchantValueKind type = (MerchantValueKind) column;
         switch (type) {
            case VALUE:
               try {
                  int value = Integer.parseInt(cell);
                  constants.put(key, value);
               } catch (NumberFormatException e) {
                  // not a plain number, read it as a duration
                  int duration = (int) StringParser.parseDuration(cell);
                  constants.put(key, duration);
               }

               return;
            default:
               return;
         }
      }

      protected MerchantConstantStats() {
         super(new EnumKeyMap(MerchantSettingType.class), new EnumKeyMap(MerchantValueKind.class));
         this.loadWithDefaultSource("merchantConstants.tab");
      }
   }

   static class NormalDropStats extends VGODropTableStats<GuildPlayerContext> {
      public NormalDropStats() {
         super("normalMerchantDrops.tab", new MerchantTable("ROOT", "ITEM_SCRAP"));
      }
   }

   static class CryptDropStats extends VGODropTableStats<GuildPlayerContext> {
      public CryptDropStats() {
         super("cryptMerchantDrops.tab",
                 new MerchantTable());
      }
   }

   static class BattleArenaDropStats extends VGODropTableStats<GuildPlayerContext> {
      public BattleArenaDropStats() {
         super("battleMerchantDrops.tab",
                 new MerchantTable());
      }
   }

   static class ExpeditionDropStats extends VGODropTableStats<GuildPlayerContext> {
      public ExpeditionDropStats() {
         super("expeditionMerchantDrops.tab",
                 new MerchantTable());
      }
   }

   static class WarDropStats extends VGODropTableStats<GuildPlayerContext> {
      public WarDropStats() {
         super("warMerchantDrops.tab",
                 new MerchantTable());
      }
   }

   static class RoyalTournamentDropStats extends VGODropTableStats<GuildPlayerContext> {
      public RoyalTournamentDropStats() {
         super("royalTMerchantDrops.tab", new MerchantTable());
      }
   }

   /**
    * The peddler and black-market loaders are the two whose MerchantTable is given a "DISPLAY"
    * name, matching the table that getDisplayDrops rolls.
    */
   static class PeddlerDropStats extends VGODropTableStats<GuildPlayerContext> {
      public PeddlerDropStats() {
         super("peddlerMerchantDrops.tab",
                 new MerchantTable("ROOT", "DISPLAY", "ITEM_SCRAP"));
      }
   }

   static class BlackMarketDropStats extends VGODropTableStats<GuildPlayerContext> {
      protected BlackMarketDropStats() {
         super("blackMarketMerchantDrops.tab", new MerchantTable("ROOT", "DISPLAY", "ITEM_SCRAP"));
      }
   }

   static class EpicGearDropStats extends VGODropTableStats<GuildPlayerContext> {
      public EpicGearDropStats() {
         super("epicGearMerchantDrops.tab",
                 new MerchantTable("ROOT", "RARE_COSMETIC", "QUANTITY"));
      }
   }

   public static class DiamondShopDropStats extends VGODropTableStats<GuildPlayerContext> {
      public DiamondShopDropStats() {
         super("diamondShopDrops.tab",
                 new MerchantTable());
      }
   }
}
