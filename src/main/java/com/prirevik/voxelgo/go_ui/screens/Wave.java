/*
 * Three waves; getLabel formats WAVE_NUMBER with the 1-based wave number while getIndex returns
 * the 0-based position, so WAVE_2 gives label number 2 and index 1. Neither default branch is
 * reached by a current constant.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

enum Wave {
    WAVE_1, WAVE_2, WAVE_3;

    public CharSequence getLabel() {
        switch(this) {
            case WAVE_1:
                return UiResources.WAVE_NUMBER.format((Object)1);
            case WAVE_2:
                return UiResources.WAVE_NUMBER.format((Object)2);
            case WAVE_3:
                return UiResources.WAVE_NUMBER.format((Object)3);
            default:
                return "";
        }
    }

    public int getIndex() {
        switch(this) {
            case WAVE_1:
                return 0;
            case WAVE_2:
                return 1;
            case WAVE_3:
                return 2;
            default:
                return 0;
        }
    }

}
