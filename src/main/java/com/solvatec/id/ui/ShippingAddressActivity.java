/*
 * Lets a signed-in user pick a delivery date, a time and one saved address, then opens
 * MenuActivity with all three. On creation it loads the user's addresses into a list, using a
 * Firebase ID token and a Retrofit call, and opens a date picker. Choosing a date opens a custom
 * time dialog whose hour is held between a lead-time start and the closing hour. The choices sit
 * in the *Final fields, and the PICKING_DATE flag decides whether tapping an address builds the
 * intent or only shows a reminder. The back row, the system back button and the add button each
 * finish this screen and start another.
 */
package com.solvatec.id.ui;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.response.AddressData;
import com.solvatec.id.data.response.AddressResponse;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the date-set listener for the DatePickerDialog built in initDatePickerDialog;
 * onTimeSet writes the same fields as the time dialog's confirm button.
 */
public class ShippingAddressActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    FirebaseAuth auth;
    AccUser Account;
    Dialog myLoading, TimeDialog;

    /**
     * Hours of lead time between now and the earliest delivery; with opening hour 10 and closing
     * hour 20 it sets both the next-day cutoff and the 14:00 start.
     */
    final int dos_range_pickup = 4;
    int dos_open = 10;
    int dos_close = 20;

    int dos_max = 3;

    private ApiServices mAPIService;

    /**
     * Start date for the date picker: today, or tomorrow once the cutoff has passed.
     */
    int day, month, year;
    /**
     * The *Final fields hold the chosen date and confirmed time and are read when an address is
     * tapped; hour and minute hold the earliest hour for the current time dialog, which its change
     * listener snaps back to.
     */
    int dayFinal, monthFinal, yearFinal, hourFinal, minuteFinal, hour, minute;

    /**
     * initDatePickerDialog sets this to true once the current hour is past the cutoff and never
     * sets it back to false; onDateSet reads it to skip the same-day hour rule.
     */
    boolean change_date;

    SimpleDateFormat timeFormat, timeFormat_post;

    /**
     * Request-page tag from the launching intent, handed unchanged to AdapterAddress; it is null
     * if the extra is absent.
     */
    String ADDRESS_REQ_PAGE;
    RelativeLayout rlPickDateTime;
    TextView pickedDateTime;
    View ADD_VIEW;
    final String TagTopBar = "Choose Shipping Location";



    /**
     * Starts false; onDateSet resets it, so each new date needs its time confirmed again.
     */
    boolean PICKING_DATE = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

        ButterKnife.bind(this);

        initToolsBar();
        pickedDateTime = (TextView) findViewById(R.id.tv_pick_datetime);

        rlPickDateTime = (RelativeLayout) findViewById(R.id.rl_pick_datetime);
        rlPickDateTime.setOnClickListener(pickDate);

        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth);

        // Created here, but laid out and shown only in getAddress, and only for a valid login.
        myLoading = new Dialog(ShippingAddressActivity.this);

        ADDRESS_REQ_PAGE = getIntent().getStringExtra("REQ_PAGE");

        ADD_VIEW = (LinearLayout) findViewById(R.id.ADD_VIEW);
        ADD_VIEW.setVisibility(LinearLayout.VISIBLE);

        // onDateSet replaces this with a fresh dialog each time a date is chosen.
        TimeDialog = new Dialog(ShippingAddressActivity.this);
        // getAddress returns at once and the list fills in later from the network callback, so the
        // date picker below opens while the addresses load.
        getAddress();

        // PICKING_DATE is still false at this point, so the date picker always opens on creation.
        if (!PICKING_DATE)
            initDatePickerDialog();

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);

        // The back row closes this screen and starts DashboardActivity, as onBackPressed does.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent in = new Intent(ShippingAddressActivity.this, DashboardActivity.class);
                startActivity(in);
            }
        });

    }

    @Override
    public void onBackPressed(){
        finish();
        startActivity(new Intent(this, DashboardActivity.class));
    }


    /**
     * Fetches a fresh Firebase ID token, stores it in Account, then requests all saved addresses
     * with it and binds them to the RecyclerView. When getValidateLoginAcc returns false nothing
     * happens, not even the loading dialog. Every result path dismisses the loading dialog; token
     * and HTTP failures show a toast, and a network failure also leaves for ProfileActivity.
     */
    private void getAddress() {
        
        if (Account.getValidateLoginAcc()) {

            myLoading.setContentView(R.layout.pop_loading);
            // The user cannot dismiss the loading dialog, so only the callbacks below close it.
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // Passing true forces Firebase to refresh the token instead of returning a cached one.
            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();

                        Account.setToken(idToken);

                        // The request is sent only inside the successful token callback, because
                        // it reads the token just stored in Account.
                        mAPIService = ApiUtils.getAPIService();
                        mAPIService.getAlladdress(Account.getAcctoken()).enqueue(new Callback<AddressResponse>() {
                            @Override
                            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                                if (response.isSuccessful()) {

                                    myLoading.dismiss();

                                    AddressResponse addressResponse = response.body();
                                    final List<AddressData> AddressList = addressResponse.getData();

                                    // A null data list shows a toast; an empty list still builds
                                    // an empty adapter.
                                    if (AddressList != null) {

                                        AdapterAddress adapterAddress = new AdapterAddress(AddressList, ADDRESS_REQ_PAGE);
                                        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_addressList);

                                        rvList.setHasFixedSize(true);
                                        rvList.setNestedScrollingEnabled(false);
                                        rvList.setLayoutManager(new MyCustomLayoutManagerRec(getApplicationContext()));
                                        rvList.setAdapter(adapterAddress);


                                        // The handler is attached after setAdapter; each tap
                                        // arrives with the tapped row's position, which indexes
                                        // AddressList.
                                        adapterAddress.adapterhandler = new AdapterHandler() {

                                            @Override
                                            public void insertOrderAddress(int position) {

                                                if (PICKING_DATE) {
                                                    AddressData AddressDataChoosen = AddressList.get(position);

                                                    Calendar CALCHOSEN = Calendar.getInstance();
                                                    // Calendar.set leaves seconds and milliseconds as
                                                    // getInstance set them, so the posted time carries
                                                    // the seconds of the tap.
                                                    CALCHOSEN.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);

                                                    timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                                                    // The post format pads the month to two digits but
                                                    // writes the day in its shortest form, plus seconds;
                                                    // the display format spells out the weekday and
                                                    // month name in the default locale.
                                                    timeFormat_post = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");

                                                    String CALCHOSENtxt_DSP = timeFormat.format(CALCHOSEN.getTime());
                                                    String CALCHOSENtxt_POST = timeFormat_post.format(CALCHOSEN.getTime());

                                                    Intent menuIntent = new Intent(ShippingAddressActivity.this, MenuActivity.class);
                                                    // AddressData travels as an intent extra, so it must
                                                    // be Serializable or Parcelable.
                                                    menuIntent.putExtra("DOSCHOOSEN", AddressDataChoosen);
                                                    menuIntent.putExtra("DOSCHOOSEN_TYPE", "DLV");
                                                    menuIntent.putExtra("PICKUP_DATE_VIEW", CALCHOSENtxt_DSP);
                                                    menuIntent.putExtra("PICKUP_DATETIME_POST", CALCHOSENtxt_POST);
                                                    startActivity(menuIntent);

                                                } else {
                                                    Toast.makeText(ShippingAddressActivity.this, "Please Choose Delivery Date & Time", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        };

                                    } else {
                                        Toast.makeText(ShippingAddressActivity.this, "You don't have any saved address", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    // An HTTP error status leaves the screen open with no list.
                                    myLoading.dismiss();
                                    Log.i("ADDRESS", "Can't load profile: " + response.code());
                                    Toast.makeText(ShippingAddressActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<AddressResponse> call, Throwable t) {

                                // On a network or parse failure this screen closes and
                                // ProfileActivity opens.
                                myLoading.dismiss();
                                Log.e("Running Log UID : ", "Can't load Address: " + t.getMessage());
                                Toast.makeText(ShippingAddressActivity.this, "Unable to retrieve Address at this time.", Toast.LENGTH_LONG).show();
                                finish();
                                Intent profile = new Intent(ShippingAddressActivity.this, ProfileActivity.class);
                                startActivity(profile);
                            }
                        });

                    } else {
                        // A failed token refresh leaves the screen open with no list.
                        myLoading.dismiss();
                        Toast.makeText(ShippingAddressActivity.this, "Failed load data at this time.", Toast.LENGTH_LONG).show();
                    }


                }


            });

        }

    }

    /**
     * Sets default fonts through FontsOverride, installs the custom toolbar layout and title, and
     * wires the add button.
     */
    private void initToolsBar(){

        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);


        FloatingActionButton btn_add_address = (FloatingActionButton) findViewById(R.id.btn_add_address);
        btn_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding an address finishes this screen and opens ShippingAddressAdd with
                // REQ_PAGE fixed to shop, not the ADDRESS_REQ_PAGE received here.
                finish();
                Intent add_address = new Intent(ShippingAddressActivity.this, ShippingAddressAdd.class);
                add_address.putExtra("REQ_PAGE", "shop");
                startActivity(add_address);
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.tv_title_toolbar);
        toolbarTitle.setText(TagTopBar);
    }


    /**
     * Opens a date picker limited to the start day through seven days after it, where the start
     * day is today or, past the cutoff, tomorrow.
     */
    private void initDatePickerDialog() {

        Calendar c = Calendar.getInstance();
        year = c.get(c.YEAR);
        month = c.get(c.MONTH);
        // too late for a pickup today: start from tomorrow
        if (c.get(c.HOUR_OF_DAY) + dos_range_pickup > dos_close) {
            // Example: at 17:05, 17 + 4 = 21 exceeds 20, so the start is tomorrow; at 16:59, 16 +
            // 4 = 20 does not exceed it, so the start is today.
            day = c.get(c.DAY_OF_MONTH) + 1;
            change_date = true;
        } else {
            day = c.get(c.DAY_OF_MONTH);
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day + 7 past the month's end rolls into the next
        // month when the time is computed; both bounds keep the current time of day.
        calendar.set(calendar.DAY_OF_MONTH, day + 7);
        calendar.set(calendar.MONTH, month);
        calendar.set(calendar.YEAR, year);

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(calendarMin.DAY_OF_MONTH, day);
        calendarMin.set(calendarMin.MONTH, month);
        calendarMin.set(calendarMin.YEAR, year);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
        datePickerDialog.show();

    }

    /**
     * Tapping the date row reopens the picker, so the date and then the time can be chosen again.
     */
    private View.OnClickListener pickDate = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initDatePickerDialog();

        }
    };

    /**
     * Called when a date is picked; stores it, then builds and shows the custom time dialog rather
     * than a TimePickerDialog.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {

        yearFinal = y;
        monthFinal = m;
        dayFinal = d;
        // the new date has no confirmed time yet
        PICKING_DATE = false;

        // The current hour and minute are only starting values; the branches below overwrite hour.
        Calendar c = Calendar.getInstance();
        hour = c.get(c.HOUR_OF_DAY);
        minute = c.get(c.MINUTE);

        TimeDialog = new Dialog(ShippingAddressActivity.this);
        TimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TimeDialog.setContentView(R.layout.timepicker_dialog);

        final TimePicker picker = (TimePicker) TimeDialog.findViewById(R.id.timePickerDIALOG);

        // This covers a delivery today. The picker starts at the current hour plus the lead time,
        // or at 14 if the shop has not opened yet. Any later day, or a date already moved to
        // tomorrow, starts at 10 + 4 = 14:00.
        if (!change_date && monthFinal == c.get(c.MONTH) && dayFinal <= c.get(c.DAY_OF_MONTH)) {

            // Example: at 12:30 today the start is 12 + 4 = 16:00; at 8:00 it is 14:00.
            if (hour < dos_open) {
                hour = dos_open + dos_range_pickup;
                picker.setCurrentHour(hour);
                picker.setCurrentMinute(0);
            } else {
                hour = hour + dos_range_pickup;
                picker.setCurrentHour(hour);
                picker.setCurrentMinute(0);
            }


        } else {
            hour = dos_open + dos_range_pickup;
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(0);
        }

        // keep the chosen hour after the earliest allowed hour and before closing
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourofDay, int min) {

                // Allowed hours run from hour through dos_close: with a 14:00 start, picking 13 or
                // 21 snaps back to 14, while 15 through 20 stay. Minutes are not checked.
                if (hour >= hourofDay || hourofDay > dos_close) {
                    timePicker.setCurrentHour(hour);
                }

            }
        });

        final Button btnConfirm = (Button) TimeDialog.findViewById(R.id.btnConfirm);

        picker.setIs24HourView(true);
        TimeDialog.show();

        picker.getScrollBarSize();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                // getHour and getMinute exist from API 23; older devices use the deprecated
                // getters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hourFinal = picker.getHour();
                    minuteFinal = picker.getMinute();

                } else {
                    hourFinal = picker.getCurrentHour();
                    minuteFinal = picker.getCurrentMinute();
                }

                // Shows the stored date with the confirmed time in the same display pattern later
                // sent as PICKUP_DATE_VIEW.
                calendar.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);
                timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                String CalendarFullDateandTime = timeFormat.format(calendar.getTime());
                pickedDateTime.setText(CalendarFullDateandTime);
                TimeDialog.dismiss();
                // Only this confirm step sets PICKING_DATE to true. Until it runs, tapping an
                // address shows a reminder instead of opening MenuActivity.
                PICKING_DATE = true;
            }

        });

    }

    /**
     * Stores the hour and minute and refreshes the shown text but leaves PICKING_DATE unchanged,
     * so address taps still wait for the confirm button.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

        hourFinal = hour;
        minuteFinal = minute;

        Calendar calendar = Calendar.getInstance();
        calendar.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);
        timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");

        String CalendarFullDateandTime = timeFormat.format(calendar.getTime());

        pickedDateTime.setText(CalendarFullDateandTime);

    }
}
