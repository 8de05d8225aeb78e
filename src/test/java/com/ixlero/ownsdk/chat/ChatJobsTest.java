/*
 * Robolectric tests of chat support. One test goes through the More tab and expects the
 * unavailable dialog with no chat token stored; the others skip that check by adding an
 * InboxFragment onto the dashboard's back stack directly. newConversation waits for the inbox's
 * chat sign-in, fills the new-conversation dialog and returns the ChatFragment that saving opens,
 * and messages waits until a given number of rows are both in the adapter and laid out. freshStart
 * resets process state before each test and tearDown closes the dashboard.
 */
package com.ixlero.ownsdk.chat;

import static com.ixlero.ownsdk.orders.Shop.openTab;
import static com.ixlero.ownsdk.orders.Shop.text;
import static com.ixlero.ownsdk.orders.Shop.top;
import static com.ixlero.ownsdk.orders.Shop.until;
import static com.ixlero.ownsdk.orders.Shop.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.chat.ChatFragment;
import com.ixlero.ownsdk.UI.Dashboard.chat.InboxFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Chat support: the More tab's entry stops at the licence check (the store holds no valid chat
 * key); behind the check, the inbox, a new conversation, its messages and closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Assigned by each test or by newConversation so tearDown can close it; null when nothing was
     * started.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshStart() {
        Shop.freshProcess();
    }

    @After
    public void tearDown() {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
    }

    /**
     * Sets text on the view with that id under root; the cast fails if the view is not a TextView.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void theChatEntrySaysChatSupportIsUnavailable() {
        dashboard = AppLauncher.startDashboard();
        MoreFragment more = openTab(dashboard.get(), "5", MoreFragment.class);
        // Waits for the row's label to appear; the label's parent, the clickable row, is clicked
        // next.
        until(() -> withText(more.getView(), "Chat with us") != null, AppLauncher.TIMEOUT_MS);
        ((View) withText(more.getView(), "Chat with us").getParent()).performClick();
        // The dialog is taken as the latest one Robolectric recorded and matched by its message
        // text.
        until(() -> ShadowDialog.getLatestDialog() != null && "Sorry! Chat Support is currently unavailable. Please check back later"
                .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView2)), AppLauncher.TIMEOUT_MS);
        // An empty token shows the check stopped the flow before any chat sign-in.
        assertTrue(UserHelper.getChatCustomerToken().isEmpty());
    }

    /** Behind the check: the inbox signs in to chat, the customer starts a conversation about subject. */
    ChatFragment newConversation(String subject) {
        dashboard = AppLauncher.startDashboard();
        // Adds the inbox straight into the dashboard frame, bypassing the licence check, and puts
        // it on the back stack so pressing back later returns to it.
        dashboard.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.dashboardframe, new InboxFragment("Support", false, "")).addToBackStack(null).commit();
        InboxFragment inbox = top(dashboard.get(), InboxFragment.class);
        // The inbox's sign-in is done once a token with this prefix is stored; the
        // new-conversation dialog is opened only after that.
        until(() -> UserHelper.getChatCustomerToken().startsWith("standin-chat-"), AppLauncher.TIMEOUT_MS);
        inbox.getView().findViewById(R.id.chatViewIv).performClick();
        // The form is read from the latest dialog's decor view, so the click above must already
        // have shown it.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.displaySubjectEt, subject);
        type(form, R.id.displayEmailEt, "sam.lee@northwind.example");
        type(form, R.id.editFirstName, "Sam");
        type(form, R.id.editLastName, "Lee");
        type(form, R.id.editNumber, "03001234567");
        // The fragment returned is the conversation that saving the form opened.
        form.findViewById(R.id.saveBtn).performClick();
        return top(dashboard.get(), ChatFragment.class);
    }

    static RecyclerView messages(ChatFragment chat, int count) {
        RecyclerView messages = chat.getView().findViewById(R.id.messagesRv);
        // Requires adapter items and laid-out children to match the same count, so callers can
        // read rows by index from 0 to count − 1.
        until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == count && messages.getChildCount() == count, AppLauncher.TIMEOUT_MS);
        return messages;
    }

    @Test
    public void startAConversationSendAMessageAndCloseIt() {
        ChatFragment chat = newConversation("Where is my order?");
        // the subject is the first message
        assertEquals("Where is my order?", text(messages(chat, 1).getChildAt(0), R.id.messageTextTv));
        // Sending one message should bring the list from 1 row, the subject, to 2.
        type(chat.getView(), R.id.sendMsgEt, "It is order #1001");
        chat.getView().findViewById(R.id.sendIv).performClick();
        assertEquals("It is order #1001", text(messages(chat, 2).getChildAt(1), R.id.messageTextTv));
        // The input box is emptied after a send.
        assertEquals("", ((TextView) chat.getView().findViewById(R.id.sendMsgEt)).getText().toString());

        chat.getView().findViewById(R.id.endChatTv).performClick();
        // yes_btn confirms the end-of-chat dialog, which returns to the inbox.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // back in the inbox, the conversation shows as closed
        InboxFragment inbox = top(dashboard.get(), InboxFragment.class);
        until(() -> {
            String state = text(inbox.getView(), R.id.descTv);
            // Reads the row's description until it starts with 'Closed'; null is checked because
            // the row may not be bound yet.
            return state != null && state.startsWith("Closed");
        }, AppLauncher.TIMEOUT_MS);
    }

    @Test
    public void anEmptyMessageIsNotSentAndANewConversationNeedsASubject() {
        ChatFragment chat = newConversation("Sizes");
        messages(chat, 1);
        // Send is tapped with the input box still empty.
        chat.getView().findViewById(R.id.sendIv).performClick();
        // A fixed wait, since nothing should happen and a wait for a change would never end; the
        // count must then still be 1.
        Idle.forMillis(300);
        assertEquals(1, messages(chat, 1).getAdapter().getItemCount());

        // Back pops the chat off the stack the inbox was added to.
        dashboard.get().onBackPressed();
        InboxFragment inbox = top(dashboard.get(), InboxFragment.class);
        // the open conversation's row shows when its last message came ("MMM d, h:mm a")
        until(() -> text(inbox.getView(), R.id.descTv) != null && text(inbox.getView(), R.id.descTv).matches("\\w{3} \\d+, \\d+:\\d{2} [AP]M"), AppLauncher.TIMEOUT_MS);
        inbox.getView().findViewById(R.id.chatViewIv).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Saving with the subject left empty.
        form.findViewById(R.id.saveBtn).performClick();
        until(() -> "Please enter subject of the conversation".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView2)),
                AppLauncher.TIMEOUT_MS);
    }
}
