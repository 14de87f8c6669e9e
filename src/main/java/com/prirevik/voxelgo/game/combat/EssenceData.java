package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An auto-equip plan worked out by HeroProgression.planAutoEquip: the empty gear slots it fills,
 * the items it uses (crafted ingredients included) and the resources it spends. An empty slot list
 * means there is nothing to equip.
 */
public class EssenceData {

    /**
     * Slots the plan fills, in the order they are equipped.
     */
    public final List<SlotNumber> slots = new ArrayList<>();

    /**
     * Items the plan uses, by kind.
     */
    public final Map<LootItemKind, Integer> itemCounts = new HashMap<>();

    /**
     * Resources the plan spends: crafting gold and the hero XP to reach the required level.
     */
    public final Map<ResourceType, Integer> resourceCosts = new HashMap<>();
}
