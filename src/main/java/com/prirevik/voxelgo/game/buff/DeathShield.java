/*
 * Status with no fields or methods, marked solo and unclearable through its interfaces.
 */
package com.prirevik.voxelgo.game.buff;

public class DeathShield extends BaseStatus implements ISoloStatus, IUnclearableBuff {}
