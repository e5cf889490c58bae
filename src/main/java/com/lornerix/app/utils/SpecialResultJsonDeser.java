/*
 * Gson deserializer that builds an agent address from a JSON object by copying eleven named
 * members as strings into setters. It returns null for input that is not an object, such as an
 * array or a primitive.
 */
package com.lornerix.app.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lornerix.app.bean.AddressBean;

import java.lang.reflect.Type;

public class SpecialResultJsonDeser implements JsonDeserializer<AddressBean.AgentAddressInfo> {

    @Override
    public AddressBean.AgentAddressInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {


        AddressBean addressBean = new AddressBean();

        // AgentAddressInfo is an inner class, so it needs an enclosing AddressBean instance, and a
        // fresh one is made here only for that.
        AddressBean.AgentAddressInfo agentAddressInfo = addressBean.new AgentAddressInfo();

        if(json.isJsonObject()){
            JsonObject addressInfo = json.getAsJsonObject();

            // Each member is required: get returns null for a missing key and getAsString then
            // throws. Numeric values come back in string form, e.g. 12 as "12".
            agentAddressInfo.setaId(addressInfo.get("aId").getAsString());
            agentAddressInfo.setConsignee(addressInfo.get("consignee").getAsString());
            agentAddressInfo.setTelephone(addressInfo.get("telephone").getAsString());
            agentAddressInfo.setProvinceId(addressInfo.get("provinceId").getAsString());
            agentAddressInfo.setProvinceName(addressInfo.get("provinceName").getAsString());
            agentAddressInfo.setCityId(addressInfo.get("cityId").getAsString());
            agentAddressInfo.setCityName(addressInfo.get("cityName").getAsString());
            agentAddressInfo.setAreaId(addressInfo.get("areaId").getAsString());
            agentAddressInfo.setAreaName(addressInfo.get("areaName").getAsString());
            agentAddressInfo.setAddress(addressInfo.get("address").getAsString());
            agentAddressInfo.setIsDefault(addressInfo.get("isDefault").getAsString());

        }else{
            agentAddressInfo = null;
        }



        return agentAddressInfo;
    }
}
