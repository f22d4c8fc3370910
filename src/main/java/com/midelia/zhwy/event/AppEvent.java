/*
 * Empty event class with no fields or methods, so it carries no data.
 */
package com.midelia.zhwy.event;

public class AppEvent {
}
