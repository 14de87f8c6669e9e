/*
 * A Stack with two unrelated uses, chosen by constructor. For a battle, it layers an eye icon over
 * a tab button that opens the battle report popup. For a reward, it lays out an item icon next to
 * its quantity label. The shorter constructors delegate to the fuller ones with fixed defaults.
 */
package com.prirevik.voxelgo.go_ui.war;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public class PowerBadge extends Stack {

    /**
     * Delegates with flip set to false.
     */
    public PowerBadge(AtlasSkin context, WarBattle report, boolean useFrontierTroops, boolean showTroops) {
        this(context, report, useFrontierTroops, false, showTroops);
    }

    public PowerBadge(AtlasSkin context, WarBattle report, boolean useFrontierTroops, boolean flip,
            boolean showTroops) {
        // The same skin is passed as both the button skin and the popup context. useFrontierTroops
        // becomes the actor's mirrored flag, which BattleReportPanel treats as the defense view.
        this.add(new ReportPopupActor(this, context, StandardButtonStyle.BLUE, context, report, useFrontierTroops,
                flip, showTroops));

        Image image = new Image(context.getDrawable("external_war/external_war/icon_eye"), Scaling.fit);
        Container<Image> icon = new Container<Image>(image);
        // Added after the button, the icon draws on top of it and fills the badge less 5 dp of
        // padding on each side.
        icon.fill().pad(scaleDp(5));
        this.add(icon);
    }

    /**
     * Delegates with a 14-point font and no glow.
     */
    public PowerBadge(AtlasSkin context, RewardDrop loot) {
        this(context, loot, 14, false);
    }

    public PowerBadge(AtlasSkin context, RewardDrop loot, int fontSize, boolean glow) {
        Table table = new Table();

        Label label;
        // glow selects the heading label style over the content style for the quantity.
        if (glow) {
            label = headingLabelSized(formatCompact(loot.quantity), fontSize);
        } else {
            label = contentLabelSized(formatCompact(loot.quantity), fontSize);
        }

        // The icon is marked resolved, and ember shard drops also get their tooltip enabled.
        ItemIcon2 sticker = new ItemIcon2(context, loot);
        sticker.markResolved(true);
        if (AdNetwork.isEmberShard(loot)) {
            sticker.enableTooltip(true);
        }
        // The icon scales with the text. For example, a label with a preferred height of 20 gives
        // a 30 by 30 icon cell.
        table.add(sticker).size(label.getPrefHeight() * 1.5f);
        table.add(label).padRight(scaleDp(5)).padLeft(scaleDp(3));
        this.add(table);
    }

}
