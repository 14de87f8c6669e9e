/*
 * On click, gives the team screen a list of five new UnitData entries through setSelectedHeroes,
 * replacing its current selection with these.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.ArrayList;

final class LineupAutoFillClickListener extends VisibleClickListener {
    private TeamSelectScreen screen;

    LineupAutoFillClickListener(TeamSelectScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        ArrayList<UnitData> arrayList = new ArrayList<>();
        // Fixed count of five entries, one per loop pass.
        for (int i = 0; i < 5; i++) {
            arrayList.add(new UnitData());
        }
        this.screen.setSelectedHeroes(arrayList);
    }
}
