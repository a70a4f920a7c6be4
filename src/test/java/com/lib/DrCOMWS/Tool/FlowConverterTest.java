/*
 * Plain JUnit checks of FlowConverter.Convert, which takes a kilobyte count as text and returns it
 * scaled with a unit.
 */
package com.lib.DrCOMWS.Tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlowConverterTest {

    @Test
    public void kilobytesTakeTheLargestWholeUnit() {
        assertEquals("512.00KB", FlowConverter.Convert("512"));
        // 1536 / 1024 = 1.50 MB, and 2097152 / 1024 / 1024 = 2.00 GB, each with two decimals.
        assertEquals("1.50MB", FlowConverter.Convert("1536"));
        assertEquals("2.00GB", FlowConverter.Convert("2097152"));
    }

    @Test
    public void unreadableOrNegativeFlowKeepsItsText() {
        // Text that is not a number, and a negative number, come back unformatted with KB
        // appended.
        assertEquals("abcKB", FlowConverter.Convert("abc"));
        assertEquals("-5KB", FlowConverter.Convert("-5"));
    }
}
