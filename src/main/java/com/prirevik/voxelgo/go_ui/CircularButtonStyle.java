/*
 * Pairs each circular button colour with the texture path for its up (off) state and its down (on)
 * state, so one constant supplies both images.
 */
package com.prirevik.voxelgo.go_ui;

public enum CircularButtonStyle {
    /**
     * StandardButtonStyle's BLUE_CIRCLE and RED_CIRCLE use the same paths as BLUE and RED here.
     */
    BLUE("base/retheme/button_circular_off", "base/retheme/button_circular_on"),
    GREEN("base/retheme/button_circular_green_off", "base/retheme/button_circular_green_on"),
    RED("base/retheme/button_circular_red_off", "base/retheme/button_circular_red_on"),
    GRAY("base/retheme/button_circular_gray_off", "base/retheme/button_circular_gray_on");

    public String upTexturePath;
    public String downTexturePath;

    private CircularButtonStyle(String upTexturePath, String downTexturePath) {
        this.upTexturePath = upTexturePath;
        this.downTexturePath = downTexturePath;
    }
}
