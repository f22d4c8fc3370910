/*
 * Declares a model class with no fields or methods.
 */
package com.calsalio.open.lib.model;

public class loginConfigModel {
}
