/*
 * Item click listener that, for modes 0 and 1, logs the clicked position under the tag "devuser"
 * at error level, and does nothing for any other mode.
 */
package com.cysania.iq.client.activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class PositionLogListener implements AdapterView.OnItemClickListener {
  public final int mode;
  public PositionLogListener(int act) {
    this.mode = act;
  }
  final private void ignoreItemClick(AdapterView parent, View view, int position, long id) {

  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Both modes log the same way; the mode only decides whether logging happens.
    switch(this.mode) {
      case 0:
        Log.e("devuser","position = " + position);
        break;
      case 1:
        Log.e("devuser","position = " + position);
        break;
      default:
    }

  }
}
