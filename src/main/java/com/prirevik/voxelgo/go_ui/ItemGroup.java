/*
 * Holder with final fields that pairs a group id and name with a list of MerchantManager entries;
 * the list is stored as the reference given.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.MerchantManager;
import java.util.List;

public class ItemGroup {
    public final int id;
    public final String name;
    public final List<MerchantManager> items;
    
    public ItemGroup(int id, String name, List<MerchantManager> items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }
    
}
