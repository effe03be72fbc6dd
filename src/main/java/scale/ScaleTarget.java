package scale;

/**
 * A view that hands pinch gestures to its scale helper (PinchScaleListener, modes other than 0).
 */
public class ScaleTarget {

    /** Applies a pinch step: the factor and the focus point. */
    public interface Helper {
        void onScale(float scaleFactor, float focusX, float focusY);
    }

    public Helper helper;
}
