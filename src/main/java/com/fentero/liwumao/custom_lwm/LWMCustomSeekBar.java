/*
 * Draws a seek bar with small filled dots over its track: one near each end, and one for each
 * inner entry of a list of time points. Each inner dot is placed by that entry's share of the span
 * from the first time to the last. setSendDataList stores the list, works out that span and asks
 * for a redraw, and onDraw reads both fields. Paint colour and dot radius are set by initViews,
 * which every constructor calls.
 */
package com.fentero.liwumao.custom_lwm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fentero.liwumao.R;
import com.garnetec.base_library.custom.bean.CusModeBean;

import java.util.ArrayList;

public class LWMCustomSeekBar extends AppCompatSeekBar {
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private ArrayList<CusModeBean> sendDataList;
   private float strokeWidth;
   private long allTime;

   public LWMCustomSeekBar(Context context) {
      super(context);
      initViews();
   }

   public LWMCustomSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      initViews();
   }
   public LWMCustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initViews();
   }

   public void setSendDataList(ArrayList<CusModeBean> list){
      this.sendDataList = list;
      // A list of fewer than two entries is kept but leaves allTime unchanged and asks for no
      // redraw; the list must not be null.
      if (sendDataList.size()<2){
         return;
      }
      // Span from the first time to the last: times 0, 30 and 120 give allTime 120.
      allTime = sendDataList.get(sendDataList.size()-1).getTime()-sendDataList.get(0).getTime();
      postInvalidate();

   }


   public void initViews() {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(getContext().getColor(R.color.colorPrimary));
      // Dot radius of 3 dp in pixels (10 * 0.3 * density), e.g. 6 px at density 2.
      strokeWidth = (10 * 0.3f* getResources().getDisplayMetrics().density);
   }

   @Override
   protected synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Markers at both ends of the track
      canvas.drawCircle(strokeWidth*2*3,getHeight()*0.5f,strokeWidth,paint);
      canvas.drawCircle(getWidth()-strokeWidth*2*3,getHeight()*0.5f,strokeWidth,paint);
      // Markers for the inner points, placed by their share of the total time
      if (sendDataList!=null&&sendDataList.size()>2){
         for (int i = 1; i < sendDataList.size()-1; i++) {
           float percent = (sendDataList.get(i).getTime()-sendDataList.get(0).getTime())/(allTime*1.0f);
            // x = left inset + percent * (width - 12 radii), so percent 0 lands on the left end
            // dot and 1 on the right; with times 0, 30 and 120 the middle dot sits a quarter of
            // the way along.
            canvas.drawCircle(strokeWidth*2*3+percent*(getWidth()-strokeWidth*2*6),getHeight()*0.5f,strokeWidth,paint);
         }
      }
   }


}
