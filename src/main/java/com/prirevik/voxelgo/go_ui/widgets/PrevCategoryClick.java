/*
 * Handles clicks on the back arrow: it moves the pager's selection back one through cycleCategory,
 * then reports the new category to the listener if one was given.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PrevCategoryClick extends VisibleClickListener {

	private CategoryPager panel;
	private TypeSelectListener listener;

	PrevCategoryClick(CategoryPager pager, TypeSelectListener listener1) {
		panel = pager;
		listener = listener1;
	}

	@Override
	public final void onClick(InputEvent event) {
		CategoryPager.cycleCategory(panel, -1);
		if(listener != null) {
			listener.onTypeSelected(panel.selectedCategory);
		}
	}
}
