/*
 * Sends a Storefront customerAccessTokenDelete mutation for the current user's access token and
 * reports the outcome to a MoreMvpView. hideProgress is always called first, followed by exactly
 * one of onUserError, onResponse or onFailure.
 */
package com.ixlero.ownsdk.UI.Dashboard.more;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Utils.UserHelper;

import kotlin.Unit;

/**
 * Signs the customer out: the store deletes the customer's access token; the More tab then
 * clears what the device keeps of the customer (onResponse).
 */
public class MorePresenter {
    MoreMvpView moreMvpView;

    public MorePresenter(MoreMvpView moreMvpView) {
        this.moreMvpView = moreMvpView;
    }

    public void logout() {
        // Needs a current user. The token is read once, when logout is called.
        String accessToken = UserHelper.getCurrentUser().getAccess_token();
        Storefront.MutationQuery query = Storefront.mutation(root -> root.customerAccessTokenDelete(accessToken, payload -> payload.deletedAccessToken()));

        // enqueue runs the mutation asynchronously. The callback is a Kotlin function type, so the
        // lambda has to return Unit.INSTANCE.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            moreMvpView.hideProgress();
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (success.getResponse().getHasErrors()) {
                    moreMvpView.onUserError(success.getResponse().getFormattedErrorMessage());
                } else {
                    // A token the store no longer knows is signed out all the same.
                    moreMvpView.onResponse();
                }
            } else {
                // Any non-Success result lands here, and no error detail is passed on.
                moreMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }
}
