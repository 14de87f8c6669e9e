/*
 * Stand-in for Google Play services' Person (play-services-plus), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: no person is ever returned, the type only carries the fields the game reads.
 */
package com.google.android.gms.plus.model.people;

import java.util.List;

public interface Person {
    /** As Play services' Freezable: a copy that stays valid after its buffer is closed. */
    Person freeze();
    boolean hasId();
    String getId();
    boolean hasAgeRange();
    AgeRange getAgeRange();
    boolean hasBirthday();
    String getBirthday();
    boolean hasCurrentLocation();
    String getCurrentLocation();
    boolean hasDisplayName();
    String getDisplayName();
    boolean hasGender();
    int getGender();
    boolean hasLanguage();
    String getLanguage();
    boolean hasName();
    Name getName();
    boolean hasNickname();
    String getNickname();
    boolean hasPlacesLived();
    List<PlacesLived> getPlacesLived();
    boolean hasImage();
    Image getImage();

    interface AgeRange {
        boolean hasMin();
        int getMin();
        boolean hasMax();
        int getMax();
    }

    interface Name {
        boolean hasGivenName();
        String getGivenName();
        boolean hasFamilyName();
        String getFamilyName();
    }

    interface PlacesLived {
        boolean hasValue();
        String getValue();
    }

    interface Image {
        boolean hasUrl();
        String getUrl();
    }
}
