/*
 * Row keys of campaign_rates.tab: the raid ticket, then stone plus one row per rarity tier, for
 * both primary and secondary loot.
 */
package com.prirevik.voxelgo.game.data.campaign;

enum CampaignRateRow {
  RAID_TICKET,
  PRIMARY_STONE,
  PRIMARY_WHITE,
  PRIMARY_GREEN,
  PRIMARY_BLUE,
  PRIMARY_PURPLE,
  PRIMARY_ORANGE,
  PRIMARY_RED,
  PRIMARY_GOLD,
  SECONDARY_STONE,
  SECONDARY_WHITE,
  SECONDARY_GREEN,
  SECONDARY_BLUE,
  SECONDARY_PURPLE,
  SECONDARY_ORANGE,
  SECONDARY_RED,
  SECONDARY_GOLD
}
