package gradient;

/**
 * Colour stops of a gradient colour resource (ModePage.inflate): colors is an int[] and offsets a
 * float[] of the same length, in document order.
 */
public final class GradientStops {
    public Object colors;
    public Object offsets;
}
