/*
 * Requests driving routes for a list of endpoints from a routing server and hands the parsed
 * routes to a caller-supplied callback. calculate reads an API key from the app's manifest
 * meta-data, then fetchRoutesFromServer checks connectivity, shows progress, builds a
 * semicolon-separated lat,lng list and sends a GET through the network handler. On success each
 * element of the response's "p" array becomes a TPLRoute through TPLRoutingResponseParser, and a
 * non-empty list goes to onMapRoutingOverview. onCreate probes server health to choose one of two
 * base URLs held statically in URLManager, so the choice only affects requests built after the
 * probe answers.
 */
package com.miratix.maps.sdk.routing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.miratix.maps.sdk.network.NetworkCallsHandler;
import com.miratix.maps.sdk.network.NetworkCallsProvider;
import com.miratix.maps.sdk.routing.structures.Place;
import com.miratix.maps.sdk.routing.structures.TPLRoute;
import com.miratix.maps.sdk.utils.DialogUtils;
import com.miratix.maps.sdk.volley.RequestManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one in-flight routing request per instance, a shared progress dialog and a route list
 * rebuilt on each response; onDestroy nulls the list and callback, so calculate must not be called after it.
 */
public class TPLRouteManager {
    /**
     * Static, so a new long toast replaces the previous one across all instances; only toastLong
     * writes it.
     */
    private static Toast toastlong = null;
    /**
     * Read by the success handler under the from and to tags; absent keys give null and are
     * skipped.
     */
    private static HashMap<String, Place> hmWayPoints = new HashMap<>();
    private static final String TAG_FROM_FIELD = "from_field", TAG_TO_FIELD = "to_field";
    private final String TAG = "TPLRouteManager";
    /**
     * Tag passed to cancelAll before each new routing call.
     */
    private static final String SERVICE_REQ_TAG_ROUTING = "srt_routing";
    /**
     * Replaced on every calculate call, so responses to earlier requests still in flight are
     * delivered to the newest callback; null after onDestroy.
     */
    private IMapRoute callback;
    /**
     * Created lazily and reused while non-null; both response handlers dismiss it and null it, so
     * the next request creates a fresh one.
     */
    private MaterialDialog mProgressDialog = null;
    /**
     * Non-null until onDestroy; the success handler swaps in a new list per response and treats
     * null as the sign that the manager was destroyed.
     */
    private ArrayList<TPLRoute> mListRoutes = new ArrayList<>();

    /**
     * Public api to fetch route betweem source and waypoints from TPL Routing server
     * @param context - Context to fetch routes
     * @param config - Contains route request parameters e.g source,destination,checkpoints,route type etc
     * @param callback - Calback indicate status of route fetch from server
     */
    public void calculate(Context context,TPLRouteConfig config,IMapRoute callback)
    {
        // Stored before the key check, so a call that returns early for a missing key still
        // replaces the previous callback.
        this.callback=callback;
        String apikey=getAPIKeyFromMetaDataTag(context);
        // No key means no request and no callback; the reason is only logged.
        if(apikey==null)
            return;
        fetchRoutesFromServer(context, config, apikey);
    }

    /**
     * fetches routes from TPL Route Server using Volley Request
     * @param context - Context to fetch routes
     * @param config - Contains route request parameters e.g source,destination,checkpoints,routetype etc
     * @param apiKey - Customer apikey to authenticate user on routing server
     */
    private void fetchRoutesFromServer(final Context context, final TPLRouteConfig config, String apiKey) {

        // Passing true shows a long toast when offline; the method then returns without calling
        // back.
        if (!isInternetConnectionAvailable(context, true))
            return;

        // A dialog is created only for DEFAULT_PROGRESS_DIALOG when none exists; TOAST shows a
        // short toast on every call, and other types show nothing.
        if (mProgressDialog == null && config.getProgressType()== TPLRouteConfig.ProgressType.DEFAULT_PROGRESS_DIALOG) {
            mProgressDialog = DialogUtils.createProgressDialog(context, context.getString(R.string.str_calculating_route), context.getString(R.string.dialog_please_wait), false, true, true);
        }
        else if(config.getProgressType()== TPLRouteConfig.ProgressType.TOAST)
        {
            Toast.makeText(context,context.getString(R.string.str_calculating_route)+"...",Toast.LENGTH_SHORT).show();
        }
        // Fewer than two endpoints sends nothing and invokes no callback.
        if (config.getParams().getEndPoints().size() > 1)//atleast 2 points should be there
        {
            StringBuilder requestURLString = new StringBuilder();
            for (int i = 0; i < config.getParams().getEndPoints().size(); i++) {
                // Endpoint Y is latitude and X is longitude; points are written as lat,lng and
                // joined with semicolons, e.g. two points give 31.5,74.3;31.6,74.4.
                Location pointLocation = new Location("Way Point");
                pointLocation.setLatitude(config.getParams().getEndPoints().get(i).getY());
                pointLocation.setLongitude(config.getParams().getEndPoints().get(i).getX());
                if (i < config.getParams().getEndPoints().size() - 1) {
                    requestURLString.append(pointLocation.getLatitude()).append(",").append(pointLocation.getLongitude()).append(";");
                } else {
                    requestURLString.append(pointLocation.getLatitude()).append(",").append(pointLocation.getLongitude());
                }
            }
            // Cancels queued requests carrying the routing tag before the new one is sent.
            RequestManager.getInstance(context).getRequestQueue().cancelAll(SERVICE_REQ_TAG_ROUTING);
            // Reroute and heading come from the config, route type is always empty, and 10000 is
            // passed as the timeout.
            NetworkCallsHandler.getInstance(context).getRoutingServiceURL(Request.Method.GET, getRoutingServiceURL(apiKey, requestURLString.toString(), config.getParams().isReRoute(), config.getParams().getHeading(), ""), 10000, new NetworkCallsProvider.NetworkCallBacks() {
                @Override
                public void onSuccess(String Response) {
                    Log.i("RoutingSdk", "fetchRoutesFromServer() Response: " + Response);
                    // A null list means onDestroy ran, so the response is ignored and neither the
                    // dialog nor the callback is touched.
                    if (mListRoutes == null)
                        return;
                    mListRoutes = new ArrayList<>();

                    try {
                        JSONObject jsonObject = new JSONObject(Response);
                        // A server "error" key shows an alert and leaves the list empty, so the
                        // callback below is skipped.
                        if (jsonObject.has("error")) {
                            showErrorDialogForRouteFailure(context, context.getString(R.string.str_unable_to_find_route_for_destination));
                        }
                        else
                        {
                            // Each element of "p" is parsed on its own; a null from the parser
                            // drops only that route.
                            JSONArray arrRoutes = jsonObject.getJSONArray("p");
                            if (arrRoutes != null && arrRoutes.length() > 0) {
                                for (int nIndex = 0; nIndex < arrRoutes.length(); nIndex++) {
                                    JSONObject jsonObjectRoute = arrRoutes.getJSONObject(nIndex);
                                    TPLRoute routeResult = new TPLRoutingResponseParser(context, config.getParams().getEndPoints()).getRoute(jsonObjectRoute);
                                    if (routeResult != null) {
                                        // Routes append to the instance list, which is
                                        // replaced at the start of each response.
                                        mListRoutes.add(routeResult);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; the dialog still closes, and the callback
                        // fires only if some routes were added before the failure.
                        e.printStackTrace();
                    }

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }

                    // The callback runs only when at least one route was parsed; an empty result
                    // gives no notification apart from the error alert.
                    if (mListRoutes.size() > 0) {
                        ArrayList<Place> listWayPoints = new ArrayList<>();
                        if (hmWayPoints.get(TPLRouteManager.TAG_FROM_FIELD) != null)
                            listWayPoints.add(hmWayPoints.get(TPLRouteManager.TAG_FROM_FIELD));
                        if (hmWayPoints.get(TPLRouteManager.TAG_TO_FIELD) != null)
                            listWayPoints.add(hmWayPoints.get(TPLRouteManager.TAG_TO_FIELD));
                        callback.onMapRoutingOverview(config.getParams().getEndPoints(), mListRoutes);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                    // Only authentication failures are inspected: the body is parsed as JSON and
                    // its "message" logged; every error closes the dialog and no callback is made.
                    if (error instanceof AuthFailureError) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data));
                            Log.e("RoutingSdk", jsonObject.get("message").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * The base URL is read from URLManager at call time, so a switch made by the onCreate probe
     * applies to later requests only.
     */
    private String getRoutingServiceURL(String apiKey, String cordinates, boolean reRoute, int heading1, String routeType) {
        try {
            // Encoding turns ',' into %2C and ';' into %3B; if it throws, the raw string is used.
            cordinates = URLEncoder.encode(cordinates, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return URLManager.getInstance().getUrlRouting() + "?" + "points=" + cordinates + "&" + "reroute=" + reRoute + "&routetype=" + routeType + "&heading=" + heading1 + "&algorithm=djkstra&apiKey=" + apiKey;
    }

    private void showErrorDialogForRouteFailure(Context context, String message) {
        // Alert with a single OK button whose click listener does nothing.
        DialogUtils.createAlertDialog(context, 0, "", message, false, true, new String[]{context.getString(R.string.ok)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    /**
     * onCreate method execute fallback mechanism to check for back up server
     * @param context
     */
    public void onCreate(Context context)
    {
        // The probe is asynchronous; calculate calls made before it answers use whichever base URL
        // URLManager held then.
        executeFallbackMechanism(context);
    }

    /**
     * method release/dispose of resources upon activity OnDestroy
     */
    public void onDestroy()
    {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // The reference is cleared even when the dialog was not showing.
            mProgressDialog = null;
        }
        // Nulling the list makes any later success callback return without handling the response.
        mListRoutes=null;
        // Later responses see the null list first and return, so this null callback is never
        // reached.
        callback=null;
    }

    /**
     * Probes the current server's status URL. A reply keeps the active index. A failure on the
     * first server switches to the second and probes again. A failure on the second resets to the
     * first and stops, so one call runs at most two probes.
     */
    private void executeFallbackMechanism(final Context context) {
        // Check the current server's status and switch base url on failure
        StringRequest mLocalStringRequest = new StringRequest(Request.Method.GET, URLManager.getInstance().getUrlHaproxyStatus(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                       // Haproxy server request successfully return
                        if (URLManager.BASE_URL_CONSTANT == 0) {
                            // Writing the same index again still sets BASE_URL, which stays null
                            // until the first probe.
                            URLManager.getInstance().updateBaseUrl(0);
                        } else {
                            URLManager.getInstance().updateBaseUrl(1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Haproxy server request fail
                if (URLManager.BASE_URL_CONSTANT == 0) {
                    URLManager.getInstance().updateBaseUrl(1);
                    executeFallbackMechanism(context);
                } else {
                    URLManager.getInstance().updateBaseUrl(0);
                    Log.e("RoutingSdk", "Service not available. Servers are currently down");
                }
            }
        });
        // This tag differs from the routing tag, so cancelling routing requests does not cancel
        // the probe.
        RequestManager.getInstance(context).addToRequestQueue(mLocalStringRequest, "fallback-server");
    }

    private boolean isInternetConnectionAvailable(Context context,boolean isShowMessage) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (!isConnected&&isShowMessage) {
            toastLong(context, context.getString(R.string.str_no_internet));
            Log.e("RoutingSdk", "No internet connection");
        }
        return isConnected;
    }

    private void toastLong(Context context, String message) {
        if (context == null)
            return;
        // Cancelling the previous toast keeps repeated offline messages from queueing up.
        if (toastlong != null)
            toastlong.cancel();
        toastlong = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toastlong.show();
    }

    /**
     * Looks up the key in manifest meta-data under a name held in a string resource. A missing
     * bundle, invalid value, unknown package or null pointer all log the same message and return
     * null.
     */
    private String getAPIKeyFromMetaDataTag(Context context)
    {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_apikey));
                return null;
            }
            else {
                String apiKey = ai.metaData.getString(context.getString(R.string.metadata_name_api_key));
                if (StringUtils.isValidString(apiKey)) {
                    return apiKey;
                } else {
                    Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_apikey));
                    return null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_apikey));
        } catch (NullPointerException e) {
            Log.e("RoutingSdk" ,context.getString(R.string.error_message_invalid_apikey));
        }
        return null;
    }

    /**
     * Same lookup as the API key but for the origin entry, with logging optional; every failure
     * path returns null.
     */
    public static String getOriginFromMetaTag(Context context, boolean isShowMessage) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                if (isShowMessage)
                    Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_origin));
                return null;
            } else {
                String origin = ai.metaData.getString(context.getString(R.string.metadata_name_origin));
                if (StringUtils.isValidString(origin)) {
                    return origin;
                } else {
                    if (isShowMessage)
                        Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_origin));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (isShowMessage)
                Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_origin));
        } catch (NullPointerException e) {
            if (isShowMessage)
                Log.e("RoutingSdk", context.getString(R.string.error_message_invalid_origin));
        }
        return null;
    }
}
