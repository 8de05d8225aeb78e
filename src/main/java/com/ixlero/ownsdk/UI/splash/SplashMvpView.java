package com.ixlero.ownsdk.UI.splash;

/**
 * View side of SplashPresenter: told when the start-up data is loaded or has to be fetched again.
 */
public interface SplashMvpView {

    /** The app layout could not be loaded; message says why. */
    void onRetryApi(String message);

    /** The app layout is loaded; the versions come from the layout JSON ("1.0" when it has none). */
    void onResponse(String android_min_version, String android_store_version);
}
