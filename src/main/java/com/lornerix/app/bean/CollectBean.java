/*
 * Data for the collect list: CollectList wraps a List of CollectInfo rows. Both are non-static
 * inner classes, so each instance is created through an enclosing CollectBean, as in outer.new
 * CollectInfo(...). Item values are strings. Two flags that the constructor does not set hold the
 * per-row check-box state for the list UI.
 */
package com.lornerix.app.bean;

import java.util.List;

public class CollectBean {

    //收藏列表项信息

    public class CollectInfo{
        private String cId;
        private String gId;
        private String gName;
        private String gImg;
        /**
         * Price and count are stored as strings, so any arithmetic needs parsing first.
         */
        private String shopPrice;//价格
        private String collectNum;//人数
        private String gState;//商品状态

        /**
         * The constructor leaves both flags out, so every row starts with the check box hidden and
         * unchecked until a setter changes it.
         */
        private boolean checkEnable;//checkbox显示于不显示
        private boolean isChecked;//选中不选中

        public CollectInfo(String cId, String gId, String gName, String gImg, String shopPrice, String collectNum, String gState) {
            this.cId = cId;
            this.gId = gId;
            this.gName = gName;
            this.gImg = gImg;
            this.shopPrice = shopPrice;
            this.collectNum = collectNum;
            this.gState = gState;
        }

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getgId() {
            return gId;
        }

        public void setgId(String gId) {
            this.gId = gId;
        }

        public String getgName() {
            return gName;
        }

        public void setgName(String gName) {
            this.gName = gName;
        }

        public String getgImg() {
            return gImg;
        }

        public void setgImg(String gImg) {
            this.gImg = gImg;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getgState() {
            return gState;
        }

        public void setgState(String gState) {
            this.gState = gState;
        }

        public boolean isCheckEnable() {
            return checkEnable;
        }

        public void setCheckEnable(boolean checkEnable) {
            this.checkEnable = checkEnable;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
    //收藏列表
    public class CollectList{
        private List<CollectInfo> list;

        /**
         * Stores the caller's list reference, so later changes to that list show through getList.
         */
        public CollectList(List<CollectInfo> list) {
            this.list = list;
        }

        public List<CollectInfo> getList() {
            return list;
        }

        public void setList(List<CollectInfo> list) {
            this.list = list;
        }
    }

}
