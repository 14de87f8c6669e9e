/*
 * Parses campaign_rates.tab into one StageRank per row. Each StageRank is built from a numerator,
 * a denominator and two compiled expressions, one for the loot function and one for the memory
 * function. Loading happens inside the constructor. fillRow sorts each rate into the raid ticket
 * slot, one of the two stone slots, or the primary or secondary map keyed by rarity tier.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.expression.CompiledExpression;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.EnumMap;
import java.util.Map;

public final class CampaignRates extends RowGeneralStats {
  
  StageRank raidTicketRate = StageRank.DEFAULT;
  private StageRank primaryStoneRate = StageRank.DEFAULT;
  private StageRank secondaryStoneRate = StageRank.DEFAULT;
  /**
   * Filled per rarity by fillRow. A tier that has no row in the tab has no entry here.
   */
  Map<RarityTier, StageRank> primaryRatesByColor = new EnumMap<>(RarityTier.class);
  Map<RarityTier, StageRank> secondaryRatesByColor = new EnumMap<>(RarityTier.class);

  /**
   * The byte argument is ignored; this package-visible constructor just delegates to the private
   * one, which loads the tab.
   */
  CampaignRates(byte unused) {
    this();
  }

  private CampaignRates() {
    super(new EnumKeyMap<>(CampaignRateRow.class), new EnumKeyMap<>(CampaignRateColumn.class));
    // Because loading happens in the constructor body, every field initializer above has already
    // run when fillRow is called. If it ran from the super constructor instead, the maps would
    // still be null.
    loadFromSource("campaign_rates.tab", StatsManager.getSource());
  }

  @Override
  protected final void fillRow(Object rowEnum, ColumnIndex row) {
    CampaignRateRow rateRow = (CampaignRateRow) rowEnum;
    String strMemFunc = row.lookup(CampaignRateColumn.MEM_FUNC);
    String strLootFunc = row.lookup(CampaignRateColumn.LOOT_FUNC);
    // A blank loot function falls back to comparing rand(1) with N/D, and a blank memory function
    // falls back to the bare expression A.
    if (strLootFunc.isEmpty()) {
      strLootFunc = "rand(1)<N/D";
    }
    if (strMemFunc.isEmpty()) {
      strMemFunc = "A";
    }
    // NUMER and DENOM accept thousands separators, such as 1,000. Both expressions are compiled
    // with 6 as their second argument.
    StageRank rate = new StageRank(StringParser.parseIntWithCommas(row.lookup(CampaignRateColumn.NUMER)),
                                    StringParser.parseIntWithCommas(row.lookup(CampaignRateColumn.DENOM)),
                                    new CompiledExpression(strLootFunc, 6),
                                    new CompiledExpression(strMemFunc, 6));
    switch (rateRow) {
      case PRIMARY_WHITE:
        primaryRatesByColor.put(RarityTier.WHITE, rate);
        break;
      case PRIMARY_GREEN:
        primaryRatesByColor.put(RarityTier.GREEN, rate);
        break;
      case PRIMARY_BLUE:
        primaryRatesByColor.put(RarityTier.BLUE, rate);
        break;
      case PRIMARY_PURPLE:
        primaryRatesByColor.put(RarityTier.PURPLE, rate);
        break;
      case PRIMARY_ORANGE:
        primaryRatesByColor.put(RarityTier.ORANGE, rate);
        break;
      case PRIMARY_RED:
        primaryRatesByColor.put(RarityTier.RED, rate);
        break;
      case PRIMARY_GOLD:
        primaryRatesByColor.put(RarityTier.GOLD, rate);
        break;
      case SECONDARY_WHITE:
        secondaryRatesByColor.put(RarityTier.WHITE, rate);
        break;
      case SECONDARY_GREEN:
        secondaryRatesByColor.put(RarityTier.GREEN, rate);
        break;
      case SECONDARY_BLUE:
        secondaryRatesByColor.put(RarityTier.BLUE, rate);
        break;
      case SECONDARY_PURPLE:
        secondaryRatesByColor.put(RarityTier.PURPLE, rate);
        break;
      case SECONDARY_ORANGE:
        secondaryRatesByColor.put(RarityTier.ORANGE, rate);
        break;
      case SECONDARY_RED:
        secondaryRatesByColor.put(RarityTier.RED, rate);
        break;
      case SECONDARY_GOLD:
        secondaryRatesByColor.put(RarityTier.GOLD, rate);
        break;
      case PRIMARY_STONE:
        primaryStoneRate = rate;
        break;
      case SECONDARY_STONE:
        secondaryStoneRate = rate;
        break;
      case RAID_TICKET:
        raidTicketRate = rate;
        break;
      // Unreachable while every CampaignRateRow has a case. A row added to the enum without a
      // matching case here makes the load throw.
      default:
        throw new IllegalArgumentException("Row not handled");
    }
  }

}
