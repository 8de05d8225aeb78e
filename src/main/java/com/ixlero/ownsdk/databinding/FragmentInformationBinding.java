/*
 * Holds typed references to the views of the fragment_information layout, so callers can reach
 * them without doing their own lookups. Instances come only from bind, either directly or through
 * either inflate overload. inflate builds the view tree, bind looks up each child id in a fixed
 * order, and the private constructor stores the results. Because bind stops and throws at the
 * first id it cannot find, a returned binding has every field set to a non-null view. The root
 * view given to bind must be a ConstraintLayout, since bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentInformationBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout. getRoot hands it back as the top of
   * this binding's tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final EditText addressEt;

  /**
   * Bound from the resource id address_fieldsRv, whose spelling differs from this field's name.
   */
  @NonNull
  public final RecyclerView addressFieldsRv;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText addressOptionalEt;

  @NonNull
  public final TextView addressOptionalLabel;

  @NonNull
  public final ImageView backInfoIv;

  @NonNull
  public final ConstraintLayout contactInfoLayout;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final EditText contactPhoneEt;

  /**
   * Typed as TextView, so only TextView methods are available here without a cast.
   */
  @NonNull
  public final TextView continueShoppingBtn;

  /**
   * A CoordinatorLayout found beneath the root. It is a different view from the root, because the
   * root must be a ConstraintLayout, which is an unrelated class.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryTv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerInfo;

  @NonNull
  public final ImageView dropCityIconIv;

  @NonNull
  public final ImageView dropIconIv;

  @NonNull
  public final TextView editAddressLabel;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final ImageView emailCheckIv;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView firstNameLabel;

  /**
   * A ConstraintLayout Guideline, which positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ConstraintLayout informationHeader;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final TextView numberLabel;

  /**
   * Typed as TextView even though the name ends in Et, so EditText-only methods need a cast.
   */
  @NonNull
  public final TextView recentAddressEt;

  @NonNull
  public final TextView recentAddressTv;

  @NonNull
  public final ConstraintLayout shippingInfoLayout;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView shippingTextLabel;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so only bind can build an instance, and only after it has checked every view for
   * null. Each argument is stored in the field of the same name.
   */
  private FragmentInformationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountLabel,
      @NonNull EditText addressEt, @NonNull RecyclerView addressFieldsRv, @NonNull TextView addressLabel,
      @NonNull EditText addressOptionalEt, @NonNull TextView addressOptionalLabel,
      @NonNull ImageView backInfoIv, @NonNull ConstraintLayout contactInfoLayout,
      @NonNull TextView contactLabel, @NonNull EditText contactPhoneEt,
      @NonNull TextView continueShoppingBtn, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull TextView countryLabel, @NonNull TextView countryTv, @NonNull View dividerInfo,
      @NonNull ImageView dropCityIconIv, @NonNull ImageView dropIconIv,
      @NonNull TextView editAddressLabel, @NonNull EditText emailAddressEt,
      @NonNull ImageView emailCheckIv, @NonNull EditText firstNameEt, @NonNull TextView firstNameLabel,
      @NonNull Guideline guideline3, @NonNull TextView infoTv,
      @NonNull ConstraintLayout informationHeader, @NonNull EditText lastNameEt,
      @NonNull TextView lastNameLabel, @NonNull TextView loginLabel, @NonNull TextView numberLabel,
      @NonNull TextView recentAddressEt, @NonNull TextView recentAddressTv,
      @NonNull ConstraintLayout shippingInfoLayout, @NonNull TextView shippingLabel,
      @NonNull TextView shippingTextLabel, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.addressEt = addressEt;
    this.addressFieldsRv = addressFieldsRv;
    this.addressLabel = addressLabel;
    this.addressOptionalEt = addressOptionalEt;
    this.addressOptionalLabel = addressOptionalLabel;
    this.backInfoIv = backInfoIv;
    this.contactInfoLayout = contactInfoLayout;
    this.contactLabel = contactLabel;
    this.contactPhoneEt = contactPhoneEt;
    this.continueShoppingBtn = continueShoppingBtn;
    this.coordinateLayout = coordinateLayout;
    this.countryLabel = countryLabel;
    this.countryTv = countryTv;
    this.dividerInfo = dividerInfo;
    this.dropCityIconIv = dropCityIconIv;
    this.dropIconIv = dropIconIv;
    this.editAddressLabel = editAddressLabel;
    this.emailAddressEt = emailAddressEt;
    this.emailCheckIv = emailCheckIv;
    this.firstNameEt = firstNameEt;
    this.firstNameLabel = firstNameLabel;
    this.guideline3 = guideline3;
    this.infoTv = infoTv;
    this.informationHeader = informationHeader;
    this.lastNameEt = lastNameEt;
    this.lastNameLabel = lastNameLabel;
    this.loginLabel = loginLabel;
    this.numberLabel = numberLabel;
    this.recentAddressEt = recentAddressEt;
    this.recentAddressTv = recentAddressTv;
    this.shippingInfoLayout = shippingInfoLayout;
    this.shippingLabel = shippingLabel;
    this.shippingTextLabel = shippingTextLabel;
    this.textView6 = textView6;
  }

  /**
   * Returns the root stored at construction, which is the same object bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used and nothing is attached.
   */
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_information and binds it. A non-null parent is passed to the inflater only
   * so it can supply layout parameters; attaching happens afterward with addView. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the inflated view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Looks up each required view id beneath rootView in the order the fields are declared, then
   * builds the binding from the results. Example: if both loginLabel and shippingLabel were
   * absent, loginLabel is checked first, so its name is the one reported and shippingLabel is
   * never looked up.
   */
  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Leaving this labeled block by break means a lookup returned null. The block's only normal
    // exit is the return at its end, so code after it runs only on failure.
    missingId: {
      id = R.id.accountLabel;
      // findChildViewById is generic and returns the type of the local it is assigned to. A view
      // with the right id but a different class would fail at this assignment with
      // ClassCastException.
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.addressEt;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      // The resource id uses the name address_fieldsRv, while the local and the field are named
      // addressFieldsRv.
      id = R.id.address_fieldsRv;
      RecyclerView addressFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (addressFieldsRv == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressOptionalEt;
      EditText addressOptionalEt = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalEt == null) {
        break missingId;
      }

      id = R.id.addressOptionalLabel;
      TextView addressOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalLabel == null) {
        break missingId;
      }

      id = R.id.backInfoIv;
      ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (backInfoIv == null) {
        break missingId;
      }

      id = R.id.contactInfoLayout;
      ConstraintLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contactPhoneEt;
      EditText contactPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneEt == null) {
        break missingId;
      }

      id = R.id.continueShoppingBtn;
      TextView continueShoppingBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingBtn == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.countryTv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.dividerInfo;
      View dividerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfo == null) {
        break missingId;
      }

      id = R.id.dropCityIconIv;
      ImageView dropCityIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dropCityIconIv == null) {
        break missingId;
      }

      id = R.id.dropIconIv;
      ImageView dropIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dropIconIv == null) {
        break missingId;
      }

      id = R.id.editAddressLabel;
      TextView editAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLabel == null) {
        break missingId;
      }

      id = R.id.emailAddressEt;
      EditText emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.emailCheckIv;
      ImageView emailCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckIv == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameLabel;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.informationHeader;
      ConstraintLayout informationHeader = ViewBindings.findChildViewById(rootView, id);
      if (informationHeader == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.loginLabel;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.recentAddressEt;
      TextView recentAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (recentAddressEt == null) {
        break missingId;
      }

      id = R.id.recentAddressTv;
      TextView recentAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (recentAddressTv == null) {
        break missingId;
      }

      id = R.id.shippingInfoLayout;
      ConstraintLayout shippingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoLayout == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shippingTextLabel;
      TextView shippingTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingTextLabel == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. Every other
      // argument is non-null, because each lookup above was checked before reaching this point.
      return new FragmentInformationBinding((ConstraintLayout) rootView, accountLabel, addressEt,
          addressFieldsRv, addressLabel, addressOptionalEt, addressOptionalLabel, backInfoIv,
          contactInfoLayout, contactLabel, contactPhoneEt, continueShoppingBtn, coordinateLayout,
          countryLabel, countryTv, dividerInfo, dropCityIconIv, dropIconIv, editAddressLabel,
          emailAddressEt, emailCheckIv, firstNameEt, firstNameLabel, guideline3, infoTv,
          informationHeader, lastNameEt, lastNameLabel, loginLabel, numberLabel, recentAddressEt,
          recentAddressTv, shippingInfoLayout, shippingLabel, shippingTextLabel, textView6);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // This line is reached only after a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
