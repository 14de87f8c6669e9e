package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * A promotion plan worked out by HeroProgression: the items and resources it takes to fill a
 * hero's gear (and, for an ascension plan, to reach targetRarity), whether the player can afford
 * it, and why not when not. The planners add into one instance as they recurse.
 */
public class EssenceProgression {

    /**
     * Items the plan uses, crafted ingredients included, by kind.
     */
    public final Map<LootItemKind, Integer> itemCounts = new HashMap<>();

    /**
     * Resources the plan spends: crafting gold and the hero XP to reach the required level.
     */
    public final Map<ResourceType, Integer> resourceCosts = new HashMap<>();

    /**
     * The gear list for the last rarity planned on its own, without the earlier rarities' totals.
     */
    public final Map<LootItemKind, Integer> nextItemCounts = new HashMap<>();

    /**
     * The highest rarity an ascension plan reaches; unset for a plain gear plan.
     */
    public RarityTier targetRarity;

    public boolean success;

    /** A preview: the dialog shows the progression without anything being awarded. */
    public boolean preview;

    /**
     * Empty while the plan holds; the planners stop on the first non-empty message.
     */
    public String errorMessage = "";
}
