/*
 * Sends the SDK's place search and lookup requests through a Retrofit service and hands the
 * results to an OnSearchResult listener. Each request method checks its Params, reads the API key
 * from the app manifest meta-data, checks that a network is connected, takes the endpoint URL from
 * URLManager and enqueues the call asynchronously. The callbacks share one shape. A 403 logs the
 * server's "message", any other non-2xx becomes the failure "HTTP <code>", a non-empty result goes
 * to onSearchResult, and an empty one goes to onSearchResultNotFound with the original params and
 * requestTimeInMS. Coordinates pass through CoordinateUtils.identifyLatLong and are sent as
 * "first;second" strings. The enqueued call is stored in mCall and returned, and a null return
 * means nothing was sent.
 */
package com.milezo.sdk.places;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.milezo.sdk.places.model.BulkReverseGeocode;
import com.milezo.sdk.places.model.ReverseGeoCodeResponse;
import com.milezo.sdk.places.model.SearchPoint;
import com.milezo.sdk.utils.CoordinateUtils;
import com.milezo.sdk.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

class SearchHelper {
	/**
	 * Retrofit implementation of CallInterface, built once per helper by ServiceGenerator with the
	 * activity; every request method creates its call from it.
	 */
	private final CallInterface mCallInterface;
	/**
	 * Static, so it is shared by all SearchHelper instances; showToast can cancel a toast that
	 * another instance showed.
	 */
	private static Toast toast;

	/**
	 * Used as the Context for the manifest lookups and the connectivity checks.
	 */
	private final Activity mActivity;
	/**
	 * Raw Call holding the most recently created request; each request method overwrites it, so
	 * after two overlapping requests only the later one is referenced here.
	 */
	private Call mCall;

	SearchHelper(Activity activity) {
		mCallInterface = ServiceGenerator.createService(CallInterface.class, activity);
		this.mActivity = activity;
	}

	/**
	 * Text search by name. A null params, an invalid query or a null listener only logs and
	 * returns null, and the listener is not told. When isWithInCity is false, a missing location
	 * only produces a warning.
	 */
	Call requestSearch(final Params params, final OnSearchResult listener, final long requestTimeInMS, boolean isWithInCity) {
		if (params == null) {
			Log.e("PlacesSdk", "params is null");
			return null;
		}
		if (!StringUtils.isValidString(params.query)) {
			Log.e("PlacesSdk", "search query is null");
			return null;
		}
		if (listener == null) {
			Log.e("PlacesSdk", "listener is null");
			return null;
		}
		if (!isWithInCity) {
			if (params.location == null) {
				Log.e("PlacesSdk", "location [optional] is null, you will get random results");
			}
		}

		// When the key is missing, getAPIKeyFromMetaDataTag has already logged it; the listener
		// gets no callback here.
		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;

		// With no connection the listener receives a failure and the caller also gets null back.
		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}
		// A null city becomes the empty string, so the "city" parameter is still sent, with an
		// empty value, instead of being dropped by Retrofit.
		String city = "";
		if (params.city != null) {
			city = params.city;
		}


		// The within-city search sends name and city; the other branch sends name plus an output
		// field list. Both use the same search URL.
		if (isWithInCity) {
			mCall = mCallInterface.getSearchCallWithInCity(URLManager.getInstance().getUrlSearch(), api, params.query, city);
		} else {
			// Comma-separated list of response fields, sent as the "output" query parameter.
			String outputFields = "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng";
			mCall = mCallInterface.getSearchCallOnlyQuery(URLManager.getInstance().getUrlSearch(), api, params.query, outputFields);
		}

		// A 403 is handled before isSuccessful() and ends the callback after logging the server's
		// "message" field and reporting a failure to the listener.
		mCall.enqueue(new Callback<List<Place>>() {
			@Override
			public void onResponse(Call<List<Place>> call, Response<List<Place>> response) {

				if (response.code() == 403) {
					try {
						// The error body can be read once. I/O and JSON errors are only printed,
						// and the failure below is reported either way.
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				// A non-403 unsuccessful response is reported to the listener as a failure.
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				// Reached only for 2xx responses. The body is copied into a new ArrayList, and
				// that list is what the listener receives.
				if (response.isSuccessful()) {
					List<Place> places = response.body();
					final ArrayList<Place> afterFlter = new ArrayList<>();
					afterFlter.addAll(places);
					// For example, a body of [] gives size 0, so onSearchResultNotFound is called
					// with the request's own params and timestamp.
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						// If an error body is present, its toString() text is reported as a
						// failure too, so the listener can get not-found and then failure for one
						// request.
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<List<Place>> call, Throwable t) {
				// Network errors and exceptions thrown while building the request arrive here; t
				// is kept as the cause of the reported Exception.
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}

	/**
	 * Search around a point. Unlike the other methods, it does no checks on params, listener or
	 * location: params and params.location are dereferenced directly and must be non-null.
	 */
	Call requestSearchPoint(final Params params, final OnSearchResult listener, final long requestTimeInMS) {
		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;
		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}

		// identifyLatLong returns two values that are joined in array order; for example, [24.86,
		// 67.0] becomes "24.86;67.0".
		double[] latLongValues = CoordinateUtils.identifyLatLong(params.location.latitude, params.location.longitude);
		String location = latLongValues[0] + ";" + latLongValues[1];
		// Same field list as the name search plus subcat_name.
		String responseFields = "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng,subcat_name";
		mCall = mCallInterface.getSearchCallWithPoint(URLManager.getInstance().getUrlSearchPoint(), api, location, responseFields);
		mCall.enqueue(new Callback<SearchPoint>() {
			@Override
			public void onResponse(Call<SearchPoint> call, Response<SearchPoint> response) {
				// Same 403 handling as requestSearch: log the server message if the body parses,
				// then report "HTTP 403".
				if (response.code() == 403) {
					try {
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (response.isSuccessful()) {
					SearchPoint points = response.body();
					final ArrayList<Place> afterFlter = new ArrayList<>();
					// The places come from the SearchPoint wrapper via getPlaces(); an empty list
					// leads to onSearchResultNotFound.
					afterFlter.addAll(points.getPlaces());
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<SearchPoint> call, Throwable t) {
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}


	/**
	 * Name search on the optimize endpoint, with the same params, query and listener checks as
	 * requestSearch; location is optional here.
	 */
	Call requestOptimizeSearch(final Params params, final OnSearchResult listener, final long requestTimeInMS) {
		if (params == null) {
			Log.e("PlacesSdk", "params is null");
			return null;
		}
		if (!StringUtils.isValidString(params.query)) {
			Log.e("PlacesSdk", "search query is null");
			return null;
		}
		if (listener == null) {
			Log.e("PlacesSdk", "listener is null");
			return null;
		}


		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;

		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}
		// location stays null when params.location is absent; Retrofit omits null @Query values,
		// so the request then has no location parameter.
		String location = null;
		if (params.location != null) {
			double[] latLongValues = CoordinateUtils.identifyLatLong(params.location.latitude, params.location.longitude);
			location = latLongValues[0] + ";" + latLongValues[1];
		}
		// The version parameter is sent as the string "3".
		String version = "" + 3;
		String ouput = "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng";


		// The service method returns Call<ArrayList<Place>>. Because mCall is raw, the
		// Callback<List<Place>> below can be enqueued on it.
		mCall = mCallInterface.getOptimizeSearchCall(URLManager.getInstance().getUrlOptimizeSearchSearch(), api, params.query, location, version, ouput);


		mCall.enqueue(new Callback<List<Place>>() {
			@Override
			public void onResponse(Call<List<Place>> call, Response<List<Place>> response) {

				if (response.code() == 403) {
					try {
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (response.isSuccessful()) {
					List<Place> places = response.body();
					final ArrayList<Place> afterFlter = new ArrayList<>();
					afterFlter.addAll(places);
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<List<Place>> call, Throwable t) {
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}

	/**
	 * Reverse geocoding of a single location through the bulk endpoint. Params and listener are
	 * required; a null location only logs a warning.
	 */
	Call requestSearchReverse(final Params params, final OnSearchResult listener, final long requestTimeInMS) {
		if (params == null) {
			Log.e("PlacesSdk", "params is null");
			return null;
		}

		if (listener == null) {
			Log.e("PlacesSdk", "listener is null");
			return null;
		}

		if (params.location == null) {
			Log.e("PlacesSdk", "location [optional] is null, you will get random results");
		}

		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;
		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}

		// A one-element bulk request. Without a location, the element is sent with no point set.
		BulkReverseGeocode geocode = new BulkReverseGeocode();
		ArrayList<BulkReverseGeocode> listGecode = new ArrayList<>();
		if (params.location != null) {
			double[] latLongValues = CoordinateUtils.identifyLatLong(params.location.latitude, params.location.longitude);
			geocode.setPoint(latLongValues[0] + ";" + latLongValues[1]);
		}

		listGecode.add(geocode);
		String fields = "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng";
		// addressCount is fixed at 1, asking for one address for the point.
		mCall = mCallInterface.getReverseGeoCode(URLManager.getInstance().getUrlReverseGeoCode(), api, listGecode, 1, fields);
		mCall.enqueue(new Callback<List<ReverseGeoCodeResponse>>() {
			@Override
			public void onResponse(Call<List<ReverseGeoCodeResponse>> call, Response<List<ReverseGeoCodeResponse>> response) {

				if (response.code() == 403) {
					try {
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (response.isSuccessful()) {
					final ArrayList<Place> afterFlter = new ArrayList<>();
					// Any exception while walking the nested response, for example get(0) on an
					// empty list, is caught below and turned into onSearchResultNotFound.
					try {
					// Only the first response entry is used. Its lng goes to X and its lat goes to
					// Y on the Place.
					Place place = new Place();
					place.setAddress(response.body().get(0).getResponseData().getReverseGeoCodeData().getAddress());
					place.setAddressNearby(response.body().get(0).getResponseData().getReverseGeoCodeData().getAddressNearby());
					place.setArea(response.body().get(0).getResponseData().getReverseGeoCodeData().getArea());
					place.setCityName(response.body().get(0).getResponseData().getReverseGeoCodeData().getCityName());
					place.setSubArea(response.body().get(0).getResponseData().getReverseGeoCodeData().getSubArea());
					place.setProvince(response.body().get(0).getResponseData().getReverseGeoCodeData().getProvince());
					place.setName(response.body().get(0).getResponseData().getReverseGeoCodeData().getName());
					place.setX(response.body().get(0).getResponseData().getReverseGeoCodeData().getLng());
					place.setY(response.body().get(0).getResponseData().getReverseGeoCodeData().getLat());
					place.setCpd_address(response.body().get(0).getResponseData().getReverseGeoCodeData().getCpd_address());
					afterFlter.add(place);
					// afterFlter holds exactly one place at this point, so onSearchResult is the
					// branch taken.
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				} catch (Exception e) {
					listener.onSearchResultNotFound(params, requestTimeInMS);
				}
				}
			}

			@Override
			public void onFailure(Call<List<ReverseGeoCodeResponse>> call, Throwable t) {
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}

	/**
	 * Detail lookup for a point. Only params is checked: listener and params.location are used
	 * without a null check, so both must be non-null.
	 */
	Call requestNearbyUCDetail(final Params params, final OnSearchResult listener, final long requestTimeInMS) {
		if (params == null) {
			Log.e("PlacesSdk", "params is null");
			return null;
		}
		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;
		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}
		double[] latLongValues = CoordinateUtils.identifyLatLong(params.location.latitude, params.location.longitude);
		String location = latLongValues[0] + ";" + latLongValues[1];

		// Sent as a POST, with the key and point in the query string.
		mCall = mCallInterface.getNearbyUCDETAIL(URLManager.getInstance().getUrlUcDetail(), api, location);
		mCall.enqueue(new Callback<Place>() {
			@Override
			public void onResponse(Call<Place> call, Response<Place> response) {

				if (response.code() == 403) {
					try {
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (response.isSuccessful()) {
					Place place = response.body();
					final ArrayList<Place> afterFlter = new ArrayList<>();
					// The single returned Place is wrapped in a list, so the list size is 1 and
					// onSearchResult is called.
					afterFlter.add(place);
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<Place> call, Throwable t) {
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}

	/**
	 * Area detail lookup by name, optionally near a location. Unlike the search methods, the query
	 * is only checked for null, so an empty string passes.
	 */
	Call requestNearbyAreaDetail(final Params params, final OnSearchResult listener, final long requestTimeInMS) {
		if (params == null) {
			Log.e("PlacesSdk", "params is null");
			return null;
		}

		if (params.query == null) {
			Log.e("PlacesSdk", "Name can not be null");
			return null;
		}

		String api = getAPIKeyFromMetaDataTag(mActivity);
		if (!StringUtils.isValidString(api))
			return null;
		if (!isInternetConnectionAvailable(mActivity, false)) {
			listener.onSearchRequestFailure(new Exception("No Internet Connected!"));
			return null;
		}

		// The overload depends on whether a location is present. Without one, the point parameter
		// is left out of the request entirely.
		if (params.location != null) {
			double[] latLongValues = CoordinateUtils.identifyLatLong(params.location.latitude, params.location.longitude);
			String location = latLongValues[0] + ";" + latLongValues[1];
			mCall = mCallInterface.getNearbyAreaDETAIL(URLManager.getInstance().getUrlAreaDetail(), api, params.query, location);
		} else {
			mCall = mCallInterface.getNearbyAreaDETAIL(URLManager.getInstance().getUrlAreaDetail(), api, params.query);
		}

		mCall.enqueue(new Callback<ArrayList<Place>>() {
			@Override
			public void onResponse(Call<ArrayList<Place>> call, Response<ArrayList<Place>> response) {

				if (response.code() == 403) {
					try {
						String text = response.errorBody().string();
						if (StringUtils.isValidString(text)) {
							JSONObject jsonObject = new JSONObject(text);
							Log.e("PlacesSdk", jsonObject.get("message").toString());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (!response.isSuccessful()) {
					listener.onSearchRequestFailure(new Exception("HTTP " + response.code()));
					return;
				}
				if (response.isSuccessful()) {
					ArrayList<Place> places = response.body();
					final ArrayList<Place> afterFlter = new ArrayList<>();
					afterFlter.addAll(places);
					if (afterFlter.size() > 0) {
						listener.onSearchResult(afterFlter);
					} else {
						listener.onSearchResultNotFound(params, requestTimeInMS);
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							try {
								String error = errorBody.toString();
								listener.onSearchRequestFailure(new Exception(error));
							} catch (Exception e) {
								listener.onSearchRequestFailure(e);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Call<ArrayList<Place>> call, Throwable t) {
				t.printStackTrace();
				listener.onSearchRequestFailure(new Exception(t));
			}
		});
		return mCall;
	}


	/**
	 * Shows a toast and stores it in the shared static field. The previous toast is cancelled only
	 * when asked; otherwise both can be queued.
	 */
	private void showToast(Context context, String msg, int duration, boolean shouldCancelPrevious) {
		if (toast != null && shouldCancelPrevious) {
			toast.cancel();
		}
		toast = Toast.makeText(context, msg, duration);
		toast.show();
	}

	/**
	 * Returns true only when a ConnectivityManager exists, there is an active network and that
	 * network reports it is connected. Every caller in this class passes false, so no toast is
	 * shown from these paths.
	 */
	private boolean isInternetConnectionAvailable(Context context, boolean shouldShowToast) {
		boolean flag = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null)
			flag = networkInfo.isConnected();

		if (!flag && shouldShowToast) {
			showToast(context, context.getString(R.string.no_internet_connection), 1500, false);
		}
		return flag;
	}


	/**
	 * Get the api key from manifest tag
	 */
	private String getAPIKeyFromMetaDataTag(Context context) {
		// Returns null after logging in four cases: no meta-data bundle, no key entry, package not
		// found, or a NullPointerException during the lookup. The meta-data name comes from a
		// string resource, and an empty key passes here; callers reject it with isValidString.
		ApplicationInfo appInfo = null;
		String apiKey = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle aBundle = appInfo.metaData;
			if (aBundle == null) {
				Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_apikey));

				return null;
			}

			apiKey = aBundle.getString(context.getString(R.string.metadata_name_api_key));
			if (apiKey == null) {
				Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_apikey));

				return null;
			}

		} catch (PackageManager.NameNotFoundException e) {
			Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_apikey));

			return null;
		} catch (NullPointerException e) {
			Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_apikey));

			return null;
		}
		return apiKey;
	}

	/**
	 * Reads the origin value the same way, but rejects empty or invalid strings itself. It logs
	 * only when showError is true and returns null on every failure path.
	 */
	public static String getOriginFromMetaTag(Context context, boolean showError) {
		ApplicationInfo appInfo = null;
		String origin = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle aBundle = appInfo.metaData;
			if (aBundle == null) {
				if (showError)
					Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_origin));
				return null;
			}
			origin = aBundle.getString(context.getString(R.string.metadata_name_origin));
			// Unlike the API key lookup, this check also rejects strings that are present but not
			// valid, not just null.
			if (!StringUtils.isValidString(origin)) {
				if (showError)
					Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_origin));
				return null;
			}

		} catch (PackageManager.NameNotFoundException e) {
			if (showError)
				Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_origin));

			return null;
		} catch (NullPointerException e) {
			if (showError)
				Log.e("PlacesSdk", context.getString(R.string.error_message_invalid_origin));

			return null;
		}
		return origin;
	}

	/**
	 * The range is inclusive: 90 and -90 return true, 90.1 returns false, and NaN returns false
	 * because every comparison with NaN is false.
	 */
	public static boolean isLatitude(double latitude) {
		return (latitude >= -90 && latitude <= 90);
	}

	interface CallInterface {
		@GET
		Call<ArrayList<Place>> getSearchCall(@Url String url, @Query("apikey") String apikey, @Query("name") String searchQuery, @Query("location") String point);

		@GET
		Call<ArrayList<Place>> getOptimizeSearchCall(@Url String url, @Query("apikey") String apikey, @Query("name") String searchQuery, @Query("location") String point, @Query("version") String version, @Query("output") String output);

		@GET
		Call<SearchPoint> getSearchCallWithPoint(@Url String url, @Query("apikey") String apikey, @Query("point") String point, @Query("output") String output);

		@GET
		Call<ArrayList<Place>> getSearchCallWithInCity(@Url String url, @Query("apikey") String apikey, @Query("name") String searchQuery, @Query("city") String city);

		@GET
		Call<ArrayList<Place>> getSearchCallOnlyQuery(@Url String url, @Query("apikey") String apikey, @Query("name") String searchQuery, @Query("output") String output);

		/**
		 * The BulkReverseGeocode list is the request body, serialized by the converter set up when
		 * the service is created; the key, count and fields travel as query parameters.
		 */
		@POST
		Call<ArrayList<ReverseGeoCodeResponse>> getReverseGeoCode(@Url String url, @Query("apikey") String apikey, @Body ArrayList<BulkReverseGeocode> request, @Query("addressCount") int addressCount, @Query("output") String output);

		/**
		 * A POST with no body; every input goes in the query string.
		 */
		@POST
		Call<Place> getNearbyUCDETAIL(@Url String url, @Query("apikey") String apikey, @Query("point") String point);

		/**
		 * Overloaded with the method below; the two differ only in whether a point parameter is
		 * sent.
		 */
		@POST
		Call<ArrayList<Place>> getNearbyAreaDETAIL(@Url String url, @Query("apikey") String apikey, @Query("name") String name, @Query("point") String point);

		@POST
		Call<ArrayList<Place>> getNearbyAreaDETAIL(@Url String url, @Query("apikey") String apikey, @Query("name") String name);
	}
}
