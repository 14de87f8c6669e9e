package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.List;

/**
 * What an auto-equip action put on the hero: each item equipped, owned or crafted first.
 */
public class AutoEquipResult {

    public List<LootItemKind> items;
}
