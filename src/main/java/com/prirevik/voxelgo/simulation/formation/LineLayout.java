/*
 * Places battle units on the play area in two columns, one for front-profile units and one for
 * back-profile units. X comes from each unit's index in the whole input array, mirrored and
 * negated when flipped, plus a small per-type offset; the back column sits further out when any
 * front unit exists. Z spreads each column over the play area's height based on how many units it
 * holds. Units face 90 degrees about Y when flipped, otherwise 270.
 */
package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;

public final class LineLayout implements FormationLayout {
    @Override
    public final boolean layout(Array<BattleUnit> units, boolean flipped) {
        Array frontUnits = new Array();
        Array backUnits = new Array();
        int count = units.size;
        int i = 0;
        while (i < count) {
            BattleUnit battleUnit = (BattleUnit) units.get(i);
            if (battleUnit != null) {
                // Rotation is set before grouping, so a unit whose profile is neither FRONT nor
                // BACK is turned but never moved.
                battleUnit.getRotation().set(Vector3.Y, flipped ? 90.0f : 270.0f);
                switch (battleUnit.getUnitProfile()) {
                    case FRONT:
                        frontUnits.add(battleUnit);
                        break;
                    case BACK:
                        backUnits.add(battleUnit);
                        break;
                }
            }
            i++;
        }
        for (int frontIndex = 0; frontIndex < frontUnits.size; frontIndex++) {
            BattleUnit frontUnit = (BattleUnit) frontUnits.get(frontIndex);
            // The slot is the index in the whole input, not within the column, so null entries and
            // the other column's units still take up X spacing; flipped, index 0 of five becomes
            // 4.
            int slot = units.indexOf(frontUnit, true);
            if (flipped) {
                slot = units.size - slot - 1;
            }
            // Spreads units of the same type a little: a unit not on team 1 doubles the
            // ordinal, and the product is taken mod 13, giving an offset from 0 up to under 13.
            int ordinal = frontUnit.getUnitInfo().getUnitType().ordinal();
            if (frontUnit.getTeam() != 1) {
                ordinal <<= 1;
            }
            // E.g. the second front unit (frontIndex 1) with ordinal 5, not on team 1: 2 × 10 =
            // 20, and 20 % 13 = 7.
            float jitter = ((float) ((frontIndex + 1) * ordinal)) % 13.0f;
            // E.g. slot 2 gives 2 × 40 + 280 + 20 = 380, or −380 when flipped.
            float posX = (((float) (slot * 40)) + 280.0f) + 20.0f;
            if (flipped) {
                jitter = -jitter;
                posX = -posX;
            }
            float posZ;
            // One front unit with one back unit puts the front at three quarters of the height; a
            // lone front unit is centred; two sit near 0.21 and 0.88 of the height; three or more
            // spread evenly from 0.2 to 0.8, e.g. 0.2, 0.5, 0.8 for three.
            if (frontUnits.size == 1 && backUnits.size == 1) {
                posZ = PlayArea.bounds.y + ((PlayArea.bounds.height / 4.0f) * 3.0f);
            } else if (frontUnits.size == 1) {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height / 2.0f);
            } else if (frontUnits.size == 2) {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height * 0.1f) + ((PlayArea.bounds.height / 9.0f) * ((((float) frontUnits.indexOf(frontUnit, true)) * 6.0f) + 1.0f));
            } else {
                posZ = (((PlayArea.bounds.height * 0.6f) / ((float) (frontUnits.size - 1))) * ((float) frontUnits.indexOf(frontUnit, true))) + (PlayArea.bounds.y + (PlayArea.bounds.height * 0.2f));
            }
            frontUnit.setPositionXZ(posX + jitter, posZ);
        }
        // With no front units the back column uses the front formula unchanged.
        float backOffset = frontUnits.size == 0 ? 0.0f : 120.00001f;
        for (int backIndex = 0; backIndex < backUnits.size; backIndex++) {
            BattleUnit backUnit = (BattleUnit) backUnits.get(backIndex);
            int slot = units.indexOf(backUnit, true);
            if (flipped) {
                slot = units.size - slot - 1;
            }
            int ordinal = backUnit.getUnitInfo().getUnitType().ordinal();
            if (backUnit.getTeam() != 1) {
                ordinal <<= 1;
            }
            float jitter = ((float) ((backIndex + 1) * ordinal)) % 13.0f;
            float posX = (((float) (slot * 40)) + 280.0f) + 20.0f + backOffset;
            if (flipped) {
                jitter = -jitter;
                posX = -posX;
            }
            float posZ;
            // The lone pair case mirrors the front one, putting the back unit at one quarter of
            // the height.
            if (backUnits.size == 1 && frontUnits.size == 1) {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height / 4.0f);
            } else if (backUnits.size == 1) {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height / 2.0f);
            } else if (backUnits.size == 2) {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height * 0.1f) + ((PlayArea.bounds.height / 9.0f) * ((((float) backUnits.indexOf(backUnit, true)) * 6.0f) + 1.0f));
            } else {
                posZ = PlayArea.bounds.y + (PlayArea.bounds.height * 0.2f) + (((PlayArea.bounds.height * 0.6f) / ((float) (backUnits.size - 1))) * ((float) backUnits.indexOf(backUnit, true)));
            }
            backUnit.setPositionXZ(jitter + posX, posZ);
        }
        // Always reports success.
        return true;
    }
}
