package com.prirevik.voxelgo.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.GetUpdatedStats;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.Ping;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.SetPlayerName;
import com.prirevik.voxelgo.network.messages.UpdateStats;

/**
 * The client's own connection code (as ConnectTask builds it) against the stand-ins on free ports.
 */
public class StandInsTest {
    @Rule
    public TemporaryFolder folders = new TemporaryFolder();

    private StandIns standIns;

    @Before
    public void startStandIns() throws IOException {
        File stats = this.folders.newFolder("stats");
        Files.write(new File(stats, "units.tab").toPath(), "Unit\tStars\nNOOB_HERO\t1\n".getBytes(StandardCharsets.UTF_8));
        File content = this.folders.newFolder("content");
        File archive = new File(content, "UI_INITIAL/XHDPI/ETC/ui.zip");
        assertTrue(archive.getParentFile().mkdirs());
        Files.write(archive.toPath(), new byte[] { 1, 2, 3, 4, 5 });
        this.standIns = StandIns.start(0, 0, content, stats);
    }

    @After
    public void stopStandIns() throws IOException {
        this.standIns.close();
    }

    @Test
    public void clientBootsAgainstGameServer() throws Exception {
        final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        Connection connection = new GruntConnectionBuilder(MessageFactory.getInstance())
                .setHost("localhost")
                .setPort(this.standIns.getGamePort())
                .setConnectTimeout(10000)
                .setCodecClass(ServerCipher.class)
                .build();
        connection.register(Message.class, (source, message) -> received.add(message));
        connection.open();
        try {
            connection.send(new ClientInfo());
            assertTrue(received.poll(10, TimeUnit.SECONDS) instanceof BootData);
            ResyncData resync = (ResyncData) received.poll(10, TimeUnit.SECONDS);
            assertNotNull(resync);
            long playerId = resync.userInfo.basicInfo.userId;
            assertTrue(playerId > 0);
            assertEquals(StandInPlayer.STARTING_HEROES.length, resync.userExtra.heroes.size());
            assertEquals(StandInPlayer.STARTING_DIAMONDS, resync.userInfo.diamonds);
            assertEquals(0L, ((GuildInfo) received.poll(10, TimeUnit.SECONDS)).summary.guildID);
            assertTrue(received.poll(10, TimeUnit.SECONDS) instanceof IapProducts);

            SetPlayerName rename = new SetPlayerName();
            rename.name = "Renamed";
            connection.send(rename);
            connection.send(new RequestResync());
            resync = (ResyncData) received.poll(10, TimeUnit.SECONDS);
            assertEquals(playerId, resync.userInfo.basicInfo.userId);
            assertEquals("Renamed", resync.userInfo.basicInfo.name);

            connection.send(new GetUpdatedStats());
            UpdateStats update = (UpdateStats) received.poll(10, TimeUnit.SECONDS);
            assertEquals(resync.userInfo.shardID, update.shardID);
            assertEquals("Unit\tStars\nNOOB_HERO\t1\n", update.statData.get("units.tab"));
            GetUpdatedStats current = new GetUpdatedStats();
            current.statVersions.putAll(update.statVersions);
            connection.send(current);
            assertTrue(((UpdateStats) received.poll(10, TimeUnit.SECONDS)).statData.isEmpty());

            Ping ping = new Ping();
            ping.timestamp = 1234L;
            connection.send(ping);
            Ping pong = (Ping) received.poll(10, TimeUnit.SECONDS);
            assertEquals(1234L, pong.timestamp);
            assertTrue(pong.serverTime > 0L);
        } finally {
            connection.close();
        }
    }

    @Test
    public void contentIndexListsTheFolder() throws Exception {
        String base = "http://localhost:" + this.standIns.getContentPort() + "/contenthandler/beta/";
        String[] lines = new String(get(base + "index.txt"), StandardCharsets.UTF_8).split("\n");
        assertEquals(2, lines.length);
        assertEquals(ContentServerStandIn.INDEX_HEADER, lines[0]);
        CRC32 crc = new CRC32();
        crc.update(new byte[] { 1, 2, 3, 4, 5 });
        String url = base + "UI_INITIAL/XHDPI/ETC/" + Long.toHexString(crc.getValue()) + "/ui.zip";
        assertEquals("UI_INITIAL\tCOMPLETE\t1\tBETA\tXHDPI\tETC\t5\t" + url, lines[1]);
        assertEquals(5, get(url).length);
    }

    private static byte[] get(final String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
