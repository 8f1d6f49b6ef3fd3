/*
 * A plain Handler subclass, bound to the looper of the thread that creates it.
 */
package com.example.ersanli.view;

import android.os.Handler;

public class MyCardHandler extends Handler {

    public MyCardHandler() {
        super();
    }
}
