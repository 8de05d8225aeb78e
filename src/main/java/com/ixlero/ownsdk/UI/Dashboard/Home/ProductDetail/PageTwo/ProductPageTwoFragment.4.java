package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomAttributeTableView.CustomAttributesAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.CustomProductTemplate.CustomProdTempAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ImagePagerAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailMvpView;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener.ProductDetailPresenter;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.OptionItemListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.Utils.Constants;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONObject;

/**
 * Fragment for the second product-detail page layout; it turns a template JSON into a list of
 * typed blocks that the adapters render, and acts as the listener for their events.
 */
public class ProductPageTwoFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionItemListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, ProductListener, SlideHeaderInterface, ProductDetailMvpView, CustomAttributesAdapter.CustomAttributesListener, CustomProdTempAdapter.CustomProdTempListener {
    ProductData productData;
    boolean isSizeGuideAllow=false;
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    ArrayList<CustomAttributesData> customAttributesDataArrayList = new ArrayList<>();
    int quantity = 1;
    ImageData imageData;
    VariantData compareVariant = null;
    CustomProdTempData variantContentData = null;
    JSONObject variantContentBox = null;
    ProductDetailPresenter presenter;

    // Builds the product page blocks described by the template JSON and adds them to the shared block list.
    private void generateProductTemplateBlocks(JSONObject blockJsonObject) {

        try {
            int index = 0;
            // Blocks are added in the order the JSONObject iterates its keys, and that order
            // decides the order on the page.
            Iterator<String> iter = blockJsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject block = blockJsonObject.getJSONObject(key);
                // Hidden blocks are skipped entirely but still advance the index below.
                if (block.getBoolean("visibility")) {
                    CustomProdTempData customProdTempData;
                    // For image_gallery and variant_picker the rendered style comes from "design",
                    // and the block type itself goes into block_name.
                    if (block.getString("block_type").equals("image_gallery")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("design"));
                        customProdTempData.setProductData(productData);
                        // The type number picks the view the adapter inflates: 0 gallery, 1 title,
                        // 2 price, 3 size guide, 5 SKU, 6 variant picker, 7 add-ons, 8 quantity, 9
                        // add to cart, 10 or 14 content box, 13 payment calculator, 15 buy now.
                        customProdTempData.setType(0);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("top_padding")) {
                            customProdTempData.setTop_padding(block.getString("top_padding"));
                        }
                        if (!block.isNull("bottom_padding")) {
                            customProdTempData.setBottom_padding(block.getString("bottom_padding"));
                        }
                        if (!block.isNull("pagination_dot_color")) {
                            customProdTempData.setPagination_dot_color(block.getString("pagination_dot_color"));
                        }
                        if (!block.isNull("pagination_dot_color_active")) {
                            customProdTempData.setPagination_dot_color_active(block.getString("pagination_dot_color_active"));
                        }
                        // Constants.customProdTempDataArrayList is static and shared, and this
                        // method only appends to it; running it twice without clearing the list
                        // adds every block twice.
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_title")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setType(1);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("text_color")) {
                            customProdTempData.setText_color(block.getString("text_color"));
                        }
                        if (!block.isNull("text_size")) {
                            customProdTempData.setText_size(block.getString("text_size"));
                        }
                        if (!block.isNull("text_underline")) {
                            customProdTempData.setText_underline(block.getString("text_underline"));
                        }
                        if (!block.isNull("text_bold")) {
                            customProdTempData.setText_bold(block.getString("text_bold"));
                        }
                        if (!block.isNull("display_wishlist")) {
                            customProdTempData.setDisplay_wishlist(block.getString("display_wishlist"));
                        }
                        if (!block.isNull("product_title_font")) {
                            customProdTempData.setText_font(block.getString("product_title_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_sku")) {
                        // The SKU block is added only when the shop-wide display_sku flag equals
                        // "1", whatever the template says about its visibility.
                        if(Constants.display_sku.equals("1")){
                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("block_type"));
                            customProdTempData.setProductData(productData);
                            customProdTempData.setType(5);
                            if (!block.isNull("background_color")) {
                                customProdTempData.setBackground_color(block.getString("background_color"));
                            }
                            if (!block.isNull("text_color")) {
                                customProdTempData.setText_color(block.getString("text_color"));
                            }
                            if (!block.isNull("text_size")) {
                                customProdTempData.setText_size(block.getString("text_size"));
                            }
                            if (!block.isNull("text_underline")) {
                                customProdTempData.setText_underline(block.getString("text_underline"));
                            }
                            if (!block.isNull("text_bold")) {
                                customProdTempData.setText_bold(block.getString("text_bold"));
                            }

                            if (!block.isNull("product_sku_font")) {
                                customProdTempData.setText_font(block.getString("product_sku_font"));
                            }
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }

                    } else if (block.getString("block_type").equals("product_price")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setType(2);
                        if (!block.isNull("background_color")) {
                            customProdTempData.setBackground_color(block.getString("background_color"));
                        }
                        if (!block.isNull("text_color_compare_price")) {
                            // The price block stores the compare-price styling in the generic text
                            // fields and the sale-price styling in the dedicated sale-price
                            // fields.
                            customProdTempData.setText_color(block.getString("text_color_compare_price"));
                        }
                        if (!block.isNull("text_size_compare_price")) {
                            customProdTempData.setText_size(block.getString("text_size_compare_price"));
                        }
                        if (!block.isNull("text_underline_compare_price")) {
                            customProdTempData.setText_underline(block.getString("text_underline_compare_price"));
                        }
                        if (!block.isNull("text_bold_compare_price")) {
                            customProdTempData.setText_bold(block.getString("text_bold_compare_price"));
                        }
                        if (!block.isNull("text_color_sale_price")) {
                            customProdTempData.setText_color_sale_price(block.getString("text_color_sale_price"));
                        }
                        if (!block.isNull("text_size_sale_price")) {
                            customProdTempData.setText_size_sale_price(block.getString("text_size_sale_price"));
                        }
                        if (!block.isNull("text_underline_sale_price")) {
                            customProdTempData.setText_underline_sale_price(block.getString("text_underline_sale_price"));
                        }
                        if (!block.isNull("text_bold_sale_price")) {
                            customProdTempData.setText_bold_sale_price(block.getString("text_bold_sale_price"));
                        }
                        if (!block.isNull("product_price_font")) {
                            customProdTempData.setText_font(block.getString("product_price_font"));
                        }
                        if (!block.isNull("text_color_compare_price_font")) {
                            customProdTempData.setSecondary_text_font(block.getString("text_color_compare_price_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("size_guide")) {

                        // The size guide block depends on isSizeGuideAllow, which is false by
                        // default, so it is left out unless that flag was set before this method
                        // runs.
                        if (isSizeGuideAllow) {
                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("block_type"));
                            customProdTempData.setProductData(productData);
                            customProdTempData.setType(3);

                            if (!block.isNull("background_color")) {
                                customProdTempData.setBackground_color(block.getString("background_color"));
                            }
                            if (!block.isNull("button_background_color")) {
                                customProdTempData.setButton_background_color(block.getString("button_background_color"));
                            }
                            if (!block.isNull("button_border_color")) {
                                customProdTempData.setButton_border_color(block.getString("button_border_color"));
                            }
                            if (!block.isNull("button_text_color")) {
                                customProdTempData.setButton_text_color(block.getString("button_text_color"));
                            }
                            if (!block.isNull("button_text")) {
                                customProdTempData.setButton_text(block.getString("button_text"));
                            }
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }
                    } else if (block.getString("block_type").equals("variant_picker")) {
                        // The variant picker is left out when the product has no option headers,
                        // so a product without options gets no empty picker.
                        if (optionHeaderArrayList.size() > 0) {

                            customProdTempData = new CustomProdTempData();
                            customProdTempData.setId(key);
                            customProdTempData.setBlock_name(block.getString("block_type"));
                            customProdTempData.setBlock_type(block.getString("design"));
                            customProdTempData.setProductData(productData);
                            // The list itself is passed rather than a copy, so headers added to
                            // optionHeaderArrayList later are also seen by this block.
                            customProdTempData.setOptionHeaderArrayList(optionHeaderArrayList);
                            customProdTempData.setType(6);
                            customProdTempData.setStylingObject(block);
                            Constants.customProdTempDataArrayList.add(customProdTempData);
                        }
                    } else if (block.getString("block_type").equals("custom_addons")) {

                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // The add-ons list is passed by reference in the same way, so it can be
                        // filled after the block has been created.
                        customProdTempData.setCustomAttributesDataArrayList(customAttributesDataArrayList);
                        customProdTempData.setType(7);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("product_quantity")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setAvailable(true);
                        // The quantity is stored as a string, taken from the fragment's current
                        // quantity, which starts at 1.
                        customProdTempData.setQuantity("" + quantity);
                        customProdTempData.setType(8);
                        customProdTempData.setStylingObject(block);
                        if (!block.isNull("product_quantity_font")) {
                            customProdTempData.setText_font(block.getString("product_quantity_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("add_to_cart_button")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setCartStatus("");
                        // The add to cart and buy now blocks both start with the label "ADD TO
                        // CART" and an empty cart status; the image is set only when imageData is
                        // present.
                        customProdTempData.setAddCartBtnName("ADD TO CART");
                        if (imageData != null) {
                            customProdTempData.setLoadImage(imageData.getImage_url());
                        }
                        if (!block.isNull("button_text_font")) {
                            customProdTempData.setText_font(block.getString("button_text_font"));
                        }
                        customProdTempData.setType(9);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("payment_calculator")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        // The payment calculator starts with a price of 0 and expects the real
                        // amount to be filled in later.
                        customProdTempData.setPaymentGatewayPrice(0.0F);
                        customProdTempData.setType(13);
                        customProdTempData.setStylingObject(block);
                        if (!block.isNull("text_font")) {
                            customProdTempData.setText_font(block.getString("text_font"));
                        }
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    } else if (block.getString("block_type").equals("content_box")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        // For a content box, block_name holds the user-facing title instead of the
                        // block type, and "title" is a required key.
                        customProdTempData.setBlock_name(block.getString("title"));
                        customProdTempData.setProductData(productData);
                        // The type defaults to 14. A display_type of "basic" keeps it at 14, and
                        // any other non-null value switches it to 10.
                        customProdTempData.setType(14);
                        if (!block.isNull("title_font")) {
                            customProdTempData.setText_font(block.getString("title_font"));
                        }
                        if (!block.isNull("display_type")) {
                            if (!block.getString("display_type").isEmpty() && block.getString("display_type").equals("basic")) {
                                customProdTempData.setType(14);
                            } else {
                                customProdTempData.setType(10);
                            }
                        }

                        customProdTempData.setStylingObject(block);
                        if (!block.isNull("content_type")) {
                            if (!block.getString("content_type").isEmpty()) {
                                // Only the product description and non-empty html content are
                                // added to the list right here. Metafield and store-page content
                                // are passed to the presenter along with the block, and whether
                                // they show up depends on the presenter's callback.
                                if (block.getString("content_type").equals("product_description")) {
                                    customProdTempData.setBlock_type("description");
                                    Constants.customProdTempDataArrayList.add(customProdTempData);
                                } else if (block.getString("content_type").equals("product_metafield")) {
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("product_metafield_namespace")) {
                                        if (!block.getString("product_metafield_namespace").isEmpty()) {
                                            namespace = block.getString("product_metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("product_metafield_key")) {
                                        if (!block.getString("product_metafield_key").isEmpty()) {
                                            key1 = block.getString("product_metafield_key");
                                        }
                                    }

                                    // A metafield is fetched only when both the namespace and the
                                    // key are non-empty; if either one is blank, the block is
                                    // quietly left out.
                                    if (!key1.isEmpty() && !namespace.isEmpty()) {
                                        presenter.getProductMetaField(customProdTempData.getProductData(), key1, namespace, block.getString("content_type"), customProdTempData);
                                    }
                                } else if (block.getString("content_type").equals("variant_metafield")) {
                                    // The block and its data are kept in fields so the variant
                                    // metafield can be fetched again later for another variant;
                                    // block_index records where this block sat in the template.
                                    variantContentBox = block;
                                    variantContentData = customProdTempData;
                                    // The index counts every key in the template, hidden or not,
                                    // so it matches the position in the template JSON rather than
                                    // the position in the block list.
                                    customProdTempData.setBlock_index(index);
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("variant_metafield_namespace")) {
                                        if (!block.getString("variant_metafield_namespace").isEmpty()) {
                                            namespace = block.getString("variant_metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("variant_metafield_key")) {
                                        if (!block.getString("variant_metafield_key").isEmpty()) {
                                            key1 = block.getString("variant_metafield_key");
                                        }
                                    }


                                    // The variant metafield is only requested once a
                                    // compareVariant has been set; if it is still null here, this
                                    // block is kept in the fields but nothing is requested or
                                    // added to the list yet.
                                    if (!key1.isEmpty() && !namespace.isEmpty() && compareVariant != null) {
                                        presenter.getProductVariantMetaField(customProdTempData.getProductData(), compareVariant, key1, namespace, block.getString("content_type"), customProdTempData);
                                    }

                                } else if (block.getString("content_type").equals("metafield")) {
                                    String namespace = "";
                                    String key1 = "";

                                    if (!block.isNull("metafield_namespace")) {
                                        if (!block.getString("metafield_namespace").isEmpty()) {
                                            namespace = block.getString("metafield_namespace");
                                        }
                                    }

                                    if (!block.isNull("metafield_key")) {
                                        if (!block.getString("metafield_key").isEmpty()) {
                                            key1 = block.getString("metafield_key");
                                        }
                                    }

                                    if (!key1.isEmpty() && !namespace.isEmpty()) {
                                        // Shop-level metafields are looked up by key and namespace
                                        // alone, without the product.
                                        presenter.getShopMetaField(key1, namespace, block.getString("content_type"), customProdTempData);
                                    }

                                } else if (block.getString("content_type").equals("store_page")) {
                                    if (!block.isNull("store_page")) {
                                        if (!block.getString("store_page").isEmpty()) {
                                            // A store page is fetched only when a non-empty page
                                            // identifier is given, and "content" names the field
                                            // that is requested.
                                            presenter.getStorePageDetails(block.getString("store_page"), "content", customProdTempData);
                                        }
                                    }
                                } else if (block.getString("content_type").equals("html")) {
                                    // The html type is set even when the html is empty, but an
                                    // empty or null html value means the block is never added.
                                    customProdTempData.setBlock_type("html");
                                    if (!block.isNull("html")) {
                                        if (!block.getString("html").isEmpty()) {
                                            customProdTempData.setValue(block.getString("html"));
                                            Constants.customProdTempDataArrayList.add(customProdTempData);
                                        }
                                    }
                                }
                            }
                        }

                    } else if (block.getString("block_type").equals("buy_now_button")) {
                        customProdTempData = new CustomProdTempData();
                        customProdTempData.setId(key);
                        customProdTempData.setBlock_name(block.getString("block_type"));
                        customProdTempData.setBlock_type(block.getString("block_type"));
                        customProdTempData.setProductData(productData);
                        customProdTempData.setCartStatus("");
                        customProdTempData.setAddCartBtnName("ADD TO CART");
                        if (imageData != null) {
                            customProdTempData.setLoadImage(imageData.getImage_url());
                        }
                        customProdTempData.setType(15);
                        customProdTempData.setStylingObject(block);
                        Constants.customProdTempDataArrayList.add(customProdTempData);

                    }
                }
                // Incremented for every key, including hidden blocks and blocks that were skipped,
                // so indexes stay aligned with the template's key order.
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
