/*
 * Accumulates how many of each item kind a player needs, in one map keyed by kind that every
 * method reads or writes. Requirements come from a hero's gear slots where findSkillSlot returns
 * null (addMissingItems) or from the gear of the next rarity tier (addRankItems). expandTree then
 * replaces each shortfall of a craftable item with its ingredients, repeating until nothing
 * changes. isCovered and getRequiredCount read the result against the player's current item
 * counts, and reset empties the map for a new cycle.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftingTracker {

    protected final Player player;

    /**
     * Entries are created lazily by addRequirement, so a kind is absent until something requires
     * it.
     */
    protected final Map<LootItemKind, CraftingRequirement> entries;

    public CraftingTracker(Player player) {
        this.player = player;
        this.entries = new HashMap<>();
    }

    public void reset() {
        this.entries.clear();
    }

    /**
     * True when the kind was expanded, or when a positive requirement exceeds what is owned: count
     * 3 with 1 owned gives true, count 3 with 5 owned gives false. Kinds never added give false.
     */
    public final boolean isCovered(LootItemKind type) {
        CraftingRequirement req = entries.get(type);
        if (req == null) {
            return false;
        }
        return req.resolved || (req.count > 0 && req.count > player.getItemCount(type));
    }

    public final Collection<LootItemKind> getTrackedItems() {
        // Returns the map's live key view rather than a copy, so later additions appear in it.
        return entries.keySet();
    }

    public final int getRequiredCount(LootItemKind type) {
        CraftingRequirement req = entries.get(type);
        if (req == null) {
            return 0;
        }
        return req.count;
    }

    /**
     * Repeated requests for the same kind are summed: adding 2 then 3 leaves count 5.
     */
    private void addRequirement(LootItemKind type, int amount) {
        CraftingRequirement req = entries.get(type);
        if (req == null) {
            req = new CraftingRequirement();
            entries.put(type, req);
        }
        req.count += amount;
    }

    // Repeatedly replaces missing craftable items by their ingredients until nothing changes.
    public final void expandTree() {
        // Keys are copied each pass because addIngredients inserts new kinds into the map during
        // the walk, which would break iteration over keySet directly.
        List<LootItemKind> types = new ArrayList<>();

        // At most 100 passes; if the last one still expands, the loop ends and the exception below
        // is thrown.
        for (int step = 0; step < 100; step++) {
            types.clear();
            types.addAll(entries.keySet());
            boolean didExpand = false;
            for (LootItemKind type : types) {
                CraftingRequirement req = entries.get(type);
                int needed = req.count;
                int owned = player.getItemCount(type);
                // Skips kinds owned in full and kinds whose tier is 0 or less, which
                // addIngredients treats as having no parts.
                if (owned >= needed || CraftingStats.getTier(type) <= 0) {
                    continue;
                }
                {
                    // Only the shortfall is crafted: with 5 needed and 2 owned, ingredients for 3
                    // are added and the count drops to 2, matching what is owned.
                    int toCraft = needed - owned;
                    addIngredients(type, toCraft);
                    req.count -= toCraft;
                    req.resolved = true;
                    didExpand = true;
                }
            }

            // A pass with no expansion means every remaining shortfall is for a non-craftable
            // kind.
            if (!didExpand) {
                return;
            }
        }

        throw new IllegalStateException("Crafting tree too deep!");
    }

    /**
     * For each of the first getTier(type) parts, adds the part quantity times count: a part needed
     * 2 per craft with count 3 adds 6. The new parts are expanded only on a later expandTree pass.
     */
    public void addIngredients(LootItemKind type, int count) {
        for (int i = 0; i < CraftingStats.getTier(type); i++) {
            addRequirement(CraftingStats.getPartType(type, i), CraftingStats.getPartQuantity(type, i) * count);
        }
    }

    /**
     * Adds one of each available gear item for slots where findSkillSlot returns null, and reports
     * whether any item was added.
     */
    public final boolean addMissingItems(Hero hero, boolean includeCurrent) {
        SlotNumber[] slots = SlotNumber.cachedValues();
        boolean addedAnyItems = false;
        for (SlotNumber slot : slots) {
            if (hero.findSkillSlot(slot) != null) {
                continue;
            }
            LootItemKind slotItem = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot);
            if (ItemStats.isAvailable(slotItem, false)) {
                addRequirement(slotItem, 1);
                addedAnyItems = true;
            }
        }
        return addedAnyItems;
    }

    public final void addRankItems(Hero hero, boolean includeCurrent) {
        if (!HeroProgression.canPromoteHero(hero)) {
            return;
        }
        // Gear comes from the tier one ordinal above the hero's rarity, and one of each available
        // item is added for every slot, filled or not.
        RarityTier rarity = RarityTier.getCachedValues()[hero.getRarity().ordinal() + 1];
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            LootItemKind slotItem = UnitStats.getGearStat(hero.getUnitType(), rarity, slot);
            if (ItemStats.isAvailable(slotItem, false)) {
                addRequirement(slotItem, 1);
            }
        }
    }

}
