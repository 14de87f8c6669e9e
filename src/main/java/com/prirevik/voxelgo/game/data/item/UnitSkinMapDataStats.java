/*
 * Loads the skin asset mapping table into an eager singleton when the class initializes and
 * exposes the kept rows as SkinMapEntry objects. The constructor gives the base class a string
 * parser and a column key map, then loadFromSource drives the read: onSizes allocates the list for
 * the row count, then fillRow parses each row. Unknown unit or item names fall back to defaults,
 * and rows left with either default are dropped.
 */
package com.prirevik.voxelgo.game.data.item;

public class UnitSkinMapDataStats extends com.prirevik.common.stats.RowGeneralStats {

    /**
     * The table is read when this class first initializes.
     */
    private static final UnitSkinMapDataStats instance = new UnitSkinMapDataStats();

    private java.util.List<com.prirevik.voxelgo.game.data.item.SkinMapEntry> entries;

    UnitSkinMapDataStats() {
        super(
                com.prirevik.common.parse.TypeParser.STRING_PARSER,
                new com.prirevik.common.parse.EnumKeyMap(com.prirevik.voxelgo.game.data.item.SkinMapColumn.class)
        );
        loadFromSource("skin_asset_mapping.tab", com.prirevik.voxelgo.game.data.StatsManager.getSource());
    }

    @Override
    protected final void onSizes(int numRows, int numCols) {
        super.onSizes(numRows, numCols);
        // fillRow adds to this list, so it relies on onSizes having run first for this load.
        entries = new java.util.ArrayList(numRows);
    }

    public static java.util.List<com.prirevik.voxelgo.game.data.item.SkinMapEntry> getSkins() {
        // The live list is returned, not a copy.
        return instance.entries;
    }

    @Override
    protected final void fillRow(Object row, com.prirevik.common.stats.ColumnIndex ci) {
        com.prirevik.voxelgo.game.data.item.SkinMapEntry entry = new com.prirevik.voxelgo.game.data.item.SkinMapEntry();
        entry.isExternal = com.prirevik.common.util.StringParser.parseFlag(ci.lookup(com.prirevik.voxelgo.game.data.item.SkinMapColumn.IS_EXTERNAL));
        // An unrecognised unit name becomes DEFAULT, and the row is later dropped.
        entry.unitType = com.prirevik.common.ads.AdNetwork.tryValueOf(
                com.prirevik.voxelgo.network.messages.UnitType.class,
                ci.lookup(com.prirevik.voxelgo.game.data.item.SkinMapColumn.UNIT_TYPE),
                com.prirevik.voxelgo.network.messages.UnitType.DEFAULT
        );
        entry.itemType = com.prirevik.common.collect.EnumParser.lookupOrDefault(
                com.prirevik.voxelgo.network.messages.LootItemKind.class,
                ci.lookup(com.prirevik.voxelgo.game.data.item.SkinMapColumn.ITEM_TYPE),
                com.prirevik.voxelgo.network.messages.LootItemKind.NONE
        );
        entry.assetName = ci.lookup(com.prirevik.voxelgo.game.data.item.SkinMapColumn.ITEM_ASSET_NAME);
        // Unlike the other columns, this uses Enum.valueOf, which throws IllegalArgumentException
        // for an unknown texture name.
        entry.textureType = com.prirevik.voxelgo.game.data.display.UnitTextureType.valueOf(ci.lookup(com.prirevik.voxelgo.game.data.item.SkinMapColumn.TEXTURE_TYPE));

        // skip rows without a unit or item type
        if (entry.unitType != com.prirevik.voxelgo.network.messages.UnitType.DEFAULT && entry.itemType != com.prirevik.voxelgo.network.messages.LootItemKind.NONE) {
            entries.add(entry);
        }
    }
}
