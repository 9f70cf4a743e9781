/*
 * Keeps no local edits: ticking a row, changing its count and deleting each go to the server
 * first, and the reload callback then fetches the whole cart again. load checks the log-in state
 * every time. show replaces the rows, toggles the empty text and recomputes the total from the
 * ticked rows. Ticked rows are those whose checked field is "1", and chosen() derives them anew
 * for the total, delete, settle and ids. The cart loads both on resume and when the tab is shown
 * again.
 */
package com.quaratra.lily.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.CartBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.activity.SettlementGoodsActivity;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.common_util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab: the user's cart rows (URLBuilder.NEWSHOPCARLIST), each with its chosen box and
 * its count (changed with UPDATECARTNUM); 删除 deletes the chosen rows (DELETECARTBYIDS), 结算
 * opens SettlementGoodsActivity with the chosen cartIds and goodsIds. Logged out, it offers the
 * log-in screen. The rows load again each time the tab is shown.
 */
public class CartFrag extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private TextView tvTotal;
    /**
     * Shared by the adapter and chosen(); only show() replaces its contents.
     */
    private final List<CartBean> rows = new ArrayList<>();
    private final CartAdapter adapter = new CartAdapter();

    @Override
    public int initLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Widgets are looked up in the view returned by BaseFragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.cart_list);
        tvEmpty = view.findViewById(R.id.cart_empty);
        tvTotal = view.findViewById(R.id.cart_total);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The empty text also serves as the log-in link; a tap while logged in does nothing.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUtils.isLogin()) {
                    IntentUtils.IntentToLogin(getActivity());
                }
            }
        });
        view.findViewById(R.id.cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.findViewById(R.id.cart_settle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a tab that is hidden, so loading is skipped then; onHiddenChanged
        // loads when the tab is shown again.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            load();
        }
    }

    private void load() {
        if (!mUtils.isLogin()) {
            // Logged out, the rows empty and the total becomes 0.00; the text is set after show,
            // which has already made it visible.
            show(new ArrayList<>());
            tvEmpty.setText("登录后查看购物车，去登录");
            return;
        }
        HttpUtils.getShopCart(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // On a non-200 answer the message is shown as a toast and the rows on screen stay
                // as they were.
                if (code != 200) {
                    ToastUtils.showToast(getContext(), msg);
                    return;
                }
                BaseListEntity<CartBean> list = new Gson().fromJson(rawJson, new TypeToken<BaseListEntity<CartBean>>() {
                }.getType());
                show(list.getData());
                // Set after every successful load, and shown only when the list is empty.
                tvEmpty.setText("购物车是空的");
            }
        });
    }

    private void show(List<CartBean> data) {
        rows.clear();
        rows.addAll(data);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        BigDecimal total = BigDecimal.ZERO;
        // The total sums price times count over the ticked rows; for example, price 12.5 with
        // count 2 plus price 3.00 with count 1 gives 28.00.
        for (CartBean row : chosen()) {
            total = total.add(new BigDecimal(row.goods_price).multiply(new BigDecimal(row.goodsNum)));
        }
        // Rounded half up to two decimals, so 28.005 shows as 28.01.
        tvTotal.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private List<CartBean> chosen() {
        List<CartBean> out = new ArrayList<>();
        for (CartBean row : rows) {
            // Only the exact string "1" counts as ticked; "0", any other value and null do not.
            if ("1".equals(row.checked)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Changes one field of a cart row on the server, then reloads the rows. */
    private void edit(CartBean row, String name, String value) {
        // Nothing is changed locally; the screen shows the new value only after the reload.
        HttpUtils.updateShopCart(row.cartId, name, value, reload());
    }

    private void delete() {
        // Delete and settle both require at least one ticked row.
        if (chosen().isEmpty()) {
            ToastUtils.showToast(getContext(), "请先选择商品");
            return;
        }
        // Sends the ticked rows' cart ids, comma-joined, and reloads afterwards.
        HttpUtils.deleteShopCart(ids(true), reload());
    }

    private void settle() {
        if (chosen().isEmpty()) {
            ToastUtils.showToast(getContext(), "请先选择商品");
            return;
        }
        Intent intent = new Intent(getActivity(), SettlementGoodsActivity.class);
        intent.putExtra("cartIds", ids(true));
        intent.putExtra("goodsIds", ids(false));
        // goodsType and orderType both take the goodsType of the first ticked row.
        intent.putExtra("goodsType", chosen().get(0).goodsType);
        intent.putExtra("orderType", chosen().get(0).goodsType);
        startActivity(intent);
    }

    /** The chosen rows' cart ids, or their goods ids, comma-joined. */
    private String ids(boolean cartIds) {
        List<String> ids = new ArrayList<>();
        for (CartBean row : chosen()) {
            ids.add(cartIds ? row.cartId : row.goods_id);
        }
        // The ids keep the order of the rows; for example, cart ids 7 and 9 give "7,9".
        return TextUtils.join(",", ids);
    }

    private HttpBeanCallback reload() {
        return new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // The cart reloads even when the call fails, so the screen shows what the server
                // holds.
                if (code != 200) {
                    ToastUtils.showToast(getContext(), msg);
                }
                load();
            }
        };
    }

    private class CartAdapter extends RecyclerView.Adapter<CartAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The row is captured for the listeners, each of which acts on this row's cart id.
            final CartBean row = rows.get(position);
            holder.name.setText(row.goods_name);
            holder.name.setChecked("1".equals(row.checked));
            holder.price.setText("¥" + row.goods_price);
            holder.num.setText(row.goodsNum);
            Glide.with(holder.itemView.getContext()).load(URLBuilder.getUrl(row.goods_img)).asBitmap().centerCrop()
                    .error(R.mipmap.default_goods).into(holder.image);
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite tick state: "1" becomes "0", and any other value becomes
                    // "1".
                    edit(row, "checked", "1".equals(row.checked) ? "0" : "1");
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is parsed from the string and sent one lower; for example, "3"
                    // sends "2".
                    edit(row, "goodsNum", String.valueOf(Integer.parseInt(row.goodsNum) - 1));
                }
            });
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit(row, "goodsNum", String.valueOf(Integer.parseInt(row.goodsNum) + 1));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox name;
            final ImageView image;
            final TextView price;
            final TextView minus;
            final TextView num;
            final TextView add;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.item_cart_cb);
                image = itemView.findViewById(R.id.item_cart_iv);
                price = itemView.findViewById(R.id.item_cart_price);
                minus = itemView.findViewById(R.id.item_cart_minus);
                num = itemView.findViewById(R.id.item_cart_changeNum);
                add = itemView.findViewById(R.id.item_cart_add);
            }
        }
    }
}
