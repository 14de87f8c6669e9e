/*
 * Names the columns of the skin asset mapping table, used as keys when reading rows.
 */
package com.prirevik.voxelgo.game.data.item;

enum SkinMapColumn {
    UNIT_TYPE, ITEM_TYPE, TEXTURE_TYPE, IS_EXTERNAL, ITEM_ASSET_NAME
}
