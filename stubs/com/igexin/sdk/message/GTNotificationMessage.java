// Stand-in for the Getui push SDK, which no registry here serves: a notification shown by the SDK.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
