/*
 * Builds a small purchase dialog that shows a diamond price, an arrow, and one selection set, with
 * a green button that buys it through OfferClickListener. The price comes from PortalLordsStats.
 * The callback given to the constructor is stored in a field and read only when the button is
 * clicked, so the server reply goes to the caller. The header shows only diamonds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class PortalLordsOfferDialog extends BaseDialog {

	/**
	 * Set at the end of the constructor and read by OfferClickListener at click time, which is
	 * after construction has finished.
	 */
	GameCallback callback;

    public PortalLordsOfferDialog(GameCallback callback) {
        super(UiResources.PORTAL_LORDS_OFFER_TITLE);

        Table diamondTable = new Table();
        // Price of one extra selection, shown next to the diamond icon.
        int cost = PortalLordsStats.getAdditionalCost();
        diamondTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(UiIconPaths.scaleDp(30));
        diamondTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(cost), 24));

        Table faithTable = new Table();
        // The offer always grants one set, so this value is fixed at 1.
        int sets = 1;
        faithTable.add(new Image(skin.getDrawable("external_faction/external_faction/selection_icon"))).size(UiIconPaths.scaleDp(30));
        faithTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(sets), 24));

        Button confirmButton = WidgetFactory.pillButtonStyled(skin, UiResources.PURCHASE_BUTTON, StandardButtonStyle.GREEN);
        confirmButton.addListener(new OfferClickListener(this));

        // Main container
        Table mainTable = new Table();
        mainTable.pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(10));

        // The first row holds price, arrow and reward as three columns, so the button row below
        // spans all three.
        mainTable.row().space(UiIconPaths.scaleDp(2));
        mainTable.add(diamondTable);
        mainTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25));
        mainTable.add(faithTable);
        mainTable.row();
        mainTable.add(confirmButton).colspan(3).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(100));;
        this.topTable.add(mainTable);

        this.callback = callback;

    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean isPrimaryResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }
}
