/*
 * Shows equipment entries in a RecyclerView, one row per list element. The constructor keeps the
 * given list without copying it, and getItemCount and onBindViewHolder read it on every call, so
 * the caller's later edits appear once the adapter is notified. onCreateViewHolder inflates each
 * row, the holder's constructor fills its TextViews through ButterKnife and the matching
 * ViewBinder, and onBindViewHolder writes one entry's fields into them.
 */
package com.lannedex.carlife.ui.myzoe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannedex.carlife.R;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;

import java.util.List;

public class MyEquXrcvAdapter extends RecyclerView.Adapter<MyEquXrcvAdapter.ViewHolder> {

    private Context context;
    private List<QueryEqptListBean.DataBean.ListBean> list;

    public MyEquXrcvAdapter(Context context,List<QueryEqptListBean.DataBean.ListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        QueryEqptListBean.DataBean.ListBean listBean = list.get(position);
        // Row numbers start at 1: position 0 shows "1" and position 4 shows "5".
        viewHolder.tvId.setText((position+1)+"");
        viewHolder.tvShebei.setText("设备号："+listBean.getImei());
        viewHolder.tvBindtime.setText(listBean.getBindTimeStr());
        viewHolder.tvClosetime.setText(listBean.getCloseTimeStr());
        // An empty or null status and a null electricity both show "--". Otherwise electricity
        // gets " %" appended, so a value of 80 shows as "80 %".
        viewHolder.tvCurrentstatus.setText(TextUtils.isEmpty(listBean.getCurrentStatus())?"--":listBean.getCurrentStatus());
        viewHolder.tvElectricity.setText(listBean.getElectricity()==null?"--":listBean.getElectricity()+" %");
        viewHolder.tvLicense.setText(listBean.getLicenseNum());
        viewHolder.tvModel.setText(listBean.getModelStr());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_item_equ,parent,false));
        // A holder marked not recyclable is not reused by RecyclerView for other positions.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_id)
        TextView tvId;
        @Bind(R.id.tv_shebei)
        TextView tvShebei;
        @Bind(R.id.tv_bindtime)
        TextView tvBindtime;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.tv_closetime)
        TextView tvClosetime;
        @Bind(R.id.tv_currentstatus)
        TextView tvCurrentstatus;
        @Bind(R.id.tv_license)
        TextView tvLicense;
        @Bind(R.id.tv_electricity)
        TextView tvElectricity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
