/*
 * Shows a list of cash-out records taken from a CashOpenResponse passed as a Serializable extra,
 * with a total amount and a button that leads to the crazy page. loadExtras reads the extra;
 * setupViews closes the screen when it is null. Otherwise setupViews fills the header, lengthens a
 * short list with records from CashCrazyHelper.buildOpenRecords, shuffles it and hands it to
 * CashItemAdapter. The adapter creates a CashItemHolder for each row, which shows the avatar, the
 * name or a user-id fallback, a UTC time and the amount.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.CrazyDialogBinding;
import clover.golden.redeem.rewards.match.tb.binding.ItemCrazyFirstBinding;
import clover.golden.redeem.rewards.match.tb.network.model.CashOpenResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CashCrazyFirstActivity extends BaseActivity<CrazyDialogBinding> {
    /**
     * Stays null when the intent or the extra is missing, which makes setupViews finish.
     */
    private CashOpenResponse cashCrazyData;

    /**
     * The extra key must match the one loadExtras reads; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, CashOpenResponse cashData) {
        Intent starter = new Intent(context, CashCrazyFirstActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("EXTRA_BUNDLE",cashData);
        context.startActivity(starter);
    }

  
    @Override
    protected void setupViews() {
        setupWindow();
        binding.imgClose.setOnClickListener(view->finish());
        if (cashCrazyData != null) {
           binding.includedCrazyFirst.cashButton.setOnClickListener(v-> onApplyClick(v));
            binding.includedCrazyFirst.moneyText.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, cashCrazyData.getMoney()));
            ArrayList<CashOpenResponse.CashOpenData> list = cashCrazyData.getData();
            CashItemAdapter adapter = new CashItemAdapter();
            binding.includedCrazyFirst.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is bound to the RecyclerView before setNewData delivers the rows.
            adapter.bindToRecyclerView(binding.includedCrazyFirst.recyclerView);
            // A null list becomes empty, so all entries come from buildOpenRecords.
            if (list == null) {
                list = new ArrayList<>();
            }
            // pad with generated records up to 20 entries
            if (list.size() < 20){
                // buildOpenRecords receives the current count, e.g. 5 server records pass 5; the
                // shuffle runs only on this branch, so a list of 20 or more keeps the server
                // order.
                list.addAll(CashCrazyHelper.buildOpenRecords(list.size()));
                Collections.shuffle(list);
            }

            adapter.setNewData(list);
        } else {
            finish();
        }
    }

    @Override
    protected void loadExtras() {
        Intent intent = getIntent();
        if (intent!=null){
            cashCrazyData =(CashOpenResponse) intent.getSerializableExtra("EXTRA_BUNDLE");
        }
    }

    private void onApplyClick(View v) {
        CashCrazyHelper.openCrazyPage(this);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_crazy_first;
    }

    /**
     * Raw BaseQuickAdapter: convert casts each item and holder, so every item must be a
     * CashOpenData and holders must come from onCreateDefViewHolder.
     */
    private class CashItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
            bindHolder((CashItemHolder) helper, (CashOpenResponse.CashOpenData) item);
        }

        @Override
        protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public CashItemAdapter() {
            // Starts with no data; rows arrive later through setNewData.
            super(null);
        }

        protected CashItemHolder createHolder(ViewGroup parent, int viewType) {
            return new CashItemHolder(ItemCrazyFirstBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }

        protected void bindHolder(CashItemHolder holder, CashOpenResponse.CashOpenData item) {
            holder.setItem(item);
        }
    }

    private class CashItemHolder extends BaseBindingViewHolder<CashOpenResponse.CashOpenData, ItemCrazyFirstBinding> {

        /**
         * Each holder keeps its own formatter and Date and reuses them on every bind.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private Date date = new Date();

        public CashItemHolder(ItemCrazyFirstBinding itemBinding) {
            super(itemBinding);
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            dateFormat.setTimeZone(timeZone);
        }

        @Override
        public void setItem(CashOpenResponse.CashOpenData item) {
            super.setItem(item);
            Glide.with(binding.imgIcon)
                    .load(item.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(binding.imgIcon);
            // An empty or null name falls back to the numeric user id.
            if (TextUtils.isEmpty(item.getName())) {
                binding.tvName.setText(String.valueOf(item.getUserId()));
            } else {
                binding.tvName.setText(item.getName());
            }
            // createTs is passed to setTime as milliseconds, and only hour and minute are shown in
            // UTC, e.g. 3600000 shows "01:00".
            date.setTime(item.getCreateTs());
            binding.tvTime.setText(dateFormat.format(date));
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, item.getMoney()));
        }
    }

}
