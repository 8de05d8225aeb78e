/*
 * Declares the card gateway calls as Retrofit methods returning raw JSON. The customer token
 * obtained from customer creation or retrieval is passed to the card, payment method and charge
 * calls. The API key is always sent as a header. Annotations, not parameter position, decide where
 * each argument goes, so the header coming last does not matter.
 */
package com.ixlero.ownsdk.ApiClient;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls of SafePayClient. addCard goes to embedded_card_vault_url, the others to dev_url.
 */
public interface SafePayInterface {

    /**
     * The boolean is written as the text true or false in the form body.
     */
    @FormUrlEncoded
    @POST("customers")
    Call<JsonElement> createCustomer(@Field("first_name") String firstName, @Field("last_name") String lastName,
                                     @Field("email") String email, @Field("phone_number") String phoneNumber,
                                     @Field("country") String country, @Field("is_guest") boolean isGuest,
                                     @Header("X-Api-Key") String apiKey);

    /**
     * The customer token travels in the query string of a GET, not in a body.
     */
    @GET("customers/retrieve")
    Call<JsonElement> retrieveCustomer(@Query("customer_token") String customerToken, @Header("X-Api-Key") String apiKey);

    @GET("payment-methods")
    Call<JsonElement> paymentMethods(@Query("customer_token") String customerToken, @Header("X-Api-Key") String apiKey);

    /**
     * The card to remove is named by payment_token in the query, because this DELETE sends no
     * body.
     */
    @DELETE("payment-methods")
    Call<JsonElement> deletePaymentMethod(@Query("customer_token") String customerToken,
                                          @Query("payment_token") String paymentToken, @Header("X-Api-Key") String apiKey);

    /** The order goes as one form field holding the order JSON text. */
    @FormUrlEncoded
    @POST("charges")
    Call<JsonElement> charge_customer(@Field("customer_token") String customerToken, @Field("payment_token") String paymentToken,
                                      @Field("platform") String platform, @Field("payment_method") String paymentMethod,
                                      @Field("order_key") String orderKey, @Header("X-Api-Key") String apiKey,
                                      @Field("order") JSONObject order);

    /**
     * This call must be made on a service built from embedded_card_vault_url. A service built from
     * dev_url would send it to the wrong path.
     */
    @FormUrlEncoded
    @POST("cards")
    Call<JsonElement> addCard(@Header("X-Api-Key") String apiKey, @Field("customer_token") String customerToken);
}
