package com.calsalio.basic.base;

/**
 * A model of the MVP screens: where a presenter's data comes from.
 */
public interface BaseModel {
}
