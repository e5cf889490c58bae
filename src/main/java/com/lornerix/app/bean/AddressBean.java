/*
 * Holds address data as plain objects: AddressList carries a list of AddressInfo plus one
 * AgentAddressInfo, and AddressDetail wraps a single AddressDetailInfo. The three record classes
 * keep province, city and area ids and names as strings, plus consignee, telephone, street address
 * and a default flag that is also stored as a string. All holders are non-static inner classes, so
 * each instance is tied to an AddressBean and must be created from one, as in bean.new
 * AddressInfo(...).
 */
package com.lornerix.app.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {
    /**
     * Nothing in this class assigns addressList or agentAddInfo, so both read null unless filled
     * from outside.
     */
    public class AddressList {
        private List<AddressInfo> addressList;
        private AgentAddressInfo agentAddInfo;

        public List<AddressInfo> getAddressList() {
            return addressList;
        }

        public AgentAddressInfo getAgentAddInfo() {
            return agentAddInfo;
        }
    }

    /**
     * Being an inner class, serializing one also writes its enclosing AddressBean; that works
     * because AddressBean is Serializable as well.
     */
    public class AddressInfo implements Serializable {
        private String aId;
        private String consignee;
        private String telephone;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String address;
        private String isDefault;

        /**
         * The only place this class sets its fields; the province, city and area ids are stored
         * here but have no getters in this class.
         */
        public AddressInfo(String aId, String consignee, String telephone, String provinceId, String provinceName, String cityId, String cityName, String areaId, String areaName, String address, String isDefault) {
            this.aId = aId;
            this.consignee = consignee;
            this.telephone = telephone;
            this.provinceId = provinceId;
            this.provinceName = provinceName;
            this.cityId = cityId;
            this.cityName = cityName;
            this.areaId = areaId;
            this.areaName = areaName;
            this.address = address;
            this.isDefault = isDefault;
        }

        public String getaId() {
            return aId;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Takes the raw flag; pass "1" to make isDefault() return true, and any other value to
         * make it false.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * Compares with the literal first, so a null flag gives false; "1" gives true, while "0",
         * "" or "true" all give false.
         */
        public boolean isDefault() {
            return "1".equals(isDefault);
        }
    }

    /**
     * Same fields as AddressInfo, but mutable through setters, and the flag is exposed only as the
     * raw string with no boolean view of it here.
     */
    public class AgentAddressInfo {
        private String aId;
        private String consignee;
        private String telephone;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String address;
        private String isDefault;

        public String getaId() {
            return aId;
        }

        public void setaId(String aId) {
            this.aId = aId;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }

    /**
     * Wrapper whose info field nothing here assigns, so getInfo() returns null until it is filled
     * from outside.
     */
    public class AddressDetail {
        private AddressDetailInfo info;

        public AddressDetailInfo getInfo() {
            return info;
        }
    }

    /**
     * Read-only, with no constructor or setters; unlike AddressInfo it carries no aId.
     */
    public class AddressDetailInfo {
        private String consignee;
        private String telephone;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String address;
        private String isDefault;

        public String getConsignee() {
            return consignee;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Same rule as AddressInfo.isDefault(): true only for the exact string "1", and false for
         * null.
         */
        public boolean isDefault() {
            return "1".equals(isDefault);
        }
    }
}
