/*
 * Turns a Type into a new immediate-event object whose Summit sends one EventParam with the
 * INSTANT strategy.
 */
package com.quanovex.duodianbase.Statistics.STAImmedia;

public class STAImmediaFactory {
    public static enum Type {
        EVENT_REGISTER,
        EVENT_STARTUP
    }

    public static STAImmediaEventSuper CreatEvent(Type type) {
        STAImmediaEventSuper selfeve = null;
        switch (type) {
            case EVENT_REGISTER:
                selfeve = new STAEventRegister();
                break;
            case EVENT_STARTUP:
                selfeve = new STAEventStartup();
                break;
            // Not reached with the two current constants; a null type throws NullPointerException
            // at the switch instead.
            default:
                break;
        }
        return selfeve;
    }
}
