/*
 * Holds shared preset bundles of display flags for unit widgets. The presets are built once during
 * class initialization and tuned in the static block. modeFor chooses between the hero and unit
 * presets by battle mode.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Controls how a unit is displayed
 * 
 */
public final class UnitDisplayMode {
    public static final UnitDisplayMode PLAIN = new UnitDisplayMode();
    public static final UnitDisplayMode HIGHLIGHTED = new UnitDisplayMode();
    public static final UnitDisplayMode HERO_MODE;
    public static final UnitDisplayMode UNIT_MODE;
    public static final UnitDisplayMode HIDDEN;
    public static final UnitDisplayMode DISABLED;
    public static final UnitDisplayMode LOCKED;
    public static final UnitDisplayMode GHOSTED;
    public static final UnitDisplayMode SELECTED;

    /**
     * @return The UnitDisplayMode that corresponds to the given BattleMode
     */
    public static UnitDisplayMode modeFor(BattleMode mode) {
        // Battle modes in HeroChooser.dungeons get HERO_MODE; every other mode gets UNIT_MODE,
        // which of the name, level, stars and icon flags turns on only showLevel.
        return HeroChooser.dungeons.contains(mode) ? HERO_MODE : UNIT_MODE;
    }

    static {
        HIGHLIGHTED.showName = true;
        HIGHLIGHTED.showLevel = true;
        HERO_MODE = new UnitDisplayMode();
        HERO_MODE.showName = true;
        HERO_MODE.showLevel = true;
        HERO_MODE.showStars = true;
        HERO_MODE.showIcon = true;
        HERO_MODE.showBorder = true;
        UNIT_MODE = new UnitDisplayMode();
        UNIT_MODE.showLevel = true;
        HIDDEN = new UnitDisplayMode();
        HIDDEN.showBackground = false;
        DISABLED = new UnitDisplayMode();
        DISABLED.showBackground = false;
        cachedMode = new UnitDisplayMode();
        UnitDisplayMode.cachedMode.showLevel = true;
        UnitDisplayMode.cachedMode.showStars = true;
        UnitDisplayMode.cachedMode.showIcon = true;
        UnitDisplayMode.cachedMode.showName = false;
        LOCKED = new UnitDisplayMode();
        LOCKED.showLevel = true;
        LOCKED.showStars = true;
        LOCKED.showIcon = true;
        // LOCKED has the same name, level, stars and icon flags as cachedMode, but is also dimmed.
        LOCKED.dimmed = true;
        GHOSTED = new UnitDisplayMode();
        GHOSTED.showLevel = true;
        GHOSTED.showStars = false;
        GHOSTED.showIcon = false;
        GHOSTED.dimmed = true;
        SELECTED = new UnitDisplayMode();
        SELECTED.showName = true;
        SELECTED.showLevel = true;
        SELECTED.showStars = true;
        SELECTED.showIcon = true;
        SELECTED.showBorder = true;
    }

    public boolean showName = false;
    public boolean showLevel = false;
    public boolean showStars = false;
    public boolean showIcon = false;
    /**
     * Computed for each instance at construction, so every preset calls UiIconPaths during class
     * initialization; both values start from widthPercent(10), and the spacing is smaller by
     * scaleDp(6).
     */
    private float iconSpacing = UiIconPaths.widthPercent(10) - UiIconPaths.scaleDp(6);
    private float iconSize = UiIconPaths.widthPercent(10);
    public boolean showBackground = true;
    /**
     * Defaults to true and no preset here sets it false, so every preset's border flag is true.
     */
    private boolean showBorder = true;
    public boolean dimmed = false;

    /**
     * Declared without an initializer, so the value assigned in the static block is not
     * overwritten when class initialization reaches this line.
     */
    private static UnitDisplayMode cachedMode;
}
