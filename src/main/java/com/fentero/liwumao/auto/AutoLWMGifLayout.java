/*
 * Places circular ripple views on screen at percentage coordinates taken from point data, and
 * turns them visible or invisible in response to byte commands received over EventBus.
 * setPointBeanArrayList builds one invisible child per point, and each child carries its point in
 * the custom LayoutParams. onLayout and the bus handler both read that point back from the child's
 * params: onLayout uses its coordinates, and the handler uses its command string and index. The
 * view subscribes to EventBus only while it is attached to a window.
 */
package com.fentero.liwumao.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnetec.base_ble_library.bean.b2b.PointBean;
import com.garnetec.base_library.auto.modes.views.gifview.B2BGifBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoLWMGifLayout extends ViewGroup {
    public AutoLWMGifLayout(Context context) {
        super(context);
    }


    public AutoLWMGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLWMGifLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds children and never removes existing ones, so calling this again stacks another set of
     * views. Index 1 gets an 80dp circle, index 2 gets 70dp, and any other index gets 60dp; at
     * density 2.0 these are 160, 140 and 120 px.
     */
    public void setPointBeanArrayList(ArrayList<PointBean> pointBeanArrayList) {

        for (PointBean p : pointBeanArrayList) {
            int circleSize;
            if(p.getIndex() == 1){
                circleSize = (int) (80 * getResources().getDisplayMetrics().density);
            }else if(p.getIndex() == 2){
                circleSize = (int) (70 * getResources().getDisplayMetrics().density);
            }else{
                circleSize = (int) (60 * getResources().getDisplayMetrics().density);
            }
            AutoModeDiffuseView circleView = new AutoModeDiffuseView(getContext());
            // Children start hidden and only appear when a matching bus message arrives.
            circleView.setVisibility(View.INVISIBLE);
            addViewAtPosition(circleView,p, circleSize);
        }

    }


    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check is needed because EventBus throws if the same subscriber is
        // registered twice, which can happen when the view is attached again.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 销毁时，解除注册 EventBus
        EventBus eventBus = EventBus.getDefault();
        // Unregistering here stops the default bus from keeping a reference to a detached view,
        // and stops events from reaching it.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread, so changing child visibility is allowed here. Reads bytes 1 and 2
     * of the send data, so the array must hold at least three bytes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(B2BGifBean b2BGifBean) {
        if (b2BGifBean.getSendData() != null) {
            // Bytes 0x03 then 0x01 show the "0x03" child with index 1 and hide the other "0x03"
            // children. Children with other commands are left unchanged.
            if (b2BGifBean.getSendData() != null && b2BGifBean.getSendData()[1] == 0x03 && b2BGifBean.getSendData()[2] == 0x01) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams childe = (LayoutParams) child.getLayoutParams();
                    if (childe.pointBean.getCommand().equals("0x03")) {
                        if (childe.pointBean.getIndex() == 1) {
                            child.setVisibility(VISIBLE);
                        } else {
                            child.setVisibility(INVISIBLE);
                        }

                    }
                }
            } else if (b2BGifBean.getSendData() != null && b2BGifBean.getSendData()[1] == 0x03 && b2BGifBean.getSendData()[2] == 0x02) {
                // Same as the branch above, but for byte 2 equal to 0x02, which shows index 2
                // instead.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams childe = (LayoutParams) child.getLayoutParams();
                    if (childe.pointBean.getCommand().equals("0x03")) {
                        if (childe.pointBean.getIndex() == 2) {
                            child.setVisibility(VISIBLE);
                        } else {
                            child.setVisibility(INVISIBLE);
                        }
                    }
                }
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams childe = (LayoutParams) child.getLayoutParams();
                    // The command byte is formatted as lowercase two-digit hex to match the stored
                    // string; for example, byte 0x0A becomes "0x0a". The "& 0xFF" keeps negative
                    // bytes from becoming "0xffffff..".
                    if (childe.pointBean.getCommand().equals(String.format("0x%02x", (int) b2BGifBean.getSendData()[1] & 0xFF))) {
                        if (b2BGifBean.isShow()) {
                            child.setVisibility(VISIBLE);
                        } else {
                            child.setVisibility(INVISIBLE);
                        }
                        // 非 0x03 指令只处理第一个匹配的子视图
                        if (b2BGifBean.getSendData()[1] != 0x03) {
                            // Only for non-0x03 commands does the first match end the loop. A 0x03
                            // command whose byte 2 is neither 1 nor 2 reaches this branch and
                            // updates every "0x03" child.
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout reports the size of its largest non-gone child plus padding, and resolveSize
        // then fits that to the parent's spec. Invisible children still count toward this size.
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Centers the child on its point, using a percentage of the layout's full size.
                // For example, with a width of 1000, xAxis 25 and lp.width 160: 250 - 80 gives a
                // left edge of 170 before padding is added.
                int childLeft = (int) (getWidth() * (lp.pointBean.getxAxis() / 100.0f) - lp.width * 0.5f);
                int childTop = (int) (getHeight() * (lp.pointBean.getyAxis() / 100.0f) - lp.height * 0.5f);

                childLeft += getPaddingLeft();
                childTop += getPaddingTop();

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // The child is sized from its measured size but centred using lp.width and
                // lp.height, so both agree only while measuring keeps the fixed circle size.
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The point is null here; only addViewAtPosition supplies the point that onLayout and the
        // bus handler dereference.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,null);
    }

    /**
     * 按指定尺寸添加子视图，位置由 pointBean 的坐标决定
     */
    public void addViewAtPosition(View child, PointBean pointBean,int circleSize) {
        // The same circleSize is used for width and height, so each child is square.
        LayoutParams params = new LayoutParams(circleSize, circleSize,pointBean);
        addView(child, params);
    }

    /**
     * Holds the point each child is positioned by and matched against in bus messages.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public PointBean pointBean;
        public LayoutParams(int width, int height,PointBean pointBean) {
            super(width, height);
            this.pointBean = pointBean;
        }
    }
}
