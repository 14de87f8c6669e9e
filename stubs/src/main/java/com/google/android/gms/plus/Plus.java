/*
 * Stand-in for Google Play services' Plus (play-services-plus), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: there is no signed-in person and the people list loads as not connected.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.Collections;

public final class Plus {
    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient client) {
            return null;
        }

        @Override
        public PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient client) {
            final Status status = new Status(false);
            final PersonBuffer buffer = new PersonBuffer(Collections.<Person>emptyList());
            return new PendingResult<LoadPeopleResult>(new LoadPeopleResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public PersonBuffer getPersonBuffer() {
                    return buffer;
                }
            });
        }
    };

    private Plus() {
    }
}
