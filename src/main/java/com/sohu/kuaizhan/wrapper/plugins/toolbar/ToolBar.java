/*
 * Horizontal bar of fixed height holding a left icon, a title and a right icon, inflated from a
 * layout resource. Construction inflates the layout and wires both icon clicks to a single
 * ToolbarListener. That listener is read on each click, so it can be set or replaced at any time.
 * Setters change the icon images, the title's text, size and colour, and the visibility of each
 * part. Both icon setters go through one helper that checks its arguments.
 */
package com.sohu.kuaizhan.wrapper.plugins.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.kuaizhan.wrapper.R;
import com.sohu.kuaizhan.wrapper.utils.DisplayUtil;

public class ToolBar extends LinearLayout {


    /**
     * toolbar默认高度
     */
    private static int TOOL_BAR_HEIGHT_DP = 56;


    View root;
    ImageView mLeftView;
    ImageView mRightView;
    TextView mTitleView;

    ToolbarListener mKZToolbarListener;




    public ToolBar(Context context) {
        super(context);
        init();
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Ignores the height the parent asks for and always measures at exactly the converted toolbar
     * height; the width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DisplayUtil.dip2px(getContext(), TOOL_BAR_HEIGHT_DP), MeasureSpec.EXACTLY));
    }

    /**
     * 初始化view
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are not applied. The
        // explicit match-parent width and toolbar height passed to addView take their place.
        root = layoutInflater.inflate(R.layout.kz_sdk_tool_bar_layout, null);
        addView(root, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), TOOL_BAR_HEIGHT_DP));
        setBackgroundColor(getResources().getColor(R.color.color_3c));
        // These assume the layout defines left and right as ImageViews and title as a TextView.
        mLeftView = root.findViewById(R.id.left);
        mRightView = root.findViewById(R.id.right);
        mTitleView = root.findViewById(R.id.title);

        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped rather than failing.
                if (null != mKZToolbarListener) {
                    mKZToolbarListener.onActionLeft(v);
                }
            }
        });
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mKZToolbarListener) {
                    mKZToolbarListener.onActionRight(v);
                }
            }
        });
    }

    public ImageView getLeftView() {
        return mLeftView;
    }

    public ImageView getRightView() {
        return mRightView;
    }


    public void setKZToolbarListener(ToolbarListener listener) {
        this.mKZToolbarListener = listener;
    }

    /******************************************
     * LeftView 的一些操作
     **/

    public void setShowLeftEnabled(boolean enable) {
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift when an
        // icon is hidden.
        mLeftView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setLeftDrawable(int resId) {
        setDrawableToImageView(this.mLeftView, resId);
    }

    public void setLeftDrawable(Drawable drawable) {
        setDrawableToImageView(this.mLeftView, drawable);
    }
    /**************************************************/


    /******************************************
     * RightView 的一些操作
     **/
    public void setShowRightEnabled(boolean enable) {
        mRightView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setRightDrawable(Drawable drawable) {
        setDrawableToImageView(this.mRightView, drawable);
    }

    public void setRightDrawable(int resId) {
        setDrawableToImageView(this.mRightView, resId);
    }
    /**************************************************/


    /******************************************
     * 文字 的一些操作
     **/
    public void setShowTitleEnabled(boolean enable) {
        mTitleView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        // A null or empty title becomes an empty string, which clears the text.
        mTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleSize(float sizePixel) {
        // Size is in raw pixels, not sp, so a value of 48 gives 48 px text on every screen
        // density.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixel);
    }
    /**
     * 设置标题颜色
     */
    public void setTitleColor(ColorStateList color) {
        mTitleView.setTextColor(color);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }
    /**************************************************/


    private void setDrawableToImageView(ImageView view, int resId) {
        // Zero is never a valid resource id, so it is rejected with IllegalArgumentException
        // instead of loading nothing.
        if (resId == 0) {
            throw new IllegalArgumentException("res id illegal");
        }
        setDrawableToImageView(view, DisplayUtil.getDrawable(getContext(), resId));
    }

    private void setDrawableToImageView(ImageView view, Drawable drawable) {

        if (null == view) {
            throw new IllegalArgumentException("parameter view can not be null");
        }
        Log.d("kztoobar", view == null ? "view == null" : "view != null");
        // A null drawable is passed through and clears the image.
        view.setImageDrawable(drawable);
    }

    /**
     * Callback for the two icon clicks; each method receives the ImageView that was tapped.
     */
    public interface ToolbarListener {
        void  onActionLeft(View v);

        void onActionRight(View v);
    }
}
