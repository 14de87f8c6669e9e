/*
 * Stand-in for Google Play services' People (play-services-plus), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: see Plus.PeopleApi.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {
    Person getCurrentPerson(GoogleApiClient client);

    PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient client);

    interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }
}
