/*
 * Listener for route results; it receives both the end points that were requested and every route
 * returned between them.
 */
package com.miratix.maps.sdk.routing;

import com.miratix.maps.sdk.routing.structures.Place;
import com.miratix.maps.sdk.routing.structures.TPLRoute;

import java.util.ArrayList;

/**
 * Hears the routes found between the end points of a TPLRouteManager.calculate call.
 */
public interface IMapRoute {

    void onMapRoutingOverview(ArrayList<Place> endPoints, ArrayList<TPLRoute> routes);
}
