/*
 * Declares the loyalty calls, each sending the caller's session string as a Cookie header. A
 * typical sequence runs through store options, a lookup of the existing customer, OTP send and
 * verify, then loyalty info and redeem with the customer id. Every value, including counts and
 * flags, goes as text.
 */
package com.ixlero.ownsdk.ApiClient;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls of ShopSmartApiClient; the store session goes in the Cookie header.
 */
public interface ShopSmartApiInterface {

    /**
     * The only input here is the cookie. A null cookie means the header is simply not sent.
     */
    @GET("api/store/options")
    Call<JsonElement> getStoreOptions(@Header("Cookie") String cookie);

    /**
     * All three lookups go as query values, and null ones are omitted.
     */
    @GET("api/customers/existing")
    Call<JsonElement> getCustomerExisting(@Header("Cookie") String cookie, @Query("phone_number") String phoneNumber,
                                          @Query("source") String source, @Query("cart_id") String cartId);

    /**
     * Gender and date of birth go as text, in whatever format the caller supplies.
     */
    @FormUrlEncoded
    @POST("api/customers/details")
    Call<JsonElement> updateCustomerDetails(@Header("Cookie") String cookie, @Field("phone_number") String phoneNumber,
                                            @Field("cart_id") String cartId, @Field("gender") String gender,
                                            @Field("date_of_birth") String dateOfBirth, @Field("source") String source);

    /**
     * The send step needs only the phone number. Verification must use the same number.
     */
    @FormUrlEncoded
    @POST("api/otp/send")
    Call<JsonElement> sendOTP(@Header("Cookie") String cookie, @Field("phone_number") String phoneNumber);

    /**
     * The OTP is posted as text, so leading zeros survive.
     */
    @FormUrlEncoded
    @POST("api/otp/verify")
    Call<JsonElement> verifyOTP(@Header("Cookie") String cookie, @Field("phone_number") String phoneNumber,
                                @Field("otp") String otp);

    /**
     * is_pos is a string, so a caller sends whatever text the server expects, not a Java boolean.
     */
    @GET("api/loyalty/info")
    Call<JsonElement> getLoyaltyInfo(@Header("Cookie") String cookie, @Query("customer_id") String customerId,
                                     @Query("is_pos") String isPos);

    /**
     * points is text as well. For example, redeeming 150 points sends points=150 together with the
     * cart and customer ids.
     */
    @FormUrlEncoded
    @POST("api/loyalty/redeem")
    Call<JsonElement> redeem(@Header("Cookie") String cookie, @Field("customer_id") String customerId,
                             @Field("cart_id") String cartId, @Field("points") String points,
                             @Field("is_pos") String isPos, @Field("source") String source);
}
