/*
 * Downloads one URL into the owner's downloads folder, then either unzips it into the assets
 * folder or moves it there. It reports progress, completion and failure to an ArchiveCallback, and
 * errors to an optional ErrorListener. run derives the file name and URL root, then download
 * streams the body in 10 KB chunks, checks the size of the result and finishes; a truncated
 * transfer is retried by calling download again. cancel sets a volatile flag that each attempt and
 * the read loop check, so a task cancelled before or during reading returns without calling the
 * callback.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public final class DownloadTask implements Runnable {
   /**
    * Supplies the downloads and assets folders used at every step.
    */
   private FileDownloader progressOwner;
   /**
    * Volatile so that a cancel from another thread is seen by the running read loop.
    */
   private volatile boolean cancelled;
   private String url;
   /**
    * -1 turns off the check that the byte count matches exactly.
    */
   private long expectedSize;
   /**
    * Called without a null check, unlike errorListener, which may be null.
    */
   private ArchiveCallback progressListener;
   private ErrorListener errorListener;

   public DownloadTask(FileDownloader owner, String url, long expectedSize, ArchiveCallback listener, ErrorListener errorListener) {
      this.progressOwner = owner;
      this.cancelled = false;
      this.url = url;
      this.expectedSize = expectedSize;
      this.progressListener = listener;
      this.errorListener = errorListener;
   }

   @Override
   public final void run() {
      String fileName = this.url.substring(this.url.lastIndexOf("/") + 1, this.url.length());
      if (fileName.contains("?")) {
         fileName = fileName.substring(0, fileName.indexOf("?"));
      }

      String urlRoot = this.url.substring(0, this.url.lastIndexOf("/") + 1);
      this.download(fileName, urlRoot, 0);
   }

   public final void cancel() {
      System.out.println("GenericDownloader: cancelled " + this.url);
      this.cancelled = true;
   }

   /**
    * attempt starts at 0 and goes up by one for each retry after a truncated transfer.
    */
   private void download(String fileName, String urlRoot, int attempt) {
      if (this.cancelled) {
         return;
      }

      URLConnection conn = null;
      InputStream input = null;
      FileOutputStream output = null;

      try {
         URL url = new URL(this.url);
         conn = url.openConnection();
         conn.setConnectTimeout((int)TimeUnit.SECONDS.toMillis(20L));
         // Attempts 1 through 5 ask the server to close the connection instead of reusing a
         // kept-alive one.
         if (attempt > 0 && attempt <= 5) {
            try {
               conn.setRequestProperty("Connection", "close");
            } catch (Exception ignored) {
            }
         }

         long contentLength = conn.getContentLength();
         // getContentLength returns -1 when the server sends no length.
         boolean lengthUnknown = contentLength == -1L;
         input = conn.getInputStream();
         output = this.openOutput(fileName);
         byte[] data = new byte[10240];
         long total = 0L;
         int lastPercent = 0;

         int count;
         while (!this.cancelled && (count = input.read(data)) >= 0) {
            total += count;
            // Without a content length, progress is measured against the bytes read so far.
            if (lengthUnknown) {
               contentLength = total;
            }

            if (contentLength != 0L) {
               // Reading 5120 of 20480 bytes gives 25; any negative result is treated as 100.
               int percentDownloaded = Math.min(100, (int)(100L * total / contentLength));
               if (percentDownloaded < 0) {
                  percentDownloaded = 100;
               }

               // Only changes are reported, and 100 is held back until the file is moved or
               // unzipped. With an unknown length every chunk computes 100, so nothing is reported
               // while streaming.
               if (percentDownloaded != lastPercent) {
                  if (percentDownloaded != 100) {
                     this.progressListener.onArchiveProgress(percentDownloaded, 0, total, contentLength);
                  }

                  lastPercent = percentDownloaded;
               }
            }

            output.write(data, 0, count);
         }

         // Closed before the checks so that the file's contents are complete when they are
         // checked; the finally block closes it again quietly.
         output.close();
         // A cancelled download leaves the partial file in place and reports nothing.
         if (this.cancelled) {
            return;
         }

         Gdx.app.log("FileDownloader", "Done Downloading " + fileName + " bytes read " + total);
         FileHandle downloadedFile = this.progressOwner.downloadsDir().child(fileName);
         if (!AssetUpdater.isFileNonEmpty(downloadedFile)) {
            if (this.errorListener != null) {
               this.errorListener.onError(new Throwable("Downloaded file " + downloadedFile.name() + " does not exist"));
            }

            this.progressListener.onArchiveFailed();
            return;
         }

         // For example, 20480 expected and 19000 read fails even though the file exists.
         if (this.expectedSize != -1L && this.expectedSize != total) {
            String message = fileName + " only downloaded " + total + ", expectedFileSize: " + this.expectedSize;
            if (this.errorListener != null) {
               this.errorListener.onError(new Throwable(message));
            }

            Gdx.app.log("FileDownloader", message);
            this.progressListener.onArchiveFailed();
            return;
         }

         // Any name that contains ".zip" is treated as an archive, not only names that end with
         // it.
         if (fileName.contains(".zip")) {
            this.unzip(urlRoot, fileName, contentLength);
         } else {
            downloadedFile.moveTo(this.progressOwner.assetsDir().child(fileName));
            // This path passes the moved asset's full path as the third argument.
            this.progressListener.onArchiveProgress(100, 100, contentLength, contentLength);
            this.progressListener.onArchiveComplete(urlRoot, fileName, this.progressOwner.assetsDir().child(fileName).path());
         }
      } catch (EOFException e) {
         // Retry a truncated transfer up to five times.
         if (attempt <= 5) {
            try {
               // Disconnects so that the retry opens a fresh connection; conn is set to null so
               // the finally block doesn't disconnect it again.
               if (conn instanceof HttpURLConnection) {
                  ((HttpURLConnection)conn).disconnect();
                  conn = null;
               }
            } catch (Exception ignored) {
            }

            // This attempt's streams are closed by its finally block only after the retry returns,
            // so after five retries the failure is reported.
            this.download(fileName, urlRoot, attempt + 1);
         } else {
            if (this.errorListener != null) {
               this.errorListener.onError(e);
            }

            this.progressListener.onArchiveFailed();
         }
      } catch (UnknownHostException e) {
         if (this.errorListener != null) {
            this.errorListener.onError(e);
         }

         this.progressListener.onArchiveFailed();
      } catch (IOException e) {
         // A full disk is recognised only by "ENOSPC" in the message and is replaced with a
         // readable error; here the error comes before the failure call, while the other branches
         // report failure first.
         if (e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
            if (this.errorListener != null) {
               this.errorListener.onError(new Throwable("Not enough space on device for download"));
            }

            this.progressListener.onArchiveFailed();
         } else {
            this.progressListener.onArchiveFailed();
            if (this.errorListener != null) {
               this.errorListener.onError(e);
            }
         }
      } catch (Exception e) {
         this.progressListener.onArchiveFailed();
         if (this.errorListener != null) {
            this.errorListener.onError(e);
         }
      } finally {
         closeQuietly(input, output, conn);
      }
   }

   /**
    * Each close has its own try, so a failure in one still lets the others run; closing an already
    * closed FileOutputStream has no effect.
    */
   private static void closeQuietly(InputStream input, FileOutputStream output, URLConnection urlConnection) {
      try {
         if (input != null) {
            input.close();
         }
      } catch (IOException ignored) {
      }

      try {
         if (output != null) {
            output.close();
         }
      } catch (IOException ignored) {
      }

      try {
         if (urlConnection instanceof HttpURLConnection) {
            ((HttpURLConnection)urlConnection).disconnect();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Creates the downloads folder if it is missing; FileOutputStream opens without append, so an
    * existing file is truncated and each attempt starts empty.
    */
   private FileOutputStream openOutput(String fileName) throws IOException {
      FileHandle downloadsDir = this.progressOwner.downloadsDir();
      if (!downloadsDir.exists()) {
         downloadsDir.mkdirs();
      }

      FileHandle downloadFile = downloadsDir.child(fileName);
      if (!AssetUpdater.isFileNonEmpty(downloadFile)) {
         try {
            downloadFile.file().createNewFile();
         } catch (IOException e) {
            throw new IOException("Could not create file " + downloadFile.path(), e);
         }
      }

      return new FileOutputStream(downloadFile.file());
   }

   /**
    * fileSize is the content length, or the bytes read when no length was sent.
    */
   private void unzip(String urlRoot, String zipName, long fileSize) {
      FileHandle zipFile = this.progressOwner.downloadsDir().child(zipName);
      Gdx.app.log("FileDownloader", "unzipping: " + zipFile.path());

      try {
         (new net.lingala.zip4j.ZipFile(zipFile.file())).extractAll(this.progressOwner.assetsDir().file().getAbsolutePath());
      } catch (net.lingala.zip4j.exception.ZipException e) {
         Gdx.app.log("FileDownloader", "Error unzipping", e);
         if (this.errorListener != null) {
            this.errorListener.onError(e);
         }

         this.progressListener.onArchiveFailed();
         return;
      }

      Gdx.app.log("FileDownloader", "done unzipping: " + zipName);
      // A zip that can't be deleted is only logged; the download still counts as complete.
      if (!zipFile.delete()) {
         Gdx.app.log("FileDownloader", "note: could not delete zip file");
      } else {
         Gdx.app.log("FileDownloader", "deleted zip file");
      }

      Gdx.app.log("FileDownloader", "Download and unzip complete: " + zipName);
      this.progressListener.onArchiveProgress(100, 100, fileSize, fileSize);
      // Passes the zip's file name as the third argument, not an extracted path.
      this.progressListener.onArchiveComplete(urlRoot, zipName, zipFile.name());
   }
}
