/*
 * Opens a buffered stream onto a file in a strings folder, and separately holds one record of
 * timestamp, type, label, value, flags, creation time and a resolution status entry. The static
 * opener needs no instance. The record's fields other than label are final and set only by the
 * constructor.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StringAssetLoader {
    public final long           timestamp;
    public final int            type;
    public final String         value;
    public final boolean        enabled;
    public final long           createdAt;
    public final boolean        flagged;
    public final com.helpshift.k.model.ResolutionStatus helpshiftEntry;
    private String              label;
    
    /**
     * Creates a stream from where we read our string data from. Returns 
     * null on any failure
     */
    public static InputStream openStringStream(String fileName, boolean local) {
        String assetName = "strings" + File.separator + fileName;
        
        FileHandle stringsHandle = null;
        
        if (local) {
            stringsHandle = Gdx.files.local("Assets" + File.separator + assetName);
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                stringsHandle = Gdx.files.external(File.separator + HelpshiftTimestampClient.getAppFolderName() + File.separator + "Assets" + File.separator + assetName);
            }
        } else {
            stringsHandle = Gdx.files.internal(assetName);
        }
        
        if (stringsHandle == null) {
            return null;
        }
        
        BufferedInputStream rval = null;
        try {
            // 1024 is the stream's buffer size; if read throws, rval stays null.
            rval = stringsHandle.read(1024);
        } catch (GdxRuntimeException runtimeException) {
            // && binds before ||, so a missing file is either a message starting with File not
            // found or a FileNotFoundException cause. That case returns null without logging,
            // while other errors are printed and also yield null.
            if (runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("File not found")
                    || runtimeException.getCause() instanceof FileNotFoundException) {
                return rval;
            }
            System.out.println(new StringBuilder().append("[ClientAssetStringLoader] ").append("Could not read properties handle").toString());
            runtimeException.printStackTrace();
        }
        return rval;
    }
    
    /**
     * Argument order differs from field order: label comes third and createdAt fourth.
     */
    public StringAssetLoader(long timestamp, int type, String label, long createdAt, String value, boolean enabled, com.helpshift.k.model.ResolutionStatus helpshiftEntry, boolean flagged) {
        this.timestamp = timestamp;
        this.type = type;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.helpshiftEntry = helpshiftEntry;
        this.flagged = flagged;
        this.createdAt = createdAt;
    }
}
