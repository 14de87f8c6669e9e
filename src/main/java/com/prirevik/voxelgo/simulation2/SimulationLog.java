package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.DebugUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.impl.NoOpLog;

/** A logger for the simulation, to make stuff easier to debug */
public final class SimulationLog {

    private static Log LOG = null;

    static {
        // The result of the debug check is discarded, so logging always goes to a NoOpLog.
        DebugUtil.isDebugEnabled();
        LOG = new NoOpLog();
    }

    /**
     * Log an info message
     * 
     * @param text
     */
    public static void info(String text) {
        // This does nothing while LOG is a NoOpLog.
        LOG.info(text);
    }

}
