/*
 * A custom view that draws three side-by-side slanted bands in the first, middle and second
 * colours. Each band is a four-point path whose top edge is shifted right by offset_width; the
 * canvas is clipped to it and then filled. Sizes and colours come from the CocoView styleable. The
 * context-only constructor skips initAttrs, which leaves every width and the height at 0.
 */
package com.quaridor.order.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quaridor.order.R;

public class LineView extends View {
    // 左边的宽度
    private float first_width;
    // 右边的宽度
    private float second_width;
    // 偏移的宽度
    private float offset_width;
    // 左边的颜色
    private int first_color;
    // 右边的颜色
    private int second_color;
    // 中间的颜色
    private int canvas_color;
    // 自定义View的高度
    private float height;

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    //获取属性值
    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        // The fallback values for getDimension are raw pixels, not dp.
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.CocoView);
        //获取自定义属性和默认值
        height = typeArray.getDimension(R.styleable.CocoView_height, 5);
        first_width = typeArray.getDimension(R.styleable.CocoView_first_width, 20);
        second_width = typeArray.getDimension(R.styleable.CocoView_second_width, 20);
        offset_width = typeArray.getDimension(R.styleable.CocoView_offset_width, 1);
        first_color = typeArray.getColor(R.styleable.CocoView_first_color, Color.RED);
        second_color = typeArray.getColor(R.styleable.CocoView_second_color, Color.GREEN);
        canvas_color = typeArray.getColor(R.styleable.CocoView_canvas_color, Color.WHITE);
        // Returns the TypedArray to the system; the fields already hold copies of its values.
        typeArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int viewWidth = getWidth();
        Path path = new Path();
        // Each band is drawn between save and restore so that its clip does not narrow the clip of
        // the next band.
        canvas.save();

        // 清空片段,对画布的剪裁区域
        path.reset();

        // 设置第一段剪裁区域的顶点
        path.moveTo(offset_width + (first_width + second_width) * 0, 0);
        // With the defaults (widths 20, offset 1) this band spans x 0–40 at the bottom and 1–41 at
        // the top.
        path.lineTo((first_width + second_width) * 0, height);
        path.lineTo((first_width + second_width) * 1, height);
        path.lineTo(offset_width + (first_width + second_width) * 1, 0);

        // drawColor then fills only the inside of this parallelogram, up to the height.
        canvas.clipPath(path);
        canvas.drawColor(first_color);
        // 恢复完整的剪裁区域，后续片段才不会与前一片段求交
        canvas.restore();
        canvas.save();

        path.reset();

        // The middle band starts first_width past the first period; with the defaults it runs from
        // 60 to 80 at the bottom and from 61 to 81 at the top.
        path.moveTo(offset_width + first_width + (first_width + second_width) * 1, 0);
        path.lineTo(first_width + (first_width + second_width) * 1, height);
        path.lineTo((first_width + second_width) * 2, height);
        path.lineTo(offset_width + (first_width + second_width) * 2, 0);

        canvas.clipPath(path);
        canvas.drawColor(canvas_color);
        canvas.restore();
        canvas.save();

        path.reset();

        // With the defaults the third band spans 80–120 at the bottom, touching the middle band.
        path.moveTo(offset_width + (first_width + second_width) * 2, 0);
        path.lineTo((first_width + second_width) * 2, height);
        path.lineTo((first_width + second_width) * 3, height);
        path.lineTo(offset_width + (first_width + second_width) * 3, 0);

        canvas.clipPath(path);
        canvas.drawColor(second_color);

        canvas.restore();
    }
}
