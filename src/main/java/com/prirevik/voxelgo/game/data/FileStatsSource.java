/*
 * StatsSource backed by the internal stats directory. Files are opened by name under stats/,
 * failures are logged and turned into null, and getFileVersions maps each tab file name to a
 * checksum of its contents. isCacheable reports false.
 */
package com.prirevik.voxelgo.game.data;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.parse.UiCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FileStatsSource implements StatsSource {
   @Override
   public final Reader openReader(GeneralStats<?, ?> loader, String fileName) {
      // Any exception while resolving or opening is logged as an unknown stat file and answered
      // with null, so callers must handle a null reader.
      try {
         FileHandle handle = resolveHandle("stats/" + fileName);
         return handle == null ? null : handle.reader();
      } catch (Exception ex) {
         StatsManager.log.error("Unknown stat file requested: " + fileName);
         return null;
      }
   }

   @Override
   public final InputStream openStream(GeneralStats<?, ?> loader, String fileName) {
      // Same lookup as openReader, but returns a raw byte stream.
      try {
         FileHandle handle = resolveHandle("stats/" + fileName);
         return handle == null ? null : handle.read();
      } catch (Exception ex) {
         StatsManager.log.error("Unknown stat file requested: " + fileName);
         return null;
      }
   }

   @Override
   public final boolean isCacheable() {
      return false;
   }

   private static FileHandle resolveHandle(String relPath) {
      return Gdx.files.internal(relPath);
   }

   @Override
   public final Map<String, Long> getFileVersions() {
      // Lists the stats directory itself; a null handle yields an empty, immutable map.
      FileHandle handle = resolveHandle("stats");
      if (handle == null) {
         return Collections.emptyMap();
      } else {
         FileHandle[] handles = handle.list();
         Map versionMap = new HashMap();
         FileHandle[] fileHandles = handles;
         int length = handles.length;

         for(int versionNum = 0; versionNum < length; ++versionNum) {
            FileHandle handleElement = fileHandles[versionNum];
            // Only files with the tab extension get an entry, keyed by the file name with its
            // extension.
            if ("tab".equals(handleElement.extension())) {
               String name = handleElement.name();

               try {
                  InputStream is = handleElement.read();
                  Throwable throwable = null;

                  try {
                     // The stream is closed whether or not checksumming succeeds. If both the
                     // checksum and the close fail, the close failure is attached to the first as
                     // suppressed.
                     versionMap.put(name, UiCommand.checksum(is));
                  } catch (Throwable cause) {
                     throwable = cause;
                     throw cause;
                  } finally {
                     if (is != null) {
                        if (throwable != null) {
                           try {
                              is.close();
                           } catch (Throwable innerEx) {
                              throwable.addSuppressed(innerEx);
                           }
                        } else {
                           is.close();
                        }
                     }

                  }
               } catch (IOException ex) {
                  // An IOException goes to the platform's silent handler and that file is left out
                  // of the map, while the loop carries on with the remaining files.
                  SupportUtils.game.getPlatform().handleSilentException(ex);
               }
            }
         }

         return versionMap;
      }
   }
}
