package cn.lordafen.luck.ui.lottery.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lordafen.luck.R;

import event.MessageEvent;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 随机文本选择自定义View
 */
@SuppressLint("AppCompatCustomView")
public class RandomTextView extends TextView {

    private String randomText;
    private TextPaint paint;
    private int textColor;
    private int textSize;
    private int defaultTextSize;
    private List<String> stringList;
    private Context context;
    private String prizeUpdateEvent="eventUpdateLotteryPrizeList";
    private String peopleUpdateEvent="eventUpdateLotteryPeopleList";
    ValueAnimator animator;
    Boolean animating=false;
    private int listType=1; //1为奖品列表。2为人员列表

    public RandomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        defaultTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RandomTextView);
        // The text size falls back to 18sp in pixels, which is 54 px at a scaled density of 3.
        textSize = typedArray.getDimensionPixelSize(R.styleable.RandomTextView_randomTextSize, defaultTextSize);
        textColor = typedArray.getColor(R.styleable.RandomTextView_randomTextColor, Color.BLACK);
        typedArray.recycle();
        initPaint();
        this.context=context;
    }


    private void initPaint() {

        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        randomText ="准备";
    }

    /**
     * setData must run first. A null list throws here. An empty list builds ofInt(0, -1), and the
     * first update then throws in nextInt(0).
     */
    public void startAnimation(){
        //执行随机数动画
        animator= ValueAnimator.ofInt(0,stringList.size()-1);
        // One pass lasts 100 ms per entry, so 10 entries take 1 s. A repeat count of -1 loops
        // until end() is called.
        animator.setDuration(100*stringList.size());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());  //均匀插值器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is ignored. Each frame shows a random entry, and the entry
                // showing when the animation ends is the drawn one.
                Random random = new Random();
                int index=random.nextInt(stringList.size());
                randomText = stringList.get(index);
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // This runs when setAnimating(false) calls end(). It posts the last shown text so
            // subscribers can delete that entry. A listType other than 1 or 2 posts nothing.
            @Override
            public void onAnimationEnd(Animator animation) {
                //抽取完成
                //通知删除已抽中的
                MessageEvent messageEvent = new MessageEvent();
                Bundle bundle = new Bundle();
                bundle.putString("deleteString",randomText);
                messageEvent.setBundle(bundle);
                if(listType==1){
                    messageEvent.setEventName(prizeUpdateEvent);
                }else if(listType==2){
                    messageEvent.setEventName(peopleUpdateEvent);
                }else{
                    return;
                }

                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public List<String> getStringList() {
        return stringList;
    }

    public String getRandomText() {
        return randomText;
    }

    public void setData(List<String> stringList,int listType){
        this.stringList=stringList;
        this.listType=listType;
    }

    /**
     * Passing false calls end() on the animator, so startAnimation must have run at least once
     * before.
     */
    public void setAnimating(boolean val){
        animating=val;
        if(val==true){
            //执行循环
            startAnimation();
        }else{
            animator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //根据TextView的高度 计算居中
        //和文本baseLine
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This centers the font box vertically. Height 100 with top -20 and bottom 5 gives 50 +
        // (12.5 - 5) = 57.5. The height is halved with integer division.
        float baseline = (getMeasuredHeight() / 2) + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        //TextView的水平中心线
        int centerX = getMeasuredWidth() / 2;
        Log.e("uu",randomText);
        canvas.drawText(randomText,centerX,baseline,paint);

    }

    public void setRandomText(String randomText){
        this.randomText = randomText;
        invalidate();
    }

}
