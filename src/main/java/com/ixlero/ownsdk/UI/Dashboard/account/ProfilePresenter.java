/*
 * Runs the signed-in customer's profile and address requests and reports each outcome to a
 * ProfileMvpView. Every Storefront mutation follows the same path: graph-level errors first, then
 * the payload's customerUserErrors, and only then the success branch that updates local state. On
 * success, address changes also rewrite the coordinate tags on the User and push them through
 * RegisterPresenter.updateCustomerTags. They then save the user with UserHelper, so the tags, the
 * saved user and Constants' address list change together.
 */
package com.ixlero.ownsdk.UI.Dashboard.account;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.UI.Register.RegisterPresenter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile and address book of the signed-in customer. Names and phone are saved with
 * customerUpdate, addresses with the customerAddress mutations; an address's coordinates travel in
 * a customer tag "<addressId> - <latitude> - <longitude>", as RegisterPresenter reads them back.
 * Saved addresses are kept in Constants.getAddressDataArrayList(), which the screens show.
 */
public class ProfilePresenter {
    /**
     * The single view that all callbacks are sent to.
     */
    ProfileMvpView profileMvpView;

    public ProfilePresenter(ProfileMvpView profileMvpView) {
        this.profileMvpView = profileMvpView;
    }

    // region profile

    public void updateProfile(String firstName, String lastName, String phoneNumber) {
        // The user object captured here is the one updated and saved when the request succeeds.
        User user = UserHelper.getCurrentUser();
        // The input holds only names and phone; fields not set are left out of the update.
        Storefront.CustomerUpdateInput input = new Storefront.CustomerUpdateInput().setFirstName(firstName).setLastName(lastName).setPhone(phoneNumber);

        // The fields selected on customer are exactly those copied into the user on success, so
        // selecting fewer would leave those getters empty.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerUpdate(user.getAccess_token(), input, (customerUpdateQuery) -> customerUpdateQuery
                .customer((customerQuery) -> customerQuery
                        .firstName()
                        .lastName()
                        .displayName()
                        .phone())
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));

        // The lambda returns Unit.INSTANCE because enqueue takes a Kotlin function; it has no
        // other meaning.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                // Only the first of several graph errors is shown.
                if (successResult.getResponse().getHasErrors()) {
                    profileMvpView.onHideProgress();
                    profileMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message());
                } else {
                    Storefront.CustomerUpdatePayload payload = successResult.getResponse().getData().getCustomerUpdate();
                    if (payload.getCustomerUserErrors().size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        Storefront.Customer customer = payload.getCustomer();
                        user.setFirst_name(customer.getFirstName());
                        user.setLast_name(customer.getLastName());
                        user.setFull_name(customer.getDisplayName());
                        user.setPhone_number(customer.getPhone());
                        // For example, a returned phone of "" or null sets phoneNumberFound false,
                        // and "+15550100" sets it true.
                        user.setPhoneNumberFound(customer.getPhone() != null && !customer.getPhone().isEmpty());
                        UserHelper.saveCurrentUser(user);
                        profileMvpView.onHideProgress();
                        profileMvpView.onProfileUpdate();
                    }
                }
            } else {
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /** The store's API cannot delete a customer, so the app's backend does it. */
    public void deleteAccount() {
        User user = UserHelper.getCurrentUser();
        // The request carries the payment API key and the user's id, not the Storefront access
        // token.
        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.order_url).deleteCustomer(RestApiClient.payment_api_key, user.getUser_id());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                profileMvpView.onHideProgress();
                // Retrofit leaves body null for non-2xx responses, so those count as failures
                // rather than refusals.
                if (response.body() == null) {
                    profileMvpView.onFailure();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // A status other than "1" means the server refused the deletion. A missing
                    // status key throws JSONException and ends in onFailure.
                    if (jsonObject.getString("status").equals("1")) {
                        profileMvpView.onProfileDelete();
                    } else {
                        profileMvpView.onCustomerError("Your account could not be deleted. Please try again");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    profileMvpView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
        });
    }

    // endregion

    // region addresses

    /** The customerAddressCreate mutation for the address on the customer's book (checkout uses it too). */
    public static Storefront.MutationQuery createAddressQuery(User user, AddressData addressData) {
        // Static and free of view state, so the query can be built outside this presenter. It
        // selects the address fields and any user errors.
        return Storefront.mutation((root) -> root.customerAddressCreate(user.getAccess_token(), addressInput(user, addressData), (addressCreateQuery) -> addressCreateQuery
                .customerAddress((addressQuery) -> addressQuery
                        .address1()
                        .address2()
                        .city()
                        .country()
                        .zip())
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));
    }

    public void createAddress(User user, AddressData addressData) {
        Storefront.MutationQuery query = createAddressQuery(user, addressData);

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (successResult.getResponse().getHasErrors()) {
                    profileMvpView.onHideProgress();
                    profileMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message());
                } else {
                    Storefront.CustomerAddressCreatePayload payload = successResult.getResponse().getData().getCustomerAddressCreate();
                    if (payload.getCustomerUserErrors().size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        // The full global ID is kept as originalId because the update and delete
                        // mutations need it.
                        String id = payload.getCustomerAddress().getId().toString();
                        addressData.setOriginalId(id);
                        // The short id is the decoded ID up to its first '?', and it is what the
                        // coordinate tags and list lookups match on. For example, a decoded
                        // "abc?x=1" gives "abc".
                        addressData.setId(Constants.decodeString(id).split("\\?")[0]);
                        // Tags are sent before the address joins the list, so a screen refreshed
                        // on onAddressUpdate already sees both.
                        saveCoordinates(user, addressData);
                        Constants.getAddressDataArrayList().add(addressData);
                        profileMvpView.onHideProgress();
                        profileMvpView.onAddressUpdate("create");
                    }
                }
            } else {
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    public void updateAddress(User user, AddressData addressData) {
        // The mutation targets the address by originalId, so an AddressData without one cannot be
        // updated.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerAddressUpdate(user.getAccess_token(), new ID(addressData.getOriginalId()), addressInput(user, addressData), (addressUpdateQuery) -> addressUpdateQuery
                .customerAddress((addressQuery) -> addressQuery
                        .address1()
                        .address2()
                        .city()
                        .country()
                        .zip())
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (successResult.getResponse().getHasErrors()) {
                    profileMvpView.onHideProgress();
                    profileMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message());
                } else {
                    Storefront.CustomerAddressUpdatePayload payload = successResult.getResponse().getData().getCustomerAddressUpdate();
                    if (payload.getCustomerUserErrors().size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        // The old tag is removed before the new one is added, so one address never
                        // keeps two coordinate tags. saveCoordinates then sends both changes at
                        // once.
                        removeCoordinates(user, addressData.getId());
                        saveCoordinates(user, addressData);
                        List<AddressData> addresses = Constants.getAddressDataArrayList();
                        // Every entry with the same short id is replaced, not only the first.
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getId().equals(addressData.getId())) {
                                addresses.set(i, addressData);
                            }
                        }
                        profileMvpView.onHideProgress();
                        profileMvpView.onAddressUpdate("update");
                    }
                }
            } else {
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /** The screen removes the row itself when it hears "delete". */
    public void deleteAddress(AddressData addressData) {
        User user = UserHelper.getCurrentUser();
        // customerAddressDelete takes the address ID before the access token, the reverse of
        // customerAddressUpdate.
        Storefront.MutationQuery query = Storefront.mutation((root) -> root.customerAddressDelete(new ID(addressData.getOriginalId()), user.getAccess_token(), (addressDeleteQuery) -> addressDeleteQuery
                .deletedCustomerAddressId()
                .customerUserErrors((userErrorsQuery) -> userErrorsQuery
                        .code()
                        .field()
                        .message())));

        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> successResult = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (successResult.getResponse().getHasErrors()) {
                    profileMvpView.onHideProgress();
                    profileMvpView.onCustomerError(successResult.getResponse().getErrors().get(0).message());
                } else {
                    Storefront.CustomerAddressDeletePayload payload = successResult.getResponse().getData().getCustomerAddressDelete();
                    if (payload.getCustomerUserErrors().size() > 0) {
                        profileMvpView.onHideProgress();
                        profileMvpView.onCustomerError(payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        // Removing the tag locally is not enough, so the shortened tag list is
                        // sent and saved here directly.
                        removeCoordinates(user, addressData.getId());
                        RegisterPresenter.updateCustomerTags(user);
                        UserHelper.saveCurrentUser(user);
                        profileMvpView.onHideProgress();
                        profileMvpView.onAddressUpdate("delete");
                    }
                }
            } else {
                profileMvpView.onHideProgress();
                profileMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Names and phone come from the user, not the address, so every saved address carries the
     * account's current contact details. The zip field is filled from the address's area.
     */
    private static Storefront.MailingAddressInput addressInput(User user, AddressData addressData) {
        return new Storefront.MailingAddressInput()
                .setAddress1(addressData.getStreetAddress())
                .setAddress2(addressData.getStreetAddressOptional())
                .setCity(addressData.getCityName())
                .setCountry(addressData.getCountryName())
                .setZip(addressData.getArea())
                .setFirstName(user.getFirst_name())
                .setLastName(user.getLast_name())
                .setPhone(user.getPhone_number());
    }

    /** Adds the address's coordinate tag, sends the tags and keeps them on the saved user. */
    private void saveCoordinates(User user, AddressData addressData) {
        // For example, id "123" with latitude 24.7 and longitude 46.6 adds the tag "123 - 24.7 -
        // 46.6".
        user.getCustomerTagsDataArrayList().add(addressData.getId() + " - " + addressData.getLatitude() + " - " + addressData.getLongitude());
        RegisterPresenter.updateCustomerTags(user);
        UserHelper.saveCurrentUser(user);
    }

    private void removeCoordinates(User user, String addressId) {
        // The loop walks backwards so that removing an item does not shift the indices still to be
        // checked. Every tag whose text before the first " - " equals the id is removed, including
        // duplicates.
        for (int i = user.getCustomerTagsDataArrayList().size() - 1; i >= 0; i--) {
            if (user.getCustomerTagsDataArrayList().get(i).split(" - ")[0].equals(addressId)) {
                user.getCustomerTagsDataArrayList().remove(i);
            }
        }
    }

    // endregion
}
