/*
 * Binds the QR scanning screen's two required views, a back button and a SurfaceView, under a
 * FrameLayout root. bind finds both by id and throws NullPointerException naming the first one
 * missing, so both fields are always set.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for activity_qr_scan: the camera preview surface and the back button.
 */
public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * A SurfaceView's drawing surface is created asynchronously, so holding this reference does not
   * mean the surface is ready. A consumer must wait for its SurfaceHolder callback before drawing
   * to it.
   */
  @NonNull
  public final SurfaceView qrCodePreviewView;

  private ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backBtn,
      @NonNull SurfaceView qrCodePreviewView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.qrCodePreviewView = qrCodePreviewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.qr_code_preview_view;
      SurfaceView qrCodePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePreviewView == null) {
        break missingId;
      }

      // Only two lookups precede this, so a missing view is reported as back_btn or, if that was
      // found, as qr_code_preview_view.
      return new ActivityQrScanBinding((FrameLayout) rootView, backBtn, qrCodePreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
