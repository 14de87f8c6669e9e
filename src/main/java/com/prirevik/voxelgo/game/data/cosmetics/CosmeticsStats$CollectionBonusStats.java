/*
 * Loads the collection bonus table, keyed by integer hero id, into per-hero point values, hero
 * stamp point values and bonus types, plus a reverse index from bonus type to the ids carrying it.
 * The constructor starts loading, onSizes builds empty maps sized by the row count, and applyValue
 * then fills them cell by cell. CosmeticsStats reads these maps directly.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CosmeticsStats$CollectionBonusStats extends VGOGeneralStats {

    IntIntMap pointValues;
    IntIntMap heroStampPointValues;
    IntMap<CollectionBonusType> bonusTypes;
    /**
     * Ids are appended in the order BONUS_TYPE cells are applied.
     */
    Map<CollectionBonusType, List<Integer>> heroIdsByBonusType;

    @Override
    protected final void applyValue(Object rowKey, Object column, String value) {
        Integer item = (Integer)rowKey                ;
        CollectionBonusField field = (CollectionBonusField)column;
        switch (field) {
            case POINT_VALUE:
                // An unparsable point value is stored as 0, the same value the getters return for
                // an absent id.
                int pointValue = StringParser.parseIntOr(value, 0);
                pointValues.put(item, pointValue);
                break;
            case HERO_STAMP_POINT_VALUE:
                int heroStampPointValue = StringParser.parseIntOr(value, 0);
                heroStampPointValues.put(item, heroStampPointValue);
                break;
            case BONUS_TYPE:
                CollectionBonusType bonusType = AdNetwork.tryValueOf(CollectionBonusType.class, value, CollectionBonusType.NONE);
                bonusTypes.put(item, bonusType);
                // Creates the list for a type on first use so later ids of the same type share it.
                List<Integer> byType = heroIdsByBonusType.get(bonusType);
                if (byType == null) {
                    byType = new ArrayList<>();
                    heroIdsByBonusType.put(bonusType, byType);
                }
                byType.add(item);
                break;
        }
    }

    protected CosmeticsStats$CollectionBonusStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(CollectionBonusField.class));
        loadWithDefaultSource("cosmetic_collection_stats.tab");
    }

    @Override
    protected final void onSizes(int k, int v) {
        super.onSizes(k, v);
        heroStampPointValues = new IntIntMap(k);
        pointValues = new IntIntMap(k);
        bonusTypes = new IntMap<>(k);
        heroIdsByBonusType = new HashMap<>();
    }

}
