/*
 * Loads one booth's drop table from a tab file and pairs it with a BoothDropTable built for that
 * booth category.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.ShopCategory;

class BoothDropStats extends VGODropTableStats<BoothDrop> {
    
    public BoothDropStats(final String fileName, final ShopCategory boothType) {
        super(fileName, new BoothDropTable(boothType));
    }
}
