// Stand-in for the vendor dial library (com.lib.drcomws.dial, not served anywhere): only what the app calls.
package com.lib.drcomws.dial.Obj;

public class DiagnoseResult {
    private final int netstatus;
    private final int uploadFlag;

    public DiagnoseResult(int netstatus, int uploadFlag) {
        this.netstatus = netstatus;
        this.uploadFlag = uploadFlag;
    }

    /** 1 = the network is normal. */
    public int getNetstatus() {
        return netstatus;
    }

    /** 1 = a step failed and a diagnosis log was written, worth uploading. */
    public int getUploadFlag() {
        return uploadFlag;
    }
}
