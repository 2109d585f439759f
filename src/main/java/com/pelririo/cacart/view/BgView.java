/*
 * Draws a filled rectangle in a resource color, covering from progress dp down to 110 dp, so its
 * top edge moves down as progress grows. Callers drive it through setProgress, which triggers a
 * redraw.
 */
package com.pelririo.cacart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelririo.cacart.R;
import com.pelririo.cacart.util.AndroidUtils;

public class BgView extends View {


    /**
     * A color resource id, turned into an actual color each time the view draws.
     */
    private int inSideColor=R.color.trans_bg_gray;
    private int progress=0;

    private Context context;
    public BgView(Context context) {
        super(context);
        init(context);
    }

    public BgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        // With progress 30, the rectangle spans 30 dp to 110 dp vertically, leaving 80 dp filled;
        // progress 110 leaves zero height.
        float top = AndroidUtils.dp2px(context, progress);
        float right = AndroidUtils.dp2px(context, 110.0F);
        float bottom = AndroidUtils.dp2px(context, 110.0F);

        RectF rect = new RectF(left, top, right, bottom);
        drawSolidRectangle(canvas, rect);
    }


    private void drawSolidRectangle(Canvas canvas, RectF rect) {
        Paint paintRectangle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRectangle.setTextSize(10);
        paintRectangle.setColor(getResources().getColor(inSideColor));
        paintRectangle.setStyle(Paint.Style.FILL);
        paintRectangle.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawRect(rect, paintRectangle);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw so that the new top edge shows.
        invalidate();
    }
}
