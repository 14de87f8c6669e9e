/*
 * Sort choices for GiftingScreen; SortOptionsProvider lists them in reverse order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

enum SortType {
   FAVORITE,
   ALPHABETICAL
}
