package com.prirevik.voxelgo.desktop;

import com.prirevik.voxelgo.network.messages.Platform;
import com.prirevik.voxelgo.util.DeviceInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The desktop's device facts: the machine's name, system and Java version. A computer has no
 * phone number, carrier, push token, advertising id or install referrer: those are empty.
 */
public class DesktopDeviceInfo implements DeviceInfo {
   /** The manifest's package, version code and version name: the desktop runs the same build. */
   private static final String PACKAGE_NAME = "com.prirevik.portalquest";
   private static final int FULL_VERSION = 1;
   private static final String DISPLAY_VERSION = "1.0";
   /** Android's screenLayout size class of a phone (SCREENLAYOUT_SIZE_NORMAL): the window's shape. */
   private static final int SCREEN_SIZE_NORMAL = 2;
   /** The system volume that the sound checks read: the desktop leaves the volume to its own mixer. */
   private static final int FULL_VOLUME = 15;

   private final String machineName;
   /** The same id on each start from the same user account of the same machine. */
   private final String deviceId;

   public DesktopDeviceInfo() {
      String name;
      try {
         name = InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException e) {
         name = "localhost";
      }
      this.machineName = name;
      this.deviceId = UUID.nameUUIDFromBytes((System.getProperty("user.name") + "@" + name + ":" + System.getProperty("user.home"))
         .getBytes(StandardCharsets.UTF_8)).toString();
   }

   @Override
   public String getUniqueIdentifier() {
      return this.deviceId;
   }

   @Override
   public String getEmail() {
      return "";
   }

   @Override
   public String getPhoneName() {
      return this.machineName;
   }

   @Override
   public String getCarrierName() {
      return "";
   }

   @Override
   public String getImei() {
      return "";
   }

   @Override
   public String getDeviceID() {
      return this.deviceId;
   }

   @Override
   public String getRegistrationID() {
      return "";
   }

   @Override
   public String getPackageName() {
      return PACKAGE_NAME;
   }

   @Override
   public String getSignature() {
      return "";
   }

   @Override
   public String getSystemDescription() {
      return System.getProperty("os.name") + "," + System.getProperty("os.arch");
   }

   @Override
   public String getSystemVersion() {
      return System.getProperty("os.version");
   }

   @Override
   public int getSystemVolume() {
      return FULL_VOLUME;
   }

   /** Milliseconds on a clock that only runs forward, as Android's elapsed real time. */
   @Override
   public long getSystemTime() {
      return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
   }

   /** There is no advertising id to track by. */
   @Override
   public boolean limitAdTracking() {
      return true;
   }

   @Override
   public boolean isConnectedToCell() {
      return false;
   }

   @Override
   public boolean isConnectedToWiFi() {
      return false;
   }

   @Override
   public String getNetworkType() {
      return "UNKNOWN";
   }

   /** None of the phone platforms. */
   @Override
   public Platform getPlatform() {
      return Platform.DEFAULT;
   }

   @Override
   public int getFullVersion() {
      return FULL_VERSION;
   }

   @Override
   public String getDisplayVersion() {
      return DISPLAY_VERSION;
   }

   @Override
   public String getAdvertisingIdentifier() {
      return "";
   }

   @Override
   public String getPhoneModel() {
      return System.getProperty("os.name") + " " + System.getProperty("os.arch");
   }

   @Override
   public String getReferalData() {
      return "";
   }

   /** Empty, as the Android build's build_time string. */
   @Override
   public String getBuildTime() {
      return "";
   }

   @Override
   public String getaPMacAddress() {
      return "";
   }

   @Override
   public String getaPSSID() {
      return "";
   }

   /** Everything is known from the start. */
   @Override
   public boolean isInitialized() {
      return true;
   }

   /** The Java platform's version stands for the system's SDK level. */
   @Override
   public int getsDKVersion() {
      return Runtime.version().feature();
   }

   @Override
   public int getScreenSize() {
      return SCREEN_SIZE_NORMAL;
   }
}
