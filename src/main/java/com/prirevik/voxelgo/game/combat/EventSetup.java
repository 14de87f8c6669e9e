/*
 * Empty interface; EventSchedules.initialize accepts an instance as its callback parameter.
 */
package com.prirevik.voxelgo.game.combat;

public interface EventSetup {

}
