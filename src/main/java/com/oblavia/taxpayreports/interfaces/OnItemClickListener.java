/*
 * Click callback that reports the clicked view and its item position.
 */
package com.oblavia.taxpayreports.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void setOnItemClick(View view, int position);
}
