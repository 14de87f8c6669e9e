package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Shown when a hero cannot be promoted because gear is missing and no plan can fill it: explains
 * the marks a gear slot shows (an arrow where the gear drops in a stage, a green plus where it
 * can be bought or crafted now, a yellow plus where the hero's level is still too low), with the
 * same icons, colours and hints as GearSlot.
 */
public final class EquipGearTipPanel extends BaseDialog {

    public EquipGearTipPanel() {
        super(UiResources.equipmentLabel);

        Table legend = new Table();
        legend.defaults().padTop(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(4));
        addRow(legend, "common/common/arrow_right_white", "white", UiResources.GEAR_HINT_ARROW);
        addRow(legend, "common/common/icon_buy_plus", "green", UiResources.GEAR_HINT_BUY);
        addRow(legend, "common/common/icon_buy_plus", "green", UiResources.GEAR_HINT_UPGRADE);
        addRow(legend, "common/common/icon_buy_plus", "yellow", UiResources.GEAR_HINT_YELLOW);

        Button okButton = WidgetFactory.pillButtonStyled(skin, UiResources.okText, StandardButtonStyle.GREEN);
        okButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                close();
            }
        });

        topTable.add(legend).expandX().fillX().pad(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(okButton).minWidth(UiIconPaths.scaleDp(100)).padBottom(UiIconPaths.scaleDp(10));
    }

    /**
     * One legend row: the slot mark tinted as the slot shows it, then its hint in that colour.
     */
    private void addRow(Table legend, String iconPath, String color, CharSequence hint) {
        Image icon = new Image(skin.getDrawable(iconPath), Scaling.fit);
        // The arrow keeps its own white, as GearSlot draws it; the plus marks are tinted.
        if (!"white".equals(color)) {
            icon.setColor(Colors.get(color));
        }
        legend.add(icon).size(UiIconPaths.scaleDp(24)).padRight(UiIconPaths.scaleDp(8));
        legend.add(WidgetFactory.headingLabelColored(hint, 14, color)).expandX().left().getActor().setAlignment(Align.left);
        legend.row();
    }
}
