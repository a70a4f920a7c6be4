/*
 * An empty class with no fields or methods.
 */
package com.lib.DrCOMWS.obj;

public class WiFiInfo {
}
