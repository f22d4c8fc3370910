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
        API_MAPPING.put("Work","http://property.test.example/v2/api-docs?group=work");
    }
}
