/*
 * Names each standard button look with the texture path for its up (off) state and its down state.
 * For most colours the down state is the "pressed" texture, while BLUE_FILTER and GRAY use the
 * "on" texture.
 */
package com.prirevik.voxelgo.go_ui;

public enum StandardButtonStyle {
    BLUE("base/retheme/button_standard_off", "base/retheme/button_standard_pressed"),
    /**
     * BLUE_FILTER shares BLUE's up texture but shows the "on" texture when down, rather than
     * "pressed".
     */
    BLUE_FILTER("base/retheme/button_standard_off", "base/retheme/button_standard_on"),
    GREEN("base/retheme/button_standard_green_off", "base/retheme/button_standard_green_pressed"),
    GRAY("base/retheme/button_standard_gray_off", "base/retheme/button_standard_gray_on"),
    ORANGE("base/retheme/button_standard_orange_off", "base/retheme/button_standard_orange_pressed"),
    RED("base/retheme/button_standard_red_off", "base/retheme/button_standard_red_pressed"),
    /**
     * The two circle entries reuse the circular textures, with the same paths as
     * CircularButtonStyle's BLUE and RED.
     */
    BLUE_CIRCLE("base/retheme/button_circular_off", "base/retheme/button_circular_on"),
    RED_CIRCLE("base/retheme/button_circular_red_off", "base/retheme/button_circular_red_on"),
    WHITE("base/retheme/button_standard_white_off", "base/retheme/button_standard_white_pressed");

    public String upTexturePath;
    public String downTexturePath;

    private StandardButtonStyle(String upTexturePath, String downTexturePath) {
        this.upTexturePath = upTexturePath;
        this.downTexturePath = downTexturePath;
    }
}
