// Stand-in for the EZVIZ open SDK, which no registry here serves: one camera channel of a device.
package com.videogo.openapi.bean;

public class EZCameraInfo {
}
