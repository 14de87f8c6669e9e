/*
 * Pairs off and on drawable paths for circular buttons; the constructor stores both in public
 * fields read by callers.
 */
package com.prirevik.voxelgo.go_ui;

public enum CircleButtonColor {
    BLUE("base/retheme" + "/button_circular_off","base/retheme" + "/button_circular_on"),
    GREEN("base/retheme" + "/button_circular_green_off","base/retheme" + "/button_circular_green_on"),
    RED("base/retheme" + "/button_circular_red_off","base/retheme" + "/button_circular_red_on"),
    GRAY("base/retheme" + "/button_circular_gray_off","base/retheme" + "/button_circular_gray_on");

    /**
     * BLUE and RED give the same paths as ButtonColor's BLUE_CIRCLE and RED_CIRCLE.
     */
    public String offImage;
    public String onImage;

    private CircleButtonColor(String off, String on){
        this.offImage = off;
        this.onImage = on;
    }
}
