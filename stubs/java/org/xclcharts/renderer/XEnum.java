// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): chart option values.
package org.xclcharts.renderer;

public class XEnum {
    /** How a radar series is drawn: a filled area or its outline only. */
    public enum RadarDataAreaStyle {
        FILL, STROKE
    }
}
