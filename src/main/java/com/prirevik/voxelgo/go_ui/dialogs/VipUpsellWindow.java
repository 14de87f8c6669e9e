/*
 * Dialog that promotes a given VIP level. Its title is the formatted level, and its body stacks
 * the VIP icon, a label showing the caller's itemName text, and a pill button. The button's
 * VipUpsellClickListener holds this window and the level, so pressing it hides the window and
 * opens the VIP screen for that level.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Upsell window for VIP benefits
 */
public final class VipUpsellWindow extends BaseDialog {

    private GameCallback vipData = null;
    private boolean shown = false;

    public VipUpsellWindow(int vipLevel, CharSequence itemName) {
        super(UiResources.vipLevelTitle.format(vipLevel));

        final Image vipIconImage = new Image(skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
        DistanceFieldLabel vipIntro1 = WidgetFactory.contentLabelAligned(itemName, 14, 1);

        Button seeAdvantages = WidgetFactory.pillButton(skin, UiResources.uiResource109);
        seeAdvantages.addListener(new VipUpsellClickListener(this, vipLevel));

        // The icon is sized from widthPercent(40f), the same width source the level-up badge uses.
        topTable.add(vipIconImage).size(UiIconPaths.widthPercent(40f));
        topTable.row();
        topTable.add(vipIntro1).expandX().fillX();
        topTable.row();
        // The minimum width of widthPercent(30f) keeps the button from shrinking to its label, and
        // the top padding separates it from the text above.
        topTable.add(seeAdvantages).minWidth(UiIconPaths.widthPercent(30f)).expandX().padTop(UiIconPaths.scaleDp(10f));
    }

    @Override
    public void close() {
        super.close();
    }
}
