/*
 * Reads the bundled province and city JSON into ProvinceInfo objects, each holding CityInfo
 * entries that also record their province name. The file is parsed on the calling thread on every
 * call, with no caching. Any read or format error propagates as an exception.
 */
package com.bramerel.pay.selector;

import com.bramerel.model.CityInfo;
import com.bramerel.model.ProvinceInfo;
import com.bramerel.pay.R;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The provinces and their cities, from res/raw/province_city.json (province name → city names, in
 * order).
 */
public class ProvinceHelper {

    public static List<ProvinceInfo> getProvinceInfos() throws Exception {
        JsonObject json;
        // try-with-resources closes the reader and the raw resource stream even when parsing
        // throws.
        try (InputStreamReader reader = new InputStreamReader(
                Utils.getContext().getResources().openRawResource(R.raw.province_city), Charset.forName("UTF-8"))) {
            // Throws if the top level of the file is not a JSON object.
            json = new JsonParser().parse(reader).getAsJsonObject();
        }
        List<ProvinceInfo> provinces = new ArrayList<>();
        // Gson's JsonObject keeps insertion order, so provinces come out in file order.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            ProvinceInfo province = new ProvinceInfo();
            province.setName(entry.getKey());
            List<CityInfo> cities = new ArrayList<>();
            // Each value must be an array of strings; any other shape throws.
            for (JsonElement name : entry.getValue().getAsJsonArray()) {
                CityInfo city = new CityInfo();
                city.setName(name.getAsString());
                // Each city carries its province's name, so a chosen city can be used without its
                // parent.
                city.setProvince(entry.getKey());
                cities.add(city);
            }
            province.setCityInfos(cities);
            provinces.add(province);
        }
        return provinces;
    }
}
