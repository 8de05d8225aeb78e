// Stand-in for com.google.firebase.Timestamp (Firestore's point-in-time value), which no registry
// here serves: the members the app and the Firestore stand-in call.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    /**
     * Millisecond precision only, unlike Firebase's seconds and nanoseconds.
     */
    private final long millis;

    public Timestamp(Date date) {
        this.millis = date.getTime();
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && ((Timestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        // Unlike Firebase, prints the date.
        return "Timestamp(" + toDate() + ")";
    }
}
