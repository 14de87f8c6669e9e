/*
 * Callback interface that receives the ModeDifficulty a user has chosen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.ModeDifficulty;

public interface EntrySelectListener {
    void onSelected(ModeDifficulty level);
}
