/*
 * Wraps one inflated option-item row and exposes its views: two image views, a count text, a
 * Group, a radio button, a price text, and the root a second time under the name optionItem. Both
 * inflate overloads end in bind, which looks up the six children by id, casts the root for
 * optionItem, and then builds the instance. A missing child makes bind throw a
 * NullPointerException naming that child's id. A root that is not a ConstraintLayout makes it
 * throw ClassCastException.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentOptionItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countDownButton;

  @NonNull
  public final AppCompatImageView countUpButton;

  @NonNull
  public final AppCompatTextView optionCount;

  /**
   * A ConstraintLayout Group; its visibility is applied to each view it references rather than
   * drawn itself.
   */
  @NonNull
  public final Group optionCountGroup;

  /**
   * The same object as rootView, not a separate child, so changes made through it are changes to
   * the whole row.
   */
  @NonNull
  public final ConstraintLayout optionItem;

  /**
   * A radio button, so it carries a checked state as well as its text.
   */
  @NonNull
  public final AppCompatRadioButton optionName;

  @NonNull
  public final AppCompatTextView optionPrice;

  private ItemComponentOptionItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownButton, @NonNull AppCompatImageView countUpButton,
      @NonNull AppCompatTextView optionCount, @NonNull Group optionCountGroup,
      @NonNull ConstraintLayout optionItem, @NonNull AppCompatRadioButton optionName,
      @NonNull AppCompatTextView optionPrice) {
    this.rootView = rootView;
    this.countDownButton = countDownButton;
    this.countUpButton = countUpButton;
    this.optionCount = optionCount;
    this.optionCountGroup = optionCountGroup;
    this.optionItem = optionItem;
    this.optionName = optionName;
    this.optionPrice = optionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentOptionItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentOptionItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps inflate's return value the row root instead of parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_component_option_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentOptionItemListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.countDownButton;
      AppCompatImageView countDownButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.countUpButton;
      AppCompatImageView countUpButton = ViewBindings.findChildViewById(rootView, id);
      if (countUpButton == null) {
        break missingId;
      }

      id = R.id.optionCount;
      AppCompatTextView optionCount = ViewBindings.findChildViewById(rootView, id);
      if (optionCount == null) {
        break missingId;
      }

      id = R.id.optionCountGroup;
      Group optionCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionCountGroup == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, so it cannot be missing and id is left unchanged
      // here. Because this cast runs before the optionName lookup, a root that is not a
      // ConstraintLayout throws ClassCastException even if optionName and optionPrice are also
      // absent.
      ConstraintLayout optionItem = (ConstraintLayout) rootView;

      id = R.id.optionName;
      AppCompatRadioButton optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.optionPrice;
      AppCompatTextView optionPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionPrice == null) {
        break missingId;
      }

      return new ItemComponentOptionItemListBinding((ConstraintLayout) rootView, countDownButton,
          countUpButton, optionCount, optionCountGroup, optionItem, optionName, optionPrice);
    }
    // Reached only by a break; id then holds the first child found missing, for example
    // R.id.countUpButton when countDownButton was found but countUpButton was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
