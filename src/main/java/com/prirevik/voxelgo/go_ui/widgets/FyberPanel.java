package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.FyberOfferwallBridge;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;

import app.SupportUtils;

/**
 * Panel for Fyber offerwalls.
 */
public final class FyberPanel extends ClickablePanel {
    /**
     * Panel that opens the Fyber offerwall. count is passed straight to the ClickablePanel
     * constructor.
     */
    public FyberPanel(AtlasSkin context, int count) {
        super(context, count, false);

        Table centerTable = WidgetFactory.padded(new Image(context.getDrawable("common/common/icon_fyber"), Scaling.fit), PurchasingScreen.ROW_HEIGHT * 0.1f);

        DistanceFieldLabel titleLabel = WidgetFactory.contentLabelSized("Fyber", 8);
        DistanceFieldLabel desc = WidgetFactory.contentLabelAligned(UiResources.FYBER_DESCRIPTION, 14, 8);

        Button showOfferwallButton = WidgetFactory.pillButtonStyled(context, UiResources.FYBER_BUTTON, StandardButtonStyle.GREEN);
        showOfferwallButton.addListener(new FyberClickListener(this));

        Table infoTable = new Table();
        infoTable.defaults().padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));
        infoTable.add(titleLabel).colspan(2).expandX().fillX();
        infoTable.row();
        infoTable.add(desc).expandX().fillX().colspan(2);
        infoTable.row();
        // The right padding of 15% of the width keeps the button from spanning the whole info
        // column.
        infoTable.add(showOfferwallButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15));

        Table panelTable = new Table();
        panelTable.add(centerTable).size(PurchasingScreen.ROW_HEIGHT);
        panelTable.add(infoTable).expand().fill().padLeft(UiIconPaths.scaleDp(5));
        this.add(panelTable);
    }

    /**
     * Desktop builds only show a notice. On other platforms, when no bridge is available, the
     * description is shown instead of the offerwall.
     */
    public static void openOfferwall() {
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) "Not supported on desktop");
        } else {
            FyberOfferwallBridge bridge = SupportUtils.game.getFyberBridge();
            if (bridge != null) {
                bridge.displayFyberOfferwall();
            } else {
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.FYBER_DESCRIPTION);
            }
        }
    }
}
