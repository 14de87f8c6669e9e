package com.fyber.core;

/**
 * The privacy parameters sent with every request: the GDPR consent answer and the IAB US privacy
 * string, kept by name in {@link #entries}.
 */
public final class SocialServices {
    /** The privacy parameters by request parameter name. */
    public static final ParamMap entries = new ParamMap();

    private SocialServices() {
    }

    /**
     * Sets the IAB US privacy string sent with requests; a missing or empty string removes it.
     */
    public static void setUsPrivacyString(String usPrivacyString) {
        if (com.seldara.android.d_2.b(usPrivacyString)) {
            entries.remove("us_privacy");
        } else {
            entries.put("us_privacy", usPrivacyString);
        }
    }
}
