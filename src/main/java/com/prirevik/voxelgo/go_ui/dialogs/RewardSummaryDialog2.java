/*
 * Popup showing a reward source's items, an arrow and the source's own widget side by side, with
 * confirm and cancel buttons below. Each reward with a positive count becomes an item slot in a
 * grid four wide. Confirm hides the dialog and then calls the source's onConfirm; cancel only
 * hides it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

/**
 * A dialog for a reward summary popup
 */
public final class RewardSummaryDialog2 extends BaseDialog {
	
	/**
	 * Empty table placed between the title row and the content row, adding a 10 dp padded gap.
	 */
	private Table spacer;
	
	/**
	 * Constructs the dialog for the given title and source.
	 */
	public RewardSummaryDialog2(CharSequence title, RewardSummarySource source) {
		super(title);
		spacer = new Table();
		Table rewardTable = new Table();
		for (Map.Entry<LootItemKind, Integer> entry : source.getRewards().entrySet()) {
			// Rewards with zero or negative counts are skipped and take no grid cell.
			if (entry.getValue() > 0) {
				ItemSlot2 slot = new ItemSlot2(skin, entry.getKey(), entry.getValue());
				slot.setCountVisible(true);
				slot.setDetailsEnabled(true);
				slot.setCount(entry.getValue());
				rewardTable.add(slot).size(UiIconPaths.scaleDp(40)).space(UiIconPaths.scaleDp(10));
				// Only slots are children of rewardTable and row() adds none, so a row ends after
				// the 4th, 8th and later slots; 6 rewards give rows of 4 and 2.
				if (rewardTable.getChildren().size % 4 == 0) {
					rewardTable.row();
				}
			}
		}
		
		Button confirm = WidgetFactory.pillButtonStyled(skin, UiResources.confirmButtonText, StandardButtonStyle.GREEN);
		confirm.addListener(new RewardConfirmListener2(this, source));
		Button cancel = WidgetFactory.pillButtonStyled(skin, UiResources.cancelButtonText, StandardButtonStyle.RED);
		cancel.addListener(new RewardCancelListener(this));
		Table buttonTable = new Table();
		// Both buttons are at least 100 dp wide with 20 dp between them.
		buttonTable.add(confirm).minWidth(UiIconPaths.scaleDp(100)).space(UiIconPaths.scaleDp(20));
		buttonTable.add(cancel).minWidth(UiIconPaths.scaleDp(100));
		
		Table contentTable = new Table();
		// uniformX on all three cells gives the reward grid, the arrow and the source widget the
		// same width, so the arrow sits in the middle.
		contentTable.add(rewardTable).uniformX();
		Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
		contentTable.add(arrow).size(UiIconPaths.scaleDp(50)).uniformX();
		contentTable.add(source.getContent()).uniformX();
		
		topTable.add(WidgetFactory.contentLabelAligned(source.getTitle(), 14, Align.center)).width(UiIconPaths.widthPercent(70));
		topTable.row();
		topTable.add(spacer).padTop(UiIconPaths.scaleDp(10));
		topTable.row();
		topTable.add(contentTable).padTop(UiIconPaths.scaleDp(10));
		topTable.row();
		topTable.add(buttonTable).padTop(UiIconPaths.scaleDp(20));
	}
}
