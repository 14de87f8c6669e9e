/*
 * Loads item_external_asset_mapping.tab, mapping each item kind to an external asset name and
 * rejecting names whose resolved asset path is null or empty. The path helper is chosen by the
 * item's category from ItemStats, so loading this table also triggers the item stats load. Only
 * the raw name from the table is kept, and getAssetName returns it, or null for items without a
 * row.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.go_ui.resources.UIAssetHelper;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

import org.apache.commons.logging.Log;

public class ExternalItemAssetStats extends VGOGeneralStats {

    @SuppressWarnings("unused")
    private static final Log log = Logs.forCaller();

    private static final ExternalItemAssetStats instance = new ExternalItemAssetStats();

    private Map<LootItemKind, String> assetNames;

    ExternalItemAssetStats() {
        super(new IdKeyMap<>(LootItemKind.class), new EnumKeyMap<>(AssetNameField.class));
        // Created before loading because applyValue writes into it during the load, and onSizes
        // here does not create it.
        assetNames = new IdMap<>(LootItemKind.class);
        loadWithDefaultSource("item_external_asset_mapping.tab");
    }

    @Override
    protected final void applyValue(Object row, Object col, String value) {
        LootItemKind item = (LootItemKind) row;
        AssetNameField field = (AssetNameField) col;
        // Columns other than ASSET_NAME are ignored.
        switch (field) {
            case ASSET_NAME:
                String assetName;

                // validate asset name for different types of new item resource layouts
                switch (ItemStats.getCategory(item)) {
                    case STAMP:
                        assetName = UIAssetHelper.getExternalStampAssetPath(value);
                        break;
                    case PORTRAIT_BORDER:
                        assetName = UIAssetHelper.getExternalBorderAssetPath(value);
                        break;
                    default:
                        assetName = UIAssetHelper.getExternalItemAssetPath(value);
                }

                // The resolved path is used only for this check; the raw value is what gets
                // stored.
                boolean isValid = assetName != null && !assetName.isEmpty();

                if (isValid) {
                    assetNames.put(item, value);
                } else {
                    // A name whose path cannot be resolved is never stored; the exception carries
                    // the item and the name.
                    throw new IllegalArgumentException("Invalid asset for " + item.name() + " " + value);
                }
                break;
        }
    }

    public static ExternalItemAssetStats getInstance() {
        return instance;
    }

    public static String getAssetName(LootItemKind item) {
        return instance.assetNames.get(item);
    }

    @Override
    protected final void onSizes(int r, int c) {
        // Only defers to the base class. The asset map made in the constructor is kept, so it is
        // not rebuilt here.
        super.onSizes(r, c);
    }

    /**
     * Items without a row are not reported and read back as null.
     */
    @Override
    protected final void reportMissingRow(String row, Object range) {}
}
