/*
 * Column keys of campaign_rates.tab, read by CampaignRates.fillRow for each rate row.
 */
package com.prirevik.voxelgo.game.data.campaign;

enum CampaignRateColumn {
  NUMER,
  DENOM,
  LOOT_FUNC,
  MEM_FUNC
}
