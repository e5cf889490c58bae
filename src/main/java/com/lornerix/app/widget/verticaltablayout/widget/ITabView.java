package com.lornerix.app.widget.verticaltablayout.widget;

import android.graphics.Color;

/**
 * What a tab of a VerticalTabLayout shows: its title (text with a selected and a normal colour)
 * and its icon.
 */
public interface ITabView {

    class TabTitle {

        private final int colorSelected;
        private final int colorNormal;
        private final String content;

        private TabTitle(Builder builder) {
            this.colorSelected = builder.colorSelected;
            this.colorNormal = builder.colorNormal;
            this.content = builder.content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public String getContent() {
            return content;
        }

        public static class Builder {

            private int colorSelected = Color.BLACK;
            private int colorNormal = Color.GRAY;
            private String content = "";

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * A tab's icon. The app's tabs have none (TabAdapter.getIcon returns null).
     */
    class TabIcon {
    }
}
