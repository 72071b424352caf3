/*
 * Wraps a title bar layout, looking up its root, title text, right text and three image buttons by
 * fixed ids from an Activity or a root View. Callers configure it with chained setters that return
 * this, usually starting from build(...). Click listeners attach only to views that are visible at
 * that moment. So setLeftImgBtn, setRightImgBtn1, setRightImgBtn or setRightText must run before
 * the matching listener setter.
 */
package com.calnezo.management.view;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.utils.AppUtils;

/**
 *  自定义标题栏
 */

public class XTitleBar {

    private View mViewTitle;//根布局
    private TextView mTvContent;//内容
    private TextView mTvRight;
    private ImageButton mImgBtnLeft;//左侧按钮
    private ImageButton mImgBtnRight; //右侧按钮
    private ImageButton mImgBtnRight1; //右侧按钮
    public XTitleBar(Activity activity) {
        // With a null activity every field stays null, and later setters that dereference them
        // without a check would throw NullPointerException.
        if(activity!=null){
            mViewTitle=activity.findViewById(R.id.titlebar_root);
            mImgBtnLeft=(ImageButton)activity.findViewById(R.id.title_ib_left);
            mImgBtnRight=(ImageButton)activity.findViewById(R.id.title_ib_right);
            mTvContent=(TextView)activity.findViewById(R.id.title_tv);
            mTvRight=(TextView)activity.findViewById(R.id.title_tv_right);
            mImgBtnRight1 = (ImageButton)activity.findViewById(R.id.title_ib_right1);
        }
    }

    public XTitleBar(View rootView){
        // Same lookups as the Activity constructor, for layouts inflated into a view such as a
        // fragment's root.
        if(rootView!=null){
            mViewTitle=rootView.findViewById(R.id.titlebar_root);
            mImgBtnLeft=(ImageButton)rootView.findViewById(R.id.title_ib_left);
            mImgBtnRight=(ImageButton)rootView.findViewById(R.id.title_ib_right);
            mTvContent=(TextView)rootView.findViewById(R.id.title_tv);
            mTvRight=(TextView)rootView.findViewById(R.id.title_tv_right);
            mImgBtnRight1=(ImageButton)rootView.findViewById(R.id.title_ib_right1);
        }
    }

    /**
     *  背景颜色
     * @param bgResId
     * @return XTitleBar
     */
    public XTitleBar setBackgroundColor(int bgResId){
        // Picks a contrasting title color for two known backgrounds: colorPrimary gives white
        // text, and white gives gray66. Any other resource leaves the title color unchanged.
        if(bgResId == R.color.colorPrimary){
            mTvContent.setTextColor(ContextCompat.getColor(AppUtils.getContext(),R.color.white));
        }
        else if(bgResId== R.color.white){
            mTvContent.setTextColor(ContextCompat.getColor(AppUtils.getContext(),R.color.gray66));
        }
        if(mViewTitle!=null){
            // bgResId is resolved through ContextCompat.getColor, so it must be an R.color
            // resource id, not an ARGB value.
            mViewTitle.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(),bgResId));
        }
        return this;
    }

    /**
     *  根布局
     * @return XTitleBar
     */
    public View getRootView(){
        return mViewTitle;
    }

    /**
     * 左侧图片按钮
     * @param imgResID
     * @return XTitleBar
     */
    public XTitleBar setLeftImgBtn(int imgResID){
        // A positive id shows the button; 0 or a negative id hides it with GONE. A hidden button
        // is skipped by setLeftOnClickListener.
        mImgBtnLeft.setVisibility(imgResID>0?View.VISIBLE:View.GONE);
        mImgBtnLeft.setImageResource(imgResID);
        return this;
    }

    /**
     * 右侧图片按钮
     * @param imgResID
     * @return XTitleBar
     */
    public XTitleBar setRightImgBtn(int imgResID){
        // Same visibility rule; a GONE right button gets no listener from setRightOnClickListener.
        mImgBtnRight.setVisibility(imgResID>0?View.VISIBLE:View.GONE);
        mImgBtnRight.setImageResource(imgResID);
        return this;
    }

    /**
     * 右侧图片按钮
     * @param imgResID
     * @return XTitleBar
     */
    public XTitleBar setRightImgBtn1(int imgResID){
        // Same rule for the second right button, whose listener comes from setLeftOnClickListener.
        mImgBtnRight1.setVisibility(imgResID>0?View.VISIBLE:View.GONE);
        mImgBtnRight1.setImageResource(imgResID);
        return this;
    }

    /**
     * 右侧图片按钮
     * @return ImageButton
     */
    public ImageButton getImgBtnRight(){
        return mImgBtnRight;
    }


    /**
     *
     * @param listener
     * @return XTitleBar
     */
    public XTitleBar setLeftOnClickListener(View.OnClickListener listener){
        // The left button and right button 1 share one listener, and views hidden now are skipped.
        // Showing a view later does not attach the listener, so call this after the image setters.
        if(mImgBtnLeft.getVisibility()==View.VISIBLE)
            mImgBtnLeft.setOnClickListener(listener);
        if(mImgBtnRight1.getVisibility()==View.VISIBLE)
            mImgBtnRight1.setOnClickListener(listener);
        return this;
    }

    /**
     *
     * @param listener
     * @return XTitleBar
     */
    public XTitleBar setRightOnClickListener(View.OnClickListener listener){
        // The right image button and the right text view share one listener under the same
        // visibility rule.
        if(mImgBtnRight.getVisibility()==View.VISIBLE)
            mImgBtnRight.setOnClickListener(listener);
        if(mTvRight.getVisibility()==View.VISIBLE)
            mTvRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置标题
     * @param title
     * @return XTitleBar
     */
    public XTitleBar setTitle(CharSequence title){
        // A null title leaves the current text and visibility untouched, while an empty string
        // still makes the view visible.
        if(title !=null){
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(title);
        }
        return this;
    }

    /**
     *
     * @param title
     * @param color
     * @return XTitleBar
     */
    public XTitleBar setTitle(CharSequence title, @ColorInt int color){
        // Unlike the one-argument form, this one also tolerates a missing title view.
        if(title !=null && mTvContent!= null){
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(title);
            mTvContent.setTextColor(color);
        }
        return this;
    }

    /**
     * Takes a resolved ARGB color, unlike setBackgroundColor, which takes a resource id.
     */
    public XTitleBar setTitleColor(@ColorInt int color){
        mTvContent.setTextColor(color);
        return this;
    }

    /**
     *
     * @param activity
     * @return XTitleBar
     */
    public static XTitleBar build(Activity activity){
        return new XTitleBar(activity);
    }

    /**
     *
     * @param rootView
     * @return XTitleBar
     */
    public static XTitleBar build(View rootView){
       return new XTitleBar(rootView);
    }

    public XTitleBar setRightText(CharSequence content){
        if(content!=null){
            // Making the text visible here is what lets setRightOnClickListener attach to it.
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(content);
        }
        return this;
    }

    public XTitleBar setRightText(CharSequence content,@ColorInt int color){
        if(content!=null){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(content);
            // The color is applied only with non-null content. setRightTextColor sets it without
            // that check.
            mTvRight.setTextColor(color);
        }
        return this;
    }

    public XTitleBar setRightTextColor(@ColorInt int color){
        mTvRight.setTextColor(color);
        return this;
    }

}
