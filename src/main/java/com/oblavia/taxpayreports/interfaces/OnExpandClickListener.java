/*
 * Click callback for nested rows, giving both group and child positions.
 */
package com.oblavia.taxpayreports.interfaces;

import android.view.View;

public interface OnExpandClickListener {
    void setOnItemClick(View view, int position,int childPosition);
}
