/*
 * Reward-summary dialog that lists the given heroes as item slots, with their detail views turned
 * off, inside a scroll pane with overscroll disabled. It reports itself as not dismissable, hides
 * the cancel option and uses its own confirm text.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;

import java.util.Collection;

public final class HeroListPopup extends RewardSummaryDialog {
	public HeroListPopup(RewardSummary summary, Collection<Long> heroIds) {
		super(UiResources.heroListTitle, summary);
		PlayerData playerData = SupportUtils.game.getUser();
		Table table = new Table();
	
		for (Long heroId : heroIds) {
			ItemSlot slot = new ItemSlot(this.skin, playerData.getSlotEntryView(heroId.longValue()));
			slot.setDetailsEnabled(false);
			table.add(slot).size(UiIconPaths.scaleDp(50.0F)).space(UiIconPaths.scaleDp(5.0F));
			// five heroes per row
			if (table.getChildren().size % 5 == 0) {
				// Each slot adds one child, so a new row starts after the 5th, 10th and 15th slot;
				// for example, 12 heroes give rows of 5, 5 and 2.
				table.row();
			}
		}
	
		ScrollPane pane = new ScrollPane(table);
		pane.setOverscroll(false, false);
		this.extraTable.add(pane);
	}

	@Override
	public final boolean isDismissable() {
		return false;
	}

	@Override
	protected final boolean showsCancel() {
		return false;
	}

	@Override
	protected final CharSequence getConfirmText() {
		return UiResources.heroListConfirmText;
	}
}
