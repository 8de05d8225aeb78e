/*
 * Declares the HTTP calls as Retrofit methods, grouped by the base URL they are meant for. Each
 * method returns a Call that does nothing until it is executed or enqueued, and most of them yield
 * a raw JsonElement that the caller parses. Retrofit drops a Query, Field or Header argument whose
 * value is null. A null Path argument makes the request fail to build.
 */
package com.ixlero.ownsdk.ApiClient;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Calls of RestApiClient. Paths are relative to the base URL that the caller passes to
 * getClient: portal_base_url / base_url, order_url, chat_auth_url, rest_url, or an outside host.
 */
public interface RestApiInterface {

    // region portal_base_url (= base_url)

    @FormUrlEncoded
    @POST("push-tokens")
    Call<JsonElement> updatePushToken(@Header("X-Api-Key") String apiKey, @Field("customer_id") String customerId,
                                      @Field("platform") String platform, @Field("token") String token);

    /**
     * This is the same request as updatePushToken plus a campaign_id form field, sent to the
     * campaign sub-path.
     */
    @FormUrlEncoded
    @POST("push-tokens/campaign")
    Call<JsonElement> updateCampaignPushToken(@Header("X-Api-Key") String apiKey, @Field("customer_id") String customerId,
                                              @Field("platform") String platform, @Field("token") String token,
                                              @Field("campaign_id") String campaignId);

    /**
     * The guest variants send no customer_id field, so the token is registered without a customer.
     */
    @FormUrlEncoded
    @POST("push-tokens/guest")
    Call<JsonElement> guestPushToken(@Header("X-Api-Key") String apiKey, @Field("platform") String platform,
                                     @Field("token") String token);

    @FormUrlEncoded
    @POST("push-tokens/guest/campaign")
    Call<JsonElement> guestCampaignPushToken(@Header("X-Api-Key") String apiKey, @Field("platform") String platform,
                                             @Field("token") String token, @Field("campaign_id") String campaignId);

    /**
     * Both customer calls need the secret key header as well as the API key. The order calls in
     * this region send only the API key, except getOrderMapData.
     */
    @FormUrlEncoded
    @POST("customers/validate")
    Call<JsonElement> validateCustomer(@Header("X-Api-Key") String apiKey, @Header("X-Secret-Key") String secretKey,
                                       @Field("customer_id") String customerId);

    @FormUrlEncoded
    @POST("customers/create")
    Call<JsonElement> createCustomer(@Header("X-Api-Key") String apiKey, @Header("X-Secret-Key") String secretKey,
                                     @Field("customer_id") String customerId);

    /**
     * ids, emails and phones each go as one query value. A caller joining several ids must build
     * that single string itself, and a null argument leaves the parameter out.
     */
    @GET("orders/multiple")
    Call<JsonElement> getMultipleOrdersFromIds(@Header("X-Api-Key") String apiKey, @Query("ids") String ids,
                                               @Query("emails") String emails, @Query("phones") String phones);

    /**
     * Both the order number and the platform are query values, so a GET with these arguments is
     * repeatable.
     */
    @GET("orders/rider-location")
    Call<JsonElement> getOrderMapData(@Header("X-Api-Key") String apiKey, @Header("X-Secret-Key") String secretKey,
                                      @Query("platform") String platform, @Query("order_number") String orderNumber);

    /**
     * This is the only portal call without a key header.
     */
    @GET("time")
    Call<JsonElement> getTimeFromServer();

    // endregion

    // region order_url

    @FormUrlEncoded
    @PUT("orders/{order_id}/tags")
    Call<JsonElement> getOrderTagUpdate(@Header("X-Api-Key") String apiKey, @Path("order_id") String orderId,
                                        @Field("tags") String tags);

    /**
     * Path values are URL-encoded by default, so a customer id containing a slash becomes one
     * encoded segment instead of extra path segments.
     */
    @FormUrlEncoded
    @PUT("customers/{customer_id}/tags")
    Call<JsonElement> getCustomerTagUpdate(@Header("X-Api-Key") String apiKey, @Path("customer_id") String customerId,
                                           @Field("tags") String tags);

    /**
     * A DELETE here carries no body, only the customer id in the path.
     */
    @DELETE("customers/{customer_id}")
    Call<JsonElement> deleteCustomer(@Header("X-Api-Key") String apiKey, @Path("customer_id") String customerId);

    /**
     * All seven values go as form fields. Passing a null value or type omits that field from the
     * body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("customers/{customer_id}/metafields")
    Call<JsonElement> getCustomerMetaFieldUpdate(@Header("X-Api-Key") String apiKey, @Path("customer_id") String customerId,
                                                 @Field("namespace") String namespace, @Field("key") String key,
                                                 @Field("action") String action, @Field("value") String value,
                                                 @Field("type") String type);

    /**
     * This mirrors getCustomerMetaFieldUpdate with an order id in the path.
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/metafields")
    Call<JsonElement> getOrderMetaFieldUpdate(@Header("X-Api-Key") String apiKey, @Path("order_id") String orderId,
                                              @Field("namespace") String namespace, @Field("key") String key,
                                              @Field("action") String action, @Field("value") String value,
                                              @Field("type") String type);

    /**
     * Both lookups take only the API key and no parameters.
     */
    @GET("countries")
    Call<JsonElement> getCountries(@Header("X-Api-Key") String apiKey);

    @GET("shipping-zones")
    Call<JsonElement> getShippingZones(@Header("X-Api-Key") String apiKey);

    /**
     * email and phone are optional query values. For example, with a phone of null only email is
     * appended after the order id.
     */
    @GET("orders/{order_id}")
    Call<JsonElement> getFetchOrderFromId(@Header("X-Api-Key") String apiKey, @Path("order_id") String orderId,
                                          @Query("email") String email, @Query("phone") String phone);

    /**
     * The tag verification is a GET search by email and/or phone.
     */
    @GET("customers/search")
    Call<JsonElement> getCustomerTagVerification(@Header("X-Api-Key") String apiKey, @Query("email") String email,
                                                 @Query("phone") String phone);

    /** The order goes as one form field holding the order JSON text. */
    @FormUrlEncoded
    @POST("orders")
    Call<JsonElement> placeOrderViaPortal(@Header("X-Api-Key") String apiKey, @Field("sync_id") String syncId,
                                          @Field("sales_channel") String salesChannel, @Field("order") JSONObject order);

    /**
     * The code is sent as a query value and is URL-encoded by Retrofit.
     */
    @GET("discount-codes/lookup")
    Call<JsonElement> getDiscountCode(@Header("X-Api-Key") String apiKey, @Query("code") String code);

    // endregion

    // region chat_auth_url

    @FormUrlEncoded
    @POST("auth-token")
    Call<JsonElement> getChatAuthToken(@Header("X-Api-Key") String apiKey, @Field("customer_id") String customerId);

    // endregion

    // region rest_url

    @GET("inner-pages")
    Call<JsonElement> getInnerPages(@Header("Accept") String accept);

    /**
     * The Accept header is supplied by the caller per request rather than fixed in an annotation.
     */
    @GET("menu-inner-pages")
    Call<JsonElement> getMenuInnerPages(@Header("Accept") String accept);

    // endregion

    // region outside hosts named by the code

    @POST("fcm/send")
    Call<ResponseBody> sendNotification(@Body HashMap<String, Object> body);

    /**
     * The fixed fields list in the template and the limit argument end up in one query string,
     * with limit appended after fields. The user id is encoded as a path segment.
     */
    @GET("{user_id}/media?fields=id,caption,comments_count,is_comment_enabled,like_count,media_type,media_url,permalink,thumbnail_url,timestamp")
    Call<JsonElement> getInstagramFeed(@Header("Authorization") String authorization, @Path("user_id") String userId,
                                       @Query("limit") String limit);

    /**
     * The leading slash makes the path absolute, so the request goes to the root of the host and
     * any path in the base URL is dropped.
     */
    @GET("/")
    Call<JsonElement> getIPAddress(@Query("format") String format);

    /**
     * With Url, an absolute argument replaces the base URL entirely, while a relative one is
     * resolved against it.
     */
    @GET
    Call<JsonElement> getCountryCodeFromIp(@Url String url);

    /**
     * The path has no leading slash, so it is appended to the base URL's path.
     */
    @GET("api/ip")
    Call<JsonElement> getWorldTime();

    // endregion
}
