/*
 * Declares a camera Wi-Fi configuration provider with no members and no base class.
 */
package com.midelia.zhwy.data.impl;

import com.midelia.zhwy.data.ICameraConfigWifiProvider;

public class CameraConfigWifiProviderImpl implements ICameraConfigWifiProvider {
}
