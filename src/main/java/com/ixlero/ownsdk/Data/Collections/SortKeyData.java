/*
 * Carries one sort option as a display name, id, key and two flags, reverse and selected, which
 * are both false until set. The string fields start empty, so getters never yield null unless null
 * is stored.
 */
package com.ixlero.ownsdk.Data.Collections;

public class SortKeyData {

    String displayName = "";
    boolean reverse;
    /**
     * selected is only a stored flag; setting it on one instance does not clear it on any other.
     */
    boolean selected;
    String sortId = "";
    String sortKey = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
