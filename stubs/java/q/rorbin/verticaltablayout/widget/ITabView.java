/* Stand-in for VerticalTabLayout (not served by any registry): only what the app calls. */
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabTitle {
        int mColorSelected;
        int mColorNormal;
        String mContent;

        public static class Builder {
            private TabTitle mTitle = new TabTitle();

            public Builder setTextColor(int colorSelected, int colorNormal) {
                mTitle.mColorSelected = colorSelected;
                mTitle.mColorNormal = colorNormal;
                return this;
            }

            public Builder setContent(String content) {
                mTitle.mContent = content;
                return this;
            }

            public TabTitle build() {
                return mTitle;
            }
        }
    }
}
