/*
 * Animation that spins a view in 3D about its centre through a whole number of turns and reports
 * when the visible face flips between front and back. initialize records the view size before
 * frames run. Each frame, applyTransformation turns the progress into an angle, updates the side
 * and builds the frame's matrix with a Camera. A listener set through setListener gets both the
 * side changes and the normal start, end and repeat callbacks.
 */
package cn.lordafen.luck.ui.discovery.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

 /**
  *  3D翻转环动画
  */

public class FlipAnimation extends Animation {
    private Camera camera;

    private int depth;
    private int turns;

    private int width;
    private int height;

    private int axisX;
    private int axisY;
    private int axisZ;
    private int totalDegrees;

    /**
     * axisX, axisY and axisZ multiply the angle per axis, so 1 turns about that axis and 0 does
     * not. In this code depth is only used as the reported side value: +depth for front, -depth
     * for back.
     */
    public FlipAnimation(int turns, int axisX, int axisY, int axisZ,
                              int depth) {
        this.turns = turns;
        this.axisX = axisX;
        this.axisY = axisY;
        this.axisZ = axisZ;

        this.depth = depth;
        // total rotation in degrees
        this.totalDegrees = turns * 360;
        camera = new Camera();
    }

    public interface FlipListener extends Animation.AnimationListener {
        void onSideChanged(int currentSide, FlipAnimation animation);
    }

    /**
     * Starts at -1, so the first frame reports a side unless that side's value is already -1.
     */
    private int currentSide = -1;
    private FlipListener listener;

    public void setListener(FlipListener listener) {
        this.listener = listener;
        setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        // Angle within the current turn; e.g. 2 turns at time 0.3 gives 216, which lies between 90
        // and 270, so the back side is showing.
        int angle = (int) (interpolatedTime * totalDegrees) % 360;
        //判断当前翻转到了第几面
        if (angle > 90 && angle < 270) {
            if (currentSide != -this.depth) {
                currentSide = -this.depth;
                if (listener != null) {
                    listener.onSideChanged(currentSide, this);
                }
            }
        } else {
            if (currentSide != this.depth) {
                currentSide = this.depth;
                if (listener != null) {
                    listener.onSideChanged(currentSide, this);
                }
            }
        }
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling up on the Camera.
        camera.save();
        camera.rotate(this.axisX * angle, this.axisY * angle, this.axisZ * angle);
        camera.getMatrix(matrix);
        camera.restore();
        // rotate about the view's center
        matrix.preTranslate(-(width >> 1), -(height >> 1));
        matrix.postTranslate((width >> 1), (height >> 1));
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
    }
}
