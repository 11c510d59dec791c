/*
 * Binds the device_list_item layout, a RelativeLayout row holding a CustomSwitchCompat, an image
 * and a name text, to typed fields. inflate builds the row and passes it to bind, which finds the
 * three children by id in order and throws naming the first absent one. The constructor is
 * private, so the static methods are the only way to create an instance.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.garnetec.base_library.views.CustomSwitchCompat;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSwitchCompat connectSwitch;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  private DeviceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSwitchCompat connectSwitch, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.connectSwitch = connectSwitch;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching lets the row take layout params from that
    // parent while the row itself is returned; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.connect_switch;
      // The result is cast to CustomSwitchCompat at this assignment, so a view of another class
      // under connect_switch throws ClassCastException rather than reaching the null check.
      CustomSwitchCompat connectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (connectSwitch == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new DeviceListItemBinding((RelativeLayout) rootView, connectSwitch, deviceImg,
          deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
