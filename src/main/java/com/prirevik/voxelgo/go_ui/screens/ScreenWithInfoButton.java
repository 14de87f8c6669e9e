/*
 * Hero chooser screen for castle war lineups that sends the player back to a given target screen.
 * When the chooser reports ready, or the player confirms leaving with back, the screen manager
 * pops to targetScreen. wrapWithHelp lays a top-right column of war buff icons for the player's
 * own team over the parent layout, plus an info button opening the war rewards dialog when an icon
 * is shown. Auto fill is off, and the labels come from fixed resources.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.WarBuffType;

import java.util.List;

public final class ScreenWithInfoButton extends HeroChooser {
	/**
	 * Screen class to pop back to; package-private because ConfirmNavigateCallback reads it.
	 */
	Class<? extends BaseScreen> targetScreen;
	
	public ScreenWithInfoButton(LineupType screenID, Class<? extends BaseScreen> targetScreen) {
		// The mode is fixed to CASTLE_WAR; screenID picks the lineup type.
		super(UiResources.spriteSlot304, BattleMode.CASTLE_WAR, screenID, null);
		this.targetScreen = targetScreen;
	}
	
	@Override
	protected final void onChooserReady() {
		uiManager.popToScreen(this.targetScreen);
	}
	
	@Override
	protected final Stack wrapWithHelp(Table base) {
		final Stack stack = super.wrapWithHelp(base);
		
		// Add a column of war buff icons and, if any were shown, an info button.
		final Table table = new Table();
		
		// Iterate over buff types
		boolean abilitiesAvailable = false;
		for (final WarBuffType buffType : WarStaminaUtil.getAvailableAbilities(null, SupportUtils.game.getOwnTeam())) {
			// NONE entries and buff types without an icon path are skipped, so they neither add a
			// row nor enable the info button.
			if (buffType == WarBuffType.NONE){
				continue;

			}
			final String iconPath = UiIconPaths.getWarAspectIconPath(buffType);
			if (iconPath == null) {
				continue;
			}
			abilitiesAvailable = true;
			final TintedImage image = new TintedImage(this.skin.getDrawable(iconPath));
			// Each icon gets its own row, giving a vertical column of 25dp icons.
			table.add(image).size(UiIconPaths.scaleDp(25.0f));
			table.row();
		}
		
		// Add info button if any icons were added
		if (abilitiesAvailable) {
			Button button = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(25.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
			button.addListener(new WarRewardsInfoListener(this));
			table.add(button).size(UiIconPaths.scaleDp(30.0f));
		}
		
		// The container pins the column to the stack's top-right corner; an empty table is still
		// added when no icons qualify.
		stack.add(new Container<>(table).top().right().padTop(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(2.0f)));
		
		return stack;
	}
	
	@Override
	protected final CharSequence getTitle() {
		return UiResources.chooserTitle;
	}

	@Override
	protected final CharSequence getSubtitle() {
		return UiResources.spriteSlot243;
	}

	@Override
	protected final CharSequence getConfirmLabel() {
		return UiResources.handle259;
	}
	

    @Override
    public final boolean consumeBackKey() {
    	// When isReady2 holds, back first asks for confirmation, and only a CONFIRMED answer
    	// navigates; otherwise the parent's back handling runs.
    	if (this.isReady2()) {
    		ChoiceDialog dialog = new ChoiceDialog(UiResources.backConfirmTitle, false, false);
        	dialog.setMessage(UiResources.spriteSlot248)
        		.setFirstText(UiResources.spriteSlot368)
        		.setSecondText(UiResources.handle318)
        		.setCallback(new ConfirmNavigateCallback(this));
        	dialog.confirm();
    	} else {
    		super.consumeBackKey();
    	}
        // Back counts as consumed in both branches.
        return true;
    }

	@Override
	public final String getTeamName() {
		return "";
	}

	@Override
	protected final boolean isAutoFillEnabled() {
		return false;
	}

	@Override
	protected final List<UnitData> getHeroOptions(int slotID) {
		return null;
	}

}
