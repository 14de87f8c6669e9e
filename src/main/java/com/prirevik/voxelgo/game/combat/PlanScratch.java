package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Per-thread scratch totals for HeroProgression's material checks. Callers clear both maps
 * before use.
 */
final class PlanScratch {

    final ObjectIntMap<ResourceType> resourceNeeds = new ObjectIntMap<>();

    final ObjectIntMap<LootItemKind> itemNeeds = new ObjectIntMap<>();
}
