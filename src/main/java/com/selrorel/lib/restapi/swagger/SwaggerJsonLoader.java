/*
 * Fetches a Swagger JSON document over HTTP and turns it into generated Java sources. Each entry
 * under paths becomes a MethodInfo holding its parameters and a return type decoded from the ref
 * name of its 200 response. Each plain entry under definitions becomes a VoInfo, which is written
 * out at once through a shared FreeMarkerHelper. The request runs asynchronously, so all parsing
 * and file writing happens in OkHttp's callback after parseJson has returned. main starts one load
 * for each ApiConstant.API_MAPPING entry and uses the entry's key as the module name.
 */
package com.selrorel.lib.restapi.swagger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrorel.lib.restapi.ftl.FreeMarkerHelper;
import com.selrorel.lib.restapi.vo.core.FieldInfo;
import com.selrorel.lib.restapi.vo.core.MethodInfo;
import com.selrorel.lib.restapi.vo.core.VoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SwaggerJsonLoader {


    /**
     * This method only schedules the request and returns before any parsing; onFailure is empty,
     * so a failed request produces no files.
     */
    public void parseJson(String moduleName, String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String htmlStr = response.body().string();

                // Every $ is stripped before parsing, so Swagger keys such as $ref are read as ref
                // further down; a ref value keeps its #/definitions/ prefix until it is trimmed
                // later.
                JSONObject jsonObject = JSON.parseObject(htmlStr.replace("$", ""));
                JSONObject paths = jsonObject.getJSONObject("paths");
                Set<String> keySet = paths.keySet();
                List<MethodInfo> methods = new ArrayList<>();
                Map<String, VoInfo> voInfoMap = new HashMap<>();
                // One helper serves both the VO pass and the final method pass; if init fails, the
                // error is only printed and processing carries on.
                FreeMarkerHelper freeMarkerHelper = new FreeMarkerHelper();
                try {
                    freeMarkerHelper.init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (String path : keySet) {
                    System.out.println(path);
                    if (path.contains("listCartGoods")) {
                        System.out.println(path);
                    }
                    JSONObject apiInfo = paths.getJSONObject(path);
                    if (apiInfo.keySet().isEmpty()) {
                        continue;
                    }
                    // Only the first HTTP method key under a path is used, so a path offering both
                    // get and post yields a single MethodInfo.
                    String method = apiInfo.keySet().iterator().next();
                    System.out.println(method);
                    JSONObject methodInfo = apiInfo.getJSONObject(method);
                    MethodInfo methodBean = new MethodInfo();
                    methodBean.setUrl(path);
                    methodBean.setType(method.toUpperCase());
                    // The method name is the last path segment; for example, /work/order/list
                    // gives list.
                    methodBean.setName(path.substring(path.lastIndexOf("/") + 1, path.length()));
                    methodBean.setDescription(methodInfo.getString("description"));
                    methodBean.setTags(methodInfo.getString("tags"));
                    methods.add(methodBean);

                    List<FieldInfo> fields = new ArrayList<>();
                    methodBean.setFields(fields);

                    JSONArray parameters = methodInfo.getJSONArray("parameters");
                    // If the parameters array is missing, the loop does not run and the method
                    // keeps an empty field list.
                    for (int i = 0; parameters != null && i < parameters.size(); i++) {
                        JSONObject parameter = parameters.getJSONObject(i);
                        FieldInfo fieldInfo = new FieldInfo();
                        fieldInfo.setName(parameter.getString("name"));
                        fieldInfo.setFormat(parameter.getString("format"));
                        String type = parameter.getString("type");
                        JSONObject schemaType = parameter.getJSONObject("schema");
                        // Body parameters carry their type in schema.type rather than in type.
                        if (type == null && schemaType != null) {
                            type = schemaType.getString("type");
                        }
                        // Types collapse to five results: number with double format becomes
                        // double, any other number becomes unknown, integer with int32 becomes
                        // integer, integer with int64 becomes long, and everything else, including
                        // integer without a format, boolean and a null type, becomes string.
                        if ("number".equals(type)) {
                            if ("double".equals(fieldInfo.getFormat())) {
                                type = "double";
                            } else {
                                type = "unknown";
                            }
                        } else if ("integer".equals(type) && "int32".equals(fieldInfo.getFormat())) {
                            type = "integer";
                        } else if ("integer".equals(type) && "int64".equals(fieldInfo.getFormat())) {
                            type = "long";
                        } else {
                            type = "string";
                        }
                        // Every branch above assigns a non-empty type, so capitalising is always
                        // possible; integer becomes Integer.
                        fieldInfo.setType(type.substring(0, 1).toUpperCase() + type.substring(1, type.length()));
                        fieldInfo.setDescription(parameter.getString("description"));
                        fields.add(fieldInfo);
                    }


                    String beanInfo = "";
                    try {
                        // If any link in the responses/200/schema chain is missing, an exception
                        // is thrown inside this block and beanInfo stays empty; a schema without
                        // ref yields null, which is reset below.
                        JSONObject responses = methodInfo.getJSONObject("responses");
                        JSONObject response200 = responses.getJSONObject("200");
                        JSONObject schema = response200.getJSONObject("schema");
                        System.out.println("jsonObject1: " + responses);
                        System.out.println("jsonObject2: " + response200);
                        System.out.println("jsonObject3: " + schema);
                        beanInfo = schema.getString("ref");
                        System.out.println("beanInfo: " + beanInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (beanInfo == null) {
                        beanInfo = "";
                    }
                    beanInfo = beanInfo.replace("#/definitions/", "");
                    // The definition name is split on "Of" to read generics; for example,
                    // ReturnValueOfListOfOrder gives [ReturnValue, List, Order], where part 0 is
                    // the return type and part 1 is the wrapped bean.
                    String[] beans = beanInfo.split("Of");

                    for (String beanName : beans) {
                        System.out.println(beanName);
                    }
                    // When there is no ref, beans holds a single empty string, so the return type
                    // name is empty and no return bean is set.
                    methodBean.setReturnTypeName(beans[0]);
                    if (beans.length > 1) {
                        String returnBeanName = beans[1];
                        // int is turned into integer so that the capitalised name is Integer.
                        if ("int".equalsIgnoreCase(returnBeanName)) {
                            returnBeanName = "integer";
                        }
                        methodBean.setReturnBeanName(returnBeanName.substring(0, 1).toUpperCase() + returnBeanName.substring(1, returnBeanName.length()));
                        // A third part is used only as a pair joined by "And"; for example,
                        // ReturnValueOfMapOfstringAndint gives the bean Map<String,Integer>. A
                        // third part without "And", and any fourth part, are ignored.
                        if (beans.length > 2) {
                            String[] tt = beans[2].split("And");
                            if (tt.length > 1) {
                                if ("int".equals(tt[0])) {
                                    tt[0] = "integer";
                                }
                                if ("int".equals(tt[1])) {
                                    tt[1] = "integer";
                                }
                                System.out.print("tt[0]: " + tt[0] + ",beanInfo: " + beanInfo);
                                if (beanInfo.length() > 7) {
                                    System.out.print("beanInfo: " + beanInfo + ",length: " + beanInfo.length());
                                }
                                // Each side is capitalised over its own full name.
                                String first = tt[0].substring(0, 1).toUpperCase() + tt[0].substring(1, tt[0].length());
                                String end = tt[1].substring(0, 1).toUpperCase() + tt[1].substring(1, tt[1].length());
                                String typeArguments = "<" + first + "," + end + ">";
                                methodBean.setReturnBeanName(methodBean.getReturnBeanName() + typeArguments);
                            }
                        }
                    }
                }

                // In the second pass, each definition becomes one VO file, except generic wrappers
                // whose names contain "Of" and ReturnValue itself; these appear only through the
                // method return types built above.
                JSONObject definitions = jsonObject.getJSONObject("definitions");
                for (String beanName : definitions.keySet()) {
                    if (beanName.contains("MapOfstringAndstring")) {
                        System.out.println();
                    }
                    if (beanName.indexOf("Of") > -1 || "ReturnValue".equals(beanName)) {
                        continue;
                    }
                    JSONObject voJsonObject = definitions.getJSONObject(beanName);
                    if (voJsonObject != null) {
                        VoInfo voInfo = new VoInfo();
                        voInfo.setName(beanName);
                        JSONObject propsObject = voJsonObject.getJSONObject("properties");
                        List<FieldInfo> voFields = new ArrayList<>();
                        voInfo.setFields(voFields);
                        if (propsObject != null) {
                            for (String prop : propsObject.keySet()) {
                                FieldInfo fieldInfo = new FieldInfo();
                                fieldInfo.setName(prop);
                                fieldInfo.setDescription(propsObject.getJSONObject(prop).getString("description"));
                                fieldInfo.setFormat(propsObject.getJSONObject(prop).getString("format"));
                                String type = propsObject.getJSONObject(prop).getString("type");
                                String ref = propsObject.getJSONObject(prop).getString("ref");
                                JSONObject additionalProperties = propsObject.getJSONObject(prop).getJSONObject("additionalProperties");
                                if ("Time".equals(type)) {
                                    System.out.println("for debug");
                                }
                                // When a property has no type, the referenced definition name is
                                // used as the type, and Character or Time references become
                                // string.
                                if (type == null || "".equals(type)) {
                                    if (ref == null || "".equals(ref)) {
                                        type = "unknown";
                                    } else {
                                        type = ref.replace("#/definitions/", "");
                                        if ("Character".equals(type) || "Time".equals(type)) {
                                            type = "string";
                                        }
                                    }
                                }
                                // The numeric mapping matches the parameter pass, but other types
                                // are not forced to string here: boolean stays boolean, a
                                // reference keeps its bean name, and object without
                                // additionalProperties stays object.
                                if ("number".equals(type)) {
                                    if ("double".equals(fieldInfo.getFormat())) {
                                        type = "double";
                                    } else {
                                        type = "unknown";
                                    }
                                } else if ("integer".equals(type) && "int32".equals(fieldInfo.getFormat())) {
                                    type = "integer";
                                } else if ("integer".equals(type) && "int64".equals(fieldInfo.getFormat())) {
                                    type = "long";
                                } else if ("array".equals(type)) {
                                    // Array items name either a definition, giving list<Order>, or
                                    // a primitive, giving for example list<String>; the outer
                                    // "list" is capitalised to List at the end.
                                    String beanInfo = propsObject.getJSONObject(prop).getJSONObject("items").getString("ref");
                                    if (beanInfo == null) {
                                        beanInfo = propsObject.getJSONObject(prop).getJSONObject("items").getString("type");
                                        if (beanInfo == null) {
                                            type = "unknown";
                                        } else {
                                            type = "list<" + beanInfo.substring(0, 1).toUpperCase() + beanInfo.substring(1, beanInfo.length()) + ">";
                                        }
                                    } else {
                                        beanInfo = beanInfo.replace("#/definitions/", "");
                                        type = "list<" + beanInfo + ">";
                                    }
                                } else if ("object".equals(type) && additionalProperties != null) {
                                    // Map types built here use String keys, and the value type is
                                    // taken from type, then $ref, then ref. If none of these is
                                    // present, the type stays object.
                                    String type1 = additionalProperties.getString("type");
                                    String type2 = additionalProperties.getString("$ref");
                                    String type3 = additionalProperties.getString("ref");

                                    if (type1 != null) {
                                        type1 = type1.substring(0, 1).toUpperCase() + type1.substring(1, type1.length());
                                        type = "map<String," + type1 + ">";
                                    } else if (type2 != null) {
                                        type2 = type2.replace("#/definitions/", "");
                                        type = "map<String," + type2 + ">";
                                    } else if (type3 != null) {
                                        type3 = type3.replace("#/definitions/", "");
                                        // A referenced name containing List gets an extra <unknow>
                                        // type argument appended to it.
                                        if (type3.contains("List")) {
                                            type = "map<String," + type3 + "<unknow>>";
                                        } else {
                                            type = "map<String," + type3 + ">";
                                        }
                                    }
                                }
                                // Capitalising the first letter turns list<…> into List<…>, map<…>
                                // into Map<…> and string into String.
                                fieldInfo.setType(type.substring(0, 1).toUpperCase() + type.substring(1, type.length()));
                                voFields.add(fieldInfo);
                            }
                        }
                        // Each VO file is written as soon as its definition has been parsed; a
                        // write error is printed and the loop moves on to the next definition.
                        try {
                            freeMarkerHelper.processVo(moduleName,voInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        System.out.println(voJsonObject);
                    }
                }
                // The Api file is written once, after all VO files, and covers every method
                // collected in the path pass.
                try {
                    freeMarkerHelper.processMethod(moduleName, methods);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All loads run on OkHttp's threads, and main returns as soon as they have been enqueued.
     */
    public static void main(String[] args) {
        //主方法
        SwaggerJsonLoader swaggerJsonLoader = new SwaggerJsonLoader();
        for(Map.Entry<String,String> entry:ApiConstant.API_MAPPING.entrySet()){
            swaggerJsonLoader.parseJson(entry.getKey(), entry.getValue());
        }
    }
}
