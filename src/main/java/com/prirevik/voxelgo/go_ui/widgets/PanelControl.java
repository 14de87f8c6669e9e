/*
 * Contract for panels that callers can hide and reset, toggle through several boolean states, and
 * query for expansion and progress.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface PanelControl {

    void hide();

    void setMode(int mode);

    void setEnabled(boolean enabled);

    float getProgress();

    void setSelected(boolean selected);

    void reset();

    void setLocked(boolean locked);

    void setExpanded(boolean enabled);

    void setSuperFastForward(boolean enabled);

    boolean isExpanded();
}
