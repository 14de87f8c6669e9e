/*
 * Decides whether a unit entry can be offered. It accepts the entry only when a current match
 * exists, that match's side-one team has a member under the current user's id, and that member
 * lacks equipment of the entry's unit type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;

final class AvailableUnitFilter implements com.helpshift.util.ValueFilter {
    @Override
    public final boolean accepts(Object object) {
        // Any object that is not a UnitData fails here with a ClassCastException.
        UnitData unit = (UnitData) object;
        MatchImpl match = SupportUtils.game.getCurrentMatch();
        boolean available = false;
        if (match != null) {
            TeamImpl team = match.getSideOneData();
            if (team != null) {
                UnitImpl member = team.getUnit(SupportUtils.game.getUser().getId());
                if (member != null && !member.hasEquipment(unit.getUnitType())) {
                    available = true;
                }
            }
        }
        return available;
    }
}
