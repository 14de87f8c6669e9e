/*
 * Keys naming the profile attributes a ProfileCallback map can carry.
 */
package com.prirevik.voxelgo.platform;

public enum ProfileField {
    ID,
    FIRSTNAME,
    TIMEZONE,
    HOMETOWN,
    LOCATION,
    LOCALE,
    LASTNAME,
    GENDER,
    MINAGE,
    MAXAGE,
    DISPLAY_NAME,
    NICKNAME,
    BIRTHDAY
}
