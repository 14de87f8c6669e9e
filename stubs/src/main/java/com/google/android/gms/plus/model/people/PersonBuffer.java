/*
 * Stand-in for Google Play services' PersonBuffer (play-services-plus), which no registry here serves. Only the members
 * the game calls. There are no Play services on this machine: it holds the people it is given.
 */
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.List;

public final class PersonBuffer {
    private final List<Person> people;

    public PersonBuffer(List<Person> people) {
        this.people = new ArrayList<>(people);
    }

    public int getCount() {
        return people.size();
    }

    public Person get(int index) {
        return people.get(index);
    }

    public void close() {
        people.clear();
    }
}
