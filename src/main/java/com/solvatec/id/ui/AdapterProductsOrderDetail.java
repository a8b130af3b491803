/*
 * Shows the products of one order, each with name, quantity and a price: the discount price when
 * the discount percent is nonzero, otherwise the normal price. The list is kept as given and rows
 * are read-only, with no click handling.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.data.response.DetOrder.DetOrderDataProduct;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class AdapterProductsOrderDetail extends RecyclerView.Adapter<AdapterProductsOrderDetail.PostViewHolder> {

    private Context context;
    private List<DetOrderDataProduct> items;

    public AdapterProductsOrderDetail(Context context, List<DetOrderDataProduct> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.menu_myorder_list, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {
        final DetOrderDataProduct item = items.get(position);

        holder.mMenuTitle.setText(item.getProductsName());

        // Any nonzero percent picks the discount price, so percent 10 with prices 20000 and 18000
        // shows "Rp. 18,000" in an English locale.
        if (item.getProductsPriceDiskonPersen() != 0){
            holder.mMenuPrice.setText(currencyFormat(item.getProductsPriceDiskon()));
        }
        else {
            holder.mMenuPrice.setText(currencyFormat(item.getProductsPrice()));
        }

        // The quantity is turned into a string first, because setText with an int would look it up
        // as a string resource.
        holder.mQty.setText(String.valueOf(item.getProductsQty()));

    }

    /**
     * Uses default-locale grouping with no fraction digits and prefixes "Rp. ", matching the
     * product list's price text.
     */
    private String currencyFormat(int Pbase){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setCurrency(Currency.getInstance("USD"));

        return "Rp. " + formatter.format(Pbase);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private TextView mMenuTitle, mMenuPrice, mQty;

        private PostViewHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);

            mMenuTitle = (TextView) itemView.findViewById(R.id.menu_nama);
            mMenuPrice = (TextView) itemView.findViewById(R.id.menu_harga);
            mQty = (TextView) itemView.findViewById(R.id.menu_qty);
        }
    }
}
