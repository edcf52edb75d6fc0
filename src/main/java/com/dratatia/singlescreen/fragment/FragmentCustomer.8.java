package com.dratatia.singlescreen.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.model.TimeRange;
import com.dratatia.singlescreen.util.LocalDatabase;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FragmentCustomer extends AbstractFragment {
	private static final String TAG = FragmentCustomer.class.getSimpleName();

	public final LocalDatabase mDatabase = LocalDatabase.getInstance();

	boolean isTimeShowingDialog = false;
	boolean isChangedPhone = false;

	private Customer CUST_INFO;
	private Order ORDER_INFO;

	private AlertDialog confirmCancelAlertDialog;
	private AlertDialog errorDialog;
	private List<Tech> selectedTechs;

	EditText edtMobile;
	TimeApptAdapter timeApptAdapter;
	TimeApptAdapter timeApptAdapterBelow;
	private EditText edtDate;
	private LinearLayout layoutShowContent;
	private List<Order> currentAppt = new ArrayList<>();
	private Handler completeOrderHandler = new Handler();
	private ConcurrentHashMap<String, Boolean> orderTransMap = new ConcurrentHashMap<>();

	public static class GetApptForTechByDate extends AsyncTask<Void, Void, List<Order>> {
		private WeakReference<FragmentCustomer> customerReference;
		String date;

		GetApptForTechByDate(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
			// Only the first selected tech is queried; selectedTechs must be non-empty before
			// execute.
			techId = context.selectedTechs.get(0).getId();
		}

		public void setDate(String date) {
			this.date = date;
		}

		Long techId;

		@Override
		protected List<Order> doInBackground(Void... voids) {
			// The fragment is held weakly so a destroyed fragment is not kept alive; each callback
			// returns early once it has been collected.
			if (customerReference.get() == null) {
				return null;
			}
			return customerReference.get().mDatabase.getOrderModel().getAppointmentForTechByDate(techId, date);
		}

		@Override
		protected void onPostExecute(List<Order> order) {
			if (order == null) {
				return;
			}
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// Both adapters get the same exclusion list so the two time grids stay consistent.
			if (context.timeApptAdapter != null && context.timeApptAdapterBelow != null) {
				List<String> excludeTime = new ArrayList<>();
				for (Order appt : order) {
					// The current customer's own appointments are not excluded, so the customer
					// can keep or move their existing slot.
					if (context.CUST_INFO != null && context.CUST_INFO.getId() != null
							&& Objects.equals(context.CUST_INFO.getId(), appt.getCustomer().getId())) {
						continue;
					}
					excludeTime.add(appt.getTime());
				}
				// On today's date, times that have already passed are excluded as well.
				excludeTime.addAll(new TimeRange().getExcludeTimeIfDateIsToday(date));
				context.timeApptAdapter.setLstExcludedTime(excludeTime);
				context.timeApptAdapter.notifyDataSetChanged();
				context.timeApptAdapterBelow.setLstExcludedTime(excludeTime);
				context.timeApptAdapterBelow.notifyDataSetChanged();
			}
			context.hideProcessing();
			cancel(true);
		}
	}

	private static class HttpRequestGetApptByTech extends AsyncTask<Long, Void, List<Order>> {
		private WeakReference<FragmentCustomer> customerReference;

		HttpRequestGetApptByTech(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected List<Order> doInBackground(Long... techId) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			Long id = techId[0];
			// The order model needs the current auth token set before the request.
			context.mDatabase.getOrderModel().setTokenInfo(context.mDatabase.getAuthTokenInfo());
			return context.mDatabase.getOrderModel().getAppointmentForTech(id);
		}

		@Override
		protected void onPostExecute(List<Order> appts) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// A failed request leaves the previous currentAppt in place instead of clearing it.
			if (appts != null) {
				context.currentAppt = appts;
			}
			View layout_appt = LayoutInflater.from(context.getContext()).inflate(R.layout.cust_presentation_layout_appt, null);
			// Render appointments only for a specific (non-random) tech
			if (context.selectedTechs != null && !context.selectedTechs.isEmpty() && !context.selectedTechs.get(0).getNickName().equals("RANDOM")) {
				context.renderAppointment(layout_appt);
			}
			context.layoutShowContent.addView(layout_appt, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			));

			// Set when a time dialog was requested before the appointments were loaded; the dialog
			// opens once with that date's APPT orders and the flag is cleared. appts must be
			// non-null on this path.
			if (context.isTimeShowingDialog) {
				List<Order> lstExclETime = new ArrayList<>();
				String dateSelected = context.edtDate.getText().toString();
				// Must match the MM/dd/yyyy text in edtDate for the case-insensitive comparison to
				// find same-day appointments.
				@SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
				for (Order appt : appts) {
					String date1 = simpleDateFormat.format(appt.getDate());
					if (appt.getStatus().equals(OrderStatus.APPT) && dateSelected.equalsIgnoreCase(date1)) {
						lstExclETime.add(appt);
					}
				}
				context.renderDialogTime(dateSelected, lstExclETime);
				context.isTimeShowingDialog = false;
			}
			context.hideProcessing();
		}
	}

	private static class GetCustomerInfoTask extends AsyncTask<String, Void, Customer> {
		private WeakReference<FragmentCustomer> customerReference;

		GetCustomerInfoTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Customer doInBackground(String... mobiles) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			try {
				String phone = mobiles[0];
				return context.mDatabase.getCustomerModel().getCustomerByPhone(phone, context.mDatabase.getStation().getPosId());
			} catch (Exception e) {
				Log.e(TAG, "GetInfoCustomerTask ERROR = " + e.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(Customer result) {
			FragmentCustomer custPresenter = customerReference.get();
			if (custPresenter == null) {
				return;
			}
			// Saving proceeds when no customer has the phone, or when the one found is the current
			// customer; only a different customer owning the number blocks the save. CUST_INFO
			// must be non-null here.
			if (result == null || result.getId() == null || Objects.equals(result.getId(), custPresenter.CUST_INFO.getId())) {
				custPresenter.saveOrder();
			} else {
				custPresenter.hideProcessing();
				custPresenter.errorDialog = new AlertDialog.Builder(custPresenter.getContext())
						.setTitle(custPresenter.getString(R.string.warning))
						.setMessage("New phone number entered does EXISTED.\nPlease enter a different phone number.")
						.setCancelable(false)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								custPresenter.clickToBtnPersonalInfo();
								custPresenter.edtMobile.requestFocus();
								custPresenter.edtMobile.setSelection(custPresenter.edtMobile.getText().length());
								custPresenter.resetDelayTimeAsyncTask();
							}
						})
						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								custPresenter.resetDelayTimeAsyncTask();
							}
						})
						.show();
				custPresenter.resetDelayTimeAsyncTask();
			}
		}
	}

	private static class GetInfoCustomerTask extends AsyncTask<String, Void, Customer> {
		private WeakReference<FragmentCustomer> customerReference;

		GetInfoCustomerTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Customer doInBackground(String... mobiles) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			try {
				String phone = mobiles[0];
				return context.mDatabase.getCustomerModel().getCustomerByPhone(phone, context.mDatabase.getStation().getPosId());
			}
			catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Customer result) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// Same rule as GetCustomerInfoTask: a different existing customer with this phone
			// stops the save, otherwise the order is saved.
			if (result != null && result.getId() != null && !Objects.equals(result.getId(), context.CUST_INFO.getId())) {
				context.hideProcessing();
				if (context.confirmCancelAlertDialog != null && context.confirmCancelAlertDialog.isShowing()) {
					context.confirmCancelAlertDialog.dismiss();
				}
				// Title
				TextView titleDialog = new TextView(context.getContext());
				titleDialog.setText(context.getContext().getString(R.string.warning));
				titleDialog.setPadding(60, 20, 20, 20);
				titleDialog.setGravity(Gravity.CENTER_VERTICAL);
				titleDialog.setTextColor(Color.WHITE);
				titleDialog.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
				titleDialog.setTextSize(18);

				// Content
				TextView txtMessage = new TextView(context.getContext());
				txtMessage.setText("New phone number entered does EXISTED.\nPlease enter a different phone number.");
				txtMessage.setPadding(20, 20, 20, 20);
				txtMessage.setTextColor(Color.WHITE);
				txtMessage.setTextSize(16);
				txtMessage.setGravity(Gravity.CENTER);
				txtMessage.setLineSpacing(2.0f, 1.5f);

				context.confirmCancelAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context.getContext(), android.R.style.Theme_Dialog))
						.setCustomTitle(titleDialog)
						.setView(txtMessage)
						.setCancelable(false)
						.setPositiveButton("YES", (dialog, which) -> {
							context.edtMobile.setEnabled(true);
							context.edtMobile.setSelection(context.edtMobile.getText().toString().length());
							context.edtMobile.requestFocus();
							context.isChangedPhone = true;
							context.resetDelayTimeAsyncTask();
						})
						.setNegativeButton("NO", (dialog, which) -> {
							context.resetDelayTimeAsyncTask();
						})
						.create();
				context.confirmCancelAlertDialog.getWindow().setGravity(Gravity.CENTER);
				context.confirmCancelAlertDialog.setCanceledOnTouchOutside(true);
				context.confirmCancelAlertDialog.show();
				// The layout is set after show(), because the dialog window is sized only once it
				// is displayed.
				context.confirmCancelAlertDialog.getWindow().setLayout(900, ActionBar.LayoutParams.WRAP_CONTENT);
				context.resetDelayTimeAsyncTask();
			} else {
				context.saveOrder();
			}
			cancel(true);
		}


	}


	private static class CreateOrderRunnable implements Runnable {
		private WeakReference<FragmentCustomer> customerReference;

		CreateOrderRunnable(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		public void run() {
			if (customerReference.get() != null) {
				customerReference.get().displayHibernationScreen();
			}
		}
	}

	private static class CreateOrderTask extends AsyncTask<Void, Void, Boolean> {
		private WeakReference<FragmentCustomer> customerReference;

		CreateOrderTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			try {
				FragmentCustomer context = customerReference.get();
				if (context == null) {
					return false;
				}
				// Case UPDATE
				if (context.ORDER_INFO.getId() != null && context.ORDER_INFO.getId() > 0L) {
					context.ORDER_INFO = context.mDatabase.getOrderModel().updateOrder(context.ORDER_INFO);
				} else {
					// Case CREATE
					if (context.orderTransMap.containsKey(context.ORDER_INFO.getUuid())) {
						Log.i(TAG, "DUP FOR " + context.ORDER_INFO.toString());
						// A null result is distinct from false: it marks a duplicate create for a
						// UUID already submitted, so onPostExecute only releases sync and shows
						// neither the announcement nor the error form.
						return null;
					}
					context.orderTransMap.put(context.ORDER_INFO.getUuid(), true);
					context.ORDER_INFO = context.mDatabase.getOrderModel().createOrder(context.ORDER_INFO);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@SuppressLint("DefaultLocale")
		@Override
		protected void onPostExecute(Boolean result) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.hideProcessing();
			if (result == null) {
				context.sync.set(false);
				return;
			}
			// sync is released on every path that reaches here, so another save can start.
			context.sync.set(false);
			if (Objects.equals(result, Boolean.TRUE)) {
				if (context.confirmCancelAlertDialog != null && context.confirmCancelAlertDialog.isShowing()) {
					context.confirmCancelAlertDialog.dismiss();
				}

				TextView titleDialog = new TextView(context.getContext());
				titleDialog.setText(context.getContext().getString(R.string.announcement));
				titleDialog.setPadding(20, 20, 20, 20);
				titleDialog.setTextColor(Color.WHITE);
				titleDialog.setCompoundDrawablePadding(30);
				titleDialog.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
				titleDialog.setTextSize(18);

				// Default display time of 5 s; a configured duration is in seconds and is
				// converted to milliseconds.
				int time = 5000;
				if (context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() != null) {
					time = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() * 1000;
				}
				String temp;
				Tech tempTech = context.mDatabase.getTechModel().findTechByNick(context.ORDER_INFO.getTech().getNickName());
				// The message depends on the order: an appointment gets the salon appointment
				// text; a walk-in with a specific tech gets the available, busy-with-estimate or
				// busy-unknown text; a RANDOM or unknown tech gets busy-unknown.
				if (context.ORDER_INFO.getStatus() == OrderStatus.APPT && context.ORDER_INFO.getType() == OrderType.APPT) {
					temp = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAppointmentSalon();
				} else if (tempTech != null && !tempTech.getNickName().equalsIgnoreCase("RANDOM")) {
					if (!tempTech.getBusy()) {
						temp = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAvailableTech();
					} else {
						if (tempTech.getEstTimeAvailable() == null) {
							temp = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown();
						} else {
							temp = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyAvailEst();
						}
					}
				} else {
					temp = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown();
				}
				// The announcement template holds up to three lines separated by "|"; only the
				// first three are shown and any further parts are ignored.
				String[] linesText = temp.split("[|]");
				LinearLayout layout = (LinearLayout) LayoutInflater.from(context.getContext()).inflate(R.layout.register_announcement, null);

				TextView rowFirst = (TextView) layout.findViewById(R.id.firstRow);
				TextView rowSecond = (TextView) layout.findViewById(R.id.secondRow);
				TextView rowThird = (TextView) layout.findViewById(R.id.thirdRow);
				TextView rowThirdEnd = (TextView) layout.findViewById(R.id.thirdRowEnd);
				TextView remainsTime = (TextView) layout.findViewById(R.id.remainsTime);
				if (linesText.length > 0) {
					rowFirst.setText(linesText[0]);
				}
				if (linesText.length > 1) {
					rowSecond.setText(linesText[1]);
				}
				if (linesText.length > 2) {
					// The placeholder is replaced by "-" and the line split on "-", so the text
					// before it goes to rowThird and the text after it to rowThirdEnd; any "-"
					// already in the configured text also splits the line.
					if (linesText[2].contains("[#remain_time]")) {
						String temp2 = linesText[2].replace("[#remain_time]", "-");
						String[] temp3 = temp2.split("-");
						long timeDone = 10000L;
						if (tempTech != null && tempTech.getEstTimeAvailable() != null) {
							timeDone = tempTech.getEstTimeAvailable().getTime() - new Date().getTime();
						}
						// Whole minutes until the tech is free, plus one. Example: 150000 ms gives
						// 2 + 1 = 3. Without an estimate the 10000 ms default gives 0 + 1 = 1; a
						// past estimate gives a value below 1, which is shown as "1".
						int remain = (int) (timeDone / 1000 / 60) + 1;
						remainsTime.setText(remain < 1 ? "1" : remain + "");
						rowThird.setText(temp3[0]);
						if (temp3.length > 1) {
							rowThirdEnd.setText(temp3[1]);
						}
					} else {
						rowThird.setText(linesText[2]);
					}
				}

				context.confirmCancelAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context.getContext(), android.R.style.Theme_Dialog))
						.setCustomTitle(titleDialog)
						.setView(layout)
						.create();
				context.confirmCancelAlertDialog.getWindow().setGravity(Gravity.CENTER);
				context.confirmCancelAlertDialog.setCanceledOnTouchOutside(false);
				context.confirmCancelAlertDialog.show();
				context.confirmCancelAlertDialog.getWindow().setLayout(900, ActionBar.LayoutParams.WRAP_CONTENT);
				// After the announcement has been shown for the duration, the fragment returns to
				// the hibernation screen.
				context.completeOrderHandler = new Handler();
				context.completeOrderHandler.postDelayed(new CreateOrderRunnable(context), time);
			} else {
				context.requiredFieldInForm("CANNOT Save Appointment!");
			}
		}
	}
}
