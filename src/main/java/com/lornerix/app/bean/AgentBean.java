/*
 * Holds agent data: a list of agent types that can fill a picker, an application-status check with
 * its message, an agent's contact and withdrawal details, and a full application record that can
 * be passed between Android components in a Parcel. Most classes are read-only wrappers over
 * string fields that nothing here assigns. Only AgentApplyInfo is static and declares a
 * constructor, the one that reads a Parcel.
 */
package com.lornerix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AgentBean {
    public class AgentTypeList {
        private List<AgentTypeInfo> list;

        public List<AgentTypeInfo> getList() {
            return list;
        }
    }

    /**
     * Implements the picker library's IPickerViewData so an option wheel can list these entries
     * directly.
     */
    public class AgentTypeInfo implements IPickerViewData {
        private String agentId;
        private String agentType;
        private String agentTitle;
        private String agentName;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentType() {
            return agentType;
        }

        public String getAgentTitle() {
            return agentTitle;
        }

        public String getAgentName() {
            return agentName;
        }

        /**
         * The picker shows agentName for each entry; a null name gives null text.
         */
        @Override
        public String getPickerViewText() {
            return agentName;
        }
    }

    public class AgentVerification {
        private AgentVerificationInfo info;

        public AgentVerificationInfo getInfo() {
            return info;
        }
    }

    public class AgentVerificationInfo {
        private String isApply;
        private String message;

        public String getIsApply() {
            return isApply;
        }

        public String getMessage() {
            return message;
        }

        /**
         * True only when isApply is exactly "1"; null or any other value gives false, while
         * getIsApply() returns the raw string.
         */
        public boolean isApply() {
            return "1".equals(isApply);
        }
    }

    public class Agent {
        private AgentInfo agentInfo;

        public AgentInfo getAgentInfo() {
            return agentInfo;
        }
    }

    public class AgentInfo {
        private String name;
        private String telephone;
        private String address;
        /**
         * Kept as the raw string; nothing here parses it as a number.
         */
        private String withdrawRatio;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getWithdrawRatio() {
            return withdrawRatio;
        }
    }

    /**
     * Wraps one AgentApplyInfo; getInfo() is null unless info is filled from outside.
     */
    public class AgentApplyDetail {
        private AgentApplyInfo info;

        public AgentApplyInfo getInfo() {
            return info;
        }
    }

    /**
     * Static, unlike its siblings, so the static CREATOR field can exist and instances can be
     * built from a Parcel without an enclosing AgentBean.
     */
    public static class AgentApplyInfo implements Parcelable {
        private String isAgent;
        private String agentState;
        private String rejectCause;
        private String name;
        private String agentTypeName;
        private String agentType;
        private String consignee;
        private String carded;
        private String bankNo;
        private String remark;
        private String provinceId;
        private String cityId;
        private String areaId;

        public String getIsAgent() {
            return isAgent;
        }

        public String getAgentState() {
            return agentState;
        }

        public String getRejectCause() {
            return rejectCause;
        }

        public String getName() {
            return name;
        }

        public String getAgentTypeName() {
            return agentTypeName;
        }

        public String getAgentType() {
            return agentType;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getCarded() {
            return carded;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getRemark() {
            return remark;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        /**
         * Reads the thirteen strings in exactly the order writeToParcel writes them. Adding,
         * removing or reordering a field must change both methods the same way, or values shift
         * into the wrong fields.
         */
        protected AgentApplyInfo(Parcel in) {
            isAgent = in.readString();
            agentState = in.readString();
            rejectCause = in.readString();
            name = in.readString();
            agentTypeName = in.readString();
            agentType = in.readString();
            consignee = in.readString();
            carded = in.readString();
            bankNo = in.readString();
            remark = in.readString();
            provinceId = in.readString();
            cityId = in.readString();
            areaId = in.readString();
        }

        /**
         * Android uses this to rebuild instances and typed arrays when the object is read back
         * from a Parcel, for example from Intent extras.
         */
        public static final Creator<AgentApplyInfo> CREATOR = new Creator<AgentApplyInfo>() {
            @Override
            public AgentApplyInfo createFromParcel(Parcel in) {
                return new AgentApplyInfo(in);
            }

            @Override
            public AgentApplyInfo[] newArray(int size) {
                return new AgentApplyInfo[size];
            }
        };

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives it back as null, so missing fields
            // survive the round trip.
            dest.writeString(isAgent);
            dest.writeString(agentState);
            dest.writeString(rejectCause);
            dest.writeString(name);
            dest.writeString(agentTypeName);
            dest.writeString(agentType);
            dest.writeString(consignee);
            dest.writeString(carded);
            dest.writeString(bankNo);
            dest.writeString(remark);
            dest.writeString(provinceId);
            dest.writeString(cityId);
            dest.writeString(areaId);
        }
    }
}
