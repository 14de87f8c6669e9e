/*
 * Declares, as plain getters, the device, network, app-build and platform facts an implementation
 * must supply. Identifiers, names and versions are strings; volume, version codes, SDK level and
 * screen size are ints; system time is a long. Flags such as ad-tracking limit, cell and Wi-Fi
 * connection and initialization are booleans.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.network.messages.Platform;

public interface DeviceInfo {
	 public String getUniqueIdentifier();
	 
	 public String getEmail();
	 
	 public String getPhoneName();

	 public String getCarrierName();

	 public String getImei();
	 
	 public String getDeviceID();
	 
	 public String getRegistrationID();
	 
	 public String getPackageName();

	 public String getSignature();

	 public String getSystemDescription();

	 public String getSystemVersion();

	 public int getSystemVolume();
	 
	 public long getSystemTime();
	 
	 public boolean limitAdTracking();

	 public boolean isConnectedToCell();

	 public boolean isConnectedToWiFi();
	 public String getNetworkType();

	 public Platform getPlatform();

	 public int getFullVersion();
	 
	 public String getDisplayVersion();
	 
	 public String getAdvertisingIdentifier();
	 
	 public String getPhoneModel();
	 
	 public String getReferalData();
	 
	 public String getBuildTime();
	 
	 public String getaPMacAddress();
	 
	 public String getaPSSID();
	 
	 public boolean isInitialized();
	 
	 public int getsDKVersion();
     
     public int getScreenSize();
}
