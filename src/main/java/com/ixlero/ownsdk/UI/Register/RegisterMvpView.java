/*
 * RegisterFragment implements this; its onCustomerError and onResponse move their work to the UI
 * thread themselves.
 */
package com.ixlero.ownsdk.UI.Register;

import com.ixlero.ownsdk.Data.User;

/**
 * View side of RegisterPresenter: sign-in, account creation, activation and password reset.
 */
public interface RegisterMvpView {

    /** code "redirectToLogin" means the account exists and the user should sign in instead. */
    void onCustomerError(String message, String code);

    /** Signed in; fromActivity is the value the screen gave the presenter. */
    void onResponse(String fromActivity, User user);

    /** The reset e-mail was sent. */
    void onPasswordReset();

    void onHideProgress();

    /**
     * A failed request that carries no message for the user.
     */
    void onFailure();
}
