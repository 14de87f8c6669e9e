/*
 * Opens the VIP upsell window for the bonus that gates raiding.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** When missing VIP right now */
final class VipBuyListener extends ChangeListener {

    private RaidButtonBar bar;
    private BonusType bonus;

    VipBuyListener(RaidButtonBar bar, BonusType bonusType) {
        this.bar = bar;
        this.bonus = bonusType;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // Looks up the lowest VIP level that grants the bonus, then the bonus value at that level,
        // and builds the upsell text from both. The bonus is non-null here because RaidButtonBar
        // only builds this listener after a null check.
        int first = VIPStats.findFirstLevel(this.bonus);
        int value = VIPStats.getValue(first, this.bonus);
        new VipUpsellWindow(first, DisplayStringUtil.vipFeatureText(this.bonus, value)).show();
    }
}
