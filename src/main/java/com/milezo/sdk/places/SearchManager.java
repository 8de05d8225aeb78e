/*
 * Runs place-search requests for one Activity. Each public request method stores the caller's
 * listener in a shared RetrofitHelper. A private task method then stamps the current time, has a
 * fresh SearchHelper build the matching Retrofit call, cancels every call the helper still tracks
 * and records the new one, so after a successful run only the newest call is tracked. The
 * timestamp travels with the call and is reported back if that call is later cancelled. onCreate
 * starts an asynchronous OkHttp probe that decides which base URL URLManager hands out, and
 * onDestroy drops the listener and the helper.
 */
package com.milezo.sdk.places;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.milezo.sdk.retrofit.RetrofitHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public class SearchManager {

    private final long IDLE_TIME = 3000;
    /**
     * Start time of the latest request in epoch milliseconds; every task method overwrites it and
     * passes it to both SearchHelper and RetrofitHelper along with the call.
     */
    private long lastRequestTimeInMillis = 0;
    private Activity mActivity;
    private RetrofitHelper retrofitHelper;

    public SearchManager(Activity context) {
        mActivity = context;
        retrofitHelper = new RetrofitHelper();

    }

    /**
     * Same path as requestIn, except that false is passed as the isIN flag to
     * SearchHelper.requestSearch.
     */
    public void request(Params params, OnSearchResult listener) {
        // The listener is replaced before the task runs, so cancellations of older calls triggered
        // by this request are reported to this new listener rather than to the one that started
        // them.
        retrofitHelper.setListener(listener);
        requestTasks(params, false);
    }

    public void requestWithPoint(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasksWithPoint(params);
    }

    public void requestIn(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasks(params, true);
    }


    public void requestOptimizeSearch(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasksOptimizeSearch(params);
    }

    public void requestNearbyAdminArea(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasksNearBy(params);
    }

    public void requestAreaDetail(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasksAreaDetail(params);
    }

    public void requestReverse(Params params, OnSearchResult listener) {
        retrofitHelper.setListener(listener);
        requestTasksReverse(params);
    }

    /**
     * Exceptions from building or recording the call are printed and swallowed, so the listener
     * gets no callback for them. Example: a request at 1000 ms followed by one at 1500 ms; the
     * second run cancels the first entry, reports onSearchRequestCancel with the first params and
     * 1000, and leaves only the 1500 ms call queued.
     */
    private void requestTasks(Params params, boolean isIN) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestSearch(params, retrofitHelper.getListener(), lastRequestTimeInMillis, isIN);
            // Cancelling must come before enqueueing; in the other order dequeue(true) would also
            // cancel and report the call just built.
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the four task methods below repeat requestTasks step for step: timestamp, build,
     * cancel, enqueue. Only the SearchHelper builder they call differs.
     */
    private void requestTasksWithPoint(Params params) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestSearchPoint(params, retrofitHelper.getListener(), lastRequestTimeInMillis);
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTasksOptimizeSearch(Params params) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestOptimizeSearch(params, retrofitHelper.getListener(), lastRequestTimeInMillis);
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTasksNearBy(Params params) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestNearbyUCDetail(params, retrofitHelper.getListener(), lastRequestTimeInMillis);
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTasksAreaDetail(Params params) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestNearbyAreaDetail(params, retrofitHelper.getListener(), lastRequestTimeInMillis);
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTasksReverse(Params params) {
        try {
            lastRequestTimeInMillis = System.currentTimeMillis();
            SearchHelper helper = new SearchHelper(mActivity);
            Call callSearch = helper.requestSearchReverse(params, retrofitHelper.getListener(), lastRequestTimeInMillis);
            cancelPendingRequests();
            retrofitHelper.enqueue(callSearch, params, lastRequestTimeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every tracked call, and each cancelled entry is reported to the current listener if
     * one is set.
     */
    public void cancelPendingRequests() {
        retrofitHelper.dequeue(true);
    }

    /**
     * Afterwards retrofitHelper is null, so any request method or cancelPendingRequests would
     * throw NullPointerException outside their try blocks. Tracked calls are not cancelled here.
     */
    public void onDestroy() {
        retrofitHelper.removeListener();
        retrofitHelper = null;
    }


    private CachePolicy cachePolicy;

    /**
     * The probe is asynchronous, so requests made before it answers use whatever URLManager
     * returns at that moment, which is BASE_URL1 if no base has been chosen yet.
     */
    public void onCreate() {
        executeFallbackMechanism(mActivity);
    }


    // Probes the status endpoint and switches to the secondary base URL if the primary is unreachable.
    private void executeFallbackMechanism(Context context) {

        // A plain client with default settings is built for every probe, including the retry after
        // a failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Request request = new Request.Builder()
                .url(URLManager.getInstance().getUrlHaproxyStatus())
                .build();

        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // onFailure means no HTTP response at all, such as a connection or I/O error; HTTP
                // error statuses arrive in onResponse. On the first server the manager switches to
                // the second and probes again, this time against the second server's status path,
                // because getUrlHaproxyStatus reads the updated base. If that also fails it resets
                // to the first server and logs, so one chain makes at most two probes.
                if (URLManager.BASE_URL_CONSTANT == 0) {
                    URLManager.getInstance().updateBaseUrl(1);
                    executeFallbackMechanism(context);
                } else {
                    URLManager.getInstance().updateBaseUrl(0);
                    Log.e("PlacesSdk", "Service not available. Servers are currently down");
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // Any response, whatever its status code, keeps the current index, and the call
                // also sets BASE_URL to a non-null value. These callbacks run on OkHttp's
                // background threads, not on the Activity's main thread.
                if (URLManager.BASE_URL_CONSTANT == 0) {
                    URLManager.getInstance().updateBaseUrl(0);
                } else {
                    URLManager.getInstance().updateBaseUrl(1);
                }
            }
        });
    }

    /**
     * Builds a client that follows redirects, including switches between HTTP and HTTPS. It waits
     * up to 10 s to connect or write and 30 s to read, and caches responses in the app cache
     * directory up to 50 * 1024 * 1024 = 52,428,800 bytes. The cachePolicy field is filled only on
     * the first call and kept afterwards.
     */
    private OkHttpClient getUnsafeOkhttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.cache(new Cache(context.getCacheDir(), 50 * 1024 * 1024));
        if (cachePolicy == null) {
            cachePolicy = new CachePolicy() {
                @Override
                public CacheControl apply(HttpUrl url) {
                    return null;
                }
            };
        }
        return builder.build();
    }


    /*
     *
     * Restricts sockets created by the delegate factory to TLS 1.2
     *
     * */
    class Tls12SocketFactory extends SSLSocketFactory {

        /**
         * setEnabledProtocols replaces the whole enabled list, so this array leaves TLS 1.2 as the
         * single enabled version.
         */
        private final String[] TLS_V12_ONLY = {"TLSv1.2"};

        /**
         * Does the real socket creation; each createSocket override forwards its arguments to it
         * unchanged and only post-processes the result.
         */
        final SSLSocketFactory delegate;

        public Tls12SocketFactory(SSLSocketFactory base) {
            this.delegate = base;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return patch(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            return patch(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return patch(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * Only SSLSocket instances are changed, and other sockets are returned as they are. If the
         * platform does not support TLS 1.2, setEnabledProtocols throws IllegalArgumentException,
         * which propagates out of createSocket.
         */
        private Socket patch(Socket s) {
            if (s instanceof SSLSocket) {
                ((SSLSocket) s).setEnabledProtocols(TLS_V12_ONLY);
            }
            return s;
        }
    }

}
