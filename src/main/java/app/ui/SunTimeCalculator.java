/*
 * Computes sunrise and sunset instants for a time and location with a day-count solar model. It
 * stores them as epoch milliseconds in sunriseMillis and sunsetMillis, with a 0/1 flag in
 * sunStatus. computeSunTimes overwrites all three fields on every call, so it must run before they
 * are read.
 */
package app.ui;

/* Computes sunrise and sunset times for a given moment and location. */
public final class SunTimeCalculator {
    public static SunTimeCalculator instance;
    public long sunsetMillis;
    public long sunriseMillis;
    public int sunStatus;

    public final void computeSunTimes(long millis, double latitude, double longitude) {
        // Days since a fixed base instant, as a float: the millisecond difference divided by
        // 86,400,000 ms per day.
        float dayOffset = (millis - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * dayOffset + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        center = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center;
        double agst = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center + 1.796593063 + 3.141592653589793;
        double lonOffset = -longitude / 360.0;
        // Rounds the longitude-shifted day count to a whole day, then adds the offset and
        // longitude shift back, so both times are computed around one whole day.
        double julianDayNumber = Math.round(dayOffset - 0.0009F - lonOffset) + 0.0009F + lonOffset;
        double t_intermediate = Math.sin(anomaly) * 0.0053 + julianDayNumber;
        t_intermediate = Math.sin(2.0 * agst) * -0.0069 + t_intermediate;
        double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(agst));
        double latitudeRad = 0.01745329238474369 * latitude;
        double r2 = Math.sin(-0.10471975803375244) - Math.sin(declination) * Math.sin(latitudeRad);
        // r3 is the cosine of the hour angle, and acos has a result only strictly inside (-1, 1).
        double r3 = r2 / (Math.cos(declination) * Math.cos(latitudeRad));
        // Outside that range there is no rise or set that day, and both times become -1.
        if (r3 >= 1.0d) {
            this.sunStatus = 1;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
        } else if (r3 <= -1.0d) {
            this.sunStatus = 0;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
        } else {
            // wt is half the day length as a fraction of a day: r3 = 0 gives acos = π/2 and wt =
            // 0.25, so set and rise lie 21,600,000 ms (6 h) either side of t_intermediate.
            double wt = (float) (Math.acos(r3) / 6.283185307179586d);
            long sunsetCandidate = Math.round((t_intermediate + wt) * 8.64E7d) + 946728000000L;
            long sunriseCandidate = Math.round((t_intermediate - wt) * 8.64E7d) + 946728000000L;
            this.sunsetMillis = sunsetCandidate;
            this.sunriseMillis = sunriseCandidate;
            // sunStatus is 0 only when millis lies strictly between the computed rise and set;
            // otherwise it is 1.
            if (sunriseCandidate < millis && sunsetCandidate > millis) {
                this.sunStatus = 0;
            } else {
                this.sunStatus = 1;
            }
        }
    }
}
