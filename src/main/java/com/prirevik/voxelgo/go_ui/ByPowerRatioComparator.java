/*
 * Orders units by how much of each hero's stone total the current user already owns, highest share
 * first. Ties fall back to the higher unit type ordinal.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class ByPowerRatioComparator implements Comparator {

    @Override
    public final int compare(Object leftObject, Object rightObject) {
        UnitData left = (UnitData)leftObject;
        UnitData right = (UnitData)rightObject;

        // The user is looked up on every comparison, so the counts are those held when the sort
        // runs.
        PlayerData pd = SupportUtils.game.getUser();
        // The factor is owned stones divided by the hero stone total, in float. For example, 30 of
        // 60 gives 0.5, which beats 10 of 80 at 0.125, so the left unit gets -1 and sorts first.
        float leftFactor = (float)pd.getItemCount(UnitStats.getStoneCost(left.getUnitType())) / (float)UnitStats.getHeroStoneTotal(left.getUnitType());
        float rightFactor = (float)pd.getItemCount(UnitStats.getStoneCost(right.getUnitType())) / (float)UnitStats.getHeroStoneTotal(right.getUnitType());

        // Most means first, least means last.
        if (leftFactor > rightFactor)
            return -1;

        if (leftFactor < rightFactor)
            return 1;

        // At this point, fall back to enum order (higher is first).
        return right.getUnitType().ordinal() - left.getUnitType().ordinal();
    }
}
