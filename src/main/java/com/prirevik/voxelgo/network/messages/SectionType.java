/*
 * Declares FRONT and BACK; the static block discards its values() result.
 */
package com.prirevik.voxelgo.network.messages;

public enum SectionType {
    FRONT, BACK;

    static {
        values();
    }
}
