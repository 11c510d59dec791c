/*
 * Binds one row of the wave list under a RelativeLayout root. The row holds a user photo and name,
 * free-play and share images, love and save texts with their totals, and two LinearLayouts.
 * inflate builds the row and hands it to bind. bind looks up ten children by id and casts the
 * root, then either fills the final fields through the private constructor or throws, naming the
 * first missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for {@code wave_list_item.xml}.
 */
public final class WaveListItemBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout; both are the root cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView freePlayImg;

  @NonNull
  public final TextView loveTxt;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPhoto;

  @NonNull
  public final LinearLayout waveTopicRoot;

  @NonNull
  public final TextView waveTotalLover;

  @NonNull
  public final TextView waveTotalSave;

  private WaveListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView freePlayImg,
      @NonNull TextView loveTxt, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView saveTxt, @NonNull ImageView shareImg,
      @NonNull TextView userName, @NonNull CircleImageView userPhoto,
      @NonNull LinearLayout waveTopicRoot, @NonNull TextView waveTotalLover,
      @NonNull TextView waveTotalSave) {
    this.rootView = rootView;
    this.freePlayImg = freePlayImg;
    this.loveTxt = loveTxt;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.saveTxt = saveTxt;
    this.shareImg = shareImg;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.waveTopicRoot = waveTopicRoot;
    this.waveTotalLover = waveTotalLover;
    this.waveTotalSave = waveTotalSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params. The row therefore gets default params once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached so that bind receives the row root, not the parent;
    // attaching is a separate addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.wave_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in the order below and stop at the first null, leaving id on that view. For
    // example, if user_name and wave_total_save are both missing, the message names user_name.
    missingId: {
      id = R.id.free_play_img;
      ImageView freePlayImg = ViewBindings.findChildViewById(rootView, id);
      if (freePlayImg == null) {
        break missingId;
      }

      id = R.id.love_txt;
      TextView loveTxt = ViewBindings.findChildViewById(rootView, id);
      if (loveTxt == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // findChildViewById only searches children, so the root is cast in place instead of looked
      // up. The cast sits after the right_layout check. A wrong root type therefore surfaces only
      // when the first three children exist; if one of those is missing, the missing-view error is
      // thrown instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.wave_topic_root;
      LinearLayout waveTopicRoot = ViewBindings.findChildViewById(rootView, id);
      if (waveTopicRoot == null) {
        break missingId;
      }

      id = R.id.wave_total_lover;
      TextView waveTotalLover = ViewBindings.findChildViewById(rootView, id);
      if (waveTotalLover == null) {
        break missingId;
      }

      id = R.id.wave_total_save;
      TextView waveTotalSave = ViewBindings.findChildViewById(rootView, id);
      if (waveTotalSave == null) {
        break missingId;
      }

      return new WaveListItemBinding((RelativeLayout) rootView, freePlayImg, loveTxt, rightLayout,
          rootLayout, saveTxt, shareImg, userName, userPhoto, waveTopicRoot, waveTotalLover,
          waveTotalSave);
    }
    // Builds the message from the resource name of the missing id, in package:id/entry form; the
    // type thrown is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
