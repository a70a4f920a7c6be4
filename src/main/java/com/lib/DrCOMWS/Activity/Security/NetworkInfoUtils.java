/*
 * Declares a public class with no fields or methods.
 */
package com.lib.DrCOMWS.Activity.Security;

public class NetworkInfoUtils {
}
