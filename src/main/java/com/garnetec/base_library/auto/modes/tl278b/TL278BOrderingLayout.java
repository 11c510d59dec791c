package com.garnetec.base_library.auto.modes.tl278b;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_library.auto.v2.OrderingV2_278_Layout;

/**
 * The TL278B hub has no motor panel of its own: it shows the panels of the sub device paired to
 * it, which OrderingV2_278_Layout adds and removes as the hub reports the sub connection.
 */
public class TL278BOrderingLayout extends FrameLayout {
    public final OrderingV2_278_Layout orderingLayout;

    public TL278BOrderingLayout(Context context, boolean isCustom) {
        super(context);
        if (SystemStaticValue.isSvakomMode) {
            orderingLayout = new OrderingV2_278_Layout(context, SVAKOMProductType.TL278B, isCustom);
        } else {
            orderingLayout = new OrderingV2_278_Layout(context, BeYourLoverProductType.TL278B, isCustom);
        }
        addView(orderingLayout);
    }
}
