/*
 * Animates a 3D turn of a view: each frame interpolates an angle, has a Camera rotate about the
 * chosen axis while moving along z, and copies the camera's matrix into the frame's
 * transformation, shifted so the turn pivots on the given centre.
 */
package com.bramerel.ebec.home;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around one axis through (centerX, centerY), moving it depthZ away on the way
 * (towards the viewer again when reverse).
 */
public class Rotate3dAnimation extends Animation {
    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;
    public static final int ROTATE_Z_AXIS = 2;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final int mRotateAxis;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, int rotateAxis, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mRotateAxis = rotateAxis;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Made here, not in the constructor; applyTransformation uses it, so initialize must run
        // first.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // Depth goes from 0 to depthZ, or from depthZ to 0 when reversed; depthZ 300 at time 0.25
        // gives 75, or 225 reversed.
        mCamera.translate(0.0f, 0.0f, mReverse ? mDepthZ * (1.0f - interpolatedTime) : mDepthZ * interpolatedTime);
        if (mRotateAxis == ROTATE_X_AXIS) {
            mCamera.rotateX(degrees);
        } else if (mRotateAxis == ROTATE_Y_AXIS) {
            mCamera.rotateY(degrees);
        } else {
            // Any axis value other than 0 or 1 turns around z.
            mCamera.rotateZ(degrees);
        }
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Pre moves the centre to the origin and post moves it back, so the turn pivots on
        // (centerX, centerY) rather than the top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
