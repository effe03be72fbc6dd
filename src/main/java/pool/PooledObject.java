package pool;

/**
 * An object kept in the fixed pool of ResponseHandler kind 18 (ResponseHandler.add).
 */
public interface PooledObject {
}
