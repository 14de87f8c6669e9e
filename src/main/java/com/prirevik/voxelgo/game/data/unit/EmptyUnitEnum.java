/*
 * Declares an enum type with no constants, so it has no values.
 */
package com.prirevik.voxelgo.game.data.unit;

enum EmptyUnitEnum { ; }
