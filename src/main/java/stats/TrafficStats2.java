package stats;

import java.io.Serializable;

/**
 * Time and size of one network exchange.
 */
public class TrafficStats2 implements Serializable {
    public long oneWayTime;
    public long totalSize;
}
