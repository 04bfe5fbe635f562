/*
 * Shows the signed-in user's name and phone above a paged, pull-to-refresh list of equipment.
 * initView asks the presenter for the first page. Pulling down restarts at page 1, and scrolling
 * to the end requests the next page. The presenter answers through showEquipments with the data
 * and stopListLoading to end the indicators. The adapter is built over equipmentItems, and every
 * update refills that list and then calls notifyDataSetChanged.
 */
package com.lannedex.carlife.ui.myzoe.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.myzoe.adapter.MyEquXrcvAdapter;
import com.lannedex.carlife.ui.myzoe.contract.MyEquContract;
import com.lannedex.carlife.ui.myzoe.model.MyEquModelImpl;
import com.lannedex.carlife.ui.myzoe.presenter.MyEquPresenterImpl;
import com.lannedex.carlife.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyEquActivity extends BaseAppActivity<MyEquPresenterImpl, MyEquModelImpl> implements MyEquContract.MyEquView {
    @Bind(R.id.head)
    TextView titleText;
    @Bind(R.id.tv_name)
    TextView nameText;
    @Bind(R.id.tv_phone)
    TextView phoneText;
    @Bind(R.id.xrcv_equ)
    XRecyclerView equipmentList;
    @Bind(R.id.noinstallinfo)
    LinearLayout noInstallInfoLayout;

    private MyEquXrcvAdapter adapter;
    /**
     * Filled only in showEquipments and given to the adapter once in initRecyclerView.
     */
    private List<QueryEqptListBean.DataBean.ListBean> equipmentItems = new ArrayList<>();
    /**
     * Page most recently requested: it starts at 1, is reset to 1 on refresh and goes up by one on
     * each load-more.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyEquActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run before the first query, because showEquipments relies on adapter being set.
     */
    private void initRecyclerView() {
        equipmentList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyEquXrcvAdapter(this, equipmentItems);
        equipmentList.setAdapter(adapter);
        equipmentList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));
        equipmentList.setLoadingMoreEnabled(true);
        equipmentList.setPullRefreshEnabled(true);
        equipmentList.setLoadingMoreProgressStyle(0);
        equipmentList.setRefreshProgressStyle(18);
        equipmentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 with mode 1, so showEquipments replaces the rows
                // instead of appending.
                pageIndex = 1;
                mPresenter.queryEqptList(pageIndex, 1);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the call. After the initial page 1, the first
                // load-more asks for page 2 with mode 2, which appends.
                pageIndex++;
                mPresenter.queryEqptList(pageIndex, 2);
            }
        });
    }

    @Override
    public void showEquipments(QueryEqptListBean.DataBean bean, int mode) {
        // mode 2 appends the next page, other modes replace the list
        if (mode != 2)
            equipmentItems.clear();
        // Clearing first for modes 0 and 1 keeps rows from doubling. For example, with 10 rows
        // shown, a refresh returning 10 leaves 10, while a load-more returning 10 gives 20.
        equipmentItems.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        // The empty-state layout shows only when the combined list holds no items, for example
        // after a refresh returns an empty page.
        noInstallInfoLayout.setVisibility(equipmentItems.size() < 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_back})
    public void onBackClicked() {
        finish();
    }

    @Override
    public void stopListLoading() {
        // Both indicators are ended because this method is not told whether a refresh or a
        // load-more was running.
        equipmentList.refreshComplete();
        equipmentList.loadMoreComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myequ;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText.setText("我的设备");
        // Name and phone come from the cached login. Without login data these views keep whatever
        // text the layout gives them.
        LoginBean loginBean = SessionManager.getInstance().getLoginBean();
        if (loginBean != null && loginBean.getData() != null) {
            nameText.setText(loginBean.getData().getUserName());
            phoneText.setText(loginBean.getData().getTelephone());
        }

        initRecyclerView();

        // Mode 0 marks the first load; like refresh, it replaces the list rather than appending.
        mPresenter.queryEqptList(pageIndex, 0);
    }
}
