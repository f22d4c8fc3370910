/*
 * Plain mutable holder for a year, month and day as integers.
 */
package com.mimemex.commonviomi.model;

public class UMDate {
    public int year;
    public int month;
    public int day;
}
