/*
 * Splits a search's outcome into results, no results, a failure, a cancel and a suspension with a
 * reason. The not-found, cancel and suspended calls hand back the request's Params and time stamp.
 */
package com.milezo.sdk.places;

import java.util.ArrayList;

/**
 * Hears the outcome of a search request; requestTimeInMS is the time stamp the request was made
 * with, so late answers of superseded requests can be told apart.
 */
public interface OnSearchResult {

    void onSearchResult(ArrayList<Place> places);

    void onSearchResultNotFound(Params params, long requestTimeInMS);

    void onSearchRequestFailure(Exception e);

    void onSearchRequestCancel(Params params, long requestTimeInMS);

    void onSearchRequestSuspended(String reason, Params params, long requestTimeInMS);
}
