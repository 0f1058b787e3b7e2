/*
 * Draws a square prize wheel whose sectors are sized by each prize's weight, with a fixed pointer
 * and a round button at the centre, and spins it to a weighted random result. onMeasure sizes the
 * view from the smaller screen side and builds the rectangles that onDraw and drawSectorLabel use,
 * so a measure pass has to come before the first draw. A tap on the button starts a full-length
 * spin; a long press arms a hold animation that fills a progress ring, and the release in
 * onTouchEvent shortens the spin by the time held. startSpin picks the prize with
 * getRandomIntByPrizeLists, animates rotation so that prize stops under the pointer, then plays a
 * sound and hands the prize to OnPrizeDrawListener. The flags spinning, armed and cancelRequested,
 * with rotation, sweepAngle, pressDuration and spinDuration, are the state shared by the touch
 * handlers, the animators and onDraw.
 */
package cn.lordafen.luck.ui.rotary.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import cn.lordafen.luck.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import prize.Prize;

import random.RandomUtils;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

public class WheelOfFortuneView extends View {
    Canvas drawCanvas;
    /**
     * width and height are only set together in onMeasure, to the same value, so the view is
     * square and the code uses width/2 and height/2 alike as the centre.
     */
    private int width;
    private int height;
    /**
     * Taken from the left padding only; the ring and the label path are inset by it once and the
     * sectors twice.
     */
    private int padding;//padding
    /**
     * 圆环的粗细
     */
    private int ringStrokeWidth = 40;
    /**
     * 转盘文件的半径
     */
    private int radius;
    private int diameter;//直径
    /**
     * Used as both the x and y of the centre when drawing the outer ring, which holds because the
     * view is square.
     */
    private int centerX;//中心点X
    /**
     * 转盘的画笔
     */
    Paint ringPaint;
    /**
     * Divisor for every sector angle: a prize spans 360 / sectorCount times its weight in degrees,
     * so the sectors close the circle only when the weights add up to sectorCount.
     */
    private int sectorCount = 3;//奖品个数//扇形的个数
    /**
     * Index 0 is drawn first, starting at the top, and the others follow clockwise; the same index
     * is what getRandomIntByPrizeLists returns and startSpin aims for.
     */
    private List<Prize> prizes = new ArrayList<>(); //奖品
    /**
     * Degrees the sector layer is turned clockwise in onDraw; it grows from 0 to the target during
     * a spin and stays there until the next spin resets it.
     */
    private float rotation = 0;//旋转动画角度
    Paint ditherPaint;
    Paint bitmapPaint;
    private Paint sectorPaint;//扇形的画笔

    /**
     * Created in onMeasure; drawSectorLabel builds its text path from it, so it is null until the
     * view has been measured.
     */
    RectF arcBounds;

    private GestureDetector gestureDetector;//手势识别器

    private OnPrizeDrawListener prizeListener;

    //转动的中心文字
    private String centerText = "GO";
    private Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_circle_background);
    private TextPaint centerTextPaint;

    private Paint pointerPaint;//转盘指针画笔
    private Paint outerRingPaint;//圆环的画笔
    /**
     * Progress of the hold animation, 0 to 360 degrees, drawn from the top both as the outer red
     * arc and around the centre button; 0 hides both.
     */
    private float sweepAngle;
    /**
     * Replaced in onMeasure by a rectangle inset twice the padding, so the sectors lie inside the
     * ring.
     */
    private RectF sectorBounds;//绘制圆弧的边界

    /**
     * 转盘的图片id
     */
    private int[] bitmapResIds = {R.mipmap.prize_icon_phone, R.mipmap.prize_icon_coffee};
    private List<Bitmap> sectorBitmaps;//扇形图片

    private List<Integer> prizeIndexes = new ArrayList<>();
    private Paint labelPaint; //扇形 文字
    /**
     * 18sp converted once to pixels at construction; drawSectorLabel resets the label paint to it
     * for every sector before any shrinking.
     */
    private float labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());


    /**
     * Reset and rebuilt on every draw, so it holds only the current pointer triangle.
     */
    private Path pointerPath;//等腰三角形三个点
    private Rect textBounds; // 用于获取文字的边界
    /**
     * 是否正在转动
     */
    private Boolean spinning = false;
    /**
     * 旋转持续时间
     */
    private int spinDuration = 5000;//转动的时间 默认自转5 秒
    /**
     * The spin length before any hold time is subtracted; a tap uses it unchanged.
     */
    private final int defaultDuration = 5000;//默认的时间
    /**
     * 额外旋转圈数
     */
    private int extraSpins = 5;//转动的圈数
    private int defaultExtraSpins = 5;//默认的圈数

    /**
     * Both the length of the hold ring animation and the cap on how much hold time is taken off
     * the spin, so a spin started by a hold lasts between 3000 and 5000 ms.
     */
    private final float maxPressDurationMs = 2000; //ms
    /**
     * Set on release as up time minus down time in ms, read by the hold animator's cancel
     * listener, and cleared to 0 once a spin starts.
     */
    private float pressDuration; //长按的时间间隔
    /**
     * Built anew on each accepted long press; onTouchEvent cancels or ends it, and only a cancel
     * with cancelRequested set turns it into a spin.
     */
    ValueAnimator holdAnimator; //长按圆环动画

    /**
     * True from an accepted long press until the finger leaves the button or the press is
     * released, while the hold ring is showing.
     */
    private Boolean armed = false;  //按住
    /**
     * Set just before holdAnimator.cancel() when a short hold is released so the cancel listener
     * starts the spin; cleared before the cancel caused by sliding off the button so that one
     * starts nothing.
     */
    private Boolean cancelRequested = false; //请求撤销
    private final String emptyMessage = "空的转盘无法操作";
    private Context context;
    /**
     * Holds the sound of the last finished spin; it is released and replaced at the end of the
     * next spin.
     */
    private MediaPlayer player;

    /**
     * Sets the view's background from a color resource after the three-argument constructor has
     * built the paints and default prizes.
     */
    public WheelOfFortuneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        context.obtainStyledAttributes(attrs, R.styleable.WheelOfFortuneView).recycle();
        this.setBackgroundResource(R.color.turntable_outer_ring_bg);
    }

    public void setOnPrizeDrawListener(OnPrizeDrawListener listener) {
        this.prizeListener = listener;
    }

    /**
     * Paints are set up before the default prizes; both run before measurement, while width and
     * height are still 0.
     */
    public WheelOfFortuneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        initPrizes();
    }


    /**
     * sp转换px
     */
    private static int spToPx(Context context, float spVal) {
        // Rounds to the nearest pixel for positive values: 30sp at a scaled density of 3 gives
        // 90.5, truncated to 90.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * scale + 0.5f);
    }

    /**
     * Picks the prize first, then animates rotation from 0 to an angle inside that prize's sector;
     * the index is fixed here, so the listener gets the prize that was aimed for. Callers check
     * that the list is not empty.
     */
    private void startSpin() {
        // 按奖品比例随机选出奖品索引
        int prizeIndex = getRandomIntByPrizeLists();
        // cumulativeWeight sums the weights up to and including prizeIndex, so it marks the clockwise
        // end of the chosen sector.
        int cumulativeWeight = 0;
        // Both branches give the same sum; for index 0 the loop would add just the first weight
        // too.
        if (prizeIndex == 0) {
            cumulativeWeight = prizes.get(0).getWeight();
        } else {
            for (int i = 0; i <= prizeIndex; i++) {
                cumulativeWeight += prizes.get(i).getWeight();
            }
        }
        // The target is an absolute angle from the unrotated wheel. Sector i spans the cumulative
        // weight before i up to cumulativeWeight, times 360/sectorCount, measured clockwise from the top where
        // the pointer sits. Subtracting a random offset inside the sector and taking 360 minus
        // that point brings it under the pointer, and extraSpins adds whole turns. For example,
        // with 3 sectors of weight 1 and prizeIndex 1, cumulativeWeight is 2, the point falls in 120..240, and
        // the rotation falls in 120..240 plus 1800.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360F - (float) (360F / sectorCount * cumulativeWeight - RandomUtils.nextInRange(0F, 360 / sectorCount * prizes.get(prizeIndex).getWeight())) + 360 * extraSpins);
        // Set by the caller beforehand: defaultDuration for a tap, shortened by the hold time for
        // a long press.
        animator.setDuration(spinDuration); //spinDuration  持续时间
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                // spinning turns true on the first frame rather than at start(), and it is what
                // makes tap, long press and release ignore the button while the wheel turns.
                spinning = true;
                invalidate();  // 触发重绘以更新界面
            }
        });

        // 设置监听器来处理动画结束时的回调
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both this and the animator's first value are 0, so each spin starts from the
                // upright wheel, not from where the last one stopped, which is why the target
                // angle is absolute.
                rotation = 0f; // 开始时初始化旋转角度
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The last spin's player is released before the next one is made.
                if (player != null) {
                    player.release();
                }
                // MediaPlayer.create returns a prepared player for the raw resource, so start()
                // can follow at once.
                player = MediaPlayer.create(getContext(), R.raw.music);
                player.start();
                if (prizeListener != null) { //接口回调
                    // prizeIndex is captured from startSpin, and prizes.get reads whatever list
                    // the field holds at this moment.
                    prizeListener.onPrizeDrawn(prizes.get(prizeIndex));
                }
                // Cleared last, after the sound and the callback, which re-enables the centre
                // button.
                spinning = false; // 动画结束，重置标志
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();//自转
    }

    /**
     * Builds a "#RRGGBB" string from three independent random bytes.
     */
    public static String getRandColor() {
        StringBuilder color = new StringBuilder("#");
        String r = Integer.toHexString(getRandom()).toUpperCase();
        String g = Integer.toHexString(getRandom()).toUpperCase();
        String b = Integer.toHexString(getRandom()).toUpperCase();

        // Concatenating the int 0 with the string pads a single hex digit, so 10 becomes "A" and
        // then "0A", keeping each channel two characters.
        r = r.length() == 1 ? 0 + r : r;
        g = g.length() == 1 ? 0 + g : g;
        b = b.length() == 1 ? 0 + b : b;

        color.append(r).append(g).append(b);
        return color.toString();
    }

    /**
     * 得到随机数//随机颜色
     *
     * @return 随机数
     */
    private static int getRandom() {
        // A new Random per call; returns 0 to 255 inclusive for one color channel.
        Random rand = new Random();
        return rand.nextInt(256);
    }

    /**
     * 根据奖品列表设置奖品比例设置对应的概率
     * 返回  列表索引
     */
    private int getRandomIntByPrizeLists() { //按照百分比 将奖品列表添加到 随机 weightedIndexes 里面
        //根据分类的奖品列表 设置对应的概率比例
        List<Integer> weightedIndexes = new ArrayList<>();
        // Each index is added as many times as its weight, so a uniform pick is weighted: weights
        // 1, 2, 1 give the list 0,1,1,2 and index 1 comes up half the time. A weight of zero or
        // less adds nothing, so that prize is never drawn.
        for (int i = 0; i < prizes.size(); i++) {
            for (int j = 0; j < prizes.get(i).getWeight(); j++) {
                weightedIndexes.add(i);
            }
        }
        //随机一个大小
        Random r = new Random();
        // nextInt throws IllegalArgumentException if the list is empty, which happens when there
        // are no prizes or no positive weights.
        int index = r.nextInt(weightedIndexes.size());
        return weightedIndexes.get(index); //根据百分比 返回列表的的索引
    }

    /**
     * Grows the size one pixel at a time from 1 and returns the first size whose width reaches
     * targetWidth, so the text ends up at least as wide as the target.
     */
    private int fitTextSize(String text, float targetWidth) {
        Paint paint = new Paint();
        int size = 0;
        do {
            size++;
            paint.setTextSize(size);
        } while (paint.measureText(text) < targetWidth);
        return size;
    }


    /**
     * Same rounding as spToPx but with density: 5dp at density 2.75 gives 13.75 plus 0.5,
     * truncated to 14.
     */
    private static int dpToPx(Context context, float dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;//判断当期那手机的dpi
        return (int) (dpVal * scale + 0.5f);
    }

    private void drawBackground(Canvas canvas) {
        //画默认背景
        canvas.drawColor(Color.WHITE);
    }

    /**
     * 沿扇形的弧绘制奖品文字
     */
    private void drawSectorLabel(float startAngle, float degree, String text, Canvas canvas, int prizeWeight, String prizeColorString) {
        // The path follows the wheel's circle along this sector's arc, clockwise from startAngle,
        // so the text bends with the rim.
        Path path = new Path();
        path.addArc(arcBounds, startAngle, degree);
        labelPaint.setTextSize(labelTextSize);
        // A null or empty text color falls back to white; otherwise Color.parseColor throws
        // IllegalArgumentException on a string it can't read.
        if (StringUtils.isEmpty(prizeColorString)) {
            labelPaint.setColor(Color.WHITE);
        } else {
            labelPaint.setColor(Color.parseColor(prizeColorString));
        }
        float textWidth = labelPaint.measureText(text);
        // Half the arc length minus half the text width centres the label along the arc; 360 /
        // sectorCount is integer division. With radius 500, 3 sectors and weight 1 the arc is
        // 120*π*500/180 ≈ 1047.2, half is 523.6, and a 100 px label starts at 473.6.
        float hOffset = (float) ((360 / sectorCount * prizeWeight * Math.PI * radius / 180) / 2 - textWidth / 2); // 水平偏移
        // A positive offset moves the text below the path, which on a clockwise arc is toward the
        // centre, so labels sit inside the rim.
        float vOffset = radius / 5.5f; // 垂直偏移
        if (hOffset <= 0) {
            // When the label is wider than its arc, the size is recomputed against the
            // circumference at the label's inner radius divided by the number of prizes; the paint
            // keeps this size until the next sector resets it.
            int textSize = fitTextSize(text, (float) ((radius - (radius / 5.5f)) * 2 * Math.PI / prizes.size())); //设置字体大小
            labelPaint.setTextSize(textSize);
            textWidth = labelPaint.measureText(text);
            hOffset = (float) ((360 / sectorCount * prizeWeight * Math.PI * radius / 180) / 2 - textWidth / 2); // 水平偏移
        }
        canvas.drawTextOnPath(text, path, hOffset, vOffset, labelPaint);
    }

    /**
     * Three default prizes of weight 1 each, matching the default sectorCount of 3 so they fill
     * the circle.
     */
    private void initPrizes() {//初始化奖品图片
        prizes.add(new Prize("一等奖", Color.parseColor("#F8A038"), 1, BitmapFactory.decodeResource(getResources(), bitmapResIds[0]), "1"));
        prizes.add(new Prize("二等奖", Color.parseColor("#48F890"), 1, BitmapFactory.decodeResource(getResources(), bitmapResIds[0]), "2"));
        prizes.add(new Prize("三等奖", Color.parseColor("#4890F8"), 1, BitmapFactory.decodeResource(getResources(), bitmapResIds[1]), "3"));
        // Sector bitmaps are rebuilt whenever the prize list is set, here and in setPrizes.
        buildSectorBitmaps();

    }

    /**
     * Decodes each resource id in order, so the result lines up index for index with ids.
     */
    private List<Bitmap> loadBitmaps(int[] ids) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), ids[i]));
        }
        return bitmaps;

    }

    private void initPaints() { //初始化画笔
        gestureDetector = new GestureDetector(getContext(), gestureListener);//手势识别

        ditherPaint = new Paint();
        ditherPaint.setAntiAlias(true);
        ditherPaint.setDither(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);//抗锯齿 防止图形边缘出现锯齿 让文字和圆形更加自然和平滑
        ringPaint.setColor(0xFFDFC89C);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);//STROKE空心  FILL 实心  FILL_AND_STROKE空心的然后封边

        //初始化扇形画笔
        sectorPaint = new Paint();
        //图片抗锯齿 同样属性
        sectorPaint.setAntiAlias(true);

        //文字 扇形文字
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setLetterSpacing(0.1f);
        labelPaint.setColor(Color.WHITE);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        //转动的中心按钮的文字
        centerTextPaint = new TextPaint();
        centerTextPaint.setAntiAlias(true);

        //转盘中心的按钮
        pointerPaint = new Paint();
        pointerPaint.setColor(Color.RED);
        // Whatever width is, this reduces to dpToPx of 5; width is still 0 here in any case.
        pointerPaint.setStrokeWidth(width / 12 - (width / 12 - dpToPx(getContext(), 5))); //设置画笔宽度
        pointerPaint.setAntiAlias(true);

        //绘制红色圆环
        outerRingPaint = new Paint();
        outerRingPaint.setStyle(Paint.Style.STROKE);//空心
        outerRingPaint.setColor(Color.RED);
        outerRingPaint.setStrokeWidth(ringStrokeWidth); //ringStrokeWidth
        outerRingPaint.setAntiAlias(true);

        //角度分区
        sectorBounds = new RectF();
        pointerPath = new Path();
        textBounds = new Rect();
    }

    /**
     * The list is kept by reference, not copied, and sectorCount has to match the sum of weights
     * for the sectors to close; the view is redrawn but no new measure is requested.
     */
    public void setPrizes(List<Prize> prizeList, int sectorCount) {
        this.sectorCount = sectorCount;
        this.prizes = prizeList;
        buildSectorBitmaps();
        invalidate(); // 触发重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawCanvas == null) {
            drawCanvas = canvas;
        }
        super.onDraw(canvas);

        drawBackground(canvas);

        // With stroke 40 and padding 20, the ring on the full radius spans radius minus 20 to
        // radius plus 20, so its inner edge meets the sectors drawn at radius minus padding.
        canvas.drawCircle(centerX, centerX, radius, ringPaint);//画空心圆，最外层的。
        RectF outerArcBounds = new RectF();
        outerArcBounds.set(0 + padding, 0 + padding, width - padding, height - padding);
        // -90 puts the start at the top, where the pointer is; Android angles start at 3 o'clock
        // and run clockwise.
        canvas.drawArc(outerArcBounds, -90, sweepAngle, false, outerRingPaint);
        canvas.save();
        // Only the sectors and their labels are drawn inside this save/restore, so the rotation
        // turns them while the ring, button and pointer stay fixed.
        canvas.rotate(rotation, getMeasuredWidth() / 2, getMeasuredHeight() / 2); //画布转多少度
        // 绘制扇形和文字
        float startAngle = 0; // 从0度开始绘制
        // startAngle - 90 shifts each sector so index 0 begins at the top; startAngle accumulates
        // clockwise, matching the cumulative weights startSpin aims with.
        for (int i = 0; i < prizes.size(); i++) {
            // 设置扇形的颜色和大小
            sectorPaint.setColor(prizes.get(i).getColor());
            // This local hides the field of the same name; the field keeps the hold progress used
            // after the loop.
            float sweepAngle = 360F / sectorCount * prizes.get(i).getWeight();
            // 绘制扇形
            canvas.drawArc(sectorBounds, startAngle - 90, sweepAngle, true, sectorPaint);
            // 绘制扇形对应的文字
            drawSectorLabel(startAngle - 90, sweepAngle, prizes.get(i).getName(), canvas, prizes.get(i).getWeight(), prizes.get(i).getTextColor());
            startAngle += sweepAngle;  // 更新起始角度
        }
        canvas.restore();
        // The white disc is a twelfth of the width in radius; the golden button drawn later is 5dp
        // smaller, leaving a 5dp white rim.
        int centerRadius = width / 12;// 转盘中心

        // 将转盘中心画成白色
        sectorPaint.setColor(Color.WHITE);// 白色背景
        canvas.drawCircle(width / 2, height / 2, centerRadius, sectorPaint);
        // 绘制圆环
        RectF arcBounds = new RectF();// RectF类型有四个float类型值，和一个Rect相同，也是两个点，左上角和右下角，但是RectF类型表示矩形比Rect类型更精确。因为float表示的数更准确
        // A square of width/6 around the centre, the white disc's bounds; with width 1080 that is
        // 450 to 630 on both axes. The hold progress is drawn here again around the button.
        arcBounds.set(width / 12 * 5, height / 12 * 5, width / 12 * 7, height / 12 * 7);

        // 绘制扇形圆环
        canvas.drawArc(arcBounds, -90, sweepAngle, false, pointerPaint);
        // Same radius the touch handlers use to hit-test the button, so the drawn button and the
        // clickable square match.
        int buttonRadius = width / 12 - dpToPx(getContext(), 5);//转盘中心按钮的半径
        sectorPaint.setColor(Color.parseColor("#Daa863"));
        canvas.drawCircle(width / 2, height / 2, buttonRadius, sectorPaint);
        pointerPath.reset();

        sectorPaint.setColor(Color.parseColor("#Daa863"));
        // 添加等腰三角形的三个点，两腰与竖直方向各成15度
        pointerPath.moveTo(width / 2 - (float) (Math.sin(Math.PI / 12) * buttonRadius), height / 2 - (float) (Math.cos(Math.PI / 12) * buttonRadius));
        // The base corners sit on the button's edge 15 degrees either side of straight up and the
        // apex twice the radius above the centre; for buttonRadius 80 the base is about 20.7 px
        // either side and 77.3 px up, the apex 160 px up.
        pointerPath.lineTo(width / 2, height / 2 - buttonRadius * 2);
        pointerPath.lineTo(width / 2 + (float) (Math.sin(Math.PI / 12) * buttonRadius), height / 2 - (float) (Math.cos(Math.PI / 12) * buttonRadius));
        // 绘制等腰三角形
        canvas.drawPath(pointerPath, sectorPaint);


        // 绘制中心文字
        centerTextPaint.setTextSize(spToPx(getContext(), 30)); // 设置文字大小
        centerTextPaint.setColor(Color.WHITE); // 设置文字颜色
        centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD); // 加粗
        // The bounds are measured on every draw, so a text set through setCenterText is centred on
        // the next redraw.
        centerTextPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        // 计算文字的正确位置
        float textX = width / 2 - textBounds.width() / 2;
        // Adding half the bounds height to the centre puts the baseline where the glyphs sit
        // roughly centred vertically.
        float textY = height / 2 + textBounds.height() / 2;
        canvas.drawText(centerText, textX, textY, centerTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//弄像素尺寸
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs don't decide the size: both sides become the smaller screen dimension,
        // making the view a square as wide as the display's short side.
        width = height = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels); //高=宽；
        padding = getPaddingLeft();
        diameter = width - 2 * padding;
        radius = diameter / 2;
        centerX = width / 2;
        // With a short side of 1080 and padding 20, diameter is 1040, radius 520, sectors span 40
        // to 1040 (radius 500), and the ring and label circle span 20 to 1060.
        sectorBounds = new RectF(2 * padding, 2 * padding, width - 2 * padding, width - 2 * padding); //绘制扇形
        // The labels run on the wheel's own circle: the same size and centre as the ring.
        arcBounds = new RectF(padding, padding, width - padding, width - padding); //绘制文字的路径
        // The computed square replaces the size chosen by super.onMeasure.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees every event first; its onDown returns true, so this method returns
        // true for ACTION_DOWN and keeps receiving the rest of the gesture.
        Boolean handled = gestureDetector.onTouchEvent(event);
        // Only after an accepted long press does this method track the finger itself.
        if (armed) {
            int buttonRadius = width / 12 - dpToPx(getContext(), 5);
            // The hit test is the square around the button with strict bounds; leaving it on any
            // event, not just a move, disarms.
            if (!(event.getX() > width / 2 - buttonRadius) || !(event.getX() < width / 2 + buttonRadius) || !(event.getY() > height / 2 - buttonRadius) || !(event.getY() < height / 2 + buttonRadius)) {
                armed = false;
                sweepAngle = 0;  // 停止绘制圆环
                invalidate();  // 重新绘制
                // cancelRequested is cleared before cancel() so the hold animator's cancel
                // listener starts no spin in this case.
                cancelRequested = false;
                holdAnimator.cancel();//取消
            }
            // A release after sliding off is ignored here because armed was just cleared above.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 触摸结束，检查按放时间
                if (!spinning && armed) {
                    if (prizes.size() > 0) {
                        // Time from the first touch down to release, in ms, including the wait
                        // before the long press fired.
                        pressDuration = event.getEventTime() - event.getDownTime();
                        // Up to the full ring time the spin starts through the cancel listener;
                        // past it the ring has already reached 360 and the spin starts here
                        // directly.
                        if (pressDuration <= maxPressDurationMs) {
                            // 请求取消动画，在onAnimationCancel中开始转动
                            cancelRequested = true;
                            // ValueAnimator.cancel calls onAnimationCancel synchronously, so
                            // pressDuration is already set when the listener reads it.
                            holdAnimator.cancel();
                        } else {
                            armed = false;
                            // 立即执行动画的结束逻辑
                            holdAnimator.end();
                            sweepAngle = 0;  // 停止绘制圆环
                            invalidate();  // 重新绘制
                            // The hold time is capped at maxPressDurationMs, so a 3000 ms hold
                            // gives 5000 - 2000 = 3000 ms.
                            spinDuration = defaultDuration - (int) (pressDuration > maxPressDurationMs ? maxPressDurationMs : pressDuration);
                            pressDuration = 0;
                            startSpin();
                        }
                    } else {
                        ToastUtils.show(getContext(), emptyMessage);
                    }
                }
            }
        }
        return handled;
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    /**
     * The handlers hit-test the same button square as onTouchEvent.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap during a spin does nothing.
            if (!spinning) {  // 检查是否正在旋转
                final int buttonRadius = width / 12 - dpToPx(getContext(), 5);
                if (!(e.getX() > width / 2 - buttonRadius) || !(e.getX() < width / 2 + buttonRadius) || !(e.getY() > height / 2 - buttonRadius) || !(e.getY() < height / 2 + buttonRadius)) {
                    // 不在中心按钮内则不执行任何动作
                    return false;
                }
                if (prizes.size() > 0) {
                    // A tap restores the full duration and turn count, undoing any shortening from
                    // an earlier hold.
                    spinDuration = defaultDuration;
                    extraSpins = defaultExtraSpins;
                    startSpin();  // 开始旋转
                } else {
                    ToastUtils.show(getContext(), emptyMessage);
                }
                return false;

            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down is what lets the detector later report a tap or a long press
            // for this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press during a spin or outside the button arms nothing.
            if (!spinning) {  // 检查是否正在旋转
                int buttonRadius = width / 12 - dpToPx(getContext(), 5);
                if (!(e.getX() > width / 2 - buttonRadius) || !(e.getX() < width / 2 + buttonRadius) || !(e.getY() > height / 2 - buttonRadius) || !(e.getY() < height / 2 + buttonRadius)) {
                    // 不在中心按钮内则不执行任何动作
                    return;
                }
                if (prizes.size() > 0) {
                    armed = true;
                    // 设置动画监听器来绘制圆环
                    holdAnimator = ValueAnimator.ofFloat(0, 360);
                    // The ring fills 0 to 360 degrees over maxPressDurationMs, so a full ring marks
                    // the hold length past which the spin gets no shorter.
                    holdAnimator.setDuration((long) maxPressDurationMs);
                    // Repeat mode has no effect without a repeat count, so the animator runs once
                    // and sweepAngle stays at 360 while the finger stays down.
                    holdAnimator.setRepeatMode(ValueAnimator.RESTART);
                    holdAnimator.setInterpolator(new DecelerateInterpolator());
                    holdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置更新
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            sweepAngle = (float) animation.getAnimatedValue();  // 获取当前角度
                            invalidate();  // 重新绘制View
                        }
                    });
                    //动画监听器
                    holdAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // Only a release within maxPressDurationMs sets this flag; cancels
                            // from sliding off the button arrive with it false.
                            if (cancelRequested) {
                                armed = false;
                                sweepAngle = 0;  // 停止绘制圆环
                                invalidate();  // 重新绘制
                                // On this path pressDuration is at most maxPressDurationMs, so a
                                // 1200 ms hold leaves a 3800 ms spin.
                                pressDuration = pressDuration > maxPressDurationMs ? maxPressDurationMs : pressDuration;
                                spinDuration = defaultDuration - (int) pressDuration;
                                pressDuration = 0;
                                startSpin();
                                cancelRequested = false;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    holdAnimator.start();
                } else {
                    ToastUtils.show(getContext(), emptyMessage);
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Called once per completed spin, from the spin animator's end callback, with the prize the
     * wheel was aimed at.
     */
    public interface OnPrizeDrawListener {
        void onPrizeDrawn(Prize prize);
    }

    /**
     * Produces at least as many bitmaps as prizes by repeating the whole id array.
     */
    void buildSectorBitmaps() { // Check if the number of prizes is within bitmapResIds length or not
        if (prizes.size() <= bitmapResIds.length) {
            // If not exceeding, simply load each bitmap.
            sectorBitmaps = loadBitmaps(bitmapResIds); // Load bitmaps directly
        } else { // Multiply the bitmapResIds array

            // Ceiling division: 5 prizes and 2 ids give 2 plus 1, so 3 repeats and 6 bitmaps
            // alternating between the two ids.
            int extraRepeat = prizes.size() % bitmapResIds.length == 0 ? 0 : 1;
            int repeatCount = prizes.size() / bitmapResIds.length + extraRepeat; // Create a new array with repeated bitmapResIds
            int[] repeatedBitmapResIds = new int[repeatCount * bitmapResIds.length];
            int index = 0;
            for (int i = 0; i < repeatCount; i++) {
                for (int j = 0; j < bitmapResIds.length; j++) {
                    repeatedBitmapResIds[index++] = bitmapResIds[j];
                }
            } // Load bitmaps
            sectorBitmaps = loadBitmaps(repeatedBitmapResIds); // Load bitmaps
        }
    }
}
