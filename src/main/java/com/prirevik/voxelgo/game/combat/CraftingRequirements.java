/*
 * Adds up the currency cost of crafting on top of the item tally that CraftingTracker keeps. Each
 * addIngredients call adds the item's gold cost times the amount under the crafting currency, and
 * hasEnoughMaterials checks both the item counts and these currency totals against the player's
 * holdings. reset clears both tallies together.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/** On top of everything the CraftingTracker does, this also keeps track of resources used for crafting */
public final class CraftingRequirements extends CraftingTracker {
 /**
  * Running total cost for each currency, built up from every ingredient added since the last
  * reset.
  */
 private final Map<ResourceType, Integer> craftedCounts = new EnumMap<>(ResourceType.class);

 public CraftingRequirements(Player player) {
  super(player);
 }

 @Override
 public final void reset() {
  super.reset();
  craftedCounts.clear();
 }

 /**
  * Fails at the first item or currency the player holds less of, and an empty tracker passes.
  */
 public final boolean hasEnoughMaterials() {
  for (Map.Entry<LootItemKind, CraftingRequirement> entry : entries.entrySet()) {
   LootItemKind kind = entry.getKey();
   if (player.getItemCount(kind) < entry.getValue().count)
    return false;
  }

  for (Map.Entry<ResourceType, Integer> entry : craftedCounts.entrySet()) {
   ResourceType key = entry.getKey();
   if (player.getResource(key) < entry.getValue().intValue())
    return false;
  }

  return true;
 }

 public final Collection<ResourceType> getMaterialKeys() {
  // Returns the EnumMap's key view, which reflects later additions and resets.
  return craftedCounts.keySet();
 }

 public final int getCraftedCount(ResourceType resource) {
  // A currency that has never been charged reads as 0.
  Integer count = craftedCounts.get(resource);
  if (count == null)
   return 0;
  return count.intValue();
 }

 @Override
 public final void addIngredients(LootItemKind itemType, int amount) {
  // The parent call runs first so the item tally is updated alongside the cost.
  super.addIngredients(itemType, amount);

  int goldNeeded = CraftingStats.getGoldCost(itemType);
  ResourceType key = CraftingStats.getCraftingCurrency();
  // For example, a gold cost of 50 with an amount of 3 gives 150, and any total already stored for
  // the currency is added to that.
  int totember = goldNeeded * amount;
  Integer existingDelta = craftedCounts.get(key);
  if (existingDelta != null) {
   totember += existingDelta.intValue();
  }
  craftedCounts.put(key, Integer.valueOf(totember));
 }
}
