package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talbenix.croptravel.R;

/**
 * Two-thumb price range slider with stops 0 to mPosCount. nowStatus is the left thumb's stop and
 * nowStatus2 the right thumb's. They are only updated on ACTION_UP.
 */
public class WiperSwitch extends View implements View.OnTouchListener
{
    //記錄兩個滑塊目前所在的分隔點

    private int nowStatus = 0;
    /**
     * The right thumb starts at the last stop ("不限") and the left thumb at stop 0.
     */
    private int nowStatus2 = 6;
    private boolean onSlip = false; //記錄手指是否拖動滑塊
    private boolean onSlip2 = false; //記錄手指是否拖動滑塊
    /**
     * Distance from the finger to the thumb's left edge, so the thumb does not jump under the
     * finger.
     */
    private int mOffset; //記錄手指起始按下位移量

    private Bitmap mHotelPrice;//酒店价格底牌
    private Bitmap select;//拖動的按钮1

    private Bitmap select2;//拖動的按钮2
    private Bitmap line_normal;//滞空的底线
    private Bitmap line_press;//滞满的底线
    private Paint paint;
    private Context mContext;
    private int width, selectW, selectH, selectX, selectY, priceX, priceY, priceW, priceH, startPos, selectX2,
            selectY2, priceX2, priceY2, endPos;
    private Rect lineDst, priceDst, priceDst2, ninepathDst, selectDst, selectDst2, selectSrc;
    private int maxPos, maxPos2;

    private OnChangedListener listener; //回調函數

    private String[] textPriceList;
    private String textPrice;
    private int oneStep;
    /**
     * textPriceList holds mPosCount + 1 labels, one per stop. Changing this count requires
     * changing those labels too.
     */
    private int mPosCount = 6;//价格区间分隔点总数,0,1,2,3,4,5,6 7个

    public WiperSwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        init();
        invalidate();
    }

    public WiperSwitch(Context context)
    {
        super(context);
        this.mContext = context;
        init();
        invalidate();
    }

    public void drawNinepath(Canvas canvas, Bitmap bit, Rect rect)
    {
        // bit must carry a nine-patch chunk, as the seekbar and price bubble resources are
        // expected to.
        NinePatch np1 = new NinePatch(bit, bit.getNinePatchChunk(), null);
        np1.draw(canvas, rect);
    }


    //獲取開關狀態
    public int getCheckState()
    {
        return nowStatus;
    }
    public int getCheckState2()
    {
        return nowStatus2;
    }


    //初始化,載入圖片
    public void init()
    {
        line_normal = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_line_normal);
        line_press = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_line_selected);
        select = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_normal);
        select2 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_normal);
        mHotelPrice = BitmapFactory.decodeResource(getResources(), R.drawable.hotel_price);
        ninepathDst = new Rect();
        priceDst = new Rect();
        priceDst2 = new Rect();
        selectDst = new Rect();
        selectDst2 = new Rect();
        selectSrc = new Rect();
        lineDst = new Rect();
        paint = new Paint();
        setOnTouchListener(this);
    }

    //繪製開關狀態
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Reset on every draw because the price bubble text switches the paint to white.
        paint.setColor(mContext.getResources().getColor(R.color.font_major_color));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(28);
        paint.setAntiAlias(true);//抗锯齿
        //底线
        drawNinepath(canvas, line_normal, lineDst);
        //已选中部分滤色
        ninepathDst.left = selectX + selectW / 3;
        ninepathDst.top = selectH * 3 / 10 + selectY;
        ninepathDst.right = selectX2 + selectW * 2 / 3;
        ninepathDst.bottom = selectH * 3 / 5 + selectY;
        drawNinepath(canvas, line_press, ninepathDst);

        /**
         * 1.滑动选择器代码
         */
        //滑动选择器1的价格显示区域
        if (onSlip)
        {
            priceDst.left = priceX;
            priceDst.top = priceY;
            priceDst.right = priceX + priceW;
            priceDst.bottom = priceY + priceH;
            drawNinepath(canvas, mHotelPrice, priceDst);
            paint.setColor(mContext.getResources().getColor(R.color.white));
            canvas.drawText("" + textPrice, priceDst.left + priceDst.width() / 2 - paint.measureText("" + textPrice) / 2, priceDst.bottom - (priceDst.bottom - priceDst.top) / 2, paint);
        }
        //滑动选择器2的价格显示区域
        if (onSlip2)
        {
            priceDst2.left = priceX2;
            priceDst2.top = priceY2;
            priceDst2.right = priceX2 + priceW;
            priceDst2.bottom = priceY2 + priceH;
            drawNinepath(canvas, mHotelPrice, priceDst2);
            paint.setColor(mContext.getResources().getColor(R.color.white));
            // Both bubbles show textPrice, which holds the label for whichever thumb moved last.
            // Only one thumb is dragged at a time.
            canvas.drawText("" + textPrice, priceDst2.left + priceDst2.width() / 2 - paint.measureText("" + textPrice) / 2, priceDst2.bottom - (priceDst2.bottom - priceDst2.top) / 2, paint);
        }
        //两个滤色滑动块
        selectDst.left = selectX;
        selectDst.top = selectY;
        selectDst.right = selectX + selectW;
        selectDst.bottom = selectY + selectH;
        canvas.drawBitmap(select, selectSrc, selectDst, paint);
        selectDst2.left = selectX2;
        selectDst2.top = selectY2;
        selectDst2.right = selectX2 + selectW;
        selectDst2.bottom = selectY2 + selectH;
        canvas.drawBitmap(select2, selectSrc, selectDst2, paint);

        /**
         *2.底线区域
         */
        for (int i = 0; i <= mPosCount; i++)
        {
            paint.setColor(mContext.getResources().getColor(R.color.font_major_color));
            canvas.drawText("•", startPos + oneStep * i + selectW / 2 - paint.measureText("•") / 2, priceH + selectH, paint);
            canvas.drawText("" + textPriceList[i], startPos + oneStep * i + selectW / 2 - paint.measureText("" + textPriceList[i]) / 2, priceH + selectH + priceH / 2, paint);
        }
        // Requests another frame on every draw, so the view redraws continuously while shown.
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example with width 720: selectW 120, priceW 144, priceH 108, selectX 12, selectY 95.
        selectW = View.MeasureSpec.getSize(widthMeasureSpec) / 6;
        // The ratio is integer-divided before scaling. For a 40x60 image, 60/40 = 1, so selectH
        // equals selectW.
        selectH = select.getHeight() / select.getWidth() * selectW;

        priceX = 0;
        priceY = 0;
        priceW = View.MeasureSpec.getSize(widthMeasureSpec) / 5;
        priceH = priceW * 3 / 4;//3:4

        selectX = priceX + (priceW - selectW) / 2;
        selectY = priceH - priceH / 8;

        startPos = selectX;
        endPos = View.MeasureSpec.getSize(widthMeasureSpec) - selectX - selectW;
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With width 720: endPos = 588 and oneStep = 576 / 6 = 96. maxPos2 = 588 is stop 6, and
        // maxPos = 492 is stop 5.
        oneStep = (endPos - startPos) / mPosCount;
        maxPos2 = (startPos + (endPos - startPos));
        maxPos = maxPos2 - oneStep;

        selectSrc.left = 0;
        selectSrc.top = 0;
        selectSrc.right = select.getWidth();
        selectSrc.bottom = select.getHeight();

        lineDst.left = startPos + selectW / 3;
        lineDst.top = selectH / 5 + selectY;
        lineDst.right = width - selectX - selectW / 3;
        lineDst.bottom = selectH * 7 / 10 + selectY;

        selectX2 = selectX + oneStep;
        selectY2 = selectY;
        priceX2 = priceX + oneStep;
        priceY2 = priceY;

        textPriceList = new String[mPosCount + 1];
        textPriceList[0] = "¥" + 0;
        textPriceList[1] = "¥" + 150;
        textPriceList[2] = "¥" + 300;
        textPriceList[3] = "¥" + 500;
        textPriceList[4] = "¥" + 800;
        textPriceList[5] = "¥" + 1000;
        textPriceList[6] = "不限";

        // The right thumb is placed at its current stop, so it keeps its stop when re-measured.
        // Stop 6 gives selectX2 = endPos.
        selectX2 = selectX + nowStatus2 * oneStep;
        priceX2 = priceX + nowStatus2 * oneStep;

        //布局的高度由滑动选择器和底线点阵决定
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), selectY + selectH + priceH);
    }


    /**
     * 为了使该自定义开关能正常显示状态并实现滑动效果，我们必须在该视图上分别对MotionEvent.ACTION_MOVE和
     * MotionEvent.ACTION_UP两个事件进行处理。
     * 手指在滑动块上进行滑动的判定：手指落点（x，y）的x坐标在滑动块的矩形区域内，则该滑动块被拖动。
     */

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean isTouch1 = false;
        boolean isTouch2 = false;
        //获取当前触摸点的坐标
        int lastX = (int) event.getX();
        int lastY = (int) event.getY();

        // Tests the thumb rectangles from the last draw. selectW can exceed oneStep (120 vs 96),
        // so adjacent thumbs overlap, and there the left thumb wins.
        if (lastX > selectDst.left && lastX < selectDst.right)
        {
            if (lastY > selectDst.top && lastY < selectDst.bottom)
            {
                isTouch1 = true;
                // Set only on ACTION_DOWN, so the thumb keeps its distance from the finger.
                if (event.getAction() == MotionEvent.ACTION_DOWN) mOffset = lastX - selectDst.left;
            }
        }
        else if (lastX > selectDst2.left && lastX < selectDst2.right)
        {
            if (lastY > selectDst2.top && lastY < selectDst2.bottom)
            {
                isTouch2 = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) mOffset = lastX - selectDst2.left;
            }
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                //触点落在1滑动块上
                if (isTouch1)
                {
                    onSlip = true;
                    select = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_press);
                    for (int i = 0; i <= mPosCount; i++)
                    {
                        // Picks the nearest stop: stop i once x ≤ startPos + (2i+1)·oneStep/2.
                        // With startPos 12 and oneStep 96, x = 100 gives stop 1, because its
                        // threshold is 156.
                        if (selectX <= startPos + (2 * i + 1) * oneStep / 2)
                        {
                            //显示对应区域的文本
                            textPrice = textPriceList[i];
                            break;
                        }
                    }
                    break;
                }
                //触点落在2滑动块上
                else if (isTouch2)
                {
                    onSlip2 = true;
                    select2 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_press);
                    for (int i = 0; i <= mPosCount; i++)
                    {
                        if (selectX2 <= startPos + (2 * i + 1) * oneStep / 2)
                        {
                            //显示对应区域的文本
                            textPrice = textPriceList[i];
                            break;
                        }
                    }
                    break;
                }

                // Declines the gesture when the press misses both thumbs, so the view's own touch
                // handling runs instead.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (onSlip)
                {
                    //手指在滑块上左右拖动会改变滑块按钮的位置，因此将左边空白区域宽度，价格显示区域的X、Y加上相应的偏移量
                    int oldX = selectX;
                    selectX = lastX - mOffset;
                    // The left thumb stops one step short of the end so the right thumb always has
                    // room.
                    if (selectX > maxPos)
                    {
                        selectX = maxPos;
                    }
                    else if (selectX < startPos)
                    {
                        selectX = startPos;
                    }
                    priceX = priceX + (selectX - oldX);
                    //两个滑块至少相隔一格
                    if (selectX + oneStep >= selectX2)
                    {
                        oldX = selectX2;
                        selectX2 = selectX + oneStep;
                        priceX2 = priceX2 + (selectX2 - oldX);
                    }
                    for (int i = 0; i <= mPosCount; i++)
                    {
                        if (selectX <= startPos + (2 * i + 1) * oneStep / 2)
                        {
                            //显示对应区域的文本
                            textPrice = textPriceList[i];
                            break;
                        }
                    }
                }
                else if (onSlip2)
                {
                    int oldX = selectX2;
                    selectX2 = lastX - mOffset;
                    if (selectX2 > maxPos2)
                    {
                        selectX2 = maxPos2;
                    }
                    else if (selectX2 < startPos + oneStep)
                    {
                        selectX2 = startPos + oneStep;
                    }
                    priceX2 = priceX2 + (selectX2 - oldX);
                    //两个滑块至少相隔一格
                    if (selectX2 - oneStep <= selectX)
                    {
                        oldX = selectX;
                        selectX = selectX2 - oneStep;
                        priceX = priceX + (selectX - oldX);
                    }

                    for (int i = 0; i <= mPosCount; i++)
                    {
                        if (selectX2 <= startPos + (2 * i + 1) * oneStep / 2)
                        {
                            //显示对应区域的文本
                            textPrice = textPriceList[i];
                            break;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                //更新选择器的位置和所在区域文本显示的位置
                int oldX = selectX;
                // Both thumbs are snapped on every release, whichever one was dragged.
                select = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_normal);
                for (int i = 0; i <= mPosCount; i++)
                {
                    if (selectX <= startPos + (2 * i + 1) * oneStep / 2)
                    {
                        nowStatus = i;
                        selectX = startPos + i * oneStep;
                        break;
                    }
                }
                // The bubble moves by the same delta as its thumb so it stays above it.
                priceX = priceX + (selectX - oldX);

                oldX = selectX2;
                select2 = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_select_normal);
                for (int i = 0; i <= mPosCount; i++)
                {
                    if (selectX2 <= startPos + (2 * i + 1) * oneStep / 2)
                    {
                        nowStatus2 = i;
                        selectX2 = startPos + i * oneStep;
                        break;
                    }
                }
                priceX2 = priceX2 + (selectX2 - oldX);

                onSlip = false;
                onSlip2 = false;

                //开关状态改变时触发的事件
                if (listener != null)
                {
                    listener.OnChanged(WiperSwitch.this, nowStatus, nowStatus2);
                }
                break;
            default:
                break;
        }
        //刷新视图
        invalidate();
        // Consumes every event that gets this far, including MOVE and UP outside the thumbs.
        return true;
    }


    //為該開關設置事件監聽器
    public void setOnChangedListener(OnChangedListener listener)
    {
        this.listener = listener;
    }

    // 为该开关设置事件监听器
    public interface OnChangedListener
    {
        void OnChanged(WiperSwitch wiperSwitch, int checkState, int checkState2);
    }
}
