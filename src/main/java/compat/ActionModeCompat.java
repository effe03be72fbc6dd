package compat;

/**
 * An action mode of the compat (appcompat) layer. Platform callbacks get it wrapped in an
 * ActionModeWrapper.
 */
public abstract class ActionModeCompat extends androidx.appcompat.view.ActionMode {
}
