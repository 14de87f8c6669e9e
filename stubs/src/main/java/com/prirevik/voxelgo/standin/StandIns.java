/*
 * Starts the stand-ins for the servers that the client's ServerEnvironment.LOCAL names: the game
 * server (GameServerStandIn) and the content server (ContentServerStandIn), on this machine.
 *
 *   StandIns [gamePort [contentPort [contentFolder [statsFolder]]]]
 *
 * Defaults: LOCAL's own ports 10100 and 10070, the content under stubs/content and the data
 * tables under src/main/assets/stats. It runs until the process ends.
 */
package com.prirevik.voxelgo.standin;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;

import app.SupportUtils;

public final class StandIns implements Closeable {
    private static final Log LOG = LogFactory.getLog(StandIns.class);
    public static final int GAME_PORT = 10100;
    public static final int CONTENT_PORT = 10070;
    public static final String CONTENT_FOLDER = "stubs/content";
    public static final String STATS_FOLDER = "src/main/assets/stats";

    private final GameServerStandIn game;
    private final ContentServerStandIn content;

    private StandIns(final GameServerStandIn game, final ContentServerStandIn content) {
        this.game = game;
        this.content = content;
    }

    /**
     * Starts both; a port of 0 takes a free one (getGamePort and getContentPort tell which).
     */
    public static StandIns start(final int gamePort, final int contentPort, final File contentFolder, final File statsFolder)
            throws IOException {
        GameServerStandIn game = new GameServerStandIn(gamePort, statsFolder);
        try {
            return new StandIns(game, new ContentServerStandIn(contentPort, contentFolder));
        } catch (IOException | RuntimeException e) {
            game.close();
            throw e;
        }
    }

    public int getGamePort() {
        return this.game.getPort();
    }

    public int getContentPort() {
        return this.content.getPort();
    }

    @Override
    public void close() throws IOException {
        this.content.close();
        this.game.close();
    }

    public static void main(final String[] args) throws IOException, InterruptedException {
        int gamePort = args.length > 0 ? Integer.parseInt(args[0]) : GAME_PORT;
        int contentPort = args.length > 1 ? Integer.parseInt(args[1]) : CONTENT_PORT;
        File contentFolder = new File(args.length > 2 ? args[2] : CONTENT_FOLDER);
        File statsFolder = new File(args.length > 3 ? args[3] : STATS_FOLDER);
        // The client's rules that StandInHeroes runs read the tables the client ships, the shard's content and the events' store.
        Gdx.files = new Lwjgl3Files();
        // They read the environment too, as the desktop game's (LOCAL, whose servers these are): the
        // weekly quest claim checks its day only where the client asks it to (QuestManager).
        GameConfig.environment = ServerEnvironment.LOCAL;
        StatsManager.setSource(new FileStatsSource());
        // The events' store reads its player (the game's user, for the client) as a player of the stand-in's shard.
        final PlayerData shardPlayer = new PlayerData();
        shardPlayer.setShardId(GameServerStandIn.DEFAULT_SHARD);
        EventSchedules.initialize(() -> shardPlayer, null);
        ContentHelper.getShardStats().loadShard(GameServerStandIn.DEFAULT_SHARD, Collections.<String, String>emptyMap());
        // They report to the game's analytics too (a grant or unlock that completes a collection
        // quest: QuestManager.completeQuest, GameClient.recordCompletion); here a game records nothing.
        SupportUtils.game = new GameClient(null, null, (AnalyticsListener) Proxy.newProxyInstance(AnalyticsListener.class.getClassLoader(),
                new Class<?>[] { AnalyticsListener.class }, (proxy, method, arguments) -> null));
        StandIns standIns = start(gamePort, contentPort, contentFolder, statsFolder);
        String message = "Game server stand-in on localhost:" + standIns.getGamePort() + " (tables from " + statsFolder
                + "), content server stand-in on http://localhost:" + standIns.getContentPort()
                + ContentServerStandIn.CONTENT_PATH + ContentServerStandIn.INDEX_NAME + " (files from " + contentFolder + ")";
        LOG.info(message);
        System.out.println(message);
        // The servers' threads are daemons: this one waits for the process's end.
        Thread.currentThread().join();
    }
}
