package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The basic group (BasicCommonApi, ThirdApi, GsBasicApi): verification codes by SMS, accounts,
 * registration, login, passwords, the bound phone and message settings.
 * <p>
 * Rules: a verification code is issued for a phone, lasts {@link StubData#smsCodeLifetimeMs} and
 * is good once; an SMS is sent only with the code issued for that phone. An account is bound to
 * the device (mobileId) it registered or last logged in with; a password login from another device
 * answers {@code USER_LOGIN_MOBILE_CHANGED} until a code for the phone comes with it. Passwords
 * are 6 to 16 letters or digits. Calls after login carry the openId that unifyAuth handed out.
 */
public class BasicHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/base/", "/api/third/"};
    private static final SecureRandom RANDOM = new SecureRandom();

    public BasicHandler() {
        on("/api/base/sms/getVerifyCode", request -> data(issueCode(data, phone(request, "phoneNum"))));
        on("/api/base/sms/send", request -> send(data, request));
        on("/api/base/sms/verifySmsCode", request -> {
            checkCode(phone(request, "phoneNum"), required(request, "code"));
            return ok();
        });
        on("/api/base/uc/isUserExist", request ->
                data(data.passwords.containsKey(phone(request, "mobile"))));
        on("/api/base/uc/indepRegisterFinger", request -> {
            String mobile = phone(request, "mobile");
            String password = password(request, "password");
            checkCode(mobile, required(request, "verifyCode"));
            if (data.passwords.containsKey(mobile)) {
                throw new Failure("409", "mobile already registered");
            }
            data.addAccount(mobile, password);
            String mobileId = request.param("mobileId");
            if (mobileId != null) {
                data.devices.put(mobile, mobileId);
            }
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("globalId", data.globalIds.get(mobile));
            customer.put("mobile", mobile);
            return data(customer);
        });
        on("/api/base/uc/unifyAuth", request -> {
            String mobile = phone(request, "mobile");
            String password = request.param("password");
            String verifyCode = request.param("verifyCode");
            String mobileId = String.valueOf(request.param("mobileId"));
            if (!data.passwords.containsKey(mobile)) {
                throw new Failure("404", "user not found");
            }
            boolean withCode = verifyCode != null && !verifyCode.isEmpty();
            if (password != null && !password.isEmpty() && !password.equals(data.passwords.get(mobile))) {
                throw new Failure("403", "wrong password");
            }
            if (withCode) {
                checkCode(mobile, verifyCode);
            } else if (password == null || password.isEmpty()) {
                throw new Failure("403", "wrong password");
            } else if (data.devices.containsKey(mobile) && !mobileId.equals(data.devices.get(mobile))) {
                throw new Failure("USER_LOGIN_MOBILE_CHANGED", "login from a new device: verify the phone");
            }
            data.devices.put(mobile, mobileId);
            String openId = UUID.randomUUID().toString().replace("-", "");
            data.tokens.put(openId, mobile);
            String globalId = data.globalIds.get(mobile);
            List<String> modules = new ArrayList<>();
            List<Map<String, Object>> houses = data.houses.get(globalId);
            if (houses != null && !houses.isEmpty()) {
                modules.add("property");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("globalId", globalId);
            login.put("mobile", mobile);
            login.put("nickName", mobile);
            login.put("openId", openId);
            login.put("authModules", modules);
            return data(login);
        });
        on("/api/base/uc/forgetPwd", request -> {
            String mobile = phone(request, "mobile");
            String password = password(request, "password");
            checkCode(mobile, required(request, "code"));
            if (!data.passwords.containsKey(mobile)) {
                throw new Failure("404", "user not found");
            }
            data.passwords.put(mobile, password);
            return ok();
        });
        on("/api/base/uc/changePwd", request -> {
            String mobile = own(request, phone(request, "mobile"));
            if (!required(request, "oldpassword").equals(data.passwords.get(mobile))) {
                throw new Failure("403", "用户密码不正确");
            }
            data.passwords.put(mobile, password(request, "newpassword"));
            return ok();
        });
        on("/api/base/uc/modifyMobile", request -> {
            String oldMobile = own(request, phone(request, "oldMobile"));
            String newMobile = phone(request, "newMobile");
            if (data.passwords.containsKey(newMobile)) {
                throw new Failure("409", "mobile already registered");
            }
            Long expiry = data.smsCodeExpiry.get(newMobile);
            if (!data.smsCodes.containsKey(newMobile) || expiry == null || expiry < System.currentTimeMillis()) {
                throw new Failure("402", "the new mobile has not been verified");
            }
            data.smsCodes.remove(newMobile);
            data.passwords.put(newMobile, data.passwords.remove(oldMobile));
            data.globalIds.put(newMobile, data.globalIds.remove(oldMobile));
            String device = data.devices.remove(oldMobile);
            if (device != null) {
                data.devices.put(newMobile, device);
            }
            Map<String, String> settings = data.msgSettings.remove(oldMobile);
            if (settings != null) {
                data.msgSettings.put(newMobile, settings);
            }
            data.tokens.replaceAll((token, account) -> account.equals(oldMobile) ? newMobile : account);
            return ok();
        });
        on("/api/base/uc/getAppMsgSetting", request -> {
            String mobile = own(request, phone(request, "mobile"));
            Map<String, String> settings = data.msgSettings.get(mobile);
            if (settings == null) {
                settings = new LinkedHashMap<>();
                for (String flag : new String[]{"sound", "popFlag", "floatFlag", "lockFlag"}) {
                    settings.put(flag, "1");
                }
            }
            return data(settings);
        });
        on("/api/base/uc/saveAppMsgSetting", request -> {
            String mobile = own(request, phone(request, "mobile"));
            Map<String, String> settings = new LinkedHashMap<>();
            for (String flag : new String[]{"sound", "popFlag", "floatFlag", "lockFlag"}) {
                String value = required(request, flag);
                if (!value.equals("0") && !value.equals("1")) {
                    throw new Failure("400", flag + " must be 0 or 1");
                }
                settings.put(flag, value);
            }
            data.msgSettings.put(mobile, settings);
            return ok();
        });
        on("/api/base/common/sysTerm", request -> {
            Map<String, Object> term = new LinkedHashMap<>();
            term.put("termVal", data.terms);
            return data(term);
        });
    }

    /** Issues a new verification code for {@code phone}; the one before it is no longer good. */
    static String issueCode(StubData data, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.smsCodes.put(phone, code);
        data.smsCodeExpiry.put(phone, System.currentTimeMillis() + data.smsCodeLifetimeMs);
        return code;
    }

    /** Sends an SMS whose paramString carries the code issued for the phone. */
    static Map<String, Object> send(StubData data, Request request) throws Failure {
        String phone = phone(request, "phoneNum");
        String text = required(request, "paramString");
        JsonObject params = new JsonParser().parse(text).getAsJsonObject();
        String code = params.has("code") ? params.get("code").getAsString() : null;
        Long expiry = data.smsCodeExpiry.get(phone);
        if (code == null || !code.equals(data.smsCodes.get(phone)) || expiry == null
                || expiry < System.currentTimeMillis()) {
            throw new Failure("402", "no valid code issued for this phone");
        }
        data.smsSent.computeIfAbsent(phone, p -> new ArrayList<>()).add(text);
        return ok();
    }

    static String phone(Request request, String name) throws Failure {
        String phone = required(request, name);
        if (!phone.matches("1\\d{10}")) {
            throw new Failure("400", "invalid mobile number");
        }
        return phone;
    }

    private static String password(Request request, String name) throws Failure {
        String password = required(request, name);
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw new Failure("400", "password must be 6 to 16 letters or digits");
        }
        return password;
    }

    /** {@code mobile}, when it is the account logged in with the request's openId. */
    private String own(Request request, String mobile) throws Failure {
        if (!mobile.equals(account(request))) {
            throw new Failure("403", "not this user's account");
        }
        return mobile;
    }

    /** A code is good once and until it expires: it is used up when it matches. */
    private void checkCode(String phone, String code) throws Failure {
        if (!code.equals(data.smsCodes.get(phone))) {
            throw new Failure("402", "wrong verification code");
        }
        data.smsCodes.remove(phone);
        Long expiry = data.smsCodeExpiry.remove(phone);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw new Failure("402", "verification code expired");
        }
    }
}
