/*
 * Shows saved addresses as cards, each with a name, the full address and the receiver, and handles
 * a tap according to the request type given at construction. For "cart" and "shop" the tap goes to
 * the owner as the row's position through the public adapterhandler field, so the owner looks up
 * the chosen AddressData itself. Any other type opens ShippingAddressEdit with that address's
 * fields as extras. The handler is assigned after construction and may stay null, in which case
 * cart and shop taps do nothing.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.data.response.AddressData;

import java.util.List;

public class AdapterAddress extends RecyclerView.Adapter<AdapterAddress.MyViewHolder> {

    List<AddressData> mAddressList;

    public  static final String TAG = "DetailSuccess";

    CardView cardView ;

    /**
     * Chooses the click behavior in onBindViewHolder, and must be non-null because equals is
     * called on it for every row.
     */
    String typeREQ;

    public AdapterHandler adapterhandler;

    /**
     * The list is stored by reference, so getItemCount and every bind read the caller's list as it
     * is at that moment.
     */
    public AdapterAddress(List<AddressData> addresslist, String typereq) {

        mAddressList = addresslist;

        typeREQ = typereq;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.mTextName.setText(mAddressList.get(position).getAddrName());
        holder.mTextDesc.setText(mAddressList.get(position).getAddrFullAddress());
        holder.mOwner.setText(mAddressList.get(position).getAddrReceiver());

        // Cart mode hides the edit icon and frees its space, since the GONE set last replaces the
        // INVISIBLE set just before it.
        if(typeREQ.equals("cart")){

            holder.mEditView.setVisibility(View.INVISIBLE);
            holder.mEditView.setVisibility(View.GONE);

            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the value captured when the row was bound, so the handler
                    // receives the index the row had at its last bind.
                    if (adapterhandler!=null)

                        adapterhandler.insertOrderAddress(position);



                }
            });

        }else if(typeREQ.equals("shop")){

            // Shop mode hides the pencil but keeps its space, unlike cart mode.
            holder.mEditView.setVisibility(View.INVISIBLE);

            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (adapterhandler!=null)

                        adapterhandler.insertOrderAddress(position);



                }
            });

        }else{

            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any other type, such as "profile", edits the tapped address: the extras
                    // carry its id, name, full text and coordinates, and REQ_PAGE passes the type
                    // on.
                    Intent intent = new Intent(v.getContext(), ShippingAddressEdit.class);

                    intent.putExtra("i_TypeFrom", "profile");
                    intent.putExtra("i_addressName", mAddressList.get(position).getAddrName());
                    intent.putExtra("i_addressFull", mAddressList.get(position).getAddrFullAddress());
                    intent.putExtra("i_addressID", mAddressList.get(position).getAddrId());
                    intent.putExtra("i_addressLang", mAddressList.get(position).getAddrLong());
                    intent.putExtra("i_addressLat", mAddressList.get(position).getAddrLat());
                    intent.putExtra("REQ_PAGE",typeREQ);

                    v.getContext().startActivity(intent);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mAddressList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private TextView mTextName;
        private TextView mTextDesc;
        private TextView mOwner;
        private ImageView mEditView;


        private MyViewHolder(View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mTextName = (TextView) itemView.findViewById(R.id.add_Tipe);
            mOwner = (TextView) itemView.findViewById(R.id.add_Owner);
            mTextDesc = (TextView) itemView.findViewById(R.id.add_Desc);
            mEditView = (ImageView) itemView.findViewById(R.id.add_pencil);
        }
    }
}
