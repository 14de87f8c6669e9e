/*
 * Five asset format constants: two texture compression formats, two audio formats and plain text.
 */
package com.prirevik.voxelgo;

public enum AssetFormat {
   ETC,
   PVRTC,
   OGG,
   MP3,
   TXT;
}
