package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The basic group (BasicCommonApi, ThirdApi, GsBasicApi): verification codes by SMS, accounts,
 * registration and login.
 */
public class BasicHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/base/", "/api/third/"};
    private static final SecureRandom RANDOM = new SecureRandom();

    public BasicHandler() {
        on("/api/base/sms/getVerifyCode", request -> {
            String phone = phone(request, "phoneNum");
            data.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok();
        });
        on("/api/base/sms/verifySmsCode", request -> {
            checkCode(phone(request, "phoneNum"), required(request, "code"));
            return ok();
        });
        on("/api/base/uc/isUserExist", request ->
                data(data.passwords.containsKey(phone(request, "mobile"))));
        on("/api/base/uc/indepRegisterFinger", request -> {
            String mobile = phone(request, "mobile");
            String password = required(request, "password");
            checkCode(mobile, required(request, "verifyCode"));
            if (data.passwords.containsKey(mobile)) {
                throw new Failure("409", "mobile already registered");
            }
            data.passwords.put(mobile, password);
            data.globalIds.put(mobile, UUID.randomUUID().toString().replace("-", ""));
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("globalId", data.globalIds.get(mobile));
            customer.put("mobile", mobile);
            return data(customer);
        });
        on("/api/base/uc/unifyAuth", request -> {
            String mobile = phone(request, "mobile");
            String password = request.param("password");
            String verifyCode = request.param("verifyCode");
            if (!data.passwords.containsKey(mobile)) {
                throw new Failure("404", "user not found");
            }
            if (verifyCode != null && !verifyCode.isEmpty()) {
                checkCode(mobile, verifyCode);
            } else if (password == null || !password.equals(data.passwords.get(mobile))) {
                throw new Failure("403", "wrong password");
            }
            String openId = UUID.randomUUID().toString().replace("-", "");
            data.tokens.put(openId, mobile);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("globalId", data.globalIds.get(mobile));
            login.put("mobile", mobile);
            login.put("nickName", mobile);
            login.put("openId", openId);
            login.put("authModules", new ArrayList<>(Arrays.asList("property")));
            return data(login);
        });
        on("/api/base/uc/forgetPwd", request -> {
            String mobile = phone(request, "mobile");
            String password = required(request, "password");
            checkCode(mobile, required(request, "code"));
            if (!data.passwords.containsKey(mobile)) {
                throw new Failure("404", "user not found");
            }
            data.passwords.put(mobile, password);
            return ok();
        });
    }

    private static String phone(Request request, String name) throws Failure {
        String phone = required(request, name);
        if (!phone.matches("1\\d{10}")) {
            throw new Failure("400", "invalid mobile number");
        }
        return phone;
    }

    /** A code is good once: it is used up when it matches. */
    private void checkCode(String phone, String code) throws Failure {
        if (!code.equals(data.smsCodes.get(phone))) {
            throw new Failure("402", "wrong verification code");
        }
        data.smsCodes.remove(phone);
    }
}
