package com.ixlero.ownsdk.Utils;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.BeforeAfterSlider;
import com.ixlero.ownsdk.Data.SliderBlockData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Data.VerticalSliderCategory;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constants {


    /**
     * Starts empty and holds the last token FCM delivered. Registration calls made before
     * generateToken completes send the empty string.
     */
    public static String push_token = "";
    /**
     * Replaced by every push-token registration response. It stays null until the first successful
     * response and becomes an empty array when the key is absent or null.
     */
    public static JSONArray gateway_urls;
    public static JSONArray return_tokens;

    /**
     * Builds a type 42 header from a section's settings and its visible before/after blocks.
     * Required settings keys are read with getString and optional ones are checked with isNull
     * first.
     */
    public static SliderHeader generateSectionBeforeAfterSlider(int id, String section_handle, JSONObject secObj) {
        SliderHeader sectionHeader = new SliderHeader();
        sectionHeader.setHeader_id(String.valueOf(id));
        try {
            sectionHeader.setType(42);
            JSONObject settings = secObj.getJSONObject("settings");
            sectionHeader.setHeader_name(settings.getString("title"));
            if(!settings.isNull("title_font")){
                sectionHeader.setTitle_font(settings.getString("title_font"));
            }
            sectionHeader.setTitle_details(settings.getString("description"));
            if(!settings.isNull("description_font")){
                sectionHeader.setDescription_font(settings.getString("description_font"));
            }
            sectionHeader.setTop_padding(settings.getString("top_padding"));
            sectionHeader.setBottom_padding(settings.getString("bottom_padding"));
            sectionHeader.setText_colour(settings.getString("section_title_color"));
            sectionHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            if(!settings.isNull("section_background_color")){
                sectionHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            sectionHeader.beforeAfterSliderArrayList = new ArrayList<>();
            JSONObject blocks = secObj.getJSONObject("blocks");
            Iterator<String> keys = blocks.keys();
            while (keys.hasNext()){
                String block_id = keys.next();
                JSONObject current_block = blocks.getJSONObject(block_id);
                boolean block_status = current_block.getBoolean("visibility");
                // Only visible blocks of type before_after_slide are kept. Any other block in this
                // section is skipped silently.
                if(block_status && current_block.getString("block_type").equals("before_after_slide")){
                    BeforeAfterSlider beforeAfterSlider = new BeforeAfterSlider();
                    beforeAfterSlider.setId(block_id);
                    beforeAfterSlider.setBlock_type(current_block.getString("block_type"));
                    beforeAfterSlider.setType(current_block.getString("type"));
                    beforeAfterSlider.setPage_title(current_block.getString("page_title"));
                    if(!current_block.isNull("before_image")){
                        beforeAfterSlider.setBefore_image(current_block.getString("before_image"));
                    }
                    if(!current_block.isNull("before_image_resolution")){
                        beforeAfterSlider.setBefore_image_resolution(current_block.getString("before_image_resolution"));
                        // The image URL is rewritten only for a real size: empty, "original" and
                        // "default" keep the URL as given. The before_image getter must not return
                        // null when before_image was absent.
                        if(!beforeAfterSlider.getBefore_image_resolution().isEmpty()&&
                                !beforeAfterSlider.getBefore_image_resolution().equals("original")&&
                                !beforeAfterSlider.getBefore_image_resolution().equals("default")&&
                                !beforeAfterSlider.getBefore_image().isEmpty()){
                            beforeAfterSlider.setBefore_image(updateImageSize(beforeAfterSlider.getBefore_image(), beforeAfterSlider.getBefore_image_resolution()));
                        }
                    }
                    if(!current_block.isNull("after_image")){
                        beforeAfterSlider.setAfter_image(current_block.getString("after_image"));
                    }
                    if(!current_block.isNull("after_image_resolution")){
                        beforeAfterSlider.setAfter_image_resolution(current_block.getString("after_image_resolution"));
                        if(!beforeAfterSlider.getAfter_image_resolution().isEmpty()&&
                                !beforeAfterSlider.getAfter_image_resolution().equals("original")&&
                                !beforeAfterSlider.getAfter_image_resolution().equals("default")&&
                                !beforeAfterSlider.getAfter_image().isEmpty()){
                            beforeAfterSlider.setAfter_image(updateImageSize(beforeAfterSlider.getAfter_image(), beforeAfterSlider.getAfter_image_resolution()));
                        }
                    }
                    if(!current_block.isNull("slider_controls_color")){
                        beforeAfterSlider.setSlider_controls_color(current_block.getString("slider_controls_color"));
                    }
                    if(!current_block.isNull("slider_starting_position")){
                        beforeAfterSlider.setSlider_starting_position(current_block.getString("slider_starting_position"));
                    }
                    if(!current_block.isNull("app_page")){
                        beforeAfterSlider.setApp_page(current_block.getString("app_page"));
                    }
                    // Collection and product ids go through encodeString with an entity prefix,
                    // while vendor and tag stay as plain strings. An unknown type leaves base_id
                    // unset.
                    switch (beforeAfterSlider.getType()) {
                        case "collection":
                            beforeAfterSlider.setCollection(encodeString("Collection", current_block.getString("collection")));
                            beforeAfterSlider.setBase_id(encodeString("Collection", current_block.getString("collection")));
                            break;
                        case "product":
                            beforeAfterSlider.setProduct(encodeString("Product", current_block.getString("product")));
                            beforeAfterSlider.setBase_id(encodeString("Product", current_block.getString("product")));
                            break;
                        case "vendor":
                            beforeAfterSlider.setVendor(current_block.getString("vendor"));
                            beforeAfterSlider.setBase_id(current_block.getString("vendor"));
                            break;
                        case "tag":
                            beforeAfterSlider.setTag(current_block.getString("tag"));
                            beforeAfterSlider.setBase_id(current_block.getString("tag"));
                            break;
                    }
                    sectionHeader.getBeforeAfterSliderArrayList().add(beforeAfterSlider);
                }
            }


        } catch (JSONException e){
            e.printStackTrace();
        }
        return sectionHeader;
    }

    /**
     * Builds a type 43 header with up to three fixed categories ("1" to "3") whose slides come
     * from visible image_slide and video_slide blocks. The string parameter is not read.
     */
    public static SliderHeader generateSectionVerticalSlideShow(int id, String string, JSONObject secObj) {
        SliderHeader sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id(String.valueOf(id));
        try {
            sliderHeader.setType(43);
            JSONObject settings = secObj.getJSONObject("settings");
            sliderHeader.setHeader_name(settings.getString("title"));
            sliderHeader.setTitle_details(settings.getString("description"));
            sliderHeader.setTop_padding(settings.getString("top_padding"));
            sliderHeader.setBottom_padding(settings.getString("bottom_padding"));
            sliderHeader.setText_colour(settings.getString("section_title_color"));
            sliderHeader.setTitle_details_text_color(settings.getString("section_description_color"));
            if(!settings.isNull("section_background_color")){
                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
            }
            if(!settings.isNull("heading_text")){
                sliderHeader.setHeading_text(settings.getString("heading_text"));
            }
            if(!settings.isNull("heading_type")){
                sliderHeader.setHeading_type(settings.getString("heading_type"));
            }
            if(!settings.isNull("heading_text_color")){
                sliderHeader.setHeading_text_color(settings.getString("heading_text_color"));
            }
            if(!settings.isNull("logo_image")){
                sliderHeader.setLogo_image(settings.getString("logo_image"));
            }
            if(!settings.isNull("image_resolution")){
                sliderHeader.setImage_resolution(settings.getString("image_resolution"));
                // Same size rule as the slide images. The logo getter must be non-null when
                // logo_image was missing, or isEmpty throws.
                if(!sliderHeader.getImage_resolution().isEmpty()&&
                        !sliderHeader.getImage_resolution().equals("original")&&
                        !sliderHeader.getImage_resolution().equals("default")&&
                        !sliderHeader.getLogo_image().isEmpty()){
                    sliderHeader.setLogo_image(updateImageSize(sliderHeader.getLogo_image(), sliderHeader.getImage_resolution()));
                }
            }
            if(!settings.isNull("category_one_status")){
                sliderHeader.setCategory_one_status(settings.getString("category_one_status"));
            }
            if(!settings.isNull("category_one_text")){
                sliderHeader.setCategory_one_text(settings.getString("category_one_text"));
            }
            if(!settings.isNull("category_one_text_color")){
                sliderHeader.setCategory_one_text_color(settings.getString("category_one_text_color"));
            }
            if(!settings.isNull("category_two_status")){
                sliderHeader.setCategory_two_status(settings.getString("category_two_status"));
            }
            if(!settings.isNull("category_two_text")){
                sliderHeader.setCategory_two_text(settings.getString("category_two_text"));
            }
            if(!settings.isNull("category_two_text_color")){
                sliderHeader.setCategory_two_text_color(settings.getString("category_two_text_color"));
            }
            if(!settings.isNull("category_three_status")){
                sliderHeader.setCategory_three_status(settings.getString("category_three_status"));
            }
            if(!settings.isNull("category_three_text")){
                sliderHeader.setCategory_three_text(settings.getString("category_three_text"));
            }
            if(!settings.isNull("category_three_text_color")){
                sliderHeader.setCategory_three_text_color(settings.getString("category_three_text_color"));
            }
            sliderHeader.verticalSliderCategoryArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory1 = new VerticalSliderCategory();
            verticalSliderCategory1.setCategory_id("1");
            verticalSliderCategory1.setCategory_name(sliderHeader.getCategory_one_text());
            // Only the first category starts selected, even if category one is later left out by
            // its status.
            verticalSliderCategory1.setSelected(true);
            verticalSliderCategory1.setTextColor(sliderHeader.getCategory_one_text_color());
            verticalSliderCategory1.sliderBlockDataArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory2 = new VerticalSliderCategory();
            verticalSliderCategory2.setCategory_id("2");
            verticalSliderCategory2.setCategory_name(sliderHeader.getCategory_two_text());
            verticalSliderCategory2.setTextColor(sliderHeader.getCategory_two_text_color());
            verticalSliderCategory2.sliderBlockDataArrayList = new ArrayList<>();
            VerticalSliderCategory verticalSliderCategory3 = new VerticalSliderCategory();
            verticalSliderCategory3.setCategory_id("3");
            verticalSliderCategory3.setCategory_name(sliderHeader.getCategory_three_text());
            verticalSliderCategory3.setTextColor(sliderHeader.getCategory_three_text_color());
            verticalSliderCategory3.sliderBlockDataArrayList = new ArrayList<>();
            JSONObject jObj = secObj.getJSONObject("blocks");
            Iterator<String> keys = jObj.keys();
            while (keys.hasNext()){
                String block_id = keys.next();
                JSONObject blockObj = jObj.getJSONObject(block_id);
                boolean visibility = blockObj.getBoolean("visibility");
                if(visibility){
                    if(blockObj.getString("block_type").equals("image_slide")){
                        SliderBlockData sliderBlockData = new SliderBlockData();
                        sliderBlockData.setId(block_id);
                        // View type 0 marks an image slide and 1 a video slide. Video URLs are
                        // never resized.
                        sliderBlockData.setViewType(0);
                        sliderBlockData.setBlock_type(blockObj.getString("block_type"));
                        sliderBlockData.setUrl(blockObj.getString("image"));
                        if(!blockObj.isNull("image_resolution")){
                            sliderBlockData.setImage_resolution(blockObj.getString("image_resolution"));
                            if(!sliderBlockData.getImage_resolution().isEmpty()&&
                                    !sliderBlockData.getImage_resolution().equals("original")&&
                                    !sliderBlockData.getImage_resolution().equals("default")&&
                                    !sliderBlockData.getUrl().isEmpty()){
                                sliderBlockData.setUrl(updateImageSize(sliderBlockData.getUrl(), sliderBlockData.getImage_resolution()));
                            }
                        }
                        sliderBlockData.setPage_title(blockObj.getString("page_title"));
                        sliderBlockData.setCategory(blockObj.getString("category"));
                        sliderBlockData.setType(blockObj.getString("type"));
                        switch (blockObj.getString("type")) {
                            case "collection":
                                sliderBlockData.setCollection(encodeString("Collection", blockObj.getString("collection")));
                                break;
                            case "product":
                                sliderBlockData.setProduct(encodeString("Product", blockObj.getString("product")));
                                break;
                            case "vendor":
                                sliderBlockData.setVendor(blockObj.getString("vendor"));
                                break;
                            case "tag":
                                sliderBlockData.setTag(blockObj.getString("tag"));
                                break;
                        }
                        sliderBlockData.setApp_page(blockObj.getString("app_page"));
                        // Slider height is taken from the first image, scaled to the screen width
                        if(sliderHeader.getSliderBlockHeight().isEmpty()&&!sliderBlockData.getUrl().isEmpty()){
                            Glide.with(BaseApp.getAppContext()).asBitmap().load(sliderBlockData.getUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    WindowManager wm = ((WindowManager) BaseApp.getAppContext().getSystemService(Context.WINDOW_SERVICE));
                                    int width = wm.getDefaultDisplay().getWidth();
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();
                                    // Integer arithmetic; the multiply runs first so precision is
                                    // kept, e.g. a 1080 px screen and a 1200x800 image give
                                    // 1080*800/1200 = 720. A bitmap of zero width would throw
                                    // ArithmeticException here.
                                    int slider_height = (width * originalHeight / originalWidth);
                                    sliderHeader.setSliderBlockHeight(String.valueOf(slider_height));
                                }
                            });
                        }
                        // Slides whose category is not "1", "2" or "3" are parsed but dropped.
                        // Each category keeps slides in the order the blocks' keys are iterated.
                        if(sliderBlockData.getCategory().equals("1")){
                            verticalSliderCategory1.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("2")){
                            verticalSliderCategory2.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("3")){
                            verticalSliderCategory3.getSliderBlockDataArrayList().add(sliderBlockData);
                        }
                    } else if(blockObj.getString("block_type").equals("video_slide")){
                        SliderBlockData sliderBlockData = new SliderBlockData();
                        sliderBlockData.setId(block_id);
                        sliderBlockData.setViewType(1);
                        sliderBlockData.setBlock_type(blockObj.getString("block_type"));
                        sliderBlockData.setUrl(blockObj.getString("video_url"));
                        sliderBlockData.setPage_title(blockObj.getString("page_title"));
                        sliderBlockData.setCategory(blockObj.getString("category"));
                        sliderBlockData.setType(blockObj.getString("type"));
                        switch (blockObj.getString("type")) {
                            case "collection":
                                sliderBlockData.setCollection(encodeString("Collection", blockObj.getString("collection")));
                                break;
                            case "product":
                                sliderBlockData.setProduct(encodeString("Product", blockObj.getString("product")));
                                break;
                            case "vendor":
                                sliderBlockData.setVendor(blockObj.getString("vendor"));
                                break;
                            case "tag":
                                sliderBlockData.setTag(blockObj.getString("tag"));
                                break;
                        }
                        sliderBlockData.setApp_page(blockObj.getString("app_page"));
                        if(sliderBlockData.getCategory().equals("1")){
                            verticalSliderCategory1.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("2")){
                            verticalSliderCategory2.getSliderBlockDataArrayList().add(sliderBlockData);
                        } else if(sliderBlockData.getCategory().equals("3")){
                            verticalSliderCategory3.getSliderBlockDataArrayList().add(sliderBlockData);
                        }
                    }
                }
            }
            // A category is shown only when its status is exactly "1". A missing status key leaves
            // the getter at its default, which must not be null or equals throws.
            if(sliderHeader.getCategory_one_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory1);
            }
            if(sliderHeader.getCategory_two_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory2);
            }
            if(sliderHeader.getCategory_three_status().equals("1")){
                sliderHeader.verticalSliderCategoryArrayList.add(verticalSliderCategory3);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sliderHeader;
    }


    public static void generateToken(){
        // Asynchronous: push_token is updated later on the listener, not when this method returns.
        // A failed task leaves both the field and the saved token unchanged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.isComplete()) {
                push_token = task.getResult();
                UserHelper.saveFirebaseToken(push_token);
            }
        });
    }


    /**
     * Registers the current push_token for the given user. A response with a body also refreshes
     * gateway_urls and return_tokens.
     */
    public static void updatePushToken(User user){
        RestApiClient.getClient(RestApiClient.portal_base_url)
                .updatePushToken(RestApiClient.payment_api_key, user.getUser_id(), "android", push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                // A JSON null or missing key becomes an empty array rather than
                                // null, so later readers can iterate without a null check.
                                if(!body.isNull("gateway_urls")){
                                    gateway_urls = body.getJSONArray("gateway_urls");
                                } else {
                                    gateway_urls = new JSONArray();
                                }
                                if(!body.isNull("return_tokens")){
                                    return_tokens = body.getJSONArray("return_tokens");
                                } else {
                                    return_tokens = new JSONArray();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                        // getMessage may be null, and Log.e with a null message argument throws.
                        Log.e("Error", e.getMessage());
                    }
                });
    }

    public static void campaignPushToken(String campaign_id, User user){
        // The branch is chosen from the stored current user's login flag, not from the user passed
        // in. The user argument is read only on the logged-in path.
        if(UserHelper.getCurrentUser().getLogin().equals("true")){
            RestApiClient.getClient(RestApiClient.portal_base_url)
                    .updateCampaignPushToken(RestApiClient.payment_api_key, user.getUser_id(), "android", push_token, campaign_id)
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            if (response.body() != null) {
                                try {
                                    JSONObject body = new JSONObject(response.body().toString());
                                    if(!body.isNull("gateway_urls")){
                                        gateway_urls = body.getJSONArray("gateway_urls");
                                    } else {
                                        gateway_urls = new JSONArray();
                                    }
                                    if(!body.isNull("return_tokens")){
                                        return_tokens = body.getJSONArray("return_tokens");
                                    } else {
                                        return_tokens = new JSONArray();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            Log.e("Error", e.getMessage());
                        }
                    });
        } else {
            RestApiClient.getClient(RestApiClient.portal_base_url)
                    .guestCampaignPushToken(RestApiClient.payment_api_key, "android", push_token, campaign_id)
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            if (response.body() != null) {
                                try {
                                    JSONObject body = new JSONObject(response.body().toString());
                                    if(!body.isNull("gateway_urls")){
                                        gateway_urls = body.getJSONArray("gateway_urls");
                                    } else {
                                        gateway_urls = new JSONArray();
                                    }
                                    if(!body.isNull("return_tokens")){
                                        return_tokens = body.getJSONArray("return_tokens");
                                    } else {
                                        return_tokens = new JSONArray();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            Log.e("Error", e.getMessage());
                        }
                    });
        }
    }



    /**
     * Registers the push token without a user id and updates the same gateway fields.
     */
    public static void guestPushToken(){
        RestApiClient.getClient(RestApiClient.portal_base_url)
                .guestPushToken(RestApiClient.payment_api_key, "android", push_token)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                if(!body.isNull("gateway_urls")){
                                    gateway_urls = body.getJSONArray("gateway_urls");
                                } else {
                                    gateway_urls = new JSONArray();
                                }
                                if(!body.isNull("return_tokens")){
                                    return_tokens = body.getJSONArray("return_tokens");
                                } else {
                                    return_tokens = new JSONArray();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                        Log.e("Error", e.getMessage());
                    }
                });
    }


    /**
     * Uses the SafePayClient dev_url. A status of "1" means the customer exists: its payment
     * methods are fetched and the token metafield is updated. Any other status creates a new
     * customer.
     */
    public static void retrieveSafePayCustomer(User currentUser) {

        SafePayClient.getClient(SafePayClient.dev_url)
                .retrieveCustomer(currentUser.getSafePayPaymentToken(), RestApiClient.payment_api_key)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject body = new JSONObject(response.body().toString());
                                if(body.getString("status").equals("1")){
                                    Constants.getPaymentMethods(currentUser.getSafePayPaymentToken());
                                    Constants.updateCustomerMetafields("customer_token", currentUser, null, 0);
                                } else {
                                    Constants.createSafePayCustomer(currentUser);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Network failures are ignored, so no customer is created or refreshed.
                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                    }
                });
    }




}
