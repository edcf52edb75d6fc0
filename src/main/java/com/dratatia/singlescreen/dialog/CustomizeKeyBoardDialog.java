/*
 * Keys are built in code inside onCreate, and each press is sent to the EditText held in
 * focusViewReference. The reference is weak, so the dialog does not keep a field alive, and a
 * press does nothing once that field is gone. Character keys insert their current label at the
 * cursor, and Shift flips isUpperCase and relabels the letter keys. Del removes the character
 * before the cursor, and Enter dismisses the dialog. After its own action, every key, Enter
 * included, calls resetTimeOnSecondScreen. Until registerView has been called, Space, Del and the
 * character keys change no text.
 */
package com.dratatia.singlescreen.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratatia.singlescreen.fragment.AbstractFragment;
import com.dratatia.singlescreen.fragment.FragmentCustomer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Floating text keyboard shown as a dialog at a fixed pixel position, built the same way as
 * NumberSymbolKeyBoardDialog; keys edit the EditText last passed to registerView. The keys are
 * made in code: digits, letters, a few e-mail symbols, Shift, Space, Del and Enter (closes).
 */
public class CustomizeKeyBoardDialog extends AlertDialog {
    /**
     * Each string is one row, and each of its characters becomes one key of weight 1, so every row
     * here has ten equal keys. Only the characters for which Character.isLetter is true get case
     * switching, so "asdfghjkl@" gives nine switchable keys plus '@'.
     */
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl@", "zxcvbnm.-_"};

    /**
     * The four values are pixels, handed to the window in onCreate; because gravity is TOP|LEFT,
     * marginLeft and marginTop act as offsets from the top-left corner.
     */
    private int marginLeft = 0;
    private int marginTop = 0;
    private int width = 0;
    private int height = 0;
    /**
     * This holds the starting case from the constructor and is flipped by Shift; setLetterCase
     * applies it to letterKeys.
     */
    private boolean isUpperCase = false;
    /**
     * The list is filled in onCreate with only the letter keys, so that Shift can relabel them
     * without touching digits or symbols.
     */
    private final List<Button> letterKeys = new ArrayList<>();

    private WeakReference<EditText> focusViewReference;
    private FragmentCustomer fragmentCustomer;

    /**
     * isUpperCase: letters start in upper case (Shift switches).
     */
    public CustomizeKeyBoardDialog(Context context, int marginLeft, int marginTop, int width, int height,
                                   boolean isUpperCase) {
        super(context);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.width = width;
        this.height = height;
        this.isUpperCase = isUpperCase;
    }

    public void setFragmentCustomer(FragmentCustomer fragmentCustomer) {
        this.fragmentCustomer = fragmentCustomer;
    }

    public void registerView(EditText editText) {
        // Each call replaces the earlier target, so keys can be moved to another field while the
        // keyboard stays open.
        focusViewReference = new WeakReference<EditText>(editText);
    }

    /**
     * show() runs onCreate, which builds the keys.
     */
    public void showKeyBoard() {
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard is a vertical stack of rows, and each row shares the window height equally
        // through addRow.
        LinearLayout keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(0xFF37474F);
        keyboard.setPadding(6, 6, 6, 6);
        for (String row : ROWS) {
            LinearLayout line = addRow(keyboard);
            for (char c : row.toCharArray()) {
                final Button key = addKey(line, String.valueOf(c), 1);
                if (Character.isLetter(c)) {
                    letterKeys.add(key);
                }
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key's text is read at press time rather than the char c, so the
                        // inserted character matches the shown case; with isUpperCase true the q
                        // key shows and inserts "Q".
                        addText(key.getText().toString());
                        resetTimeOnSecondScreen();
                    }
                });
            }
        }
        // The bottom row's weights add up to 2+5+2+2 = 11, so Space takes 5/11 of the row width
        // and each other key takes 2/11.
        LinearLayout line = addRow(keyboard);
        addKey(line, "Shift", 2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpperCase = !isUpperCase;
                setLetterCase();
                resetTimeOnSecondScreen();
            }
        });
        addKey(line, "Space", 5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(" ");
                resetTimeOnSecondScreen();
            }
        });
        addKey(line, "Del", 2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTextFromRight();
                resetTimeOnSecondScreen();
            }
        });
        addKey(line, "Enter", 2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the idle timer is still reset afterwards.
                dismiss();
                resetTimeOnSecondScreen();
            }
        });
        // The characters in ROWS are lower case, so this call is what makes a keyboard built with
        // isUpperCase true show upper-case letters from the start.
        setLetterCase();
        setContentView(keyboard);

        // Same window placement as NumberSymbolKeyBoardDialog: no dimming, x/y from the top-left.
        getWindow().setLayout(width, height);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        // The x/y values take effect only once the changed attributes are passed back through
        // setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = marginLeft;
        params.y = marginTop;
        getWindow().setAttributes(params);
    }

    private LinearLayout addRow(LinearLayout keyboard) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        // A height of 0 with weight 1 gives each row an equal share of the height set by
        // setLayout; with five rows, each row gets about a fifth, less padding and margins.
        keyboard.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return line;
    }

    /**
     * The weight sets the key's share of the row width. setAllCaps(false) keeps lower-case labels
     * from showing in upper case. Zeroing both minimum heights and the padding lets the key shrink
     * to the row height.
     */
    private Button addKey(LinearLayout line, String label, float weight) {
        Button key = new Button(getContext());
        key.setText(label);
        key.setAllCaps(false);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(0xFFECEFF1);
        key.setMinHeight(0);
        key.setMinimumHeight(0);
        key.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(4, 4, 4, 4);
        line.addView(key, params);
        AbstractFragment.setButtonEffect(key);
        return key;
    }

    /**
     * Letters are relabelled in place, so every later press through a key's own text picks up the
     * new case.
     */
    private void setLetterCase() {
        for (Button key : letterKeys) {
            String label = key.getText().toString();
            key.setText(isUpperCase ? label.toUpperCase() : label.toLowerCase());
        }
    }

    /**
     * Removes the character just before the cursor and moves the cursor to the end, as the number
     * keyboard does.
     */
    private void deleteTextFromRight() {
        if (focusViewReference != null && focusViewReference.get() != null) {
            // getSelectionStart is -1 when the field has no cursor, and 0 at the start; in both
            // cases the position > 0 check skips the delete.
            int position = focusViewReference.get().getSelectionStart();
            if (position > 0) {
                focusViewReference.get().setText(
                        focusViewReference.get().getText().delete(position - 1, position));
                // The cursor goes to the end, not back to where it was; for "abcd" with the cursor
                // at 2 the result is "acd" with the cursor at 3.
                focusViewReference.get().setSelection(focusViewReference.get().getText().length());
            }
        }
    }

    private void addText(String text) {
        // The text goes in at the selection start, and a selected range is kept rather than
        // replaced.
        if (focusViewReference != null && focusViewReference.get() != null) {
            // -1 when the field has no cursor yet: type at the start then.
            focusViewReference.get().getText().insert(Math.max(0, focusViewReference.get().getSelectionStart()), text);
        }
    }

    /**
     * Any key press restarts the form's idle timer, provided a FragmentCustomer was set.
     */
    private void resetTimeOnSecondScreen() {
        if (fragmentCustomer != null) {
            fragmentCustomer.resetDelayTimeAsyncTask();
        }
    }
}
