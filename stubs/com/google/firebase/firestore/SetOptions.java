// Stand-in for com.google.firebase.firestore.SetOptions, which no registry here serves: merge()
// makes a set() keep the fields of the document that it does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
