/*
 * Base fragment that gives its subclasses shared UI helpers: logging out to the login screen,
 * several kinds of modal message and progress dialogs, touch highlights for buttons, and
 * formatting for phone and name inputs. The single-message and progress helpers keep their current
 * dialog in the dialog and progressDialog fields, so a later call can dismiss or reuse the one on
 * screen. Subclasses and their background tasks read these fields too. The static helpers need no
 * fragment instance and act only on the view passed in. isSafe lets asynchronous callers check
 * that a context still exists before they touch the UI.
 */
package com.dratatia.singlescreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.dialog.DialogFactory;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class AbstractFragment extends Fragment {

    /**
     * Shared database singleton, so every subclass works against the same local store.
     */
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    public Dialog dialog;

    public  AtomicBoolean sync = new AtomicBoolean(false);
    protected ProgressDialog progressDialog;

    /**
     * Clears the login flag and the local session before swapping screens, so the login fragment
     * starts from a logged-out state.
     */
    public void logOut() {
        ConfigUtil.LOGIN_STATUS = false;
        mDatabase.closeSessionLocal();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The login fragment replaces whatever is in the main container and receives this
        // fragment's arguments; they are attached before commit, which runs the transaction later.
        Fragment fragment = new FragmentLogin();
        ft.replace(R.id.fragment_adv, fragment);
        fragment.setArguments(getArguments());
        ft.commit();
    }


    /**
     * Keeps only one of these dialogs visible at a time: any dialog still showing in the shared
     * field is dismissed before a new one is built and stored there.
     */
    public Dialog requiredFieldInForm(String strMessage) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_validate_dialog, null);
        Button button_close = (Button) layout.findViewById(R.id.btnOK);
        TextView actionText = layout.findViewById(R.id.txtMessage);
        actionText.setText(strMessage);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        button_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window size and gravity are set after show(), fixing the width at 900 pixels while
        // the height follows the message length.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(900, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Standard alert with a warning icon; its Close button has an empty handler because an
     * AlertDialog button click already dismisses the dialog. The returned dialog is not stored in
     * any field.
     */
    public AlertDialog requiredFieldInForm(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(message).setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Fire-and-forget alert that nothing keeps a reference to; the OK button only closes it.
     */
    public void showDialog(String strTitle, String strMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(strTitle);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setMessage(strMessage);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    /**
     * Builds a blocking "Processing..." dialog with white text, 800 pixels wide, that a touch
     * outside cannot close. The caller must keep the returned dialog and dismiss it when the work
     * ends.
     */
    public AlertDialog showUpgradeProcessing(){
        TextView progressBarText;
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.process_dialog, null);
        progressBarText = layout.findViewById(R.id.message);
        TextView title = new TextView(getContext());
        title.setText("Processing...");
        title.setPadding(10,10,10,10);
        title.setTextColor(Color.WHITE);
        title.setTextSize(26);
        progressBarText.setText(getString(R.string.loading_upgrade_msg));
        progressBarText.setPadding(10,0,10,20);
        progressBarText.setTextColor(Color.WHITE);
        progressBarText.setTextSize(24);

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        //Define this way how you want to customise title at Run Time
        alertDialog.setCustomTitle(title);
        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setLayout(800, WindowManager.LayoutParams.WRAP_CONTENT);

        return alertDialog;
    }

    /**
     * Returns early while a progress dialog is already showing, so repeated calls never stack
     * spinners. hideProcessing and subclasses close it through the progressDialog field.
     */
    public void showProcessing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogFactory.createProgressDialog(getContext(), "Loading. Please wait...");
        progressDialog.show();
    }

    /**
     * Safe to call when nothing is showing; it does nothing in that case.
     */
    public void hideProcessing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Gives a view a gray overlay while pressed. mutate() makes sure the color filter changes only
     * this view's background and not others that share the same drawable state.
     */
    public static void setButtonEffect(View v) {
        v.getBackground().mutate();
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.OVERLAY);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's click handling still
                // runs after the highlight.
                return false;
            }
        });
    }

    /**
     * While the view is pressed, a rounded rectangle filled with the color resource colorId and a
     * gray overlay replaces the background. On release or cancel, the background captured here is
     * put back.
     */
    public static void setButtonEffect(View v, final int colorId) {
        v.getBackground().mutate();
        final Drawable originalBackground = v.getBackground();
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setCornerRadius(10);
                        shape.setColor(ContextCompat.getColor(v.getContext(), colorId));
                        v.setBackgroundDrawable(shape);
                        v.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.OVERLAY);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.setBackground(originalBackground);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.setBackground(originalBackground);
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the number from the view's own text: dashes are removed, then new ones go before
     * the fourth and seventh characters. For example, "5551234567" becomes "555-123-4567". The
     * cursor is moved to the end.
     */
    public static void reformatPhone(EditText view, Editable s) {
        String phone = view.getText().toString().replaceAll("-", "");
        StringBuilder sb = new StringBuilder();
        char c;
        for (int i = 0; i < phone.length(); i++) {
            if (i==3 || i==6){
                sb.append("-");
            }
            c = phone.charAt(i);
            sb.append(c);
        }

        view.setText(sb);
        view.setSelection(view.length());
    }

    /**
     * Upper-cases only a single typed character, so "a" becomes "A" with the cursor placed after
     * it. Longer text and text that is already upper case are left as they are.
     */
    public void setCapitalizeFirst(final EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                if (!val.equals(val.toUpperCase())) {
                    if (val.length() == 1) {
                        val = val.toUpperCase();
                        edit.setText(val);
                        edit.setSelection(1); // place cursor at the end
                    }
                }
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }
        });

    }

    /**
     * True while the fragment is attached to a context; background callbacks check it before they
     * use the UI.
     */
    public boolean isSafe(){
        return getContext() != null;
    }
}
