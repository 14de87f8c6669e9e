package com.prirevik.voxelgo.util;

/**
 * Keys for values persisted on the client, such as referral data, event IDs and timestamps; the
 * names are the stored identifiers.
 */
public enum StoredKey {


    INSTALL_REFERRER,

    REGISTRATION,

    /**
     * Referral code the user provided.
     */
    REFERRAL_CODE,

    /**
     * Count of attacks stored under this key.
     */
    NUM_ATTACKS,

    /**
     * Message for the troop request
     */
    TROOP_REQUEST_MSG,

    /**
     * The last event ID to reach the client
     */
    EVENT_ID,

    /**
     * Whether the account has been created
     */
    HAS_ACCOUNT,

    /**
     * Whether the gl extensions have been sent
     */
    GL_EXTENSIONS_SENT,

    /**
     * Whether the GL version has been sent
     */
    GL_VERSION_SENT,

    /**
     * Time of the last beta payment award
     */
    LAST_BETA_PAYMENT_AWARD,

    /**
     * Time of the last logout
     */
    LAST_LOGOUT,

    /**
     * Time of account creation
     */
    CREATION_TIME
}
