package com.prirevik.voxelgo.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The battle screens' debug log: only a LOW build writes it, so this build's client (SECOND)
 * leaves the user's VoxelGo folder untouched however many combat lines it is given.
 */
public class DebugLoggerTest {

    @Rule
    public final TemporaryFolder home = new TemporaryFolder();

    @Test
    public void aBuildThatIsNotLowWritesNoLog() throws Exception {
        final File voxelGo = home.newFolder("VoxelGo");
        assertTrue(new File(voxelGo, "logs").mkdir());
        final String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        try {
            DebugLogger.log("Entity Death", "GOBLIN died", 42L);
            DebugLogger.writeEntry("Defenders won round", 0L);
        } finally {
            System.setProperty("user.home", userHome);
        }

        assertArrayEquals(new String[] {"logs"}, voxelGo.list());
        assertArrayEquals(new String[0], new File(voxelGo, "logs").list());
    }
}
