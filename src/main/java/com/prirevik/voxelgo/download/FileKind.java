/*
 * Kinds of downloaded content; a constant's name fills DownloadTime.content.
 */
package com.prirevik.voxelgo.download;

enum FileKind {
    INDEX,
    ARCHIVE
}
