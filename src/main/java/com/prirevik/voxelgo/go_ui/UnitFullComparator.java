/*
 * Orders UnitData so units not accepted by FilterSet.unitShardsIncomplete come first. Units it
 * accepts come last and are ordered among themselves by UnitSortOrders.byPowerRatio. The rest sort
 * by power, level, stars, tier and rarity, each descending, then by display name ignoring case.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class UnitFullComparator implements Comparator {
    @Override
    public final int compare(Object  arg0, Object  arg1)
    {
        UnitData data1=(UnitData)arg0, data2=(UnitData)arg1;
        boolean fullness1, fullness2;
        fullness1 = FilterSet.unitShardsIncomplete.accepts(data1);
        fullness2 = FilterSet.unitShardsIncomplete.accepts(data2);
        if (fullness1!=fullness2)
        {
            if (fullness1) return 1;
            if (fullness2) return -1;
        }
        if (fullness1 && fullness2) return UnitSortOrders.byPowerRatio.compare(data1,data2);

        // Subtracting data1 from data2 puts the larger value first, e.g. power 800 against 500
        // gives -300, so the first unit leads.
        if (data1.getPower()!=data2.getPower()) return data2.getPower() - data1.getPower();
        if(data1.getLevel() != data2.getLevel())        return data2.getLevel() - data1.getLevel();
        if(data1.getStars() != data2.getStars())        return data2.getStars() - data1.getStars();
        int tierDiff = Integer.compare(data2.getTier(), data1.getTier());
        if(tierDiff != 0)        return tierDiff;
        if(data1.getRarity().ordinal() != data2.getRarity().ordinal())        return data2.getRarity().ordinal() - data1.getRarity().ordinal();

        return data1.getDisplayName().compareToIgnoreCase(data2.getDisplayName());
    }

}
