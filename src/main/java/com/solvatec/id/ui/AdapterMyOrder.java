/*
 * Lists the user's orders as cards showing the number, the total in rupiah, the status, the
 * creation date, a payment line and a pickup or delivery line. The payment line's text and colors,
 * and sometimes the status text, come first from the payment status. If that status is not expire,
 * cancel or deny, they come from the paymentConfirmed string. Rows are recycled, so each branch
 * sets both the background and the info text color instead of relying on the inflated defaults. A
 * tap opens MyOrderDetActivity with the order number.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.data.response.MyOrderResponse;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class AdapterMyOrder extends RecyclerView.Adapter<AdapterMyOrder.PostViewHolder> {

    private Context context;

    /**
     * Held by reference; position indexes into it at bind time.
     */
    private List<MyOrderResponse.Datum> items;

    String paymentInfo;


    public AdapterMyOrder(Context context, List<MyOrderResponse.Datum> list) {
        this.context = context;
        this.items = list;

    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.myorder_list, parent, false);
        return new PostViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, final int position) {
        // The final item is captured by the click listener, so a tap opens the order this row was
        // bound to.
        final MyOrderResponse.Datum item = items.get(position);

        holder.mOrderNumber.setText(item.getOrderNumber());
        String orderTotal = currencyFormat(item.getOrderTotal());
        holder.mOrderTotal.setText(orderTotal);
        // Uppercased status from the response; the expire, cancel and deny branches below
        // overwrite it.
        holder.my_order_status.setText(item.getOrderStatus().toUpperCase());

        //cek payment

        holder.my_order_date.setText(item.getOrderCreated());

        // getPaymentStatus must be non-null because equals is called on it; the three terminal
        // statuses share a gray background and red text.
        if(item.getPaymentStatus().equals("expire")){

            paymentInfo = "EXPIRE ON: "+item.getExpireTime();
            holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            holder.order_payment_info.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            holder.my_order_status.setText("EXPIRE");

        }else if(item.getPaymentStatus().equals("cancel")){

            paymentInfo = "CANCELLED";
            holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            holder.order_payment_info.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            holder.my_order_status.setText("CANCELLED");

        }else if(item.getPaymentStatus().equals("deny")){

            paymentInfo = "REJECTED";
            holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            holder.order_payment_info.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            holder.my_order_status.setText("REJECTED");

        }else{

            // An empty paymentConfirmed means no payment yet: the row gets a highlighted
            // background and its original text color back.
            if(item.getPaymentConfirmed().equals("")){

                holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.zxing_possible_result_points));
                holder.order_payment_info.setTextColor(holder.infoColor);
                paymentInfo = "WAITING PAYMENT (expire : "+item.getExpireTime()+")";

            }else if( item.getPaymentConfirmed().equals("false")) {

                // "false" shows the awaiting-confirmation text in red on gray.
                holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                holder.order_payment_info.setTextColor(context.getResources().getColor(R.color.colorRed));

                paymentInfo = "PAYMENT ON CONFIRMATION";

            } else if( item.getPaymentConfirmed().equals("true")) {

                // "true" shows the received text in the accent color.
                holder.order_payment.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
                holder.order_payment_info.setTextColor(context.getResources().getColor(R.color.colorAccent));

                paymentInfo = "PAYMENT RECEIVED";

            }
        }
        // paymentInfo is a field. The branches above set it and it is read here for the current row.
        holder.order_payment_info.setText(paymentInfo);
        // Read for every order but used only when the order type is DOS.
        MyOrderResponse.Datum.DatumPickup dataPickup = item.getDataPickup();

        // getOrderType must be non-null; "DOS" orders show the pickup address and a store icon,
        // and every other type shows plain "Delivery" with a truck icon.
        if(item.getOrderType().equals("DOS")){

            holder.my_address.setText("PICKUP DOS " + dataPickup.getADDRESS());
            holder.my_order_image.setImageResource(R.drawable.ic_store);

        }else{

            holder.my_address.setText("Delivery");
            holder.my_order_image.setImageResource(R.drawable.ico_ship_truk_col);

        }

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the context stored at construction rather than from the
                // clicked view's context.
                Intent intent = new Intent(context, MyOrderDetActivity.class);
                intent.putExtra("MyORDERNumber",item.getOrderNumber());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Same formatting as the cart: no decimals, default-locale grouping and a "Rp. " prefix, so
     * 250000 shows as "Rp. 250,000" in an English locale.
     */
    private String currencyFormat(int valueX) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setCurrency(Currency.getInstance("USD"));
        return "Rp. "+nf.format(valueX);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private TextView mOrderNumber;
        private TextView mOrderTotal;
        private TextView my_order_status;
        private ImageView my_order_image;
        private LinearLayout order_payment;
        private TextView order_payment_info;
        private TextView my_order_date;
        private TextView my_order_receiver;
        private TextView my_address;
        // The info text's color as inflated, put back on a recycled row that another status recolored.
        private final ColorStateList infoColor;

        private PostViewHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mOrderNumber = (TextView) itemView.findViewById(R.id.myorder_number);
            mOrderTotal = (TextView) itemView.findViewById(R.id.myorder_grantotal);
            my_order_status = (TextView) itemView.findViewById(R.id.my_order_status);
            my_order_image = (ImageView) itemView.findViewById(R.id.my_order_image);
            order_payment = (LinearLayout) itemView.findViewById(R.id.order_payment);
            order_payment_info = (TextView) itemView.findViewById(R.id.order_payment_info);
            // Read in the constructor, which runs once per inflated row, so it holds the layout's
            // color before any bind changes it.
            infoColor = order_payment_info.getTextColors();
            my_address = (TextView) itemView.findViewById(R.id.myorder_address);
            my_order_date = (TextView) itemView.findViewById(R.id.myorder_date);

        }
    }
}
