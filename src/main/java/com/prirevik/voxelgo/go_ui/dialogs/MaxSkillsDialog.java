/*
 * Builds a dialog with one row for each unit the current user owns, showing a portrait and a
 * button that maxes that unit's skills. Each button carries its UnitData as its user object, and
 * MaxSkillsListener reads that object back on click, so the two classes must agree on its type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;

import java.util.Iterator;

public final class MaxSkillsDialog extends BaseDialog {

	public MaxSkillsDialog() {
		super("Max Out Hero Skills");
		Iterator iterator = SupportUtils.game.getUser().getUnits().iterator();
		while (iterator.hasNext()) {
			UnitData data = (UnitData) iterator.next();
			Table maxAll = new Table();
			HeroPortrait portrait = new HeroPortrait(this.skin);
			portrait.setHero(data, null, false);
			maxAll.add(portrait).size(UiIconPaths.widthPercent(10.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
			Button heroButton = WidgetFactory.pillButtonSized(this.skin, "Max This Heroes Skills", 12, StandardButtonStyle.BLUE);
			// MaxSkillsListener casts the user object to UnitData, so it must remain the unit
			// itself.
			heroButton.setUserObject(data);
			heroButton.addListener(new MaxSkillsListener(this));
			maxAll.add(heroButton).padLeft(UiIconPaths.scaleDp(15.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
			this.contentTable.add(maxAll).expandX().fillX();
			this.contentTable.row();
			// A 2dp white line follows every row, including the last one.
			this.contentTable.add(WidgetFactory.whiteSquareRgba(this.skin, 1.0f, 1.0f, 1.0f, 1.0f)).expandX().fillX().height(UiIconPaths.scaleDp(2.0f)).padTop(UiIconPaths.scaleDp(3.0f)).padBottom(UiIconPaths.scaleDp(3.0f));
			this.contentTable.row();
		}
		this.contentTable.padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
	}
}
