package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.DropBonus;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Collections;
import java.util.Set;

import org.apache.commons.logging.Log;

/** Describes the phases, kinds and sources of an item, to match it against the drop bonuses of running events. */
public final class ItemUnlockRule {

    private static final Log log = Logs.forCaller();
    
    private final LootItemKind phase;
    private final Set<BattleMode> sources;
    private final Set<LootItemKind> phases;
    private final Set<ResourceType> kinds;
    private final boolean checkSources;

    /**
     * @see ItemRuleBuilder
     */
    public ItemUnlockRule(LootItemKind phase, Set<BattleMode> sources, Set<LootItemKind> phases, Set<ResourceType> kinds, boolean flagged) {
        this.phase = phase;
        // The views wrap the builder's sets without copying, so later changes to those sets still
        // show here.
        this.sources = Collections.unmodifiableSet(sources);
        this.phases = Collections.unmodifiableSet(phases);
        this.kinds = Collections.unmodifiableSet(kinds);
        this.checkSources = flagged;
    }

    /**
     * Reports whether the given player has some eligible event running whose
     * drop bonus applies to this item's phases, kinds and sources, or, when
     * source checking is enabled, to one of this item's sources.
     * 
     * @param player
     *            The player for which the check is being run.
     * @param bonuses
     *            The manager holding the events to check.
     * 
     * @return True, if such an event is running.
     */
    public boolean hasConsumableEvent(Player player, EventBonusManager bonuses, long job) {
        for (SpecialEvent<EventType> event : bonuses.getEvents()) {
            if (!EventSchedules.isEligible(player, event, job)) {
                continue;
            }
            DropBonus bonus = event.getComponent(DropBonus.class);
            boolean applies = false;

            if (bonus != null) {
                // The method already reached bonuses.getEvents() above, so a null bonuses fails
                // there first and this else branch is never reached.
                if (bonuses != null) {
                    bonuses.applyDropBonus();
                } else if (ModeHolder.isNotModeFour()) {
                    log.error("Checking item consumable on client without a snapshot", new Throwable());
                }
                // Checked first on phases, kinds and sources together; the loop over sources only
                // runs when that fails.
                if (bonus.matches(phases, kinds, sources)) {
                    applies = true;
                } else if (checkSources && bonus.hasGameModes()) {
                    for (BattleMode source : sources) {
                        if (bonus.containsGameMode(source)) {
                            applies = true;
                            break;
                        }
                    }
                }
            }
            if (applies) {
                return true;
            }
        }
        return false;
    }

}
