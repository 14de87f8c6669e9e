/*
 * A drop table read from the given file, using chest columns with ROOT, POSSIBLE_HEROES and
 * POSSIBLE_GEAR subcolumns.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class FileChestDrops extends VGODropTableStats<ChestRollContext> {

    public FileChestDrops(String fileName) {
        super(fileName, new ChestDropColumns("ROOT", "POSSIBLE_HEROES", "POSSIBLE_GEAR"));
    }

}
