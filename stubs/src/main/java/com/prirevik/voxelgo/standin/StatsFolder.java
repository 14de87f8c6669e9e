/*
 * Stand-in for the game server's store of data tables: the stats/*.tab files of one folder,
 * tab-separated as GeneralStats reads them. Each file goes out under its file name, with the
 * version the client computes for its own copies (FileStatsSource: the CRC32 of the contents,
 * through UiCommand.checksum), so a table goes out only when the client's copy differs.
 */
package com.prirevik.voxelgo.standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.network.messages.UpdateStats;

final class StatsFolder {
    private final File folder;

    StatsFolder(final File folder) {
        this.folder = folder;
    }

    /**
     * Builds the answer to GetUpdatedStats: the tables whose version differs from the one the
     * client holds (all of them for a client that holds none). The folder is read at each
     * request, so a table edited while the stand-in runs goes out at the next one.
     */
    UpdateStats updateFor(final Map<String, Long> clientVersions, final int shardId) throws IOException {
        UpdateStats update = new UpdateStats();
        update.shardID = shardId;
        File[] files = this.folder.listFiles();
        if (files == null) {
            return update;
        }
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".tab")) {
                continue;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            long version = UiCommand.checksum(new ByteArrayInputStream(data));
            Long held = clientVersions.get(file.getName());
            if (held != null && held.longValue() == version) {
                continue;
            }
            update.statData.put(file.getName(), new String(data, StandardCharsets.UTF_8));
            update.statVersions.put(file.getName(), version);
        }
        return update;
    }
}
