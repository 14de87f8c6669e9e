/*
 * Bundles libGDX primitive-keyed maps into one mutable record, with package-visible fields and no
 * methods of its own. It holds per-id chances, rarities, A to D amounts, row layouts and map
 * types, lists of stages for each item, and lists of guaranteed and bonus items. IntIntMap and
 * IntMap avoid boxing their int keys.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;

import java.util.ArrayList;
import java.util.List;

final class DropTableIndex {
  
  int count = 0;
  
  /**
   * IntIntMap returns a caller-supplied default for absent keys rather than null, so a missing id
   * can only be told apart from a stored value by picking that default.
   */
  final IntIntMap chanceById = new IntIntMap();
  final IntMap<RarityTier> rarityById = new IntMap<>();
  
  final IntIntMap amountAById = new IntIntMap();
  final IntIntMap chanceAById = new IntIntMap();
  final IntIntMap amountBById = new IntIntMap();
  final IntMap<RowLayout> itemsAById = new IntMap<>();
  final IntMap<RowLayout> itemsBById = new IntMap<>();
  final IntMap<RowLayout> itemsCById = new IntMap<>();
  final IntMap<ArrayList<RewardEntry>> levelsByItemA = new IntMap<>();
  final IntMap<ArrayList<RewardEntry>> levelsByItemB = new IntMap<>();
  final IntMap<ArrayList<RewardEntry>> levelsByItemC = new IntMap<>();
  final IntMap<List<LootItemKind>> guaranteedItems = new IntMap<>();
  final IntMap<List<LootItemKind>> bonusItems = new IntMap<>();
  final IntIntMap amountCById = new IntIntMap();
  final IntIntMap amountDById = new IntIntMap();
  
  final IntSet seenIds = new IntSet();
  
  final IntIntMap chanceDById = new IntIntMap();
  final IntMap<BattleMapType> extraById = new IntMap<>();
  
}
