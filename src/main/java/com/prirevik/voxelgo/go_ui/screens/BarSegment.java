/*
 * Mutable holder for one bar segment's fill fraction, colour, shown value and display flags, read
 * by BattleStatRow.setBars.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;

final class BarSegment {
    public float fraction;
    public Color color;
    public long value;
    public long overrideValue;
    public boolean compact = false;
    public boolean negative = false;
    public boolean highlighted = false;
}
