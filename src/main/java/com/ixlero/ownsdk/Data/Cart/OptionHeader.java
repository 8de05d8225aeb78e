/*
 * Groups a list of OptionData values under one header with an id, a name, type text, a
 * last-selection string and an integer selection counter. The option list is built with the object
 * and exposed both as a public field and through its getter, which return the same list, so
 * options are added in place.
 */
package com.ixlero.ownsdk.Data.Cart;

import java.util.ArrayList;

public class OptionHeader {

    String headerName = "";
    String header_id = "";
    String lastSelection = "";
    public ArrayList<OptionData> optionDataArrayList = new ArrayList<>();
    /**
     * Plain int starting at 0; this class changes it only through setSelectionCheck and applies no
     * range to it.
     */
    int selectionCheck;
    String type = "";

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getLastSelection() {
        return lastSelection;
    }

    public void setLastSelection(String lastSelection) {
        this.lastSelection = lastSelection;
    }

    public ArrayList<OptionData> getOptionDataArrayList() {
        return optionDataArrayList;
    }

    public int getSelectionCheck() {
        return selectionCheck;
    }

    public void setSelectionCheck(int selectionCheck) {
        this.selectionCheck = selectionCheck;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
