/*
 * MerchantValueKind is a package-private enum with one constant, VALUE, naming a merchant value.
 */
package com.prirevik.voxelgo.game.data.misc;

enum MerchantValueKind {
    VALUE(0);

    MerchantValueKind(int value) {}
}
