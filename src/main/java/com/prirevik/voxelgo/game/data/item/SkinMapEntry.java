/*
 * Holds one parsed row of the skin asset mapping table, as public mutable fields filled in by
 * UnitSkinMapDataStats.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.game.data.display.UnitTextureType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class SkinMapEntry {

    public UnitType unitType;
    public LootItemKind itemType;
    public boolean isExternal;
    public String assetName;
    public UnitTextureType textureType;
}
