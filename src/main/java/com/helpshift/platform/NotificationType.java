package com.helpshift.platform;

/**
 * The device the SDK runs on, as Platform.getNotificationType hands it out (built from the
 * context, the key-value store and the device-info cache, initialised before it is published):
 * the facts the analytics payload sends about it.
 */
public interface NotificationType {
    /** The SDK's version, sent as "v". */
    String getSdkVersion();

    /** The OS version, sent as "os". */
    String getOsVersion();

    /** The host app's version, sent as "av". */
    String getAppVersion();

    /** The device model, sent as "dm". */
    String getDeviceModel();

    /** The value sent as "rs". */
    String getRs();

    /** The country code, sent as "cc" when not blank. */
    String getCountryCode();

    /** The language, sent as "ln". */
    String getLanguage();

    /** The Android id, sent as "and_id". */
    String getAndroidId();

    /** The device's time zone offset from UTC now, in milliseconds (e.g. 3600000 an hour east). */
    long getTimeZoneOffset();
}
