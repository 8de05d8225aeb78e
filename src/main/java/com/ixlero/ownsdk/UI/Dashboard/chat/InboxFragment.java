/*
 * Lists the current customer's support conversations from the Firestore "conversations" collection
 * and lets the user open one or start a new one. When no chat token is stored, onCreateView first
 * runs chatAuth, which fetches a custom token over REST, and firebaseCustomAuthSignin signs in
 * with it before calling readInboxUsers. readInboxUsers loads the matching documents once into
 * inboxUserArrayList and keeps a snapshot listener that swaps in changed entries, and initInbox
 * rebuilds the RecyclerView after each pass. The profile dialog collects the subject and contact
 * details and stores them on the current user, then addInboxUserFirestore writes the conversation
 * and reloads the list. The isNewChatAdded flag, event-bus messages and the notification
 * constructor arguments decide when a ChatFragment is pushed.
 */
package com.ixlero.ownsdk.UI.Dashboard.chat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.JsonElement;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.ChatData;
import com.ixlero.ownsdk.Data.InboxUser;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentInboxBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxFragment extends Fragment implements InboxAdapter.InboxUserListener {

    /**
     * View binding inflated in onCreateView; every other method reaches the layout's views through
     * it, so none of them may run before onCreateView.
     */
    FragmentInboxBinding inboxBinding;

    /**
     * Backing list for the adapter. initViews creates it, the one-shot read appends to it, and the
     * snapshot listener replaces entries in place. addInboxUserFirestore swaps in a fresh list
     * before a reload because readInboxUsers never clears it.
     */
    ArrayList<InboxUser> inboxUserArrayList;

    FirebaseFirestore fireStoreDb;
    /**
     * Kept so that a repeated readInboxUsers and onDestroy can remove the live query. Without
     * that, each reload would stack another listener that rebuilds the adapter on every change.
     */
    ListenerRegistration realTimeUpdatesListener;
    /**
     * Assigned only inside firebaseCustomAuthSignin, so it stays null when a chat token was
     * already stored.
     */
    FirebaseAuth firebaseAuth;

    /**
     * Set to true only after a new conversation document has been written. The next ADDED change
     * the snapshot listener delivers then opens that chat and clears the flag. Its current value
     * is also passed to ChatFragment when a chat is opened from an event or a notification.
     */
    boolean isNewChatAdded = false;

    /**
     * Only the most recent loading dialog is tracked. showLoadingDialog dismisses any earlier one
     * before replacing this reference, so an older dialog is never left on screen without a
     * handle.
     */
    Dialog loadingDialog;

    /**
     * Set by the three-argument constructor. After the first successful read, readInboxUsers looks
     * up conversationId, opens that chat and clears this flag, so later reloads do not open it
     * again.
     */
    boolean isFromNotification = false;
    String headerName;
    String conversationId;

    /**
     * Leaves headerName null and notification handling off. initViews then sets a null header text
     * unless chat_support supplies a page title.
     */
    public InboxFragment() {

    }

    /**
     * Used when opening the inbox from a push notification. conversationID is compared with
     * Firestore document ids, not with the conversation_id field.
     */
    public InboxFragment(String headName, boolean isNotification, String conversationID) {
        headerName = headName;
        isFromNotification = isNotification;
        conversationId = conversationID;
    }

    /**
     * The order of steps matters here. initViews creates the list and the Firestore instance that
     * readInboxUsers and initInbox depend on. An empty stored chat token means the user is not yet
     * signed in to chat, so authentication runs first and the read happens in its callback.
     * initInbox then binds the still-empty list, which shows the placeholder until data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inboxBinding = FragmentInboxBinding.inflate(inflater, container, false);

        initViews();

        if (UserHelper.getChatCustomerToken().isEmpty()){
            showLoadingDialog();
            chatAuth();
        }else {
            readInboxUsers();
        }

        initInbox();

        // Global flag that code elsewhere can read; onDestroy clears it again.
        Constants.isInboxScreenOpen = true;
        return inboxBinding.getRoot();
    }

    /**
     * The bus is registered here but unregistered only in onDestroy, so events still arrive while
     * the fragment is paused. The isRegistered check stops the same subscriber from being
     * registered a second time on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!GlobalBus.getBus().isRegistered(this))
                GlobalBus.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops Firestore from calling back into a destroyed fragment, whose binding and activity
        // would no longer be usable.
        if (realTimeUpdatesListener != null) {
            realTimeUpdatesListener.remove();
        }

        GlobalBus.getBus().unregister(this);

        Constants.isInboxScreenOpen = false;
    }

    /**
     * Event-bus handler that opens the conversation whose document id equals the event's
     * conversation id. Only conversations already loaded into inboxUserArrayList can match, so an
     * event that arrives before the first read completes is ignored.
     */
    @Subscribe
    public void getMessage(Event.OpenChatView openChatView) {
        InboxUser inboxUser = null;
        boolean isFound = false;
        for (InboxUser user: inboxUserArrayList){
            if (user.getId().equals(openChatView.getConversation_id())){
                isFound = true;
                inboxUser = user;
                break;
            }
        }
        if (isFound){
            // Uses add rather than replace, so the inbox stays underneath the chat and reappears
            // when the back stack pops.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
                    .add(R.id.dashboardframe,new ChatFragment(inboxUser,isNewChatAdded)).addToBackStack(null).commit();
        }
    }

    /**
     * Queries conversations whose customer_id is the current user's id, newest last_message first.
     * A one-shot get fills the list, and a snapshot listener on the same query keeps existing
     * entries up to date. The two run asynchronously and independently of each other.
     */
    private void readInboxUsers(){
        // Dismissed in both branches of the completion callback below; any earlier loading dialog
        // is closed first.
        showLoadingDialog();
        Query docRef = fireStoreDb.collection("conversations")
                .whereEqualTo("customer_id", UserHelper.getCurrentUser().getUser_id()).orderBy("last_message", Query.Direction.DESCENDING);

        // Passing the activity scopes this listener to it, so the callback is dropped once the
        // activity stops.
        docRef.get().addOnCompleteListener(getActivity(), new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()){
                    // The long pattern is stored as the raw timestamp string, and the short
                    // pattern is the display form; a time of 15:07 shows as 3:07 PM in it. Both
                    // use the device's default time zone and locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat shortSdf = new SimpleDateFormat("MMM d, h:mm a");

                    for (DocumentSnapshot queryDocumentSnapshot : task.getResult().getDocuments()) {
                        InboxUser inboxUser = new InboxUser();
                        // Both id fields hold the Firestore document id, and every lookup in this
                        // class compares against getId. The document's own conversation_id field,
                        // a generated string like G-xxxx-xxxxxx, goes into the ticket name.
                        inboxUser.setId(queryDocumentSnapshot.getId());
                        inboxUser.setConversation_document_id(queryDocumentSnapshot.getId());
                        inboxUser.setTicket_name(queryDocumentSnapshot.getString("conversation_id"));
                        inboxUser.setAgent_unread(queryDocumentSnapshot.getBoolean("agent_unread"));

                        // The instanceof check skips a field that is missing or is not a
                        // Timestamp. New conversations store closed_timestamp as an empty string,
                        // so it stays unset here until the field is replaced by a real time.
                        if (queryDocumentSnapshot.get("closed_timestamp") instanceof Timestamp){
                            Timestamp timestamp = queryDocumentSnapshot.getTimestamp("closed_timestamp");
                            inboxUser.setClosed_timestamp(sdf.format(timestamp.toDate()));

                            inboxUser.setClosed_message_format(shortSdf.format(timestamp.toDate()));
                        }

                        if (queryDocumentSnapshot.get("created_timestamp") instanceof Timestamp) {
                            Timestamp timestamp = queryDocumentSnapshot.getTimestamp("created_timestamp");
                            inboxUser.setCreated_timestamp(sdf.format(timestamp.toDate()));

                            inboxUser.setCreated_message_format(shortSdf.format(timestamp.toDate()));
                        }

                        inboxUser.setCustomer_id(queryDocumentSnapshot.getString("customer_id"));
                        inboxUser.setCustomer_unread(queryDocumentSnapshot.getBoolean("customer_unread"));
                        inboxUser.setEmail(queryDocumentSnapshot.getString("email"));

                        if (queryDocumentSnapshot.get("last_message") instanceof Timestamp) {
                            Timestamp timestamp = queryDocumentSnapshot.getTimestamp("last_message");
                            inboxUser.setLast_message_format(sdf.format(timestamp.toDate()));

                            inboxUser.setLast_message_format(shortSdf.format(timestamp.toDate()));
                        }

                        inboxUser.setName(queryDocumentSnapshot.getString("name"));
                        inboxUser.setPhone(queryDocumentSnapshot.getString("phone"));
                        inboxUser.setStatus(queryDocumentSnapshot.getString("status"));
                        inboxUser.setSubject(queryDocumentSnapshot.getString("subject"));

                        // Every document is appended, including closed ones; the status only
                        // decides whether the push tokens below are synchronised.
                        inboxUserArrayList.add(inboxUser);

                        // Keep the push tokens stored on active conversations in sync with this device's tokens
                        if (inboxUser.getStatus().equals("Active")) {

                            // A conversation that already has push_tokens is handled in this
                            // branch. A conversation without them falls to the else branch, which
                            // always writes a value.
                            if (queryDocumentSnapshot.contains("push_tokens") && queryDocumentSnapshot.get("push_tokens") != null) {

                                // When the device has no tokens, the stored value is left
                                // untouched, so an empty array never overwrites tokens saved
                                // earlier.
                                if (Constants.return_tokens.length() > 0) {
                                    // The stored value is a JSON array serialised as a string. If
                                    // it does not parse, JSONException is only logged and the
                                    // field is left as it is.
                                    String old_tokens = queryDocumentSnapshot.getString("push_tokens");
                                    try {
                                        JSONArray jsonArray = new JSONArray(old_tokens);

                                        if (!jsonArray.equals(Constants.return_tokens) || jsonArray.length() != Constants.return_tokens.length()) {

                                            String pushTokens = Constants.return_tokens.toString();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("push_tokens", pushTokens);
                                            // The merge option writes only push_tokens and keeps
                                            // every other conversation field. The completion
                                            // callback reacts to neither outcome.
                                            fireStoreDb.collection("conversations").document(inboxUser.getConversation_document_id()).set(map, SetOptions.merge())
                                                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            if (task.isSuccessful()) {

                                                            }
                                                        }
                                                    });
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }

                                }

                            } else {

                                // Guests get a one-element array holding only
                                // Constants.push_token, which replaces whatever return_tokens
                                // held. Logged-in users write return_tokens unchanged. The login
                                // flag is compared as the string "true".
                                if (!UserHelper.getCurrentUser().getLogin().equals("true")){
                                    Constants.return_tokens = new JSONArray();
                                    Constants.return_tokens.put(Constants.push_token);
                                }

                                // Written even when the array is empty, in which case the field
                                // becomes the string [].
                                String pushTokens = Constants.return_tokens.toString();
                                Map<String, Object> map = new HashMap<>();
                                map.put("push_tokens", pushTokens);
                                fireStoreDb.collection("conversations").document(inboxUser.getConversation_document_id()).set(map, SetOptions.merge())
                                        .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {

                                                }
                                            }
                                        });

                            }

                        }

                    }

                    // Runs once, after the first successful read. The conversation is found only
                    // if its document id is among the rows just loaded; if it is missing, nothing
                    // opens but the flag is still cleared.
                    if (isFromNotification){
                        boolean isFound = false;
                        InboxUser inboxUser = null;
                        for (InboxUser user: inboxUserArrayList){
                            if (user.getId().equals(conversationId)){
                                isFound = true;
                                inboxUser = user;
                                break;
                            }
                        }
                        if (isFound){
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
                                    .add(R.id.dashboardframe,new ChatFragment(inboxUser,isNewChatAdded)).addToBackStack(null).commit();
                        }
                        isFromNotification = false;
                    }

                    // Rebinds the adapter to the filled list and hides the placeholder when there
                    // are rows, then closes the loading dialog.
                    initInbox();
                    loadingDismiss();

                }else {
                    loadingDismiss();
                }
            }
        });

        // Each call replaces the previous live query, so after addInboxUserFirestore triggers a
        // reload only one listener stays attached.
        if (realTimeUpdatesListener != null) {
            realTimeUpdatesListener.remove();
        }
        // The listener is not tied to the activity and is removed only by hand. Its first event
        // reports every matching document as ADDED, and later events report only what changed.
        // ADDED documents are never appended to the list, because the one-shot read supplies them;
        // they matter only while isNewChatAdded is set.
        realTimeUpdatesListener = docRef.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value,
                                @Nullable FirebaseFirestoreException e) {
                // On error, the change is logged and the list is left as it was.
                if (e != null) {
                    Log.w("TAG", "listen:error", e);
                    return;
                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat shortSdf = new SimpleDateFormat("MMM d, h:mm a");
                // value is non-null here because the error case has already returned.
                for (DocumentChange dc : value.getDocumentChanges()) {

                    switch (dc.getType()) {
                        case ADDED:
                            QueryDocumentSnapshot queryDocumentSnapshot = dc.getDocument();

                            InboxUser inboxUser = new InboxUser();
                            inboxUser.setId(queryDocumentSnapshot.getId());
                            inboxUser.setConversation_document_id(queryDocumentSnapshot.getId());
                            inboxUser.setTicket_name(queryDocumentSnapshot.getString("conversation_id"));
                            inboxUser.setAgent_unread(queryDocumentSnapshot.getBoolean("agent_unread"));

                            if (queryDocumentSnapshot.get("closed_timestamp") instanceof Timestamp){
                                Timestamp timestamp = queryDocumentSnapshot.getTimestamp("closed_timestamp");
                                inboxUser.setClosed_timestamp(sdf.format(timestamp.toDate()));

                                inboxUser.setClosed_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            if (queryDocumentSnapshot.get("created_timestamp") instanceof Timestamp) {
                                Timestamp timestamp = queryDocumentSnapshot.getTimestamp("created_timestamp");
                                inboxUser.setCreated_timestamp(sdf.format(timestamp.toDate()));

                                inboxUser.setCreated_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            inboxUser.setCustomer_id(queryDocumentSnapshot.getString("customer_id"));
                            inboxUser.setCustomer_unread(queryDocumentSnapshot.getBoolean("customer_unread"));
                            inboxUser.setEmail(queryDocumentSnapshot.getString("email"));

                            if (queryDocumentSnapshot.get("last_message") instanceof Timestamp) {
                                Timestamp timestamp = queryDocumentSnapshot.getTimestamp("last_message");
                                inboxUser.setLast_message_format(sdf.format(timestamp.toDate()));

                                inboxUser.setLast_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            inboxUser.setName(queryDocumentSnapshot.getString("name"));
                            inboxUser.setPhone(queryDocumentSnapshot.getString("phone"));
                            inboxUser.setStatus(queryDocumentSnapshot.getString("status"));
                            inboxUser.setSubject(queryDocumentSnapshot.getString("subject"));

                            // The first ADDED document seen while the flag is set opens a chat and
                            // clears the flag at once, so at most one chat is pushed per new
                            // conversation.
                            if (isNewChatAdded){
                                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
                                        .add(R.id.dashboardframe,new ChatFragment(inboxUser,isNewChatAdded)).addToBackStack(null).commit();
                                isNewChatAdded = false;
                            }
                            break;
                        // A modified document is rebuilt in full rather than patched, so every
                        // field reflects the latest server state.
                        case MODIFIED:
                            QueryDocumentSnapshot modifiedQueryDocumentSnapshot = dc.getDocument();

                            InboxUser modifiedInboxUser = new InboxUser();
                            modifiedInboxUser.setId(modifiedQueryDocumentSnapshot.getId());
                            modifiedInboxUser.setConversation_document_id(modifiedQueryDocumentSnapshot.getId());
                            modifiedInboxUser.setTicket_name(modifiedQueryDocumentSnapshot.getString("conversation_id"));
                            modifiedInboxUser.setAgent_unread(modifiedQueryDocumentSnapshot.getBoolean("agent_unread"));

                            if (modifiedQueryDocumentSnapshot.get("closed_timestamp") instanceof Timestamp){
                                Timestamp timestamp = modifiedQueryDocumentSnapshot.getTimestamp("closed_timestamp");
                                modifiedInboxUser.setClosed_timestamp(sdf.format(timestamp.toDate()));

                                modifiedInboxUser.setClosed_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            if (modifiedQueryDocumentSnapshot.get("created_timestamp") instanceof Timestamp) {
                                Timestamp timestamp = modifiedQueryDocumentSnapshot.getTimestamp("created_timestamp");
                                modifiedInboxUser.setCreated_timestamp(sdf.format(timestamp.toDate()));

                                modifiedInboxUser.setCreated_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            modifiedInboxUser.setCustomer_id(modifiedQueryDocumentSnapshot.getString("customer_id"));
                            modifiedInboxUser.setCustomer_unread(modifiedQueryDocumentSnapshot.getBoolean("customer_unread"));
                            modifiedInboxUser.setEmail(modifiedQueryDocumentSnapshot.getString("email"));

                            if (modifiedQueryDocumentSnapshot.get("last_message") instanceof Timestamp) {
                                Timestamp timestamp = modifiedQueryDocumentSnapshot.getTimestamp("last_message");
                                modifiedInboxUser.setLast_message_format(sdf.format(timestamp.toDate()));

                                modifiedInboxUser.setLast_message_format(shortSdf.format(timestamp.toDate()));
                            }

                            modifiedInboxUser.setName(modifiedQueryDocumentSnapshot.getString("name"));
                            modifiedInboxUser.setPhone(modifiedQueryDocumentSnapshot.getString("phone"));
                            modifiedInboxUser.setStatus(modifiedQueryDocumentSnapshot.getString("status"));
                            modifiedInboxUser.setSubject(modifiedQueryDocumentSnapshot.getString("subject"));

                            // The index is tracked by hand so the matching entry can be replaced
                            // in place. ArrayList.set is not a structural change, so calling it
                            // inside the for-each loop does not cause a
                            // ConcurrentModificationException. An id that is not in the list is
                            // ignored, and the row keeps its position even when last_message
                            // changes.
                            int i = 0;
                            for (InboxUser user:inboxUserArrayList) {
                                if (user.getId().equals(modifiedInboxUser.getId())){
                                    inboxUserArrayList.set(i,modifiedInboxUser);
                                    break;
                                }
                                i++;
                            }

                            break;
                        // Removed documents stay in the list until the next full reload.
                        case REMOVED:
                            break;
                    }

                }

                // Runs after every event, even when no change touched the list, and rebuilds a new
                // adapter each time.
                initInbox();

            }
        });
    }

    private void initViews(){
        // Must exist before readInboxUsers or initInbox runs, since both use it without a null
        // check.
        inboxUserArrayList = new ArrayList<>();
        fireStoreDb = FirebaseFirestore.getInstance();

        // Shows the title given to the constructor; chat_support may override it further down.
        inboxBinding.chatScreenNameTv.setText(headerName);

        try {
            // A positive header_margin moves the search bar down by 12sdp.
            if (Constants.header_margin > 0){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inboxBinding.searchLayout.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                inboxBinding.searchLayout.setLayoutParams(params);
            }

            // Color.parseColor throws IllegalArgumentException on a malformed color. The catch
            // below keeps the default look in that case, but it also skips every later step in
            // this try block, including the search background and the title override.
            if (Constants.app_header_appearance != null){
                inboxBinding.inboxHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                inboxBinding.chatScreenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                inboxBinding.backScreenIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                inboxBinding.chatViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // Draws a pill-shaped search box with a 25sdp corner radius; the square corner style
            // flattens it to 0.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.dark_grey));
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                gradientDrawable.setCornerRadius(0);
            }
            inboxBinding.searchLayout.setBackground(gradientDrawable);

            // The page title is replaced only when the key is present, not JSON null and not
            // empty.
            if (Constants.chat_support != null){
                if (!Constants.chat_support.isNull("chat_support_page_title") && !Constants.chat_support.getString("chat_support_page_title").isEmpty()){
                    inboxBinding.chatScreenNameTv.setText(Constants.chat_support.getString("chat_support_page_title"));
                }
            }

        }catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // Created once and then persisted: "G" followed by 12 characters drawn from the given
        // alphabet, 13 characters in all. chatAuth and the profile save later use it as the
        // guest's customer id.
        if (UserHelper.getGuestUserId().isEmpty()){
            String str = "G"  + Constants.getRandomStringForId("ABCDEFGHIJKLMNOPQRSTUVWXZY0123456789",12);

            UserHelper.saveGuestUserId(str);
        }

        inboxBinding.backScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Opens the form for starting a new conversation.
        inboxBinding.chatViewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfileDialog();
            }
        });
    }

    /**
     * Fetches a chat token for the current customer: the account id when logged in, otherwise the
     * persisted guest id. A status of "1" passes the token on to Firebase sign-in. Any other
     * status, an empty body or a network failure shows an error dialog. A JSON parse error only
     * hides the loading dialog.
     */
    private void chatAuth() {

        String customerId = "";

        if (UserHelper.getCurrentUser().getLogin().equals("true")){
            customerId = UserHelper.getCurrentUser().getUser_id();
        }else {
            customerId = UserHelper.getGuestUserId();
        }

        Call<JsonElement> call = RestApiClient.getClient(RestApiClient.chat_auth_url).getChatAuthToken(RestApiClient.payment_api_key,customerId);
        // The call is asynchronous, and on Android Retrofit runs these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                try {
                    if (response.body() != null){
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        if (jsonObject.getString("status").equals("1")){
                            String token = jsonObject.getString("token");

                            firebaseCustomAuthSignin(token);

                        }else {
                            showErrorDialog("Error", "There was an Communicating Error. Please try again later!");
                            loadingDismiss();
                        }

                    }else {
                        // A missing body maps the HTTP status code, turned into a string, to a
                        // message through Constants.getReturnError.
                        showErrorDialog("Error", Constants.getReturnError("" + response.code()));
                        loadingDismiss();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    loadingDismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showErrorDialog("Error", "There was an Communicating Error. Please try again later!");
                loadingDismiss();
            }
        });

    }

    /**
     * Signs in only while no token is stored yet. After a successful sign-in, the token is saved
     * so later onCreateView calls skip authentication, and the inbox is then read. A failure is
     * logged and leaves the inbox empty.
     */
    private void firebaseCustomAuthSignin(String token){
        firebaseAuth = FirebaseAuth.getInstance();

        if (UserHelper.getChatCustomerToken().isEmpty()){
            firebaseAuth.signInWithCustomToken(token).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()){
                        Log.e("TAG", "success");
                        firebaseAuth.getCurrentUser();

                        UserHelper.saveChatCustomerToken(token);

                        loadingDismiss();

                        readInboxUsers();

                    }else {
                        Log.e("TAG", "failure", task.getException());
                        loadingDismiss();
                    }
                }
            });
        }
    }

    /**
     * Creates a new adapter over the current list instead of notifying the existing one. The
     * placeholder text is visible only while the list is empty.
     */
    private void initInbox(){
        inboxBinding.inboxUserRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        InboxAdapter inboxAdapter = new InboxAdapter(getActivity(), inboxUserArrayList, this);
        inboxBinding.inboxUserRv.setAdapter(inboxAdapter);

        if (inboxUserArrayList.size() > 0){
            inboxBinding.placeholderText.setVisibility(View.GONE);
        }else {
            inboxBinding.placeholderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the dialog that collects the subject and contact details for a new conversation. It
     * is themed from the corner style, app colors and chat_support settings, and the values set
     * later take precedence. On a valid save, it stores the data on the current user and starts
     * the Firestore write.
     */
    private void showProfileDialog(){
        android.app.Dialog alertDialog = new android.app.Dialog(getActivity());

        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_chat_layout,null);

        alertDialog.setContentView(dialogView);

        // Only the back icon or a valid save closes the dialog; a tap outside it does not.
        alertDialog.setCanceledOnTouchOutside(false);

        // An empty BitmapDrawable draws nothing, so the window behind the card shows through and
        // the card's own corners are visible.
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout editHeader = dialogView.findViewById(R.id.editHeader);
        TextView editHeaderTv = dialogView.findViewById(R.id.textView4);
        ImageView backChatIv = dialogView.findViewById(R.id.backInfoIv);
        EditText displaySubject = dialogView.findViewById(R.id.displaySubjectEt);
        EditText displayEmail = dialogView.findViewById(R.id.displayEmailEt);
        ImageView emailCheckIv = dialogView.findViewById(R.id.emailCheckIv);
        emailCheckIv.setColorFilter(getActivity().getResources().getColor(R.color.App_theme_color));
        EditText firstNameEt = dialogView.findViewById(R.id.editFirstName);
        EditText lastNameEt = dialogView.findViewById(R.id.editLastName);
        EditText phoneNumberEt = dialogView.findViewById(R.id.editNumber);
        TextView saveBtn = dialogView.findViewById(R.id.saveBtn);
        CardView profileCardview = dialogView.findViewById(R.id.infoCardView);

        // In the square style, one GradientDrawable instance is set on all four fields, so each
        // block of setters reapplies the same white fill and one-pixel grey border to that shared
        // object.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (Constants.app_corners_style.equals("square")){
            profileCardview.setRadius(0);
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(1,getActivity().getResources().getColor(R.color.dark_grey));
            displayEmail.setBackground(gradientDrawable);

            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(1,getActivity().getResources().getColor(R.color.dark_grey));
            firstNameEt.setBackground(gradientDrawable);

            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(1,getActivity().getResources().getColor(R.color.dark_grey));
            lastNameEt.setBackground(gradientDrawable);

            gradientDrawable.setColor(getResources().getColor(R.color.white));
            gradientDrawable.setCornerRadius(0);
            gradientDrawable.setStroke(1,getActivity().getResources().getColor(R.color.dark_grey));
            phoneNumberEt.setBackground(gradientDrawable);
        }

        // A separate drawable for the save button, so its color does not reach the fields that
        // share the one above.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")){
            gradientDrawable.setCornerRadius(0);
        }
        saveBtn.setBackground(gradientDrawable);

        try {
            if (Constants.header_margin > 0){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) profileCardview.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                profileCardview.setLayoutParams(params);
            }

            if (Constants.app_header_appearance != null){
                editHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                editHeaderTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                backChatIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // The general button colors override the default save button. The chat_support
            // settings below are applied later and win when both are present.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")){
                GradientDrawable buttonGradientDrawable = new GradientDrawable();
                buttonGradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                buttonGradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")){
                    buttonGradientDrawable.setCornerRadius(0);
                }
                saveBtn.setBackground(buttonGradientDrawable);
                saveBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }

        }catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // The broad catch lets a malformed chat_support color skip the remaining overrides without
        // closing the dialog.
        try {

            if (Constants.chat_support != null){
                if (!Constants.chat_support.isNull("chat_dialog_header_text") && !Constants.chat_support.getString("chat_dialog_header_text").isEmpty()){
                    editHeaderTv.setText(Constants.chat_support.getString("chat_dialog_header_text"));
                }
                if (!Constants.chat_support.isNull("chat_dialog_send_button_text") && !Constants.chat_support.getString("chat_dialog_send_button_text").isEmpty()){
                    saveBtn.setText(Constants.chat_support.getString("chat_dialog_send_button_text"));
                }
                if (!Constants.chat_support.isNull("chat_dialog_send_button_background_color") && !Constants.chat_support.getString("chat_dialog_send_button_background_color").isEmpty()){
                    GradientDrawable buttonGradientDrawable = new GradientDrawable();
                    buttonGradientDrawable.setColor(Color.parseColor(Constants.chat_support.getString("chat_dialog_send_button_background_color")));
                    buttonGradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        buttonGradientDrawable.setCornerRadius(0);
                    }
                    saveBtn.setBackground(buttonGradientDrawable);
                }
                if (!Constants.chat_support.isNull("chat_dialog_send_button_text_color") && !Constants.chat_support.getString("chat_dialog_send_button_text_color").isEmpty()){
                    saveBtn.setTextColor(Color.parseColor(Constants.chat_support.getString("chat_dialog_send_button_text_color")));
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // As the user types, a valid address shows the check mark and is copied into
        // Constants.enterUser right away, before any save. An invalid or empty field hides the
        // check mark, but the last valid value stays in enterUser.
        displayEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (displayEmail.length() > 0){
                    if (Constants.isValidEmail(s)) {
                        emailCheckIv.setVisibility(View.VISIBLE);
                        Constants.enterUser.setEmail(displayEmail.getText().toString());
                    } else {
                        emailCheckIv.setVisibility(View.INVISIBLE);
                    }
                }else {
                    emailCheckIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The fields are checked in order: subject, email presence, email format, first name, last
        // name, phone. The first failure shows an error and returns, leaving this dialog open so
        // the user can correct it.
        saveBtn.setOnClickListener(view -> {

            if (displaySubject.getText().toString().isEmpty()) {
                showErrorDialog("Subject", "Please enter subject of the conversation");
                return;
            }

            if (displayEmail.getText().toString().isEmpty()) {
                showErrorDialog("Email", "Please enter email address");
                return;
            } else if (!Constants.isValidEmail(displayEmail.getText().toString())) {
                showErrorDialog("Email", "You have entered an invalid email address");
                return;
            }

            if (firstNameEt.getText().toString().isEmpty()){
                showErrorDialog("First Name", "Please enter first name");
                return;
            }

            if (lastNameEt.getText().toString().isEmpty()){
                showErrorDialog("Last Name", "Please enter last name");
                return;
            }

            if (phoneNumberEt.getText().toString().isEmpty()){
                showErrorDialog("Phone Number", "Please enter phone number");
                return;
            }

            ChatData chatData = new ChatData();
            chatData.setSubject(displaySubject.getText().toString());
            // First and last name are joined with one space, so "Ana" and "Lee" become "Ana Lee".
            chatData.setName(firstNameEt.getText().toString() + " " + lastNameEt.getText().toString());
            chatData.setEmail(displayEmail.getText().toString());
            chatData.setNumber(phoneNumberEt.getText().toString());

            // The conversation id is a prefix, "G" for guests and "A" for logged-in users, then a
            // dash, 4 random characters, a dash and 6 more, for 13 characters in all. It is stored
            // as the conversation_id field, not as the document id.
            String conversationID = "";
            if (!UserHelper.getCurrentUser().getLogin().equals("true")){
                conversationID = "G";
            }else {
                conversationID = "A";
            }
            conversationID += "-"+ Constants.getRandomStringForId("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789",4);
            conversationID += "-"+ Constants.getRandomStringForId("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789",6);
            chatData.setId(conversationID);

            User user = UserHelper.getCurrentUser();
            user.setChatData(chatData);
            // Guests get the persisted guest id as user_id. addInboxUserFirestore then writes that
            // id as customer_id, which the readInboxUsers query filters on, so the new
            // conversation shows up in the list.
            if (!UserHelper.getCurrentUser().getLogin().equals("true")){
                user.setUser_id(UserHelper.getGuestUserId());
            }
            UserHelper.saveCurrentUser(user);

            // The loading dialog covers the write, and this form closes at once; the outcome is
            // reported through the loading and error dialogs.
            showLoadingDialog();
            addInboxUserFirestore();
            alertDialog.dismiss();
        });

        backChatIv.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division happens first, so a 1080 px wide screen gives 1080 / 100 = 10, times 90
        // = 900 px rather than 972.
        layoutParams.width = (width / 100) * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        alertDialog.getWindow().setAttributes(layoutParams);

        alertDialog.show();

    }

    /**
     * Writes a new conversation for the current user from the chat data saved by the profile
     * dialog. It starts Active, unread for the agent and read for the customer, with server-side
     * created and last-message times. closed_timestamp is an empty string, which readInboxUsers
     * skips because it is not a Timestamp.
     */
    private void addInboxUserFirestore(){
        Map<String, Object> map = new HashMap<>();
        map.put("agent_unread",true);
        map.put("closed_timestamp","");
        map.put("conversation_id",UserHelper.getCurrentUser().getChatData().getId());
        // serverTimestamp fills these fields with the server's clock on write rather than the
        // device's.
        map.put("created_timestamp", FieldValue.serverTimestamp());
        map.put("customer_id",UserHelper.getCurrentUser().getUser_id());
        map.put("customer_unread",false);
        map.put("email",UserHelper.getCurrentUser().getChatData().getEmail());
        map.put("last_message",FieldValue.serverTimestamp());
        map.put("name",UserHelper.getCurrentUser().getChatData().getName());
        map.put("phone",UserHelper.getCurrentUser().getChatData().getNumber());
        map.put("status","Active");
        map.put("subject",UserHelper.getCurrentUser().getChatData().getSubject());

        InboxUser inboxUser = new InboxUser();
        inboxUser.setAgent_unread(true);
        inboxUser.setClosed_timestamp("");
        inboxUser.setTicket_name(UserHelper.getCurrentUser().getChatData().getId());
        inboxUser.setConversation_document_id(UserHelper.getCurrentUser().getChatData().getId());
        inboxUser.setCreated_timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        inboxUser.setCreated_message_format(new SimpleDateFormat("MMM d, h:mm a").format(Calendar.getInstance().getTime()));

        inboxUser.setCustomer_id(UserHelper.getCurrentUser().getUser_id());
        inboxUser.setCustomer_unread(false);
        inboxUser.setEmail(UserHelper.getCurrentUser().getChatData().getEmail());
        inboxUser.setLast_message(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        inboxUser.setLast_message_format(new SimpleDateFormat("MMM d, h:mm a").format(Calendar.getInstance().getTime()));
        inboxUser.setName(UserHelper.getCurrentUser().getChatData().getName());
        inboxUser.setPhone(UserHelper.getCurrentUser().getChatData().getNumber());
        inboxUser.setStatus("Active");
        inboxUser.setSubject(UserHelper.getCurrentUser().getChatData().getSubject());

        fireStoreDb.collection("conversations")
                .add(map)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<DocumentReference>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentReference> task) {
                        if (task.isSuccessful()){
                            loadingDismiss();
                            isNewChatAdded = true;
                            // A new list is needed because readInboxUsers only appends, and
                            // reusing the old one would duplicate every row.
                            inboxUserArrayList = new ArrayList<>();
                            readInboxUsers();
                        }else {
                            loadingDismiss();
                            showErrorDialog("Error", task.getException().getMessage());
                        }
                    }
                }) .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        try {
                            loadingDismiss();
                            showErrorDialog("Error", e.getMessage());
                        } catch (Exception e1) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns without showing anything when the fragment is no longer attached to an activity.
     * Otherwise the dialog is built on the UI thread, so any callback can call this method.
     */
    private void showErrorDialog(String title, String message) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            android.app.Dialog alertDialog = new android.app.Dialog(getActivity());

            final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);

            alertDialog.setContentView(dialogView);

            alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView errorCv = dialogView.findViewById(R.id.errorCardView);
            TextView errHeading = dialogView.findViewById(R.id.textView);
            errHeading.setText(title);
            TextView errContent = dialogView.findViewById(R.id.textView2);
            errContent.setText(message);
            TextView yesBtn = dialogView.findViewById(R.id.yes_btn);
            yesBtn.setText("OK");
            yesBtn.setOnClickListener(view -> {
                alertDialog.dismiss();
            });

            // The square style flattens the card, the background and the OK button.
            if (Constants.app_corners_style.equals("square")) {
                errorCv.setRadius(0);

                GradientDrawable backgroundGradient = new GradientDrawable();
                backgroundGradient.setColor(getResources().getColor(R.color.white));
                backgroundGradient.setCornerRadius(0);
                dialogView.setBackground(backgroundGradient);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getResources().getColor(R.color.App_theme_color));
                gradientDrawable.setCornerRadius(0);
                yesBtn.setBackground(gradientDrawable);
            }

            try {
                // alert_popups colors override the square-style defaults. A missing key throws
                // JSONException, which leaves the remaining colors at their earlier values.
                if (Constants.alert_popups != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0);
                    }
                    yesBtn.setBackground(gradientDrawable);
                    yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                    errContent.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    errHeading.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    errorCv.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Same integer arithmetic as the profile dialog: a 1080 px wide screen gives 10 * 85 =
            // 850 px.
            layoutParams.width = (width / 100) * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            alertDialog.getWindow().setAttributes(layoutParams);

            alertDialog.show();
        });
    }

    /**
     * Adapter row tap. It always opens the chat with false for the new-chat argument, unlike the
     * event and notification paths, which pass isNewChatAdded.
     */
    @Override
    public void onInboxUserListener(InboxUser inboxUser, int position) {
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit)
                .add(R.id.dashboardframe,new ChatFragment(inboxUser,false)).addToBackStack(null).commit();
    }

    /**
     * Closes any loading dialog that is already showing before creating another, so back-to-back
     * calls, such as showProfileDialog's save followed by readInboxUsers, leave only one on
     * screen. The dialog cannot be cancelled; it closes only through loadingDismiss.
     */
    private void showLoadingDialog() {
        loadingDismiss();
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView loadingCv = dialogView.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")){
            loadingCv.setRadius(0);
        }
        // The card background is made transparent for every host package except the single package
        // name checked here.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            loadingCv.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);

        loadingDialog.show();

        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so every success and
     * failure path can call it without checking first.
     */
    private void loadingDismiss(){

        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
