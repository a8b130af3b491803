/*
 * Lists pickup points, and each card shows the address, a "city, region" line and a fixed store
 * icon. A tap sends the row's position to the owner through insertOrderAddressPOS, so the owner
 * maps it back to its DOSData. If no handler is set, taps are ignored.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.data.response.DOSData;

import java.util.List;

public class AdapterDOS extends RecyclerView.Adapter<AdapterDOS.MyViewHolder> {

    private Context context;

    private List<DOSData> items;

    public  static final String TAG = "DetailSuccess";

    public AdapterHandler adapterhandler;


    public AdapterDOS(Context context, List<DOSData> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_dos_list, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);

        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DOSData item = items.get(position);
        holder.mDosTitle.setText(item.getDOSAddress());

        // Joins two fields with a comma, so city "Springfield" and region "North" give
        // "Springfield, North".
        holder.mDosDescription.setText(item.getDOSCityName() + ", "+item.getDOSRegionName() );

        // Set on every bind, so all rows show the same icon whatever their data.
        holder.mDosIco.setImageResource(R.drawable.ico_toko_col);

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adapterhandler!=null){

                    // Uses the POS handler call, which is separate from the insertOrderAddress
                    // call that AdapterAddress makes.
                    adapterhandler.insertOrderAddressPOS(position);

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, which is held by reference.
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView mCardView;
        private TextView mDosTitle;
        private TextView mDosDescription;
        private ImageView mDosIco;

        private MyViewHolder(View itemView) {
            super(itemView);
            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mDosIco = (ImageView) itemView.findViewById(R.id.dos_icon);

            mDosTitle = (TextView) itemView.findViewById(R.id.dos_name);

            mDosDescription = (TextView) itemView.findViewById(R.id.dos_description);

        }
    }


}
