/*
 * Lists invitees with their avatar, name and money in a RecyclerView, loaded through a
 * CashInvitePresenter as soon as the view is built. The host should call setType and setAmount
 * before initView runs, since the request uses type and the fallback row uses amount; both default
 * to 0 otherwise. A code-200 response with entries fills the list. A network error, the
 * presenter's default-list callback or a non-200 code instead shows one row built from the stored
 * user and the amount. Every render attaches a fresh adapter and layout manager to the recycler in
 * the RecyclerBinding.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseMvpFragment;
import clover.golden.redeem.rewards.match.tb.base.MvpContract;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemCrazyBinding;
import clover.golden.redeem.rewards.match.tb.binding.RecyclerBinding;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.CashInviteeListResponse;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.contract.LeaderBoardContract;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.presenter.CashInvitePresenter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class LeaderBoardFragment extends BaseMvpFragment implements LeaderBoardContract.LeaderBoardView {

    /**
     * Type passed to loadType; it stays 0 unless setType runs before initView.
     */
    private int type;

    /**
     * Money shown on the fallback row that represents the current user.
     */
    private float amount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assist;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Starts the load as soon as the view exists. The presenter then reports back through this
     * class's view methods.
     */
    @Override
    protected void initView(View view) {
        ((LeaderBoardContract.LeaderBoardPresenter) presenter).loadType(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    protected LeaderBoardContract.LeaderBoardPresenter newPresenter(){
        return new CashInvitePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {
        // A failed request falls back to the single-row list rather than showing an error screen.
        loadDefaultList();
    }

    @Override
    public void showDefaultList() {
        loadDefaultList();
    }

    // Shows only the current user when no invitee data is available
    private void loadDefaultList(){
        ArrayList<CashInviteeListResponse.InviteeData> defaultData = new ArrayList<>();
        CashInviteeListResponse.InviteeData newOne = new CashInviteeListResponse.InviteeData();
        // The user is read straight from UserStorage, so the fallback row depends on a stored user
        // being present.
        UserResponse user = UserStorage.getUser();
        newOne.setAvatarUrl(user.getAvatarUrl());
        newOne.setCreateTs(user.getCreateTime());
        newOne.setName(user.getName());
        newOne.setUserId(user.getUserId());
        // St 1 is the state the holder uses to hide tvContent, so the user's own row shows no
        // extra content line.
        newOne.setSt(1);
        newOne.setMoney(amount);
        defaultData.add(newOne);
        // A new adapter and layout manager are attached on each call, replacing whatever list was
        // bound before.
        LeaderBoardAdapter adapter = new LeaderBoardAdapter();
        ((RecyclerBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter.bindToRecyclerView(((RecyclerBinding) binding).recycler);
        adapter.setNewData(defaultData);
    }

    @Override
    public void showData(CashInviteeListResponse response) {
        // Only code 200 with at least one entry draws the list. A 200 with a null or empty list
        // leaves the recycler as it was, while any other code shows the fallback row.
        if (response.getCode() == 200){
            ArrayList<CashInviteeListResponse.InviteeData> data = response.getData();
            if (data != null && data.size() > 0){
                LeaderBoardAdapter adapter = new LeaderBoardAdapter();
                ((RecyclerBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
                adapter.bindToRecyclerView(((RecyclerBinding) binding).recycler);
                adapter.setNewData(data);
            }
        } else {
            loadDefaultList();
        }

    }

    @Override
    public Context getContext2() {
        // Returns the base fragment's activity field as the context the presenter asks for.
        return activity;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Raw-typed BaseQuickAdapter whose items are InviteeData. The casts in convert rely on
     * onCreateDefViewHolder always returning a LeaderBoardHolder and on setNewData only ever
     * receiving InviteeData lists.
     */
    private class LeaderBoardAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

        public LeaderBoardAdapter() {
            // Starts with no data; rows arrive through setNewData.
            super(null);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object data) {
            bindHolder((LeaderBoardHolder) helper, (CashInviteeListResponse.InviteeData) data);
        }

        @Override
        protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        protected LeaderBoardHolder createHolder(ViewGroup parent, int viewType) {
            return new LeaderBoardHolder(ItemCrazyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindHolder(LeaderBoardHolder helper, CashInviteeListResponse.InviteeData data) {
            helper.setItem(data);
        }
    }

    private class LeaderBoardHolder extends BaseBindingViewHolder<CashInviteeListResponse.InviteeData, ItemCrazyBinding>{

        public LeaderBoardHolder(ItemCrazyBinding binding) {
            super(binding);
        }

        @Override
        public void setItem(CashInviteeListResponse.InviteeData data) {
            super.setItem(data);
            // Glide loads the avatar cropped to a circle, showing a placeholder while it loads and
            // a default image if the load fails.
            Glide.with(binding.imgIcon)
                    .load(data.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(binding.imgIcon);
            // A null or empty name falls back to the user id as text. For example, id 42 with no
            // name shows as 42.
            if (TextUtils.isEmpty(data.getName())) {
                binding.tvName.setText(String.valueOf(data.getUserId()));
            } else {
                binding.tvName.setText(data.getName());
            }

            // St 1 uses INVISIBLE rather than GONE, so tvContent keeps its space and every row
            // keeps the same height.
            if (data.getSt() == 1){
                binding.tvContent.setVisibility(View.INVISIBLE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
            }
            // Money goes through the same exchange_cash_start format that the invite dialog uses.
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, data.getMoney()));
        }
    }
}
