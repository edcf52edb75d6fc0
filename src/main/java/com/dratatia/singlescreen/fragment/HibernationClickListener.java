/*
 * Click handler that tells the given customer fragment to show its hibernation screen.
 */
package com.dratatia.singlescreen.fragment;

import android.view.View;

class HibernationClickListener implements View.OnClickListener {
    final FragmentCustomer fragment;

    HibernationClickListener(FragmentCustomer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.displayHibernationScreen();
    }
}
