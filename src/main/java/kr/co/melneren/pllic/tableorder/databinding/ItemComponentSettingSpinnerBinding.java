/*
 * Turns the item_component_setting_spinner layout, which consists of a single AppCompatTextView,
 * into a binding whose text field and root are that same view. Both inflate overloads end in bind,
 * which only checks for null and casts.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import kr.co.melneren.pllic.tableorder.R;

public final class ItemComponentSettingSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemComponentSettingSpinnerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_setting_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentSettingSpinnerBinding bind(@NonNull View rootView) {
    // A null root stops here, since casting null would succeed and build a binding with two null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the text view. A root of another type throws
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemComponentSettingSpinnerBinding((AppCompatTextView) rootView, text);
  }
}
