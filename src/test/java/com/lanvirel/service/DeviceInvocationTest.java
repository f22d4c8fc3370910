/*
 * Exercises the device invocation path from request to bound value. RequestFactory picks a request
 * class from the model and parent, and the request builds the JSON payload. TransportSelector
 * picks the cloud or local transport from the phone's Wi-Fi BSSID and the local-control setting.
 * The request then parses the reply back into Property values. Each test starts a fresh stub
 * server holding user u1's token tok-1 and an online device 101 whose props include tds = 42, and
 * initialises the ServiceContext singleton with the application.
 */
package com.lanvirel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import com.lanvirel.common.device.ConnectionInfo;
import com.lanvirel.common.device.invocation.ActionInfo;
import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.device.invocation.PropertyInfo;
import com.lanvirel.common.exception.general.InvalidResponseException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.property.DataType;
import com.lanvirel.common.property.Property;
import com.lanvirel.common.property.PropertyDefinition;
import com.lanvirel.service.common.api.AccountResponse;
import com.lanvirel.service.common.api.ApiResponse;
import com.lanvirel.service.common.core.ServiceContext;
import com.lanvirel.service.common.result.AccountResultHandler;
import com.lanvirel.service.common.result.Result2;
import com.lanvirel.service.invoke.transport.TransportSelector;
import com.lanvirel.service.request.RequestFactory;
import com.lanvirel.service.request.action.ActionRequest;
import com.lanvirel.service.request.action.SubDeviceActionRequest;
import com.lanvirel.service.request.property.GetDevicePropExpRequest;
import com.lanvirel.service.request.property.GetPropsRequest;
import com.lanvirel.service.request.property.PropertyRequest;
import com.midelia.zhwy.StubAll;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.MiotCloudHandler;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceInvocationTest {
    private StubServer server;
    private Context context;
    /**
     * Its token tok-1 is the one stored in miotTokens, so cloud calls made as this user are
     * accepted.
     */
    private final People people = new People("u1", "Ann", "tok-1");

    @Before
    public void setUp() throws Exception {
        server = StubAll.create();
        server.data.miotTokens.put("tok-1", "u1");
        MiotCloudHandler.device(server.data, "101", "Purifier", "yunmi.waterpuri.x5", "28:6C:07:AB:12:34", true, "u1", "1.0", "1.2")
                .getAsJsonObject("props").addProperty("tds", 42);
        server.start();
        context = RuntimeEnvironment.getApplication();
        ServiceContext.getInstance().init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every InvokeInfo shares the same IP and device token; only did, parent, model and the device
     * BSSID vary.
     */
    private static InvokeInfo device(String did, String parent, String model, String bssid) {
        return new InvokeInfo(did, parent, model, "tkn", new ConnectionInfo("192.168.1.5", bssid));
    }

    @Test
    public void propertyReadGoesThroughCloudTransportAndBindsTheReply() throws Exception {
        PropertyInfo info = new PropertyInfo(device("101", null, "yunmi.waterpuri.x5", "aa:bb:cc:dd:ee:ff"));
        Property tds = new Property(new PropertyDefinition("tds", DataType.INT));
        info.getProperties().add(tds);
        PropertyRequest request = RequestFactory.createPropertyRequest(info);
        JSONObject payload = request.buildRequest(info);
        // A property read is sent with the get_prop method.
        assertEquals("get_prop", payload.getString("method"));

        // With Robolectric's default Wi-Fi state the BSSIDs do not match, so the cloud transport
        // is chosen, as the transport test below confirms.
        AccountResponse response = TransportSelector.selectTransport(context, info.getInvokeInfo())
                .invoke(people, info.getInvokeInfo(), payload);
        assertSame(Result2.SUCCESS, new AccountResultHandler().toResult(response));
        request.parseResponse(info, new ApiResponse(response.getBody()));
        // The cloud reply's tds value of 42 is bound into the property object that was passed in.
        assertEquals(42, tds.getValue());
    }

    @Test
    public void requestShapeFollowsModelAndParent() throws Exception {
        // With a parent set, model yunmi.waterpuri.lx2 gets a GetPropsRequest and any other model
        // gets a GetDevicePropExpRequest.
        assertTrue(RequestFactory.createPropertyRequest(new PropertyInfo(device("1", "9", "yunmi.waterpuri.lx2", null))) instanceof GetPropsRequest);
        assertTrue(RequestFactory.createPropertyRequest(new PropertyInfo(device("1", "9", "other", null))) instanceof GetDevicePropExpRequest);
        ActionInfo action = new ActionInfo(device("7", "9", "other", null), "set_power");
        action.getArguments().add(new Property(new PropertyDefinition("power", DataType.STRING), "on"));
        ActionRequest actionRequest = RequestFactory.createActionRequest(action);
        // An action on a child device becomes a SubDeviceActionRequest. Its payload puts the
        // parent in did and the child in sid, and lists the argument values under params.
        assertTrue(actionRequest instanceof SubDeviceActionRequest);
        JSONObject json = actionRequest.buildRequest(action);
        assertEquals("9", json.getString("did"));
        assertEquals("7", json.getString("sid"));
        assertEquals("on", json.getJSONArray("params").get(0));
    }

    @Test
    public void shortOrUnconvertibleRepliesAreRejectedOrMarkedInvalid() throws Exception {
        PropertyInfo info = new PropertyInfo(device("1", null, "m", null));
        Property a = new Property(new PropertyDefinition("a", DataType.INT), 5);
        Property b = new Property(new PropertyDefinition("b", DataType.INT));
        info.getProperties().add(a);
        info.getProperties().add(b);
        PropertyRequest request = RequestFactory.createPropertyRequest(info);
        try {
            // A result with fewer values than requested properties is rejected with
            // InvalidResponseException rather than partly bound.
            request.parseResponse(info, new ApiResponse(new JSONObject().put("result", new JSONArray().put(1))));
            fail();
        } catch (InvalidResponseException expected) {
        }
        // "x" cannot convert to INT, so a keeps its earlier value of 5 but is marked invalid,
        // while b still receives 3.
        request.parseResponse(info, new ApiResponse(new JSONObject().put("result", new JSONArray().put("x").put(3))));
        assertFalse(a.isValueValid());
        assertEquals(5, a.getValue());
        assertEquals(3, b.getValue());
    }

    @Test
    public void transportIsLocalOnlyOnTheDevicesAccessPointWithLocalControlOn() throws Exception {
        InvokeInfo invoke = device("101", null, "m", "AA:BB:CC:DD:EE:FF");
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        assertSame(TransportSelector.cloudTransport, TransportSelector.selectTransport(context, invoke));

        WifiInfo info = wifi.getConnectionInfo();
        // The device's BSSID is in upper case and the phone's in lower case, so the match ignores
        // case.
        Shadows.shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        assertSame(TransportSelector.localTransport, TransportSelector.selectTransport(context, invoke));

        // Turning local control off forces the cloud transport even on the device's access point.
        // ServiceContext is a singleton, so the finally block restores the setting for later
        // tests.
        ServiceContext.getInstance().getSettings().setLocalControlEnabled(false);
        try {
            assertSame(TransportSelector.cloudTransport, TransportSelector.selectTransport(context, invoke));
        } finally {
            ServiceContext.getInstance().getSettings().setLocalControlEnabled(true);
        }
    }

    @Test
    public void rejectedTokenBroadcastsAccountInvalid() throws Exception {
        // The token "stale" is not in miotTokens, so the stub cloud rejects the call.
        AccountResponse response = TransportSelector.cloudTransport.invoke(new People("u1", "Ann", "stale"),
                device("101", null, "m", null), new JSONObject().put("id", 1).put("method", "get_prop").put("params", new JSONArray()));
        Result2 result = new AccountResultHandler().toResult(response);
        assertEquals(401, result.getCode());
        // The handler reports 401 and broadcasts the account-invalid intent, which is the first
        // broadcast Robolectric recorded.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.xiaomi.miot.account.invalid", sent.getAction());
    }
}
