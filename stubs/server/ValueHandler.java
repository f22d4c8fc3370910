// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of the selrorel REST API. Its answers have the API's value form
 * {@code {"success", "code", "desc", "data" | "dataList"}}; code "200" is success. Calls after login
 * carry the {@code openId} header that unifyAuth handed out.
 */
public abstract class ValueHandler extends JsonHandler {

    /** A failed call: answered as a value with success false and this code and description. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    @Override
    protected void on(String path, Endpoint endpoint) {
        super.on(path, request -> {
            try {
                return endpoint.answer(request);
            } catch (Failure failure) {
                return fail(failure.code, failure.getMessage());
            }
        });
    }

    protected static Map<String, Object> ok() {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("success", true);
        value.put("code", "200");
        value.put("desc", "success");
        return value;
    }

    protected static Map<String, Object> data(Object data) {
        Map<String, Object> value = ok();
        value.put("data", data);
        return value;
    }

    protected static Map<String, Object> list(List<?> dataList) {
        Map<String, Object> value = ok();
        value.put("dataList", dataList);
        return value;
    }

    protected static Map<String, Object> fail(String code, String desc) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("success", false);
        value.put("code", code);
        value.put("desc", desc);
        return value;
    }

    protected static String required(Request request, String name) throws Failure {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new Failure("400", name + " is required");
        }
        return value;
    }

    /** The account (phone) logged in with the request's openId header. */
    protected String account(Request request) throws Failure {
        String openId = request.header("openId");
        String account = openId == null ? null : data.tokens.get(openId);
        if (account == null) {
            throw new Failure("401", "not logged in");
        }
        return account;
    }
}
