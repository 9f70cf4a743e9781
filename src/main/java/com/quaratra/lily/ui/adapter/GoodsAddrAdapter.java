/*
 * Binds each UserAddressBean of the shown list into an item_goods_addr row and turns the row's
 * three buttons into actions. Editing opens EditAddAddressActivity with the bean. Setting the
 * default and deleting both send a request through HttpUtils, using a callback built by reload().
 * On a 200 reply that callback calls refresh() on the XRecyclerView given to the constructor, so
 * the list is fetched again rather than patched in place. Any other code shows the server's
 * message as a toast, and setList swaps in the new list and redraws every row.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.UserAddressBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.EditAddAddressActivity;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.List;

/**
 * The user's addresses (GoodsAddrsActivity): name, phone, area and detail, with "set default",
 * "edit" (EditAddAddressActivity, type "1") and "delete". A change on the server reloads the list
 * through the list's refresh.
 */
public class GoodsAddrAdapter extends RecyclerView.Adapter<GoodsAddrAdapter.Holder> {

    /**
     * Row taps arrive here with the position read from the holder at tap time, not the index the
     * row was bound with.
     */
    public interface SpendDetialClickListener {
        /** position counts the list's refresh header, as XRecyclerView does. */
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Not final, because setList replaces it after each reload; getItemCount treats null as empty,
     * so no row is bound from a null list.
     */
    private List<UserAddressBean> mList;
    private final String uid;
    /**
     * The list this adapter feeds; reload() calls refresh() on it after each successful change,
     * and that refresh is how the server's new state comes back to the screen.
     */
    private final XRecyclerView recyclerView;
    private SpendDetialClickListener listener;

    public GoodsAddrAdapter(Context context, List<UserAddressBean> list, String uid, XRecyclerView recyclerView) {
        this.context = context;
        this.mList = list;
        this.uid = uid;
        this.recyclerView = recyclerView;
    }

    public void setOnItemClickListener(SpendDetialClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<UserAddressBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /** Makes the address at this index the user's default one. */
    public void setDefaultAddress(int index) {
        UserAddressBean userAddress = mList.get(index);
        // Resends every stored field of the address unchanged, with the default flag "1"; index is
        // an index into mList, not a layout position that counts the refresh header.
        HttpUtils.editUserAddress(uid, userAddress.getUser_address_id(), userAddress.getUser_name(), userAddress.getUser_phone(), userAddress.getAddress_ids(),
                userAddress.getAddress_area(), userAddress.getAddress_detail(), "1", reload());
    }

    private void delete(int index) {
        // Only the address id is sent; the row stays on screen until the refresh triggered by
        // reload() brings a new list.
        HttpUtils.delUserAddress(uid, mList.get(index).getUser_address_id(), reload());
    }

    /**
     * Each call builds a new callback; nothing here changes mList, so shown rows change only when
     * new data is handed to setList.
     */
    private HttpBeanCallback reload() {
        return new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Only code 200 counts as success; a 500, for example, leaves the list as it is
                // and shows msg as a toast.
                if (code == 200) {
                    recyclerView.refresh();
                } else {
                    ToastUtils.showToast(context, msg);
                }
            }
        };
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_goods_addr, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final UserAddressBean userAddress = mList.get(position);
        holder.name.setText(userAddress.getUser_name());
        holder.phone.setText(userAddress.getUser_phone());
        holder.address.setText(userAddress.getAddress_area() + " " + userAddress.getAddress_detail());
        // Default_type "1" marks the default, and any other value, null included, shows the row as
        // not default; equals is called on the literal, so a null field doesn't throw.
        boolean isDefault = "1".equals(userAddress.getDefault_type());
        holder.setDefault.setText(isDefault ? "默认地址" : "设为默认");
        holder.setDefault.setSelected(isDefault);
        // The default row gets a null listener, so tapping it sends nothing; setting null also
        // clears a listener left over from the holder's earlier binding when rows are reused.
        holder.setDefault.setOnClickListener(isDefault ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at bind time, which matches mList because the list is
                // only replaced through setList, and setList redraws every row.
                setDefaultAddress(position);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddAddressActivity.class);
                // putExtra only takes a Serializable or Parcelable object here, so UserAddressBean
                // has to stay one of those for the edit screen to receive it.
                intent.putExtra("UserAddress", userAddress);
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read when the tap happens, so the reported index
                    // follows the row's current place in the laid-out list.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, which also keeps onBindViewHolder from ever being called on
        // it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the six views once per inflated row, so each bind only sets text, selection and
     * listeners.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView address;
        final TextView setDefault;
        final TextView edit;
        final TextView delete;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.item_addr_name);
            phone = view.findViewById(R.id.item_addr_phone);
            address = view.findViewById(R.id.item_addr_address);
            setDefault = view.findViewById(R.id.item_addr_default);
            edit = view.findViewById(R.id.item_addr_edit);
            delete = view.findViewById(R.id.item_addr_delete);
        }
    }
}
