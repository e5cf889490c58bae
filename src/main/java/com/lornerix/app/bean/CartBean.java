/*
 * Models a cart as a list of line items. Each item's ids, name, prices, quantity, attribute name
 * and thumbnail are strings, alongside a boolean selected flag that defaults to false.
 */
package com.lornerix.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    public class CartList {
        private List<CartInfo> list;

        public List<CartInfo> getList() {
            return list;
        }
    }

    /**
     * An inner Serializable class, so writing one also writes its enclosing CartBean.
     */
    public class CartInfo implements Serializable {
        private String cId;
        private String gsId;
        private String name;
        private String shopPrice;
        private String marketPrice;
        /**
         * The quantity is a string; setNum replaces it without checking the value.
         */
        private String num;
        private String attrName;
        private String thumb;
        /**
         * Starts false; in this class only setSelected changes it.
         */
        private boolean selected;

        public String getcId() {
            return cId;
        }

        public String getGsId() {
            return gsId;
        }

        public String getName() {
            return name;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
