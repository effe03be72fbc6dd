package c;

/**
 * Day/night state of the twilight manager (ImageLoadCallback built with a LocationManager).
 */
public class b0_2 {
    public boolean a;
    public long b;
}
