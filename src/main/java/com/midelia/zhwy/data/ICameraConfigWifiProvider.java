/*
 * Empty type with no members, and unlike several sibling providers it does not extend
 * IBaseProvider.
 */
package com.midelia.zhwy.data;

public interface ICameraConfigWifiProvider {
}
