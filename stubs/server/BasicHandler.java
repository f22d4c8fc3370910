// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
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
    public static final String[] PATHS = {"/api/base/", "/api/third/", "basic.prod.vendor.example"};
    private static final SecureRandom RANDOM = new SecureRandom();

    public BasicHandler() {
        voiceMessages();
        custCertificates();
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
            if (houses != null && !houses.isEmpty()
                    || data.families.values().stream().anyMatch(family -> globalId.equals(family.get("householder")))) {
                modules.add("property");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("globalId", globalId);
            login.put("mobile", mobile);
            login.put("nickName", mobile);
            login.put("openId", openId);
            login.put("authModules", modules);
            if (data.lianyaPasswords.containsKey(mobile)) {
                modules.add("LianYa");
                login.put("userAttribute", java.util.Collections.singletonMap("lianyaPassword", data.lianyaPasswords.get(mobile)));
            }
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
        on("/api/base/common/getAppRelease", request -> {
            Map<String, Object> release = data.appReleases.get(required(request, "packageName"));
            if (release == null) {
                throw new Failure("404", "no release of this package");
            }
            return data(release);
        });
        on("/api/base/uc/createUserFeedback", request -> {
            String mobile = own(request, phone(request, "mobile"));
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("projectCode", request.param("projectCode"));
            feedback.put("houseNum", request.param("houseNum"));
            feedback.put("userName", request.param("userName"));
            feedback.put("mobile", mobile);
            feedback.put("content", required(request, "content"));
            data.feedbacks.add(feedback);
            return ok();
        });
        on("/api/base/uc/updateFingerClientId", request -> {
            String mobile = own(request, phone(request, "mobile"));
            Map<String, String> client = new LinkedHashMap<>();
            client.put("clientId", required(request, "clientId"));
            client.put("channel", request.param("channel"));
            client.put("appCode", request.param("appCode"));
            client.put("oemCode", request.param("oemCode"));
            data.pushClients.put(mobile, client);
            return ok();
        });
        on("/api/base/uc/saveLocation", request -> {
            String mobile = own(request, phone(request, "mobile"));
            Map<String, String> position = new LinkedHashMap<>();
            position.put("longitude", String.valueOf(Double.parseDouble(required(request, "longitude"))));
            position.put("latitude", String.valueOf(Double.parseDouble(required(request, "latitude"))));
            data.locations.put(mobile, position);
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
        morningCalls();
        health();
        payment();
        trail();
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

    // ---- messages left for a family: an uploaded recording (1 to 60 s) or a text ----

    private void voiceMessages() {
        on("/api/base/common/rptVoiceMessage", request -> {
            String sender = data.globalIds.get(account(request));
            if (!sender.equals(required(request, "senderId"))) {
                throw new Failure("403", "not the logged-in customer");
            }
            String familyId = required(request, "recFamilyId");
            if (!data.families.containsKey(familyId)) {
                throw new Failure("404", "no such family");
            }
            String file = request.param("messageFile");
            String content = request.param("content");
            int length;
            try {
                length = Integer.parseInt(request.param("msgLength") == null ? "0" : request.param("msgLength"));
            } catch (NumberFormatException e) {
                throw new Failure("400", "msgLength is not a number");
            }
            Map<String, Object> message = new LinkedHashMap<>();
            if (file != null && !file.isEmpty()) {
                if (!data.ossFiles.containsKey(file)) {
                    throw new Failure("404", "no such uploaded file");
                }
                if (length < 1 || length > 60) {
                    throw new Failure("400", "a recording lasts 1 to 60 seconds");
                }
                message.put("messageFile", file);
                message.put("msgLength", length);
            } else if (content != null && !content.trim().isEmpty()) {
                message.put("content", content);
            } else {
                throw new Failure("400", "a message needs a recording or a text");
            }
            message.put("id", UUID.randomUUID().toString().replace("-", ""));
            message.put("busiType", request.param("busiType"));
            message.put("senderId", sender);
            message.put("receiveId", request.param("receiveId"));
            message.put("recFamilyId", familyId);
            message.put("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            data.familyMessages.computeIfAbsent(familyId, k -> new ArrayList<>()).add(message);
            String receiver = request.param("receiveId");
            if (receiver != null && !receiver.isEmpty()) {
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("action", "VOICE_MESSAGE");
                push.put("title", message.containsKey("content") ? "留言" : "语音留言");
                push.put("content", GSON.toJson(message));
                data.pushes.computeIfAbsent(receiver, k -> new ArrayList<>()).add(GSON.toJson(push));
            }
            return data(message.get("id"));
        });
    }

    // ---- morning calls: kept per customer, rung (pushed as MORNING_CALL) at their next time ----

    private static final String[] MORNING_CALL_FIELDS = {"title", "timing", "weekTime", "terminalType", "familyId",
            "musicName", "musicUrl", "sceneId", "showName", "showUrl", "custGlobalId", "trackRouteStart",
            "trackRouteEnd", "healthTip", "memo", "weather", "temperatureInfo", "status", "voiceIdList"};

    private void morningCalls() {
        on("/api/base/uc/saveMorningCall", request -> {
            String globalId = data.globalIds.get(account(request));
            String custGlobalId = request.param("custGlobalId");
            if (custGlobalId != null && !custGlobalId.isEmpty() && !custGlobalId.equals(globalId)) {
                throw new Failure("403", "not this customer's morning call");
            }
            String id = request.param("id");
            Map<String, Object> call;
            if (id == null || id.isEmpty()) {
                call = new LinkedHashMap<>();
                call.put("id", UUID.randomUUID().toString().replace("-", ""));
                call.put("status", "1");
                call.put("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            } else {
                Map<String, Object> stored = data.morningCalls.get(id);
                if (stored == null || !globalId.equals(stored.get("custGlobalId"))) {
                    throw new Failure("404", "no such morning call");
                }
                call = new LinkedHashMap<>(stored);
            }
            for (String field : MORNING_CALL_FIELDS) {
                String value = request.param(field);
                if (value != null && !value.isEmpty()) {
                    call.put(field, value);
                }
            }
            call.put("custGlobalId", globalId);
            days(String.valueOf(call.get("weekTime")));
            minuteOfDay(String.valueOf(call.get("timing")));
            if (!"1".equals(call.get("status")) && !"2".equals(call.get("status"))) {
                throw new Failure("400", "status is 1 (on) or 2 (off)");
            }
            data.morningCalls.put(String.valueOf(call.get("id")), call);
            return ok();
        });
        on("/api/base/uc/getMorningCallById", request -> {
            Map<String, Object> call = data.morningCalls.get(required(request, "id"));
            if (call == null || !call.get("custGlobalId").equals(data.globalIds.get(account(request)))) {
                throw new Failure("404", "no such morning call");
            }
            return data(call);
        });
        on("/api/base/uc/getMorningCallList", request -> {
            String globalId = data.globalIds.get(account(request));
            if (!globalId.equals(required(request, "custGlobalId"))) {
                throw new Failure("403", "not this customer's morning calls");
            }
            return list(page(request, "custGlobalId", globalId));
        });
        on("/api/base/uc/getMorningCallListByfamilyId", request -> {
            account(request);
            return list(page(request, "familyId", required(request, "familyId")));
        });
        on("/api/base/uc/deleteMorningCall", request -> {
            String id = required(request, "morningCallId");
            Map<String, Object> call = data.morningCalls.get(id);
            if (call == null || !call.get("custGlobalId").equals(data.globalIds.get(account(request)))) {
                throw new Failure("404", "no such morning call");
            }
            data.morningCalls.remove(id);
            return ok();
        });
    }

    /** The calls whose {@code field} equals {@code value}, newest first, cut to the page asked for (pages count from 1). */
    private List<Map<String, Object>> page(Request request, String field, String value) throws Failure {
        int size = number(request, "pageSize", 10);
        int page = number(request, "currPage", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (data.morningCalls) {
            for (Map<String, Object> call : data.morningCalls.values()) {
                if (value.equals(call.get(field))) {
                    all.add(0, call);
                }
            }
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(Request request, String name, int otherwise) throws Failure {
        String value = request.param(name);
        try {
            int n = value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
            if (n < 1) {
                throw new Failure("400", name + " must be at least 1");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new Failure("400", name + " is not a number");
        }
    }

    /** The repeat days of a weekTime such as "1,3,0": 0 is Sunday, 1 to 6 Monday to Saturday; at least one. */
    static TreeSet<Integer> days(String weekTime) throws Failure {
        TreeSet<Integer> days = new TreeSet<>();
        for (String part : weekTime.split(",")) {
            String day = part.trim();
            if (!day.matches("[0-6]") || !days.add(Integer.parseInt(day))) {
                throw new Failure("400", "weekTime lists days 0-6 once each: " + weekTime);
            }
        }
        return days;
    }

    /** Minutes after midnight of a timing "H:mm" or "HH:mm". */
    static int minuteOfDay(String timing) throws Failure {
        if (!timing.matches("([01]?\\d|2[0-3]):[0-5]\\d")) {
            throw new Failure("400", "timing is HH:mm: " + timing);
        }
        String[] parts = timing.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** When a call with this timing and these repeat days rings next, strictly after {@code after}. */
    public static Date nextRing(String timing, String weekTime, Date after) throws Failure {
        int minute = minuteOfDay(timing);
        TreeSet<Integer> days = days(weekTime);
        Calendar ring = Calendar.getInstance();
        ring.setTime(after);
        ring.set(Calendar.HOUR_OF_DAY, minute / 60);
        ring.set(Calendar.MINUTE, minute % 60);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i <= 7; i++) {
            int day = ring.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            if (days.contains(day) && ring.getTime().after(after)) {
                return ring.getTime();
            }
            ring.add(Calendar.DAY_OF_MONTH, 1);
        }
        throw new IllegalStateException("no ring within a week");
    }

    /** The morning call rules of this handler applied to {@code data}, the state a running server holds. */
    public static int ringMorningCalls(StubData data, Date from, Date to) throws Failure {
        BasicHandler handler = new BasicHandler();
        handler.data = data;
        return handler.ringMorningCalls(from, to);
    }

    /**
     * Rings every call that is on and whose next time after {@code from} is not later than {@code to}: a
     * MORNING_CALL push with the call as its content goes to the call's customer. Returns how many rang.
     */
    public int ringMorningCalls(Date from, Date to) throws Failure {
        int rung = 0;
        List<Map<String, Object>> calls;
        synchronized (data.morningCalls) {
            calls = new ArrayList<>(data.morningCalls.values());
        }
        for (Map<String, Object> call : calls) {
            if ("1".equals(call.get("status"))
                    && !nextRing(String.valueOf(call.get("timing")), String.valueOf(call.get("weekTime")), from).after(to)) {
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("action", "MORNING_CALL");
                push.put("title", call.get("title"));
                push.put("content", GSON.toJson(call));
                data.pushes.computeIfAbsent(String.valueOf(call.get("custGlobalId")), k -> new ArrayList<>()).add(GSON.toJson(push));
                rung++;
            }
        }
        return rung;
    }

    // ---- health measurements: stored per customer, answered with their grade ----

    private void health() {
        on("/api/base/healthDetect/rptBloodSugar", request -> {
            double value = measured(request, "bloodSugar");
            boolean afterMeal = "1".equals(request.param("isAfterMeal"));
            String grade = value < 3.9 ? "1" : afterMeal
                    ? (value < 7.8 ? "0" : value <= 11.1 ? "2" : "5")
                    : (value <= 6.1 ? "0" : value <= 7.0 ? "2" : value <= 11.1 ? "4" : "5");
            return data(measure(request, "bloodSugar", value, grade));
        });
        on("/api/base/healthDetect/rptUricAcid", request -> {
            double value = measured(request, "uricAcid");
            String grade = value < 0.15 ? "1" : value <= 0.42 ? "0" : value <= 0.6 ? "2" : "4";
            return data(measure(request, "uricAcid", value, grade));
        });
        on("/api/base/healthDetect/rptTotalCholesterol", request -> {
            double value = measured(request, "totalCholesterol");
            String grade = value < 2.8 ? "1" : value < 5.2 ? "0" : value <= 6.2 ? "2" : "4";
            return data(measure(request, "totalCholesterol", value, grade));
        });
    }

    private double measured(Request request, String name) throws Failure {
        try {
            double value = Double.parseDouble(required(request, name));
            if (value <= 0) {
                throw new Failure("400", name + " must be above 0");
            }
            return value;
        } catch (NumberFormatException e) {
            throw new Failure("400", name + " is not a number");
        }
    }

    /** Stores one measurement of the logged-in customer and returns its grade (0 normal, 1 low, 2 high, 4 higher, 5 much higher). */
    private String measure(Request request, String type, double value, String grade) throws Failure {
        String globalId = data.globalIds.get(account(request));
        if (!globalId.equals(required(request, "custGlobalId"))) {
            throw new Failure("403", "not this customer's measurement");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", type);
        record.put("value", value);
        record.put("unit", request.param("unit"));
        record.put("isAfterMeal", request.param("isAfterMeal"));
        record.put("result", grade);
        record.put("time", System.currentTimeMillis());
        data.healthDetects.computeIfAbsent(globalId, k -> new ArrayList<>()).add(record);
        return grade;
    }

    // ---- payment: a charge is made; nothing pays it ----

    private void payment() {
        on("/api/base/pay/obtainPaymentCredentials", request -> {
            account(request);
            String channel = required(request, "channel");
            double amount;
            try {
                amount = Double.parseDouble(required(request, "amount"));
            } catch (NumberFormatException e) {
                throw new Failure("400", "amount is not a number");
            }
            if (amount <= 0) {
                throw new Failure("400", "amount must be above 0");
            }
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            charge.put("channel", channel);
            charge.put("amount", amount);
            charge.put("orderNo", request.param("orderNo"));
            charge.put("paid", false);
            data.charges.put(String.valueOf(charge.get("id")), charge);
            return data(charge);
        });
    }

    // ---- trackers: the positions of a tracker between two times ----

    private void trail() {
        on("/api/base/stick/stickGetTrail", request -> {
            String id = required(request, "id");
            String owner = data.stickOwners.get(id);
            if (owner == null || !owner.equals(data.globalIds.get(account(request)))) {
                throw new Failure("404", "no such tracker");
            }
            String start = required(request, "startTime");
            String end = required(request, "endTime");
            List<Map<String, Object>> positions = new ArrayList<>();
            for (Map<String, Object> position : data.stickTrails.getOrDefault(id, new ArrayList<>())) {
                String time = String.valueOf(position.get("positionTime"));
                if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                    positions.add(position);
                }
            }
            return list(positions);
        });
    }

    /**
     * A customer's certificates, one per type (4: the openId of the CLife cloud account it is
     * linked to), and the app server's half of the CLife cloud authorisation: it exchanges the
     * authorisation code the phone got for a random code, with the app credentials the server holds
     * (the app registered on the device cloud), whatever the phone sends for them. An account the
     * cloud has not authorised yet is sent a verification code.
     */
    private void custCertificates() {
        on("/api/base/uc/findCustCertificate", request -> {
            String globalId = required(request, "custGlobalId");
            return data(data.custCertificates.get(globalId + "/" + required(request, "type")));
        });
        on("/api/base/uc/createCustCertificate", request -> {
            String globalId = required(request, "custGlobalId");
            if (!data.globalIds.containsValue(globalId)) {
                throw new Failure("404", "no such customer");
            }
            JsonObject certificate = new JsonObject();
            certificate.addProperty("custGlobalId", globalId);
            certificate.addProperty("openId", required(request, "openId"));
            certificate.addProperty("mobile", request.param("mobile"));
            certificate.addProperty("type", required(request, "type"));
            data.custCertificates.put(globalId + "/" + certificate.get("type").getAsString(), certificate);
            return ok();
        });
        on("/api/third/het/getRandomCode", request -> {
            if (data.cloudApps.isEmpty()) {
                throw new Failure("500", "no app registered on the device cloud");
            }
            String account = data.cloudAuthCodes.remove(required(request, "code"));
            if (account == null) {
                throw new Failure("400", "authorization code invalid");
            }
            String randomCode = UUID.randomUUID().toString().replace("-", "");
            data.cloudRandomCodes.put(randomCode, account);
            if (!data.cloudOpenIds.containsKey(account)) {
                data.cloudVeriCodes.put(account, String.format("%06d", RANDOM.nextInt(1000000)));
            }
            return data(randomCode);
        });
    }
}
