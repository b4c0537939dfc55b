/*
 * Wraps the item_component_talk_notice layout, whose root is itself an AppCompatTextView, so the
 * binding's root and its textView field are the same object. bind needs no child lookup: it checks
 * for null and casts.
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

public final class ItemComponentTalkNoticeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemComponentTalkNoticeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentTalkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentTalkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_talk_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentTalkNoticeBinding bind(@NonNull View rootView) {
    // This check fails fast with the message "rootView", because casting a null reference succeeds
    // in Java and would otherwise yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not an AppCompatTextView.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemComponentTalkNoticeBinding((AppCompatTextView) rootView, textView);
  }
}
