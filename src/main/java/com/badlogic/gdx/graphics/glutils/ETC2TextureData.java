/*
 * Uploads image data held as ETC1Data as an ETC2-compressed texture. When ETC2 is not supported,
 * it falls back to decoding the data and uploading an uncompressed RGB565 image. The stored format
 * only picks the compressed internal format. Either path disposes the loaded data and clears
 * isPrepared, so each prepare allows one upload.
 */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ETC2TextureData extends ETC1TextureData {
   private final Pixmap.Format format;
   /**
    * Global switch: when false, the support check is skipped and the compressed upload is always
    * tried.
    */
   public static boolean checkForETC2Support = true;

   public ETC2TextureData(FileHandle file, Pixmap.Format format) {
      super(file);
      this.format = format;
   }

   public ETC2TextureData(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
      super(file, useMipMaps);
      this.format = format;
   }

   public ETC2TextureData(ETC1.ETC1Data data, Pixmap.Format format, boolean useMipMaps) {
      super(data, useMipMaps);
      this.format = format;
   }

   public void consumeCustomData(int target) {
      if (!this.isPrepared) {
         throw new GdxRuntimeException("Call prepare() before calling consumeCompressedData()");
      } else if (checkForETC2Support && !hasETC2Support()) {
         // Only the single decoded image is uploaded; with mipmaps on, the smaller levels are
         // built from this pixmap, after which useMipMaps() reports false.
         Pixmap pixmap = ETC1.decodeImage(this.data, Pixmap.Format.RGB565);
         Gdx.gl.glTexImage2D(target, 0, pixmap.getGLInternalFormat(), pixmap.getWidth(), pixmap.getHeight(), 0, pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
         if (this.useMipMaps) {
            MipMapGenerator.generateMipMap(target, pixmap, pixmap.getWidth(), pixmap.getHeight());
         }

         pixmap.dispose();
         this.useMipMaps = false;
         this.data.dispose();
         this.data = null;
         this.isPrepared = false;
      } else {
         int internalFormat = this.getEnumFormat();
         Gdx.gl.glCompressedTexImage2D(target, 0, internalFormat, this.width, this.height, 0, this.data.compressedData.capacity() - this.data.dataOffset, this.data.compressedData);
         if (this.useMipMaps()) {
            Gdx.gl20.glGenerateMipmap(3553);
         }

         this.data.dispose();
         this.data = null;
         this.isPrepared = false;
      }
   }

   private int getEnumFormat() {
      // RGB888 and RGB565 select one internal format; any other format, null included, selects the
      // other.
      return this.format != Pixmap.Format.RGB888 && this.format != Pixmap.Format.RGB565 ? 37496 : 37492;
   }

   /**
    * Example: desktop OpenGL 4.1 reports false, so the decoding path is taken, while OpenGL 4.3,
    * GLES 3.0 or WebGL 2 report true; iOS is always true.
    */
   public static boolean hasETC2Support() {
      if (Gdx.app.getType() == Application.ApplicationType.iOS) {
         return true;
      } else {
         GLVersion glVersion = Gdx.graphics.getGLVersion();
         if (glVersion.getType() == GLVersion.Type.GLES && glVersion.getMajorVersion() >= 3) {
            return true;
         } else if (glVersion.getType() == GLVersion.Type.OpenGL && glVersion.isVersionEqualToOrHigher(4, 3)) {
            return true;
         } else {
            return glVersion.getType() == GLVersion.Type.WebGL && glVersion.getMajorVersion() >= 2;
         }
      }
   }
}
