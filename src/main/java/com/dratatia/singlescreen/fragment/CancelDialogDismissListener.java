/*
 * Click handler that closes the cancel dialog held by the given customer fragment.
 */
package com.dratatia.singlescreen.fragment;

import android.view.View;

class CancelDialogDismissListener implements View.OnClickListener {
    final FragmentCustomer fragment;

    CancelDialogDismissListener(FragmentCustomer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancelDialog.dismiss();
    }
}
