package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.List;

/**
 * Feeds a picker or tab row: a title, a subtitle for the current choice, the labels to offer,
 * and setText, which receives the label the player chose.
 */
public interface TextProvider {
    CharSequence getText();

    CharSequence getSubtitle();

    List<CharSequence> getLines();

    void setText(CharSequence text);
}
