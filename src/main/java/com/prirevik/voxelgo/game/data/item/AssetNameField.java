/*
 * Package-private enum holding a single constant, ASSET_NAME, declared with index 0.
 */
package com.prirevik.voxelgo.game.data.item;

enum AssetNameField {
    ASSET_NAME(0);

    AssetNameField(int index) {
    }
}
