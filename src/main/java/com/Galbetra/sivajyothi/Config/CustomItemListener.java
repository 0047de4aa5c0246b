/*
 * Row-tap callback carrying the clicked view and two string values.
 */
package com.Galbetra.sivajyothi.Config;

import android.view.View;

public interface CustomItemListener {
    public void onItemClick(View v, String des_id, String des_name);
}
