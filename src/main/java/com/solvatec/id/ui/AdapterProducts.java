/*
 * Shows products as rows with name, description, price, image and either an Add button or a
 * quantity stepper, and keeps a running cart total in step with a local cart database. Each bind
 * looks the product up in DatabaseHelper by its unique key; the first bind of a product found
 * there copies the stored quantity onto the item and reads the total again. The add, plus and
 * minus clicks change the quantity held on the ProductsData object itself, move the total by the
 * row's shown price, and hand the cart change and new total to the AdapterHandler. The owner must
 * set adapterhandler before any row whose product is already in the cart is bound, and before any
 * minus click, because those paths call it directly.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.data.response.ProductsData;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.database.model.CartLocal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.PostViewHolder> {

    /**
     * The caller's list is kept by reference, so refreshProducts changes that same list and
     * getItemsProductsExist returns it with the quantities and clicked flags the clicks have set.
     */
    private List<ProductsData> items;
    private Context context;
    /**
     * This is the running total in whole currency units. It starts from the local cart's total,
     * binding an item that is in the cart reads that total again, and the add, plus and minus
     * clicks change it. It lives only as long as this adapter instance.
     */
    private int GRANDpriceItem = 0;
    /**
     * The volume times quantity is divided by this value to give volumeCalc. For example, volume
     * 500000 at quantity 2 gives 2 * 500000 / 1000000 = 1.
     */
    private int CBS = ConfigSolvaTec.CBS_CALC;

    /**
     * Receives every cart change (insert, update, delete) and every new total; the adapter writes
     * nothing to the database itself.
     */
    public AdapterHandler adapterhandler;

    private DatabaseHelper db;

    /**
     * The total is read from the database here, before any row is bound, so an empty cart starts
     * it at whatever getCartGRANDTOTAL returns for no rows.
     */
    public AdapterProducts(Context context, List<ProductsData> items, DatabaseHelper db) {
        this.context = context;
        this.items = items;
        this.db = db;
        this.GRANDpriceItem = db.getCartGRANDTOTAL();
    }


    /**
     * Items are replaced in place and every row redrawn; any new item whose clicked flag is false
     * repeats the first-bind cart lookup.
     */
    public void refreshProducts(List<ProductsData> newproducts){
        items.clear();
        items.addAll(newproducts);
        notifyDataSetChanged();
    }


    public List<ProductsData> getItemsProductsExist(){
        return items;
    }



    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.menu_list, parent, false);
        return new PostViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {

        final ProductsData item = items.get(position);

        final boolean inTheCart;
        // Looked up on every bind, but only the first-bind branch below acts on it.
        inTheCart = db.getInTheCart(item.getProductUniqueKey());

        holder.mMenuTitle.setText(item.getProductName());
        holder.mMenuDescription.setText(item.getProductDescription());
        // Recycled rows may still carry the red tag from a discounted product, so white is set
        // first and red only re-applied when needed.
        holder.mMenuPromoTag.setBackgroundColor(context.getResources().getColor(R.color.white));

        int discountPercent;
        discountPercent = item.getProductDiscountPercent();
        int priceFix;
        priceFix = item.getProductPriceBase();

        // Discounted products use the discount price and a red promo tag
        if (discountPercent != 0){
            priceFix = item.getProductPriceDiscount();
            holder.mMenuPromoTag.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
        }

        // The shown price is also stored on the item, so other code reading the item sees base or
        // discount price as chosen here.
        item.setPBASE(priceFix);

        final String formattedCurrency;
        formattedCurrency = currencyFormat(priceFix);

        holder.mMenuPrice.setText(formattedCurrency);


        // Any status other than the exact string "true" hides the active price block and the promo
        // tag; "true" shows them again, as a recycled row may have hidden them.
        if (!item.getProductActiveStatus().equals("true")){
            holder.price_nonactive.setVisibility(View.VISIBLE);
            holder.price_active.setVisibility(View.GONE);

            holder.mMenuPromoTag.setVisibility(View.GONE);
        } else {
            holder.price_nonactive.setVisibility(View.GONE);
            holder.price_active.setVisibility(View.VISIBLE);

            holder.mMenuPromoTag.setVisibility(View.VISIBLE);
        }


        // The clicked flag makes this branch run once per item. It copies the quantity from the
        // local cart and takes the total from the local cart, which holds every cart line at its
        // quantity. Later binds only redraw from the item's own state.
        if (item.getClicked() == false){

            if (inTheCart){
                CartLocal clocal = db.getCARTbyDBID(item.getProductUniqueKey());

                item.setClicked(true);
                item.addQTY(clocal.getQty());

                GRANDpriceItem = db.getCartGRANDTOTAL();

                String formattedCgrand = currencyFormat(GRANDpriceItem);
                adapterhandler.updateText(formattedCgrand, GRANDpriceItem);

                holder.mLinearQty.setVisibility(View.VISIBLE);
                holder.mBtnAdd.setVisibility(View.GONE);
                holder.mMenuQty.setText(""+clocal.getQty());
            }
            else {
                holder.mLinearQty.setVisibility(View.GONE);
                holder.mBtnAdd.setVisibility(View.VISIBLE);
            }

        }
        else {
            holder.mLinearQty.setVisibility(View.VISIBLE);
            holder.mBtnAdd.setVisibility(View.GONE);
            final String QTY = String.valueOf(item.getQTY());
            holder.mMenuQty.setText(QTY);
        }

        String fixImg = item.getProductImages();

        // The image loads asynchronously; the placeholder shows while loading and the same
        // drawable shows on error, and the downloaded source is cached on disk.
        Glide.with(holder.itemView.getContext())
                .load(fixImg)
                .asBitmap()
                .error(R.drawable.banoimg)
                .placeholder(R.drawable.banoimg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(holder.mMenuImg);


        // Captured per bind so each click handler adds or removes the price this row showed; the
        // listeners are replaced on every bind and so always refer to the current item.
        final int PBASE = priceFix;

        holder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the item clicked stops a later bind from copying the database quantity
                // over it again.
                item.setClicked(true);
                item.addQTY(1);

                holder.mLinearQty.setVisibility(View.VISIBLE);
                holder.mBtnAdd.setVisibility(View.GONE);
                final String QTY = String.valueOf(item.getQTY());
                holder.mMenuQty.setText(QTY);

                final double productVolume = item.getProductVolume();
                // The double cast makes the whole expression floating point, so quantity 3 at
                // volume 250000 gives 750000 / 1000000 = 0.75 instead of 0 from integer division.
                final double volumeCalc = (item.getQTY() * (double) item.getProductVolume() / CBS);

                if (adapterhandler != null) {

                    // For example, a total of 20000 and a price of 15000 give 35000. The total
                    // moves only when a handler is set, while the item quantity changes
                    // regardless.
                    GRANDpriceItem += PBASE;

                    Log.e("PRICE", String.valueOf(GRANDpriceItem));

                    String formattedCgrand = currencyFormat(GRANDpriceItem);

                    // The base price, discount price and percent all go to the cart, not only the
                    // chosen price, together with the quantity after the add and the computed
                    // volume.
                    adapterhandler.insertCart(item.getProductName(), item.getProductPriceBase(), item.getProductPriceDiscount(), item.getProductDiscountPercent(), item.getQTY(), item.getProductUniqueKey(), productVolume, volumeCalc, ConfigSolvaTec.AGENCY_ID);

                    adapterhandler.updateText(formattedCgrand, GRANDpriceItem);

                    Log.e("PRICE ADD", String.valueOf(volumeCalc));
                }

            }
        });

        holder.mBtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus and minus pass 1 and -1 to addQTY, then read getQTY back. The displayed
                // quantity therefore comes from the item, not from the argument.
                item.addQTY(1);
                final String QTY = String.valueOf(item.getQTY());
                holder.mMenuQty.setText(QTY);

                // Volume is recomputed for the full new quantity, not just the added unit, and is
                // sent as the row's whole volume.
                final double volumeCalc = (item.getQTY() * (double) item.getProductVolume() / CBS);

                if (adapterhandler != null) {
                    GRANDpriceItem += PBASE;

                    String formattedCgrand = currencyFormat(GRANDpriceItem);

                    adapterhandler.updateCart(item.getQTY(), item.getProductUniqueKey(), volumeCalc);

                    adapterhandler.updateText(formattedCgrand, GRANDpriceItem);

                    Log.e("PRICE ADD", String.valueOf(volumeCalc));
                }

            }
        });

        // One PBASE is subtracted. At zero or below, the quantity is pinned to 0, the cart row is
        // deleted and the Add button returns. Otherwise the row is updated.
        holder.mBtnMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.addQTY(-1);
                final int QTY = item.getQTY();

                final double volumeCalc = (item.getQTY() * (double) item.getProductVolume() / CBS);

                // Reaching zero clears the clicked flag, so the next bind goes back through the
                // database lookup and shows Add if the row is gone.
                if (QTY <= 0){
                    item.addQTY(0);
                    item.setClicked(false);

                    holder.mLinearQty.setVisibility(View.GONE);
                    holder.mBtnAdd.setVisibility(View.VISIBLE);

                    GRANDpriceItem -= PBASE;

                    // The cart row is removed by product key only; quantity and volume are not
                    // sent.
                    adapterhandler.deleteCart(item.getProductUniqueKey());
                }else {
                    GRANDpriceItem -= PBASE;

                    adapterhandler.updateCart(item.getQTY(), item.getProductUniqueKey(), volumeCalc);
                }

                // The quantity just read is shown even in the delete branch, where the stepper
                // holding it is already hidden.
                final String qt = String.valueOf(QTY);
                holder.mMenuQty.setText(qt);

                if (adapterhandler != null) {

                    String formattedCgrand = currencyFormat(GRANDpriceItem);
                    adapterhandler.updateText(formattedCgrand, GRANDpriceItem);

                    Log.e("PRICE ADD", String.valueOf(volumeCalc));
                }
            }
        });
    }

    /**
     * Formats with default-locale grouping and no fraction digits, then adds the "Rp. " prefix; in
     * an English locale 15000 becomes "Rp. 15,000".
     */
    private String currencyFormat(int amount){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setCurrency(Currency.getInstance("USD"));

        return "Rp. " + formatter.format(amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {

        private CardView mCardView;
        private TextView mMenuTitle, mMenuDescription, mMenuPromoTag, mMenuPrice, mMenuQty;
        private LinearLayout mLinearQty, price_nonactive, price_active;
        private ImageView mMenuImg;

        private Button mBtnPlus, mBtnMin, mBtnAdd;

        private PostViewHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);

            mMenuTitle = (TextView) itemView.findViewById(R.id.menu_nama);
            mMenuDescription = (TextView) itemView.findViewById(R.id.menu_deskripsi);
            mMenuPromoTag = (TextView) itemView.findViewById(R.id.menu_tag_promo);
            mMenuPrice = (TextView) itemView.findViewById(R.id.menu_harga);
            mMenuQty = (TextView) itemView.findViewById(R.id.btn_qty);
            mLinearQty = (LinearLayout) itemView.findViewById(R.id.qty_info1);

            // The stepper starts hidden; each bind then shows either it or the Add button.
            mLinearQty.setVisibility(View.GONE);

            mMenuImg = (ImageView) itemView.findViewById(R.id.menu_image);

            mBtnPlus = (Button) itemView.findViewById(R.id.btn_plus);
            mBtnMin = (Button) itemView.findViewById(R.id.btn_min);
            mBtnAdd = (Button) itemView.findViewById(R.id.btn_add);

            price_nonactive = (LinearLayout) itemView.findViewById(R.id.price_nonactive);
            price_active = (LinearLayout) itemView.findViewById(R.id.price_active);

        }
    }


}
