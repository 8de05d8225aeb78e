/*
 * Handles customer sign-up, login, profile loading, password recovery and account activation
 * against the Shopify Storefront GraphQL API, and reports every outcome to the view given to the
 * constructor. Each public flow builds a query or mutation and enqueues it on the shared graph
 * client. Its callback either hides progress and passes the first error on, or copies the returned
 * customer into a User: tags, addresses with coordinates read from tags, a Base64 payment token
 * and a discount-usage metafield. Sign-up and activation then call loginAccount to get an access
 * token, and loginAccount can call customerInfo to load the full profile of an existing customer.
 * Separate REST calls send the merged tags, the push token and payment-customer state to back-end
 * services without telling the view anything.
 */
package com.ixlero.ownsdk.UI.Register;

import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no state of its own beyond the view reference; each flow builds its own User and passes it
 * down the chain of callbacks, so callers only start a flow and wait for a view callback.
 */
public class RegisterPresenter {
    /**
     * Every path that ends a flow calls onHideProgress before the result method, so the view can
     * rely on its progress indicator being dismissed whether the flow ends in onResponse,
     * onCustomerError, onPasswordReset or onFailure.
     */
    RegisterMvpView registerMvpView;

    public RegisterPresenter(RegisterMvpView registerMvpView) {
        this.registerMvpView = registerMvpView;
    }

    // region customer create

    public void createAccount(String fromActivity, String firstName, String lastName, String phoneNo, String email, String password) {
        // Asks for two metafields by key within the app's namespace; only the discount-limit entry
        // is read back from getMetafields below, while the token is read through the separate
        // single metafield selection.
        List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_token").setNamespace("tech_andaz_app"));
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_discount_limit").setNamespace("tech_andaz_app"));
        // Marketing consent is always sent as true, and the phone number is passed on exactly as
        // the caller supplied it.
        Storefront.CustomerCreateInput input = new Storefront.CustomerCreateInput(email, password).setFirstName(firstName).setLastName(lastName).setAcceptsMarketing(true).setPhone(phoneNo);

        // Selects every customer field that the success branch copies into User; when a field is
        // added to or removed from that mapping, change this selection to match so the mapping
        // never reads a field the response lacks.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerCreate(input, (customerCreateQuery) -> customerCreateQuery.customer((customerQuery) -> customerQuery
                        .id()
                        .email()
                        .firstName()
                        .lastName()
                        .displayName()
                        .phone()
                        .tags()
                        .metafield("customer_token", new Storefront.CustomerQuery.MetafieldArgumentsDefinition() {
                            // Restricts the single customer_token metafield lookup to the app
                            // namespace, so a key of the same name in another namespace is not
                            // returned.
                            @Override
                            public void define(Storefront.CustomerQuery.MetafieldArguments args) {
                                args
                                        .namespace("tech_andaz_app");
                            }
                        }, new Storefront.MetafieldQueryDefinition() {
                            @Override
                            public void define(Storefront.MetafieldQuery query) {
                                // Selects the metafield value that is Base64-decoded into the
                                // payment token after a successful sign-up.
                                query
                                        .key()
                                        .namespace()
                                        .type()
                                        .key()
                                        .value();
                            }
                        })
                        .metafields(identifiers, (metafieldQuery) -> metafieldQuery
                                .key()
                                .namespace()
                                .type()
                                .key()
                                .value())
                        .addresses(arg -> arg.first(250), (addressQuery) -> addressQuery
                                .edges((edgeQuery) -> edgeQuery
                                        .node((addressUserQuery) -> addressUserQuery
                                                .address1()
                                                .address2()
                                                .city()
                                                .country()
                                                .zip()
                                                .company()
                                                .latitude()
                                                .longitude()))))
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));

        // The callback returns Unit.INSTANCE because the client's enqueue takes a Kotlin function
        // type; every branch ends at that single return.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                // GraphQL-level errors take precedence over customerUserErrors; only the first
                // message reaches the view, with an empty action string.
                if (successResult.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message(), "");
                } else {
                    // Validation problems such as a taken email arrive here as customerUserErrors
                    // inside an otherwise successful response, and only the first one is shown.
                    List<Storefront.CustomerUserError> errors = successResult.getResponse().getData().getCustomerCreate().getCustomerUserErrors();
                    if (errors.size() > 0) {
                        registerMvpView.onHideProgress();
                        // A first error whose message contains "We have sent an email" gets the
                        // action "redirectToLogin", so the view can send the person to the login
                        // screen instead of only showing the message; any other message gets an
                        // empty action.
                        if (errors.get(0).getMessage().contains("We have sent an email")) {
                            registerMvpView.onCustomerError(errors.get(0).getMessage(), "redirectToLogin");
                        } else {
                            registerMvpView.onCustomerError(errors.get(0).getMessage(), "");
                        }
                    } else {
                        Storefront.CustomerCreatePayload successCustomer = successResult.getResponse().getData().getCustomerCreate();
                        Storefront.Customer customer = successCustomer.getCustomer();
                        User user = new User();
                        // The raw GraphQL id is kept as original_id, and the value derived from it
                        // by Constants.decodeString becomes user_id, which the REST calls in this
                        // class send as the customer identifier.
                        user.setOriginal_id(customer.getId().toString());
                        user.setUser_id(Constants.decodeString(customer.getId().toString()));
                        user.setFirst_name(customer.getFirstName());
                        user.setLast_name(customer.getLastName());
                        user.setFull_name(customer.getDisplayName());
                        user.setEmail(customer.getEmail());
                        user.setPhone_number(customer.getPhone());
                        // phoneNumberFound is only ever set to true here; an empty or null phone
                        // leaves whatever the new User holds.
                        if (customer.getPhone() != null && !customer.getPhone().isEmpty()) {
                            user.setPhoneNumberFound(true);
                        }

                        // Keeps the plain password on the User passed on to the view; loginAccount
                        // receives it again separately as an argument.
                        user.setPassword(password);

                        // Copies the tags into a new list so the marker tags appended below change
                        // only the User; null tags give an empty list.
                        user.customerTagsDataArrayList = new ArrayList<>();
                        if (customer.getTags() != null) {
                            user.customerTagsDataArrayList.addAll(customer.getTags());
                        }
                        // Makes sure the three marker tags are present. For example, tags ["VIP",
                        // "Android"] become ["VIP", "Android", "App User", third marker]. Tags
                        // that are already present are not added again, and duplicates already in
                        // the list stay.
                        boolean androidFound = false;
                        boolean appUserFound = false;
                        boolean minionfyFound = false;
                        for (String tag : user.getCustomerTagsDataArrayList()) {
                            if (tag.equals("Android")) {
                                androidFound = true;
                            }
                            if (tag.equals("App User")) {
                                appUserFound = true;
                            }
                            if (tag.equals("Minionfy")) {
                                minionfyFound = true;
                            }
                        }
                        if (!androidFound) {
                            user.customerTagsDataArrayList.add("Android");
                        }
                        if (!appUserFound) {
                            user.customerTagsDataArrayList.add("App User");
                        }
                        if (!minionfyFound) {
                            user.customerTagsDataArrayList.add("Minionfy");
                        }


                        // Rebuilds the address list from the first 250 addresses requested above;
                        // addresses beyond that page are not loaded.
                        user.addressDataArrayList = new ArrayList<>();
                        for (Storefront.MailingAddressEdge edge : customer.getAddresses().getEdges()) {
                            AddressData addressData = new AddressData();
                            addressData.setOriginalId(edge.getNode().getId().toString());
                            // The id used for tag matching is the decoded node id cut at the first
                            // '?'. A decoded value of the form "X?y" becomes "X", and a value with
                            // no '?' is used whole.
                            addressData.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                            addressData.setStreetAddress(edge.getNode().getAddress1());
                            String optional = "";
                            // address2 is read defensively and a null value becomes an empty
                            // string, so the stored optional street line is never null in this
                            // flow.
                            try {
                                optional = edge.getNode().getAddress2();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (optional == null)
                                optional = "";
                            addressData.setStreetAddressOptional(optional);
                            addressData.setCityName(edge.getNode().getCity());
                            addressData.setCountryName(edge.getNode().getCountry());
                            addressData.setArea(edge.getNode().getZip());

                            // Tags of the form "<addressId> - <latitude> - <longitude>" carry the address coordinates
                            for (String tag : user.getCustomerTagsDataArrayList()) {
                                // Splits each tag on " - " and compares the first part with the
                                // address id; the first matching tag wins because of the break.
                                // For a tag "X - 24.8 - 67.0" the latitude becomes "24.8" and the
                                // longitude "67.0"; a tag that is just "X" matches but sets
                                // neither coordinate. The length check matters because a tag
                                // consisting only of " - " splits to an empty array.
                                String[] split = tag.split(" - ");
                                if (split.length > 0 && split[0].equals(addressData.getId())) {
                                    if (split.length > 1) {
                                        addressData.setLatitude(split[1]);
                                    }
                                    if (split.length > 2) {
                                        addressData.setLongitude(split[2]);
                                    }
                                    break;
                                }
                            }

                            // Addresses with an empty first street line are dropped from the User,
                            // although they are still used for tag matching above.
                            if (!addressData.getStreetAddress().isEmpty()) {
                                user.getAddressDataArrayList().add(addressData);
                            }
                        }
                        // The single metafield is the customer_token one; its value is
                        // Base64-decoded with DEFAULT flags and turned into a String with the
                        // platform charset. Malformed input is caught, and the token then stays
                        // unset.
                        if (customer.getMetafield() != null) {
                            Storefront.Metafield metafield = customer.getMetafield();
                            if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                try {
                                    byte[] data = Base64.decode(metafield.getValue(), Base64.DEFAULT);
                                    user.setSafePayPaymentToken(new String(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (customer.getMetafields() != null) {
                            for (Storefront.Metafield metafield : customer.getMetafields()) {
                                // Only the discount-limit key in the app namespace is used. A null
                                // value leaves the field untouched, and an empty value is stored
                                // as "[]", so readers of discount_limit_usage always get array
                                // text once the metafield exists.
                                if (metafield != null && metafield.getNamespace().equals("tech_andaz_app") && metafield.getKey().equals("customer_discount_limit")) {
                                    if (metafield.getValue() != null) {
                                        String data = metafield.getValue();
                                        if (data.isEmpty())
                                            data = "[]";
                                        user.setDiscount_limit_usage(data);
                                    }
                                }
                            }
                        }

                        // Both calls run in the background and are not waited on; their outcome
                        // never reaches the view, and the login below starts at once.
                        updateCustomerTags(user);
                        updateServerToken(user);

                        // Passes isExistingCustomer false because the User is already fully
                        // filled, so loginAccount only adds the token and then reports to the view
                        // without another profile query.
                        loginAccount(fromActivity, false, user, email, password);
                    }
                }
            } else {
                // Any non-success result, such as a network or HTTP failure, goes to the generic
                // onFailure with no message.
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Static, so other screens can push a User's tags without a presenter. The tag list is joined
     * with ", " and sent to the order service together with payment_api_key and user_id. For
     * example ["A", "B", "C"] becomes "A, B, C", and an empty list sends "". The outcome is only
     * logged.
     */
    public static void updateCustomerTags(User user) {
        String tags = "";
        int i = 0;
        for (String singleTag : user.getCustomerTagsDataArrayList()) {
            // Checks the index against the last position so the joined string never ends with a
            // trailing separator.
            if (i == user.getCustomerTagsDataArrayList().size() - 1) {
                tags = tags + singleTag;
            } else {
                tags = tags + singleTag + ", ";
            }
            i++;
        }
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url).getCustomerTagUpdate(RestApiClient.payment_api_key, user.getUser_id(), tags);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A null body, which Retrofit gives for non-2xx responses, is ignored without
                // logging.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Only a present, non-null status equal to "1" is logged as success; any
                        // other status is silently ignored.
                        if (!jsonObject.isNull("status")) {
                            if (jsonObject.getString("status").equals("1")) {
                                Log.e("customer update tag :", "Successfully " + jsonObject.getString("status") + " address");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures are only logged; the tags are not retried.
                Log.e("error", "failure");
            }
        });
    }

    // endregion

    // region customer account access token create ( login )

    public void loginAccount(String fromActivity, boolean isExistingCustomer, User user, String email, String password) {
        // Exchanges email and password for a customer access token. The User argument must already
        // exist; it gets the token and expiry, and its profile is either already filled by the
        // caller or loaded next by customerInfo.
        Storefront.CustomerAccessTokenCreateInput input = new Storefront.CustomerAccessTokenCreateInput(email, password);

        // Selects only the token, its expiry and any user errors; no customer profile data comes
        // back from this mutation.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerAccessTokenCreate(input, (customerAccessTokenQuery) -> customerAccessTokenQuery.customerAccessToken((customerAccessTokenResultQuery) -> customerAccessTokenResultQuery
                .accessToken()
                .expiresAt()).customerUserErrors((userErrorsQuery) -> userErrorsQuery
                .code()
                .field()
                .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                // Same precedence as sign-up: a GraphQL-level error ends the flow with the first
                // message before user errors are looked at.
                if (successResult.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message(), "");
                } else {
                    List<Storefront.CustomerUserError> errors = successResult.getResponse().getData().getCustomerAccessTokenCreate().getCustomerUserErrors();
                    if (errors.size() > 0) {
                        registerMvpView.onHideProgress();
                        String error = errors.get(0).getMessage();
                        // The "Unidentified customer" message is matched ignoring case and
                        // replaced with "Invalid Credentials"; every other message passes through
                        // unchanged.
                        if (errors.get(0).getMessage().equalsIgnoreCase("Unidentified customer"))
                            error = "Invalid Credentials";
                        registerMvpView.onCustomerError(error, "");
                    } else {
                        Storefront.CustomerAccessToken token = successResult.getResponse().getData().getCustomerAccessTokenCreate().getCustomerAccessToken();

                        // The expiry is turned into its string form and converted by
                        // Constants.dateTime before it is stored, and the login flag is stored as
                        // the string "true", not a boolean.
                        user.setAccess_token(token.getAccessToken());
                        user.setExpireAt(Constants.dateTime(token.getExpiresAt() + ""));
                        user.setLogin("true");
                        // For an existing customer the profile still has to be loaded, so progress
                        // stays visible and customerInfo later reports to the view; otherwise the
                        // caller already filled the User and the view is told right away.
                        if (isExistingCustomer) {
                            customerInfo(fromActivity, user, password);
                        } else {
                            registerMvpView.onHideProgress();
                            registerMvpView.onResponse(fromActivity, user);
                        }
                    }
                }
            } else {
                // Transport failure during login also ends in the generic onFailure, even when
                // called from sign-up or activation after the customer was created.
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends the device push token for this User through Constants; nothing here waits for or
     * checks the outcome.
     */
    private void updateServerToken(User user) {
        Constants.updatePushToken(user);
    }

    // endregion

    // region customer
    public void customerInfo(String fromActivity, User user, String password) {
        // Needs user.getAccess_token() to be set, which loginAccount does before it calls this
        // method; the same two metafield identifiers as sign-up are requested.
        List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_token").setNamespace("tech_andaz_app"));
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_discount_limit").setNamespace("tech_andaz_app"));
        // Queries the customer by access token, not by id, so the token written by loginAccount
        // decides which profile is loaded.
        Storefront.QueryRootQuery query = Storefront.query((root) -> root.customer(user.getAccess_token(), (customerQuery) -> customerQuery
                .id()
                .email()
                .firstName()
                .lastName()
                .displayName()
                .phone()
                .tags()
                .metafield("customer_token", args -> args.namespace("tech_andaz_app"), metafieldQuery -> metafieldQuery.key().namespace().type().key().value())
                .metafields(identifiers, (metafieldQuery) -> metafieldQuery
                        .key()
                        .namespace()
                        .type()
                        .key()
                        .value())
                .addresses(arg -> arg.first(250), (addressQuery) -> addressQuery
                        .edges((edgeQuery) -> edgeQuery
                                .node((addressUserQuery) -> addressUserQuery
                                        .address1()
                                        .address2()
                                        .city()
                                        .country()
                                        .zip()
                                        .company()
                                        .latitude()
                                        .longitude())))));

        // This is a query, not a mutation, so the result type is QueryRoot and there are no
        // customerUserErrors to check, only GraphQL-level errors.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                if (successResult.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message(), "");
                } else {
                    // Overwrites every profile field on the User passed in while keeping the
                    // access token, expiry and login flag that loginAccount already set.
                    Storefront.Customer customer = successResult.getResponse().getData().getCustomer();
                    user.setOriginal_id(customer.getId().toString());
                    user.setUser_id(Constants.decodeString(customer.getId().toString()));
                    user.setFirst_name(customer.getFirstName());
                    user.setLast_name(customer.getLastName());
                    user.setFull_name(customer.getDisplayName());
                    user.setEmail(customer.getEmail());
                    user.setPhone_number(customer.getPhone());
                    if (customer.getPhone() != null && !customer.getPhone().isEmpty()) {
                        user.setPhoneNumberFound(true);
                    }
                    user.setPassword(password);

                    // Tags are rebuilt and the same three marker tags added as during sign-up, so
                    // logging in also tags customers who signed up elsewhere.
                    user.customerTagsDataArrayList = new ArrayList<>();
                    if (customer.getTags() != null) {
                        user.customerTagsDataArrayList.addAll(customer.getTags());
                    }
                    boolean androidFound = false;
                    boolean appUserFound = false;
                    boolean minionfyFound = false;
                    for (String tag : user.getCustomerTagsDataArrayList()) {
                        if (tag.equals("Android")) {
                            androidFound = true;
                        }
                        if (tag.equals("App User")) {
                            appUserFound = true;
                        }
                        if (tag.equals("Minionfy")) {
                            minionfyFound = true;
                        }
                    }
                    if (!androidFound) {
                        user.customerTagsDataArrayList.add("Android");
                    }
                    if (!appUserFound) {
                        user.customerTagsDataArrayList.add("App User");
                    }
                    if (!minionfyFound) {
                        user.customerTagsDataArrayList.add("Minionfy");
                    }

                    user.addressDataArrayList = new ArrayList<>();
                    // Same address mapping as sign-up, but address2 is stored exactly as returned
                    // and may be null here.
                    for (Storefront.MailingAddressEdge edge : customer.getAddresses().getEdges()) {
                        AddressData addressData = new AddressData();
                        addressData.setOriginalId(edge.getNode().getId().toString());
                        addressData.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                        addressData.setStreetAddress(edge.getNode().getAddress1());
                        addressData.setStreetAddressOptional(edge.getNode().getAddress2());
                        addressData.setCityName(edge.getNode().getCity());
                        addressData.setCountryName(edge.getNode().getCountry());
                        addressData.setArea(edge.getNode().getZip());

                        // Same coordinate lookup as sign-up: the first tag whose part before " - "
                        // equals the address id gives latitude and longitude.
                        for (String tag : user.getCustomerTagsDataArrayList()) {
                            String[] split = tag.split(" - ");
                            if (split.length > 0 && split[0].equals(addressData.getId())) {
                                if (split.length > 1) {
                                    addressData.setLatitude(split[1]);
                                }
                                if (split.length > 2) {
                                    addressData.setLongitude(split[2]);
                                }
                                break;
                            }
                        }

                        // Checks for null as well as empty before keeping an address, so an
                        // address with no first street line is skipped.
                        if (addressData.getStreetAddress() != null && !addressData.getStreetAddress().isEmpty()) {
                            user.getAddressDataArrayList().add(addressData);
                        }
                    }
                    // Decodes the stored payment token the same way as sign-up; a decode failure
                    // leaves the token unset but the login still completes.
                    if (customer.getMetafield() != null) {
                        Storefront.Metafield metafield = customer.getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            try {
                                byte[] data;
                                data = Base64.decode(metafield.getValue(), Base64.DEFAULT);
                                user.setSafePayPaymentToken(new String(data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Applies the same discount-limit rule: empty becomes "[]" and a null value
                    // leaves the field unchanged.
                    if (customer.getMetafields() != null) {
                        for (Storefront.Metafield metafield : customer.getMetafields()) {
                            if (metafield != null && metafield.getNamespace().equals("tech_andaz_app") && metafield.getKey().equals("customer_discount_limit")) {
                                if (metafield.getValue() != null) {
                                    String data = metafield.getValue();
                                    if (data.isEmpty())
                                        data = "[]";
                                    user.setDiscount_limit_usage(data);
                                }
                            }
                        }
                    }

                    // Tags and push token are sent before the view is told, but neither call is
                    // waited on.
                    updateCustomerTags(user);
                    updateServerToken(user);
                    registerMvpView.onHideProgress();
                    registerMvpView.onResponse(fromActivity, user);

                }
            } else {
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    // endregion

    // region customer recover

    public void passwordReset(String email) {
        // Asks Shopify to send a password-recovery email for the address; the mutation returns
        // only user errors.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerRecover(email, (customerRecoverQuery) -> customerRecoverQuery.customerUserErrors((customerUserErrorsQuery) -> customerUserErrorsQuery
                .code()
                .field()
                .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                // Same three outcomes as the other flows: GraphQL error message, first user error
                // message, or success.
                if (successResult.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message(), "");
                } else {
                    List<Storefront.CustomerUserError> errors = successResult.getResponse().getData().getCustomerRecover().getCustomerUserErrors();
                    if (errors.size() > 0) {
                        registerMvpView.onHideProgress();
                        registerMvpView.onCustomerError(errors.get(0).getMessage(), "");
                    } else {
                        // Success only means the request was accepted; the view is told through
                        // onPasswordReset with no data.
                        registerMvpView.onHideProgress();
                        registerMvpView.onPasswordReset();
                    }
                }
            } else {
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    // endregion

    // region CallApi

    private void validateCustomer(User currentUser) {
        // Asks the back-end service whether the customer with this user_id is known there; a
        // missing status or msg key throws JSONException, which the catch below swallows.
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.base_url).validateCustomer(RestApiClient.api_key, RestApiClient.secret_key, currentUser.getUser_id());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Three status and msg pairs mean "not registered" and lead to createCustomer;
                    // the third pair compares msg ignoring case. Any other response is treated as
                    // a known customer.
                    if (jsonObject.getString("status").equals("0") && jsonObject.getString("msg").equals("Customer not in system")) {
                        createCustomer(currentUser);
                    } else if (jsonObject.getString("status").equals("0") && jsonObject.getString("msg").equals("Customer not found")) {
                        createCustomer(currentUser);
                    } else if (jsonObject.getString("status").equals("1") && jsonObject.getString("msg").equalsIgnoreCase("Customer not in system")) {
                        createCustomer(currentUser);
                    } else {
                        // staff_member equal to exactly "YES" sets the global staff flag, an empty
                        // value clears it, and an absent or null key leaves the flag as it was.
                        if (jsonObject.has("staff_member") && !jsonObject.isNull("staff_member")) {
                            if (!jsonObject.getString("staff_member").isEmpty()) {
                                Constants.isStaffMember = jsonObject.getString("staff_member").equals("YES");
                            } else {
                                Constants.isStaffMember = false;
                            }
                        }

                        // Posts UpdateLoginInfo on the global bus with the stored login string and
                        // true, so subscribers elsewhere refresh their login state, then refreshes
                        // the push token.
                        Event.UpdateLoginInfo obj = new Event.UpdateLoginInfo(currentUser.getLogin(), true);
                        GlobalBus.getBus().post(obj);
                        updateServerToken(currentUser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored: no log, no retry and no bus event.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    private void createCustomer(User currentUser) {
        // Registers the customer with the same service; only status "1" together with the exact
        // msg "Customer added successfully" counts as success.
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.base_url).createCustomer(RestApiClient.api_key, RestApiClient.secret_key, currentUser.getUser_id());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("status").equals("1") && jsonObject.getString("msg").equals("Customer added successfully")) {
                        // Uses the same staff flag rules and the same bus event as a successful
                        // validation, so subscribers cannot tell whether the customer was new.
                        if (jsonObject.has("staff_member") && !jsonObject.isNull("staff_member")) {
                            if (!jsonObject.getString("staff_member").isEmpty()) {
                                Constants.isStaffMember = jsonObject.getString("staff_member").equals("YES");
                            } else {
                                Constants.isStaffMember = false;
                            }
                        }
                        Event.UpdateLoginInfo obj = new Event.UpdateLoginInfo(currentUser.getLogin(), true);
                        GlobalBus.getBus().post(obj);
                        updateServerToken(currentUser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed registration is silently dropped, and no login event is posted in that
            // case.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    // endregion

    // region SafePay Api Calls

    public void createSafePayCustomer(User user) {
        // Creates a payment customer through the client at SafePayClient.dev_url, sending name,
        // email, phone, the shop country code, a false flag and the payment API key.
        Call<JsonElement> call = SafePayClient.getClient(SafePayClient.dev_url).createCustomer(user.getFirst_name(), user.getLast_name(), user.getEmail(), user.getPhone_number(), Constants.shop_country_code, false, RestApiClient.payment_api_key);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // On status "1" the returned token is stored on the User, used to load
                        // payment methods and written back as the customer_token metafield, the
                        // same metafield that the Shopify flows above Base64-decode.
                        if (jsonObject.getString("status").equals("1")) {
                            String token = jsonObject.getString("token");
                            user.setSafePayPaymentToken(token);
                            Constants.getPaymentMethods(token);
                            Constants.updateCustomerMetafields("customer_token", user, null, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    public void retrieveSafePayCustomer(User user) {
        // Looks up the stored payment token. Any status other than "1" creates a new payment
        // customer, which replaces the token. Status "1" loads payment methods for the existing
        // token, and a null body or a failure does nothing.
        Call<JsonElement> call = SafePayClient.getClient(SafePayClient.dev_url).retrieveCustomer(user.getSafePayPaymentToken(), RestApiClient.payment_api_key);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (!(jsonObject.getString("status").equals("1"))) {
                            createSafePayCustomer(user);
                        } else {
                            Constants.getPaymentMethods(user.getSafePayPaymentToken());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    // endregion

    // region Account Activation

    public void activateAccount(String url, String password) {
        // Activates an account from its activation URL and sets the password; the same two
        // metafields are requested as during sign-up.
        List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_token").setNamespace("tech_andaz_app"));
        identifiers.add(new Storefront.HasMetafieldsIdentifier("customer_discount_limit").setNamespace("tech_andaz_app"));
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerActivateByUrl(url, password, (customerActivateByUrlQuery) -> customerActivateByUrlQuery.customer((customerQuery) -> customerQuery
                        .id()
                        .email()
                        .firstName()
                        .lastName()
                        .displayName()
                        .phone()
                        .tags()
                        .metafield("customer_token", args -> args
                                .namespace("tech_andaz_app"), (metafieldQuery) -> metafieldQuery
                                .key()
                                .namespace()
                                .type()
                                .key()
                                .value())
                        .metafields(identifiers, (metafieldQuery) -> metafieldQuery
                                .key()
                                .namespace()
                                .type()
                                .key()
                                .value())
                        .addresses(arg -> arg.first(250), (addressQuery) -> addressQuery
                                .edges((edgeQuery) -> edgeQuery
                                        .node((addressUserQuery) -> addressUserQuery
                                                .address1()
                                                .address2()
                                                .city()
                                                .country()
                                                .zip()
                                                .company()
                                                .latitude()
                                                .longitude())))).customerAccessToken(new Storefront.CustomerAccessTokenQueryDefinition() {
            // The mutation also returns an access token, but the success branch ignores it and
            // logs in again through loginAccount.
            @Override
            public void define(Storefront.CustomerAccessTokenQuery query) {
                query
                        .accessToken()
                        .expiresAt();
            }
        }).customerUserErrors((userErrorsQuery) -> userErrorsQuery
                .code()
                .field()
                .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (successResult.getResponse().getHasErrors()) {
                    registerMvpView.onHideProgress();
                    registerMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message(), "");
                } else {
                    // A missing data object or a null activation payload is reported as a generic
                    // failure instead of a customer error.
                    if (successResult.getResponse().getData() != null && successResult.getResponse().getData().getCustomerActivateByUrl() != null) {
                        List<Storefront.CustomerUserError> errors = successResult.getResponse().getData().getCustomerActivateByUrl().getCustomerUserErrors();
                        if (errors.size() > 0) {
                            registerMvpView.onHideProgress();
                            registerMvpView.onCustomerError(errors.get(0).getMessage(), "");
                        } else {

                            Storefront.CustomerActivateByUrlPayload customer = successResult.getResponse().getData().getCustomerActivateByUrl();
                            User user = new User();
                            user.setOriginal_id(customer.getCustomer().getId().toString());
                            user.setUser_id(Constants.decodeString(customer.getCustomer().getId().toString()));
                            user.setFirst_name(customer.getCustomer().getFirstName());
                            user.setLast_name(customer.getCustomer().getLastName());
                            user.setFull_name(customer.getCustomer().getDisplayName());
                            user.setEmail(customer.getCustomer().getEmail());
                            user.setPhone_number(customer.getCustomer().getPhone());
                            if (customer.getCustomer().getPhone() != null && !customer.getCustomer().getPhone().isEmpty()) {
                                user.setPhoneNumberFound(true);
                            }

                            user.setPassword(password);

                            // Unlike sign-up and login, no marker tags are added here, and neither
                            // tags nor push token are sent to the back end.
                            user.customerTagsDataArrayList = new ArrayList<>();
                            if (customer.getCustomer().getTags() != null) {
                                user.customerTagsDataArrayList.addAll(customer.getCustomer().getTags());
                            }

                            user.addressDataArrayList = new ArrayList<>();
                            for (Storefront.MailingAddressEdge edge : customer.getCustomer().getAddresses().getEdges()) {
                                AddressData addressData = new AddressData();
                                addressData.setOriginalId(edge.getNode().getId().toString());
                                addressData.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                                addressData.setStreetAddress(edge.getNode().getAddress1());
                                addressData.setStreetAddressOptional(edge.getNode().getAddress2());
                                addressData.setCityName(edge.getNode().getCity());
                                addressData.setCountryName(edge.getNode().getCountry());
                                addressData.setArea(edge.getNode().getZip());

                                for (String tag : user.getCustomerTagsDataArrayList()) {
                                    String[] split = tag.split(" - ");
                                    if (split.length > 0 && split[0].equals(addressData.getId())) {
                                        if (split.length > 1) {
                                            addressData.setLatitude(split[1]);
                                        }
                                        if (split.length > 2) {
                                            addressData.setLongitude(split[2]);
                                        }
                                        break;
                                    }
                                }

                                // Stricter than the other flows: an address is kept only if it has
                                // a first street line and non-empty latitude and longitude, and
                                // here coordinates are set only from a matching tag.
                                if (addressData.getStreetAddress() != null && !addressData.getStreetAddress().isEmpty() && addressData.getLatitude().length() > 0 && addressData.getLongitude().length() > 0) {
                                    user.getAddressDataArrayList().add(addressData);
                                }
                            }

                            // Decodes the payment token as in the other flows; a failure leaves it
                            // unset without stopping activation.
                            if (customer.getCustomer().getMetafield() != null) {
                                Storefront.Metafield metafield = customer.getCustomer().getMetafield();
                                if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                    try {
                                        byte[] data;
                                        data = Base64.decode(metafield.getValue(), Base64.DEFAULT);
                                        user.setSafePayPaymentToken(new String(data));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Same discount-limit rule as elsewhere: an empty value becomes "[]",
                            // and a null value is skipped.
                            if (customer.getCustomer().getMetafields() != null) {
                                for (Storefront.Metafield metafield : customer.getCustomer().getMetafields()) {
                                    if (metafield != null && metafield.getNamespace().equals("tech_andaz_app") && metafield.getKey().equals("customer_discount_limit")) {
                                        if (metafield.getValue() != null) {
                                            String data = metafield.getValue();

                                            if (data.isEmpty())
                                                data = "[]";

                                            user.setDiscount_limit_usage(data);
                                        }
                                    }
                                }
                            }

                            // Logs in with the activated customer's email and the new password,
                            // with an empty fromActivity and isExistingCustomer false, so the view
                            // receives this already-filled User straight after the token is
                            // issued.
                            loginAccount("", false, user, user.getEmail(), password);

                        }
                    } else {
                        // Reached when the response has no errors but also no activation payload;
                        // it is treated like a transport failure.
                        registerMvpView.onHideProgress();
                        registerMvpView.onFailure();
                    }
                }
            } else {
                // Transport failure during activation ends the flow; the account may still have
                // been activated on the server.
                registerMvpView.onHideProgress();
                registerMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    // endregion

}
