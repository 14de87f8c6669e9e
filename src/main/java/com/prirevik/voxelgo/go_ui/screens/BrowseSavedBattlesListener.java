/*
 * Lists the regular files in the combat-sim save folder under the user's home directory and shows
 * them in a picker. The chosen name goes into the file operations dialog's name field through
 * LoadedFileSelectCallback, which reads the nameField kept here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.debug.panel.UnitPicker;

import java.io.File;

final class BrowseSavedBattlesListener extends ChangeListener {
    private FileOperationsDialog parent;
    private CombatSimScreen screen;
    final DistanceFieldTextField nameField;

    BrowseSavedBattlesListener(FileOperationsDialog parent, CombatSimScreen screen, DistanceFieldTextField nameField) {
        this.parent = parent;
        this.screen = screen;
        this.nameField = nameField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        File dir = new File(System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim");
        // When the folder is missing or is not a directory, no picker opens and the click has no
        // effect.
        if (dir.exists() && dir.isDirectory()) {
            Array<String> entries = new Array();
            for (File e : dir.listFiles()) {
                // Subdirectories are skipped, so only plain file names reach the picker.
                if (e.isFile()) {
                    entries.add(e.getName());
                }
            }
            new UnitPicker("Select File", entries, new LoadedFileSelectCallback(this), 1).show();
        }
    }
}
