package com.calnezo.management.utils;

/**
 * Throttles clicks app-wide through one static timestamp. The method is synchronized, so callers
 * on any thread share that timestamp.
 */
public class NoDoubleClickUtils {
        /**
         * 上一次点击的时间
         */
        private static long lastClickTime = 0;
        /**
         * 连续点击的间隔时间
         */
        private static  int spaceTime = 1000;
        /**
         * Returns true when this call comes within 1000 ms (inclusive) of the previous one, and
         * the first call is always allowed. Every call updates lastClickTime, even a blocked one.
         * For example, calls at t, t+600, t+1200 and t+2300 ms return false, true, true and false.
         */
        public static synchronized boolean  isFastClick() {
            long currentTime = System.currentTimeMillis();//获取点击的时间
            boolean isFastClick;//是否为快速点击
            if (lastClickTime <= 0) {
//如果还木有点击搬砖，则允许点击，并且赋值上一次点击的值
                isFastClick = false;
            } else {
                if ((currentTime - lastClickTime) > spaceTime) {
//如果 这次点击的时间 和上次点击的时间差 大于间隔时间 则允许点击
                    isFastClick = false;
                } else {
                    //否则不允许点击
                    isFastClick = true;
                }
            }
            lastClickTime = currentTime;//把这次点击的时间赋值
            return  isFastClick;//返回是否为快速点击
        }
}
