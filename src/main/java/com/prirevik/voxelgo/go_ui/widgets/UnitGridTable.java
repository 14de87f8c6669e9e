/*
 * Builds a fixed grid of portraits for all of the user's units at construction time. The units are
 * copied into an Array and sorted so that highlighted types come first. Each unit then becomes a
 * HeroPortrait, placed four per row. The highlighted set is kept in a package field that
 * UnitComparator reads while sorting.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

import app.SupportUtils;

import java.util.Set;

public final class UnitGridTable extends Table {
    
    private AtlasSkin screen;
    
    private BattleMode heroRef;
    
    Set<UnitType> highlightedUnits;
    
    public UnitGridTable(final AtlasSkin screen, BattleMode heroRef, Set<UnitType> highlightedUnits) {
        super();
        this.screen = screen;
        this.heroRef = heroRef;
        this.highlightedUnits = highlightedUnits;
        Table unitTable = new Table();
        Array<UnitData> allUnits = new Array<>();
        for (final UnitData unitData : SupportUtils.game.getUser().getUnits()) {
            allUnits.add(unitData);
        }
        // UnitComparator reads highlightedUnits through this table, so that field must be assigned
        // before this sort, as it is above.
        allUnits.sort(new UnitComparator(this));
        
        int rowCounter = 1;
        for (final UnitData unitData : allUnits) {
            HeroPortrait editor = new HeroPortrait(screen);
            editor.setHero(unitData, heroRef, false);
            editor.setAspectIcon(true, UnitStats.getUnitGroup(unitData.getUnitType()));
            editor.setRankBadgeDefault(true, unitData, true, false);
            editor.setTypeIcon(true, unitData.getUnitType());
            if (highlightedUnits.contains(unitData.getUnitType())) {
                editor.setIconOverlayVisible(true);
                editor.setChildrenEnabled(true);
                editor.setPortraitGray(true);
            }
            unitTable.add(editor).size(UiIconPaths.scaleDp(75)).padRight(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8)).padTop(UiIconPaths.scaleDp(5));
            // The counter starts at 1, so row() follows the 4th, 8th and later portraits; for
            // example, 10 units give rows of 4, 4 and 2.
            if (rowCounter % 4 == 0) {
                unitTable.row();
            }
            rowCounter++;
        }
        add(unitTable).expand().fill();
    }
    
}
