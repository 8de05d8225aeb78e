/*
 * Results of MorePresenter.logout: a store error message, success, or a transport failure.
 * hideProgress is called before each of them.
 */
package com.ixlero.ownsdk.UI.Dashboard.more;

/**
 * Callbacks of MorePresenter to the More tab.
 */
public interface MoreMvpView {

    /** The store refused the request; the message says why. */
    void onUserError(String message);

    /** Signed out. */
    void onResponse();

    void hideProgress();

    void onFailure();
}
