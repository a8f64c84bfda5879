/*
 * Binds the QR scanning screen's layout: a back button, a countdown text, description and title
 * texts, a relative layout and a DecoratedBarcodeView from the ZXing Android Embedded library.
 * inflate builds the tree detached and passes it to bind, which looks up the six views by id in
 * field order. A binding is returned only when all six views exist. Otherwise bind throws naming
 * the first missing id, so callers never see null fields.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView countTimer;

  @NonNull
  public final TextView qrDesc;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityQrcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton back, @NonNull TextView countTimer, @NonNull TextView qrDesc,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView title,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.back = back;
    this.countTimer = countTimer;
    this.qrDesc = qrDesc;
    this.relativeLayout = relativeLayout;
    this.title = title;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind gets the inflated root; passing true here would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return ActivityQrcodeScanBinding.bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.countTimer;
      TextView countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.qrDesc;
      TextView qrDesc = ViewBindings.findChildViewById(rootView, id);
      if (qrDesc == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zxingBarcodeScanner;
      // The generic lookup is cast on assignment, so a view with this id but another type throws
      // ClassCastException.
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityQrcodeScanBinding((ConstraintLayout) rootView, back, countTimer, qrDesc,
          relativeLayout, title, zxingBarcodeScanner);
    }
    // getResourceName turns the failed id into its full resource name, for example ending in
    // id/qrDesc when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
