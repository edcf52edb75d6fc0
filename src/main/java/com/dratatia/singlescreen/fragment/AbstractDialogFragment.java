package com.dratatia.singlescreen.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments (ReportCustomerBill): a support DialogFragment.
 */
public class AbstractDialogFragment extends DialogFragment {
}
