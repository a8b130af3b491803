/*
 * Lets the user choose a pickup date and time and a DOS entry from a server list loaded page by
 * page, then opens CartActivity with the chosen entry and the pickup time. onCreateView binds the
 * list to the shared items list, loads the first page, and adds a scroll listener that fetches
 * further pages using the server's last key as the offset. A bounded DatePickerDialog leads to a
 * custom time dialog whose confirm button stores the time in the *Final fields and sets
 * PICKING_DATE. A row tap reaches the adapter handler, which proceeds only once PICKING_DATE is
 * true and reads those fields to build the cart intent.
 */
package com.solvatec.id.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

import com.airbnb.lottie.LottieAnimationView;
import com.solvatec.id.R;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.data.response.DOSResponse;
import com.solvatec.id.service.ApiProducts;
import com.solvatec.id.service.ApiUtils;
import com.solvatec.id.ui.AdapterDOS;
import com.solvatec.id.ui.AdapterHandler;
import com.solvatec.id.ui.CartActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the date listener for its own DatePickerDialog; onTimeSet serves any TimePickerDialog
 * given this fragment as its listener.
 */
public class ShipToDOSFragment extends Fragment implements DatePickerDialog.OnDateSetListener ,TimePickerDialog.OnTimeSetListener{

    AdapterDOS adapterDOS;
    private ApiProducts mAPIService;
    LottieAnimationView progress;
    LinearLayoutManager manager ;

    /**
     * TimeDialog is replaced by a fresh Dialog on every onDateSet call.
     */
    Dialog myLoading,TimeDialog;

    int currentItems,totalItems,scrollOutItems;
    Boolean isScrolling = false;
    /**
     * The adapter gets this same list instance, so pages appended by getAllDOS appear after
     * notifyDataSetChanged.
     */
    List<DOSData> items = new ArrayList<>();
    View DOS_VIEW;

    TextView pickedDateTime;
    RelativeLayout rlPickDateTime;

    SimpleDateFormat timeFormat,timeFormat_post;
    /**
     * totalDATA is the server's total row count; paging stops once the loaded count equals it.
     */
    int totalDATA, numDATA;

    RecyclerView recyclerView;

    /**
     * Hours in 24-hour form: pickup needs 4 hours of lead time, must fall between 10 and 20, and
     * at most 3 days after the first allowed day.
     */
    final int dos_range_pickup = 4;
    int dos_open = 10;
    int dos_close = 20;
    int dos_max = 3;

    int year,month,day;
    int hour,minute;
    int yearFinal,monthFinal,dayFinal;
    int hourFinal,minuteFinal;

    /**
     * change_date is only ever written true, so once the first day moves to tomorrow it stays so
     * for the fragment's life.
     */
    boolean PICKING_DATE = false, change_date = false;

    final String TagTopBar = "PICK UP METHOD DOS";

    /**
     * The offset starts empty for the first page and then holds the last key the server returned;
     * each page asks for 20 rows.
     */
    String tokenLIMIT= "20", tokenOFFSET ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_ship_to_dos, container, false);

        pickedDateTime = (TextView) rootView.findViewById(R.id.tv_pick_datetime);
        rlPickDateTime =(RelativeLayout) rootView.findViewById(R.id.rl_pick_datetime);

        rlPickDateTime.setOnClickListener(pickDate);

        DOS_VIEW = (LinearLayout) rootView.findViewById(R.id.DOS_VIEW);

        DOS_VIEW.setVisibility(View.VISIBLE);

        TimeDialog = new Dialog(getContext());

        progress = (LottieAnimationView) rootView.findViewById(R.id.progress_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_MenuList);

        // use a linear layout manager
        manager = new LinearLayoutManager(getActivity());

        adapterDOS = new AdapterDOS(getContext(),items);

        adapterDOS.adapterhandler = new AdapterHandler() {
            @Override
            public void insertOrderAddressPOS(int adapterPosition) {
                if (PICKING_DATE){
                    getActivity().finish();

                    // getInt returns 0 when the argument is missing, and getArguments must be
                    // non-null or this throws.
                    int paymentChoose = getArguments().getInt("paymentChoose");

                    DOSData dosData = items.get(adapterPosition);

                    Calendar pickupCalender = Calendar.getInstance();
                    // Month is zero-based as the DatePicker gives it; seconds and milliseconds
                    // keep the current time's values.
                    pickupCalender.set(yearFinal, monthFinal, dayFinal,hourFinal,minuteFinal);

                    timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");
                    // Day uses "d", so day 5 is written as "5" while the month stays two digits.
                    timeFormat_post = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");

                    String pickup_date_view = timeFormat.format(pickupCalender.getTime());
                    String pickup_datetime_post = timeFormat_post.format(pickupCalender.getTime());

                    Intent i = new Intent(rootView.getContext(),CartActivity.class);
                    i.putExtra("DOSCHOOSEN",dosData);
                    i.putExtra("DOSCHOOSEN_TYPE","DOS");

                    i.putExtra("PICKUP_DATE_VIEW",pickup_date_view);
                    i.putExtra("PICKUP_DATETIME_POST",pickup_datetime_post);
                    i.putExtra("paymentChoose",paymentChoose);
                    rootView.getContext().startActivity(i);

                }else {
                    Toast.makeText(getContext(), "Please Choose DOS Picking Up Date & Time",Toast.LENGTH_LONG).show();
                }
            }

        };

        // The first page is requested before the scroll listener and layout manager are attached.
        recyclerView.setAdapter(adapterDOS);

        getAllDOS();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Visible row count plus the first visible index equals the item count when the
                // last row is on screen, e.g. 5 + 15 = 20.
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();

                // Loads the next page once the last row is visible after a user drag, unless the
                // loaded count already equals the server total or a page is still loading (its
                // spinner shows). Clearing isScrolling limits this to one request per drag.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    if (totalItems!= totalDATA && progress.getVisibility() != View.VISIBLE) {
                        getAllDOS();
                    }
                }
            }

        });

        recyclerView.setLayoutManager(manager);

        return rootView;
    }

    private View.OnClickListener pickDate = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initDatePickerDialog();
        }
    };

    /**
     * Opens the date picker on every start until a time dialog has been opened and not cancelled.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!PICKING_DATE) {
            initDatePickerDialog();
        }
    }


    /**
     * The progress view doubles as the in-flight flag read by the scroll listener, so it must be
     * hidden on every outcome.
     */
    private void getAllDOS() {

        String dosUrl = ApiUtils.BASE_URL_DOS + "?" + "limit=" + tokenLIMIT + "&offset=" + tokenOFFSET;

        progress.setVisibility(View.VISIBLE);

        mAPIService = ApiUtils.getAPIServiceProducts();

        mAPIService.getDOSLIST(dosUrl).enqueue(new Callback<DOSResponse>() {
            @Override
            public void onResponse(Call<DOSResponse> call, Response<DOSResponse> response) {

                DOSResponse data = response.body();

                if (response.isSuccessful() && data != null){

                    // The next request resumes after this key, so the offset only advances on a
                    // successful response.
                    tokenOFFSET = data.getLastKey();
                    numDATA = data.getNumOfData();
                    totalDATA = data.getTotalData();
                    Log.e("MENU DOS", data.getLastKey());

                    // Rows are appended, never replaced, so each page adds to those already
                    // loaded.
                    items.addAll(data.getData());
                    adapterDOS.notifyDataSetChanged();

                    progress.setVisibility(View.GONE);

                }else {
                    // An unsuccessful response or a null body leaves the offset unchanged, so the
                    // next drag to the end retries the same page.
                    Toast.makeText(getContext(),"Cannot load data at this time. ",Toast.LENGTH_LONG).show();
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DOSResponse> call, Throwable t) {
                // Failure only logs and hides the spinner, which lets a later drag request the
                // page again.
                Log.e("MENU PRODUCTS", "Can't load Address: " + t.getMessage() +"--"+ dosUrl);
                progress.setVisibility(View.GONE);
            }
        });

    }

    private void initDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // The first day moves to tomorrow when now plus the lead time passes closing time, e.g. at
        // 17:00, 17 + 4 = 21 > 20; at 16:59, 16 + 4 = 20 does not.
        if (calendar.get(Calendar.HOUR_OF_DAY) + dos_range_pickup > dos_close){
            day = calendar.get(Calendar.DAY_OF_MONTH)+1;
            change_date = true;
        }else{
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        Calendar end = Calendar.getInstance();
        // Calendar is lenient by default, so day + 3 past the month's end rolls into the next
        // month, e.g. day 30 of a 30-day month becomes the 3rd.
        end.set(Calendar.DAY_OF_MONTH, day + dos_max);
        end.set(Calendar.MONTH, month);
        end.set(Calendar.YEAR, year);

        // Start and end keep the current time of day, which the picker ignores when bounding whole
        // days.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, day);
        start.set(Calendar.MONTH, month);
        start.set(Calendar.YEAR, year);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(start.getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The chosen date is kept in the *Final fields for the confirm button and the adapter
        // handler to combine with the time.
        yearFinal   = year;
        monthFinal  = month;
        dayFinal    = day;

        Calendar calendar = Calendar.getInstance();
        // hour is recomputed as the default and lower bound for the time picker's clamp below.
        hour    = calendar.get(Calendar.HOUR_OF_DAY);
        minute  = calendar.get(Calendar.MINUTE);
        TimeDialog =  new Dialog(getContext());
        TimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TimeDialog.setContentView(R.layout.timepicker_dialog);
        final TimePicker timePicker = (TimePicker) TimeDialog.findViewById(R.id.timePickerDIALOG);


        // On today (not moved to tomorrow), the default hour is the current hour plus the lead
        // time, or 10 + 4 = 14 before opening. On any later day it is always 14.
        if (!change_date && monthFinal == calendar.get(Calendar.MONTH) && dayFinal <= calendar.get(Calendar.DAY_OF_MONTH)) {
            if(hour < dos_open){
                hour = dos_open + dos_range_pickup;
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(0);
            }else{
                hour = hour + dos_range_pickup;
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(0);
            }
        }else{
            hour = dos_open + dos_range_pickup;
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(0);
        }

        // Any hour not above the default and up to 20 snaps back to it; with a default of 14,
        // choosing 13 or 21 returns to 14 and 15 to 20 stay. Minutes are not constrained.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                    if (!(hour < hourOfDay && hourOfDay <= dos_close)){
                    timePicker.setCurrentHour(hour);
                }
            }
        });



        Button confirm = (Button) TimeDialog.findViewById(R.id.btnConfirm);
        // 24-hour view makes the picker's hour match HOUR_OF_DAY as used in the clamp.
        timePicker.setIs24HourView(true);

        timePicker.getScrollBarSize();

        // This is set as soon as the time dialog opens, before confirm, so a later onStart does
        // not reopen the date picker; cancelling the dialog clears it, as no time was chosen.
        PICKING_DATE=true;
        // Cancelling, by back press or touch outside, lets onStart reopen the date picker and
        // keeps row taps blocked.
        TimeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PICKING_DATE = false;
            }
        });
        TimeDialog.show();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar pickedUp = Calendar.getInstance();
                // getHour and getMinute exist only from API 23; older releases use the deprecated
                // getters.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hourFinal = timePicker.getHour();
                    minuteFinal = timePicker.getMinute();
                }else{
                    hourFinal = timePicker.getCurrentHour();
                    minuteFinal = timePicker.getCurrentMinute();
                }

                // The stored date and the picked time form the label; the adapter handler rebuilds
                // the same instant from these fields.
                pickedUp.set(yearFinal, monthFinal, dayFinal, hourFinal, minuteFinal);

                timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");

                pickedDateTime.setText(timeFormat.format(pickedUp.getTime()));

                // DOS_VIEW is already visible from onCreateView; this keeps the list shown after
                // confirming.
                DOS_VIEW.setVisibility(View.VISIBLE);
                PICKING_DATE =true;
                TimeDialog.dismiss();
            }
        });
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        hourFinal = hour;
        minuteFinal = minute;

        Calendar pickedUp = Calendar.getInstance();
        pickedUp.set(yearFinal, monthFinal, dayFinal,hourFinal, minuteFinal);

        timeFormat = new SimpleDateFormat("EEEE, d-MMMM-yyyy HH:mm");

        pickedDateTime.setText(timeFormat.format(pickedUp.getTime()));

        PICKING_DATE =true;

    }

}
