/*
 * Common type for the version-check variants, so CheckversionFactory can return any of them and
 * callers can start a check through getNewVersion.
 */
package com.quanovex.duodianbase.Update;

public abstract class CheckversionSuper {
	
	public abstract void getNewVersion();
	
	public abstract void getNewVersion(Object obj);

}
