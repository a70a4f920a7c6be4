/*
 * Wraps one Opret, created eagerly so getOpret is non-null by default.
 */
package com.lib.DrCOMWS.obj;

public class HttpOpret {

    private Opret opret = new Opret();

    public Opret getOpret() {
        return opret;
    }

    public void setOpret(Opret opret) {
        this.opret = opret;
    }
}
