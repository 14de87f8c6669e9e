/*
 * Mutable record of an enchant action's outcome; a new instance starts unenchanted and unmaxed,
 * with an empty cost map, zero levels and stars, and no error.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.HashMap;
import java.util.Map;

public final class EnchantResult {
    public boolean enchanted = false;
    public boolean maxed = false;
    public Map<LootItemKind, Integer> costs = new HashMap<>();
    public int startLevel = 0;
    public int endLevel = 0;
    public int stars = 0;
    public ActionError error = null;
}
