/*
 * Carries a payment outcome code and a charge id, both supplied by the only constructor; there is
 * no no-argument constructor, and the setters can still overwrite either value later.
 */
package com.quanovex.duodianbase.obj;

public class PaymentResult {
    private int payresult;
    private String chargeid;
    public PaymentResult(int payresult,String chargeid){
        this.payresult=payresult;
        this.chargeid=chargeid;
    }
    public int getPayresult() {
        return payresult;
    }
    public void setPayresult(int payresult) {
        this.payresult = payresult;
    }
    public String getChargeid() {
        return chargeid;
    }
    public void setChargeid(String chargeid) {
        this.chargeid = chargeid;
    }

}
