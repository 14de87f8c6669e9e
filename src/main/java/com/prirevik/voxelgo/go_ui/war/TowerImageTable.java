/*
 * Table whose layout sizes its icon to a 30-scaled-dp square and centres it horizontally. It
 * places the icon at 0.75 of the owning tower's top sprite image height.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class TowerImageTable extends Table {
    
    private WarTowerNode owner;
    private Image image;
    
    TowerImageTable(WarTowerNode towerNode, Image icon) {
        super();
        this.owner = towerNode;
        this.image = icon;
    }

	@Override
	public void layout() {
		super.layout();
		final float size = UiIconPaths.scaleDp(30);
		this.image.setSize(size, size);
		this.image.layout();
		// Both slot branches give 0.75. With a top image height of 80 and an icon width of 30, the
		// icon lands at x = width / 2 - 15, y = 60.
		this.image.setPosition(getWidth() / 2 - image.getWidth() / 2, owner.topSprite.getImageHeight() * (owner.slot == WarLineupSlot.MAGE_BOTTOM ? 0.75f :  0.75f));
	}

}
