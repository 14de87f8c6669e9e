package com.seldara.android;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Small checks and conversions the offer wall SDK shares.
 */
public final class d_2 {

    private d_2() {
    }

    /** Whether the device runs at least the given Android API level. */
    public static boolean a(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /** Whether the map is missing or empty. */
    public static boolean a(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Whether the text is missing or empty. */
    public static boolean b(String text) {
        return text == null || text.isEmpty();
    }

    /** The app id as stored: without surrounding blanks; a missing or blank id is refused. */
    public static String c(String appId) {
        if (appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("The app id is missing");
        }
        return appId.trim();
    }

    /** The message the error dialog shows for an offer wall error. */
    public static String a(com.fyber.OfferWallError error) {
        return error.message;
    }

    /** The SHA-1 of the text in lower-case hex, or "nosha1" where SHA-1 is not available. */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "nosha1";
        }
    }
}
