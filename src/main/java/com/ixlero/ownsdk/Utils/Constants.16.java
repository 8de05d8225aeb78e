package com.ixlero.ownsdk.Utils;

import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.Data.CityData;
import com.ixlero.ownsdk.Data.Collections.SortKeyData;
import com.ixlero.ownsdk.Data.CountryData;
import com.ixlero.ownsdk.Data.More.StoreLocatorData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds process-wide lists in static fields. Each getter creates its list on first use and then
 * always returns that same instance, so additions persist for the life of the process.
 */
public class Constants
{
    public static ArrayList<String> contactUsArrayList;
    public static ArrayList<BillingData> billingDataArrayList;
    public static ArrayList<SortKeyData> sortKeyDataArrayList;
    public static ArrayList<OrderData> orderDataArrayList;
    public static ArrayList<AddressData> addressDataArrayList;
    public static ArrayList<StoreLocatorData> storeLocatorDataArrayList;
    public static ArrayList<ProductData> favouriteDataArrayList;
    public static ArrayList<CityData> cityDataArrayList;
    public static ArrayList<CountryData> countryDataArrayList;
    public static ArrayList<DeliveryDateData> deliveryDateDataArrayList;


    /**
     * The order "Call", then "Email", is fixed, so callers can rely on index 0 and index 1.
     */
    public static ArrayList<String> getContactUsArrayList()
    {
        if (contactUsArrayList == null)
        {
            contactUsArrayList = new ArrayList<>();
            contactUsArrayList.add("Call");
            contactUsArrayList.add("Email");
        }
        return contactUsArrayList;
    }

    public static ArrayList<StoreLocatorData> getStoreLocatorDataArrayList()
    {
        if (storeLocatorDataArrayList == null)
        {
            storeLocatorDataArrayList = new ArrayList<>();
        }
        return storeLocatorDataArrayList;
    }

    /**
     * Default billing rows for the cart, created once and shared. Callers that change a row's
     * value change it for everyone who later calls this getter.
     */
    public static ArrayList<BillingData> getBillingDataArrayList()
    {
        if (billingDataArrayList == null)
        {
            billingDataArrayList = new ArrayList<>();
            {
                 BillingData billingData = new BillingData();
                billingData.setBilling_id("1");
                billingData.setBilling_name("Sub Total");
                billingData.setBilling_value("0");
                billingData.setBilling_type("subTotal");
                billingData.setBilling_label("");

                BillingData billingData2 = new BillingData();
                billingData2.setBilling_id("2");
                billingData2.setBilling_name("Delivery Charges");
                // Delivery starts at a fixed 150 in both value and label, while subtotal and net
                // payable start at "0".
                billingData2.setBilling_value("150");
                billingData2.setBilling_type("delivery");
                billingData2.setBilling_label("150");

                BillingData billingData4 = new BillingData();
                billingData4.setBilling_id("3");
                billingData4.setBilling_name("Net Payable");
                billingData4.setBilling_value("0");
                billingData4.setBilling_type("netPayable");
                billingData4.setBilling_label("0");

                billingDataArrayList.add(billingData);
                billingDataArrayList.add(billingData2);
                billingDataArrayList.add(billingData4);
            }
        }
        return billingDataArrayList;
    }

    public static ArrayList<ProductData> getFavouriteDataArrayList()
    {
        if (favouriteDataArrayList == null)
        {
            favouriteDataArrayList = new ArrayList<>();
        }
        return favouriteDataArrayList;
    }

    public static ArrayList<DeliveryDateData> getDeliveryDateDataArrayList()
    {
        if (deliveryDateDataArrayList == null)
        {
            deliveryDateDataArrayList = new ArrayList<>();
        }
        return deliveryDateDataArrayList;
    }

    public static ArrayList<OrderData> getOrderDataArrayList()
    {
        if (orderDataArrayList == null)
        {
            orderDataArrayList = new ArrayList<>();
        }
        return orderDataArrayList;
    }

    public static ArrayList<CityData> getCityDataArrayList()
    {
        if (cityDataArrayList == null)
        {
            cityDataArrayList = new ArrayList<>();
        }
        return cityDataArrayList;
    }

    public static ArrayList<CountryData> getCountryDataArrayList()
    {
        if (countryDataArrayList == null)
        {
            countryDataArrayList = new ArrayList<>();
        }
        return countryDataArrayList;
    }

    public static ArrayList<AddressData> getAddressDataArrayList()
    {
        if (addressDataArrayList == null)
        {
            addressDataArrayList = new ArrayList<>();
        }
        return addressDataArrayList;
    }

    /**
     * Sort options are built only on the first call and cached in the static field. The type
     * passed on any later call is ignored, so whichever screen asks first decides whether
     * collection or product sort keys are used for every caller.
     */
    public static ArrayList<SortKeyData> getSortKeyDataArrayList(String type)
    {
        if (sortKeyDataArrayList == null)
        {
            sortKeyDataArrayList = new ArrayList<>();
            SortKeyData sortKeyData = new SortKeyData();
            // Only the exact string "category" selects ProductCollectionSortKeys. Any other value,
            // including a different case, gets ProductSortKeys. A null type throws here on the
            // first call.
            if (type.equals("category"))
            {
                {
                    // Sort ids 11 to 18 are the same in both branches, so code matching on the id
                    // works whichever branch built the list. The first entry starts selected.
                    sortKeyData.setSortId("11");
                    sortKeyData.setDisplayName("Sort");
                    // The key is stored as the enum constant's name string. The two branches
                    // differ only in the first entry (COLLECTION_DEFAULT or RELEVANCE) and the
                    // date key (CREATED or CREATED_AT).
                    sortKeyData.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    sortKeyData.setReverse(false);
                    sortKeyData.setSelected(true);
                    sortKeyDataArrayList.add(sortKeyData);

                    SortKeyData sortKeyData1 = new SortKeyData();
                    sortKeyData1.setSortId("12");
                    sortKeyData1.setDisplayName("Best Selling");
                    sortKeyData1.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.BEST_SELLING));
                    sortKeyData1.setReverse(false);
                    sortKeyData1.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData1);

                    SortKeyData sortKeyData2 = new SortKeyData();
                    sortKeyData2.setSortId("13");
                    sortKeyData2.setDisplayName("Alphabetically, A-Z");
                    sortKeyData2.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.TITLE));
                    sortKeyData2.setReverse(false);
                    sortKeyData2.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData2);

                    SortKeyData sortKeyData3 = new SortKeyData();
                    sortKeyData3.setSortId("14");
                    sortKeyData3.setDisplayName("Alphabetically, Z-A");
                    // Z-A reuses the TITLE key with reverse set to true. The price and date pairs
                    // below follow the same pattern.
                    sortKeyData3.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.TITLE));
                    sortKeyData3.setReverse(true);
                    sortKeyData3.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData3);

                    SortKeyData sortKeyData4 = new SortKeyData();
                    sortKeyData4.setSortId("15");
                    sortKeyData4.setDisplayName("Price, Low to High");
                    sortKeyData4.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.PRICE));
                    sortKeyData4.setReverse(false);
                    sortKeyData4.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData4);

                    SortKeyData sortKeyData5 = new SortKeyData();
                    sortKeyData5.setSortId("16");
                    sortKeyData5.setDisplayName("Price, High to Low");
                    sortKeyData5.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.PRICE));
                    sortKeyData5.setReverse(true);
                    sortKeyData5.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData5);

                    SortKeyData sortKeyData6 = new SortKeyData();
                    sortKeyData6.setSortId("17");
                    sortKeyData6.setDisplayName("Date, Old to New");
                    sortKeyData6.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.CREATED));
                    sortKeyData6.setReverse(false);
                    sortKeyData6.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData6);

                    SortKeyData sortKeyData7 = new SortKeyData();
                    sortKeyData7.setSortId("18");
                    sortKeyData7.setDisplayName("Date, New to Old");
                    sortKeyData7.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.CREATED));
                    sortKeyData7.setReverse(true);
                    sortKeyData7.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData7);
                }
            }
            else
            {
                {
                    sortKeyData.setSortId("11");
                    sortKeyData.setDisplayName("Relevance");
                    sortKeyData.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    sortKeyData.setReverse(false);
                    sortKeyData.setSelected(true);
                    sortKeyDataArrayList.add(sortKeyData);

                    SortKeyData sortKeyData1 = new SortKeyData();
                    sortKeyData1.setSortId("12");
                    sortKeyData1.setDisplayName("Best Selling");
                    sortKeyData1.setSortKey(String.valueOf(Storefront.ProductSortKeys.BEST_SELLING));
                    sortKeyData1.setReverse(false);
                    sortKeyData1.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData1);

                    SortKeyData sortKeyData2 = new SortKeyData();
                    sortKeyData2.setSortId("13");
                    sortKeyData2.setDisplayName("Alphabetically, A-Z");
                    sortKeyData2.setSortKey(String.valueOf(Storefront.ProductSortKeys.TITLE));
                    sortKeyData2.setReverse(false);
                    sortKeyData2.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData2);

                    SortKeyData sortKeyData3 = new SortKeyData();
                    sortKeyData3.setSortId("14");
                    sortKeyData3.setDisplayName("Alphabetically, Z-A");
                    sortKeyData3.setSortKey(String.valueOf(Storefront.ProductSortKeys.TITLE));
                    sortKeyData3.setReverse(true);
                    sortKeyData3.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData3);

                    SortKeyData sortKeyData4 = new SortKeyData();
                    sortKeyData4.setSortId("15");
                    sortKeyData4.setDisplayName("Price, Low to High");
                    sortKeyData4.setSortKey(String.valueOf(Storefront.ProductSortKeys.PRICE));
                    sortKeyData4.setReverse(false);
                    sortKeyData4.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData4);

                    SortKeyData sortKeyData5 = new SortKeyData();
                    sortKeyData5.setSortId("16");
                    sortKeyData5.setDisplayName("Price, High to Low");
                    sortKeyData5.setSortKey(String.valueOf(Storefront.ProductSortKeys.PRICE));
                    sortKeyData5.setReverse(true);
                    sortKeyData5.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData5);

                    SortKeyData sortKeyData6 = new SortKeyData();
                    sortKeyData6.setSortId("17");
                    sortKeyData6.setDisplayName("Date, Old to New");
                    sortKeyData6.setSortKey(String.valueOf(Storefront.ProductSortKeys.CREATED_AT));
                    sortKeyData6.setReverse(false);
                    sortKeyData6.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData6);

                    SortKeyData sortKeyData7 = new SortKeyData();
                    sortKeyData7.setSortId("18");
                    sortKeyData7.setDisplayName("Date, New to Old");
                    sortKeyData7.setSortKey(String.valueOf(Storefront.ProductSortKeys.CREATED_AT));
                    sortKeyData7.setReverse(true);
                    sortKeyData7.setSelected(false);
                    sortKeyDataArrayList.add(sortKeyData7);
                }
            }
        }
        return sortKeyDataArrayList;
    }

    /**
     * Builds one OrderData per order edge, in input order. It returns a new list each call and
     * leaves the static orderDataArrayList field alone, because the local variable of the same
     * name shadows it.
     */
    public static ArrayList<OrderData> parseOrders(List<Storefront.OrderEdge> orderEdges)
    {
        ArrayList<OrderData> orderDataArrayList = new ArrayList<>();
        for (Storefront.OrderEdge orderEdge : orderEdges)
        {
            OrderData orderData = new OrderData();
            orderData.setCursor(orderEdge.getCursor());
            // order_id starts as the numeric order number and is replaced by the order name only
            // when the name is non-null and non-empty.
            orderData.setOriginal_id(orderEdge.getNode().getId().toString());
            orderData.setOrder_id(String.valueOf(orderEdge.getNode().getOrderNumber()));
            if (orderEdge.getNode().getName() != null && !orderEdge.getNode().getName().isEmpty())
            {
                orderData.setOrder_id(orderEdge.getNode().getName());
            }
            orderData.setOrder_name(orderEdge.getNode().getName());
            if (orderEdge.getNode().getEmail() != null)
            {
                orderData.setUser_email(orderEdge.getNode().getEmail());
            }
            if (orderEdge.getNode().getPhone() != null)
            {
                orderData.setUser_phone(orderEdge.getNode().getPhone());
            }
            orderData.setOrder_status("Completed");
            // The original subtotal is the fallback. It is replaced by the current subtotal only
            // when that amount is present and non-empty. The total price below follows the same
            // rule.
            orderData.setSubtotal_price(orderEdge.getNode().getSubtotalPriceV2().getAmount());
            if (orderEdge.getNode().getCurrentSubtotalPrice() != null && orderEdge.getNode().getCurrentSubtotalPrice().getAmount() != null && !orderEdge.getNode().getCurrentSubtotalPrice().getAmount().isEmpty())
            {
                orderData.setSubtotal_price(orderEdge.getNode().getCurrentSubtotalPrice().getAmount());
            }
            orderData.setShipping_price(orderEdge.getNode().getTotalShippingPriceV2().getAmount());
            orderData.setOrder_price(orderEdge.getNode().getTotalPriceV2().getAmount());
            if (orderEdge.getNode().getCurrentTotalPrice() != null && orderEdge.getNode().getCurrentTotalPrice().getAmount() != null && !orderEdge.getNode().getCurrentTotalPrice().getAmount().isEmpty())
            {
                orderData.setOrder_price(orderEdge.getNode().getCurrentTotalPrice().getAmount());
            }

            // Both parts default to an empty string, so a missing shipping address gives an empty
            // order address rather than null.
            String address1 = "";
            String address2 = "";
            try
            {
                if (orderEdge.getNode().getShippingAddress() != null)
                {
                    if (orderEdge.getNode().getShippingAddress().getAddress1() != null)
                    {
                        address1 = orderEdge.getNode().getShippingAddress().getAddress1();
                    }
                    if (orderEdge.getNode().getShippingAddress().getAddress2() != null)
                    {
                        address2 = orderEdge.getNode().getShippingAddress().getAddress2();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (address1 == null)
            {
                address1 = "";
            }
            if (address2 == null)
            {
                address2 = "";
            }
            // address2 goes first when present. For example, address1 "10 Main St" and address2
            // "Flat 2" give "Flat 2, 10 Main St".
            if (!address2.isEmpty())
            {
                orderData.setOrder_address(address2 + ", " + address1);
            }
            else
            {
                orderData.setOrder_address(address1);
            }
            float totalPrice = 0.0F;

            int index = 0;
            for (Storefront.OrderLineItemEdge item : orderEdge.getNode().getLineItems().getEdges())
            {
                ProductData productData = new ProductData();
                // product_id here is the line's position within the order (0, 1, 2 and so on), not
                // a catalogue id.
                productData.setProduct_id(String.valueOf(index));
                // A line with no variant gets an empty image and only the line title.
                if (item.getNode().getVariant() == null)
                {
                    productData.setProduct_name(item.getNode().getTitle());
                    productData.setProductQuantity(String.valueOf(item.getNode().getQuantity()));
                    productData.setProductPrice(item.getNode().getOriginalTotalPrice().getAmount());
                    productData.setProduct_image("");
                }
                else
                {
                    productData.setVariant_id(item.getNode().getVariant().getId().toString());
                    productData.setVariant_name(item.getNode().getVariant().getTitle());
                    // "Default Title" marks a product without real options, so the variant title
                    // is left out of the display name.
                    if (item.getNode().getVariant().getTitle().equals("Default Title"))
                    {
                        productData.setProduct_name(item.getNode().getTitle());
                    }
                    else
                    {
                        productData.setProduct_name(item.getNode().getTitle() + " - " + item.getNode().getVariant().getTitle());
                    }
                    if (item.getNode().getVariant().getImage() != null)
                    {
                        if (item.getNode().getVariant().getImage().getUrl() != null)
                        {
                            productData.setProduct_image(item.getNode().getVariant().getImage().getUrl());
                        }
                    }
                    productData.setProductQuantity(String.valueOf(item.getNode().getQuantity()));
                    productData.setProductPrice(item.getNode().getVariant().getPriceV2().getAmount());
                }
                // Whichever branch ran above, the stored price ends up as the line's original
                // total (unit price times quantity). For example, 2 × 250 stores 500.
                // Float.parseFloat throws on a non-numeric amount.
                productData.setProductPrice(item.getNode().getOriginalTotalPrice().getAmount());
                totalPrice += Float.parseFloat(productData.getProductPrice());

                // The attribute list is always created, even when the line has no custom
                // attributes, so readers get an empty list rather than null. Null attributes are
                // skipped.
                productData.selectedCustomDataArrayList = new ArrayList<>();
                if (item.getNode().getCustomAttributes() != null)
                {
                    for (Storefront.Attribute attribute : item.getNode().getCustomAttributes())
                    {
                        if (attribute != null)
                        {
                            SelectedVariantData selectedVariantData = new SelectedVariantData();
                            selectedVariantData.setKey(attribute.getKey());
                            selectedVariantData.setValue(attribute.getValue());
                            productData.getSelectedCustomDataArrayList().add(selectedVariantData);
                        }
                    }
                }
                orderData.getProductDataArrayList().add(productData);
                index++;
            }
            // Counts distinct lines, not the sum of their quantities.
            orderData.setOrder_items(String.valueOf(orderData.getProductDataArrayList().size()));

            // processedAt is parsed with this pattern. If it fails, a ParseException is caught,
            // and order_date and order_time stay unset for this order while the loop continues.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            try
            {
                Date date = inputFormat.parse(orderEdge.getNode().getProcessedAt().toString());

                SimpleDateFormat outputFormatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String outputDate = outputFormatter1.format(date);

                SimpleDateFormat outputFormatter2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String outputTime = outputFormatter2.format(date);

                // The formatted strings are parsed back and formatted again. Date and time are
                // kept as separate "dd-MMM-yyyy" and "hh:mm a" strings in the device locale.
                Date dateInstance = outputFormatter1.parse(outputDate);
                Date timeInstance = outputFormatter2.parse(outputTime);

                orderData.setOrder_date(outputFormatter1.format(dateInstance));
                orderData.setOrder_time(outputFormatter2.format(timeInstance));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

             if (orderEdge.getNode().getCanceledAt() != null)
            {
                orderData.setCancelAt(orderEdge.getNode().getCanceledAt().toString());
            }
            if (orderEdge.getNode().getCancelReason() != null && !orderEdge.getNode().getCancelReason().toString().isEmpty())
            {
                orderData.setCancelReason(orderEdge.getNode().getCancelReason().toString());
            }

            {
                // The final billing row order is: Sub Total, any discount rows with id "4",
                // Delivery Charges, then Net Payable. Sub Total is inserted at index 0 after the
                // discounts are appended.
                orderData.billingDataArrayList = new ArrayList<>();
                {
                    BillingData billingData = new BillingData();
                    billingData.setBilling_id("1");
                    billingData.setBilling_name("Sub Total");
                    billingData.setBilling_value(String.valueOf(orderData.getSubtotal_price()));
                    billingData.setBilling_type("subTotal");
                    billingData.setBilling_label("");

                    float discountPrice = 0.0f;
                    if(orderEdge.getNode().getDiscountApplications() != null)
                    {
                        if(orderEdge.getNode().getDiscountApplications().getEdges().size() > 0)
                        {
                            for (Storefront.DiscountApplicationEdge discountApplicationEdge : orderEdge.getNode().getDiscountApplications().getEdges())
                            {
                                // Only code and manual discounts whose value is a MoneyV2 add a
                                // row. Percentage values are skipped. Code discounts are labelled
                                // with their code, and manual ones with "Discount".
                                if (discountApplicationEdge.getNode() instanceof Storefront.DiscountCodeApplication)
                                {
                                    Storefront.DiscountCodeApplication discountCodeApplication = (Storefront.DiscountCodeApplication) discountApplicationEdge.getNode();

                                    if (discountApplicationEdge.getNode().getValue() instanceof Storefront.MoneyV2)
                                    {
                                        Storefront.MoneyV2 valueV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();

                                        BillingData billingData1 = new BillingData();
                                        billingData1.setBilling_id("4");
                                        billingData1.setBilling_name(discountCodeApplication.getCode());
                                        billingData1.setBilling_value(valueV2.getAmount());
                                        billingData1.setBilling_type("discount");
                                        billingData1.setBilling_label(valueV2.getAmount());
                                        orderData.getBillingDataArrayList().add(billingData1);

                                        // This overwrites rather than adds, so with several
                                        // discounts only the last amount is used below.
                                        discountPrice = Float.parseFloat(valueV2.getAmount());
                                    }
                                }
                                else if (discountApplicationEdge.getNode() instanceof Storefront.ManualDiscountApplication)
                                {
                                    Storefront.ManualDiscountApplication discountCodeApplication = (Storefront.ManualDiscountApplication) discountApplicationEdge.getNode();

                                    if (discountApplicationEdge.getNode().getValue() instanceof Storefront.MoneyV2)
                                    {
                                        Storefront.MoneyV2 valueV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();

                                        BillingData billingData1 = new BillingData();
                                        billingData1.setBilling_id("4");
                                        billingData1.setBilling_name("Discount");
                                        billingData1.setBilling_value(valueV2.getAmount());
                                        billingData1.setBilling_type("discount");
                                        billingData1.setBilling_label(valueV2.getAmount());
                                        orderData.getBillingDataArrayList().add(billingData1);

                                        discountPrice = Float.parseFloat(valueV2.getAmount());
                                    }
                                }
                            }
                        }
                    }
                    // Shown sub total is the discounted sub total plus the last discount amount
                    float subTotalPrice = Float.parseFloat(orderData.getSubtotal_price());
                    // For example, a subtotal of "900.0" with a discount of "100.0" shows a Sub
                    // Total of "1000.0".
                    subTotalPrice = subTotalPrice + discountPrice;
                    billingData.setBilling_value(String.valueOf(subTotalPrice));
                    orderData.getBillingDataArrayList().add(0, billingData);
                }
                BillingData billingData2 = new BillingData();
                billingData2.setBilling_id("2");
                billingData2.setBilling_name("Delivery Charges");
                // Delivery and Net Payable take the order's shipping and total amounts as stored
                // above, with no further arithmetic.
                billingData2.setBilling_value(orderData.getShipping_price());
                billingData2.setBilling_type("delivery");
                billingData2.setBilling_label("");
                orderData.getBillingDataArrayList().add(billingData2);



                BillingData billingData4 = new BillingData();
                billingData4.setBilling_id("3");
                billingData4.setBilling_name("Net Payable");
                billingData4.setBilling_value(orderData.getOrder_price());
                billingData4.setBilling_type("netPayable");
                billingData4.setBilling_label("0");
                orderData.getBillingDataArrayList().add(billingData4);
            }


            if (orderEdge.getNode().getSuccessfulFulfillments() != null)
            {
                for (Storefront.Fulfillment fulfillment : orderEdge.getNode().getSuccessfulFulfillments())
                {
                    // With several fulfillments or tracking entries, the last one seen wins for
                    // the company, the number and the URL.
                    orderData.setTrackingCompany(fulfillment.getTrackingCompany());
                    if (fulfillment.getTrackingInfo() != null)
                    {
                        for (Storefront.FulfillmentTrackingInfo fulfillmentTrackingInfo : fulfillment.getTrackingInfo())
                        {
                            orderData.setNumber(fulfillmentTrackingInfo.getNumber());
                            orderData.setOrder_url(fulfillmentTrackingInfo.getUrl());
                        }
                    }
                }
            }
            // Tracking company and number are normalised to empty strings, so readers never see
            // null for them. The order URL is not normalised.
            if (orderData.getTrackingCompany() == null)
            {
                orderData.setTrackingCompany("");
            }
            if (orderData.getNumber() == null)
            {
                orderData.setNumber("");
            }
            // Both fields are set from the financial status.
            orderData.setFulfillment_status(orderEdge.getNode().getFinancialStatus().toString());
            orderData.setFinancial_status(orderEdge.getNode().getFinancialStatus().toString());
            // Mapping: PAID gives Completed, or Pending when the fulfillment status is
            // UNFULFILLED. PENDING gives Pending, or On Way when FULFILLED. Other statuses keep
            // the "Completed" set earlier. A cancellation below overrides all of these.
            if (orderEdge.getNode().getFinancialStatus().toString().equals("PAID"))
            {
                orderData.setOrder_status("Completed");
                if (orderEdge.getNode().getFulfillmentStatus() != null)
                {
                    if (orderEdge.getNode().getFulfillmentStatus().toString().equals("UNFULFILLED"))
                    {
                        orderData.setOrder_status("Pending");
                    }
                    else
                    {
                        orderData.setOrder_status("Completed");
                    }
                }
            }
            else if (orderEdge.getNode().getFinancialStatus().toString().equals("PENDING"))
            {
                orderData.setOrder_status("Pending");
                if (orderEdge.getNode().getFulfillmentStatus() != null)
                {
                    if (orderEdge.getNode().getFulfillmentStatus().toString().equals("FULFILLED"))
                    {
                        orderData.setOrder_status("On Way");
                    }
                }
            }
            else if (orderEdge.getNode().getFinancialStatus().toString().equals("FULFILLED"))
            {
                orderData.setOrder_status("On Way");
            }

            // A cancelled order needs both a cancel time and a non-empty cancel reason to show
            // "Cancelled".
            if (orderEdge.getNode().getCanceledAt() != null && !orderEdge.getNode().getCancelReason().toString().isEmpty())
            {
                orderData.setOrder_status("Cancelled");
            }
            {
                // Metafield value holds "rating-review"
                if (orderEdge.getNode().getMetafield() != null)
                {
                    String value = orderEdge.getNode().getMetafield().getValue();
                    // The value is split on every "-". For example, "4-Great" gives rating "4" and
                    // review "Great", but any text after a second dash is dropped. An empty value
                    // gives a rating of "".
                    String[] parts = value.split("-");
                    if(parts.length > 0)
                    {
                        orderData.setRating(parts[0]);
                        if (parts.length > 1)
                        {
                            orderData.setReview(parts[1]);
                        }
                    }
                    // Marked as reviewed whenever a metafield exists, even if the review part is
                    // missing.
                    orderData.setReviewAdded(true);
                }
            }
            // Order is kept the same as the input edges, including cursors, so pagination can
            // continue from the last element.
            orderDataArrayList.add(orderData);
        }

        return orderDataArrayList;

    }

}
