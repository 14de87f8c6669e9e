/*
 * Loads cosmetic_skin_bonuses.tab, keyed by loot item kind, into a map from each skin to the
 * ability type its SKILL column names. Rows are applied after onSizes creates the map, and
 * CosmeticsStats.getHeroSkinBonusType reads it, substituting AbilityType.DEFAULT for items without
 * an entry.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.IdMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.AbilityType;

import java.util.Map;

class CosmeticsStats$HeroSkinBonusStats extends VGOGeneralStats {

    Map<LootItemKind, AbilityType> skinBonusTypes;

    @Override
    protected final void applyValue(Object rowKey, Object column, String value) {
        LootItemKind item = (LootItemKind)rowKey     ;
        SkinBonusField field = (SkinBonusField)column;
        switch (field) {
            case SKILL:
                // AbilityType.DEFAULT is passed as the fallback for a value that does not name an
                // ability.
                skinBonusTypes.put(item, AdNetwork.tryValueOf(AbilityType.class, value, AbilityType.DEFAULT));
                break;
        }
    }

    // only hero skins are expected to have a row here
    @Override
    protected final void reportMissingRow(String name, Object key) {
        LootItemKind item = (LootItemKind)key;
        // Items of any other category return early, so their absence from the table is never
        // reported.
        if (ItemStats.getCategory(item) != ItemCategory.HERO_SKIN) return;
        super.reportMissingRow(name, item);
    }

    public CosmeticsStats$HeroSkinBonusStats() {
        super(new IdKeyMap<>(LootItemKind.class), new EnumKeyMap<>(SkinBonusField.class));
        loadWithDefaultSource("cosmetic_skin_bonuses.tab");
    }

    @Override
    protected final void onSizes(int k, int v) {
        super.onSizes(k, v);
        skinBonusTypes = new IdMap<>(LootItemKind.class);
    }

}
