/*
 * Callback contract with three no-argument hooks, one each for the left, right and edit-text tap
 * targets.
 */
package com.example.ersanli.impl;

public interface ActionBarClickListener {
    void onLeftClick();

    void onRightClick();

    void onEditTextClick();
}
