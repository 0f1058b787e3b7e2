/*
 * Shows a coin that, when startToss is called, turns over while running an optional
 * caller-supplied animation and then rests on a chosen face. Callers set the two drawables, the
 * duration, the landing face and the move, then call startToss. The face is copied when the toss
 * starts, so a later setFace or reset does not affect a toss already running. The move is kept for
 * later tosses until reset clears it.
 */
package cn.lordafen.luck.ui.discovery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

/**
 * The tossed coin. A toss flips it with FlipAnimation while it runs the move given through
 * startTossAnimation, and it lands on the face set with setFace (1 front, -1 reverse).
 */
public class TossImageView extends ImageView {

    /** Whole turns the coin makes in one toss. */
    private static final int TURNS = 3;

    private Drawable frontImage;
    private Drawable reverseImage;
    /**
     * Left at 0 unless setTossDuration is called, in which case the flip gets duration 0.
     */
    private int tossDuration;
    /**
     * Any value other than 1 ends the toss on the reverse image, because onAnimationEnd tests only
     * for 1.
     */
    private int face = 1;
    private Animation tossAnimation;

    public TossImageView(Context context) {
        super(context);
    }

    public TossImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TossImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrontImage(Drawable frontImage) {
        this.frontImage = frontImage;
    }

    public void setReverseImage(Drawable reverseImage) {
        this.reverseImage = reverseImage;
    }

    public void setTossDuration(int tossDuration) {
        this.tossDuration = tossDuration;
    }

    /** The face the next toss lands on: 1 for front, -1 for reverse. */
    public void setFace(int face) {
        this.face = face;
    }

    /** The move (e.g. rise or fall) the next toss runs together with the flip. */
    public void startTossAnimation(Animation animation) {
        // Only stores the animation; nothing runs until startToss, and the same instance is reused
        // by every toss until reset.
        this.tossAnimation = animation;
    }

    /**
     * Starts the flip together with the move. The faces alternate as the coin turns over and the
     * last side shown is the chosen face. The set keeps its end state, so a toss started from a
     * listener of the previous one is not cleared when that one ends.
     */
    public void startToss() {
        // Copied into a final local so the listener keeps the face chosen for this toss even if
        // setFace or reset is called before it ends.
        final int landingFace = face;
        FlipAnimation flip = new FlipAnimation(TURNS, 1, 0, 0, 1);
        flip.setDuration(tossDuration);
        flip.setListener(new FlipAnimation.FlipListener() {
            @Override
            public void onSideChanged(int currentSide, FlipAnimation animation) {
                // Side 1 is the side shown at the end, so it carries the landing face.
                setImageDrawable(currentSide == landingFace ? frontImage : reverseImage);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets the final image directly from landingFace, so the coin ends on the chosen
                // face whatever sides were reported along the way. A null drawable leaves the view
                // empty.
                setImageDrawable(landingFace == 1 ? frontImage : reverseImage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // false means each animation in the set keeps its own interpolator, so the flip and the
        // move can ease differently.
        AnimationSet set = new AnimationSet(false);
        // Added first so it is applied first: the coin turns about its own centre, then moves.
        set.addAnimation(flip);
        if (tossAnimation != null) {
            set.addAnimation(tossAnimation);
        }
        set.setFillAfter(true);
        startAnimation(set);
    }

    /** Clears the move and face set for a toss, so the next toss is set up afresh. */
    public void reset() {
        tossAnimation = null;
        face = 1;
    }
}
