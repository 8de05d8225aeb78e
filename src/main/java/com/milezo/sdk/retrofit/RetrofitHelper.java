/*
 * Tracks issued Retrofit calls in FIFO order, each with its params and request time, and holds the
 * single listener that SearchManager sets. enqueue only records a call. dequeue cancels tracked
 * calls and reports each one through onSearchRequestCancel, with the params and time it was
 * recorded with. Entries leave the queue only through dequeue.
 */
package com.milezo.sdk.retrofit;

import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;

import java.util.ArrayDeque;
import java.util.Queue;

import retrofit2.Call;

public class RetrofitHelper {

    private Queue<MyCall> mQueueCalls = new ArrayDeque<>();
    private OnSearchResult mListener;

    public RetrofitHelper() {

    }

    public boolean enqueue(Call call, Params params, long requestTimeInMS) {
        // A null call is not tracked and false is returned; SearchManager does not read the
        // result.
        if (call == null) return false;
        mQueueCalls.add(new MyCall(call, params, requestTimeInMS));
        return true;
    }

    /**
     * With isAll true every entry is cancelled, oldest first; with false only the oldest entry is.
     * An empty queue returns early, which keeps poll from yielding null below.
     */
    public void dequeue(boolean isAll) {
        if (mQueueCalls == null || mQueueCalls.size() <= 0) return;
        if (isAll) {
            while (!mQueueCalls.isEmpty()) {
                MyCall construct = mQueueCalls.poll();
                if (construct.call != null) {
                    construct.call.cancel();
                }

                // Checked for each entry, so after removeListener the calls are still cancelled
                // but nothing is reported.
                if (mListener != null) {
                    mListener.onSearchRequestCancel(construct.params, construct.requestTimeInMS);
                }

            }
        } else {
            MyCall construct = mQueueCalls.poll();
            if (construct.call != null) {
                construct.call.cancel();
            }

            if (mListener != null) {
                mListener.onSearchRequestCancel(construct.params, construct.requestTimeInMS);
            }
        }

    }

    public void cancelPendingRequests() {
        dequeue(true);
    }

    public void setListener(OnSearchResult listener) {
        mListener = listener;
    }

    public OnSearchResult getListener() {
        return mListener;
    }

    public void removeListener() {
        mListener = null;
    }

    /**
     * Pairs a call with the params and time that are handed back to the listener when it is
     * cancelled.
     */
    private class MyCall {
        Call call;
        Params params;
        long requestTimeInMS;

        MyCall(Call mCall, Params mParams, long mRequestTimeInMS) {
            call = mCall;
            params = mParams;
            requestTimeInMS = mRequestTimeInMS;
        }
    }

}
