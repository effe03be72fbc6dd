/*
 * Callback interface that receives a rotation amount together with its pivot coordinates.
 */
package com.cysania.iq.client.ui;

interface OnRotateListener {

    public void onRotate(float rotate, float pivotX, float pivotY);

}
