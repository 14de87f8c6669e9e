/*
 * Enum of twelve constants with no fields or methods; only their names and order carry meaning.
 */
package com.prirevik.voxelgo.util;

public enum PreferenceKey {
    INSTALL_REFERRER,
    REGISTRATION,
    REFERRAL_CODE,
    NUM_ATTACKS,
    TROOP_REQUEST_MSG,
    EVENT_ID,
    HAS_ACCOUNT,
    GL_EXTENSIONS_SENT,
    GL_VERSION_SENT,
    LAST_BETA_PAYMENT_AWARD,
    LAST_LOGOUT,
    CREATION_TIME
}
