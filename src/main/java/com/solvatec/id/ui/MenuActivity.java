/*
 * Shows a paged, searchable list of products from a remote API and lets items be added to a local
 * SQLite cart. A floating bar shows the cart total and slides in and out. onCreate resolves the
 * city from GPS, wires the list and its scroll listener, then requests the first page. Each
 * successful response appends to items and stores the server's last key in tokenOFFSET, which the
 * next page request sends as its offset. Search swaps the adapter's contents for itemsSearch while
 * isSearching blocks paging, and cancelling reloads the main list. Cart changes from the adapter
 * go through AdapterHandler into DatabaseHelper, and updateText reads the grand total back from
 * the database.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.Order;
import com.solvatec.id.data.response.AddressData;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.data.response.ProductsData;
import com.solvatec.id.data.response.ProductsResponse;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.database.model.CartLocal;
import com.solvatec.id.location.GPSTracker;
import com.solvatec.id.service.ApiProducts;
import com.solvatec.id.service.ApiUtils;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the slider click and page-change listeners; their bodies below are empty, and the
 * slider is hidden in onCreate.
 */
public class MenuActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    /**
     * Title shown in the custom toolbar, also used as the log tag for search errors.
     */
    final String TagTopBar = "Menu Products";
    //Slider Laout
    @BindView(R.id.slider) SliderLayout slider;
    @BindView(R.id.custom_indicator) PagerIndicator customIndicator;
    // Firebase Auth Login
    FirebaseAuth auth;
    // local database
    private DatabaseHelper db;
    // dos Chosen
    DOSData mySHIPPING;
    /**
     * Filled only in navToCart from the DOSCHOOSEN extra: a DOSData when DOSCHOOSEN_TYPE is "DOS",
     * an AddressData for any other type.
     */
    AddressData mySHIPPINGA;
    AccUser Account;
    Order myORDER;

    //API CALLER
    private ApiProducts mAPIService;

    /**
     * Page size sent in the query string when getAllProducts is called with 0.
     */
    String tokenLIMIT = "10"; // for limit data API
    /**
     * Starts empty, so the first request sends an empty offset. Each successful response replaces
     * it with the server's last key, so the next getAllProducts(0) continues after the rows
     * already loaded.
     */
    String tokenOFFSET = ""; // for offset / last key API
    /**
     * Grows by 10 on each page load triggered by scrolling. getFocusSearchFalse passes it to
     * getAllProducts to reload, in one request, as many rows as had been paged in. Example: after
     * two scroll loads it is 30, so the reload asks for limit=30.
     */
    int tokenLIMITTotal = 10; // for total limit data
    /**
     * Copied from each successful page response. totalDATA is compared with the adapter's item
     * count to decide whether another page should be requested.
     */
    int numDATA, totalDATA; // data total get when query API

    @BindView(R.id.rl_floating_cart) RelativeLayout rlFloatingCart;
    @BindView(R.id.price_tag) TextView priceTag;

    //INTENT PASSING
    Bundle extras;

    //Cart items inserted from this page
    private List<CartLocal> CART = new ArrayList<>();

    //----------MAIN VIEW PRODUCTS----------\\
    @BindView(R.id.rv_MenuList) RecyclerView rvMenuList;
    /**
     * Receives items and db at construction, and reports cart changes back through its
     * adapterhandler field.
     */
    AdapterProducts adapterProducts;
    RecyclerView recyclerView;
    MyCustomLayoutManagerRec layoutManager;

    LinearLayoutManager manager;
    LottieAnimationView progress;
    /**
     * Snapshot taken by the scroll listener: visible child count, adapter item count and first
     * visible position.
     */
    int currentItems, totalItems, scrollOutItems;
    /**
     * Set when the user starts a drag and cleared once the bottom is reached, so one drag that
     * reaches the end requests at most one page.
     */
    Boolean isScrolling = false;

    /* Floating view, swipe up / swipe down */
    boolean isUp;
    /**
     * hide is true after slideDown and false after slideUp, and navToCart opens the cart only
     * while it is false. isUp tracks the bar's position for onSlideViewButtonClick, which toggles
     * it.
     */
    boolean hide;
    View myView;
    Dialog myLoading;

    /* Search Bar */
    @BindView(R.id.searchBar) LinearLayout searchBar;
    @BindView(R.id.et_search) TextInputEditText etSearch;
    @BindView(R.id.btnCancelSearch) ImageButton btnCancelSearch;
    /**
     * True from the first search until the search is cancelled; while true the scroll listener
     * does no paging.
     */
    Boolean isSearching = false;

    /**
     * items holds the accumulated paged products. itemsSearch holds only the latest search results
     * and is emptied before each successful search fills it.
     */
    List<ProductsData> items = new ArrayList<>();
    List<ProductsData> itemsSearch = new ArrayList<>();

    /* GPS LOCATION VARIABLE */
    GPSTracker gps;
    /**
     * Initial city sent with product requests. initGPStracker replaces it with the geocoded
     * locality, lowercased and with spaces removed, when one is found.
     */
    String CITY_NAME = "kotabandung";

    //FOR SEARCH, use handler
    private TextWatcher textW = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        auth = FirebaseAuth.getInstance();
        db = new DatabaseHelper(this);

        // Order matters here. initGPStracker runs before getAllProducts so the first request
        // carries the resolved city. initProductsView must run before initProductsViewLoadMore and
        // getAllProducts, which use recyclerView, manager, progress and adapterProducts.
        initToolsBar();
        slider.setVisibility(View.GONE); customIndicator.setVisibility(View.GONE);
        initGPStracker();
        initProductsView();
        initProductsViewLoadMore();
        initSearchBar();
        // 0 selects the offset-based first page of tokenLIMIT rows.
        getAllProducts(0);

    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initGPStracker(){
        gps = new GPSTracker(MenuActivity.this);
        // Without a location the city keeps its current value, and the user is shown the settings
        // alert instead.
        if (gps.canGetLocation()) {
            Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
            List<Address> addresses;
            double LATITUDE = gps.getLatitude();
            double LONGITUDE = gps.getLongitude();
            try {
                // Reverse-geocodes to at most one address. An IOException is only printed, leaving
                // the city unchanged.
                addresses = gcd.getFromLocation(LATITUDE, LONGITUDE, 1);
                if (addresses.size() > 0 && addresses.get(0).getLocality() != null){
                    CITY_NAME = addresses.get(0).getLocality();
                    // Normalised for the query string: "Kota Bandung" becomes "kota bandung", then
                    // "kotabandung".
                    CITY_NAME = CITY_NAME.toLowerCase();
                    CITY_NAME = CITY_NAME.replace(" ", "");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            gps.showSettingsAlert();
        }
    }

    private void initProductsView(){
        // The bar starts in the down position, so the first non-zero total slides it up.
        isUp = false;
        myView = findViewById(R.id.rl_floating_cart);
        progress = (LottieAnimationView) findViewById(R.id.progress_view); //progress from animation
        recyclerView = (RecyclerView)findViewById(R.id.rv_MenuList);
        manager = new LinearLayoutManager(this);
        adapterProducts = new AdapterProducts(this, items, db);
        adapterProducts.adapterhandler = new AdapterHandler() {

            @Override
            public void updateText(String formattedGrandTotal, int grandTotal) {
                // The shown total is read back from the database rather than taken from the
                // grandTotal argument, so it covers every cart row.
                int total = db.getCartGRANDTOTAL();
                // No fraction digits, with an "Rp. " prefix; for example 15000 shows as "Rp.
                // 15,000" under an English default locale.
                NumberFormat priceIDR = NumberFormat.getInstance();
                priceIDR.setMaximumFractionDigits(0);
                priceIDR.setCurrency(Currency.getInstance("USD"));
                String price = "Rp. " + priceIDR.format(total);
                priceTag.setText(price);

                myView.setVisibility(View.VISIBLE);
                // Slides the bar up on the first non-zero total and down when the total returns to
                // zero; otherwise it stays put. Both checks on isUp are needed because
                // onSlideViewButtonClick toggles the position rather than setting it.
                if (total != 0 && isUp == false){
                    // open cart
                    hide = false;
                    onSlideViewButtonClick(myView);
                }
                else if (total == 0 && isUp == true){
                    // close cart
                    hide = true;
                    onSlideViewButtonClick(myView);
                }
            }

            @Override
            public void insertCart(String NAME, int PRICE, int PRICE_DISKON, int PROMO_PERSEN, int QTY, String PRODUCT_DB_ID, double PRODUCT_VOLUME, double PRODUCT_VOLUME_CALC, String AGENCY_ID) {
                // The returned row id is used to read the new row back, and that row is placed at
                // the front of CART.
                long id = db.insertCART(NAME, PRICE, PRICE_DISKON, PROMO_PERSEN, QTY, PRODUCT_DB_ID, PRODUCT_VOLUME, PRODUCT_VOLUME_CALC, AGENCY_ID);
                CartLocal n = db.getCART(id); //Take out newly inserted note from sqlite
                if (n != null) {
                    CART.add(0, n);
                }
            }

            @Override
            public void updateCart(int QUANTITY, String PRODUCT_ID, double CALCVOL) {
                // Looks the row up by product id, sets the new quantity and computed volume, then
                // writes the whole row back.
                CartLocal n = db.getCARTbyDBID(PRODUCT_ID);
                n.setQty(QUANTITY);
                n.setVolumeCalc(CALCVOL);
                db.updateCART(n);
            }

            @Override
            public void deleteCart(String PRODUCT_ID){
                db.deleteCARTbyDBID(PRODUCT_ID);
            }
        };
        recyclerView.setAdapter(adapterProducts);
        layoutManager = new MyCustomLayoutManagerRec(this);
        // The list is laid out with manager, which the scroll listener queries for positions.
        recyclerView.setLayoutManager(manager);

    }

    private void initSearchBar(){
        // Focus moves to the list so the search field does not start out focused.
        rvMenuList.requestFocus();
        // Gaining focus attaches a fresh debounced watcher. Losing focus runs the same path as the
        // cancel button, which reloads the full list.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    getFocusSearchFalse();
                } else {
                    getFocusSearch();
                }
            }
        });
    }

    private void getAllProducts(int TOTAL_LIMIT) {
        String url = "";
        // A TOTAL_LIMIT of 0 requests the next tokenLIMIT rows after tokenOFFSET. Any other value
        // requests that many rows from the start, with no offset; for example getAllProducts(30)
        // builds "?limit=30&city=kotabandung".
        if (TOTAL_LIMIT == 0) {
            url = ApiUtils.BASE_URL_PRODUCTS + "?limit=" + tokenLIMIT + "&offset=" + tokenOFFSET + "&city=" + CITY_NAME;
        }else{
            url = ApiUtils.BASE_URL_PRODUCTS + "?limit=" + TOTAL_LIMIT +"&city=" + CITY_NAME;
        }

        progress.setVisibility(View.VISIBLE);
        mAPIService = ApiUtils.getAPIServiceProducts(); // to get api
        mAPIService.getProductsList(url).enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                ProductsResponse objResponse = response.body();

                if (response.isSuccessful() && objResponse != null) {
                    // The last key is stored only after a successful, non-null response, so a
                    // failed request leaves the offset where it was.
                    tokenOFFSET = objResponse.getLastKey();
                    numDATA = objResponse.getNumOfData();
                    totalDATA = objResponse.getTotalData();
                    if (objResponse.getData() != null){
                        // Results are appended rather than replaced, so pages accumulate in items.
                        items.addAll(objResponse.getData()); //update local variable data processed
                        adapterProducts.notifyDataSetChanged();
                        progress.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(MenuActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                    progress.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                Toast.makeText(MenuActivity.this, "Failed to retrieve Data at this time.", Toast.LENGTH_LONG).show();
                progress.setVisibility(View.INVISIBLE);
            }

        });
    }

    final void doSearch(String s){
        // The list is dimmed while the request is in flight and set back to full opacity in each
        // callback branch below.
        rvMenuList.setAlpha(0.3f);
        // Setting isSearching stops the scroll listener from paging while results are shown.
        isSearching = true;
        mAPIService = ApiUtils.getAPIServiceProducts(); // to get api
        HashMap<String, String> aParams = new HashMap<String, String>();
        // The search term is sent as the single "query" parameter.
        aParams.put("query",s);
        mAPIService.searchProduct(aParams).enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                ProductsResponse objResponse = response.body();

                if (response.isSuccessful()) {
                    if (objResponse.getData() != null){
                        // Each successful search replaces the previous results; items is left as
                        // it was.
                        itemsSearch.clear();
                        itemsSearch.addAll(objResponse.getData()); //update local variable data processed
                        adapterProducts.refreshProducts(itemsSearch);
                    }
                    rvMenuList.setAlpha(1.0f);
                } else {
                    Log.e(TagTopBar, "Cannot load data" + response.raw().toString());
                    rvMenuList.setAlpha(1.0f);
                    Toast.makeText(MenuActivity.this, "Cannot to retrieve Search Data at this time.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                Log.e(TagTopBar, "Failed load data" + t.toString());
                Toast.makeText(MenuActivity.this, "Failed to retrieve Search Data at this time.", Toast.LENGTH_LONG).show();
                rvMenuList.setAlpha(1.0f);
            }
        });

    }

    @OnClick(R.id.et_search)
    public void getFocusSearch(){
        btnCancelSearch.setVisibility(View.VISIBLE);
        // Any earlier watcher is removed first, so repeated focus or clicks keep exactly one
        // watcher attached.
        if (textW != null) {
            etSearch.removeTextChangedListener(textW);
        }
        textW = new SearchTextWatcher(this);
        etSearch.addTextChangedListener(textW);
    }

    @OnClick(R.id.btnCancelSearch)
    public void getFocusSearchFalse(){
        hideKeyboard();
        // Dims the list during the reload. The Handler restores opacity after 500 ms, whether or
        // not the reload has finished.
        rvMenuList.setAlpha(0.3f);
        btnCancelSearch.setVisibility(View.INVISIBLE);
        // The adapter is pointed back at items. items is then emptied and refilled by one request
        // of tokenLIMITTotal rows, and that response's last key becomes the offset for later
        // scroll paging.
        adapterProducts.refreshProducts(items);
        items.clear();
        etSearch.getText().clear();
        getAllProducts(tokenLIMITTotal);
        // Re-enables scroll paging.
        isSearching = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvMenuList.setAlpha(1.0f);
            }
        }, 500);
    }

    private void initProductsViewLoadMore(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView constant has the same value as
                // RecyclerView.SCROLL_STATE_DRAGGING (1), so this marks a user drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSearching == false){
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();

                    // The end is reached when visible children plus the first visible position
                    // equal the item count. Example: 4 rows visible starting at position 6 of 10
                    // items gives 4 + 6 = 10.
                    if (isScrolling && (currentItems + scrollOutItems == totalItems)){
                        isScrolling = false;
                        // load the next page unless everything is already shown
                        if (totalItems != totalDATA){
                            // tokenLIMITTotal counts rows loaded so far, for use by a later full
                            // reload. The page request itself uses tokenLIMIT and tokenOFFSET.
                            tokenLIMITTotal = tokenLIMITTotal + 10;
                            getAllProducts(0);
                        }
                    }
                }
            }
        });
    }

    private void initToolsBar(){
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        // using customized view tool bar
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        this.getSupportActionBar().setElevation(3f);

        //costum toolbar crating
        TextView tv_title = (TextView) findViewById(R.id.tv_title_toolbar);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        // The toolbar back arrow finishes this screen and starts DashboardActivity, the same as
        // the hardware back button.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(MenuActivity.this, DashboardActivity.class);
                MenuActivity.this.startActivity(intent);
            }
        });
        tv_title.setText(TagTopBar);

    }

    @Override
    public void onBackPressed() {
        // super is not called. The screen is finished and the dashboard started explicitly.
        finish();
        startActivity((new Intent(MenuActivity.this, DashboardActivity.class)));
    }

    /**
     * Empty callbacks required by the slider interfaces this class implements.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initSliders(){
        // Adds five banner slides that share one scale type and click listener. It then attaches
        // the custom indicator and sets a 4000 ms cycle duration.
        SliderLayout sliderLayout = (SliderLayout) findViewById(R.id.slider);
        TextCustomSliderView textCustomSliderView = new TextCustomSliderView(this);
        textCustomSliderView
                .image(R.drawable.banner1)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        sliderLayout.addSlider(textCustomSliderView);

        TextCustomSliderView textCustomSliderView2 = new TextCustomSliderView(this);
        textCustomSliderView2
                .image(R.drawable.banner2)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        sliderLayout.addSlider(textCustomSliderView2);

        TextCustomSliderView textCustomSliderView3 = new TextCustomSliderView(this);
        textCustomSliderView3
                .image(R.drawable.banner3)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        sliderLayout.addSlider(textCustomSliderView3);

        TextCustomSliderView textCustomSliderView4 = new TextCustomSliderView(this);
        textCustomSliderView4
                .image(R.drawable.banner4)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        sliderLayout.addSlider(textCustomSliderView4);

        TextCustomSliderView textCustomSliderView5 = new TextCustomSliderView(this);
        textCustomSliderView5
                .image(R.drawable.banner5)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        sliderLayout.addSlider(textCustomSliderView5);

        sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));

        sliderLayout.setDuration(4000);
    }

    public void slideUp(View view) {
        hide = false;
        // Starts one view-height below and moves into place. setFillAfter keeps the final position
        // after the animation ends.
        TranslateAnimation animate = new TranslateAnimation(
                0,    // fromXDelta
                0,    // toXDelta
                view.getHeight(),   // fromYDelta
                0);              // toYDelta
        animate.setDuration(170);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setClickable(true);
    }

    public void slideDown(View view) {
        hide = true;
        // Moves the bar down by its own height and keeps it there. The bar is made unclickable, so
        // the hidden bar no longer triggers navToCart.
        TranslateAnimation animate = new TranslateAnimation(
                0,    // fromXDelta
                0,    // toXDelta
                0,              // fromYDelta
                view.getHeight()); // toYDelta
        animate.setDuration(170);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setClickable(false);
    }

    public void onSlideViewButtonClick(View view) {
        // Also adjusts the list's bottom margin: 250 px while the bar is up so it leaves room for
        // the bar, and 0 while the bar is down.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
        if (isUp) {
            slideDown(myView);
            params.bottomMargin = 0;
        } else {
            slideUp(myView);
            params.bottomMargin = 250;
        }
        // isUp flips on every call, so each call reverses the previous one.
        isUp = !isUp;
    }

    @OnClick({R.id.rl_floating_cart})
    public void navToCart(){
        // The activity finishes on every tap, before either branch runs.
        finish(); // finish activity and goes to new page
        // Signed-in users reach the cart only while the bar is shown (hide false). Signed-out
        // users are sent to login with to_payment set to "toCart".
        if (auth.getCurrentUser() != null) {
            if (hide == false){
                Intent intent = new Intent(MenuActivity.this, CartActivity.class);
                // The shipping choice passed in from the previous screen is forwarded only when
                // both extras and DOSCHOOSEN_TYPE are present. Its type and pickup date extras go
                // with it.
                extras = getIntent().getExtras();
                String DOSCHOOSEN_TYPE = getIntent().getStringExtra("DOSCHOOSEN_TYPE");
                if(extras != null) {
                    if (DOSCHOOSEN_TYPE != null){
                        // "DOS" means the DOSCHOOSEN extra is read as a DOSData; any other type
                        // reads it as an AddressData.
                        if (DOSCHOOSEN_TYPE.equals("DOS")){
                            mySHIPPING = (DOSData) getIntent().getExtras().getSerializable("DOSCHOOSEN");
                            intent.putExtra("DOSCHOOSEN", mySHIPPING);
                            Log.e("PASSING METHOD", getIntent().getStringExtra("PICKUP_DATE_VIEW"));
                        }else {
                            mySHIPPINGA = (AddressData) getIntent().getExtras().getSerializable("DOSCHOOSEN");
                            intent.putExtra("DOSCHOOSEN", mySHIPPINGA);
                            Log.e("PASSING METHOD", getIntent().getStringExtra("PICKUP_DATE_VIEW"));
                        }
                        intent.putExtra("DOSCHOOSEN_TYPE", DOSCHOOSEN_TYPE);
                        intent.putExtra("PICKUP_DATE_VIEW",getIntent().getStringExtra("PICKUP_DATE_VIEW"));
                        intent.putExtra("PICKUP_DATETIME_POST", getIntent().getStringExtra("PICKUP_DATETIME_POST"));
                    }
                }
                startActivity(intent);
            }
        }else {
            Toast.makeText(MenuActivity.this, "Please Login First.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(MenuActivity.this, LoginActivity.class);
            intent.putExtra("to_payment", "toCart");
            startActivity(intent);
        }
    }
}
