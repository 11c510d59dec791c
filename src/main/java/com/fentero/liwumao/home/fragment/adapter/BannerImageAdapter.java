/*
 * Supplies the banner's pages. Each page is a full-size ImageView built in code, and Glide fills
 * it from the bean's path. The same main_bg drawable shows while the image loads and if loading
 * fails. onCreateHolder passes that ImageView as the holder's root view, and ImageHolder depends
 * on this.
 */
package com.fentero.liwumao.home.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentero.liwumao.R;
import com.garnetec.base_library.home.bean.BannerStateBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerStateBean.BannerBean, BannerImageAdapter.ImageHolder> {

    public BannerImageAdapter(List<BannerStateBean.BannerBean> bannerBeans) {
        super(bannerBeans);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page exactly, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerStateBean.BannerBean data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getPath())
                .placeholder(R.drawable.main_bg)
                .error(R.drawable.main_bg)
                .into(holder.imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView as the root view;
            // any other root view would throw ClassCastException here.
            this.imageView = (ImageView) view;
        }
    }
}
