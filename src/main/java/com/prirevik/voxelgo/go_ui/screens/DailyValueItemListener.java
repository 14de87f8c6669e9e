/*
 * Change listener for one daily value button. Each change event opens a new DailyValueEditDialog
 * seeded with the name and value captured when the list was built.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DailyValueItemListener extends ChangeListener {
	
	private DailyValueDebugScreen screen;
	private String name;
	private int value;

	DailyValueItemListener(DailyValueDebugScreen screen, String name, int value) {
		this.screen = screen;
		this.name = name;
		this.value = value;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
        DailyValueEditDialog setDailyDialog = new DailyValueEditDialog(this.name, this.value);
        setDailyDialog.show();
	}
}
