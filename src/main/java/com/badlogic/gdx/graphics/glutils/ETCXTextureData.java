/*
 * Loads a gzip file of ETC1 images, one per mip level, or takes them ready-made, and uploads them
 * as a texture starting from a chosen level. prepare reads the levels and picks the start level,
 * which sets the reported size. consumeCustomData uploads that level and, for compressed uploads
 * with mipmaps, the ones after it, then disposes all levels. Data given directly can therefore be
 * uploaded once, while a file is read again by each prepare.
 */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ETCXTextureData implements TextureData {
   FileHandle file;
   boolean useMipMaps;
   /**
    * Loaded levels, index 0 first; null after each upload until the next prepare.
    */
   Array<ETC1.ETC1Data> data;
   int width = 0;
   int height = 0;
   boolean isPrepared = false;
   private int mipSkipLevel = 0;
   private int startLevel;

   public ETCXTextureData(FileHandle file, boolean useMipMaps, int mipSkipLevel) {
      this.file = file;
      this.useMipMaps = useMipMaps;
      this.mipSkipLevel = mipSkipLevel;
   }

   public ETCXTextureData(FileHandle file, boolean useMipMaps) {
      this.file = file;
      this.useMipMaps = useMipMaps;
   }

   public ETCXTextureData(Array<ETC1.ETC1Data> data, boolean useMipMaps) {
      this.data = data;
      this.useMipMaps = useMipMaps;
   }

   public ETCXTextureData(FileHandle file) {
      this(file, false);
   }

   public TextureData.TextureDataType getType() {
      return TextureData.TextureDataType.Custom;
   }

   public boolean isPrepared() {
      return this.isPrepared;
   }

   public void prepare() {
      if (this.isPrepared) {
         throw new GdxRuntimeException("Already prepared");
      } else if (this.file == null && this.data == null) {
         throw new GdxRuntimeException("Can only load once from ETC1Data");
      } else {
         if (this.file != null) {
            this.data = new Array<>();
            DataInputStream in = null;

            try {
               in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(this.file.read())));

               // Each record is a big-endian int size followed by that level's data; the loop only
               // leaves through the end-of-stream exception below.
               while(true) {
                  int size = in.readInt();
                  ETC1.ETC1Data imgData = new ETC1.ETC1Data(in, size);
                  this.data.add(imgData);
               }
            } catch (EOFException e) {
               // end of stream: all mip levels have been read
            } catch (IOException e) {
               throw new GdxRuntimeException("Failed to prepare ETCXTextureData", e);
            } finally {
               StreamUtils.closeQuietly(in);
            }

            if (this.data.size == 0) {
               throw new GdxRuntimeException("Did not load any data");
            }
         }

         // Example: mipSkipLevel 2 with 5 levels starts at level 2, while mipSkipLevel 9 with 3
         // levels is clamped to the last level, 2.
         this.startLevel = Math.min(this.mipSkipLevel, this.data.size - 1);
         this.width = this.data.get(this.startLevel).width;
         this.height = this.data.get(this.startLevel).height;
         this.isPrepared = true;
      }
   }

   public void consumeCustomData(int target) {
      if (!this.isPrepared) {
         throw new GdxRuntimeException("Call prepare() before calling consumeCompressedData()");
      } else {
         // Without the ETC1 extension, only the start level is decoded and uploaded, the smaller
         // levels come from the mipmap generator, and useMipMaps() then reports false.
         if (!Gdx.graphics.supportsExtension("GL_OES_compressed_ETC1_RGB8_texture")) {
            Pixmap pixmap = ETC1.decodeImage(this.data.get(this.startLevel), Pixmap.Format.RGB565);
            Gdx.gl.glTexImage2D(target, 0, pixmap.getGLInternalFormat(), pixmap.getWidth(), pixmap.getHeight(), 0, pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
            if (this.useMipMaps) {
               MipMapGenerator.generateMipMap(pixmap, pixmap.getWidth(), pixmap.getHeight());
            }

            pixmap.dispose();
            this.useMipMaps = false;
         } else {
            ETC1.ETC1Data imgData = this.data.get(this.startLevel);
            Gdx.gl.glCompressedTexImage2D(target, 0, ETC1.ETC1_RGB8_OES, this.width, this.height, 0, imgData.compressedData.capacity() - imgData.dataOffset, imgData.compressedData);
            if (this.useMipMaps()) {
               // GL level i takes loaded level startLevel + i; with startLevel 1 and 4 levels,
               // loaded levels 1 to 3 become GL levels 0 to 2.
               for(int i = 1; i < this.data.size - this.startLevel; ++i) {
                  imgData = this.data.get(this.startLevel + i);
                  Gdx.gl.glCompressedTexImage2D(target, i, ETC1.ETC1_RGB8_OES, imgData.width, imgData.height, 0, imgData.compressedData.capacity() - imgData.dataOffset, imgData.compressedData);
               }
            }
         }

         // Every loaded level is disposed on both paths, skipped ones included.
         for (ETC1.ETC1Data data : this.data) {
            data.dispose();
         }

         this.data = null;
         this.isPrepared = false;
      }
   }

   public Pixmap consumePixmap() {
      throw new GdxRuntimeException("This TextureData implementation does not return a Pixmap");
   }

   public boolean disposePixmap() {
      throw new GdxRuntimeException("This TextureData implementation does not return a Pixmap");
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   /**
    * Reported as RGB565 whichever upload path is taken.
    */
   public Pixmap.Format getFormat() {
      return Pixmap.Format.RGB565;
   }

   public boolean useMipMaps() {
      return this.useMipMaps;
   }

   public boolean isManaged() {
      return true;
   }
}
