/*
 * Asset encodings: two texture formats, two audio formats and plain text.
 */
package com.prirevik.voxelgo;

public enum AssetCompression {
    ETC,
    PVRTC,
    OGG,
    MP3,
    TXT
}
