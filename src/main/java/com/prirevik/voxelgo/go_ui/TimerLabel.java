/*
 * Base for labels that show a running duration. Subclasses supply getRemainingTime() in
 * milliseconds, and act() refreshes the text at most once per second of device clock time while
 * running is true. refreshText() formats the value, optionally behind a prefix, and switches
 * running off once the time reaches zero or less; CountdownLabel.setEndTime switches it back on.
 * Invalidation stays local and reaches the parents only when the text's size changes noticeably.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public abstract class TimerLabel extends DistanceFieldLabel {
    /**
     * Starts at 0, so the first act() while running refreshes at once.
     */
    private long lastUpdateMillis;
    protected boolean running = true;
    private boolean finished = false;
    private CharSequence prefix = null;
    private int decimalPlaces = 4;
    private boolean prefixOnlyWhenPositive = false;
    private boolean compact = false;
    
    public TimerLabel(DistanceFieldStyle style) {
        super(" ", style, SupportUtils.game.getFontManager());
        // 1 is Align.center.
        setAlignment(1);
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!running) {
            return;
        }
        if (System.currentTimeMillis() - lastUpdateMillis >= 1000L) {
            refreshText();
        }
    }
    
    public abstract long getRemainingTime();
    
    public final void refreshText() {
        long remainingTime = getRemainingTime();
        // The rounded seconds are used only for the prefix gate: 400 ms rounds to 0, so a gated
        // prefix is already dropped at that point.
        int seconds = Math.round(remainingTime / 1000.0F);
        if (prefix == null || (prefixOnlyWhenPositive && seconds <= 0)) {
            setText(formatTime(remainingTime));
        } else {
            setText(prefix + formatTime(remainingTime));
        }
        lastUpdateMillis = System.currentTimeMillis();
        // After this, act() stops refreshing, and the last text shown is for zero or less.
        if (remainingTime <= 0) {
            running = false;
        }
    }
    
    /**
     * Formats the time with DisplayStringUtil.durationTextWithFallback.
     */
    private String formatTime(long timeMillis) {
        return DisplayStringUtil.durationTextWithFallback(timeMillis, decimalPlaces, null);
    }
    
    public final void setPrefix(CharSequence prefixChars) {
        this.prefix = prefixChars;
    }
    
    public final void setRunning(boolean running) {
        this.running = running;
    }
    
    /**
     * When true, the prefix is shown only while the rounded remaining seconds are above zero.
     */
    public final void resetPrefixGate(boolean value) {
        prefixOnlyWhenPositive = value;
    }
    
    public final void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Marks the label for the compact time format.
     */
    public final void useCompactFormat() {
        this.compact = true;
    }
    
    // Only pass the invalidation up to the parents when the number of lines or the width changed noticeably
    @Override
    public void layout() {
        int oldSize = getGlyphLayout().runs.size;
        float oldWidth = getGlyphLayout().width;
        super.layout();
        
        if (getGlyphLayout().runs.size != oldSize || Math.abs(getGlyphLayout().width - oldWidth) > UiIconPaths.scaleDp(10.0f)) {
            super.invalidateHierarchy();
        }
    }
    
    @Override
    public void invalidateHierarchy() {
        // A text change invalidates only this label; layout() then decides whether to pass the
        // change up to the parents.
        invalidate();
    }
}
