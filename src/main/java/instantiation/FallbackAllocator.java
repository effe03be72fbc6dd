package instantiation;

/**
 * Used when no reflective allocation strategy is available: every allocation is refused.
 */
public final class FallbackAllocator extends InstanceAllocator {

    @Override
    public final Object allocate(final Class type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
