/*
 * Binds the views of the profile_chat_layout resource, whose root must be a CardView, to typed
 * final fields so callers can reach each child without their own findViewById calls. Both inflate
 * overloads end in bind. bind looks up every required child by id in a fixed order, then either
 * builds the instance through the private constructor or throws a NullPointerException naming the
 * first id it could not find. An instance holds no state beyond these view references, and each
 * successful inflate or bind call returns a new one.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ProfileChatLayoutBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot typed as CardView; this is why bind casts the
     * passed view to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView backInfoIv;

    /**
     * Typed EditText, so the view under this id must be an EditText or a subclass; any other view
     * class makes the assignment in bind throw ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final EditText displayEmailEt;

    @NonNull
    public final EditText displaySubjectEt;

    @NonNull
    public final EditText editFirstName;

    @NonNull
    public final ConstraintLayout editHeader;

    @NonNull
    public final EditText editLastName;

    @NonNull
    public final EditText editNumber;

    @NonNull
    public final ImageView emailCheckIv;

    @NonNull
    public final Guideline guideline5;

    /**
     * A CardView found among the root's descendants and distinct from the root CardView in
     * rootView, because the lookups in bind search below the given view and skip the view itself.
     */
    @NonNull
    public final CardView infoCardView;

    @NonNull
    public final TextView labelEmail;

    @NonNull
    public final TextView labelSubject;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView9;

    /**
     * Private, so bind is the only way to build an instance, and every field has passed its null
     * check before it is assigned.
     */
    private ProfileChatLayoutBinding(@NonNull CardView rootView, @NonNull ImageView backInfoIv,
                                     @NonNull EditText displayEmailEt, @NonNull EditText displaySubjectEt,
                                     @NonNull EditText editFirstName, @NonNull ConstraintLayout editHeader,
                                     @NonNull EditText editLastName, @NonNull EditText editNumber,
                                     @NonNull ImageView emailCheckIv, @NonNull Guideline guideline5,
                                     @NonNull CardView infoCardView, @NonNull TextView labelEmail,
                                     @NonNull TextView labelSubject, @NonNull TextView saveBtn,
                                     @NonNull TextView textView4, @NonNull TextView textView5,
                                     @NonNull TextView textView6, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.backInfoIv = backInfoIv;
        this.displayEmailEt = displayEmailEt;
        this.displaySubjectEt = displaySubjectEt;
        this.editFirstName = editFirstName;
        this.editHeader = editHeader;
        this.editLastName = editLastName;
        this.editNumber = editNumber;
        this.emailCheckIv = emailCheckIv;
        this.guideline5 = guideline5;
        this.infoCardView = infoCardView;
        this.labelEmail = labelEmail;
        this.labelSubject = labelSubject;
        this.saveBtn = saveBtn;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to resolve
     * against, and the caller must supply layout params when adding the root somewhere.
     */
    @NonNull
    public static ProfileChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so a non-null parent
     * still supplies layout params while attachment depends only on attachToParent. Passing true
     * with a null parent reaches parent.addView and throws NullPointerException.
     */
    @NonNull
    public static ProfileChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_chat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a CardView, and NullPointerException if any of
     * the seventeen child ids is absent.
     */
    @NonNull
    public static ProfileChatLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the throw with id still set to the failing lookup, so the lookup
        // order decides which id is reported when several are missing. For example, if backInfoIv
        // is found but displayEmailEt is not, id holds R.id.displayEmailEt and no later lookup
        // runs.
        missingId: {
            id = R.id.backInfoIv;
            ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (backInfoIv == null) {
                break missingId;
            }

            id = R.id.displayEmailEt;
            EditText displayEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (displayEmailEt == null) {
                break missingId;
            }

            id = R.id.displaySubjectEt;
            EditText displaySubjectEt = ViewBindings.findChildViewById(rootView, id);
            if (displaySubjectEt == null) {
                break missingId;
            }

            id = R.id.editFirstName;
            EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
            if (editFirstName == null) {
                break missingId;
            }

            id = R.id.editHeader;
            ConstraintLayout editHeader = ViewBindings.findChildViewById(rootView, id);
            if (editHeader == null) {
                break missingId;
            }

            id = R.id.editLastName;
            EditText editLastName = ViewBindings.findChildViewById(rootView, id);
            if (editLastName == null) {
                break missingId;
            }

            id = R.id.editNumber;
            EditText editNumber = ViewBindings.findChildViewById(rootView, id);
            if (editNumber == null) {
                break missingId;
            }

            id = R.id.emailCheckIv;
            ImageView emailCheckIv = ViewBindings.findChildViewById(rootView, id);
            if (emailCheckIv == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.infoCardView;
            CardView infoCardView = ViewBindings.findChildViewById(rootView, id);
            if (infoCardView == null) {
                break missingId;
            }

            id = R.id.labelEmail;
            TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
            if (labelEmail == null) {
                break missingId;
            }

            id = R.id.labelSubject;
            TextView labelSubject = ViewBindings.findChildViewById(rootView, id);
            if (labelSubject == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the root cast comes last,
            // so a missing child is reported before a root of the wrong class.
            return new ProfileChatLayoutBinding((CardView) rootView, backInfoIv, displayEmailEt,
                    displaySubjectEt, editFirstName, editHeader, editLastName, editNumber, emailCheckIv,
                    guideline5, infoCardView, labelEmail, labelSubject, saveBtn, textView4, textView5,
                    textView6, textView9);
        }
        // getResourceName returns the full package:type/entry form, so for the example above the
        // message ends with the app package followed by :id/displayEmailEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
