/*
 * Pairs two skin drawable paths for each button style: the image for the resting state and the
 * image for the pressed or "on" state. Each constant passes both paths to the private constructor,
 * and callers read the public fields to pick images; "base/retheme" + "/button_standard_off" joins
 * into "base/retheme/button_standard_off".
 */
package com.prirevik.voxelgo.go_ui;

public enum ButtonColor {
    BLUE("base/retheme" + "/button_standard_off","base/retheme" + "/button_standard_pressed"),
    /**
     * Same resting image as BLUE but switches to the "_on" drawable instead of "_pressed", so it
     * can show a held selection.
     */
    BLUE_FILTER("base/retheme" + "/button_standard_off","base/retheme" + "/button_standard_on"),
    GREEN("base/retheme" + "/button_standard_green_off","base/retheme" + "/button_standard_green_pressed"),
    GRAY("base/retheme" + "/button_standard_gray_off","base/retheme" + "/button_standard_gray_on"),
    ORANGE("base/retheme" + "/button_standard_orange_off","base/retheme" + "/button_standard_orange_pressed"),
    RED("base/retheme" + "/button_standard_red_off","base/retheme" + "/button_standard_red_pressed"),
    BLUE_CIRCLE("base/retheme" + "/button_circular_off","base/retheme" + "/button_circular_on"),
    RED_CIRCLE("base/retheme" + "/button_circular_red_off","base/retheme" + "/button_circular_red_on");

    public String offImage;
    public String pressedImage;

    private ButtonColor(String off, String pressed){
        this.offImage = off;
        this.pressedImage = pressed;
    }
}
