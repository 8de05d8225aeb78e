/*
 * Shows one support conversation stored in Firestore under conversations/{id}/messages, and lets
 * the customer send messages or close the conversation. onCreateView builds the binding and
 * applies header and footer colours from the JSON settings held in Constants. It then attaches a
 * RecyclerView adapter and registers a snapshot listener; each added message document is appended
 * to chatArrayList and re-rendered through initChat. sendMessage writes a message document and,
 * once that succeeds, merges agent_unread and last_message into the parent conversation document.
 * endChat merges the closed status after the user confirms in a dialog. Constants.isChatScreenOpen
 * is set true in onCreateView and false in onDestroy, where the listener registration is also
 * removed.
 */
package com.ixlero.ownsdk.UI.Dashboard.chat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.intuit.sdp.R;
import com.ixlero.ownsdk.Data.Chat;
import com.ixlero.ownsdk.Data.InboxUser;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentChatBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment {
    /**
     * Messages in the order the snapshot listener reports additions. initViews replaces this with
     * a new empty list before any adapter is built over it.
     */
    ArrayList<Chat> chatArrayList = new ArrayList<>();

    FirebaseFirestore fireStoreDb;
    /**
     * Handle returned by addSnapshotListener in readMessages; calling remove on it stops further
     * updates for this conversation.
     */
    ListenerRegistration realTimeUpdatesListener;
    FragmentChatBinding chatBinding;
    /**
     * Text that sendMessage writes. It is set just before each call, either from the input field
     * or, for a new chat, from the ticket subject.
     */
    String message = "";

    /**
     * The conversation shown here; its conversation_document_id selects the Firestore document
     * that every read and write in this class uses.
     */
    InboxUser user;
    /**
     * When true, onCreateView sends the subject as the first message once and then clears the
     * flag.
     */
    boolean isNewChat;

    /**
     * The no-argument form leaves user unset and isNewChat false.
     */
    public ChatFragment() {
    }
    public ChatFragment(InboxUser user, boolean isNewChat) {
        this.user = user;
        this.isNewChat = isNewChat;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        chatBinding = FragmentChatBinding.inflate(inflater,container,false);
        // initViews must run first, because it creates fireStoreDb and the list that initChat and
        // readMessages use.
        initViews();
        initChat();
        // The listener's first snapshot delivers every stored message as an ADDED change, so
        // history and later messages arrive through the same path.
        readMessages();
        Constants.isChatScreenOpen = true;
        // The subject is sent after readMessages is registered, so it comes back through the
        // listener like any other message. Clearing the flag means a later onCreateView on the
        // same instance does not send it again.
        if(isNewChat){
            message = user.getSubject();
            sendMessage();
            isNewChat = false;
        }
        return chatBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops Firestore updates for this conversation, then clears the flag that onCreateView
        // set.
        realTimeUpdatesListener.remove();
        Constants.isChatScreenOpen = false;
    }

    /**
     * Creates a new vertical LinearLayoutManager and a new MessageAdapter over chatArrayList on
     * every call. readMessages calls it after each snapshot, so the whole list is bound again each
     * time. With an empty list no scroll happens; otherwise it jumps to the last, newest message.
     */
    private void initChat() {

        chatBinding.messagesRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MessageAdapter messageAdapter = new MessageAdapter(getActivity(), chatArrayList);
        chatBinding.messagesRv.setAdapter(messageAdapter);
        if (chatArrayList.size() > 0)
            chatBinding.messagesRv.scrollToPosition(chatArrayList.size() - 1);
    }

    /**
     * Creates the Firestore client and sets the title and the Closed/open visibility. It then
     * applies the theme settings and wires the back, send and End Chat click handlers.
     */
    private void initViews() {

        fireStoreDb = FirebaseFirestore.getInstance();
        chatArrayList = new ArrayList<>();

        chatBinding.chatScreenNameTv.setText(user.getTicket_name());

        // A "Closed" conversation hides both the End Chat action and the input footer, leaving it
        // read-only; any other status shows both. The comparison is case-sensitive and matches the
        // "Closed" value that endChat writes.
        if (user.getStatus().equals("Closed")) {
            chatBinding.endChatTv.setVisibility(View.GONE);
            chatBinding.chatFooter.setVisibility(View.GONE);
        } else {
            chatBinding.endChatTv.setVisibility(View.VISIBLE);
            chatBinding.chatFooter.setVisibility(View.VISIBLE);
        }

        // A missing key makes getString throw JSONException, and a malformed colour string makes
        // Color.parseColor throw IllegalArgumentException. Either is caught here, so the settings
        // after the failing one are skipped, but the click handlers below are still wired.
        try {
            // Any positive header_margin gives the list a fixed 12sdp top margin; the value itself
            // only decides whether the margin applies.
            if (Constants.header_margin>0){
                ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) chatBinding.messagesRv.getLayoutParams();
                params.topMargin =  getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                chatBinding.messagesRv.setLayoutParams(params);
            }
            if (Constants.app_header_appearance != null){

                chatBinding.chatHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                chatBinding.chatScreenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                chatBinding.endChatTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                chatBinding.backScreenIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            if (Constants.chat_support != null){
                // Each optional chat_support setting applies only when its key is present,
                // non-null and non-empty (isNull is also true for a missing key); otherwise the
                // layout's default stays.
                if (!Constants.chat_support.isNull("chat_messages_background_image")) {
                    if(Constants.chat_support.getString("chat_messages_background_image").isEmpty() == false){
                        // Glide loads the image asynchronously, and DiskCacheStrategy.ALL keeps
                        // both the original and the transformed data on disk.
                        Glide.with(getActivity()).load(Constants.chat_support.getString("chat_messages_background_image"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(chatBinding.chatBackView);

                    }
                }
                if (!Constants.chat_support.isNull("chat_support_messages_place_holder_text")) {
                    if(Constants.chat_support.getString("chat_support_messages_place_holder_text").isEmpty() == false){
                        chatBinding.sendMsgEt.setHint(Constants.chat_support.getString("chat_support_messages_place_holder_text"));
                    }
                }
                if (!Constants.chat_support.isNull("chat_support_messages_send_button_background_color")) {
                    if(Constants.chat_support.getString("chat_support_messages_send_button_background_color").isEmpty() == false) {
                        // This colour is applied to the whole footer view.
                        chatBinding.chatFooter.setBackgroundColor(Color.parseColor(Constants.chat_support.getString("chat_support_messages_send_button_background_color")));
                    }
                }
                if (!Constants.chat_support.isNull("chat_support_messages_send_button_icon_color")) {
                    if(Constants.chat_support.getString("chat_support_messages_send_button_icon_color").isEmpty() == false) {
                        chatBinding.sendIv.setColorFilter(Color.parseColor(Constants.chat_support.getString("chat_support_messages_send_button_icon_color")));
                    }
                }
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        chatBinding.backScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        chatBinding.sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, so no empty message document is written; text made only
                // of spaces still passes this check.
                if (chatBinding.sendMsgEt.getText().length() > 0) {
                    message = chatBinding.sendMsgEt.getText().toString();
                    sendMessage();
                }
            }
        });
        chatBinding.endChatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the confirmation dialog, and endChat runs only when YES is
                // tapped.
                confirmEndChatDialog();
            }
        });
    }

    /**
     * Replaces any existing listener with one on the messages subcollection, ordered by timestamp
     * ascending. Only ADDED changes are handled, so edits to or removals of existing messages do
     * not change the list.
     */
    private void readMessages() {
        // Listen for all changes in collection
        if (realTimeUpdatesListener != null) {
            realTimeUpdatesListener.remove();
        }
        realTimeUpdatesListener = fireStoreDb.collection("conversations").document(user.getConversation_document_id())
                .collection("messages").orderBy("timestamp", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot snapshots,
                                        FirebaseFirestoreException e) {
                        // When an error is given the snapshot is null, so the method returns
                        // before reading it.
                        if (e != null) {
                            Log.w("TAG", "listen:error", e);
                            return;
                        }
                        // Pattern for message_time. SimpleDateFormat uses the device's default
                        // time zone, so the stored text is local time.
                        SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        for (DocumentChange dc : snapshots.getDocumentChanges()) {
                            // For example, opening a chat with 3 stored messages gives one
                            // snapshot with 3 ADDED changes. Sending one more gives a later
                            // snapshot with 1 ADDED change, so the list grows to 4. The server's
                            // later confirmation of that write arrives as MODIFIED and is skipped.
                            if (dc.getType().equals(DocumentChange.Type.ADDED)) {

                                QueryDocumentSnapshot document = dc.getDocument();
                                Chat chat = new Chat();
                                // getBoolean and getString return null for absent fields, and that
                                // null is what the setters receive.
                                chat.setAgent_unread(document.getBoolean("agent_unread"));
                                chat.setCustomer_unread(document.getBoolean("customer_unread"));
                                chat.setMessage(document.getString("message"));
                                chat.setSender_id(document.getString("sender_id"));
                                chat.setSender_name(document.getString("sender_name"));
                                chat.setSender_type(document.getString("sender_type"));

                                // A message just written on this device is reported before the
                                // server fills in FieldValue.serverTimestamp(), so its timestamp
                                // reads as null rather than a Timestamp. In that case the current
                                // device time is used instead.
                                if (document.get("timestamp") instanceof Timestamp) {
                                    Timestamp actualTime1 = document.getTimestamp("timestamp");
                                    chat.setMessage_time(utcDateFormat.format(actualTime1.toDate()));
                                    // Short display form: abbreviated month, day, and 12-hour time
                                    // with AM/PM.
                                    SimpleDateFormat localdate = new SimpleDateFormat("MMM d, h:mm a");
                                    chat.setMessage_time_format(localdate.format(actualTime1.toDate()));
                                } else {
                                    chat.setMessage_time(utcDateFormat.format(Calendar.getInstance().getTime()));
                                    SimpleDateFormat localdate = new SimpleDateFormat("MMM d, h:mm a");
                                    chat.setMessage_time_format(localdate.format(Calendar.getInstance().getTime()));
                                }

                                // A sender_type of "customer", which is what sendMessage writes,
                                // is typed "sender"; every other value, such as an agent's,
                                // becomes "receiver".
                                if (chat.getSender_type().equals("customer")) {
                                    chat.setType("sender");
                                } else {
                                    chat.setType("receiver");
                                }

                                chatArrayList.add(chat);
                            }
                        }
                        // Runs once per snapshot, after all of that snapshot's changes have been
                        // appended.
                        initChat();
                    }
                });
    }

    /**
     * Adds one document per call to the messages subcollection, with the customer as sender and
     * the message marked unread for the agent. After that add succeeds, it clears the input and
     * merges agent_unread and a new last_message server time into the conversation document. The
     * two writes are sequential, so last_message changes only once the message itself is stored.
     */
    private void sendMessage() {

        Map<String, Object> messageData = new HashMap<>();
        messageData.put("sender_id", UserHelper.getCurrentUser().getUser_id());
        messageData.put("sender_name", UserHelper.getCurrentUser().getChatData().getName());
        messageData.put("sender_type", "customer");
        messageData.put("message", message);
        messageData.put("agent_unread", true);
        messageData.put("customer_unread", false);
        // The server fills this in, and the listener orders messages by it; utc_time below records
        // the device clock at send time as a Date.
        messageData.put("timestamp", FieldValue.serverTimestamp());
        messageData.put("utc_time", Calendar.getInstance().getTime());

        fireStoreDb.collection("conversations").document(user.getConversation_document_id())
                .collection("messages").
                        add(messageData)
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failures are shown in the themed error dialog; the complete listener
                        // below also runs, but it does nothing when the task failed.
                        showErrorDialog("Error", e.getMessage());
                    }
                })
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        // The field is cleared only after success, so the typed text stays in
                        // place for another attempt if the add fails.
                        chatBinding.sendMsgEt.getText().clear();

                        FieldValue serverTimestamp = FieldValue.serverTimestamp();
                        Map<String, Object> updateData = new HashMap<>();
                        updateData.put("agent_unread", true);
                        // last_message holds the server time of this update, not the message text.
                        updateData.put("last_message", serverTimestamp);
                        fireStoreDb.collection("conversations").document(user.getConversation_document_id())
                                .set(updateData,SetOptions.merge())
                                .addOnFailureListener(getActivity(), new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                showErrorDialog("Error", e.getMessage());
                            }
                        }).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        task.isSuccessful();
                                    }
                                });

                    }
                });
    }
    /**
     * Merges the Closed status into the conversation document, clears both unread flags and stamps
     * closed_timestamp; SetOptions.merge keeps all other fields. On success it leaves the screen
     * with a back press. The "Closed" value is what initViews checks to hide the footer when the
     * conversation is opened again.
     */
    private void endChat() {

        Map<String, Object> updateData = new HashMap<>();
        updateData.put("agent_unread", false);
        updateData.put("customer_unread", false);
        updateData.put("closed_timestamp", FieldValue.serverTimestamp());
        updateData.put("status", "Closed");

        fireStoreDb.collection("conversations").document(user.getConversation_document_id())
                .set(updateData,SetOptions.merge())
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        showErrorDialog("Error", e.getMessage());
                    }
                })
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The user is taken back only on success, so after a failed write
                                // they stay on the chat where the error dialog appears.
                                if(task.isSuccessful()){
                                    getActivity().onBackPressed();
                                }
                            }
                        });
    }
    /**
     * Builds a custom dialog from alert_content_layout, wiring YES to endChat plus dismissal and
     * NO to dismissal only. Styling is applied in layers: app colour defaults first, square
     * corners when app_corners_style is "square", then alert_popups colours override both when
     * that JSON is set.
     */
    private void confirmEndChatDialog() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.alert_content_layout, null);
        dialog.setContentView(view);
        // An empty BitmapDrawable replaces the window's default background, so the inflated layout
        // supplies what is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        final CardView rootCvView = view.findViewById(com.ixlero.ownsdk.R.id.rootCvView);
        TextView headingTv = view.findViewById(com.ixlero.ownsdk.R.id.textView);
        TextView msgTv = view.findViewById(com.ixlero.ownsdk.R.id.textView2);
        msgTv.setText("Are you sure to close support chat?");
        headingTv.setText("End Chat");
        TextView yes = view.findViewById(com.ixlero.ownsdk.R.id.yes_btn);
        yes.setText("YES");
        TextView no = view.findViewById(com.ixlero.ownsdk.R.id.no_btn);
        no.setText("NO");
        // "square" removes all rounding; any other value keeps the 25sdp radius on the buttons.
        if (Constants.app_corners_style.equals("square")) {
            rootCvView.setRadius(0);
        }
        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
            shape.setCornerRadius(0);
            view.setBackground(shape);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            shape.setCornerRadius(0);
        } else {
            shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        }
        yes.setBackground(shape);
        GradientDrawable noShape = new GradientDrawable();
        noShape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));

        if (Constants.app_corners_style.equals("square")) {
            noShape.setCornerRadius(0);

        } else {
            noShape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        }
        no.setBackground(noShape);
        // A missing alert_popups key throws JSONException at that point, so the overrides already
        // applied stay and the rest keep their defaults.
        try {
            if (Constants.alert_popups != null) {
                GradientDrawable shape1 = new GradientDrawable();
                shape1.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                // The rounded radius is set first and then zeroed for square style, which gives
                // the same result as the if/else used for the other shapes.
                shape1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

                if (Constants.app_corners_style.equals("square")) {
                    shape1.setCornerRadius(0);
                }
                yes.setBackground(shape1);
                yes.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable shape2 = new GradientDrawable();
                shape2.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    shape2.setCornerRadius(0);
                } else {
                    shape2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                }
                no.setBackground(shape2);
                no.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                msgTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                headingTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                rootCvView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        yes.setOnClickListener(v -> {
            endChat();
            dialog.dismiss();
        });

        no.setOnClickListener(v -> {
            dialog.dismiss();
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: a width of 1080 gives 1080 / 100 = 10, then 10 * 85 = 850
        // px, rather than 918.
        lp.width = width / 100 * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    private void sendNotification() {
        try {
            new JSONObject("{\n" +
                    "    \"to\": \"<fcm_device_token>\",\n" +
                    "    \"notification\": {\n" +
                    "      \"title\": \"Check this Mobile (title)\",\n" +
                    "      \"body\": \"Rich Notification testing (body)\",\n" +
                    "      \"mutable_content\": true,\n" +
                    "      \"sound\": \"Tri-tone\"\n" +
                    "      },\n" +
                    "\n" +
                    "   \"data\": {\n" +
                    "    \"url\": \"<url of media image>\",\n" +
                    "    \"dl\": \"<deeplink action on tap of notification>\"\n" +
                    "      }\n" +
                    "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread, then builds a one-button dialog from error_content_layout showing
     * title and msg; OK only dismisses it. Styling follows the same order as confirmEndChatDialog:
     * square-corner defaults first, then alert_popups overrides.
     */
    private void showErrorDialog(String title, String msg) {
        getActivity().runOnUiThread(() -> {
            Dialog dialog3 = new Dialog(getActivity());
            View view3 = LayoutInflater.from(getActivity()).inflate(com.ixlero.ownsdk.R.layout.error_content_layout, null);
            dialog3.setContentView(view3);
            dialog3.getWindow().setBackgroundDrawable(new BitmapDrawable());
            final CardView error_cardview = view3.findViewById(com.ixlero.ownsdk.R.id.errorCardView);
            final TextView heading = view3.findViewById(com.ixlero.ownsdk.R.id.textView);
            // Inside this lambda, this local TextView hides the message field.
            final TextView message = view3.findViewById(com.ixlero.ownsdk.R.id.textView2);
            final TextView yesBtn = view3.findViewById(com.ixlero.ownsdk.R.id.yes_btn);
            heading.setText(title);
            message.setText(msg);
            yesBtn.setText("OK");
            yesBtn.setOnClickListener(view -> {
                dialog3.dismiss();
            });
            if (Constants.app_corners_style.equals("square")) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.white));
                shape.setCornerRadius(0);
                view3.setBackground(shape);
                error_cardview.setRadius(0);
                GradientDrawable shape2 = new GradientDrawable();
                shape2.setColor(getResources().getColor(com.ixlero.ownsdk.R.color.App_theme_color));
                shape2.setCornerRadius(0);
                yesBtn.setBackground(shape2);
            }
            try {
                if (Constants.alert_popups != null) {
                    GradientDrawable shape4 = new GradientDrawable();
                    shape4.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    shape4.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape4.setCornerRadius(0);
                    }
                    yesBtn.setBackground(shape4);
                    yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                    message.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    heading.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    error_cardview.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DisplayMetrics displayMetrics1 = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
            int width = displayMetrics1.widthPixels;
            WindowManager.LayoutParams lp = dialog3.getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Same 85% width by integer division as in confirmEndChatDialog.
            lp.width = width / 100 * 85;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            dialog3.getWindow().setAttributes(lp);
            dialog3.show();
        });
    }
}
