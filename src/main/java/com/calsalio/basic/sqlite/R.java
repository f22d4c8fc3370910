package com.calsalio.basic.sqlite;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
