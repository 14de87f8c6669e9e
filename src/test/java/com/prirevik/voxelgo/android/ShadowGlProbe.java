package com.prirevik.voxelgo.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: libGDX's start-up probe (AndroidGraphics.checkGL20) reaches Android's
 * native EGLImpl, which no sandbox loads (javax.microedition.khronos.egl stays outside it), and
 * fails with an UnsatisfiedLinkError. Here the probe answers that GLES 2 is there, so that
 * AndroidApplication.initialize goes on. No surface is ever created, so the GL thread never runs the
 * game's create or render: the screens are seen through the desktop start.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowGlProbe {

   @Implementation
   protected boolean checkGL20() {
      return true;
   }
}
