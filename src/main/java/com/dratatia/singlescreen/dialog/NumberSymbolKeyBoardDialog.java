/*
 * A floating on-screen keypad dialog that types into one registered EditText. The constructor
 * fixes the window's pixel size and top-left offset, and onCreate applies them. showKeyBoard must
 * then be called to show the dialog and wire the keys, because the views exist only after the
 * first show. Digit keys insert their own label at the cursor, the dot key inserts "." unless the
 * dialog was built for a primary number, delete removes the character before the cursor, and Enter
 * dismisses. Each handled key press also calls the customer fragment's timer reset when a fragment
 * has been set.
 */
package com.dratatia.singlescreen.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.fragment.AbstractFragment;
import com.dratatia.singlescreen.fragment.FragmentCustomer;

import java.lang.ref.WeakReference;

public class NumberSymbolKeyBoardDialog extends AlertDialog {
    /**
     * Window offsets in pixels from the top-left corner, applied as the window's x and y in
     * onCreate.
     */
    private int marginLeft = 0;
    private int marginTop = 0;
    /**
     * Window size, passed straight to setLayout in onCreate.
     */
    private int width = 0;
    private int height = 0;

    //Number Keypad
    private Button btnKey0;
    private Button btnKey1;
    private Button btnKey2;
    private Button btnKey3;
    private Button btnKey4;
    private Button btnKey5;
    private Button btnKey6;
    private Button btnKey7;
    private Button btnKey8;
    private Button btnKey9;
    private Button btnKeyDelRight;
    private Button btnKeySymbol1;
    private Button btnEnter;
    private Button btnTab;
    private Button btnPlus;
    private Button btnMinus;
    private Button btnPercent;
    private Button btnX;
    private Button btnSlash;
    private Button btnDollar;
    private Button btnComma;
    private Button btnHashtag;
    private Button btnEqual;
    private Button btnAsterisk;
    private Button btnSpace;

    /**
     * Target field, held weakly so the dialog does not keep it alive. It is null until
     * registerView is called, and while it is null or cleared every key press edits nothing.
     */
    private WeakReference<EditText> focusViewReference;
    private FragmentCustomer fragmentCustomer;
    /**
     * When true the dot key does nothing, not even the timer reset, so only digits can be typed.
     */
    private boolean isPrimaryNumber = false;
    private boolean isMobilePhone = false;
    /**
     * Read only by getDisplayDimensions to look up bar heights; if it has been cleared, no status
     * bar adjustment is made.
     */
    private WeakReference<Context> mContextReference;

    public NumberSymbolKeyBoardDialog(Context context, int width, int height, int marginLeft, int marginTop,
                                      boolean isPrimaryNumber) {
        super(context);
        mContextReference = new WeakReference<>(context);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.isPrimaryNumber = isPrimaryNumber;
        this.width = width;
        this.height = height;
    }

    public void setFragmentCustomer(FragmentCustomer fragmentCustomer) {
        this.fragmentCustomer = fragmentCustomer;
    }

    public void setMobilePhoneMode(boolean isMobilePhone) {
        this.isMobilePhone = isMobilePhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.number_symbol_keyboard_dialog, null);
        setContentView(view);

        getWindow().setLayout(width, height);
        // Clearing the dim flag leaves the screen behind the keypad undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        // This later call replaces the BOTTOM gravity, so the x and y set below count from the
        // top-left corner: marginLeft 100 and marginTop 300 place the keypad 100 px right and 300
        // px down.
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = marginLeft;
        params.y = marginTop;
        getWindow().setAttributes(params);
    }

    /**
     * Returns the usable display size. getMetrics gives the area without system decorations and
     * getRealMetrics gives the full screen. When they differ by nothing or by exactly the
     * navigation bar, the status bar is treated as still inside the height and is subtracted.
     * Example: real height 1920, usable 1824, navigation bar 96 and status bar 48 give a
     * difference of 96, so the height returned is 1776; a difference of 144 leaves 1824. Width is
     * never adjusted.
     */
    public Point getDisplayDimensions(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getMetrics(realMetrics);
        int displayWidth = realMetrics.widthPixels;
        int displayHeight = realMetrics.heightPixels;

        if (mContextReference != null && mContextReference.get() != null) {
            // Overwrites realMetrics, but the usable width and height were already copied into
            // locals above, so they keep the usable values.
            display.getRealMetrics(realMetrics);
            int screenHeightWithNavBar = realMetrics.heightPixels;
            int heightStatusBar = getStatusBarHeight(mContextReference.get());
            int navBarHeight = getNavigationBarHeight(mContextReference.get());

            int heightToBeTitleBar = screenHeightWithNavBar - displayHeight;
            if (heightToBeTitleBar == 0 || heightToBeTitleBar == navBarHeight) {
                // the status bar is still counted in the display height
                displayHeight -= heightStatusBar;
            }
        }

        return new Point(displayWidth, displayHeight);
    }

    /**
     * Reads the platform's status_bar_height dimension; getIdentifier returns 0 when the name is
     * not found, so the result falls back to 0.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for navigation_bar_height, which also gives 0 when the resource is absent.
     */
    public int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Removes the character just before the cursor start. getSelectionStart is -1 without a cursor
     * and 0 at the start, and the position check skips both. The cursor then moves to the end
     * instead of staying in place: "1234" with the cursor at 2 becomes "134" with the cursor at 3.
     */
    private void deleteTextFromRight() {
        if (focusViewReference != null && focusViewReference.get() != null) {
            int position = focusViewReference.get().getSelectionStart();
            if (position > 0) {
                focusViewReference.get().setText(
                        focusViewReference.get().getText().delete(position - 1, position));
                focusViewReference.get().setSelection(focusViewReference.get().getText().length());
            }
        }
    }

    /**
     * Inserts at the selection start without deleting any selected range, so selected text is kept
     * and pushed to the right.
     */
    private void addText(String text) {
        if (focusViewReference != null && focusViewReference.get() != null) {
            focusViewReference.get().getText().insert(focusViewReference.get().getSelectionStart(), text);
        }
    }

    /**
     * Binds a key that types its own label, so the button text in the layout decides which
     * character is inserted.
     */
    private void setOnClickListener(final Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(button.getText().toString());
                resetTimeOnSecondScreen();
            }
        });
    }

    /**
     * show() runs first because it triggers onCreate, which sets the content view; findViewById
     * before it would return null. Calling this again binds new listeners that replace the earlier
     * ones.
     */
    public void showKeyBoard() {
        this.show();
        //Number Keypad
        btnKey1 = (Button) findViewById(R.id.btnKey1);
        setOnClickListener(btnKey1);
        btnKey2 = (Button) findViewById(R.id.btnKey2);
        setOnClickListener(btnKey2);
        btnKey3 = (Button) findViewById(R.id.btnKey3);
        setOnClickListener(btnKey3);
        btnKey4 = (Button) findViewById(R.id.btnKey4);
        setOnClickListener(btnKey4);
        btnKey5 = (Button) findViewById(R.id.btnKey5);
        setOnClickListener(btnKey5);
        btnKey6 = (Button) findViewById(R.id.btnKey6);
        setOnClickListener(btnKey6);
        btnKey7 = (Button) findViewById(R.id.btnKey7);
        setOnClickListener(btnKey7);
        btnKey8 = (Button) findViewById(R.id.btnKey8);
        setOnClickListener(btnKey8);
        btnKey9 = (Button) findViewById(R.id.btnKey9);
        setOnClickListener(btnKey9);
        btnKeySymbol1 = (Button) findViewById(R.id.btnKeySymbol1);
        btnKeySymbol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPrimaryNumber){
                    addText(".");
                    resetTimeOnSecondScreen();
                }
            }
        });
        btnKey0 = (Button) findViewById(R.id.btnKey0);
        setOnClickListener(btnKey0);
        btnKeyDelRight = (Button) findViewById(R.id.btnKeyDelRight);
        btnKeyDelRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTextFromRight();
                resetTimeOnSecondScreen();
            }
        });
        // These keys are looked up only for the shared button effect below; apart from Enter they
        // get no click handler here.
        btnTab = (Button) findViewById(R.id.btnTab);
        btnEnter = (Button) findViewById(R.id.btnEnter);
        btnPlus = (Button) findViewById(R.id.btnPlus);
        btnMinus = (Button) findViewById(R.id.btnMinus);
        btnPercent = (Button) findViewById(R.id.btnPercent);
        btnX = (Button) findViewById(R.id.btnX);
        btnSlash = (Button) findViewById(R.id.btnSlash);
        btnDollar = (Button) findViewById(R.id.btnDollar);
        btnComma = (Button) findViewById(R.id.btnComma);
        btnHashtag = (Button) findViewById(R.id.btnHashtag);
        btnEqual = (Button) findViewById(R.id.btnEqual);
        btnAsterisk = (Button) findViewById(R.id.btnAsterisk);
        btnSpace = (Button) findViewById(R.id.btnSpace);
        // Enter closes the keypad, and the timer reset still runs after dismiss.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                resetTimeOnSecondScreen();
            }
        });

        AbstractFragment.setButtonEffect(btnKey0);
        AbstractFragment.setButtonEffect(btnKey1);
        AbstractFragment.setButtonEffect(btnKey2);
        AbstractFragment.setButtonEffect(btnKey3);
        AbstractFragment.setButtonEffect(btnKey4);
        AbstractFragment.setButtonEffect(btnKey5);
        AbstractFragment.setButtonEffect(btnKey6);
        AbstractFragment.setButtonEffect(btnKey7);
        AbstractFragment.setButtonEffect(btnKey8);
        AbstractFragment.setButtonEffect(btnKey9);
        AbstractFragment.setButtonEffect(btnKeyDelRight);
        AbstractFragment.setButtonEffect(btnKeySymbol1);
        AbstractFragment.setButtonEffect(btnEnter);
        AbstractFragment.setButtonEffect(btnTab);
        AbstractFragment.setButtonEffect(btnPlus);
        AbstractFragment.setButtonEffect(btnMinus);
        AbstractFragment.setButtonEffect(btnPercent);
        AbstractFragment.setButtonEffect(btnX);
        AbstractFragment.setButtonEffect(btnSlash);
        AbstractFragment.setButtonEffect(btnDollar);
        AbstractFragment.setButtonEffect(btnComma);
        AbstractFragment.setButtonEffect(btnHashtag);
        AbstractFragment.setButtonEffect(btnEqual);
        AbstractFragment.setButtonEffect(btnAsterisk);
        AbstractFragment.setButtonEffect(btnSpace);
    }

    /**
     * Replaces the target field. Each key press reads the reference afresh, so calling this while
     * the keypad is showing redirects input.
     */
    public void registerView(EditText editText) {
        focusViewReference = new WeakReference<EditText>(editText);
    }

    /**
     * Null until showKeyBoard has bound the views.
     */
    public Button getBtnKeyDelRight() {
        return btnKeyDelRight;
    }

    /**
     * Calls the customer fragment's resetDelayTimeAsyncTask after each handled key press; does
     * nothing if no customer fragment has been set.
     */
    private void resetTimeOnSecondScreen() {
        if (fragmentCustomer != null) {
            fragmentCustomer.resetDelayTimeAsyncTask();
        }
    }
}
