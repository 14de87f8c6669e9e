/*
 * Mutable reward group with an index, a total and a list of items that starts empty.
 */
package com.prirevik.voxelgo.game.combat;

import java.util.ArrayList;
import java.util.List;

public final class RewardGroup {
    public int index;
    public int total;
    public List<RewardItem> entries = new ArrayList<>();
}
