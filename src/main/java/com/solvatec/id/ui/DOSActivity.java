/*
 * Lets the user pick a pickup date and time within fixed hour and day limits, then choose a DOS
 * location from a paged server list, and passes both to MenuActivity. onCreate opens the date
 * picker at once. onDateSet then shows a 24-hour time dialog, and its confirm button stores
 * hourFinal and minuteFinal and sets PICKING_DATE. A tap on a list row goes through AdapterHandler
 * and only moves on once PICKING_DATE is true. getAllDOS loads pages of 20, appends them to items
 * and advances tokenOFFSET, and the scroll listener asks for the next page when the last row comes
 * into view.
 */
package com.solvatec.id.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.solvatec.id.R;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.data.response.DOSResponse;
import com.solvatec.id.service.ApiProducts;
import com.solvatec.id.service.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DOSActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    Dialog myLoading, TimeDialog;
    RecyclerView recyclerView;
    AdapterDOS adapterDOS;

    /**
     * day, month, year, hour and minute seed the pickers. The *Final fields hold the user's
     * confirmed choice and are read when a DOS row is tapped.
     */
    int day, month, year, hour, minute;
    int yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal;
    SimpleDateFormat timeFormat,timeFormat_post;
    /**
     * Hour-of-day and day limits for the pickers: a pickup needs dos_range_pickup hours of lead
     * time, is checked against dos_open and dos_close, and may be at most dos_max days after the
     * first allowed day.
     */
    final int dos_range_pickup = 4;
    int dos_open = 10;
    int dos_close = 20;
    int dos_max = 3;
    View DOS_VIEW;
    /**
     * Set when it is too late for a pickup today. Nothing in this class sets it back to false, so
     * onDateSet then treats any picked date as a later day.
     */
    boolean change_date = false;
    LottieAnimationView progress;
    final String TagTopBar = "Choose DOS Location";
    LinearLayoutManager manager;
    private ApiProducts mAPIService;
    /**
     * Paging state: totalDATA is the server's total count, which is compared with the loaded item
     * count to stop paging; the other three are read from the layout manager on each scroll.
     */
    int totalDATA, currentItems, totalItems, scrollOutItems;
    int numDATA;
    /**
     * Page size and cursor sent to the server. tokenOFFSET starts empty for the first page and is
     * replaced by each response's last key.
     */
    String tokenLIMIT = "20";
    String tokenOFFSET = "";
    /**
     * Set when the user starts dragging and cleared once a page load has been considered, so one
     * drag triggers at most one request.
     */
    Boolean isScrolling = false;
    TextView pickedDateTime;
    RelativeLayout rlPickDateTime;
    /**
     * Becomes true only when the time dialog's confirm button is pressed; until then, tapping a
     * DOS row just shows a toast.
     */
    boolean PICKING_DATE = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ship_to_dos);
        ButterKnife.bind(this);
        initToolsBar();
        pickedDateTime = (TextView) findViewById(R.id.tv_pick_datetime);
        rlPickDateTime = (RelativeLayout) findViewById(R.id.rl_pick_datetime);
        // This runs after ButterKnife.bind, so it replaces the listener bound to pickDateTime, and
        // a tap on the row reopens the bounded date picker.
        rlPickDateTime.setOnClickListener(pickDate);
        DOS_VIEW = (LinearLayout) findViewById(R.id.DOS_VIEW);
        DOS_VIEW.setVisibility(View.VISIBLE);
        TimeDialog = new Dialog(this);

        progress = (LottieAnimationView) findViewById(R.id.progress_view);
       recyclerView = (RecyclerView) findViewById(R.id.rv_MenuList);
        manager = new LinearLayoutManager(this);
        adapterDOS = new AdapterDOS(this, items);
        // PICKING_DATE is still false here, so the date picker opens as soon as the screen is
        // created.
        if (!PICKING_DATE) {
            initDatePickerDialog();
        }
        adapterDOS.adapterhandler = new AdapterHandler() {

            @Override
            public void insertOrderAddressPOS(int position) {
                if(PICKING_DATE) {
                    // finish() does not return early, so the lines below still run and start
                    // MenuActivity with the chosen DOS and pickup time.
                    finish();
                    DOSData chosenDos = items.get(position);

                    Calendar pickedUp = Calendar.getInstance();
                    pickedUp.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);

                    timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                    // The post format does not zero-pad the day, so day 5 at 14:00 is sent as
                    // yyyy-MM-5 14:00:00, while the view format adds the weekday and month name.
                    timeFormat_post = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");
                    String pickedUpDate_View = timeFormat.format(pickedUp.getTime());
                    String pickedUpDate_post = timeFormat_post.format(pickedUp.getTime());

                    Intent menuActivity = new Intent(DOSActivity.this, MenuActivity.class);
                    menuActivity.putExtra("DOSCHOOSEN", chosenDos);
                    menuActivity.putExtra("DOSCHOOSEN_TYPE", "DOS");
                    menuActivity.putExtra("PICKUP_DATE_VIEW", pickedUpDate_View);
                    menuActivity.putExtra("PICKUP_DATETIME_POST", pickedUpDate_post);
                    startActivity(menuActivity);
                }else{
                    Toast.makeText(DOSActivity.this, "Please DOS Choose Pick Up Date & Time", Toast.LENGTH_LONG).show();
                }
            }
        };
        recyclerView.setAdapter(adapterDOS);

        // The first page is requested before the scroll listener and layout manager are attached;
        // the callback only touches items and the adapter.
        getAllDOS();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible row count plus the first visible position equals the item count only
                // when the last row is on screen; for example, 6 visible rows starting at position
                // 14 of 20 items gives 20.
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();
                // Load the next page once the last item is visible
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    // No more pages once the loaded count equals the server's total, and none
                    // while a page is still loading (its spinner shows).
                    if (totalItems != totalDATA && progress.getVisibility() != View.VISIBLE) {
                        getAllDOS();
                    }
                }
            }
        });

        recyclerView.setLayoutManager(manager);
    }

    List<DOSData> items = new ArrayList<>();

    private void getAllDOS() {
        // limit and offset are added as query parameters, and on the first call offset is empty.
        String dosUrl = ApiUtils.BASE_URL_DOS + "?limit="+tokenLIMIT+"&offset="+tokenOFFSET;
        // While the spinner is visible, the scroll listener will not start a second load, which
        // keeps requests one at a time.
        progress.setVisibility(View.VISIBLE);
        mAPIService = ApiUtils.getAPIServiceProducts();
        mAPIService.getDOSLIST(dosUrl).enqueue(new Callback<DOSResponse>() {
            @Override
            public void onResponse(Call<DOSResponse> call, Response<DOSResponse> response) {
                DOSResponse dosResponse = response.body();

                // A non-2xx reply or an empty body keeps the current items and cursor, so the next
                // scroll to the bottom asks for the same page again.
                if (response.isSuccessful() && dosResponse != null) {
                    tokenOFFSET = dosResponse.getLastKey();
                    numDATA = dosResponse.getNumOfData();
                    totalDATA = dosResponse.getTotalData();
                    Log.e("MENU DOS", dosResponse.getLastKey());
                    // Rows are appended, not replaced, so the item count grows toward totalDATA
                    // and paging stops when the two match.
                    items.addAll(dosResponse.getData());
                    adapterDOS.notifyDataSetChanged();
                    progress.setVisibility(View.GONE);
                } else {
                    Toast.makeText(DOSActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DOSResponse> call, Throwable t) {
                // A network failure only logs and hides the spinner. The cursor stays the same, so
                // scrolling again retries.
                Log.e("MENU PRODUCTS", "Can't load Address: " + t.getMessage() + "--" + dosUrl);
                progress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sets the app fonts through FontsOverride, then replaces the action bar with the custom
     * toolbar layout. Its back control closes this screen and opens DashboardActivity.
     */
    private void initToolsBar() {

        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3.0f);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_toolbar);
        RelativeLayout btnBACKtoolbar = (RelativeLayout) findViewById(R.id.rl_back);
        btnBACKtoolbar.setVisibility(View.VISIBLE);
        btnBACKtoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent dashboard_activity = new Intent(DOSActivity.this, DashboardActivity.class);
                startActivity(dashboard_activity);
            }
        });
        tvTitle.setText(TagTopBar);
    }


    /**
     * Does not call super. It closes this screen and opens DashboardActivity, the same as the
     * toolbar back control.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intentToDashboard = new Intent(this, DashboardActivity.class);
        startActivity(intentToDashboard);
    }


    private View.OnClickListener pickDate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initDatePickerDialog();
        }
    };

    /**
     * Opens a date picker with no limits, starting at today; its ButterKnife binding on
     * rl_pick_datetime is replaced by pickDate in onCreate.
     */
    @OnClick(R.id.rl_pick_datetime)
    public void pickDateTime() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds a date picker limited to the first allowed day through dos_max days later. The first
     * day is today unless the current hour plus dos_range_pickup passes dos_close: at 16h, 16+4=20
     * is not over 20, so today is allowed; at 17h, 21>20 moves the range to tomorrow through
     * tomorrow+3.
     */
    private void initDatePickerDialog() {

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        int currentH = c.get(Calendar.HOUR_OF_DAY);

        // Too late for a pick up today: start from tomorrow
        if ((currentH + dos_range_pickup) > dos_close) {
            day = c.get(Calendar.DAY_OF_MONTH) + 1;
            change_date = true;
        } else {
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        Calendar maxDateCal = Calendar.getInstance();
        // day + dos_max can pass the end of the month; Calendar's default lenient mode rolls it
        // into the next month when getTimeInMillis computes the time.
        maxDateCal.set(Calendar.DAY_OF_MONTH, day + dos_max);
        maxDateCal.set(Calendar.MONTH, month);
        maxDateCal.set(Calendar.YEAR, year);


        Calendar minDateCal = Calendar.getInstance();
        minDateCal.set(Calendar.DAY_OF_MONTH, day);
        minDateCal.set(Calendar.MONTH, month);
        minDateCal.set(Calendar.YEAR, year);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
        datePickerDialog.show();
    }


    /**
     * Stores the chosen date, then shows a custom 24-hour time dialog whose default and lowest
     * hour depend on whether the date is today. For example, for today at 13h the hour becomes
     * 13+4=17, so the picker opens at 17:00, and picking 16 or 21 snaps back to 17.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        yearFinal = year;
        monthFinal = month;
        dayFinal = dayOfMonth;

        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);


        // A new dialog is built for each date choice, and the transparent drawable removes the
        // default window background.
        TimeDialog = new Dialog(this);
        TimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TimeDialog.setContentView(R.layout.timepicker_dialog);
        final TimePicker timePicker = (TimePicker) TimeDialog.findViewById(R.id.timePickerDIALOG);


        // Later days, and today before opening, default to dos_open + dos_range_pickup (14:00).
        // Otherwise the current hour plus the lead time is used. The minute always starts at 0.
        if (change_date || monthFinal != c.get(Calendar.MONTH) || dayFinal > c.get(Calendar.DAY_OF_MONTH)) {
            hour = dos_open + dos_range_pickup;
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(0);

        } else {
            if (hour < dos_open) {
                hour = dos_open + dos_range_pickup;
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(0);
            } else {
                hour = hour + dos_range_pickup;
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(0);
            }
        }

        // Only the hour is limited. Minutes can be set freely, so with dos_close at 20 a time such
        // as 20:45 is accepted.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Reset to the earliest hour when the chosen hour is outside DOS open hours
                if (hour >= hourOfDay || hourOfDay > dos_close) {
                    timePicker.setCurrentHour(hour);
                }
            }
        });
        Button btnConfirm = (Button) TimeDialog.findViewById(R.id.btnConfirm);
        timePicker.setIs24HourView(true);
        timePicker.getScrollBarSize();
        TimeDialog.show();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar pickedUp = Calendar.getInstance();

                // getHour and getMinute exist from API 23; older devices use the deprecated
                // getters.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    hourFinal = timePicker.getHour();
                    minuteFinal = timePicker.getMinute();
                }
                else{
                    hourFinal = timePicker.getCurrentHour();
                    minuteFinal = timePicker.getCurrentMinute();
                }

                // The month is zero-based, as it comes from the date picker, so monthFinal goes
                // into Calendar unchanged.
                pickedUp.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);

                timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                pickedDateTime.setText(timeFormat.format(pickedUp.getTime()));
                DOS_VIEW.setVisibility(View.VISIBLE);
                TimeDialog.dismiss();
                // Unlocks row selection in AdapterHandler, which then reads hourFinal and
                // minuteFinal set above.
                PICKING_DATE = true;
            }
        });
    }

    /**
     * Records and shows a time the same way as the confirm button, but does not set PICKING_DATE,
     * so on its own it does not unlock row selection.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hourFinal = hourOfDay;
        minuteFinal = minute;

        Calendar pickedUp = Calendar.getInstance();
        pickedUp.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);

        timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
        pickedDateTime.setText(timeFormat.format(pickedUp.getTime()));
        DOS_VIEW.setVisibility(View.VISIBLE);
    }

}
