/*
 * Tests the generated REST clients (BasicCommonApi, PropertyApi and WorkApi) against a StubServer
 * whose in-memory data the tests both seed and read back. setUp starts the server and builds one
 * OkHttpClient whose interceptor adds an openId header to every request, read from
 * PreferencesLoader. Because the header is read on each request, a value stored after login
 * changes the calls that follow without rebuilding the clients. Each test makes its calls
 * synchronously with toBlocking().single() and checks the decoded DataValue or DataListValue
 * wrapper, and tearDown stops the server.
 */
package com.selrorel.lib.restapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.midelia.zhwy.StubAll;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;
import server.StubServer;

/**
 * The REST clients against the stub server, set up as the app's SelrorelRetrofit does: its Gson,
 * the RxJava adapter on io, the base URL mapped by zhwy.server and the openId header from
 * PreferencesLoader.
 */
@RunWith(RobolectricTestRunner.class)
public class RestApiTest {
    /**
     * One phone number serves the code request, registration, lookup and login, so the stub's
     * per-phone entries (smsCodes, globalIds, passwords) refer to the same user across calls.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;
    private BasicCommonApi basic;
    private PropertyApi property;

    @Before
    public void setUp() throws Exception {
        server = StubAll.create();
        server.start();
        // Dates use this pattern with a literal Z, and serializeNulls keeps null fields in JSON
        // bodies instead of dropping them.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").serializeNulls().create();
        // The header value is looked up when each request goes out, not when the client is built;
        // with no stored OPEN_ID the literal "default" is sent.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .addHeader("openId", PreferencesLoader.getAppPreferences().getString("OPEN_ID", "default")).build())).build();
        // Both interfaces share this client, so the openId header applies to basic and property
        // calls alike.
        basic = retrofit("https://basic.prod.vendor.example/", client, gson).create(BasicCommonApi.class);
        property = retrofit("https://property.prod.vendor.example/", client, gson).create(PropertyApi.class);
    }

    /**
     * Observables from this Retrofit subscribe on Schedulers.io, and toBlocking() in the tests
     * waits on that thread for the single emission.
     */
    private static Retrofit retrofit(String url, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder().baseUrl(StubServer.url(url)).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    @After
    public void tearDown() {
        // Runs after every test, so each test starts with the new server that setUp created.
        server.stop();
    }

    @Test
    public void registerLoginAndHousesAreDecodedIntoTheirValues() {
        assertTrue(basic.getVerifyCode(PHONE, "SD_REG_MSG", "zhwy").toBlocking().single().isSuccess());
        // The code is not returned to the client; the stub keeps it per phone, and the test reads
        // it here to pass it into registration.
        String code = server.data.smsCodes.get(PHONE);
        assertTrue(basic.indepRegisterFinger(PHONE, "secret", code, "id", "model", "1", "zhwy").toBlocking().single().isSuccess());
        // Once registration has succeeded, isUserExist reports true as its data.
        assertTrue(basic.isUserExist(PHONE, "zhwy").toBlocking().single().getData());

        Map<String, Object> house = new HashMap<>();
        house.put("houseId", "h1");
        house.put("houseNum", "1-101");
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        // The houses are stored under the globalId the stub assigned at registration, so
        // getUserHouses finds them only for that user.
        server.data.houses.put(server.data.globalIds.get(PHONE), houses);

        DataValue<CustLoginVo> login = basic.unifyAuth(PHONE, "secret", null, "id", "model", "1", "c", "a", "zhwy").toBlocking().single();
        assertTrue(login.isSuccess());
        assertEquals(ReturnValue.SUCCESS, login.getCode());
        CustLoginVo cust = login.getData();
        assertEquals(PHONE, cust.getMobile());
        assertEquals("property", cust.getAuthModules().get(0));
        // Storing the returned openId makes the interceptor send it on the property calls below.
        PreferencesLoader.getAppPreferences().put("OPEN_ID", cust.getOpenId());
        DataListValue<UserHouseVo> list = property.getUserHouses(cust.getGlobalId()).toBlocking().single();
        assertEquals("1-101", list.getDataList().get(0).getHouseNum());
        // The stub builds the user id from the globalId, a dash and the house id; a globalId g
        // with house h1 gives "g-h1".
        assertEquals(cust.getGlobalId() + "-h1",
                property.getLoginUser(PHONE, "1", "h1", "zhwy", "").toBlocking().single().getData().getUserId());
    }

    @Test
    public void theBulkWorkFlowInitialisationIsSent() {
        // This client has no openId interceptor and uses a default Gson, so the call is made
        // without any login.
        WorkApi work = retrofit("https://property.prod.vendor.example/", new OkHttpClient(), new Gson()).create(WorkApi.class);
        assertTrue(work.initAllFlows().toBlocking().single().isSuccess());
    }

    @Test
    public void theRepairRankingIsAskedOfItsStatisticsEndpoint() {
        // The one-element array lets the interceptor lambda record the path, because a captured
        // local must be effectively final.
        String[] path = new String[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            path[0] = chain.request().url().encodedPath();
            return chain.proceed(chain.request());
        }).build();
        WorkApi work = retrofit("https://property.prod.vendor.example/", client, new Gson()).create(WorkApi.class);
        // onErrorReturn absorbs any failure of the call itself, because the test checks only the
        // path the request was sent to.
        work.getEventRepostStatus("1", "2024-01-01", "2024-01-31", "p1").onErrorReturn(e -> null).toBlocking().single();
        assertEquals("/api/work/bigScreen/getEventRepostStatus", path[0]);
    }

    @Test
    public void failuresComeBackWithTheirCodeAndDescription() {
        // No user or password exists for this phone yet, so login comes back as a decoded failure
        // with code "404" instead of an error.
        DataValue<CustLoginVo> unknown = basic.unifyAuth(PHONE, "secret", null, "id", "m", "1", "c", "a", "zhwy").toBlocking().single();
        assertFalse(unknown.isSuccess());
        assertEquals("404", unknown.getCode());

        // A real code is requested first, so registration fails only because "x" does not match
        // it.
        basic.getVerifyCode(PHONE, "SD_REG_MSG", "zhwy").toBlocking().single();
        DataValue<?> wrongCode = basic.indepRegisterFinger(PHONE, "secret", "x", "id", "m", "1", "zhwy").toBlocking().single();
        assertEquals("402", wrongCode.getCode());
        assertEquals("wrong verification code", wrongCode.getDesc());
        // The failed registration leaves the phone unregistered.
        assertFalse(basic.isUserExist(PHONE, "zhwy").toBlocking().single().getData());

        // Seeding a password makes the user known, so the wrong password gives 403 with null data
        // instead of 404.
        server.data.passwords.put(PHONE, "secret");
        DataValue<CustLoginVo> wrongPassword = basic.unifyAuth(PHONE, "nope", null, "id", "m", "1", "c", "a", "zhwy").toBlocking().single();
        assertEquals("403", wrongPassword.getCode());
        assertEquals(null, wrongPassword.getData());

        // Without OPEN_ID the interceptor falls back to "default", and the property call answers
        // 401 with a description.
        PreferencesLoader.getAppPreferences().remove("OPEN_ID");
        DataListValue<UserHouseVo> notLoggedIn = property.getUserHouses("g").toBlocking().single();
        assertFalse(notLoggedIn.isSuccess());
        assertEquals("401", notLoggedIn.getCode());
        assertNotNull(notLoggedIn.getDesc());
    }
}
