/*
 * Runs an idle customer-facing screen that rotates advertisements and lets a visitor check in by
 * touching it. GetAdvsTask loads the playlist. startElement and nextView then hand each item to
 * GetImageTask or GetVideoTask, and these show it and call nextView again when it ends or fails. A
 * touch opens an optional terms dialog and then a keypad dialog. Its submit runs
 * GetCustomerInfoTask, which either saves a walk-in order through doSave and CreateOrderTask and
 * shows a timed announcement, or swaps in FragmentCustomer on a split screen. Background tasks
 * reach the fragment only through weak references. getContext returns the context given to
 * setAdvFlag, so setAdvFlag must run before the view is created.
 */
package com.dratatia.singlescreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dratatia.singlescreen.MainActivity;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.enumuration.AdvertisementType;
import com.dratatia.singlescreen.enumuration.Classification;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;
import com.dratatia.singlescreen.enumuration.UserStatus;
import com.dratatia.singlescreen.model.Advertisement;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.CustomerBillReport;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.PromotionSpecial;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.BitmapUtil;
import com.dratatia.singlescreen.util.CacheUtils;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.HTTPMethod;
import com.dratatia.singlescreen.util.LocalDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds two groups of shared state: the ad playlist with its handlers, and the check-in order and
 * customer with their dialogs and inactivity timer. Both groups are touched from background tasks
 * and main-thread callbacks.
 */
public class FragmentHibernation extends AbstractFragment {

    private static final String TAG = FragmentHibernation.class.getSimpleName();

    private View layoutView;
    private RelativeLayout advLayout;
    private LinearLayout expandScreenOne;
    private LinearLayout expandScreenTwo;
    private TextView dashLineOne;
    private TextView dashLineTwo;
    private TextView dashLineThree;
    private TextView dashLineFour;
    /**
     * Asks whether to check in an existing appointment; a new one is built for each lookup, and
     * any one still showing is dismissed first.
     */
    private Dialog confirmCancelDialog;
    
    private Dialog loginDialog;
    private EditText edtPhoneNumber;
    private AlertDialog confirmDialog;
    private AlertDialog announcementDialog;
    Dialog termsDialog;
    /**
     * When true the screen only plays ads: the touch listener set up in setAdvPos skips the whole
     * check-in flow.
     */
    public boolean isAdvPos;
    private Context mContext;
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    /**
     * Becomes false once displayCustomerScreen has switched the activity to split screen.
     */
    public boolean isFullScreenStatus = true;
    /**
     * Inactivity timeout in milliseconds for the keypad dialog; displayLoginDialog computes it and
     * reserveTimer uses it.
     */
    long timeForMobileRegistration = 0;

    /**
     * Current playlist in display order; nextView finds the item after the one just shown by its
     * id, and items that fail to load are removed.
     */
    private List<Advertisement> advertisements = new ArrayList<>();

    /**
     * Bound to the main looper of mContext; it is rebuilt in both setAdvFlag and onCreateView and
     * is used for the timer restart and for hiding the error row.
     */
    private Handler mainHandler;
    /**
     * These handlers bind to the looper of the thread that constructs the fragment;
     * displayPhotoHandler schedules the end of each image ad.
     */
    private Handler displayPhotoHandler = new Handler();
    private Handler displayErrorHandler = new Handler();
    private Handler completeOrderHandler = new Handler();
    /**
     * Only one countdown exists at a time: reserveTimer cancels the previous one before starting
     * another.
     */
    private CountDownTimer timer;
    /**
     * Replaced each time the keypad dialog opens, so digits always reach that dialog's field.
     */
    private MyCustomizeHandler myHandler = null;

    /**
     * Order being checked in. GetCustomerInfoTask sets it, doSave fills it, and CreateOrderTask
     * replaces it with the stored result.
     */
    private Order ORDER_INFO;
    private Customer CUST_INFO;
    /**
     * Uuids of orders already passed to createOrder; a create whose uuid is already present is
     * skipped.
     */
    private ConcurrentHashMap<String, Boolean> orderTransMap = new ConcurrentHashMap<>();
    /**
     * Filled on the background thread for a known customer and cleared for a new one; it is handed
     * to FragmentCustomer.
     */
    private CustomerBillReport customerBillReport;
    PromotionSpecial promotionSpecial;

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_hibernation, container, false);
        advLayout = (RelativeLayout) layoutView.findViewById(R.id.advScreen);
        expandScreenOne = (LinearLayout) layoutView.findViewById(R.id.expandScreenOne);
        expandScreenTwo = (LinearLayout) layoutView.findViewById(R.id.expandScreenTwo);
        dashLineOne = (TextView) layoutView.findViewById(R.id.dashLineOne);
        dashLineTwo = (TextView) layoutView.findViewById(R.id.dashLineTwo);
        dashLineThree = (TextView) layoutView.findViewById(R.id.dashLineThree);
        dashLineFour = (TextView) layoutView.findViewById(R.id.dashLineFour);
        // Starts with the ad area taking the whole height; splitScreenAdv changes this later.
        fullScreenAdv();
        
        mainHandler = new Handler(getContext().getMainLooper());
        return layoutView;
    }

    /**
     * Also rebuilds mainHandler, because the handler created in onCreateView would not exist yet
     * if this runs first.
     */
    public void setAdvFlag(boolean isAdv, Context context) {
        this.isAdvPos = isAdv;
        this.mContext = context;
        mainHandler = new Handler(getContext().getMainLooper());
    }

    @Override
    public void onStart() {
        super.onStart();
        setAdvPos(isAdvPos);
    }

    
    /**
     * Builds the keypad check-in dialog. Text enters the phone field only through the on-screen
     * buttons, and each key press restarts the inactivity timer.
     */
    private void displayLoginDialog() {
        View loginView = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog, null);
        
        loginDialog = new Dialog(getContext());
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(loginView);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The receipt header is pipe separated and its first segment is the salon name; "[|]"
        // makes the pipe literal. "Salon|Street" yields "Salon", and a header with no pipe is used
        // whole.
        String[] default_receipt_header = mDatabase.getGeneralSettingModel().getGeneralSetting().getReceiptHeader().split("[|]");
        String salon_name = default_receipt_header[0];

        TextView tvWelcome = loginView.findViewById(R.id.tvWelcome);
        tvWelcome.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "customfont/ChronicDelivery.ttf"));

        TextView tvSalonName = loginView.findViewById(R.id.tvSalonName);
        tvSalonName.setText(TextUtils.isEmpty(salon_name) ? "" : salon_name);

        edtPhoneNumber = loginView.findViewById(R.id.edtPhoneNumber);
        // Stops the system keyboard from appearing, so the field is edited only by the keypad
        // below.
        edtPhoneNumber.setShowSoftInputOnFocus(false);
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while reformatPhone edits the text, so that edit
                // does not fire afterTextChanged again and recurse. It reattaches afterwards.
                edtPhoneNumber.removeTextChangedListener(this);
                if (s.length() > 0) {
                    reformatPhone(edtPhoneNumber, s);
                }
                edtPhoneNumber.addTextChangedListener(this);
            }
        });
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loginDialog.show();
        // The window size is set after show() so the 700 by 1000 pixel size applies to the shown
        // window.
        loginDialog.getWindow().setLayout(700, 1000);

        if (myHandler != null) {
            myHandler = null;
        }
        
        // The handler holds weak references to this dialog's field and to the fragment, and binds
        // to the looper of the calling thread.
        myHandler = new MyCustomizeHandler(edtPhoneNumber, this);
        // The setting is in seconds and is used only when present and positive; otherwise the
        // value is 30. For example 45 gives 45000 ms, while null or 0 gives 30000 ms.
        timeForMobileRegistration = (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getMobileRegisteredEntry() != null && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getMobileRegisteredEntry() > 0 ? mDatabase.getGeneralSettingModel().getCustDisplaySetting().getMobileRegisteredEntry() : 30) * 1000;
        
        final LinearLayout ll_msg_id = (LinearLayout) loginView.findViewById(R.id.layoutMsg);
        final TextView error_msg_id = (TextView) loginView.findViewById(R.id.txtErrorMsg);
        // The ten digit keys are wired alike: each one appends its own label text through
        // appendNumberPhone.
        final Button btn_keycode_zero = (Button) loginView.findViewById(R.id.keycode0);
        setButtonEffect(btn_keycode_zero, R.color.color_blue);
        btn_keycode_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while the sync flag is true; the flag is raised and cleared
                // around the append.
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_zero.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_one = (Button) loginView.findViewById(R.id.keycode1);
        setButtonEffect(btn_keycode_one, R.color.color_blue);
        btn_keycode_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_one.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_two = (Button) loginView.findViewById(R.id.keycode2);
        setButtonEffect(btn_keycode_two, R.color.color_blue);
        btn_keycode_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_two.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_three = (Button) loginView.findViewById(R.id.keycode3);
        setButtonEffect(btn_keycode_three, R.color.color_blue);
        btn_keycode_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_three.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_for = (Button) loginView.findViewById(R.id.keycode4);
        setButtonEffect(btn_keycode_for, R.color.color_blue);
        btn_keycode_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_for.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_five = (Button) loginView.findViewById(R.id.keycode5);
        setButtonEffect(btn_keycode_five, R.color.color_blue);
        btn_keycode_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_five.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_six = (Button) loginView.findViewById(R.id.keycode6);
        setButtonEffect(btn_keycode_six, R.color.color_blue);
        btn_keycode_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_six.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_seven = (Button) loginView.findViewById(R.id.keycode7);
        setButtonEffect(btn_keycode_seven, R.color.color_blue);
        btn_keycode_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_seven.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_eight = (Button) loginView.findViewById(R.id.keycode8);
        setButtonEffect(btn_keycode_eight, R.color.color_blue);
        btn_keycode_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_eight.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        final Button btn_keycode_nine = (Button) loginView.findViewById(R.id.keycode9);
        setButtonEffect(btn_keycode_nine, R.color.color_blue);
        btn_keycode_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    appendNumberPhone(btn_keycode_nine.getText().toString(), edtPhoneNumber);
                    sync.set(false);
                }
            }
        });
        
        // The no-mobile row is shown only when enableDisplayNoMobile is true; a missing setting
        // object or a null flag hides it.
        Button btnNoMobile = (Button) loginView.findViewById(R.id.registerNoMobile);
        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null && mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableDisplayNoMobile() != null && mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableDisplayNoMobile()) {
            ((View)btnNoMobile.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View)btnNoMobile.getParent()).setVisibility(View.GONE);
        }
        
        setButtonEffect(btnNoMobile, R.color.color_sky_bold);
        // The listener gets the fragment through a setter and uses it to start the
        // placeholder-phone lookup.
        RegNoMobileOnClickListener regNoMobileOnClickListener = new RegNoMobileOnClickListener();
        regNoMobileOnClickListener.setHibernationPresenter(this);
        btnNoMobile.setOnClickListener(regNoMobileOnClickListener);

        // Delete Keycode
        final Button btn_keycode_del = (Button) loginView.findViewById(R.id.keycodeDel);
        // Delete removes the character just before the cursor and then moves the cursor to the
        // end. With the cursor at position 0 nothing is removed, but the timer is still restarted.
        setButtonEffect(btn_keycode_del, R.color.color_blue);
        btn_keycode_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    int _selection_start = edtPhoneNumber.getSelectionStart();
                    if (_selection_start > 0) {
                        edtPhoneNumber.setText(edtPhoneNumber.getText().delete(_selection_start - 1, _selection_start));
                        edtPhoneNumber.setSelection(edtPhoneNumber.getText().length());
                    }
                    resetDelayTimeAsyncTask();
                    sync.set(false);
                }
            }
        });
        // Reset Keycode
        final Button btn_keycode_reset = (Button) loginView.findViewById(R.id.keyReset);
        setButtonEffect(btn_keycode_reset, R.color.color_blue);
        btn_keycode_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    // Clearing leaves an empty text, which the watcher leaves alone because it
                    // reformats only non-empty input.
                    edtPhoneNumber.getText().clear();
                    resetDelayTimeAsyncTask();
                    sync.set(false);
                }
            }
        });
        
        final Button btn_keycode_enter = (Button) loginView.findViewById(R.id.keySubmit);
        setButtonEffect(btn_keycode_enter, R.color.color_green);
        // The submit listener gets the error row and text so it can show a length or network
        // message in the dialog.
        SubmitBtnOnClickListener submitBtnOnClickListener = new SubmitBtnOnClickListener(ll_msg_id, error_msg_id, this);
        btn_keycode_enter.setOnClickListener(submitBtnOnClickListener);
        
        final Button btn_keycode_cancel = (Button) loginView.findViewById(R.id.btnCancel);
        setButtonEffect(btn_keycode_cancel, R.color.color_red);
        btn_keycode_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sync.get() == false) {
                    sync.set(true);
                    // Cancel clears and closes the dialog but leaves the timer running; when it
                    // ends it finds the dialog no longer showing.
                    edtPhoneNumber.getText().clear();
                    loginDialog.dismiss();
                    sync.set(false);
                }
            }
        });
        // Starts the inactivity countdown as soon as the dialog opens, before any key is pressed.
        resetDelayTimeAsyncTask();
    }

    /**
     * Digits travel through myHandler, which appends them to the field it was built with and
     * restarts the timer; with no handler the digit is dropped.
     */
    private void appendNumberPhone(String num, EditText edtPhoneNumber) {
        if (myHandler != null) {
            myHandler.sendMessage(num);
        }
    }

    /**
     * Posting to mainHandler makes reserveTimer build the CountDownTimer on the main looper, so
     * onFinish can dismiss the dialog there.
     */
    private synchronized void resetDelayTimeAsyncTask() {
        ReserveTimerRunnable reserveTimerRunnable = new ReserveTimerRunnable(this);
        this.mainHandler.post(reserveTimerRunnable);
    }

    /**
     * Holds the fragment weakly, so a pending post neither keeps it alive nor runs once it has
     * been collected.
     */
    private static class ReserveTimerRunnable implements Runnable {
        private WeakReference<FragmentHibernation> hibernationReference;
        
        ReserveTimerRunnable(FragmentHibernation presenter) {
            hibernationReference = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            if (hibernationReference.get() != null) {
                hibernationReference.get().reserveTimer();
            }
        }
    }
    
    /**
     * Online, the ad list is loaded from the local database; offline, the ad area shows the static
     * login image. The touch listener is installed each time this runs, replacing the previous
     * one.
     */
    public void setAdvPos(boolean advPosition) {
        if (ConfigUtil.NETWORK_STATUS_ONLINE) {
            getAdvs();
        } else {
            displayImageOffline(advLayout);
        }

        LinearLayout parentView = (LinearLayout) getView().findViewById(R.id.parentView);
        // The listener returns true for every motion event, so the parent view consumes all
        // touches.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any open keypad dialog is closed first, so a touch always starts the flow again
                // from the start; while offline, closing it is the only effect.
                if (isAdvPos == false) {
                    if (loginDialog != null && loginDialog.isShowing()) {
                        loginDialog.dismiss();
                    }
                    if (ConfigUtil.NETWORK_STATUS_ONLINE) {
                        // When terms are enabled the visitor must accept them before the keypad
                        // appears; otherwise the keypad opens directly.
                        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTerms()) {
                            if (termsDialog != null && termsDialog.isShowing()) {
                                termsDialog.dismiss();
                            }
                            termsDialog = new Dialog(getContext());
                            termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_terms_dialog, null);

                            Button btnOK = (Button) layout.findViewById(R.id.btnOK);
                            setButtonEffect(btnOK, R.color.color_green);

                            Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
                            setButtonEffect(btnCancel, R.color.color_red);

                            TextView txtTerms = layout.findViewById(R.id.txtTerms);
                            String terms = mDatabase.getGeneralSettingModel().getRegisterSettingDto().getTerms();
                            txtTerms.setText(terms);

                            termsDialog.setContentView(layout);
                            termsDialog.setCanceledOnTouchOutside(false);


                            // Both terms buttons clear the sync flag so that keypad and submit
                            // clicks are accepted afterwards.
                            btnCancel.setOnClickListener(view -> {
                                termsDialog.dismiss();
                                sync.set(false);
                            });

                            btnOK.setOnClickListener(view -> {
                                termsDialog.dismiss();
                                sync.set(false);
                                // The network state is checked again because it can change while
                                // the terms dialog is open.
                                if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                                    requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                                } else {
                                    displayLoginDialog();
                                }
                            });

                            termsDialog.show();
                            termsDialog.getWindow().setGravity(Gravity.CENTER);
                            // Size is applied after show(), so the dialog is 1800 by 1000 pixels
                            // and centered.
                            termsDialog.getWindow().setLayout(1800, 1000);
                        } else {
                            displayLoginDialog();
                        }
                    }
                }
                return true;
            }
        });
        
        // The two extra panels get their static images now but have zero weight until
        // splitScreenAdv gives them height.
        displayImageOffline(expandScreenOne);
        displayImageOffline(expandScreenTwo, R.drawable.second_screen_image);
    }

    /**
     * Starts a lookup with the placeholder phone "XXXXXXXXXX", which GetCustomerInfoTask turns
     * into a blank order for a new customer instead of querying the database.
     */
    private class RegNoMobileOnClickListener implements View.OnClickListener {

        private FragmentHibernation hibernationPresenter;

        void setHibernationPresenter(FragmentHibernation presenter) {
            this.hibernationPresenter = presenter;
        }

        @Override
        public void onClick(View view) {
            if (sync.get() == false) {
                sync.set(true);
                GetCustomerInfoTask getCustomerInfoTask = new GetCustomerInfoTask(this.hibernationPresenter);
                getCustomerInfoTask.execute("XXXXXXXXXX");
                // The flag is cleared as soon as the task is queued; the lookup itself continues
                // in the background.
                sync.set(false);
            }
        }
    }

    /**
     * Checks the typed number and, if it passes, starts the customer lookup with the dashes
     * removed.
     */
    private class SubmitBtnOnClickListener implements View.OnClickListener {

        private LinearLayout ll_msg_id;
        private TextView error_msg_id;
        private FragmentHibernation hibernationPresenter;

        SubmitBtnOnClickListener(LinearLayout ll_msg_id, TextView error_msg_id, FragmentHibernation hibernationPresenter) {
            this.ll_msg_id = ll_msg_id;
            this.error_msg_id = error_msg_id;
            this.hibernationPresenter = hibernationPresenter;
        }

        @Override
        public void onClick(View view) {
            if (sync.get() == false) {
                sync.set(true);

                // The length counts the text as displayed, including any separators; dashes are
                // removed only for the lookup, so "555-123-4567" is looked up as "5551234567".
                if (edtPhoneNumber.getText().toString().length() < 12) {
                    ll_msg_id.setVisibility(View.VISIBLE);
                    error_msg_id.setText(getContext().getString(R.string.msg_insufficient_digits));
                    // The error row hides itself after 4 seconds through mainHandler.
                    mainHandler.postDelayed(new Runnable() {
                        public void run() {
                            ll_msg_id.setVisibility(View.INVISIBLE);
                        }
                    }, 4000);
                    sync.set(false);
                } else if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                    ll_msg_id.setVisibility(View.VISIBLE);
                    error_msg_id.setText(getContext().getString(R.string.network_turn_off));
                    mainHandler.postDelayed(new Runnable() {
                        public void run() {
                            ll_msg_id.setVisibility(View.INVISIBLE);
                        }
                    }, 4000);
                    sync.set(false);
                } else {
                    GetCustomerInfoTask getCustomerInfoTask = new GetCustomerInfoTask(FragmentHibernation.this);
                    getCustomerInfoTask.execute(edtPhoneNumber.getText().toString().replaceAll("-", ""));
                    sync.set(false);
                }
            }

        }
    }

    /**
     * Looks up the order for a phone number off the main thread, together with the bill report and
     * the promotion info. On the main thread it then routes to saving, to the appointment
     * confirmation or to the customer screen.
     */
    private static class GetCustomerInfoTask extends AsyncTask<String, Void, Order> {

        private WeakReference<FragmentHibernation> hibernationReference;
        
        GetCustomerInfoTask(FragmentHibernation hibernation) {
            this.hibernationReference = new WeakReference<>(hibernation);
        }

        @Override
        protected void onPreExecute() {
            if (this.hibernationReference.get() != null) {
                this.hibernationReference.get().showProcessing();
            }
        }

        @Override
        protected Order doInBackground(String... strings) {
            
            if (this.hibernationReference.get() == null) {
                return null;
            }
            
            Order order = null;
            try {
                String phone = strings[0];
                // The placeholder builds an order with an empty Customer whose id is null, so it
                // follows the new-customer branch below.
                if (phone.replaceAll("-", "").equalsIgnoreCase("XXXXXXXXXX")) {
                    order = new Order();
                    order.setCustomer(new Customer());
                } else {
                    // Looks up the customer's full order by phone for this station's POS id; a
                    // null result skips the customer handling below.
                    order = this.hibernationReference.get().mDatabase.getOrderModel().getFullOrderByCustomerPhone(phone, this.hibernationReference.get().mDatabase.getStation().getPosId());
                }
                
                if (order != null && order.getCustomer() != null) {
                    Customer customer = order.getCustomer();
                    // A known customer gets a bill report from a fixed start date through today,
                    // both formatted MM/dd/yyyy. An unknown one gets the typed phone stored and
                    // the earlier report cleared, so no stale report reaches FragmentCustomer.
                    if (customer.getId() != null) {
                        String defaultDate = "01/01/2017";
                        this.hibernationReference.get().customerBillReport = this.hibernationReference.get().mDatabase.getReportModel().getCustomerBillReport(this.hibernationReference.get().mDatabase.getStation().getPosId(), customer.getId(), defaultDate, DateUtil.formatDate(new Date(), "MM/dd/yyyy"));
                    } else {
                        customer.setPhone(phone);
                        order.setCustomer(customer);
                        this.hibernationReference.get().customerBillReport = null;
                    }
                }
                // Promotion info is loaded for every lookup, the placeholder included.
                this.hibernationReference.get().promotionSpecial = this.hibernationReference.get().mDatabase.getPromotionModel().getPromotionSpecialInfos(this.hibernationReference.get().mDatabase.getStation().getPosId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return order;
        }

        @Override
        protected void onPostExecute(Order order) {
            
            if (this.hibernationReference.get() == null) {
                return;
            }
            
            // Stops the inactivity timer and closes the keypad and terms dialogs before showing
            // the next step.
            this.hibernationReference.get().closeTimerAndAllDialog();
            if (order != null) {
                // With direct check-in the order is saved at once; without it the order is shown
                // on FragmentCustomer instead.
                if (this.hibernationReference.get().mDatabase.getGeneralSettingModel().getRegisterSettingDto().getDirectCheckin()) {
                    this.hibernationReference.get().ORDER_INFO = order;
                    if (this.hibernationReference.get().ORDER_INFO.getCustomer() != null) {
                        this.hibernationReference.get().CUST_INFO = this.hibernationReference.get().ORDER_INFO.getCustomer();
                    } else {
                        this.hibernationReference.get().CUST_INFO = new Customer();
                    }

                    // Confirmation is asked only for a stored order whose type and status are both
                    // APPT. New orders and any other stored order go straight to saveOrder.
                    if (order.getId() != null) {
                        if (order.getType() != null && order.getType() == OrderType.APPT) {
                            if (order.getStatus() != null && order.getStatus() == OrderStatus.APPT) {
                                if (this.hibernationReference.get().confirmCancelDialog != null && this.hibernationReference.get().confirmCancelDialog.isShowing()) {
                                    this.hibernationReference.get().confirmCancelDialog.dismiss();
                                }
                                this.hibernationReference.get().confirmCancelDialog = new Dialog(this.hibernationReference.get().getContext());
                                LayoutInflater inflater = (LayoutInflater) this.hibernationReference.get().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = LayoutInflater.from(this.hibernationReference.get().getContext()).inflate(R.layout.layout_confirm_dialog, null);

                                Button btnOK = layout.findViewById(R.id.btnOK);
                                Button btnCancel = layout.findViewById(R.id.btnCancel);
                                TextView txtMessage = layout.findViewById(R.id.txtMessage);
                                StringBuilder strBuilder = new StringBuilder();
                                // The appointment line is the date as MM/dd/yyyy followed by the
                                // time converted from "HH:mm" to "h:mm a". For example "14:30" is
                                // shown as "2:30 PM"; a missing date or time contributes nothing.
                                strBuilder.append(this.hibernationReference.get().ORDER_INFO.getDate() != null ? DateUtil.formatDate(this.hibernationReference.get().ORDER_INFO.getDate(), "MM/dd/yyyy") : "");
                                if (!TextUtils.isEmpty(this.hibernationReference.get().ORDER_INFO.getTime())) {
                                    Date appTime = DateUtil.formatStringToDate(this.hibernationReference.get().ORDER_INFO.getTime(), "HH:mm");
                                    strBuilder.append(" ").append(DateUtil.convertDatetoStringByPattern("h:mm a", appTime));
                                }
                                txtMessage.setText("Check-in your appointment ?\nAppt : " + strBuilder.toString());

                                this.hibernationReference.get().confirmCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                this.hibernationReference.get().confirmCancelDialog.setContentView(layout);
                                this.hibernationReference.get().confirmCancelDialog.setCanceledOnTouchOutside(false);

                                // A strong reference is captured here so the button listeners can
                                // reach the fragment after this method returns.
                                final FragmentHibernation presenter = this.hibernationReference.get();
                                
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Declining the appointment replaces the order with a new
                                        // empty one, so doSave creates a walk-in order for the
                                        // same customer and leaves the appointment untouched.
                                        presenter.ORDER_INFO = new Order();
                                        presenter.confirmCancelDialog.dismiss();
                                        presenter.saveOrder();
                                    }
                                });

                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Accepting saves the stored appointment order; doSave
                                        // switches its status from APPT to WI.
                                        presenter.confirmCancelDialog.dismiss();
                                        presenter.saveOrder();
                                    }
                                });

                                this.hibernationReference.get().confirmCancelDialog.show();
                                this.hibernationReference.get().confirmCancelDialog.getWindow().setGravity(Gravity.CENTER);
                                this.hibernationReference.get().confirmCancelDialog.getWindow().setLayout(900, LinearLayout.LayoutParams.WRAP_CONTENT);
                            } else {
                                this.hibernationReference.get().saveOrder();
                            }
                        } else {
                            this.hibernationReference.get().saveOrder();
                        }
                    } else {
                        this.hibernationReference.get().saveOrder();
                    }
                } else {
                    this.hibernationReference.get().displayCustomerScreen(order);
                }
                
            } else {
                // A null order means the phone lookup threw.
                this.hibernationReference.get().requiredFieldInForm("CANNOT Load Customer!");
            }
            // Runs for every outcome, hiding the progress indicator shown in onPreExecute.
            this.hibernationReference.get().hideProcessing();
        }
    }

    /**
     * Replaces all children of the given container with a center-cropped bg_login image. The
     * overloads below differ only in the drawable or in always targeting advLayout.
     */
    private void displayImageOffline(ViewGroup _parentView) {
        Bitmap defaultOfflineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_login);
        RelativeLayout.LayoutParams pageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(pageParam);
        imageView.setImageBitmap(defaultOfflineBitmap);

        // removeAllViewsInLayout skips the layout request; the addView that follows requests one.
        _parentView.removeAllViewsInLayout();
        _parentView.addView(imageView);
    }

    private void displayImageOffline(ViewGroup _parentView, int resId) {
        Bitmap defaultOfflineBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        RelativeLayout.LayoutParams pageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(pageParam);
        imageView.setImageBitmap(defaultOfflineBitmap);

        _parentView.removeAllViewsInLayout();
        _parentView.addView(imageView);
    }

    /**
     * Fallback for the ad area, used when the playlist is empty, a load fails or startElement
     * throws.
     */
    private void displayImageOffline() {
        Bitmap defaultOfflineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_login);
        RelativeLayout.LayoutParams pageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        pageParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(pageParam);
        imageView.setImageBitmap(defaultOfflineBitmap);

        advLayout.removeAllViewsInLayout();
        advLayout.addView(imageView);
    }

    /**
     * Countdown and tick interval are equal, so onTick does nothing and only onFinish matters.
     * With 30000 ms the dialog closes 30 seconds after the last digit, delete or reset, because
     * each of these restarts the countdown.
     */
    private synchronized void reserveTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(timeForMobileRegistration, timeForMobileRegistration) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        };
        timer.start();
    }

    /**
     * Empties the playlist before the asynchronous load, so until it completes nextView sees no
     * items and shows the offline image.
     */
    private void getAdvs() {
        advertisements = new ArrayList<>();
        GetAdvsTask getAdvsTask = new GetAdvsTask(this);
        getAdvsTask.execute(isAdvPos);
    }

    /**
     * Loads the ads from the local database by level. A failed query yields an empty list, which
     * onPostExecute treats like no ads.
     */
    private static class GetAdvsTask extends AsyncTask<Boolean, Void, List<Advertisement>> {

        private WeakReference<FragmentHibernation> hibernationReference;
        
        GetAdvsTask(FragmentHibernation fragmentHibernation) {
            this.hibernationReference = new WeakReference<>(fragmentHibernation);
        }

        @Override
        protected List<Advertisement> doInBackground(Boolean... params) {
            if (this.hibernationReference.get() == null) {
                return null;
            }
            
            Boolean status = params[0];
            List<Advertisement> tempAdvertisements = new ArrayList<>();
            try {
                List<Advertisement> advertisementList = this.hibernationReference.get().mDatabase.getAdvertisementModel().getAdvertisementByLevel();
                tempAdvertisements.addAll(advertisementList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tempAdvertisements;
        }

        @Override
        protected void onPostExecute(List<Advertisement> listData) {
            
            if (this.hibernationReference.get() == null) {
                return;
            }
            
            // A null or empty list shows the offline image; otherwise the list replaces the
            // playlist and playback starts at its first item.
            if (listData != null && listData.size() > 0) {
                this.hibernationReference.get().advertisements = listData;
                this.hibernationReference.get().startElement();
            } else {
                this.hibernationReference.get().displayImageOffline();
            }
        }
    }

    /**
     * Starts with the first item only; after that nextView drives the rotation. A type other than
     * IMAGE or VIDEO shows nothing new and stops the rotation, and an exception falls back to the
     * offline image.
     */
    private void startElement() {
        try {
            if (advertisements.size() > 0) {
                Advertisement ads = advertisements.get(0);
                if (ads.getAdvertisementType().equals(AdvertisementType.IMAGE)) {
                    initImageView(ads);
                } else if (ads.getAdvertisementType().equals(AdvertisementType.VIDEO)) {
                    initVideo(ads);
                }
            } else {
                displayImageOffline();
            }
        } catch (Exception e) {
            displayImageOffline();
        }
    }

    /**
     * Runs on the thread-pool executor, so downloads do not wait behind other AsyncTasks on the
     * default serial executor.
     */
    private void initImageView(Advertisement item) {
        GetImageTask getImageTask = new GetImageTask(this);
        getImageTask.setAdvertisement(item);
        getImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getUrl(), item.getFileName());
    }

    /**
     * The offline image stays on screen while the video is located or downloaded.
     */
    private void initVideo(Advertisement item) {
        displayImageOffline();
        GetVideoTask getVideoTask = new GetVideoTask(this);
        getVideoTask.setAdvertisement(item);
        getVideoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getUrl(), item.getFileName());
    }

    /**
     * Only a MainActivity is switched to split screen; the FragmentCustomer swap into
     * fragment_activity happens for any FragmentActivity.
     */
    private void displayCustomerScreen(Order order) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).splitScreen();
            isFullScreenStatus = false;
            splitScreenAdv();
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_activity, FragmentCustomer.newInstance(order, customerBillReport, promotionSpecial));
        fragmentTransaction.commit();
    }

    /**
     * Gets one image ad as a bitmap. It tries the copy cached under the ad's file name in the
     * external cache directory, then a download into that cache, then a decode straight from the
     * network when caching is not possible. BITMAP_INSTANCE carries the result to onPostExecute.
     */
    private static class GetImageTask extends AsyncTask<String, Void, Boolean> {

        private Advertisement advertisement;
        private Bitmap BITMAP_INSTANCE;
        private WeakReference<FragmentHibernation> hibernationReference;
        
        GetImageTask(FragmentHibernation fragmentHibernation) {
            this.hibernationReference = new WeakReference<>(fragmentHibernation);
        }

        public void setAdvertisement(Advertisement advertisement) {
            this.advertisement = advertisement;
        }

        @Override
        protected void onPreExecute() {
            if (BITMAP_INSTANCE != null) {
                BITMAP_INSTANCE.recycle();
            }
            BITMAP_INSTANCE = null;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            
            if (this.hibernationReference.get() == null) {
                return false;
            }
            
            String fileUrl = params[0];
            // With no context there is no cache directory, so the image is decoded directly from
            // the URL.
            if (hibernationReference.get().getContext() == null) {
                getBitmap(fileUrl, hibernationReference.get());
                return true;
            }

            String fileName = params[1];
            File bitmapFile = new File(hibernationReference.get().getContext().getExternalCacheDir(), fileName);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(bitmapFile);
                Log.d(TAG, "FOUND IMAGE " + fileName);
            } catch (FileNotFoundException e) {
                Log.d(TAG, "FileNotFound " + fileName);//file not exists, then download
                // The download bypasses the cache when there is no cache directory or its free
                // space is below CacheUtils.REMAIN_IN_MB.
                if (hibernationReference.get().getContext() == null || hibernationReference.get().getContext().getExternalCacheDir() == null || CacheUtils.megabytesAvailable(hibernationReference.get().getContext().getExternalCacheDir()) < CacheUtils.REMAIN_IN_MB) {
                    getBitmap(fileUrl, hibernationReference.get());
                    return true;
                }
                try {
                    URL requestUrl = new URL(fileUrl);
                    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod(HTTPMethod.GET);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.connect();

                    // On a non-200 reply the stream stays null, the decode below yields null and
                    // onPostExecute drops the ad from the playlist.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        CacheUtils.copyInputStreamToFile(connection.getInputStream(), bitmapFile);
                        fileInputStream = new FileInputStream(bitmapFile);
                    } else {
                        bitmapFile.deleteOnExit();
                    }

                    if (connection.getInputStream() != null) {
                        connection.getInputStream().close();
                    }

                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            
            // First pass reads only the dimensions. The sample size is chosen for the fragment's
            // view size, and the second pass decodes at RGB_565. For example a sample size of 2
            // turns 3840x2160 into 1920x1080, which takes about 4 MB at two bytes per pixel.
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);
                options.inSampleSize = BitmapUtil.calculateInSampleSize(options, hibernationReference.get().layoutView.getWidth(), hibernationReference.get().layoutView.getHeight());
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                BITMAP_INSTANCE = fileInputStream != null ? BitmapFactory.decodeStream(fileInputStream, null, options) : null;
            } catch (Exception e) {
                e.printStackTrace();
                // If the sized decode throws, BitmapUtil decodes the same stream without those
                // options.
                BITMAP_INSTANCE = BitmapUtil.decodeStream(fileInputStream);
            } finally {
                // The file stream is closed on every path, whether the decode succeeded or failed.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Always true; success or failure is carried by whether BITMAP_INSTANCE is null.
            return true;
        }

        /**
         * Decodes the HTTP response directly at RGB_565 without writing it to the cache. Errors
         * are only printed and leave BITMAP_INSTANCE null, so the ad is dropped.
         */
        private void getBitmap(String fileUrl, FragmentHibernation fragmentHibernation) {
            try {
                URL requestUrl = new URL(fileUrl);
                HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod(HTTPMethod.GET);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.connect();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, fragmentHibernation.layoutView.getWidth(), fragmentHibernation.layoutView.getHeight());
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inDither = true;
                        BITMAP_INSTANCE = BitmapFactory.decodeStream(connection.getInputStream(), null, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BITMAP_INSTANCE = BitmapUtil.decodeStream(connection.getInputStream());
                    } finally {
                        if (connection.getInputStream() != null) {
                            connection.getInputStream().close();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the bitmap tagged with the ad id and schedules its end; a missing bitmap removes
         * the ad from the playlist and moves on.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            
            if (this.hibernationReference.get() == null) {
                return;
            }
            
            if (BITMAP_INSTANCE != null) {

                try {
                    RelativeLayout.LayoutParams pageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

                    ImageView imageView = new ImageView(this.hibernationReference.get().getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setTag(advertisement.getId());
                    imageView.setLayoutParams(pageParam);
                    imageView.setImageBitmap(BITMAP_INSTANCE);

                    this.hibernationReference.get().advLayout.removeAllViewsInLayout();
                    this.hibernationReference.get().advLayout.addView(imageView);
                    // duration is given in seconds
                    int delayTime = advertisement.getDuration() != null ? advertisement.getDuration().intValue() * 1000 : 10000;
                    // After the delay the runnable recycles this bitmap, empties the ad area and
                    // advances. For example a duration of 15 gives 15000 ms, and a missing
                    // duration gives 10 seconds.
                    this.hibernationReference.get().displayPhotoHandler.postDelayed(new DelayImageRunnable(
                            this.hibernationReference.get(), imageView, BITMAP_INSTANCE, advertisement
                    ), delayTime);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The ad is removed before nextView runs, so its id is no longer found and
                // rotation restarts at the first item. For example with [A, B, C], if B fails the
                // list becomes [A, C] and A is shown next.
                this.hibernationReference.get().advertisements.remove(this.advertisement);
                this.hibernationReference.get().advLayout.removeAllViewsInLayout();
                this.hibernationReference.get().nextView(this.advertisement.getId());
            }
        }
    }

    /**
     * Ends one image ad. It frees the bitmap, clears the ImageView and hints a garbage collection,
     * then empties the ad area and asks nextView for the following item. Everything is held
     * weakly, so nothing runs for objects already collected.
     */
    private static class DelayImageRunnable implements Runnable {

        private WeakReference<FragmentHibernation> hPresenter;
        private WeakReference<ImageView> wImageView;
        private WeakReference<Bitmap> wBITMAP_INSTANCE;
        private WeakReference<Advertisement> wAdvertisement;
        
        DelayImageRunnable(FragmentHibernation presenter, ImageView imageView, Bitmap bitmap, Advertisement advertisement) {
            hPresenter = new WeakReference<>(presenter);
            wImageView = new WeakReference<>(imageView);
            wBITMAP_INSTANCE = new WeakReference<>(bitmap);
            wAdvertisement = new WeakReference<>(advertisement);
        }

        @Override
        public void run() {
            try {
                if (wBITMAP_INSTANCE.get() != null) {
                    wBITMAP_INSTANCE.get().recycle();
                    wBITMAP_INSTANCE.clear();
                }

                if (wImageView.get() != null) {
                    wImageView.get().setImageResource(0);
                    wImageView.get().setImageBitmap(null);
                    wImageView.get().setImageDrawable(null);
                    wImageView.get().getResources().flushLayoutCache();
                    wImageView.get().destroyDrawingCache();
                } 
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                System.gc();
            }

            // Rotation continues only while both the fragment and the ad object are still
            // reachable.
            if (hPresenter.get() != null) {
                hPresenter.get().advLayout.removeAllViewsInLayout();
                if (wAdvertisement.get() != null) {
                    hPresenter.get().nextView(wAdvertisement.get().getId());
                }
            }
        }

    }

    /**
     * Resolves a video ad to a playable Uri. It prefers the file cached under the ad's file name,
     * then a download into that cache, and otherwise the remote URL if the server answers 200.
     * Null means the ad is dropped.
     */
    private static class GetVideoTask extends AsyncTask<String, Void, Uri> {

        private Advertisement advertisement;
        private WeakReference<FragmentHibernation> hibernationReference;
        
        GetVideoTask(FragmentHibernation fragmentHibernation) {
            this.hibernationReference = new WeakReference<>(fragmentHibernation);
        }

        public void setAdvertisement(Advertisement advertisement) {
            this.advertisement = advertisement;
        }

        @Override
        protected Uri doInBackground(String... params) {
            
            if (this.hibernationReference.get() == null) {
                return null;
            }
            
            String fileUrl = params[0];
            if (this.hibernationReference.get().getContext() == null) {
                // Issues a GET only to read the status code, disconnects at once and returns the
                // original URL for the VideoView to stream. Any exception gives null.
                return getUri(fileUrl);
            }

            String fileName = params[1];
            File videoFile = new File(this.hibernationReference.get().getContext().getExternalCacheDir(), fileName);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(videoFile);
                Log.d(TAG, "FOUND VIDEO " + fileName);
            } catch (FileNotFoundException e) {
                Log.d(TAG, "VideoNotFound " + fileName);//file not exists, then download
                if (this.hibernationReference.get().getContext() == null || this.hibernationReference.get().getContext().getExternalCacheDir() == null || CacheUtils.megabytesAvailable(this.hibernationReference.get().getContext().getExternalCacheDir()) < CacheUtils.REMAIN_IN_MB) {
                    videoFile.deleteOnExit();
                    return getUri(fileUrl);
                }
                try {
                    URL requestUrl = new URL(fileUrl);
                    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod(HTTPMethod.GET);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.connect();

                    // A 200 reply is copied into the cache file; any other code sets videoFile to
                    // null, so no Uri is returned.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        CacheUtils.copyInputStreamToFile(connection.getInputStream(), videoFile);
                    } else {
                        videoFile.deleteOnExit();
                        videoFile = null;
                    }

                    if (connection.getInputStream() != null) {
                        connection.getInputStream().close();
                    }
                } catch (IOException ie) {
                    videoFile.deleteOnExit();
                    ie.printStackTrace();
                    videoFile = null;
                }
            }
            // The Uri is built from the cache file's absolute path.
            Uri videoUri = videoFile != null ? Uri.parse(videoFile.getAbsolutePath()) : null;
            // The stream was opened only to test whether the cached file exists, and is closed
            // without being read.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return videoUri;
        }

        private Uri getUri(String fileUrl) {
            try {
                URL requestUrl = new URL(fileUrl);
                HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod(HTTPMethod.GET);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.connect();

                int responseCode = connection.getResponseCode();
                connection.disconnect();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return Uri.parse(fileUrl);
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Plays the video centered in the ad area. When playback finishes, the player is stopped
         * and released and the next ad is requested. On a playback error or any setup exception,
         * the ad is removed and the next one is requested.
         */
        @Override
        protected void onPostExecute(Uri uri) {
            
            if (this.hibernationReference.get() == null) {
                return;
            }
            
            try {
                if (uri != null) {
                    final FragmentHibernation hibernation = this.hibernationReference.get();
                    RelativeLayout.LayoutParams pageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    pageParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

                    final VideoView videoView = new VideoView(hibernation.getContext());
                    videoView.setTag(advertisement.getId());
                    videoView.setVideoURI(uri);
                    hibernation.advLayout.removeAllViewsInLayout();
                    hibernation.advLayout.addView(videoView);
                    videoView.start();

                    videoView.setOnCompletionListener(mp -> {
                        try {
                            videoView.stopPlayback();
                            videoView.clearAnimation();
                            videoView.suspend();
                            videoView.setVideoURI(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hibernation.nextView(this.advertisement.getId());
                    });
                    
                    // Returning true marks the error as handled, so VideoView neither shows its
                    // own error dialog nor calls the completion listener, and nextView runs once.
                    videoView.setOnErrorListener((mp, what, extra) -> {
                        hibernation.advertisements.remove(this.advertisement);
                        hibernation.advLayout.removeAllViewsInLayout();
                        hibernation.nextView(this.advertisement.getId());
                        cancel(false);
                        return true;
                    });
                    
                } else {
                    this.hibernationReference.get().advertisements.remove(this.advertisement);
                    this.hibernationReference.get().advLayout.removeAllViewsInLayout();
                    this.hibernationReference.get().nextView(this.advertisement.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.hibernationReference.get().advertisements.remove(this.advertisement);
                this.hibernationReference.get().advLayout.removeAllViewsInLayout();
                this.hibernationReference.get().nextView(this.advertisement.getId());
            }
        }
    }

    /**
     * Finds the position of currentId and plays the item after it, wrapping to the start. For
     * example with [A, B, C], current C gives index 2, which is not below 2, so A plays; an id not
     * in the list leaves index at the size and also gives A.
     */
    private void nextView(Long currentId) {
        
        if (advertisements.size() == 0) {
            displayImageOffline();
            return;
        }
        
        int index = 0;
        for (Advertisement ads : advertisements) {
            if (Objects.equals(ads.getId(), currentId)) {
                break;
            }
            index++;
        }
        Advertisement nextItem;
        if (index < advertisements.size() - 1) {
            nextItem = advertisements.get(index + 1);
        } else {
            nextItem = advertisements.get(0);
        }

        // Only IMAGE and VIDEO items are played; any other type ends the rotation at this point.
        if (nextItem.getAdvertisementType().equals(AdvertisementType.IMAGE)) {
            initImageView(nextItem);
        } else if (nextItem.getAdvertisementType().equals(AdvertisementType.VIDEO)) {
            initVideo(nextItem);
        }
    }

    /**
     * Appends keypad digits to the phone field from a queued message instead of inside the click.
     * It is bound to the looper of the thread that builds it and holds the field and the fragment
     * weakly.
     */
    private static class MyCustomizeHandler extends Handler {

        private WeakReference<EditText> edtPhoneReference;
        private WeakReference<FragmentHibernation> hiberReference;
        
        public MyCustomizeHandler(EditText editText, FragmentHibernation fragmentHibernation) {
            super(Looper.myLooper());
            edtPhoneReference = new WeakReference<>(editText);
            hiberReference = new WeakReference<>(fragmentHibernation);
        }

        /**
         * Queues the digit and restarts the inactivity timer directly; nothing happens once the
         * fragment or its context is gone.
         */
        final void sendMessage(String numString) {
            FragmentHibernation hibernation = hiberReference.get();
            if (hibernation != null && hibernation.getContext() != null) {
                Message message = Message.obtain();
                message.obj = numString;
                sendMessage(message);
                hibernation.reserveTimer();
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            String num = String.valueOf(msg.obj);
            if (edtPhoneReference != null && edtPhoneReference.get() != null) {
                // Digits always go at the end of the text, whatever the cursor position; the new
                // text triggers the field's watcher, which reformats it.
                edtPhoneReference.get().setText(edtPhoneReference.get().getText() + num);
                edtPhoneReference.get().setSelection(edtPhoneReference.get().getText().toString().length());
                edtPhoneReference.get().requestFocus();
            }
        }
    }

    /**
     * Closes the keypad and terms dialogs and hides processing. The appointment confirmation and
     * the announcement are left open; onDestroy dismisses the announcement itself.
     */
    public void closeTimerAndAllDialog() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }

        if (termsDialog != null && termsDialog.isShowing()) {
            termsDialog.dismiss();
        }

        hideProcessing();
    }

    /**
     * Heights are zero with weights 5, 2.5 and 2.5, so the ad takes half of the space left after
     * the dash lines and each extra panel a quarter. For example 1000 px of free height gives 500,
     * 250 and 250.
     */
    public void splitScreenAdv() {
        LinearLayout.LayoutParams advParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0f);
        advLayout.setLayoutParams(advParam);

        LinearLayout.LayoutParams screenOneLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.5f);
        expandScreenOne.setLayoutParams(screenOneLp);
        LinearLayout.LayoutParams screenTwoLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.5f);
        expandScreenTwo.setLayoutParams(screenTwoLp);

        dashLineOne.setVisibility(View.VISIBLE);
        dashLineTwo.setVisibility(View.VISIBLE);
        dashLineThree.setVisibility(View.VISIBLE);
        dashLineFour.setVisibility(View.VISIBLE);
    }

    /**
     * With weights 1, 0 and 0 and the dash lines gone, the ad area takes all the height.
     */
    public void fullScreenAdv() {
        LinearLayout.LayoutParams advParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        advLayout.setLayoutParams(advParam);
        LinearLayout.LayoutParams screenOneLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.0f);
        expandScreenOne.setLayoutParams(screenOneLp);
        LinearLayout.LayoutParams screenTwoLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.0f);
        expandScreenTwo.setLayoutParams(screenTwoLp);

        dashLineOne.setVisibility(View.GONE);
        dashLineTwo.setVisibility(View.GONE);
        dashLineThree.setVisibility(View.GONE);
        dashLineFour.setVisibility(View.GONE);
    }

    /**
     * Removes pending callbacks so queued work, such as the next ad, the error-row hide, digit
     * appends and the announcement close, does not run after destruction. Then it closes the
     * announcement, the timer and the dialogs.
     */
    @Override
    public void onDestroy() {
        
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        
        if (displayPhotoHandler != null) {
            displayPhotoHandler.removeCallbacksAndMessages(null);
            displayPhotoHandler = null;
        }

        if (displayErrorHandler != null) {
            displayErrorHandler.removeCallbacksAndMessages(null);
            displayErrorHandler = null;
        }
        
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        completeOrderHandler.removeCallbacksAndMessages(null);
        if (announcementDialog != null && announcementDialog.isShowing()) {
            announcementDialog.dismiss();
        }
        closeTimerAndAllDialog();
        super.onDestroy();
    }
    
    private void saveOrder() {
        doSave();
    }

    /**
     * Needs ORDER_INFO and CUST_INFO from GetCustomerInfoTask. Empty phone and names get
     * placeholders, the birthday is cleared and the customer is marked NEW and ACTIVATED for this
     * POS. A new order becomes a walk-in with an empty time, while an APPT status becomes WI and
     * the type is kept. It starts CreateOrderTask.
     */
    private void doSave() {
        if (TextUtils.isEmpty(CUST_INFO.getPhone())) {
            CUST_INFO.setPhone("XXXXXXXXXX");
        }
        if (TextUtils.isEmpty(CUST_INFO.getFirstName())) {
            CUST_INFO.setFirstName("Unk");
        }
        if (TextUtils.isEmpty(CUST_INFO.getLastName())) {
            CUST_INFO.setLastName("Unk");
        }
        CUST_INFO.setBirthday(null);

        if (CUST_INFO.getId() == null) {
            CUST_INFO.setCreatedDate(new Date());
        }
        CUST_INFO.setClassification(Classification.NEW);
        CUST_INFO.setLastModifiedDate(new Date());
        CUST_INFO.setStatus(UserStatus.ACTIVATED);
        CUST_INFO.setPosId(mDatabase.getStation().getPosId());
        ORDER_INFO.setCustomer(CUST_INFO);

        if (ORDER_INFO.getId() == null) { // Order Create -> WI
            ORDER_INFO.setStatus(OrderStatus.WI);
            ORDER_INFO.setType(OrderType.WI);
            ORDER_INFO.setTime("");
        } else {
            if (ORDER_INFO.getStatus() == OrderStatus.APPT) {
                ORDER_INFO.setStatus(OrderStatus.WI);
            }
        }
        ORDER_INFO.setOrderDate(new Date());
        ORDER_INFO.setWiTime(new Date());

        // A random tech is assigned only when the order has none and the random tech has an id.
        if (ORDER_INFO.getTech() == null) {
            Tech randomTech = mDatabase.getTechModel().getRandomTech();
            if (randomTech != null && randomTech.getId() != null) {
                ORDER_INFO.setTech(randomTech);
            }
        }
        ORDER_INFO.setCreatedDate(new Date());
        ORDER_INFO.setLastModifiedDate(new Date());
        ORDER_INFO.setRemarks("Direct checkin");
        ORDER_INFO.setInterest("");
        ORDER_INFO.setPosId(mDatabase.getStation().getPosId());

        // A new order, or one without a uuid, gets a fresh random uuid, so each save of a new
        // order passes the duplicate check in CreateOrderTask.
        if (ORDER_INFO.getId() == null || ORDER_INFO.getUuid() == null || (ORDER_INFO.getUuid() != null && ORDER_INFO.getUuid().length() == 0)) {
            ORDER_INFO.setUuid(UUID.randomUUID().toString());
        }

        mDatabase.getGeneralSettingModel().getRegisterSettingDto();

        CreateOrderTask task = new CreateOrderTask(this);
        task.execute();
    }

    /**
     * Stores the order off the main thread. The result is TRUE when stored, FALSE on an exception
     * or when the fragment is gone, and null when the uuid was already submitted. Afterwards it
     * clears the sync flag and shows the announcement or an error.
     */
    private static class CreateOrderTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<FragmentHibernation> hibernationReference;

        CreateOrderTask(FragmentHibernation presenter) {
            hibernationReference = new WeakReference<>(presenter);
        }

        @Override
        protected void onPreExecute() {
            FragmentHibernation presenter = hibernationReference.get();
            if (presenter == null) return;
            presenter.showProcessing();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            
            FragmentHibernation presenter = hibernationReference.get();
            if (presenter == null) {
                return false;
            }
            
            try {
                // Only ids above zero are updated; a null or non-positive id goes to create.
                if (presenter.ORDER_INFO.getId() != null && presenter.ORDER_INFO.getId() > 0) {
                    presenter.ORDER_INFO = presenter.mDatabase.getOrderModel().updateOrder(presenter.ORDER_INFO);
                } else {
                    if (presenter.orderTransMap.containsKey(presenter.ORDER_INFO.getUuid())) {
                        Log.i(TAG, "DUP FOR " + presenter.ORDER_INFO.toString());
                        return null;
                    } else {
                        // The uuid is recorded before createOrder runs, so it stays recorded even
                        // if the create throws.
                        presenter.orderTransMap.put(presenter.ORDER_INFO.getUuid(), true);
                        presenter.ORDER_INFO = presenter.mDatabase.getOrderModel().createOrder(presenter.ORDER_INFO);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            
            FragmentHibernation presenter = hibernationReference.get();
            if (presenter == null) return;
            
            presenter.hideProcessing();
            // A duplicate shows neither an announcement nor an error; it only hides processing and
            // clears the flag.
            if (aBoolean == null) {
                presenter.sync.set(false);
                return;
            }
            
            presenter.sync.set(false);
            if (Objects.equals(aBoolean, Boolean.TRUE)) {

                if (presenter.announcementDialog != null && presenter.announcementDialog.isShowing()) {
                    presenter.announcementDialog.dismiss();
                }

                TextView headerView = new TextView(presenter.getContext());
                headerView.setText(presenter.getContext().getString(R.string.announcement));
                headerView.setPadding(20, 20, 20, 20);
                headerView.setTextColor(Color.WHITE);
                headerView.setCompoundDrawablePadding(30);
                headerView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
                headerView.setTextSize(18f);

                // The announcement duration is set in seconds; for example 8 gives 8000 ms, and a
                // missing value gives 5000 ms.
                int announcementDuration = presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() != null ? (presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() * 1000) : 5000;

                // The tech is looked up again by nickname so the busy state and estimate are
                // current.
                Tech tech = presenter.ORDER_INFO.getTech() != null ? presenter.mDatabase.getTechModel().findTechByNick(presenter.ORDER_INFO.getTech().getNickName()) : null;
                // Template choice: an order with APPT status and type gets appointmentSalon. A
                // named tech other than RANDOM gets availableTech when free, busyUnknown when busy
                // with no estimate and busyAvailEst when busy with one. No tech or RANDOM gets
                // busyUnknown.
                String announce = (presenter.ORDER_INFO.getStatus() == OrderStatus.APPT && presenter.ORDER_INFO.getType() == OrderType.APPT) ? presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAppointmentSalon() :
                        (tech != null && !tech.getNickName().equalsIgnoreCase("RANDOM") ?
                                (!tech.getBusy() ? presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAvailableTech() :
                                        (tech.getEstTimeAvailable() == null ? presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown() :
                                                presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyAvailEst())) :
                                presenter.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown());
                // Template rows are pipe separated and fill up to three rows in order; any further
                // rows are ignored.
                String[] messageRows = announce.split("[|]");
                LinearLayout layout = (LinearLayout) LayoutInflater.from(presenter.getContext()).inflate(R.layout.register_announcement, null);
                TextView firstRow = (TextView) layout.findViewById(R.id.firstRow);
                TextView secondRow = (TextView) layout.findViewById(R.id.secondRow);
                TextView thirdRow = (TextView) layout.findViewById(R.id.thirdRow);
                TextView thirdRowEnd = (TextView) layout.findViewById(R.id.thirdRowEnd);
                TextView remainsTime = layout.findViewById(R.id.remainsTime);
                if (messageRows.length > 0) {
                    firstRow.setText(messageRows[0]);
                }
                if (messageRows.length > 1) {
                    secondRow.setText(messageRows[1]);
                }
                if (messageRows.length > 2) {
                    String remainText = messageRows[2];
                    // The placeholder becomes a dash and the row is split on dashes: the text
                    // before goes to thirdRow, the text after to thirdRowEnd and the minutes to
                    // remainsTime. Any other dash in the row also splits it.
                    if (remainText.contains("[#remain_time]")) {
                        remainText = remainText.replace("[#remain_time]", "-");
                        String[] split = remainText.split("-");
                        long timeEst = 10000;
                        if (tech != null && tech.getEstTimeAvailable() != null) {
                            timeEst = tech.getEstTimeAvailable().getTime() - new Date().getTime();
                        }
                        // Whole minutes plus one, truncated toward zero. For example 450000 ms
                        // gives 8 and the 10000 ms default gives 1, while an estimate 90000 ms in
                        // the past gives 0, which is shown as 1.
                        int remains = (int) ((timeEst / 1000) / 60) + 1;
                        remainsTime.setText(remains < 1 ? "1" : remains + "");
                        thirdRow.setText(split[0]);
                        if (split.length > 1) {
                            thirdRowEnd.setText(split[1]);
                        }
                    } else {
                        thirdRow.setText(remainText);
                    }

                }
                // The announcement closes itself after announcementDuration through
                // CloseAnnouncementRunnable. It cannot be dismissed by touching outside.
                presenter.announcementDialog = new AlertDialog.Builder(new ContextThemeWrapper(presenter.getContext(), android.R.style.Theme_Dialog)).setCustomTitle(headerView).setView(layout).create();
                presenter.announcementDialog.getWindow().setGravity(Gravity.CENTER);
                presenter.announcementDialog.setCanceledOnTouchOutside(false);
                presenter.announcementDialog.show();

                presenter.announcementDialog.getWindow().setLayout(900, LinearLayout.LayoutParams.WRAP_CONTENT);

                // A fresh handler is created for each announcement; the close runnable dismisses
                // whatever dialog the field holds when it fires.
                presenter.completeOrderHandler = new Handler();
                presenter.completeOrderHandler.postDelayed(new CloseAnnouncementRunnable(presenter), announcementDuration);

            } else {
                presenter.requiredFieldInForm("CANNOT Save Appointment!");
            }
        }
    }

    /**
     * Closes the announcement dialog the fragment holds at the moment it runs, if that dialog is
     * still showing.
     */
    private static class CloseAnnouncementRunnable implements Runnable {

        private WeakReference<FragmentHibernation> hibernationReference;
        
        CloseAnnouncementRunnable(FragmentHibernation presenter) {
            hibernationReference = new WeakReference<>(presenter);
        }

        public void run() {
            if (hibernationReference.get().announcementDialog != null && hibernationReference.get().announcementDialog.isShowing()) {
                hibernationReference.get().announcementDialog.dismiss();
            }
        }
    }
}
