package com.selrorel.lib.restapi.swagger;

import java.util.HashMap;
import java.util.Map;

public class ApiConstant {

    /**
     * Maps module name to the api-docs URL fetched for it; the key becomes the generated Api class
     * prefix.
     */
    public static final Map<String,String> API_MAPPING = new HashMap<>();


    static{
        API_MAPPING.put("Work",server("http://property.test.example/v2/api-docs?group=work"));
    }

    /**
     * The address used for {@code url}: with the system property {@code zhwy.server} set,
     * {@code http://host/path} becomes {@code <zhwy.server>/host/path}; else {@code url} itself.
     */
    static String server(String url) {
        String server = System.getProperty("zhwy.server");
        return server == null ? url : server + "/" + url.replaceFirst("^https?://", "");
    }
}
