/*
 * Declares an empty class with no fields or methods.
 */
package com.selrorel.lib.webapi.vo;

public class OffLineCacheVo {
}
