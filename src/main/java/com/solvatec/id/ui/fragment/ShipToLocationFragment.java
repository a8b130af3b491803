/*
 * Lets the user choose a delivery pickup date and time and then one of their saved shipping
 * addresses, and sends both to the cart screen. Building the view loads the addresses: a refreshed
 * Firebase ID token goes to the address API, and the result fills a RecyclerView. The date picker
 * opens when the page becomes visible or the date row is tapped. Choosing a date opens a custom
 * time dialog, and its Confirm button stores the final date and time and sets PICKING_DATE. The
 * address adapter's handler checks that flag before it finishes the activity and starts
 * CartActivity with the address and formatted times.
 */
package com.solvatec.id.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.response.AddressData;
import com.solvatec.id.data.response.AddressResponse;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.solvatec.id.ui.AdapterAddress;
import com.solvatec.id.ui.AdapterHandler;
import com.solvatec.id.ui.CartActivity;
import com.solvatec.id.ui.MyCustomLayoutManagerRec;
import com.solvatec.id.ui.ShippingAddressAdd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipToLocationFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Static, so one value is shared by every instance of this fragment; it holds the latest
     * visibility hint.
     */
    private static boolean m_iAmVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        m_iAmVisible = isVisibleToUser;
        // Until a date and time are confirmed, the date picker opens by itself each time the page
        // becomes visible. After Confirm, only a tap on the date row opens it.
        if (m_iAmVisible == true && PICKING_DATE == false)
            initDatePickerDialog();
    }

    FirebaseAuth auth;
    TextView pickedDateTime;
    RelativeLayout rlPickDateTime;
    Dialog TimeDialog;
    View ADD_VIEW;
    /**
     * True only from Confirm in the time dialog until the next date is chosen. It controls both
     * the automatic reopening and whether tapping an address goes on to the cart.
     */
    boolean PICKING_DATE = false;
    AccUser Account;
    /**
     * The *Final fields hold the chosen pickup moment, with month zero-based as in Calendar.
     * Besides its working use, hour also holds the earliest allowed hour, which the time listener
     * reads.
     */
    int year, month, day, hour, minute, yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal;
    SimpleDateFormat timeFormat, timeFormat_post;

    final String TagTopBar = "PICK UP METHOD DELIVERY";
    List <AddressData> items = new ArrayList<AddressData>();

    /**
     * Lead time in hours between now and the earliest possible pickup.
     */
    final int dos_range_pickup = 4;
    /**
     * Opening and closing hours on the 24-hour clock, which bound the pickup hours offered.
     */
    int dos_open = 10, dos_close = 20, dos_max = 3;
    final String ADDRESS_REQ_PAGE = "cart";
    Dialog myLoading;
    private ApiServices mAPIService;
    /**
     * Set when the earliest pickup day is moved to tomorrow, so that onDateSet skips the same-day
     * hour rule.
     */
    boolean change_date;

    public ShipToLocationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.activity_shipping_address, container, false);

        pickedDateTime = (TextView)rootView.findViewById(R.id.tv_pick_datetime);
        rlPickDateTime = (RelativeLayout) rootView.findViewById(R.id.rl_pick_datetime);
        rlPickDateTime.setOnClickListener(pickDate);

        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth);
        // One loading dialog is built per view, and getAddress shows and dismisses it.
        myLoading = new Dialog(getActivity());

        ADD_VIEW = (LinearLayout) rootView.findViewById(R.id.ADD_VIEW);
        ADD_VIEW.setVisibility(View.VISIBLE);

        // Replaced by a new Dialog in onDateSet each time a date is picked.
        TimeDialog = new Dialog(getContext());

        getAddress(rootView);

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.btn_add_address);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShippingAddressAdd.class);
                // Passes the same "cart" request-page value that the address adapter receives.
                intent.putExtra("REQ_PAGE", ADDRESS_REQ_PAGE);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Does nothing unless the account validates as logged in. Otherwise it shows a loading dialog
     * that can't be cancelled, gets a token, requests the address list and binds it. Each outcome
     * branch dismisses the dialog.
     */
    private void getAddress(final View rootView){
        if(Account.getValidateLoginAcc()){
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // Passing true forces Firebase to refresh the ID token rather than reuse a cached one.
            Account.getAccFirebase().getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                Account.setToken(idToken);

                                mAPIService = ApiUtils.getAPIService();
                                // Retrofit on Android delivers these callbacks on the main thread,
                                // so the views can be changed directly here.
                                mAPIService.getAlladdress(Account.getAcctoken()).enqueue (new Callback<AddressResponse>() {
                                    @Override
                                    public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                                        if (response.isSuccessful()) {
                                            myLoading.dismiss();
                                            Log.i("Address", "Address loaded");

                                            final List <AddressData> AddressList;
                                            AddressList = response.body().getData();
                                            // When the body carries no data list, the dialog is
                                            // already closed and the list stays empty, with no
                                            // message.
                                            if(AddressList != null){
                                                Log.d("Retrofit Get", "Jumlah data Kontak: " + String.valueOf(AddressList.size()));

                                                AdapterAddress addressAdapter = new AdapterAddress(AddressList, ADDRESS_REQ_PAGE);
                                                RecyclerView myRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_addressList);
                                                myRecyclerView.setHasFixedSize(true);
                                                myRecyclerView.setNestedScrollingEnabled(false);

                                                myRecyclerView.setLayoutManager(new MyCustomLayoutManagerRec(getActivity()));

                                                // The adapter calls this with the position of the
                                                // address the user picked, which indexes
                                                // AddressList.
                                                addressAdapter.adapterhandler = new AdapterHandler() {
                                                    public void insertOrderAddress(int position) {
                                                        // Without a confirmed date and time, the user only
                                                        // gets a toast and stays on this screen.
                                                        if (PICKING_DATE == true) {
                                                            // The hosting activity is finished first, and the
                                                            // cart is then started from the root view's context.
                                                            getActivity().finish();

                                                            // Bundle.getInt returns 0 when the "paymentChoose"
                                                            // key is absent.
                                                            int paymentChoose = getArguments().getInt("paymentChoose");

                                                            AddressData chosenAddress = AddressList.get(position);

                                                            Calendar cal = Calendar.getInstance();
                                                            // This five-argument set changes only date, hour and
                                                            // minute, so seconds and milliseconds keep the
                                                            // current clock values.
                                                            cal.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);
                                                            timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                                                            // The day is not zero-padded here, so the 5th is
                                                            // written as -5, and the seconds come from the
                                                            // current clock.
                                                            timeFormat_post = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");
                                                            String dateView = timeFormat.format(cal.getTime());
                                                            String datePost = timeFormat_post.format(cal.getTime());

                                                            Intent intent = new Intent(rootView.getContext(), CartActivity.class);

                                                            intent.putExtra("DOSCHOOSEN", chosenAddress);
                                                            // "DLV" marks the chosen option as delivery for the
                                                            // cart screen.
                                                            intent.putExtra("DOSCHOOSEN_TYPE", "DLV");
                                                            intent.putExtra("PICKUP_DATE_VIEW", dateView);
                                                            intent.putExtra("PICKUP_DATETIME_POST", datePost);

                                                            intent.putExtra("paymentChoose", paymentChoose);

                                                            rootView.getContext().startActivity(intent);
                                                        } else {
                                                            Toast.makeText(getContext(), "Please Choose Delivery Picking Up Date & Time", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                };
                                                myRecyclerView.setAdapter(addressAdapter);
                                            }
                                        }else{
                                            // A non-2xx HTTP response is logged with its status
                                            // code.
                                            myLoading.dismiss();
                                            Log.i("Token Running Log UID ","Can't load profile: " + response.code());
                                            Toast.makeText(getActivity(), "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AddressResponse> call, Throwable t) {
                                        myLoading.dismiss();
                                        Log.e("Running Log UID : ", "Can't load Address: "+t.getMessage());
                                        Toast.makeText(getActivity(), "Unable to retrieve Address at this time.", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                // The token request failed, so the address API is never called.
                                myLoading.dismiss();
                                Toast.makeText(getActivity(), "Failed load data at this time.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    private View.OnClickListener pickDate = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            initDatePickerDialog();
        }
    };

    /**
     * Works out the earliest pickup day and limits the picker to that day through seven days
     * later. Example: at 17:00, 17 + 4 = 21 > 20, so the range starts tomorrow; at 16:00, 16 + 4 =
     * 20 is not above 20, so today stays allowed.
     */
    private void initDatePickerDialog(){
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // too late for a pickup today: start from tomorrow
        if((c.get(Calendar.HOUR_OF_DAY) + dos_range_pickup) > dos_close){
            // Calendar's default lenient mode rolls this over when it passes the month's end once
            // the value is set on a Calendar.
            day = c.get(Calendar.DAY_OF_MONTH)+1;
            change_date= true;
        }
        else
            day = c.get(Calendar.DAY_OF_MONTH);

        Calendar maxDateCal = Calendar.getInstance();
        // Lenient rollover again. If day is 28 in a 30-day month, 28 + 7 = 35 becomes the 5th of
        // the next month.
        maxDateCal.set(Calendar.DAY_OF_MONTH,day + 7);
        maxDateCal.set(Calendar.MONTH, month);
        maxDateCal.set(Calendar.YEAR, year);

        Calendar minDateCal = Calendar.getInstance();
        minDateCal.set(Calendar.DAY_OF_MONTH,day);
        minDateCal.set(Calendar.MONTH, month);
        minDateCal.set(Calendar.YEAR, year);

        // Passing this makes onDateSet below the callback for the chosen date.
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                this, year, month, day);
        dialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis()); //to set maximum date
        dialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis()); //to set minimum date
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        // The date is stored at once, but the pickup stays unconfirmed until the time dialog's
        // Confirm.
        yearFinal = year;
        monthFinal = month;
        dayFinal = dayOfMonth;
        // the new date has no confirmed time yet
        PICKING_DATE = false;
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // A new time dialog is built for each date picked, from the custom timepicker_dialog
        // layout.
        TimeDialog = new Dialog(getContext());
        TimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TimeDialog.setContentView(R.layout.timepicker_dialog);

        final TimePicker picker = (TimePicker) TimeDialog.findViewById(R.id.timePickerDIALOG);


        // Today, and not moved to tomorrow: before opening the earliest hour is dos_open +
        // dos_range_pickup (10 + 4 = 14); otherwise it is the current hour + dos_range_pickup. Any
        // later day starts at 14. The minute always starts at 0.
        if((change_date != true && monthFinal == c.get(Calendar.MONTH) && dayFinal <= c.get(Calendar.DAY_OF_MONTH))){
            if(hour < dos_open) {
                hour = dos_open + dos_range_pickup;
                picker.setCurrentHour(hour);
                picker.setCurrentMinute(0);
            }else{
                // Example: at 13:xx the earliest hour becomes 17, shown as 17:00.
                hour = hour + dos_range_pickup;
                picker.setCurrentHour(hour);
                picker.setCurrentMinute(0);
            }
        }else{
            hour = dos_open + dos_range_pickup;
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(0);
        }

        // keep the chosen hour after the earliest hour and not past closing time
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Reads the field hour at each change, so the limit is the earliest hour set
                // above. With an earliest hour of 14, choosing 14 or lower, or 21 or higher, snaps
                // back to 14. Hours 15 to 20 are kept, and minutes are not limited.
                if(!(hour < hourOfDay && hourOfDay <= dos_close))
                    view.setCurrentHour(hour);
            }
        });

        final Button btnConfirm= (Button) TimeDialog.findViewById(R.id.btnConfirm);

        picker.setIs24HourView(true);
        picker.getScrollBarSize();
        TimeDialog.show();
        // The listener is attached after show, which is fine because it only runs when the user
        // clicks.
        btnConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Calendar cal = Calendar.getInstance();
                // getHour and getMinute exist from API 23; older devices use getCurrentHour and
                // getCurrentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hourFinal = picker.getHour();
                    minuteFinal = picker.getMinute();
                }
                else{
                    hourFinal = picker.getCurrentHour();
                    minuteFinal = picker.getCurrentMinute();
                }
                // The stored year, month and day from onDateSet are combined with the confirmed
                // hour and minute.
                cal.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);
                timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                // Gives the full weekday name, day, full month name, year and 24-hour time, in the
                // device's default locale.
                String date = timeFormat.format(cal.getTime());
                pickedDateTime.setText(date);
                ADD_VIEW.setVisibility(View.VISIBLE);
                TimeDialog.dismiss();
                // Set to true only here, after Confirm. This stops the automatic reopening and
                // allows an address to be chosen.
                PICKING_DATE = true;
            }
        });
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        // This TimePickerDialog callback stores the time and updates the label, but unlike Confirm
        // it leaves PICKING_DATE unchanged.
        hourFinal = hourOfDay;
        minuteFinal = minuteOfHour;
        Calendar cal = Calendar.getInstance();
        cal.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);
        timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
        String date = timeFormat.format(cal.getTime());
        pickedDateTime.setText(date);
    }

}
