package com.calsalio.basic.base;

/**
 * A view of the MVP screens.
 */
public interface BaseView {
}
