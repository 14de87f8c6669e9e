/*
 * Point type enum; the constructor ignores its argument, so the 0 is not kept.
 */
package com.prirevik.voxelgo.game.data.portallords;

enum PortalLordsPointType {
    TOTAL_POINTS(0);

    PortalLordsPointType(int value) {}
}
