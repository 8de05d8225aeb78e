/*
 * Callbacks ProfilePresenter makes when a request finishes. Each outcome calls onHideProgress
 * first and then exactly one result method.
 */
package com.ixlero.ownsdk.UI.Dashboard.account;

/**
 * View side of ProfilePresenter, shared by the profile and address screens.
 */
public interface ProfileMvpView {

    /**
     * Carries the first error message the server or the store returned.
     */
    void onCustomerError(String message);

    /** The profile was saved; the current user already holds the new values. */
    void onProfileUpdate();

    /** The account was deleted on the server. */
    void onProfileDelete();

    /** An address was saved ("create", "update") or removed ("delete"). */
    void onAddressUpdate(String type);

    void onHideProgress();

    /**
     * A failed request or an unreadable response, with no message to show.
     */
    void onFailure();
}
