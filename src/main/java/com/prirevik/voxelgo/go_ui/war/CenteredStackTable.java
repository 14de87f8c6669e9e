/*
 * Table that, after its normal layout, re-packs a stack and places it at y = 0 with x = half its
 * width minus half the label table's preferred width; for width 200 and label width 60 that gives
 * x = 70.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CenteredStackTable extends Table {
 
    private WarTowerNode owner;
    private Stack panel;
    private Table labelTable;

    CenteredStackTable(WarTowerNode towerNode, Stack centerStack, Table labelTable) {
        super();
        this.owner = towerNode;
        this.panel = centerStack;
        this.labelTable = labelTable;
    }


	@Override
	public final void layout() {
		super.layout();
        panel.pack();
        panel.setPosition(getWidth() / 2 - labelTable.getPrefWidth() / 2, 0);
	}

}
