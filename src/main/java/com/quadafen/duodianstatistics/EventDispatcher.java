/*
 * Routes a statistics event, or a request to flush stored events, to the processor for the given
 * submit strategy. Both methods build a fresh processor on every call, so no processor state is
 * carried between calls through this class. A null event type or strategy makes the call return
 * without doing anything.
 */
package com.quadafen.duodianstatistics;

import com.quadafen.duodianstatistics.processor.BasicEventProcessor;
import com.quadafen.duodianstatistics.processor.EventProcessor;
import com.quadafen.duodianstatistics.processor.FormEventProcessor;
import com.quadafen.duodianstatistics.processor.InstantEventProcessor;

public class EventDispatcher {

    /**
     * Maps BASIC, INSTANT and FORM to their processors and passes the event type and data to
     * pushEvent unchanged.
     */
    public <T> void push(String eventType, T data, StatConfig.Strategy strategy) {
        if (eventType == null) return;
        if (strategy == null) return;
        EventProcessor eProcessor = null;
        switch (strategy) {
            case BASIC:
                eProcessor = new BasicEventProcessor();
                break;
            case INSTANT:
                eProcessor = new InstantEventProcessor();
                break;
            case FORM:
                eProcessor = new FormEventProcessor();
                break;
        }
        // Stays null only if the strategy matches none of the three cases; the event is then
        // dropped without an error.
        if(eProcessor != null)
            eProcessor.pushEvent(eventType, data);
    }

    /**
     * Uses the same strategy mapping as push, but asks the processor to check its stored events
     * and submit them.
     */
    public void submitDb(StatConfig.Strategy strategy) {
        if (strategy == null) return;
        EventProcessor eProcessor = null;
        switch (strategy) {
            case BASIC:
                eProcessor = new BasicEventProcessor();
                break;
            case INSTANT:
                eProcessor = new InstantEventProcessor();
                break;
            case FORM:
                eProcessor = new FormEventProcessor();
                break;
        }
        if(eProcessor != null)
            eProcessor.checkDbSubmit();
    }
}
