package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.List;

/**
 * One planned essence attachment of HeroEssenceHelper's planner: the essence chosen, the hero XP it
 * costs, the open (tier, slot) it fills, and every candidate that could fill that slot, so the plan
 * can move to another candidate when a later slot wants this essence.
 */
final class PlannedEssence {

    SlotEntry slot;

    int cost;

    Tier tier;

    EssenceTier essenceTier;

    List<Pair<SlotEntry, Integer>> candidates;
}
