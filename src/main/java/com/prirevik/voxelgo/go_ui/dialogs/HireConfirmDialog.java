/*
 * Builds a confirmation dialog for one hire entry: the hero's portrait, a green hire button
 * showing the gold cost, and a note chosen by battle mode, stacked as rows of the dialog's top
 * table. The button's listener hides the dialog and then forwards the click to the callback the
 * caller passed in, which is where the hire actually happens.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.PendingUnitData;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Confirms that a player wishes to pay a certain cost to hire a particular
 * hero.
 */
public final class HireConfirmDialog extends BaseDialog {
	
	/**
	 * Builds a dialog for the given item data, using the given callback when
	 * the player taps the confirmation button.
	 */
	public HireConfirmDialog(PendingUnitData data, ChangeListener callback, BattleMode mode) {
		super(UiResources.hireHeroesTitle);
		HeroPortrait portrait = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
		portrait.setHero(data.unit, mode, false);
		portrait.initInputHandler();
		portrait.activateTutorial(true);

		// The price comes from MercenaryHelper.getCountForType with the same item and mode the
		// card and the hire request use, so all three show the same amount.
		Button confirm = WidgetFactory.resourceRewardButton(skin, UiResources.hireButtonText, ResourceType.GOLD, MercenaryHelper.getCountForType(data.item, mode), StandardButtonStyle.GREEN);
		confirm.addListener(new HireDialogConfirmListener(this, callback));

		// Modes other than CRYPT and EXPEDITION keep this empty text, so the note row is still
		// added but shows nothing.
		CharSequence cs = "";
		switch (mode) {
			case CRYPT:
				cs = UiResources.cryptHireInfo;
				break;
			case EXPEDITION:
				cs = UiResources.expeditionHireInfo;
				break;
			default:
				break;
		}
		
		Label warning = WidgetFactory.contentLabel(cs);
		warning.setWrap(true);
		warning.setAlignment(Align.center);
		// Widths follow the screen: portrait 30 percent square, button at least 35 percent, note
		// wrapped at 70 percent with centred lines.
		topTable.add(portrait).size(UiIconPaths.widthPercent(30));
		topTable.row();
		topTable.add(confirm).minWidth(UiIconPaths.widthPercent(35)).expandX().padTop(UiIconPaths.scaleDp(15));
		topTable.row();
		topTable.add(warning).expandX().fillX().width(UiIconPaths.widthPercent(70)).pad(UiIconPaths.scaleDp(10));
		
	}

}
