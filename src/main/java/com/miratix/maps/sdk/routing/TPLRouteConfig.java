/*
 * Immutable holder of a route request. It keeps a Params object with the ordered end points, a
 * re-route flag and a heading, plus the progress style chosen for the request. Both values are
 * stored as passed, with no checks.
 */
package com.miratix.maps.sdk.routing;

import com.miratix.maps.sdk.routing.structures.Place;

import java.util.ArrayList;

/**
 * What a route request asks for (end points, re-route, heading) and how its progress shows.
 */
public class TPLRouteConfig {

    public enum ProgressType {
        DEFAULT_PROGRESS_DIALOG, TOAST
    }

    private final Params params;
    private final ProgressType progressType;

    public TPLRouteConfig(Params params, ProgressType progressType) {
        this.params = params;
        this.progressType = progressType;
    }

    public Params getParams() {
        return params;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * The source first, then the check points, the destination last.
     */
    public static class Params {
        /**
         * The caller's list is stored, not copied, so changes the caller makes later show through
         * getEndPoints.
         */
        private final ArrayList<Place> endPoints;
        private final boolean reRoute;
        /**
         * Stored as passed; nothing here limits its range or ties it to reRoute.
         */
        private final int heading;

        public Params(ArrayList<Place> endPoints, boolean reRoute, int heading) {
            this.endPoints = endPoints;
            this.reRoute = reRoute;
            this.heading = heading;
        }

        public ArrayList<Place> getEndPoints() {
            return endPoints;
        }

        public boolean isReRoute() {
            return reRoute;
        }

        public int getHeading() {
            return heading;
        }
    }
}
