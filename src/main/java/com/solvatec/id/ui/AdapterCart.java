/*
 * Lists the items of the local cart and lets the user change each quantity with plus and minus
 * buttons. A tap changes the CartLocal object in place and recomputes the line's volume as
 * quantity times real volume divided by ConfigSolvaTec.CBS_CALC. It then reports to the owner
 * through adapterhandler: updateCartView followed by updateCartGranTotal, or deleteCartView once
 * the quantity reaches zero. Persisting the change and computing totals are left to the handler.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.database.model.CartLocal;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class AdapterCart extends RecyclerView.Adapter<AdapterCart.PostViewHolder> {

    private Context context;

    private List<CartLocal> items;

    private int GRANDpriceItem=0;

    /**
     * Divisor for the volume passed to the handler, read once when the adapter is created.
     */
    private int CBS = ConfigSolvaTec.CBS_CALC;

    public AdapterHandler adapterhandler;

    public AdapterCart(Context context, List<CartLocal> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.menu_cart_list, parent, false);
        return new PostViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {
        final CartLocal item = items.get(position);
        holder.mMenuTitle.setText(item.getName());
        // Shows the discounted price, not the list price.
        String priceMenu = currencyFormat(item.getPriceDiskon());
        String qtyText = String.valueOf(item.getQty());
        holder.mMenuPrice.setText(priceMenu);
        holder.mMenuQty.setText(qtyText);

        holder.mBtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The item is changed before the handler is called, so the handler sees the
                    // new quantity on the same object the list holds.
                    item.setQty(item.getQty() + 1);
                    int newQty = item.getQty();
                    // An int times a double gives a double, so nothing is rounded: 3 units with a
                    // real volume of 0.5 give 1.5, which is then divided by CBS without integer
                    // truncation.
                    double volumeBawah = item.getQty() * item.getVolumeReal();
                    double volumeCurrent = volumeBawah / CBS;

                    String qtyText = String.valueOf(newQty);

                    holder.mMenuQty.setText(qtyText);


                // The quantity text updates even when no handler is set; only the stored cart and
                // the total depend on the handler.
                if (adapterhandler!=null){

                    adapterhandler.updateCartView(item.getQty(),item.getId(),position,volumeCurrent);

                    adapterhandler.updateCartGranTotal();

                }

            }
        });

        holder.mBtnMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                item.setQty(item.getQty() - 1);
                int newQty = item.getQty();
                double volumeBawah = item.getQty() * item.getVolumeReal();
                double volumeCurrent = volumeBawah / CBS;

                // A minus tap at quantity 1 gives 0, so the row is deleted rather than updated,
                // after the quantity on the object is clamped to 0.
                if(newQty <=0){
                    item.setQty(0);

                    adapterhandler.deleteCartView(item.getIdDB(),item.getId(),position);

                }else{

                    adapterhandler.updateCartView(item.getQty(),item.getId(),position,volumeCurrent);

                    String qtyText = String.valueOf(newQty);

                    holder.mMenuQty.setText(qtyText);

                    adapterhandler.updateCartGranTotal();

                }



            }
        });

    }

    /**
     * Formats whole numbers with the default locale's grouping and no decimals, then adds the "Rp.
     * " prefix; for example 15000 becomes "Rp. 15,000" in an English locale.
     */
    private String currencyFormat(int valueX) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setCurrency(Currency.getInstance("USD"));
        String finalString="Rp. "+nf.format(valueX);
        return finalString;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private TextView mMenuTitle;
        private TextView mMenuPrice;
        private TextView mMenuQty;
        private Button mBtnPlus;
        private Button mBtnMin;

        private PostViewHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mMenuTitle = (TextView) itemView.findViewById(R.id.menu_nama);
            mMenuPrice = (TextView) itemView.findViewById(R.id.menu_harga);
            mMenuQty = (TextView) itemView.findViewById(R.id.btn_qty);
            mBtnPlus = (Button) itemView.findViewById(R.id.btn_plus);
            mBtnMin = (Button) itemView.findViewById(R.id.btn_min);
        }
    }
}
