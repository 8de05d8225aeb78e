/*
 * Wraps MaterialDialog builders in two static factories, one for progress and one for alerts. Each
 * factory either shows the dialog at once or returns it built but unshown, for the caller to show
 * later.
 */
package com.miratix.maps.sdk.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    /**
     * A progress dialog with a title and a message; shown at once when show is true.
     */
    public static MaterialDialog createProgressDialog(Context context, String title, String content, boolean cancelable, boolean indeterminate, boolean show) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(indeterminate, 0)
                .cancelable(cancelable);
        // build() returns a dialog that isn't showing, and the caller must then call show() on it.
        return show ? builder.show() : builder.build();
    }

    /**
     * An alert with an optional icon (0 for none) and up to three buttons, given in the order
     * positive, negative, neutral; a click reaches the listener with the DialogInterface button
     * constant.
     */
    public static MaterialDialog createAlertDialog(Context context, int iconRes, String title, String message, boolean cancelable, boolean show, String[] buttons, final DialogInterface.OnClickListener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .cancelable(cancelable);
        // 0 means no icon, since 0 is never a valid resource id.
        if (iconRes != 0) {
            builder.iconRes(iconRes);
        }
        // A button is set only when the array reaches its index. A two-item array gives positive
        // and negative buttons with no neutral one, and a null or empty array gives no buttons.
        if (buttons != null && buttons.length > 0) {
            builder.positiveText(buttons[0]);
        }
        if (buttons != null && buttons.length > 1) {
            builder.negativeText(buttons[1]);
        }
        if (buttons != null && buttons.length > 2) {
            builder.neutralText(buttons[2]);
        }
        // onAny fires for every button. The MaterialDialog action is mapped to the platform
        // DialogInterface constant, and any action other than positive or negative becomes
        // BUTTON_NEUTRAL.
        builder.onAny((dialog, which) -> {
            if (listener != null) {
                int button = which == DialogAction.POSITIVE ? DialogInterface.BUTTON_POSITIVE
                        : which == DialogAction.NEGATIVE ? DialogInterface.BUTTON_NEGATIVE
                        : DialogInterface.BUTTON_NEUTRAL;
                listener.onClick(dialog, button);
            }
        });
        return show ? builder.show() : builder.build();
    }
}
