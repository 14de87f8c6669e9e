/*
 * Display data for one VIP level: its number, a formatted label and three lists of perk strings,
 * defaulting to zero, an empty string and empty lists.
 */
package com.prirevik.voxelgo.game.combat;

import java.util.ArrayList;
import java.util.List;

public final class VipLevelInfo {
    public int level = 0;
    public String levelText = "";
    public List<String> perks = new ArrayList<>();
    public List<String> percentPerks = new ArrayList<>();
    public List<String> otherPerks = new ArrayList<>();
}
