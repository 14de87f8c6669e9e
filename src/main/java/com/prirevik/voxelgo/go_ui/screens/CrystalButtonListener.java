/*
 * Click handler on one epic gear crystal button. It opens a BonusType selection dialog and keeps
 * the button, unit and gear rank so that CrystalBonusSelectCallback can relabel the button and
 * store the chosen bonus.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;

final class CrystalButtonListener extends VisibleClickListener {
    private GearCrystalPanel panel;
    private DebugHeroEditorScreen screen;
    /**
     * These three fields are package-visible because the selection callback reads them when the
     * user picks a bonus.
     */
    final TextButton button;
    final UnitData unit;
    final GearRank gearRank;
    CrystalButtonListener(GearCrystalPanel gearCrystalPanel, DebugHeroEditorScreen editorScreen, TextButton textButton, UnitData unitData, GearRank gearRank_) {
        this.panel = gearCrystalPanel;
        this.screen = editorScreen;
        this.button = textButton;
        this.unit = unitData;
        this.gearRank = gearRank_;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        (new EnumSelectionDialog<>(BonusType.class, new AlwaysTruePredicate(this), new
                CrystalBonusSelectCallback(this))).show();
    }
}
