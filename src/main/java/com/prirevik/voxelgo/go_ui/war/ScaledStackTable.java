/*
 * Table that re-packs a stack after its normal layout and places it like the centred variant, but
 * raised by offsetFactor times the owning tower's top sprite image height.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaledStackTable extends Table {
 
    private WarTowerNode owner;
    private Stack panel;
    private Table labelTable;
    private float offsetFactor;

    ScaledStackTable(WarTowerNode towerNode, Stack centerStack, Table labelTable,float offset) {
        super();
        this.owner = towerNode;
        this.panel = centerStack;
        this.labelTable = labelTable;
        // offsetFactor is set to 0.25 here.
        this.offsetFactor = 0.25f;
    }


	@Override
	public final void layout() {
		super.layout();
        panel.pack();
        // With a top image height of 80, the stack sits 0.25 * 80 = 20 units up.
        panel.setPosition(getWidth() / 2 - labelTable.getPrefWidth() / 2, offsetFactor * owner.topSprite.getImageHeight());
	}

}
