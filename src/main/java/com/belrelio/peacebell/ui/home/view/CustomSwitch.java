/*
 * Draws a pill-shaped toggle with a round thumb and optional on and off labels. A single fraction,
 * 0 for off and 1 for on, places the thumb and fades the two labels, and a ValueAnimator moves
 * that fraction on tap while a separate colour animation runs alongside. A tap only flips the
 * state when toggleMode is 2; in other modes it just reports false to the listener. setChecked
 * sets the state and mode directly without animating and redraws.
 */
package com.belrelio.peacebell.ui.home.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.utils.StringUtils;

public class CustomSwitch extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Only the value 2 lets a tap flip the checked state; it is set through setChecked.
     */
    private int toggleMode;
    private boolean checked;
    private int viewWidth;
    private int viewHeight;
    private ValueAnimator animator;
    /**
     * 0 means off and 1 on; drawThumb uses it for the thumb's x position and drawBackground for
     * both label alphas.
     */
    private float animationFraction;
    private String textOn;
    private String textOff;

    private Paint thumbPaint;
    private Paint backgroundPaint;
    private Paint onTextPaint;
    private Paint offTextPaint;

    /**
     * Set by this view's own animator callbacks; taps that arrive while it is true are ignored.
     */
    private boolean animating;
    private int colorOn = Color.GREEN;


    private int colorOff = Color.GRAY;
    /**
     * Read only in drawBackground, where matching colorOn selects the on gradient; setChecked and
     * the constructor change it.
     */
    int currentColor = colorOff;

    private OnCheckedChangeListener listener;


    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch);
        // Either label may be missing, giving null; drawBackground then skips that label.
        textOn = ta.getString(R.styleable.CustomSwitch_onText);
        textOff = ta.getString(R.styleable.CustomSwitch_offText);
        colorOn = ta.getColor(R.styleable.CustomSwitch_onColor, Color.GREEN);

        colorOff = ta.getColor(R.styleable.CustomSwitch_offColor, Color.GRAY);

        // Recomputed after the attributes are read, because the field initializer ran with the
        // default grey.
        currentColor = colorOff;
        ta.recycle();

        initPaints();
    }

    /**
     * Initialize all Paint needed for drawing
     */
    private void initPaints() {

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(Color.GRAY);

        onTextPaint = new Paint();
        onTextPaint.setAntiAlias(true);
        onTextPaint.setDither(true);
        onTextPaint.setStyle(Paint.Style.FILL);
        onTextPaint.setColor(Color.WHITE);
        onTextPaint.setTextAlign(Paint.Align.CENTER);
        // This size is a placeholder; drawBackground resets both text sizes to half the view
        // height before drawing.
        onTextPaint.setTextSize(14);

        offTextPaint = new Paint();
        offTextPaint.setAntiAlias(true);
        offTextPaint.setDither(true);
        offTextPaint.setStyle(Paint.Style.FILL);
        offTextPaint.setColor(Color.WHITE);
        offTextPaint.setTextAlign(Paint.Align.CENTER);
        offTextPaint.setTextSize(14);

        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is 0.38 of the measured width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the height spec; for example, width 100 gives height 38.
        int height = (int) ((float) width * .38f);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Drawing uses these, so nothing shows until the first size change sets them.
        viewWidth = w;
        viewHeight = h;
    }

    private void drawBackground(Canvas canvas) {
        /**
         * Building Phase
         */
        Path path = new Path();
        // A square the size of the height at the left end, used for the left cap.
        RectF oval = new RectF(0, 0, viewHeight, viewHeight);
        // the oval for the circle at left

        path.arcTo(oval, 90, 180);

        // the oval for the circle at right
        oval.left = viewWidth - viewHeight;
        oval.right = viewWidth;
        path.arcTo(oval, 270, 180);

        // Closing joins the two caps with straight top and bottom edges, forming the pill.
        path.close();
        LinearGradient lg;

        // The on colour picks a two-colour vertical gradient; any other colour uses one colour at
        // both ends, which is a flat fill.
        if (currentColor == colorOn) {
            int startColor = getResources().getColor(R.color.time_txt);
            int endColor = getResources().getColor(R.color.time_txt_1);
            lg = new LinearGradient(0, 0, 0, viewHeight, new int[]{
                    startColor, endColor}, null, Shader.TileMode.CLAMP);
            backgroundPaint.setShader(lg);
        } else {

            int startColor = getResources().getColor(R.color.time_txt_2);
            int endColor = getResources().getColor(R.color.time_txt_2);
            lg = new LinearGradient(0, 0, 0, viewHeight, new int[]{
                    startColor, endColor}, null, Shader.TileMode.CLAMP);
            backgroundPaint.setShader(lg);
        }
        canvas.drawPath(path, backgroundPaint);


        //Text drawing
        onTextPaint.setTextSize(viewHeight / 2);
        offTextPaint.setTextSize(viewHeight / 2);

        Paint.FontMetrics fontMetrics = onTextPaint.getFontMetrics();
        float top = fontMetrics.top; //为基线到字体上边框的距离
        float bottom = fontMetrics.bottom; //为基线到字体下边框的距离
        // Moves the baseline below the centre by 30% of the font's full height so that the text
        // sits roughly in the middle vertically.
        int baseLineY = (int) (viewHeight / 2 + (bottom - top) * 0.3);

        if (!StringUtils.isEmpty(textOn)) {
            // The on label fades in as the fraction rises and the off label fades out; at 0.5 both
            // have alpha 127.
            onTextPaint.setAlpha(((int) (255 * animationFraction)));
            canvas.drawText(textOn, (viewWidth * .40f), baseLineY, onTextPaint);
        }
        if (!StringUtils.isEmpty(textOff)) {
            offTextPaint.setAlpha((int) (255 * (1 - animationFraction)));
            canvas.drawText(textOff, (viewWidth * .60f), baseLineY, offTextPaint);
        }
    }

    private void animateColor() {
        // Reads checked before onTouchEvent flips it, so going from on to off animates from
        // colorOn to colorOff.
        int startColor = checked ? colorOn : colorOff;
        int endColor = checked ? colorOff : colorOn;
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(500);
        // The animated colour is passed to a listener built with this view; nothing here stores or
        // tracks that animator.
        colorAnimation.addUpdateListener(new SwitchColorUpdater(this));
        colorAnimation.start();
    }

    /**
     * 动画作用在参数设置为colorOn
     */
    private void animateCheckOn() {
        // Runs the fraction from 0 to 1 over 500 ms; this view receives both frame updates and
        // start or end events.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
        animateColor();

    }

    /**
     * 动画作用在参数设置为colorOff
     */
    private void animateCheckOff() {
        // Same as animateCheckOn but runs the fraction back from 1 to 0.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(500);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
        animateColor();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Lets onTouchEvent ignore taps until the thumb animation ends or is cancelled.
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        animating = true;
    }

    private void drawThumb(Canvas canvas) {
        // With width 100 and height 38, the centre moves from x 19 to 81 and the radius is 12,
        // because the int divisions round down.
        canvas.drawCircle((float) (viewHeight / 2) + ((viewWidth - viewHeight) * animationFraction),
                (float) (viewHeight / 2), (float) (viewHeight / 3),
                thumbPaint);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator's value is unboxed to a float; invalidate redraws the thumb and labels at
        // the new fraction.
        animationFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes ACTION_UP arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                if (animating) return true;
                if (toggleMode == 2) {
                    if (checked) {
                        // Animations start before checked changes, because animateColor reads the
                        // old value.
                        animateCheckOff();
                        checked = false;
                        if (listener != null) {
                            listener.onCheckedChanged(false);
                        }

                    } else {
                        animateCheckOn();
                        checked = true;
                        if (listener != null) {
                            listener.onCheckedChanged(true);
                        }
                    }
                } else {
                    // Outside mode 2 the state is left as it is and the listener always gets
                    // false.
                    if (listener != null) {
                        listener.onCheckedChanged(false);
                    }
                }
                return true;
        }
        // Moves, cancels and other actions go to the default View handling.
        return super.onTouchEvent(event);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }


    /**
     * Jumps straight to the given state with no animation and no listener call, and also sets the
     * tap mode.
     */
    public void setChecked(boolean checked, int mode) {
        this.checked = checked;
        toggleMode = mode;
        if (this.checked) {
            currentColor = colorOn;
            animationFraction = 1.0f;
        } else {
            currentColor = colorOff;
            animationFraction = 0.0f;
        }
        invalidate();
    }
}
