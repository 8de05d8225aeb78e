/*
 * Robolectric tests that start the dashboard with a signed-in customer, open a screen through the
 * drawer, act on its dialogs and then check both the app's current user and the customer record
 * held by StoreServer. Each test must call signedIn, or otherwise set a user and start the
 * dashboard, before openDrawerLink and screen can work, and tearDown tears down whatever dashboard
 * was started. Waits use Idle.until polling with AppLauncher.TIMEOUT_MS, because the store calls
 * finish asynchronously.
 */
package com.ixlero.ownsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.store.StoreServer;

/** Account jobs of a signed-in customer, opened from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Set by each test when it starts the dashboard; stays null if a test fails before that, which
     * is why tearDown checks it.
     */
    ActivityController<DashboardActivity> dashboard;

    @After
    public void tearDown() {
        if (dashboard != null) {
            // Drives the activity through the rest of its lifecycle in order so it is destroyed
            // before the next test starts.
            dashboard.pause().stop().destroy();
        }
    }

    /** A customer made in the store, stored on the device, signed in silently at start. */
    void signedIn(String email) throws Exception {
        Shop.signedIn(email);
        // statics outlive a test in Robolectric's sandbox; a real start begins without this list
        Constants.addressDataArrayList = null;
        dashboard = AppLauncher.startDashboard();
        // Waits for the silent sign-in to load the customer, whose first name reads "Test"; the
        // profile tests treat this as the name before editing.
        Idle.until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
    }

    /**
     * Only rows the RecyclerView has laid out are searched, so the link must be on screen.
     * findViewsWithText matches text containing the name, ignoring case, and the first matching
     * row is clicked; no match fails the test.
     */
    void openDrawerLink(String name) {
        RecyclerView nav = dashboard.get().findViewById(com.ixlero.minionfy.R.id.nav_list);
        for (int i = 0; i < nav.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            nav.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                nav.getChildAt(i).performClick();
                Idle.forMillis(50);
                return;
            }
        }
        throw new AssertionError("no drawer link " + name);
    }

    View screen() {
        List<Fragment> fragments = dashboard.get().getSupportFragmentManager().getFragments();
        // Assumes the screen opened last is the last fragment the manager lists.
        return fragments.get(fragments.size() - 1).getView();
    }

    static Dialog dialog() {
        // Robolectric's most recently shown dialog, which may already be dismissed; awaitDialog
        // checks isShowing for that reason.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the text directly, with no key events, so only listeners that react to text changes see
     * it.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The add button's city picker: filter by name, take the first match, go on. */
    static void pickCity(String search) {
        Dialog cities = dialog();
        ((TextView) cities.findViewById(R.id.searchCityEt)).setText(search);
        RecyclerView rows = cities.findViewById(R.id.cityRv);
        // The search must narrow the list to exactly one city before the row is clicked, or the
        // wait times out.
        Idle.until(() -> rows.getChildCount() == 1, AppLauncher.TIMEOUT_MS);
        rows.getChildAt(0).performClick();
        cities.findViewById(R.id.nextBtn).performClick();
        Idle.forMillis(50);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> storedAddresses(String email) {
        // Unchecked cast of the store record's address list to string-keyed maps.
        return (List<Map<String, Object>>) StoreServer.customer(email).get("addresses");
    }

    @Test
    public void viewAndEditTheProfile() throws Exception {
        signedIn("edit.profile@northwind.example");
        openDrawerLink("My account");
        screen().findViewById(R.id.editProfileIv).performClick();
        Dialog edit = dialog();
        assertEquals("Test", ((TextView) edit.findViewById(R.id.editFirstName)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.editFirstName, "Tess");
        type(edit.getWindow().getDecorView(), R.id.editNumber, "03215550001");
        edit.findViewById(R.id.saveBtn).performClick();
        Idle.until(() -> "Tess".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        Map<String, Object> stored = StoreServer.customer("edit.profile@northwind.example");
        assertEquals("Tess", stored.get("firstName"));
        // The number typed as 03215550001 is expected to be stored as +923215550001, with the
        // leading 0 replaced by +92.
        assertEquals("+923215550001", stored.get("phone"));
    }

    @Test
    public void deleteTheAccount() throws Exception {
        signedIn("delete.me@northwind.example");
        openDrawerLink("My account");
        screen().findViewById(R.id.deleteAccTv).performClick();
        dialog().findViewById(R.id.yes_btn).performClick();
        // Deleting signs the user out locally (login "false"), disables the store customer and
        // clears the user's addresses.
        Idle.until(() -> "false".equals(UserHelper.getCurrentUser().getLogin()), AppLauncher.TIMEOUT_MS);
        assertEquals("disabled", StoreServer.customer("delete.me@northwind.example").get("state"));
        assertTrue(UserHelper.getCurrentUser().getAddressDataArrayList().isEmpty());
    }

    static void awaitDialog(String message) {
        Idle.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.textView2) != null
                && message.equals(((TextView) dialog().findViewById(R.id.textView2)).getText().toString()), AppLauncher.TIMEOUT_MS);
    }

    @Test
    public void profileFieldsAreCheckedAndABadPhoneIsRefused() throws Exception {
        signedIn("bad.phone@northwind.example");
        openDrawerLink("My account");
        screen().findViewById(R.id.editProfileIv).performClick();
        Dialog edit = dialog();
        // A blank first name is refused first; the next save then tries a two-digit phone with a
        // valid name.
        type(edit.getWindow().getDecorView(), R.id.editFirstName, "");
        edit.findViewById(R.id.saveBtn).performClick();
        awaitDialog("Please Enter First Name");
        type(edit.getWindow().getDecorView(), R.id.editFirstName, "Tess");
        type(edit.getWindow().getDecorView(), R.id.editNumber, "12");
        edit.findViewById(R.id.saveBtn).performClick();
        awaitDialog("Phone is invalid");
        // Neither save went through, so the name is still the one loaded at sign-in.
        assertEquals("Test", UserHelper.getCurrentUser().getFirst_name());
    }

    @Test
    public void theAddressFormNeedsStreetCityAndArea() throws Exception {
        signedIn("address.rules@northwind.example");
        openDrawerLink("Addresses");
        screen().findViewById(R.id.addAddressTv).performClick();
        pickCity("rawal");
        View form = dialog().getWindow().getDecorView();
        // Each empty required field raises its own message in turn: address, then city, then area,
        // each shown only after the one before is filled.
        form.findViewById(R.id.nextBtn).performClick();
        awaitDialog("Please enter address");
        type(form, R.id.addressTypeEt, "12 Canal View");
        form.findViewById(R.id.nextBtn).performClick();
        awaitDialog("Please enter city");
        type(form, R.id.cityEt, "Lahore");
        form.findViewById(R.id.nextBtn).performClick();
        awaitDialog("Please enter area");
        assertTrue(storedAddresses("address.rules@northwind.example").isEmpty());
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        String email = "addresses@northwind.example";
        signedIn(email);
        openDrawerLink("Addresses");
        screen().findViewById(R.id.addAddressTv).performClick();
        pickCity("rawal");
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.addressTypeEt, "12 Canal View");
        type(form, R.id.addressOptionalEt, "Flat 3");
        type(form, R.id.cityEt, "Lahore");
        type(form, R.id.areaEt, "Johar Town");
        form.findViewById(R.id.nextBtn).performClick();
        // The local list grows to one; the area typed in the form is stored in the record's zip
        // field.
        Idle.until(() -> Constants.getAddressDataArrayList().size() == 1, AppLauncher.TIMEOUT_MS);
        assertEquals("Johar Town", storedAddresses(email).get(0).get("zip"));

        RecyclerView rows = screen().findViewById(R.id.addressRv);
        Idle.until(() -> rows.getChildCount() == 1, AppLauncher.TIMEOUT_MS);
        // Editing reuses the same form; only the first address line changes, and the wait reads it
        // back from the store.
        rows.getChildAt(0).findViewById(R.id.updateAddressIv).performClick();
        View editForm = dialog().getWindow().getDecorView();
        type(editForm, R.id.addressTypeEt, "14 Canal View");
        editForm.findViewById(R.id.nextBtn).performClick();
        Idle.until(() -> "14 Canal View".equals(storedAddresses(email).get(0).get("address1")), AppLauncher.TIMEOUT_MS);

        rows.getChildAt(0).findViewById(R.id.deleteAddressIv).performClick();
        // Deleting must empty both the store's list and the app's static list.
        Idle.until(() -> storedAddresses(email).isEmpty() && Constants.getAddressDataArrayList().isEmpty(), AppLauncher.TIMEOUT_MS);
        assertTrue(UserHelper.getCurrentUser().getAddressDataArrayList().isEmpty());
    }

    @Test
    public void afterSigningOutTheAddressesScreenShowsNoneOfTheUsersAddresses() {
        // A user saved on the device with login "true" and credentials but no name; the start-up
        // sign-in fills in the name from the store, and the wait below checks for it.
        User demo = new User();
        demo.setLogin("true");
        demo.setEmail("demo@northwind.example");
        demo.setPassword("demo1234");
        UserHelper.saveCurrentUser(demo);
        dashboard = AppLauncher.startDashboard();
        Idle.until(() -> "Ayesha".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        openDrawerLink("Addresses");
        RecyclerView rows = screen().findViewById(R.id.addressRv);
        Idle.until(() -> rows.getChildCount() == 1, AppLauncher.TIMEOUT_MS);
        dashboard.get().onBackPressed();

        // Opens the dashboard tab "5", expected to be the More screen holding the sign-out link.
        MoreFragment more = Shop.openTab(dashboard.get(), "5", MoreFragment.class);
        Shop.until(() -> Shop.find(more.getView(), R.id.logOutTv).get(0).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        Shop.find(more.getView(), R.id.logOutTv).get(0).performClick();
        dialog().findViewById(R.id.yes_btn).performClick();
        Idle.until(() -> "false".equals(UserHelper.getCurrentUser().getLogin()), AppLauncher.TIMEOUT_MS);
        openDrawerLink("Addresses");
        RecyclerView after = screen().findViewById(R.id.addressRv);
        // A fixed pause because nothing is expected to appear, which a polling wait can't detect.
        Idle.forMillis(300);
        // Counts adapter items rather than laid-out rows, so rows not yet drawn still count.
        assertEquals(0, after.getAdapter().getItemCount());
    }

    /** Adds an address with the map pin and place search; returns its coordinate tag. */
    String addWithTheMapPin(String email) throws Exception {
        signedIn(email);
        // Grants location permissions, turns location on and sets a last known GPS position, so
        // the map pin starts at these coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.8138);
        here.setLongitude(67.03);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openDrawerLink("Addresses");
        screen().findViewById(R.id.addAddressTv).performClick();
        pickCity("kar");

        Dialog map = dialog();
        ((TextView) map.findViewById(R.id.tplFragEt)).setText("Clifton");
        RecyclerView places = map.findViewById(R.id.searchPlaceRv);
        Idle.until(() -> places.getChildCount() > 0, AppLauncher.TIMEOUT_MS);
        // The place search for "Clifton" must list a result naming Karachi first before
        // continuing.
        assertTrue(((TextView) places.getChildAt(0).findViewById(R.id.cityTextView)).getText().toString().contains("Karachi"));
        map.findViewById(R.id.continue_btn).performClick();

        // Waits for the map dialog to be replaced by the address form, recognized by its save
        // button.
        Idle.until(() -> dialog() != map && dialog().findViewById(R.id.saveAddressBtn) != null, AppLauncher.TIMEOUT_MS);
        View form = dialog().getWindow().getDecorView();
        // The first address line arrives already filled from the chosen place.
        assertTrue(((TextView) form.findViewById(R.id.addressTypeEt)).getText().length() > 0);
        type(form, R.id.addressOptionalEt, "House 5");
        type(form, R.id.areaEt, "Clifton");
        form.findViewById(R.id.saveAddressBtn).performClick();
        // the pin's coordinates (the device's position here) travel in a tag of the new address
        Idle.until(() -> UserHelper.getCurrentUser().getCustomerTagsDataArrayList().stream().anyMatch(t -> t.endsWith(" - 24.8138 - 67.03")), AppLauncher.TIMEOUT_MS);
        String id = (String) storedAddresses(email).get(0).get("id");
        // The tag is the address id's digits joined with the pin's latitude and longitude; an id
        // whose only digits are 4 and 2 gives "42 - 24.8138 - 67.03".
        String tag = id.replaceAll("\\D+", "") + " - 24.8138 - 67.03";
        assertTrue(UserHelper.getCurrentUser().getCustomerTagsDataArrayList().contains(tag));
        // The same tag must also reach the store customer's tags, not only the local user.
        Idle.until(() -> ((List<?>) StoreServer.customer(email).get("tags")).contains(tag), AppLauncher.TIMEOUT_MS);
        return tag;
    }

    @Test
    public void addAnAddressWithTheMapPinAndPlaceSearch() throws Exception {
        addWithTheMapPin("map.pin@northwind.example");
    }

    @Test
    public void editingAnAddressPinnedOnTheMapKeepsItsPinAndCountry() throws Exception {
        String email = "map.pin.edit@northwind.example";
        String tag = addWithTheMapPin(email);
        // The country saved with the pinned address, kept so the edit can be checked against it.
        Object country = storedAddresses(email).get(0).get("country");
        RecyclerView rows = screen().findViewById(R.id.addressRv);
        Idle.until(() -> rows.getChildCount() == 1, AppLauncher.TIMEOUT_MS);
        rows.getChildAt(0).findViewById(R.id.updateAddressIv).performClick();
        Dialog edit = dialog();
        type(edit.getWindow().getDecorView(), R.id.addressOptionalEt, "House 7");
        edit.findViewById(R.id.nextBtn).performClick();
        // the app has its answer: the form closes
        Idle.until(() -> !edit.isShowing(), AppLauncher.TIMEOUT_MS);
        assertEquals("House 7", storedAddresses(email).get(0).get("address2"));
        assertEquals(country, storedAddresses(email).get(0).get("country"));
        assertTrue(UserHelper.getCurrentUser().getCustomerTagsDataArrayList().contains(tag));
    }

    @Test
    public void editingAnAddressOnTheProfileKeepsItsCountry() throws Exception {
        String email = "profile.address@northwind.example";
        Shop.signedIn(email);
        // Creates an access token and an address directly through the store's GraphQL API before
        // the app starts, so the app finds the address already there when it loads.
        String token = Shop.graphql("mutation{customerAccessTokenCreate(input:{email:\"" + email + "\",password:\"pass12345\"}){customerAccessToken{accessToken}}}")
                .getJSONObject("customerAccessTokenCreate").getJSONObject("customerAccessToken").getString("accessToken");
        Shop.graphql("mutation{customerAddressCreate(customerAccessToken:\"" + token + "\",address:{address1:\"12 Canal View\",city:\"Lahore\",country:\"Pakistan\",zip:\"Johar Town\"}){customerAddress{id}}}");
        // Cleared here too, since statics survive between tests in the sandbox.
        Constants.addressDataArrayList = null;
        dashboard = AppLauncher.startDashboard();
        Idle.until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        openDrawerLink("My account");
        RecyclerView rows = screen().findViewById(R.id.addressRv);
        Idle.until(() -> rows.getChildCount() == 1, AppLauncher.TIMEOUT_MS);
        rows.getChildAt(0).findViewById(R.id.updateAddressIv).performClick();
        Dialog edit = dialog();
        View form = edit.getWindow().getDecorView();
        type(form, R.id.addressTypeEt, "14 Canal View");
        form.findViewById(R.id.saveAddressBtn).performClick();
        // the app has its answer: the form closes
        Idle.until(() -> !edit.isShowing(), AppLauncher.TIMEOUT_MS);
        assertEquals("14 Canal View", storedAddresses(email).get(0).get("address1"));
        assertEquals("Pakistan", storedAddresses(email).get(0).get("country"));
    }
}
