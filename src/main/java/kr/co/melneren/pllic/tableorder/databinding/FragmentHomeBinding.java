/*
 * Holds typed references to the views of the fragment_home layout. inflate builds the view tree
 * from that layout, can attach it to a parent, and passes the root to bind. bind looks up every
 * child view by ID and builds the binding only when each one is found, so no field is ever null.
 * It also casts the root to ConstraintLayout. Callers add getRoot() to the screen and reach single
 * views through the public fields.
 */
package kr.co.melneren.pllic.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.melneren.pllic.tableorder.R;
import kr.co.melneren.pllic.tableorder.ui.home.screensaver.ScreenSaverView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), the top of the inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field carries the name of the layout ID that bind used to find it, and is set
   * once in the constructor.
   */
  @NonNull
  public final AppCompatImageView batteryImage;

  /**
   * A ConstraintLayout Guideline is a positioning aid other views are constrained to. It draws
   * nothing itself.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView headerHint;

  @NonNull
  public final AppCompatTextView informationButton;

  @NonNull
  public final AppCompatImageView ivOrder;

  @NonNull
  public final AppCompatImageView ivOrderHistory;

  @NonNull
  public final AppCompatImageView ivPresent;

  @NonNull
  public final AppCompatImageView ivServiceCall;

  @NonNull
  public final AppCompatImageView ivTalk;

  @NonNull
  public final ConstraintLayout layOrder;

  @NonNull
  public final ConstraintLayout layOrderHistory;

  @NonNull
  public final ConstraintLayout layPresent;

  @NonNull
  public final ConstraintLayout layServiceCall;

  @NonNull
  public final ConstraintLayout layTalk;

  @NonNull
  public final ScreenSaverView screenSaver;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so the
   * referenced views can be shown or hidden together.
   */
  @NonNull
  public final Group tableNameGroup;

  @NonNull
  public final Group talkAndPresentGroup;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final AppCompatTextView tvOrderHistory;

  @NonNull
  public final AppCompatTextView tvPresent;

  @NonNull
  public final AppCompatTextView tvServiceCall;

  @NonNull
  public final AppCompatTextView tvTableName;

  @NonNull
  public final AppCompatTextView tvTalk;

  @NonNull
  public final AppCompatTextView wifiButton;

  @NonNull
  public final AppCompatImageView wifiImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView batteryImage, @NonNull Guideline guideLine,
      @NonNull AppCompatTextView headerHint, @NonNull AppCompatTextView informationButton,
      @NonNull AppCompatImageView ivOrder, @NonNull AppCompatImageView ivOrderHistory,
      @NonNull AppCompatImageView ivPresent, @NonNull AppCompatImageView ivServiceCall,
      @NonNull AppCompatImageView ivTalk, @NonNull ConstraintLayout layOrder,
      @NonNull ConstraintLayout layOrderHistory, @NonNull ConstraintLayout layPresent,
      @NonNull ConstraintLayout layServiceCall, @NonNull ConstraintLayout layTalk,
      @NonNull ScreenSaverView screenSaver, @NonNull Group tableNameGroup,
      @NonNull Group talkAndPresentGroup, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvOrderHistory, @NonNull AppCompatTextView tvPresent,
      @NonNull AppCompatTextView tvServiceCall, @NonNull AppCompatTextView tvTableName,
      @NonNull AppCompatTextView tvTalk, @NonNull AppCompatTextView wifiButton,
      @NonNull AppCompatImageView wifiImage) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.guideLine = guideLine;
    this.headerHint = headerHint;
    this.informationButton = informationButton;
    this.ivOrder = ivOrder;
    this.ivOrderHistory = ivOrderHistory;
    this.ivPresent = ivPresent;
    this.ivServiceCall = ivServiceCall;
    this.ivTalk = ivTalk;
    this.layOrder = layOrder;
    this.layOrderHistory = layOrderHistory;
    this.layPresent = layPresent;
    this.layServiceCall = layServiceCall;
    this.layTalk = layTalk;
    this.screenSaver = screenSaver;
    this.tableNameGroup = tableNameGroup;
    this.talkAndPresentGroup = talkAndPresentGroup;
    this.tvOrder = tvOrder;
    this.tvOrderHistory = tvOrderHistory;
    this.tvPresent = tvPresent;
    this.tvServiceCall = tvServiceCall;
    this.tvTableName = tvTableName;
    this.tvTalk = tvTalk;
    this.wifiButton = wifiButton;
    this.wifiImage = wifiImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false, so the root's layout params are built
    // for that parent. Attaching is done by hand below. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a failed lookup it names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block. Success returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.batteryImage;
      // findChildViewById searches the children of rootView and their descendants by ID and
      // returns null when nothing matches.
      AppCompatImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.headerHint;
      AppCompatTextView headerHint = ViewBindings.findChildViewById(rootView, id);
      if (headerHint == null) {
        break missingId;
      }

      id = R.id.informationButton;
      AppCompatTextView informationButton = ViewBindings.findChildViewById(rootView, id);
      if (informationButton == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      AppCompatImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivOrderHistory;
      AppCompatImageView ivOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderHistory == null) {
        break missingId;
      }

      id = R.id.ivPresent;
      AppCompatImageView ivPresent = ViewBindings.findChildViewById(rootView, id);
      if (ivPresent == null) {
        break missingId;
      }

      id = R.id.ivServiceCall;
      AppCompatImageView ivServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCall == null) {
        break missingId;
      }

      id = R.id.ivTalk;
      AppCompatImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.layOrder;
      ConstraintLayout layOrder = ViewBindings.findChildViewById(rootView, id);
      if (layOrder == null) {
        break missingId;
      }

      id = R.id.layOrderHistory;
      ConstraintLayout layOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (layOrderHistory == null) {
        break missingId;
      }

      id = R.id.layPresent;
      ConstraintLayout layPresent = ViewBindings.findChildViewById(rootView, id);
      if (layPresent == null) {
        break missingId;
      }

      id = R.id.layServiceCall;
      ConstraintLayout layServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (layServiceCall == null) {
        break missingId;
      }

      id = R.id.layTalk;
      ConstraintLayout layTalk = ViewBindings.findChildViewById(rootView, id);
      if (layTalk == null) {
        break missingId;
      }

      id = R.id.screenSaver;
      // ScreenSaverView is an app view class. Like every other view, a missing one aborts the
      // binding.
      ScreenSaverView screenSaver = ViewBindings.findChildViewById(rootView, id);
      if (screenSaver == null) {
        break missingId;
      }

      id = R.id.tableNameGroup;
      // Groups are looked up like ordinary children. The layout must give each one its ID.
      Group tableNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (tableNameGroup == null) {
        break missingId;
      }

      id = R.id.talkAndPresentGroup;
      Group talkAndPresentGroup = ViewBindings.findChildViewById(rootView, id);
      if (talkAndPresentGroup == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderHistory;
      AppCompatTextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tvPresent;
      AppCompatTextView tvPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tvServiceCall;
      AppCompatTextView tvServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCall == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      AppCompatTextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvTalk;
      AppCompatTextView tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      id = R.id.wifiButton;
      AppCompatTextView wifiButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiButton == null) {
        break missingId;
      }

      // This is the last of 25 lookups, done in alphabetical order. If only wifiImage is absent,
      // the 24 lookups before it succeed and the exception names wifiImage.
      id = R.id.wifiImage;
      AppCompatImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiImage == null) {
        break missingId;
      }

      // Reached only when all 25 views exist. The cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, batteryImage, guideLine,
          headerHint, informationButton, ivOrder, ivOrderHistory, ivPresent, ivServiceCall, ivTalk,
          layOrder, layOrderHistory, layPresent, layServiceCall, layTalk, screenSaver, tableNameGroup,
          talkAndPresentGroup, tvOrder, tvOrderHistory, tvPresent, tvServiceCall, tvTableName,
          tvTalk, wifiButton, wifiImage);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partial binding, so callers never get null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
