/*
 * Dialog shown by CosmeticsTutorial when it grants the five free cosmetic chests: a slot showing a
 * cosmetic chest with count 5 above a green open button, whose listener closes the dialog and
 * rolls the chests.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class CosmeticsCollectionDialog extends BaseDialog {
	private CosmeticsTutorial owner;

	public CosmeticsCollectionDialog(CosmeticsTutorial owner) {
		super(UiResources.FREE_CHESTS_TITLE);
		this.owner = owner;
		Button openButton = WidgetFactory.pillButtonStyled(skin, UiResources.OPEN_CHESTS,
				StandardButtonStyle.GREEN);
		openButton.addListener(new CosmeticsDialogClickListener(this, owner));
		// Slot size and button padding go through scaleDp rather than raw pixel values.
		topTable.add(new ItemSlot2(skin, LootItemKind.COSMETIC_CHEST, 5)).size(UiIconPaths.scaleDp(65.0F));
		topTable.row();
		topTable.add(openButton).padTop(UiIconPaths.scaleDp(20.0F));
	}
}
