/*
 * Wraps one inflated option-list block: three text views and a RecyclerView inside a
 * ConstraintLayout root. The inflate overloads inflate the layout detached, optionally add it to
 * parent, and pass the root to bind. bind finds each of the four children by id in order and
 * builds the binding only when all are present.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentOptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView optionCountDescription;

  @NonNull
  public final AppCompatTextView optionHeader;

  /**
   * The binding holds this RecyclerView but sets no adapter on it, so it shows no rows until the
   * caller attaches one.
   */
  @NonNull
  public final RecyclerView optionItemList;

  @NonNull
  public final AppCompatTextView optionTypeLabel;

  private ItemComponentOptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView optionCountDescription, @NonNull AppCompatTextView optionHeader,
      @NonNull RecyclerView optionItemList, @NonNull AppCompatTextView optionTypeLabel) {
    this.rootView = rootView;
    this.optionCountDescription = optionCountDescription;
    this.optionHeader = optionHeader;
    this.optionItemList = optionItemList;
    this.optionTypeLabel = optionTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_option_list, parent, false);
    // parent is only dereferenced here, so it may be null unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child stops the lookup at once: if optionCountDescription and optionHeader are found
   * but optionItemList is not, optionTypeLabel is never looked up and the message names
   * optionItemList's id.
   */
  @NonNull
  public static ItemComponentOptionListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.optionCountDescription;
      AppCompatTextView optionCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionCountDescription == null) {
        break missingId;
      }

      id = R.id.optionHeader;
      AppCompatTextView optionHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionHeader == null) {
        break missingId;
      }

      id = R.id.optionItemList;
      RecyclerView optionItemList = ViewBindings.findChildViewById(rootView, id);
      if (optionItemList == null) {
        break missingId;
      }

      id = R.id.optionTypeLabel;
      AppCompatTextView optionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionTypeLabel == null) {
        break missingId;
      }

      // The cast happens after all four lookups and throws ClassCastException for a root of any
      // other type.
      return new ItemComponentOptionListBinding((ConstraintLayout) rootView,
          optionCountDescription, optionHeader, optionItemList, optionTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
