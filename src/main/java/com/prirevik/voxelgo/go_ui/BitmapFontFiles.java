/*
 * Passes a font file and its metrics file straight to DistanceFieldShader and adds no behaviour of
 * its own.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.files.FileHandle;
import com.prirevik.common.distancefield.DistanceFieldShader;

public final class BitmapFontFiles extends DistanceFieldShader {
    public BitmapFontFiles(FileHandle fontFile, FileHandle metricsFile) {
        super(fontFile, metricsFile);
    }
}
