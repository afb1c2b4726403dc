// Replacement for the azhon AppUpdate library (not served): the update dialog's button listener.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
