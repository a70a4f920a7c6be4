/*
 * Turns a Type into a new sheet-event object, whose methods send data with the FORM strategy. Each
 * call builds a fresh object, so an Offline or Incorrect object starts with an empty list. The
 * caller must use the submit style the returned class supports, or nothing is sent.
 */
package com.quanovex.duodianbase.Statistics.STAsheet;

public class STASheetFactory {
    public static enum Type {
        EVENT_SSOLOGNI,
        EVENT_PORTALLOGIN,
        EVENT_CONNECTION,
        EVENT_UPDATE_SELECTED,
        EVENT_DRCOMWS_MSG,
        EVENT_SCHOOL_NEWS_SWITCH,
        EVENT_ADCLICK,
        EVENT_ADLOADING,
        EVENT_LOADINGCLICK,
        EVENT_SELECT2INDEX,
        EVENT_ADROLLING,
        EVENT_ROLLINGCLICK,
        EVENT_BTNCLICK,
        EVENT_POPUPSHOW,
        EVENT_POPUPCLICK,
        EVENT_OFFLINE,
        EVENT_INCORRECT
    }

    public static STASheetEventSuper CreatEvent(Type type) {
        STASheetEventSuper selfeve = null;
        switch (type) {
            // Portallogin, Connection, UpdateNotice and DrcomwsMsg send only through Summit(List);
            // Offline and Incorrect send only through addParam followed by Summit().
            case EVENT_PORTALLOGIN:
                selfeve = new STAEventPortallogin();
                break;
            case EVENT_CONNECTION:
                selfeve = new STAEventConnection();
                break;
            case EVENT_UPDATE_SELECTED:
                selfeve = new STAEventUpdateNotice();
                break;
            case EVENT_DRCOMWS_MSG:
                selfeve = new STAEventDrcomwsMsg();
                break;
            case EVENT_OFFLINE:
                selfeve = new STAEventOffline();
                break;
            case EVENT_INCORRECT:
                selfeve = new STAEventIncorrect();
                break;
            // Types without a case, such as EVENT_SSOLOGNI or EVENT_BTNCLICK, return null, so
            // callers must check the result; a null type throws NullPointerException at the
            // switch.
            default:
                break;
        }
        return selfeve;
    }
}
