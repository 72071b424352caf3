/* Stand-in for Android-ImagesPickers (not served by any registry): only what the app calls.
 * The picker settings; travels to ImageSelectorActivity as a Serializable extra. */
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    ImageLoader imageLoader;
    int steepToolBarColor;
    int titleBgColor;
    int titleSubmitTextColor;
    int titleTextColor;
    boolean singleSelect;
    boolean showCamera;
    String filePath = "/temp/picture";
    int requestCode;

    private ImageConfig() {
    }

    public static class Builder {
        private ImageConfig mConfig = new ImageConfig();

        public Builder(ImageLoader imageLoader) {
            mConfig.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            mConfig.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            mConfig.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            mConfig.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            mConfig.titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            mConfig.singleSelect = true;
            return this;
        }

        public Builder showCamera() {
            mConfig.showCamera = true;
            return this;
        }

        public Builder filePath(String filePath) {
            mConfig.filePath = filePath;
            return this;
        }

        public Builder requestCode(int requestCode) {
            mConfig.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return mConfig;
        }
    }
}
