/*
 * Closes the confirm-cancel dialog, then reopens the customer's mobile field for editing.
 */
package com.dratatia.singlescreen.fragment;

import android.view.View;

class ConfirmCancelEditListener implements View.OnClickListener {
    final FragmentCustomer fragment;

    ConfirmCancelEditListener(FragmentCustomer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmCancelDialog.dismiss();
        // The field is enabled and focused with the cursor at the end of its text. The phone is
        // flagged as changed, and the fragment's delay timer is reset.
        fragment.edtMobile.setEnabled(true);
        fragment.edtMobile.setSelection(fragment.edtMobile.getText().toString().length());
        fragment.edtMobile.requestFocus();
        fragment.isChangedPhone = true;
        fragment.resetDelayTimeAsyncTask();

    }
}
