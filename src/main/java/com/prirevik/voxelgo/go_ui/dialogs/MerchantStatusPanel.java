/*
 * Builds a merchant dialog for one MerchantType, stacking a title, a trader picture, a caption
 * with that merchant's status text, and a pill button that opens the merchant through
 * MerchantOpenListener. The dialog has no close button, and the active field decides whether
 * hiding is animated. When the game has a refresh pending, a HideMerchantTask is queued at
 * construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class MerchantStatusPanel extends BaseDialog {
	/**
	 * Starts true and is read by animatesHide.
	 */
	boolean active = true;

	public MerchantStatusPanel(MerchantType type) {
		super(UiResources.dialogTitle.format(DisplayStringUtil.traderName(type)));
		Drawable drawable;
		// Only BLACK_MARKET gets its own picture; every other type falls back to the peddler
		// drawable.
		switch(type) {
		case BLACK_MARKET:
			drawable = this.skin.getDrawable("base/mainscreen/black_market");
			break;
		default:
			drawable = this.skin.getDrawable("base/mainscreen/peddler");
		}

		Image image = new Image(drawable, Scaling.fit);
		DistanceFieldLabel titleLabel = WidgetFactory.titleLabelAligned(UiResources.merchantTitle.format(DisplayStringUtil.traderName(type)), 14, 1);
		DistanceFieldLabel captionLabel = WidgetFactory.contentLabel(UiResources.infoCaption);
		Table infoTable = new Table();
		infoTable.add(captionLabel).center();
		infoTable.row();
		infoTable.add(WidgetFactory.contentLabelColored(SupportUtils.game.getMerchantInfo().getStatusText(type), 14, "white"));
		Button button = WidgetFactory.pillButton(this.skin, UiResources.spriteSlot205);
		button.addListener(new MerchantOpenListener(this, type));
		this.topTable.add(titleLabel).width(UiIconPaths.widthPercent(70.0F));
		this.topTable.row();
		this.topTable.add(image).size(UiIconPaths.widthPercent(40.0F));
		this.topTable.row();
		Cell cell = this.topTable.add(infoTable);
		// Uses the negative of infoTable's height as read here, before the dialog lays it out.
		float padding = -infoTable.getHeight();
		cell.padTop(padding);
		this.topTable.row();
		this.topTable.add(button).minWidth(UiIconPaths.widthPercent(35.0F)).expandX().padTop(UiIconPaths.scaleDp(10.0F));
		// Checked once at construction, so a refresh flagged later does not trigger this.
		if (SupportUtils.game.refreshPending) {
			UiIconPaths.runAfterDelay(new HideMerchantTask(this), 0.5F);
		}

	}

	public final void scheduleRefresh() {
		// Gdx.app.postRunnable runs the task on the rendering thread before the next frame.
		Gdx.app.postRunnable(new PollUntilIdleTask(this, (byte) 0));
	}

	@Override
	protected final boolean hasCloseButton() {
		return false;
	}

	@Override
	protected final boolean animatesHide() {
		// Hide is animated while active is true.
		return this.active;
	}
}
