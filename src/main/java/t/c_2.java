package t;

/**
 * One segment of vector path data: a command letter and its numbers (AppUtils.parsePathData).
 */
public final class c_2 {
    /** Command letter, e.g. 'M', 'L', 'z'. */
    public char a;
    /** The command's numbers. */
    public float[] b;
}
