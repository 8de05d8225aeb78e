/*
 * Binds the app_search_main layout to typed fields: inflate builds the view tree from the layout
 * and bind finds each required child by id, failing at once if any is absent. The fields are final
 * and set only through the private constructor, which runs after every lookup succeeds, so a
 * binding never holds a null view. Callers reach the tree's top view through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class AppSearchMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backSearchIv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeSearchIv;

  /**
   * Field names are the layout ids in camel case: containProd_rv becomes containProdRv and
   * filter_icon becomes filterIcon.
   */
  @NonNull
  public final RecyclerView containProdRv;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final TextView noProdTv;

  @NonNull
  public final TextView recentLabel;

  @NonNull
  public final RecyclerView recentSearchRv;

  @NonNull
  public final ConstraintLayout searchCategoryHeader;

  @NonNull
  public final RecyclerView searchCategoryRv;

  @NonNull
  public final EditText searchCtEt;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView searchProductsGrid;

  @NonNull
  public final RecyclerView searchProductsRv;

  @NonNull
  public final TextView searchViewText;

  @NonNull
  public final ImageView spinnerLoading;

  @NonNull
  public final TextView totalCountProdTv;

  /**
   * Private, so bind is the only way to get an instance, and it passes the views in field order.
   */
  private AppSearchMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backSearchIv,
      @NonNull CardView cardView, @NonNull ImageView closeSearchIv,
      @NonNull RecyclerView containProdRv, @NonNull ImageView filterIcon,
      @NonNull ImageView listIv, @NonNull TextView noProdTv, @NonNull TextView recentLabel,
      @NonNull RecyclerView recentSearchRv, @NonNull ConstraintLayout searchCategoryHeader,
      @NonNull RecyclerView searchCategoryRv, @NonNull EditText searchCtEt,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchProductsGrid,
      @NonNull RecyclerView searchProductsRv, @NonNull TextView searchViewText,
      @NonNull ImageView spinnerLoading, @NonNull TextView totalCountProdTv) {
    this.rootView = rootView;
    this.backSearchIv = backSearchIv;
    this.cardView = cardView;
    this.closeSearchIv = closeSearchIv;
    this.containProdRv = containProdRv;
    this.filterIcon = filterIcon;
    this.listIv = listIv;
    this.noProdTv = noProdTv;
    this.recentLabel = recentLabel;
    this.recentSearchRv = recentSearchRv;
    this.searchCategoryHeader = searchCategoryHeader;
    this.searchCategoryRv = searchCategoryRv;
    this.searchCtEt = searchCtEt;
    this.searchLayout = searchLayout;
    this.searchProductsGrid = searchProductsGrid;
    this.searchProductsRv = searchProductsRv;
    this.searchViewText = searchViewText;
    this.spinnerLoading = spinnerLoading;
    this.totalCountProdTv = totalCountProdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static AppSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout params are worked out
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked; attachToParent true
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.app_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to the view being searched for, so when a check breaks out of
    // the labelled block, id still names the view that failed; lookups go in field order and only
    // the first missing view is reported.
    missingId: {
      id = R.id.backSearchIv;
      // The lookup searches the views under rootView and gives null when no view has the id.
      ImageView backSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (backSearchIv == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeSearchIv;
      ImageView closeSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIv == null) {
        break missingId;
      }

      // The id is containProd_rv while the field is containProdRv.
      id = R.id.containProd_rv;
      RecyclerView containProdRv = ViewBindings.findChildViewById(rootView, id);
      if (containProdRv == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.noProdTv;
      TextView noProdTv = ViewBindings.findChildViewById(rootView, id);
      if (noProdTv == null) {
        break missingId;
      }

      id = R.id.recentLabel;
      TextView recentLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentLabel == null) {
        break missingId;
      }

      id = R.id.recentSearch_rv;
      RecyclerView recentSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRv == null) {
        break missingId;
      }

      id = R.id.searchCategoryHeader;
      ConstraintLayout searchCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryHeader == null) {
        break missingId;
      }

      id = R.id.searchCategoryRv;
      RecyclerView searchCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryRv == null) {
        break missingId;
      }

      id = R.id.searchCtEt;
      EditText searchCtEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCtEt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchProducts_Grid;
      RecyclerView searchProductsGrid = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsGrid == null) {
        break missingId;
      }

      id = R.id.searchProducts_rv;
      RecyclerView searchProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsRv == null) {
        break missingId;
      }

      id = R.id.searchViewText;
      TextView searchViewText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewText == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      id = R.id.totalCountProdTv;
      TextView totalCountProdTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountProdTv == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view.
      return new AppSearchMainBinding((ConstraintLayout) rootView, backSearchIv, cardView,
          closeSearchIv, containProdRv, filterIcon, listIv, noProdTv, recentLabel, recentSearchRv,
          searchCategoryHeader, searchCategoryRv, searchCtEt, searchLayout, searchProductsGrid,
          searchProductsRv, searchViewText, spinnerLoading, totalCountProdTv);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends with, for example,
    // ":id/cardView"; the exception is a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
