/*
 * Checks that compareVersion compares dot-separated segments as numbers ("1.10" beats "1.9"),
 * treats a missing segment as equal to 0, and returns -1, 0 or 1.
 */
package com.quanovex.duodianbase.Tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void versionSegmentsCompareAsNumbers() {
        assertEquals(1, StringUtils.compareVersion("1.10", "1.9"));
        assertEquals(-1, StringUtils.compareVersion("1.7.8", "1.8"));
        assertEquals(0, StringUtils.compareVersion("1.2.0", "1.2"));
        assertEquals(1, StringUtils.compareVersion("1.2.1", "1.2"));
    }
}
