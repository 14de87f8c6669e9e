package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.HashMap;
import java.util.Map;

/**
 * What HeroEssenceHelper.attachAllEssence did, by essence id: the hero XP spent raising each
 * essence to its tier's minimum rarity, and the (tier, slot) each essence was attached to.
 */
public class EssenceAttachResult {

    public final Map<Long, Integer> expToAdd = new HashMap<>();

    public final Map<Long, Pair<Tier, EssenceTier>> attachments = new HashMap<>();
}
