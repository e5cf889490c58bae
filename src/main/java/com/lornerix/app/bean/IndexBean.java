/*
 * Holds the four lists of an index page (banners, new goods, recommended goods, notices), plus
 * inner classes for banner content, a three-level region tree, banks, a service phone, and
 * protocol and about texts. Region and bank items implement IPickerViewData, so a picker view can
 * show each of them by a single text. Banner, protocol and about content is stored Base64-encoded
 * and decoded only when a getDecodeContent method is called.
 */
package com.lornerix.app.bean;

import android.util.Base64;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {
    private List<AdvInfo> advList;
    private List<GoodBean.GoodInfo> newsGoodsList;
    private List<GoodBean.GoodInfo> recommendGoodsList;
    private List<NoticeInfo> noticeList;

    /**
     * Stores the four list references as given, with no copying and no null checks, so each getter
     * returns the same list the caller passed in.
     */
    public IndexBean(List<AdvInfo> advList, List<GoodBean.GoodInfo> newsGoodsList, List<GoodBean.GoodInfo> recommendGoodsList, List<NoticeInfo> noticeList) {
        this.advList = advList;
        this.newsGoodsList = newsGoodsList;
        this.recommendGoodsList = recommendGoodsList;
        this.noticeList = noticeList;
    }

    public List<AdvInfo> getAdvList() {
        return advList;
    }

    public List<GoodBean.GoodInfo> getNewsGoodsList() {
        return newsGoodsList;
    }

    public List<GoodBean.GoodInfo> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public List<NoticeInfo> getNoticeList() {
        return noticeList;
    }

    public class AdvList {
        private List<AdvInfo> list;

        public List<AdvInfo> getList() {
            return list;
        }
    }

    /**
     * Serializable inner class: serializing one also writes its reference to the enclosing
     * IndexBean, so IndexBean must stay Serializable for that to work.
     */
    public class AdvInfo implements Serializable {
        private String image;
        private String type;
        private String linkUrl;
        private String placeId;
        private String content;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPlaceId() {
            return placeId;
        }

        // content holds Base64 text; a banner without content gives ""
        public String getDecodeContent() {
            // The null guard comes first because decoding a null string fails. Only null is
            // caught: non-null malformed text still makes Base64.decode throw
            // IllegalArgumentException, while "aGk=" decodes to "hi".
            if (content == null) return "";
            return new String(Base64.decode(content, Base64.DEFAULT));
        }
    }

    public class ProvinceList {
        private List<ProvinceInfo> list;

        public List<ProvinceInfo> getList() {
            return list;
        }
    }

    /**
     * Top of a three-level tree: ProvinceInfo.childList holds CityInfo, and each
     * CityInfo.childList holds AreaInfo. Every level returns name as its picker text, so each
     * level can fill one picker column by name.
     */
    public class ProvinceInfo implements IPickerViewData {
        private String aId;
        private String name;
        private List<CityInfo> childList;

        public String getaId() {
            return aId;
        }

        public String getName() {
            return name;
        }

        public List<CityInfo> getChildList() {
            return childList;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public class CityInfo implements IPickerViewData {
        private String aId;
        private String name;
        private List<AreaInfo> childList;

        public String getaId() {
            return aId;
        }

        public String getName() {
            return name;
        }

        public List<AreaInfo> getChildList() {
            return childList;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public class AreaInfo implements IPickerViewData {
        private String aId;
        private String name;

        /**
         * Unlike ProvinceInfo and CityInfo, AreaInfo can be built directly. As a non-static inner
         * class it needs an IndexBean instance to create one, as in indexBean.new AreaInfo(id,
         * name).
         */
        public AreaInfo(String aId, String name) {
            this.aId = aId;
            this.name = name;
        }

        public String getaId() {
            return aId;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public class BankList {
        private List<BankInfo> list;

        public List<BankInfo> getList() {
            return list;
        }
    }

    public class BankInfo implements IPickerViewData {
        private String bankId;
        private String bankName;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows bankName only; bankId is read separately through getBankId.
            return bankName;
        }
    }

    /**
     * Wraps a single ServicePhoneInfo whose only field is the mobile string.
     */
    public class ServicePhone {
        private ServicePhoneInfo info;

        public ServicePhoneInfo getInfo() {
            return info;
        }
    }

    public class ServicePhoneInfo {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }

    public class Protocol {
        private ProtocolInfo info;

        public ProtocolInfo getInfo() {
            return info;
        }
    }

    public class ProtocolInfo {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        // content holds Base64 text
        public String getDecodeContent() {
            // Has no null guard, unlike AdvInfo.getDecodeContent, so content must be set. The
            // decoded bytes become text with the platform charset, which is UTF-8 on Android.
            return new String(Base64.decode(content, Base64.DEFAULT));
        }
    }

    public class About {
        private AboutInfo info;

        public AboutInfo getInfo() {
            return info;
        }
    }

    public class AboutInfo {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        // content holds Base64 text
        public String getDecodeContent() {
            // Works the same way as ProtocolInfo: content must be non-null and valid Base64; for
            // example, "aGk=" yields "hi".
            return new String(Base64.decode(content, Base64.DEFAULT));
        }
    }
}
