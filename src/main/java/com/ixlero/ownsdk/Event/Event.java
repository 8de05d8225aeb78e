/*
 * Defines each bus message as its own static nested class, so the kind of message is given by its
 * type and its payload by a few private fields. The constructor sets the fields, and apart from
 * CartUpdate's btnStatus nothing in these classes changes them afterwards. Constructors store the
 * given references as they are, so an OrderData, User or SuperCategoryData passed in is the same
 * object that subscribers see. LocationUpdateToAllScreens, UpdateMoreInfo and VideoPlayerClose
 * have no fields and carry meaning by their type alone.
 */
package com.ixlero.ownsdk.Event;

import com.ixlero.ownsdk.Data.CheckoutModel;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.User;

/**
 * The messages that screens post to each other through GlobalBus. Each one is a plain holder:
 * the poster fills it through the constructor and the subscribers read it back.
 */
public class Event {

    /** Pops every pushed screen and selects the tab at the given index. */
    public static class BackAllScreens {
        /**
         * This is a String, so the tab index arrives as text and the receiver must convert it.
         */
        private String selection;
        private boolean orderPlaced;
        /**
         * getOrder returns the object the poster passed, or null if the poster passed null.
         */
        private OrderData order;

        /**
         * orderPlaced and order are passed separately, so nothing here checks that they agree.
         */
        public BackAllScreens(String selection, boolean orderPlaced, OrderData order) {
            this.selection = selection;
            this.orderPlaced = orderPlaced;
            this.order = order;
        }

        public String getSelection() {
            return selection;
        }

        public OrderData getOrder() {
            return order;
        }
    }

    public static class BackToHomeAddress {
        private String message;
        private String screenName;

        public BackToHomeAddress(String message, String screenName) {
            this.message = message;
            this.screenName = screenName;
        }
    }

    public static class BuyNowButton {
        private String message;

        public BuyNowButton(String message) {
            this.message = message;
        }
    }

    public static class BuyNowStockCheck {
        private String message;

        /**
         * Has the same single-String shape as BuyNowButton but is kept as a distinct type.
         */
        public BuyNowStockCheck(String message) {
            this.message = message;
        }
    }

    /** mechanism is "whatsapp" or a phone call; number is the one to reach. */
    public static class CallForPrice {
        private String mechanism;
        private String number;

        public CallForPrice(String mechanism, String number) {
            this.mechanism = mechanism;
            this.number = number;
        }

        public String getMechanism() {
            return mechanism;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class CartCountUpdate {
        /**
         * Carries a single int. The field cannot change after construction, so a new event must be
         * built for each new count.
         */
        private int count;

        public CartCountUpdate(int count) {
            this.count = count;
        }
    }

    /** btnStatus tells an "add" from an "update" of a line already in the cart. */
    public static class CartUpdate {
        private String message;
        /**
         * Starts as "" because the constructor does not take it. A poster that needs it calls
         * setBtnStatus after construction and before posting.
         */
        private String btnStatus = "";

        public CartUpdate(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * This is the only setter among these events, so CartUpdate is the only message whose
         * payload can change after it is built.
         */
        public void setBtnStatus(String btnStatus) {
            this.btnStatus = btnStatus;
        }
    }

    public static class CloseMenu {
        private boolean close;

        public CloseMenu(boolean close) {
            this.close = close;
        }
    }

    /** Opens the cart tab, with the checkout to resume (null for none). */
    public static class DashToCart {
        private CheckoutModel checkoutModel;

        /**
         * getCheckoutModel passes the reference through unchanged, so a receiver must test for
         * null before using it.
         */
        public DashToCart(CheckoutModel checkoutModel) {
            this.checkoutModel = checkoutModel;
        }

        public CheckoutModel getCheckoutModel() {
            return checkoutModel;
        }
    }

    /** Opens the item (collection, product, page ...) on the screen with the given name. */
    public static class DashToHome {
        /**
         * Although it is named message, this field holds a SuperCategoryData, not text, and the
         * same holds in TreeCategoryScreen and UrlContent.
         */
        private SuperCategoryData message;
        private String screenName;

        public DashToHome(SuperCategoryData message, String screenName) {
            this.message = message;
            this.screenName = screenName;
        }

        public SuperCategoryData getMessage() {
            return message;
        }

        public String getScreenName() {
            return screenName;
        }
    }

    /** Asks the screen tagged with message to rebuild its sections. */
    public static class HomeTableUpdate {
        private String message;

        public HomeTableUpdate(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class LocationUpdateToAllScreens {
    }

    /** "start" schedules the abandoned-cart reminder, anything else cancels it. */
    public static class NotifyService {
        private String message;

        public NotifyService(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OpenChatView {
        /**
         * The id is passed through as given, and an empty or null id is not rejected here.
         */
        private String conversation_id;

        public OpenChatView(String conversation_id) {
            this.conversation_id = conversation_id;
        }

        public String getConversation_id() {
            return conversation_id;
        }
    }

    public static class OrderStatus {
        /**
         * Holds the same OrderData object the poster built, so changes a receiver makes to it are
         * seen by everyone holding that reference.
         */
        private OrderData orderData;

        public OrderStatus(OrderData orderData) {
            this.orderData = orderData;
        }

        public OrderData getOrderData() {
            return orderData;
        }
    }

    public static class ParentUpdateView {
        private String message;

        public ParentUpdateView(String message) {
            this.message = message;
        }
    }

    /** Opens the product with the given id on the screen with the given name. */
    public static class ProductToScreen {
        private String product_id;
        private String screenName;
        /**
         * The constructor never sets this field, so isFromWebLink returns false for every
         * ProductToScreen built through it.
         */
        private boolean fromWebLink;

        public ProductToScreen(String product_id, String screenName) {
            this.product_id = product_id;
            this.screenName = screenName;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getScreenName() {
            return screenName;
        }

        public boolean isFromWebLink() {
            return fromWebLink;
        }
    }

    public static class RegisterScreens {
        private String message;

        public RegisterScreens(String message) {
            this.message = message;
        }
    }

    public static class ToastPopUpWindow {
        private String message;

        public ToastPopUpWindow(String message) {
            this.message = message;
        }
    }

    /** Pushes the screen named by value inside the category tab, for the given category. */
    public static class TreeCategoryScreen {
        private SuperCategoryData message;
        private String value;

        public TreeCategoryScreen(SuperCategoryData message, String value) {
            this.message = message;
            this.value = value;
        }

        public SuperCategoryData getMessage() {
            return message;
        }

        public String getValue() {
            return value;
        }
    }

    public static class UnlockDrawer {
        private String message;

        public UnlockDrawer(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class UpdateLayout {
        private boolean update;

        public UpdateLayout(boolean update) {
            this.update = update;
        }
    }

    /** message is the login flag ("true" when signed in). */
    public static class UpdateLoginInfo {
        private String message;
        private boolean fromRegister;

        public UpdateLoginInfo(String message, boolean fromRegister) {
            this.message = message;
            this.fromRegister = fromRegister;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class UpdateMoreInfo {
    }

    /** Opens what a tapped link, banner or menu item points at. */
    public static class UrlContent {
        private SuperCategoryData message;

        /**
         * Uses the same payload type as DashToHome but carries no screen name, so choosing where
         * to open the item is left to the receiver.
         */
        public UrlContent(SuperCategoryData message) {
            this.message = message;
        }

        public SuperCategoryData getMessage() {
            return message;
        }
    }

    public static class VideoPlayerClose {
    }

    /** A web checkout finished: key tells the step, checkoutId the checkout to look up. */
    public static class WebCheckout {
        /**
         * key, user and checkoutId are independent, and nothing here requires checkoutId to be
         * non-empty for any particular key.
         */
        private String key;
        /**
         * The User is passed by reference, so a receiver sees its current token and addresses, not
         * a snapshot taken at construction.
         */
        private User user;
        private String checkoutId;

        public WebCheckout(String key, User user, String checkoutId) {
            this.key = key;
            this.user = user;
            this.checkoutId = checkoutId;
        }

        public String getKey() {
            return key;
        }

        public User getUser() {
            return user;
        }

        public String getCheckoutId() {
            return checkoutId;
        }
    }

    public static class WishListUpdate {
        /**
         * Only text travels with this message: no product or id object is attached.
         */
        private String message;

        public WishListUpdate(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
