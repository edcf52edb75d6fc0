/*
 * Click handler that closes the customer fragment's confirm-cancel dialog and makes no other
 * change.
 */
package com.dratatia.singlescreen.fragment;

import android.view.View;

class ConfirmCancelDismissListener implements View.OnClickListener {
    final FragmentCustomer fragment;

    ConfirmCancelDismissListener(FragmentCustomer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmCancelDialog.dismiss();

    }
}
