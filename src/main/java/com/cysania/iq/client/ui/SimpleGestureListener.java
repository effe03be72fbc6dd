package com.cysania.iq.client.ui;

import android.view.GestureDetector;

// Gesture listener keeping the default behaviour of SimpleOnGestureListener
public final class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
}
