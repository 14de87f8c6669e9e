/*
 * Builds an ItemUnlockRule in steps and stores it in a caller's map: create sets the phase used as
 * the key, the add methods gather sources, extra phases and resource kinds into hash sets, and
 * register wraps them in a new rule.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ItemRuleBuilder {

    private LootItemKind phase;
    private boolean flagged = false;
    private Set<LootItemKind> phases = new HashSet<LootItemKind>();
    private Set<BattleMode> sources = new HashSet<BattleMode>();
    private Set<ResourceType> kinds = new HashSet<ResourceType>();

    public static ItemRuleBuilder create(LootItemKind phase) {
        ItemRuleBuilder thus = new ItemRuleBuilder();
        thus.phase = phase;
        return thus;
    }

    /**
     * Each add method accepts any number of values; repeats collapse in the set and an empty call
     * changes nothing.
     */
    public ItemRuleBuilder addPhase(LootItemKind... phase) {
        for (LootItemKind p : phase) {
            phases.add(p);
        }
        return this;
    }

    public ItemRuleBuilder addSource(BattleMode... source) {
        for (BattleMode mode : source) {
            sources.add(mode);
        }
        return this;
    }

    public ItemRuleBuilder addKind(ResourceType... kind) {
        for (ResourceType kt : kind) {
            kinds.add(kt);
        }
        return this;
    }

    public void register(Map<LootItemKind, ItemUnlockRule> rules) {

        // The rule keeps unmodifiable views of these same sets, not copies, so later add calls
        // still show through; registering a phase twice replaces the earlier entry.
        rules.put(phase, new ItemUnlockRule(phase, sources, phases, kinds, flagged));

    }

}
