package o;

/**
 * Reusable measure of one constraint widget: a, b the dimension behaviours, c, d the sizes asked for, e, f the
 * measured width and height, g the baseline, h whether it has a baseline, i the measurer's answer, j the measure
 * strategy.
 */
public final class b_2 {
    public int a, b, c, d, e, f, g, j;
    public boolean h, i;
}
