/*
 * Turns the item_component_tab layout, a lone AppCompatTextView, into a binding whose tabName
 * field and root are the same view object. inflate creates the view, and bind casts it after a
 * null check.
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

public final class ItemComponentTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tabName;

  private ItemComponentTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new text view itself is returned. Parent, if given, only shapes
    // its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.item_component_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Setting tabName's text changes the root view directly, since the two fields hold one object.
    AppCompatTextView tabName = (AppCompatTextView) rootView;

    return new ItemComponentTabBinding((AppCompatTextView) rootView, tabName);
  }
}
