/*
 * Binds the edit_info_layout resource, a CardView root containing a header ConstraintLayout, an
 * inner CardView, four EditTexts, two ImageViews, a Guideline and seven TextViews. Both inflate
 * overloads end in bind, which looks up all sixteen descendants by ID in a fixed order and passes
 * them with the cast root to the private constructor. The first failed lookup stops the search and
 * becomes the subject of the thrown exception, so the object exists only when every listed view is
 * present. All fields are public and final; callers read them directly and the references never
 * change after bind.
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

public final class EditInfoLayoutBinding implements ViewBinding {
    /**
     * Outer CardView returned by getRoot; distinct from infoCardView, which is found among its
     * descendants.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView backInfoIv;

    @NonNull
    public final TextView closeBtn;

    /**
     * One of four EditText fields; text read through them reflects the live widgets, since the
     * binding holds view references, not values.
     */
    @NonNull
    public final EditText displayEmailEt;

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

    /**
     * Guideline is a ConstraintLayout helper view; it is bound like the others and its absence
     * fails bind just the same.
     */
    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final CardView infoCardView;

    @NonNull
    public final TextView labelEmail;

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
     * Parameter order mirrors the lookup order in bind. Keep the two aligned when a view is added
     * or removed, since several share a type and a swap would still compile.
     */
    private EditInfoLayoutBinding(@NonNull CardView rootView, @NonNull ImageView backInfoIv,
            @NonNull TextView closeBtn, @NonNull EditText displayEmailEt, @NonNull EditText editFirstName,
            @NonNull ConstraintLayout editHeader, @NonNull EditText editLastName, @NonNull EditText editNumber,
            @NonNull ImageView emailCheckIv, @NonNull Guideline guideline5, @NonNull CardView infoCardView,
            @NonNull TextView labelEmail, @NonNull TextView saveBtn, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.backInfoIv = backInfoIv;
        this.closeBtn = closeBtn;
        this.displayEmailEt = displayEmailEt;
        this.editFirstName = editFirstName;
        this.editHeader = editHeader;
        this.editLastName = editLastName;
        this.editNumber = editNumber;
        this.emailCheckIv = emailCheckIv;
        this.guideline5 = guideline5;
        this.infoCardView = infoCardView;
        this.labelEmail = labelEmail;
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

    @NonNull
    public static EditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_info_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Sixteen guarded lookups follow; each null jumps past the constructor to the exception.
        // If closeBtn and saveBtn were both absent, the message would name closeBtn, as it is
        // checked earlier.
        missingId: {
            id = R.id.backInfoIv;
            ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (backInfoIv == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.displayEmailEt;
            // The lookup's generic result is cast to EditText on assignment, so a view of another
            // class with this ID throws ClassCastException instead of breaking out.
            EditText displayEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (displayEmailEt == null) {
                break missingId;
            }

            id = R.id.editFirstName;
            EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
            if (editFirstName == null) {
                break missingId;
            }

            id = R.id.editHeader;
            // editHeader is searched for like any child; a header placed on the root element
            // itself would not be found, because findChildViewById skips the root.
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
            // This CardView must be a descendant; the root CardView cannot satisfy this lookup
            // even if it carried the same ID.
            CardView infoCardView = ViewBindings.findChildViewById(rootView, id);
            if (infoCardView == null) {
                break missingId;
            }

            id = R.id.labelEmail;
            TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
            if (labelEmail == null) {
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

            // The root is cast to CardView, which throws ClassCastException for any other root
            // type.
            return new EditInfoLayoutBinding((CardView) rootView, backInfoIv, closeBtn, displayEmailEt, editFirstName,
                    editHeader, editLastName, editNumber, emailCheckIv, guideline5, infoCardView, labelEmail, saveBtn,
                    textView4, textView5, textView6, textView9);
        }
        // Turns whichever ID failed into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
