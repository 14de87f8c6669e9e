/*
 * BaseStatus subclass with no members and no behavior of its own.
 */
package com.prirevik.voxelgo.game.buff;

public class PoisonTipsBuff extends BaseStatus {}
