/*
 * Each public method builds one request, enqueues it asynchronously and reports through the view
 * passed to the constructor. The presenter keeps no other state, so calls are independent and
 * their replies arrive in whatever order the network returns them. Storefront mutations go through
 * ShopifyClient's GraphQL client, while the order, payment-customer and loyalty calls go through
 * Retrofit clients whose JsonElement bodies are re-parsed with org.json. The checkout path is
 * webCheckOut, which saves the new cart via UserHelper and hands its id to the view, and then
 * getOrderFromCheckoutId with that id. Static state in Constants and UserHelper is read for the
 * signed-in user, the order key and the entered phone, and written for the parsed order and the
 * loyalty number.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import android.util.Log;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.ApiClient.ShopSmartApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.UI.Dashboard.account.ProfilePresenter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Work behind the contact and shipping screen: the web checkout (a store cart whose checkout URL
 * the checkout sheet opens, and the order it ends in), a new saved address, the phone number of a
 * signed-in customer, the guest's SafePay customer and the loyalty program's options.
 */
public class InformationPresenter {
    /**
     * The only state; every reply is reported here, including replies that arrive after a long
     * delay.
     */
    InformationMvpView informationMvpView;

    public InformationPresenter(InformationMvpView informationMvpView) {
        this.informationMvpView = informationMvpView;
    }

    /**
     * Creates a store cart from the cart items with the buyer's contact and first order address
     * (when entered) and hands its checkout URL to the view.
     */
    public void webCheckOut(User user, ArrayList<CartData> cartDataArrayList) {
        // One line per cart item, identified by the selected variant's original id and carrying
        // its quantity; an empty cart gives an empty line list.
        List<Storefront.CartLineInput> lines = new ArrayList<>();
        for (CartData cartData : cartDataArrayList) {
            Storefront.CartLineInput line = new Storefront.CartLineInput(new ID(cartData.getSelectVariant().getOriginalId()));
            line.setQuantity(cartData.getProductQuantity());
            lines.add(line);
        }

        Storefront.CartBuyerIdentityInput buyerIdentity = new Storefront.CartBuyerIdentityInput();
        // Email and phone are set only when non-empty, so blank contact fields stay unset instead
        // of being sent as empty strings.
        if (!user.getEmail().isEmpty()) {
            buyerIdentity.setEmail(user.getEmail());
        }
        if (!user.getPhone_number().isEmpty()) {
            buyerIdentity.setPhone(user.getPhone_number());
        }
        // The stored user's access token is attached only when its login flag is the string
        // "true", which ties the cart to the signed-in customer.
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            buyerIdentity.setCustomerAccessToken(UserHelper.getCurrentUser().getAccess_token());
        }
        // Only the first order address is sent as a delivery preference; the name and phone on it
        // come from the user, not from the address.
        if (user.getOrderAddressDataArrayList().size() > 0) {
            AddressData address = user.getOrderAddressDataArrayList().get(0);
            List<Storefront.DeliveryAddressInput> addresses = new ArrayList<>();
            addresses.add(new Storefront.DeliveryAddressInput()
                    .setDeliveryAddress(new Storefront.MailingAddressInput()
                            .setAddress1(address.getStreetAddress())
                            .setAddress2(address.getStreetAddressOptional())
                            .setCity(address.getCityName())
                            .setCountry(address.getCountryName())
                            .setFirstName(user.getFirst_name())
                            .setLastName(user.getLast_name())
                            .setPhone(user.getPhone_number())
                            .setProvince(address.getProvince())
                            .setZip(address.getPostalCode())));
            buyerIdentity.setDeliveryAddressPreferences(addresses);
        }

        // Two attributes tag the cart with the app platform and Constants.version_name.
        List<Storefront.AttributeInput> attributes = new ArrayList<>();
        attributes.add(new Storefront.AttributeInput("minionfy_app_type", "android"));
        attributes.add(new Storefront.AttributeInput("minionfy_app_version", Constants.version_name));
        Storefront.CartInput input = new Storefront.CartInput()
                .setAttributes(attributes)
                .setLines(lines)
                .setBuyerIdentity(buyerIdentity);

        // The reply selects only the cart's checkout URL and the user errors' field and message;
        // the result handler below reads nothing else from the payload.
        Storefront.MutationQuery query = Storefront.mutation(Constants.directives, mutationQuery -> mutationQuery
                .cartCreate(arguments -> arguments
                                .input(input),
                        payload -> payload
                                .cart(cart -> cart
                                        .checkoutUrl())
                                .userErrors(userError -> userError
                                        .field()
                                        .message())));

        // The progress indicator is hidden for every outcome. Checks then run in order:
        // GraphQL-level errors, a missing payload or cart, user errors (only the first message is
        // shown), and finally success.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            informationMvpView.onHideProgress();
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (success.getResponse().getHasErrors()) {
                    informationMvpView.onFailure("Checkout", success.getResponse().getFormattedErrorMessage());
                } else {
                    Storefront.CartCreatePayload payload = success.getResponse().getData().getCartCreate();
                    if (payload == null || payload.getCart() == null) {
                        informationMvpView.onFailure("Checkout", Constants.getReturnError(""));
                    } else if (payload.getUserErrors().size() > 0) {
                        informationMvpView.onFailure("Checkout", payload.getUserErrors().get(0).getMessage());
                    } else {
                        Storefront.Cart cart = payload.getCart();
                        // The cart id and URL are saved before the view is told, so they are
                        // already stored when the checkout sheet opens.
                        UserHelper.saveShopifyCart(cart.getId().toString(), cart.getCheckoutUrl());
                        informationMvpView.onWebCheckOut(user, cart.getCheckoutUrl(), cart.getId().toString());
                    }
                }
            } else {
                informationMvpView.onFailure("Checkout", Constants.getReturnError(""));
            }
            // The SDK's Kotlin callback must return Unit.
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the order that a finished web checkout produced, by its id, with the buyer's email
     * and phone (the signed-in customer's when logged in).
     */
    public void getOrderFromCheckoutId(User user, String checkoutId, boolean isLogin) {
        // When logged in, the lookup uses the saved customer's email and phone instead of the ones
        // on the user that was passed in.
        User buyer = isLogin ? UserHelper.getCurrentUser() : user;
        RestApiClient.getClient(RestApiClient.order_url).getFetchOrderFromId(RestApiClient.payment_api_key, checkoutId, buyer.getEmail(), buyer.getPhone_number()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                informationMvpView.onHideProgress();
                // Retrofit leaves body() null on a non-2xx reply, so such a reply fails with its
                // HTTP code, for example getReturnError("500").
                if (response.body() == null) {
                    informationMvpView.onFailure("Order", Constants.getReturnError("" + response.code()));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Only a present "status" equal to "1" counts as success; anything else falls
                    // back to the first message under "errors".
                    if (!jsonObject.isNull("status") && jsonObject.getString("status").equals("1")) {
                        // The view receives Constants.guestOrder as it stands after
                        // parseOrderObject has handled "data", so these two steps must stay in
                        // this order.
                        Constants.parseOrderObject(jsonObject.getJSONObject("data"));
                        informationMvpView.onOrderFromCheckOut(Constants.guestOrder);
                    } else {
                        informationMvpView.onFailure("Order", firstError(jsonObject, Constants.getReturnError("" + response.code())));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a "data" that is not an object, ends in the generic error
                    // instead of a crash.
                    e.printStackTrace();
                    informationMvpView.onFailure("Order", Constants.getReturnError(""));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                informationMvpView.onHideProgress();
                // Retrofit calls this on network or conversion failure; the exception's localized
                // message is passed on unchanged and may be null.
                informationMvpView.onFailure("Order", t.getLocalizedMessage());
            }
        });
    }

    /** Saves a new address on the signed-in customer's address book. */
    public void createAddress(User user, AddressData addressData) {
        // The address mutation is built by ProfilePresenter.createAddressQuery, so both screens
        // send the same request.
        Storefront.MutationQuery query = ProfilePresenter.createAddressQuery(user, addressData);

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            informationMvpView.onHideProgress();
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (success.getResponse().getHasErrors()) {
                    informationMvpView.onFailure("Address", success.getResponse().getFormattedErrorMessage());
                } else {
                    Storefront.CustomerAddressCreatePayload payload = success.getResponse().getData().getCustomerAddressCreate();
                    if (payload.getCustomerUserErrors().size() > 0) {
                        informationMvpView.onFailure("Address", payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        // originalId keeps the id exactly as returned; id keeps the part of
                        // Constants.decodeString(id) before the first "?", or the whole decoded
                        // string when there is no "?".
                        String id = payload.getCustomerAddress().getId().toString();
                        addressData.setOriginalId(id);
                        addressData.setId(Constants.decodeString(id).split("\\?")[0]);
                        // The same AddressData object that was passed in, now carrying both ids,
                        // goes to the view.
                        informationMvpView.onAddressCreated(addressData);
                    }
                }
            } else {
                informationMvpView.onFailure("Address", Constants.getReturnError(""));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Saves the phone number entered at checkout on a signed-in customer who has none. The screen
     * goes on without waiting, so the outcome is only kept on the saved user.
     */
    public void updateProfile(User user) {
        User currentUser = UserHelper.getCurrentUser();
        // The update is authorized with the stored current user's token, but the phone comes from
        // the user that was passed in.
        Storefront.CustomerUpdateInput input = new Storefront.CustomerUpdateInput().setPhone(user.getPhone_number());
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerUpdate(currentUser.getAccess_token(), input, (customerUpdateQuery) -> customerUpdateQuery
                .customer((customerQuery) -> customerQuery
                        .phone())
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));

        // No view method is called on any outcome; failures are only logged.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                // Success needs both no GraphQL errors and an empty customerUserErrors list; only
                // then is the locally saved user changed.
                if (!success.getResponse().getHasErrors() && success.getResponse().getData().getCustomerUpdate().getCustomerUserErrors().size() == 0) {
                    // The saved user is read again when the reply arrives, and only its phone and
                    // phone-found flag are changed before it is written back.
                    User savedUser = UserHelper.getCurrentUser();
                    savedUser.setPhone_number(user.getPhone_number());
                    savedUser.setPhoneNumberFound(true);
                    UserHelper.saveCurrentUser(savedUser);
                } else {
                    Log.e("updateProfile", "The phone number was not saved");
                }
            } else {
                Log.e("onFailure", "Failed to update the phone number");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Creates a SafePay customer for the buyer so that cards can be saved and charged; the view
     * gets the buyer with the customer token.
     */
    public void createGuestSafePayCustomer(User user) {
        // Sends the buyer's names, email and phone, the shop's country code and a true flag to the
        // client built on SafePayClient.dev_url.
        SafePayClient.getClient(SafePayClient.dev_url).createCustomer(user.getFirst_name(), user.getLast_name(), user.getEmail(), user.getPhone_number(), Constants.shop_country_code, true, RestApiClient.payment_api_key).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                informationMvpView.onHideProgress();
                if (response.body() == null) {
                    informationMvpView.onFailure("Payment", Constants.getReturnError("" + response.code()));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("status").equals("1")) {
                        // The token from the reply is stored on the same User object that was
                        // passed in, and that object is what the view receives.
                        user.setSafePayPaymentToken(jsonObject.getString("token"));
                        informationMvpView.onResponseSafePayGuest(user);
                    } else {
                        // A status other than "1" shows the first non-empty "errors" message, or
                        // the HTTP-code error when there is none.
                        informationMvpView.onFailure("Payment", firstError(jsonObject, Constants.getReturnError("" + response.code())));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    informationMvpView.onFailure("Payment", Constants.getReturnError(""));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                informationMvpView.onHideProgress();
                informationMvpView.onFailure("Payment", t.getLocalizedMessage());
            }
        });
    }

    /** Reads the loyalty program's store options; the view decides from the reply text. */
    public void getShopSmartOptions() {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).getStoreOptions("YOUR_STORE_SESSION_COOKIE").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                informationMvpView.onHideProgress();
                // The reply is passed on as raw text; a null body, such as on a non-2xx reply,
                // becomes "" instead of a failure callback.
                informationMvpView.onShopSmartOptionResponse(response.body() == null ? "" : response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                informationMvpView.onHideProgress();
                informationMvpView.onFailure("Loyalty", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Looks up the loyalty customer of the phone number entered at checkout; a known customer's
     * number is kept for the checkout screen's loyalty section.
     */
    public void checkLoyaltyCustomerExisting() {
        // The phone is read from Constants.enterUser when the call starts, so it must be set
        // beforehand; this same value is stored on success.
        String phone_number = Constants.enterUser.getPhone_number();
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).getCustomerExisting("YOUR_STORE_SESSION_COOKIE", phone_number, "app", UserHelper.getOrderKey()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                informationMvpView.onHideProgress();
                try {
                    if (response.body() == null) {
                        informationMvpView.onFailure("Loyalty", Constants.getReturnError("" + response.code()));
                        return;
                    }
                    JSONObject object = new JSONObject(response.body().toString());
                    // A missing "error" counts as false and a missing "code" as 0, and a code of 0
                    // fails the check below.
                    boolean error = !object.isNull("error") && object.getBoolean("error");
                    int code = object.isNull("code") ? 0 : object.getInt("code");
                    // This default text is also the failure message when the reply has no
                    // "message".
                    String message = object.isNull("message") ? "There was an communication error. Please try again" : object.getString("message");
                    // All four conditions must hold. Example:
                    // {"error":false,"code":200,"message":"success","data":{...}} passes, because
                    // the message is compared ignoring case.
                    if (!error && code == 200 && message.equalsIgnoreCase("Success") && !object.isNull("data")) {
                        JSONObject data = object.getJSONObject("data");
                        // A customer counts as existing when data.success is true and
                        // "returnvalue" is absent, null or 0; for example
                        // {"success":true,"returnvalue":1} leaves the number unset. Either way no
                        // view method besides onHideProgress is called.
                        boolean exists = !data.isNull("success") && data.getBoolean("success") && (data.isNull("returnvalue") || data.getInt("returnvalue") == 0);
                        if (exists) {
                            Constants.loyaltyCustomerNumber = phone_number;
                        }
                    } else {
                        informationMvpView.onFailure("Loyalty", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or fields of the wrong type end in the same default message.
                    informationMvpView.onFailure("Loyalty", "There was an communication error. Please try again");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                informationMvpView.onHideProgress();
                informationMvpView.onFailure("Loyalty", t.getLocalizedMessage());
            }
        });
    }

    /** The first non-empty message under "errors", else the fallback. */
    private String firstError(JSONObject jsonObject, String fallback) throws JSONException {
        if (!jsonObject.isNull("errors")) {
            JSONObject errors = jsonObject.getJSONObject("errors");
            Iterator<String> keys = errors.keys();
            while (keys.hasNext()) {
                String message = errors.getString(keys.next());
                if (!message.isEmpty()) {
                    return message;
                }
            }
        }
        return fallback;
    }
}
