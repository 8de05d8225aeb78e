/*
 * Turns one route object from the routing response into a TPLRoute. Name, total time, total length
 * and route type are copied, the compressed "p" geometry is decoded into points, and each step in
 * "i" becomes a direction whose polyline is a slice of those points. Step instructions are shifted
 * one row back, so each row carries the text for the manoeuvre at its end, with a leading source
 * row and a finish text on the last row. The waypoint list needs at least two places, because the
 * first gives the source point and the second the finish name.
 */
package com.miratix.maps.sdk.routing;

import android.content.Context;

import com.miratix.maps.sdk.routing.structures.Place;
import com.miratix.maps.sdk.routing.structures.TPLRoute;
import com.miratix.maps.sdk.routing.structures.TPLRouteDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TPLRoutingResponseParser {
    private final Context mContext;
    private final ArrayList<Place> mListWayPointPlaces;

    /**
     * The waypoint list is stored as given, not copied, and set on every route this parser
     * returns.
     */
    public TPLRoutingResponseParser(final Context context, final ArrayList<Place> listWayPointPlaces) {
        super();
        this.mContext = context;
        this.mListWayPointPlaces = listWayPointPlaces;
    }

    public TPLRoute getRoute(final JSONObject jsonObjectRoute) {
        try {
            final TPLRoute route = new TPLRoute();
            if (jsonObjectRoute.has("desc")) {
                JSONArray jsonArray = jsonObjectRoute.getJSONArray("desc");
                // Only the first entry of "desc" is used as the route name.
                route.setName(jsonArray.getString(0));
            }
            if (jsonObjectRoute.has("t")) {
                route.setTotalTime(jsonObjectRoute.getDouble("t"));
            }
            if (jsonObjectRoute.has("d")) {
                route.setTotalLength(jsonObjectRoute.getDouble("d"));
            }
            if (jsonObjectRoute.has("rt")) {
                route.setRouteType(jsonObjectRoute.getString("rt"));
            }

            ArrayList<LngLat> listRoutePoints = null;
            if (jsonObjectRoute.has("p")) {
                final String responseJson = jsonObjectRoute.getString("p");
                listRoutePoints = getRoutePointsFromFromCompressedGeometryString(responseJson);

                // An empty geometry leaves the route without nodes or directions, but the route is
                // still returned.
                if (listRoutePoints != null && !listRoutePoints.isEmpty()) {
                    route.setRouteNodes(listRoutePoints);

                    if (jsonObjectRoute.has("i")) {
                        ArrayList<TPLRouteDirection> listRouteDirections = route.getListRouteDirections();
                        TPLRouteDirection routeDir = new TPLRouteDirection();

                        //Source point as the first direction; its instruction is filled in from the first step below
                        final ArrayList<LngLat> listLngLatToVisitGeoms = new ArrayList<LngLat>();
                        // The source row has the first waypoint as its only point, with zero
                        // length and time.
                        listLngLatToVisitGeoms.add(new LngLat(mListWayPointPlaces.get(0).getX(), mListWayPointPlaces.get(0).getY()));
                        routeDir.setLength(0);
                        routeDir.setTime(0);
                        routeDir.setGeomPolyline(listLngLatToVisitGeoms);
                        route.getListRouteDirections().add(routeDir);

                        final JSONArray jsonArrIndex = jsonObjectRoute.getJSONArray("i");
                        if (jsonArrIndex != null && jsonArrIndex.length() > 0) {

                            for (int nRoutDirCount = 0; nRoutDirCount < jsonArrIndex.length(); nRoutDirCount++) {

                                final JSONObject jSONObjectIndex = jsonArrIndex.getJSONObject(nRoutDirCount);

                                routeDir = new TPLRouteDirection();
                                // Each step needs "d" and "t"; if either is missing, the exception
                                // makes getRoute return null for the whole route.
                                routeDir.setLength(jSONObjectIndex.getDouble("d"));
                                routeDir.setTime(jSONObjectIndex.getDouble("t"));

                                // Checks the step for "en" and "ta"; a step without them keeps
                                // the defaults.
                                if (jSONObjectIndex.has("en")) {
                                    routeDir.setRoundAboutExitNumber(jSONObjectIndex.getInt("en"));
                                }
                                if (jSONObjectIndex.has("ta")) {
                                    routeDir.setRoundAboutExitAngle(jSONObjectIndex.getDouble("ta"));
                                }

                                final ArrayList<LngLat> listDirectionGeomPoints = new ArrayList<LngLat>();
                                if (jsonObjectRoute.has("i")) {
                                    final JSONArray directionArray = jSONObjectIndex.getJSONArray("i");

                                    // The step's own "i" holds inclusive start and end indexes
                                    // into the decoded points, e.g. [0,3] gives four points; an
                                    // index past the end throws and drops the route.
                                    final int nStartIndex = directionArray.getInt(0);
                                    final int nEndIndex = directionArray.getInt(1);
                                    routeDir.setDirectionStartIndex(nStartIndex);
                                    routeDir.setDirectionEndIndex(nEndIndex);

                                    for (int nSeg = nStartIndex; nSeg <= nEndIndex; nSeg++) {
                                        listDirectionGeomPoints.add(listRoutePoints.get(nSeg));
                                    }

                                    routeDir.setGeomPolyline(listDirectionGeomPoints);

                                }

                                //Each step's instruction belongs to the previously added direction
                                TPLRouteDirection previousDir = listRouteDirections.get(listRouteDirections.size()-1);
                                // Each step needs "txt", "n" and "m".
                                final String entryInstruction = jSONObjectIndex.getString("txt").trim();
                                final String roadName = jSONObjectIndex.getString("n");
                                final String manoeuvreType = jSONObjectIndex.getString("m");

                                // With steps A and B, the source row gets A's text, A's row gets
                                // B's text, and B's row gets nothing until the finish text below.
                                modifyDirectionObjectForValues(previousDir, entryInstruction, roadName, manoeuvreType);

                                listRouteDirections.add(routeDir);
                            }

                            //Second last row gets a maneuver derived from its own instruction text
                            TPLRouteDirection lastButOneRow = listRouteDirections.get(route.getListRouteDirections().size()-2);
                            // After the shift, the second-to-last row holds the final step's text;
                            // its manoeuvre becomes "2" when that text mentions right, "-2" for
                            // left, otherwise "0".
                            modifyDirectionObjectForValues(lastButOneRow, lastButOneRow.getText().trim(),lastButOneRow.getRoadName().trim(),
                                    getManeuverForDestinationInstruction(lastButOneRow.getText().trim()));


                            //Last row becomes the finish instruction with an empty road name
                            TPLRouteDirection lastRow = listRouteDirections.get(route.getListRouteDirections().size()-1);
                            // The finish text names the second waypoint and uses manoeuvre "4";
                            // waypoints past the second are not used here.
                            modifyDirectionObjectForValues(lastRow,mContext.getString(R.string.finish)+" at "+mListWayPointPlaces.get(1).getName(),"","4");
                        }
                    }
                }
            }
            // Waypoints are set even when the route had no geometry.
            route.setListWaypoints(mListWayPointPlaces);

            return route;

        } catch (final Exception WEx) {
            WEx.printStackTrace();
        }
        return null;
    }

    private String getManeuverForDestinationInstruction( String instruction)
    {
        if(StringUtils.isValidString(instruction)) {
            // The match ignores case and right is checked first, so text containing both words
            // maps to "2".
            if (instruction.toLowerCase().contains("right")) {
                return "2";
            } else if (instruction.toLowerCase().contains("left")) {
                return "-2";
            }
        }
        return "0";
    }

    private void modifyDirectionObjectForValues(TPLRouteDirection routeDir,String entryInstruction,String roadName,String manoeuvreType)
    {
        // A null row is ignored.
        if(routeDir!=null)
        {
            routeDir.setText(entryInstruction);
            routeDir.setRoadName(roadName);
            routeDir.setManeuverType(manoeuvreType);
        }
    }


    /**
     * Each character minus 63 gives five data bits plus a continuation bit (0x20). Chunks are
     * assembled low bits first, and the low bit of the result marks a negative value. Values
     * alternate as latitude and longitude deltas, added to running totals. Example: "A" for each
     * coordinate gives b=2, result 2, delta 1, i.e. 0.00001 degrees.
     */
    private ArrayList<LngLat> getRoutePointsFromFromCompressedGeometryString(String out_points) {
        final ArrayList<LngLat> poly = new ArrayList<LngLat>();
        int index = 0, len = out_points.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // A truncated string throws here, and getRoute catches it and returns null.
                b = out_points.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Odd results are negative: result 3 gives ~1 = -2, while result 2 gives 1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = out_points.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            final int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals count units of 0.00001 degrees; LngLat takes longitude first.
            final LngLat point = new LngLat((lng / 100000.0), (lat / 100000.0));
            poly.add(point);
        }
        return poly;
    }

}
