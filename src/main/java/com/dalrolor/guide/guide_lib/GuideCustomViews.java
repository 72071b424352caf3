/*
 * Shows a full-size ViewPager of image pages with a row of indicator dots centred 40 dp above the
 * bottom. setData builds one page view and one dot per image and attaches a fresh adapter. It then
 * runs onPageSelected for the current page, which marks the matching dot and reports the position
 * to the callback, with an extra call on the last page. The page and dot lists are shared by
 * setData, the adapter and onPageSelected, so dot index equals page index. clear detaches the
 * adapter and drops the images, dots and callback.
 */
package com.dalrolor.guide.guide_lib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrolor.guide.guide_lib.interfaces.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：每张图片一页，底部一排指示点（选中 / 未选中两种图片）
 */
public class GuideCustomViews extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private LinearLayout mPointLayout;
    private final List<ImageView> mPages = new ArrayList<>();
    private final List<ImageView> mPoints = new ArrayList<>();
    /**
     * Two drawable ids, [0] for the selected dot and [1] for the others; onPageSelected reads both
     * whenever there is at least one dot.
     */
    private int[] mGuidePoint;
    private CallBack mCallBack;

    public GuideCustomViews(Context context) {
        this(context, null);
    }

    public GuideCustomViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideCustomViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager is added first, so the dot row added after it draws on top.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp2px(40);
        addView(mPointLayout, pointParams);
    }

    /**
     * @param pageImages 每页的图片
     * @param guidePoint 指示点图片：[0] 选中，[1] 未选中
     * @param callBack   页面切换回调，到最后一页时另外回调 callSlidingLast
     */
    public void setData(int[] pageImages, int[] guidePoint, CallBack callBack) {
        mGuidePoint = guidePoint;
        mCallBack = callBack;
        // Earlier pages and dots are dropped, so calling setData again replaces the content
        // instead of appending to it.
        mPages.clear();
        mPoints.clear();
        mPointLayout.removeAllViews();
        // 5 dp on each side puts 10 dp between neighbouring dots; at density 2.0 that is 10 px per
        // side.
        int margin = dp2px(5);
        for (int pageImage : pageImages) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(pageImage);
            mPages.add(page);

            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mPointLayout.addView(point, params);
            mPoints.add(point);
        }
        // The listener is removed before the adapter swap and added again after it, so a page
        // change caused by the swap is not reported and repeated setData calls never register it
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        // 第一页也按一次页面切换处理，使指示点和回调从第一页开始
        onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * 释放图片和回调
     */
    public void clear() {
        mViewPager.removeOnPageChangeListener(this);
        // The adapter is detached before the page views lose their drawables, so the pager stops
        // showing pages from the list being cleared.
        mViewPager.setAdapter(null);
        for (ImageView page : mPages) {
            page.setImageDrawable(null);
        }
        for (ImageView point : mPoints) {
            point.setImageDrawable(null);
        }
        mPages.clear();
        mPoints.clear();
        mPointLayout.removeAllViews();
        mCallBack = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset, not only the old and new ones, so the row is right after any jump;
        // with 3 pages and position 2, dots 0 and 1 get [1] and dot 2 gets [0].
        for (int i = 0; i < mPoints.size(); i++) {
            mPoints.get(i).setImageResource(i == position ? mGuidePoint[0] : mGuidePoint[1]);
        }
        if (mCallBack != null) {
            mCallBack.callSlidingPosition(position);
            // On the last page both callbacks run, position first; with no images the position
            // call still happens for 0, but size - 1 is -1, so the last-page call does not.
            if (position == mPages.size() - 1) {
                mCallBack.callSlidingLast();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.625 is
        // 13.125, plus 0.5 is 13.625, giving 13.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the single view held in mPages for this position; this relies on the pager
            // destroying an item before it instantiates it again, because a view can have only one
            // parent.
            ImageView page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
