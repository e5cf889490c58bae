/*
 * Gson type adapter for AgentAddressInfo that accepts a JSON array where an object is expected and
 * reads it as no address. Only reading is handled; objects are passed on to a default Gson.
 */
package com.lornerix.app.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lornerix.app.bean.AddressBean;

import java.io.IOException;

public class AgentAddressJsonAdapter extends TypeAdapter<AddressBean.AgentAddressInfo> {
    @Override
    public void write(JsonWriter out, AddressBean.AgentAddressInfo value) throws IOException {

    }

    @Override
    public AddressBean.AgentAddressInfo read(JsonReader in) throws IOException {
        // Peeking does not consume the token, so the object branch still starts at BEGIN_OBJECT.
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            // an array in place of the object means no address
            in.skipValue();
            return null;
        } else {
            // A fresh Gson has no adapters registered, so the object is parsed by plain reflection
            // and does not come back into this adapter.
            Gson gson = new Gson();
            return gson.fromJson(in, AddressBean.AgentAddressInfo.class);
        }
    }
}
