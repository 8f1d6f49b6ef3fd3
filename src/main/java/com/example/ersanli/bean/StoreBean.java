/*
 * Holds a single checked flag, false by default, with a getter and setter.
 */
package com.example.ersanli.bean;

public class StoreBean {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
